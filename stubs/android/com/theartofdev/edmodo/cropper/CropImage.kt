// Stand-in for Android-Image-Cropper's CropImage (no registry serves it): hands on to Android's
// image picking (ACTION_GET_CONTENT, image/*, request code 203); the result wraps the picked Uri,
// which is null when the answer carries none (as the cropper's error result, code 204, does).
package com.theartofdev.edmodo.cropper

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment

object CropImage {
    const val CROP_IMAGE_ACTIVITY_REQUEST_CODE = 203

    @JvmStatic fun activity() = ActivityBuilder()

    @JvmStatic fun getActivityResult(data: Intent?): ActivityResult? = data?.let { ActivityResult(it.data) }

    class ActivityBuilder {
        private val intent get() = Intent(Intent.ACTION_GET_CONTENT).setType("image/*")

        fun start(activity: Activity) = activity.startActivityForResult(intent, CROP_IMAGE_ACTIVITY_REQUEST_CODE)
        fun start(context: Context, fragment: Fragment) =
            fragment.startActivityForResult(intent, CROP_IMAGE_ACTIVITY_REQUEST_CODE)
    }

    class ActivityResult(val uri: Uri?)
}
