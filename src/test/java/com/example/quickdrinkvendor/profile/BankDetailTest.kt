/*
 * Drives the bank account details screen against the backend reached through StandIn, and checks
 * both what reaches user 1's bank object and what the screen shows once the app reopens it.
 * Gallery is registered as a content provider so that a picked content Uri resolves back to a real
 * cache file through MediaStore's DATA column. Both image tests register it before the screen
 * opens. bankDetails signs in and walks the Account menu, and reopened waits for the fresh
 * fragment that follows a save. The permission test replays the system permission screen by
 * answering the request activity that the screen started.
 */
package com.example.quickdrinkvendor.profile

import android.Manifest
import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.content.pm.PackageManager
import android.database.MatrixCursor
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.example.quickdrinkvendor.R
import com.example.quickdrinkvendor.StandIn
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
    /**
     * Returning true tells Robolectric the provider started, so setupContentProvider can attach
     * it.
     */
    override fun onCreate() = true
    /**
     * Projection, selection and sort order are ignored: one row with one DATA cell holding the
     * Uri's path parameter, e.g. ...image?path=/cache/proof0.jpg yields /cache/proof0.jpg, and a
     * Uri without the parameter yields a null cell.
     */
    override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) =
        MatrixCursor(arrayOf(MediaStore.Images.Media.DATA)).apply { addRow(arrayOf(uri.getQueryParameter("path"))) }
    /**
     * Every Uri reports as a JPEG, whatever it names.
     */
    override fun getType(uri: Uri) = "image/jpeg"
    /**
     * Writes change nothing: insert gives back no Uri, and delete and update report zero rows.
     */
    override fun insert(uri: Uri, values: ContentValues?) = null
    override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
    override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
}

