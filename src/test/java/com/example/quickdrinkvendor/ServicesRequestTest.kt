package com.example.quickdrinkvendor

import android.app.Activity
import android.os.Looper
import com.belraren.quickdrink_driverapp.Models.Loginmodel
import com.example.quickdrinkvendor.Models.Statusmodel
import com.example.quickdrinkvendor.utils.GetResponseCallback
import com.example.quickdrinkvendor.utils.MyConstant
import com.example.quickdrinkvendor.utils.Services
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.util.concurrent.TimeUnit

/**
 * Services and its callbacks against a MockWebServer: what a request carries, what reaches the
 * receiver, and what a callback re-issues after a failure (a body that is not JSON fails the call).
 */
@RunWith(RobolectricTestRunner::class)
class ServicesRequestTest {
    private val server = MockWebServer()
    private lateinit var activity: Activity

    @Before
    fun setUp() {
        server.start()
        MyConstant.base_Url = server.url("/api/").toString()
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    }

    @After
    fun tearDown() {
        server.shutdown()
    }

    /** Runs the main looper (where Retrofit hands over results) until the receiver got one. */
    private fun await(result: () -> Any?): Any? {
        val end = System.currentTimeMillis() + 10_000
        while (result() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return result()
    }

    private fun take(): RecordedRequest = server.takeRequest(5, TimeUnit.SECONDS) ?: throw AssertionError("no request")

    /** name -> value of each text part of a multipart request. */
    private fun parts(request: RecordedRequest): Map<String, String> {
        val boundary = request.getHeader("Content-Type")!!.substringAfter("boundary=")
        return request.body.readUtf8().split("--$boundary").filter { it.contains("name=\"") }.associate {
            it.substringAfter("name=\"").substringBefore("\"") to it.substringAfter("\r\n\r\n").removeSuffix("\r\n")
        }
    }

    @Test
    fun loginSendsTheNumberAndHandsOverTheLoginmodel() {
        server.enqueue(MockResponse().setBody("""{"status":true,"message":"sent","data":{"otp":4321}}"""))
        var result: Any? = null
        Services.login(activity, "07700900123", GetResponseCallback { result = it })

        val login = await { result } as Loginmodel
        val request = take()
        assertEquals("POST", request.method)
        assertEquals("/api/getlogin", request.path)
        val fields = request.body.readUtf8().split("&").associate { it.substringBefore("=") to it.substringAfter("=") }
        assertEquals("07700900123", fields["mobile_number"])
        assertEquals(MyConstant.vendorrole, fields["role"])
        assertEquals(4321, login.data!!.otp)
    }

    private fun assertStoreRetriedUnchanged(store: (GetResponseCallback) -> Unit) {
        server.enqueue(MockResponse().setBody("not json"))
        server.enqueue(MockResponse().setBody("""{"status":true,"message":"saved"}"""))
        var result: Any? = null
        store(GetResponseCallback { result = it })

        assertNotNull(await { result } as Statusmodel)
        val first = take()
        val second = take()
        assertEquals(first.path, second.path)
        assertEquals(parts(first), parts(second))
        // each store call shows its Loading dialog: the first call and one re-issue, nothing between
        assertEquals(2, ShadowDialog.getShownDialogs().size)
    }

    @Test
    fun failedStoreIsReissuedWithEveryFieldInItsPart() {
        assertStoreRetriedUnchanged { callback ->
            Services.store(activity, "Bearer t", "0", "", "Corner Shop", "GB123", "", "", "1 High St", "Leeds",
                "West Yorkshire", "LS1 1AA", "UK", true, "Ann", "07700900001", "shop@example.com", "ann@example.com",
                "53.8", "-1.5", "07700900002", "5", "30", callback)
        }
    }

    @Test
    fun failedLongStoreIsReissuedWithEveryFieldInItsPart() {
        assertStoreRetriedUnchanged { callback ->
            Services.store(activity, "Bearer t", "7", "", "Corner Shop", "07700900003", "GB123", "", "", "12",
                "1 High St", "Leeds", "West Yorkshire", "LS1 1AA", "UK", true, "Ann", "07700900001",
                "shop@example.com", "ann@example.com", "53.8", "-1.5", "07700900002", true, "5", "30", callback)
        }
    }

    @Test
    fun failedRefundRequestIsReissuedAsARefundRequest() {
        server.enqueue(MockResponse().setBody("not json"))
        server.enqueue(MockResponse().setBody("""{"status":true,"message":"refunded"}"""))
        var result: Any? = null
        Services.refundrequestapi(activity, "Bearer t", 42, GetResponseCallback { result = it })

        assertNotNull(await { result } as Statusmodel)
        take()
        val retry = take()
        assertEquals("/api/addrefundreq", retry.path)
        assertEquals("order_id=42", retry.body.readUtf8())
    }
}
