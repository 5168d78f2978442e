package com.example.quickdrinkvendor.dialog

import android.content.Context
import androidx.appcompat.app.AlertDialog

/**
 * A two-button question. The answer goes to listener.performAction: clickType 1 for the OK
 * button, 2 for the cancel button, with the screenType the caller gave.
 */
class ShowOKCancelAlert(
    context: Context?, title: String, message: String, listener: ListenerType,
    okText: String, cancelText: String, screenType: Int
) {
    interface ListenerType {
        fun performAction(clickType: Int, screenType: Int)
    }

    val dialog: AlertDialog = AlertDialog.Builder(context!!)
        .setTitle(title)
        .setMessage(message)
        .setCancelable(false)
        .setPositiveButton(okText) { _, _ -> listener.performAction(1, screenType) }
        .setNegativeButton(cancelText) { _, _ -> listener.performAction(2, screenType) }
        .create()
}