/**
 * The qualifiers make resources resolve as for an extra-large screen in landscape, for every test
 * in the class.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "xlarge-land")
class BankDetailTest : ProfileBase() {
    /**
     * first throws if no user has id 1, and asJsonObject throws if bank is present but not an
     * object; a user without a bank member gives null.
     */
    private fun bank() = rows("users").first { it["id"].asInt == 1 }["bank"]?.asJsonObject

    /** Account, Bank account details: with no store picked after sign-in, MainActivity has stored the default one. */
    private fun bankDetails(): BankDetailFragment {
        // Each call signs in afresh, so a test must call bankDetails before reading main or token.
        open()
        return account<BankDetailFragment>(R.id.bank_account_details).also { assertEquals(app.getString(R.string.bank_account_details), title()) }
    }

    /** After a save the app opens the screen anew with what it saved. */
    private fun reopened(old: BankDetailFragment): BankDetailFragment {
        // The check is by identity, so the old fragment still attached cannot satisfy it; only the
        // instance swapped in after the save does.
        StandIn.waitFor { inner() is BankDetailFragment && inner() !== old }
        // The new instance loads its saved details by request, so the test waits for every loading
        // dialog to close before reading fields.
        settle()
        return inner() as BankDetailFragment
    }

    @Test
    fun saveAStripeAccountAndReadItBack() {
        val screen = bankDetails()
        // The account-id form shows by default, before any radio button is touched.
        assertEquals(View.VISIBLE, screen.mBinding.layBankDetails.visibility)
        screen.mBinding.edtStripeid.setText("acct_1AbCdEf23")
        screen.mBinding.tvAdd.performClick()
        // alert waits for the message and presses OK, so the backend has answered before the next
        // line reads the row.
        alert("Stripe account saved")
        assertEquals("acct_1AbCdEf23", bank()!!["account"].asString)
        val saved = reopened(screen)
        // After the save, the reopened screen shows the stored account in its read-only layout
        // instead of the entry form.
        assertEquals(View.VISIBLE, saved.mBinding.layAccountDetail.visibility)
        assertEquals("acct_1AbCdEf23", saved.mBinding.tvaccountNumber.text.toString())
    }

    @Test
    fun saveBankDetailsWithProofImagesAndReadThemBack() {
        // Granting every permission up front keeps the screen from asking, unlike the last test,
        // which answers the requests by hand.
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        Robolectric.setupContentProvider(Gallery::class.java, "profiletest.gallery")
        val screen = bankDetails()
        // Choosing bank replaces the account-id form with the bank fields.
        screen.mBinding.radioBank.performClick()
        assertEquals(View.VISIBLE, screen.mBinding.layBankDetail.visibility)
        screen.mBinding.edtAccountName.setText("Ava Patel")
        screen.mBinding.edtAccountType.setText("individual")
        screen.mBinding.edtAccountNumber.setText("12345678")
        screen.mBinding.tvDob.performClick()
        pick() // the latest date of birth it offers, 18 years ago
        // Each proof file differs in its last byte (i), so a swap of identity and address proofs
        // would fail the byte checks below.
        val proofs = listOf(screen.mBinding.uploadidentity, screen.mBinding.uploadaddress).mapIndexed { i, view ->
            val file = File(main.cacheDir, "proof$i.jpg").apply { writeBytes(byteArrayOf(1, 2, 3, i.toByte())) }
            view.performClick()
            (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 1, 1) // choose from gallery
            // nextStartedActivityForResult removes the intent from the shadow's queue, so each
            // loop turn sees only its own pick request.
            val pick = shadowOf(main).nextStartedActivityForResult
            assertEquals(Intent.ACTION_PICK, pick.intent.action)
            // The result carries a content Uri that Gallery turns back into this file's path.
            shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK,
                Intent().setData(Uri.parse("content://profiletest.gallery/image?path=" + file.path)))
            // The list keeps click order: proofs[0] is the identity proof, proofs[1] the address
            // proof.
            file
        }
        screen.mBinding.tvAdd.performClick()
        alert("Bank details saved")
        val bank = bank()!!
        assertEquals("12345678", bank["account"].asString)
        // The stored date must equal the text the picker wrote into tvDob, whatever format the
        // screen uses.
        assertEquals(screen.mBinding.tvDob.text.toString(), bank["dob"].asString)
        // Fetching the saved URL and comparing bytes proves the uploaded content is the chosen
        // file, not merely that some URL was stored.
        assertArrayEquals(proofs[0].readBytes(), URL(bank["identity_proof"].asString).readBytes())
        assertArrayEquals(proofs[1].readBytes(), URL(bank["address_proof"].asString).readBytes())

        val saved = reopened(screen)
        assertEquals("Ava Patel", saved.mBinding.tvAccountHolder.text.toString())
        assertEquals("individual", saved.mBinding.tvacctType.text.toString())
    }

    /** The user's answer, through the system's permission screen, to the request the screen has just made. */
    private fun answer(granted: Boolean) {
        // The permission request is the activity the screen has just started for a result.
        val asked = shadowOf(main).nextStartedActivityForResult.intent
        // The extra names exactly the permissions the screen asked for, so the answer covers all
        // of them.
        val names = asked.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES")!!
        // Only a grant updates the shadow app, so later permission checks agree with the answer.
        if (granted) shadowOf(app).grantPermissions(*names)
        val result = if (granted) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        // The results array matches the names in length, with every entry set to the same outcome.
        shadowOf(main).receiveResult(asked, Activity.RESULT_OK, Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", IntArray(names.size) { result }))
        // Idling the main looper runs the screen's result callback before the caller asserts.
        idle()
    }

    @Test
    fun anAddressProofAskedForBeforeThePermissionsAreGranted() {
        // No permissions are granted here, so the first click on the address upload triggers a
        // request.
        Robolectric.setupContentProvider(Gallery::class.java, "profiletest.gallery")
        val screen = bankDetails()
        screen.mBinding.radioBank.performClick()
        screen.mBinding.uploadaddress.performClick()
        answer(false) // denied: the screen explains where to grant them
        val why = ShadowDialog.getLatestDialog() as AlertDialog
        // The denial dialog's message is the settings_permission string.
        assertEquals(app.getString(R.string.settings_permission), why.findViewById<TextView>(android.R.id.message)!!.text.toString())
        why.dismiss()
        screen.mBinding.uploadaddress.performClick()
        answer(true) // granted: the picker opens for the address proof
        val file = File(main.cacheDir, "bill.jpg").apply { writeBytes(byteArrayOf(5, 6, 7)) }
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 1, 1) // choose from gallery
        shadowOf(main).receiveResult(shadowOf(main).nextStartedActivityForResult.intent, Activity.RESULT_OK,
            Intent().setData(Uri.parse("content://profiletest.gallery/image?path=" + file.path)))
        // Only the address path is set; identity stays the empty string, since that upload was
        // never touched.
        assertEquals(file.path, screen.addresspath)
        assertEquals("", screen.identitypath)
    }
}
