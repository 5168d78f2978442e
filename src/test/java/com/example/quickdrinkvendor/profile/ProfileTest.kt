package com.example.quickdrinkvendor.profile

import android.app.DownloadManager
import android.view.View
import com.example.quickdrinkvendor.StandIn
import com.example.quickdrinkvendor.fragments.ViewAgreementFragment
import com.example.quickdrinkvendor.fragments.Viewprofile
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.net.URL

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "xlarge-land")
class ProfileTest : ProfileHost() {
    private fun vendor() = rows("users").first { it["id"].asInt == 1 }

    @Test
    fun viewTheProfileAndGoToEdit() {
        backend.db.getAsJsonArray("users")[0].asJsonObject.addProperty("user_image", "http://127.0.0.1:${backend.port()}/files/photo.png")
        val screen = show(Viewprofile(activity, this, "viewprofile", this))
        settle()
        val v = vendor()
        assertEquals(v["full_name"].asString, screen.mBinding.tvName.text.toString())
        assertEquals(v["email"].asString, screen.mBinding.tvEmail.text.toString())
        assertEquals(v["mobile_number"].asString, screen.mBinding.tvContact.text.toString())
        assertEquals(listOf("house_number", "address", "city", "state", "pincode").joinToString(", ") { v[it].asString },
            screen.mBinding.tvAddress.text.toString())
        assertEquals(v["user_image"].asString, screens.single()) // the host shows the photo in its toolbar
        screen.mBinding.tvEdit.performClick()
        assertEquals("editprofile", screens.last())
    }

    @Test
    fun viewAndDownloadTheAgreement() {
        val screen = show(ViewAgreementFragment())
        StandIn.waitFor { screen.mBinding.tvDownload.visibility == View.VISIBLE }
        val pdf = screen.pdfUrl
        assertTrue(shadowOf(screen.mBinding.webview).lastLoadedUrl.endsWith("url=$pdf"))
        assertTrue(URL(pdf).readText().contains("Signed by " + vendor()["agreement"].asJsonObject["name"].asString))
        screen.mBinding.tvDownload.performClick()
        val downloads = shadowOf(activity.getSystemService(DownloadManager::class.java))
        assertEquals(pdf, shadowOf(downloads.getRequest(0)).uri.toString())
    }
}
