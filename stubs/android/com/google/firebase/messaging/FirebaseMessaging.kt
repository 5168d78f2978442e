// Stand-in for Firebase Cloud Messaging's token source (no Google servers here): the token is made
// on the device, a random UUID kept for the process, and handed out through a real Task.
package com.google.firebase.messaging

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.UUID

class FirebaseMessaging private constructor() {
    val token: Task<String> get() = Tasks.forResult(TOKEN)

    companion object {
        private val TOKEN = UUID.randomUUID().toString()
        private val instance = FirebaseMessaging()
        @JvmStatic fun getInstance() = instance
    }
}
