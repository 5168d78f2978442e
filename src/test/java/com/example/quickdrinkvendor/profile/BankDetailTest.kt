package com.example.quickdrinkvendor.profile

import android.Manifest
import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.MatrixCursor
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.example.quickdrinkvendor.fragments.BankDetailFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertArrayEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.net.URL

/** The gallery: each picked image's content Uri carries its file path, handed out as MediaStore's DATA column. */
class Gallery : ContentProvider() {
    override fun onCreate() = true
    override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) =
        MatrixCursor(arrayOf(MediaStore.Images.Media.DATA)).apply { addRow(arrayOf(uri.getQueryParameter("path"))) }
    override fun getType(uri: Uri) = "image/jpeg"
    override fun insert(uri: Uri, values: ContentValues?) = null
    override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
    override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
}

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "xlarge-land")
class BankDetailTest : ProfileHost() {
    private fun bank() = rows("users").first { it["id"].asInt == 1 }["bank"]?.asJsonObject

    private fun open(): BankDetailFragment = show(BankDetailFragment(this)).also { settle() }

    @Test
    fun saveAStripeAccountAndReadItBack() {
        var screen = open()
        assertEquals(View.VISIBLE, screen.mBinding.layBankDetails.visibility)
        screen.mBinding.edtStripeid.setText("acct_1AbCdEf23")
        screen.mBinding.tvAdd.performClick()
        alert("Stripe account saved")
        assertEquals(listOf("bankdetail"), screens)
        assertEquals("acct_1AbCdEf23", bank()!!["account"].asString)

        screen = open()
        assertEquals(View.VISIBLE, screen.mBinding.layAccountDetail.visibility)
        assertEquals("acct_1AbCdEf23", screen.mBinding.tvaccountNumber.text.toString())
    }

    @Test
    fun saveBankDetailsWithProofImagesAndReadThemBack() {
        shadowOf(activity.application).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        Robolectric.setupContentProvider(Gallery::class.java, "profiletest.gallery")
        var screen = open()
        screen.mBinding.radioBank.performClick()
        assertEquals(View.VISIBLE, screen.mBinding.layBankDetail.visibility)
        screen.mBinding.edtAccountName.setText("Ava Patel")
        screen.mBinding.edtAccountType.setText("individual")
        screen.mBinding.edtAccountNumber.setText("12345678")
        screen.mBinding.tvDob.performClick()
        pick() // the latest date of birth it offers, 18 years ago
        val proofs = listOf(screen.mBinding.uploadidentity, screen.mBinding.uploadaddress).mapIndexed { i, view ->
            val file = File(activity.cacheDir, "proof$i.jpg").apply { writeBytes(byteArrayOf(1, 2, 3, i.toByte())) }
            view.performClick()
            (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 1, 1) // choose from gallery
            val pick = shadowOf(activity).nextStartedActivityForResult
            assertEquals(Intent.ACTION_PICK, pick.intent.action)
            shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK,
                Intent().setData(Uri.parse("content://profiletest.gallery/image?path=" + file.path)))
            file
        }
        screen.mBinding.tvAdd.performClick()
        alert("Bank details saved")
        val bank = bank()!!
        assertEquals("12345678", bank["account"].asString)
        assertEquals(screen.mBinding.tvDob.text.toString(), bank["dob"].asString)
        assertArrayEquals(proofs[0].readBytes(), URL(bank["identity_proof"].asString).readBytes())
        assertArrayEquals(proofs[1].readBytes(), URL(bank["address_proof"].asString).readBytes())

        screen = open()
        assertEquals("Ava Patel", screen.mBinding.tvAccountHolder.text.toString())
        assertEquals("individual", screen.mBinding.tvacctType.text.toString())
    }
}
