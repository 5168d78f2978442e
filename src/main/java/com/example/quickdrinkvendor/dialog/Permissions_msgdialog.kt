package com.example.quickdrinkvendor.dialog

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.appcompat.app.AlertDialog

/**
 * Explains a denied permission. Its button opens the app's settings screen, where the permission
 * can be granted; closing the dialog either way calls updatedialog.
 */
class Permissions_msgdialog(var context: Context, var updatedialigsettings: Updatedialigsettings) {

    fun showerror(title: String, message: String, buttontext: String) {
        AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(buttontext) { _, _ ->
                context.startActivity(
                    Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", context.packageName, null))
                )
            }
            .setOnDismissListener { updatedialigsettings.updatedialog() }
            .show()
    }
}
