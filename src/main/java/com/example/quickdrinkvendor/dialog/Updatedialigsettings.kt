package com.example.quickdrinkvendor.dialog

/**
 * Told when the user comes back from the permission settings.
 */
interface Updatedialigsettings {
    fun updatedialog()
}
