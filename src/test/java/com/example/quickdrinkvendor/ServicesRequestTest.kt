/*
 * Drives the app's Services request helpers against a local MockWebServer under Robolectric. It
 * checks the method, path and body each helper sends, the model it hands to the
 * GetResponseCallback, and how a failed call is re-sent. setUp starts the server and points
 * MyConstant.base_Url at its /api/ root before any Services call, so every request a test makes
 * lands on it, and tearDown shuts the server down. Results arrive on the main looper, so tests
 * poll by idling that looper (await, or their own loop) and only then drain recorded requests with
 * take.
 */
package com.example.quickdrinkvendor

import android.app.Activity
import android.os.Looper
import com.belraren.quickdrink_driverapp.Models.Loginmodel
import com.example.quickdrinkvendor.Models.Statusmodel
import com.example.quickdrinkvendor.utils.GetResponseCallback
import com.example.quickdrinkvendor.utils.MyConstant
import com.example.quickdrinkvendor.utils.Services
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

/**
 * Services and its callbacks against a MockWebServer: what a request carries, what reaches the
 * receiver, and what a callback re-issues after a failure (a body that is not JSON fails the call).
 */
@RunWith(RobolectricTestRunner::class)
class ServicesRequestTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own server, and queued
     * responses and recorded requests do not carry over.
     */
    private val server = MockWebServer()
    /**
     * A plain Activity built through its full lifecycle. It is the first argument of every
     * Services call.
     */
    private lateinit var activity: Activity

    @Before
    fun setUp() {
        server.start()
        // Runs after start, since url() needs the bound port, and before any Services call. That
        // is why the recorded paths begin with /api/.
        MyConstant.base_Url = server.url("/api/").toString()
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    }

    @After
    fun tearDown() {
        server.shutdown()
    }

    /** Runs the main looper (where Retrofit hands over results) until the receiver got one. */
    private fun await(result: () -> Any?): Any? {
        // Gives up after ten seconds and returns whatever result() then yields, possibly null.
        // Callers cast it to a non-null type, so a timeout fails at that cast.
        val end = System.currentTimeMillis() + 10_000
        while (result() == null && System.currentTimeMillis() < end) {
            // Idling runs whatever is already posted to the main looper. The short sleep gives the
            // network thread time to post the next result.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return result()
    }

    /**
     * Returns the next recorded request in arrival order, waiting up to five seconds. It fails the
     * test instead of returning null.
     */
    private fun take(): RecordedRequest = server.takeRequest(5, TimeUnit.SECONDS) ?: throw AssertionError("no request")

    /** name -> value of each text part of a multipart request. */
    private fun parts(request: RecordedRequest): Map<String, String> {
        // A request without a Content-Type header throws here, so this is only for multipart
        // bodies.
        val boundary = request.getHeader("Content-Type")!!.substringAfter("boundary=")
        // Splitting on --boundary gives one chunk per part plus the preamble and the closing
        // chunk. Only chunks that carry a name=" disposition are kept.
        return request.body.readUtf8().split("--$boundary").filter { it.contains("name=\"") }.associate {
            // The name is the text up to the next quote. The value is everything after the blank
            // line ending the part headers, minus the CRLF before the next boundary; e.g. a part
            // named city with body x gives city -> x. If two parts share a name, associate keeps
            // the last one.
            it.substringAfter("name=\"").substringBefore("\"") to it.substringAfter("\r\n\r\n").removeSuffix("\r\n")
        }
    }

    @Test
    fun loginSendsTheNumberAndHandsOverTheLoginmodel() {
        // The parsed Loginmodel must expose data.otp from this body; the last assertion reads it
        // back.
        server.enqueue(MockResponse().setBody("""{"status":true,"message":"sent","data":{"otp":4321}}"""))
        var result: Any? = null
        // The callback only stores what it is handed. Every assertion waits until await has seen a
        // result.
        Services.login(activity, "07700900123", GetResponseCallback { result = it })

        val login = await { result } as Loginmodel
        val request = take()
        assertEquals("POST", request.method)
        assertEquals("/api/getlogin", request.path)
        // The body is form-encoded: split on & and then on the first = to get field -> value.
        // Values stay URL-encoded, so a compared value must contain no characters the encoder
        // escapes.
        val fields = request.body.readUtf8().split("&").associate { it.substringBefore("=") to it.substringAfter("=") }
        assertEquals("07700900123", fields["mobile_number"])
        assertEquals(MyConstant.vendorrole, fields["role"])
        // Fails with a NullPointerException if the model came back without data.
        assertEquals(4321, login.data!!.otp)
    }

    /**
     * Shared by both store tests. The first answer is not JSON, so the call fails; the second is
     * valid, and the re-issued request must equal the first part for part.
     */
    private fun assertStoreRetriedUnchanged(store: (GetResponseCallback) -> Unit) {
        // MockWebServer serves queued responses in order, so the failing body always answers the
        // first send.
        server.enqueue(MockResponse().setBody("not json"))
        server.enqueue(MockResponse().setBody("""{"status":true,"message":"saved"}"""))
        var result: Any? = null
        store(GetResponseCallback { result = it })

        // Only the valid second answer may reach the receiver. A Statusmodel here means the failed
        // first answer was not handed over.
        assertNotNull(await { result } as Statusmodel)
        val first = take()
        val second = take()
        assertEquals(first.path, second.path)
        // Compared as maps, so the order of parts does not matter, only names and values.
        assertEquals(parts(first), parts(second))
        // each store call shows its Loading dialog: the first call and one re-issue, nothing between
        assertEquals(2, ShadowDialog.getShownDialogs().size)
    }

    @Test
    fun failedStoreIsReissuedWithEveryFieldInItsPart() {
        // The shorter store overload. Its text arguments travel as multipart parts, which parts()
        // reads back from both sends.
        assertStoreRetriedUnchanged { callback ->
            Services.store(activity, "Bearer t", "0", "", "Corner Shop", "GB123", "", "", "1 High St", "Leeds",
                "West Yorkshire", "LS1 1AA", "UK", true, "Ann", "07700900001", "shop@example.com", "ann@example.com",
                "53.8", "-1.5", "07700900002", "5", "30", callback)
        }
    }

    @Test
    fun failedLongStoreIsReissuedWithEveryFieldInItsPart() {
        // The longer store overload, with an extra boolean and more text fields, checked the same
        // way.
        assertStoreRetriedUnchanged { callback ->
            Services.store(activity, "Bearer t", "7", "", "Corner Shop", "07700900003", "GB123", "", "", "12",
                "1 High St", "Leeds", "West Yorkshire", "LS1 1AA", "UK", true, "Ann", "07700900001",
                "shop@example.com", "ann@example.com", "53.8", "-1.5", "07700900002", true, "5", "30", callback)
        }
    }

    @Test
    fun failedRefundRequestIsReissuedAsARefundRequest() {
        // Same pattern as the store helper: one failing answer, then a valid one.
        server.enqueue(MockResponse().setBody("not json"))
        server.enqueue(MockResponse().setBody("""{"status":true,"message":"refunded"}"""))
        var result: Any? = null
        Services.refundrequestapi(activity, "Bearer t", 42, GetResponseCallback { result = it })

        assertNotNull(await { result } as Statusmodel)
        // The failed first request is discarded; only the re-issue is inspected.
        take()
        val retry = take()
        assertEquals("/api/addrefundreq", retry.path)
        // The re-issue must be a form body holding just the order id, sent as it was first.
        assertEquals("order_id=42", retry.body.readUtf8())
    }

    @Test
    fun aCallThatKeepsFailingIsResentTwiceThenShowsAnError() {
        val t = "Bearer t"
        // Each entry pairs a label for assertion messages with a lambda that makes one Services
        // call with the given callback.
        val calls = listOf<Pair<String, (GetResponseCallback) -> Unit>>(
            "verifyotp" to { Services.verifyotp(activity, "07700900123", 1234, "device", "fcm", it) },
            "completeprofile" to { Services.completeprofile(activity, t, "Ann", "07700900001", "a@example.com", "1", "1",
                "1 High St", "Leeds", "WY", "LS1 1AA", "UK", "", "Corner Shop", "GB1", "", "", "12", "1 High St", "Leeds",
                "WY", "LS1 1AA", "UK", false, "", "", "", "53.8", "-1.5", "s@example.com", "07700900002", "5", "30", "",
                "2026-01-01", "Owner", "Ann", it) },
            "getordersapi" to { Services.getordersapi(activity, t, "1", "desc", "", "", "", 1, 7, true, it) },
            "getordersdetailsapi" to { Services.getordersdetailsapi(activity, t, 42, it) },
            "getdriversapi" to { Services.getdriversapi(activity, t, 7, "1", true, it) },
            "assigndriver" to { Services.assigndriver(activity, t, 42, 3, "7", "accept", 0, 0, "", it) },
            "store" to { Services.store(activity, t, "0", "", "Corner Shop", "GB1", "", "", "1 High St", "Leeds", "WY",
                "LS1 1AA", "UK", false, "", "", "s@example.com", "", "53.8", "-1.5", "07700900002", "5", "30", it) },
            "store (long)" to { Services.store(activity, t, "7", "", "Corner Shop", "07700900003", "GB1", "", "", "12",
                "1 High St", "Leeds", "WY", "LS1 1AA", "UK", false, "", "", "s@example.com", "", "53.8", "-1.5",
                "07700900002", true, "5", "30", it) },
            "getsalesdataapi" to { Services.getsalesdataapi(activity, t, "", "", "7", "1", it) },
            "gettransectionsapi" to { Services.gettransectionsapi(activity, t, "", "", 7, "1", "", 1, "", it) },
            "getinventoryapi" to { Services.getinventoryapi(activity, t, 0, "", 1, 7, arrayListOf(), it) },
            "setavailabiltyapi" to { Services.setavailabiltyapi(activity, t, 7, arrayListOf(), it) },
            "savecustomelistapi" to { Services.savecustomelistapi(activity, t, arrayListOf(1, 2), "Weekend", it) },
            "getcustomlistapi" to { Services.getcustomlistapi(activity, t, it) },
            "addNotificationSetting" to { Services.addNotificationSetting(activity, t, arrayListOf(), it) },
            "getNotificationSetting" to { Services.getNotificationSetting(activity, t, it) },
            "getComplaintListing" to { Services.getComplaintListing(activity, t, 7, 1, it) },
            "complaintReply" to { Services.complaintReply(activity, t, 5, "Sorry", it) },
            "getReviewList" to { Services.getReviewList(activity, t, 7, 1, it) },
            "getPasscodeStatus" to { Services.getPasscodeStatus(activity, t, 7, it) },
            "passcode" to { Services.passcode(activity, t, 7, 1234, 0, it) },
            "enable_disablePasscode" to { Services.enable_disablePasscode(activity, t, 7, 1, it) },
            "addBankDetail" to { Services.addBankDetail(activity, 1, t, "", "Ann", "savings", "12345678", "", "", "", it) },
            "getProductRequestList" to { Services.getProductRequestList(activity, t, 1, it) },
            "productRequest" to { Services.productRequest(activity, t, "Cola", "", 1, 1, 1, 1, 1, 0, it) },
            "getProductRequestDetail" to { Services.getProductRequestDetail(activity, t, 3, it) },
            "deleteProductRequest" to { Services.deleteProductRequest(activity, t, 3, it) },
            "getProductSizeList" to { Services.getProductSizeList(activity, t, it) },
            "getProductPackagingList" to { Services.getProductPackagingList(activity, t, it) },
            "getProductFlavourList" to { Services.getProductFlavourList(activity, t, it) },
            "getProductCategoryList" to { Services.getProductCategoryList(activity, t, it) },
            "getNotificationLIST" to { Services.getNotificationLIST(activity, t, 1, it) },
            "getPROFILE" to { Services.getPROFILE(activity, t, it) },
            "getBankDetail" to { Services.getBankDetail(activity, t, it) },
            "getDriverList" to { Services.getDriverList(activity, t, 7, "1", it) },
            "addDriver" to { Services.addDriver(activity, t, "Bob", "07700900004", "b@example.com", it) },
            "deleteDriver" to { Services.deleteDriver(activity, t, 3, it) },
            "getStoreList" to { Services.getStoreList(activity, t, true, it) },
            "getStoreDetail" to { Services.getStoreDetail(activity, t, 7, it) },
            "deleteStore" to { Services.deleteStore(activity, t, 7, it) },
            "storeOnOff" to { Services.storeOnOff(activity, t, 0, 7, 1, it) },
            "makeStoreDefault" to { Services.makeStoreDefault(activity, t, 7, it) },
            "getbadges" to { Services.getbadges(activity, t, it) },
            "readnotifications" to { Services.readnotifications(activity, t, 9, true, it) },
            "clearallnoti" to { Services.clearallnoti(activity, t, it) },
            "verifypasscode" to { Services.verifypasscode(activity, t, "7", "1234", it) },
            "updatePROFILE" to { Services.updatePROFILE(activity, t, "07700900001", "Ann", "a@example.com", "1",
                "1 High St", "Leeds", "WY", "UK", "LS1 1AA", "vendor", "53.8", "-1.5", "", it) },
            "sharepasscode" to { Services.sharepasscode(activity, t, 7, it) },
            "logout" to { Services.logout(activity, t, it) },
            "refundrequestapi" to { Services.refundrequestapi(activity, t, 42, it) },
            "getProductSearchLIST" to { Services.getProductSearchLIST(activity, "cola", it) },
            "sendOtp_EditInfo" to { Services.sendOtp_EditInfo(activity, "07700900123", it) },
            "verifyOtp_EditInfo" to { Services.verifyOtp_EditInfo(activity, "07700900123", 1234, it) },
            "get_transaction_csv" to { Services.get_transaction_csv(activity, t, "", "", "1", 7, "", it) },
            "return_orderRequest" to { Services.return_orderRequest(activity, "accept", t, 5, 3, "7", "", "1", it) },
            "getInventoryCategories" to { Services.getInventoryCategories(activity, 7, it) },
            "confirm_brokenRequest" to { Services.confirm_brokenRequest(activity, t, 42, it) },
            "change_driver_availability" to { Services.change_driver_availability(activity, t, 3, 7, 1, it) },
            "getAgreement" to { Services.getAgreement(activity, t, it) },
        )
        // Counts requests the server saw for the current call. It is an AtomicInteger because
        // dispatch runs on the server's thread while the test reads it.
        val sent = AtomicInteger()
        // A dispatcher overrides the queue: every request, on any path, gets the same non-JSON
        // body, so every send fails.
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = MockResponse().setBody("not json").also { sent.incrementAndGet() }
        }
        // Calls run one at a time. The send counter is reset and the toast count is taken as a
        // baseline before each call, so each helper is judged alone.
        for ((name, call) in calls) {
            sent.set(0)
            val toasts = ShadowToast.shownToastCount()
            // The receiver throws if it is ever reached. Idling the looper runs it on the test
            // thread, so that fails the test.
            call(GetResponseCallback { throw AssertionError("$name: a failed call reached the receiver") })
            // the give-up shows a toast; an unbounded resend never does and is stopped past 3 sends
            val end = System.currentTimeMillis() + 10_000
            // Stops on the first new toast, a fourth send or ten seconds. E.g. a helper that gives
            // up after two resends stops with sent at 3 and one new toast; one that keeps
            // resending breaks out at 4 and fails the count below.
            while (ShadowToast.shownToastCount() == toasts && sent.get() <= 3 && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(5)
            }
            // Fewer than three means the helper gave up early or never resent; more means it kept
            // resending.
            assertEquals("$name: the first send and two resends", 3, sent.get())
            assertTrue("$name: no error shown", ShadowToast.shownToastCount() > toasts)
        }
    }
}
