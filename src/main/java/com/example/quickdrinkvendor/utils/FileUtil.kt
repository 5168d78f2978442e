package com.example.quickdrinkvendor.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Environment
import java.io.File
import java.io.FileOutputStream

/**
 * Images picked or drawn in the app, read from their URI and written to files for upload.
 */
object FileUtil {
    fun getContactBitmapFromURI(context: Context, uri: Uri?): Bitmap? {
        val input = context.contentResolver.openInputStream(uri!!) ?: return null
        return input.use { BitmapFactory.decodeStream(it) }
    }

    /** Writes the bitmap as a JPEG into the app's picture folder and returns the file. */
    fun saveBitmapIntoSDCardImage(context: Context, bitmap: Bitmap): File {
        val file = File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "IMG_" + System.currentTimeMillis() + ".jpg")
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        return file
    }
}
