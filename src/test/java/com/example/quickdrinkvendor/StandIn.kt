package com.example.quickdrinkvendor

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import androidx.recyclerview.widget.RecyclerView
import com.example.quickdrinkvendor.Activities.EnterOtp
import com.example.quickdrinkvendor.Activities.Login
import com.example.quickdrinkvendor.Activities.MainActivity
import com.example.quickdrinkvendor.utils.MyConstant
import com.example.quickdrinkvendor.utils.SharedPreferenceHelper
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.VendorBackend

/**
 * Test base: the backend stand-in on a free port with the app pointed at it, a seeded user signed
 * in through the app's own Login and EnterOtp, MainActivity as EnterOtp starts it, and a wait for
 * the app's Retrofit answers on the main looper.
 */
object StandIn {
    const val vendorMobile = "7000000001"
    const val managerMobile = "7000000002"

    /**
     * Signs in as a user does: Login sends the number, EnterOtp gets the code the stand-in sent and
     * stores what it stores. Answers the intent EnterOtp starts the next screen with.
     */
    fun signIn(backend: VendorBackend, mobile: String = vendorMobile): Intent {
        val app = RuntimeEnvironment.getApplication()
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "tablet-1") // a device has one
        val login = Robolectric.buildActivity(Login::class.java).setup().get()
        login.mBinding.mobileno.setText(mobile)
        login.mBinding.Login.performClick()
        val otp = Robolectric.buildActivity(EnterOtp::class.java, next(login)).setup().get()
        val code = sentOtp(backend, mobile)
        with(otp.mBinding) { listOf(et1, et2, et3, et4).forEachIndexed { i, box -> box.setText(code[i].toString()) } }
        otp.mBinding.tvSubmit.performClick()
        return next(otp)
    }

    /** MainActivity as EnterOtp starts it after signing in, once it has stored the default store. */
    fun openMain(backend: VendorBackend, mobile: String = vendorMobile): MainActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java, signIn(backend, mobile)).setup().get()
        waitFor { SharedPreferenceHelper.get(MyConstant.store_id).isNotEmpty() }
        return main
    }

    /** The intent the activity starts next, once it does. */
    fun next(from: Activity): Intent {
        var next: Intent? = null
        waitFor { shadowOf(from).nextStartedActivity.also { next = it } != null }
        return next!!
    }

    fun start(): VendorBackend = VendorBackend.start(0).also { MyConstant.base_Url = it.baseUrl() }

    /** Stops the stand-in, then lets the answers still on their way reach the app in this test, not the next. */
    fun stop(backend: VendorBackend) {
        backend.stop()
        repeat(10) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
    }

    /** One request to the stand-in, outside the app: form fields, or a GET when there are none. */
    fun call(path: String, token: String?, vararg fields: Pair<String, String>): JsonObject {
        val request = Request.Builder().url(MyConstant.base_Url + path)
        if (token != null) request.header("Authorization", MyConstant.bearer + token)
        if (fields.isNotEmpty()) request.post(FormBody.Builder().apply { fields.forEach { add(it.first, it.second) } }.build())
        OkHttpClient().newCall(request.build()).execute().use {
            return JsonParser().parse(it.body()!!.string()).asJsonObject
        }
    }

    /** The OTP the stand-in last sent to a number (what the SMS would carry): sign-in ("otps") or edit ("editOtps"). */
    fun sentOtp(backend: VendorBackend, mobile: String, sent: String = "otps"): String =
        (VendorBackend::class.java.getDeclaredField(sent).apply { isAccessible = true }.get(backend) as Map<*, *>)[mobile].toString()

    /** Runs the main looper until the condition holds (Retrofit answers arrive on it). */
    fun waitFor(seconds: Int = 10, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /** Once pages have filled the list, its end comes into view and the list moves once more before that page is in: page goes up by one. */
    fun scrollsOnePageAtATime(rv: RecyclerView, page: () -> Int) {
        waitFor { rv.canScrollVertically(1) } // pages come in until the list fills the screen
        repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        val before = page()
        rv.scrollBy(0, 2000)
        rv.scrollBy(0, -1)
        assertEquals(before + 1, page())
    }
}
