package com.example.quickdrinkvendor.notifications

import android.app.AlertDialog
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.example.quickdrinkvendor.Activities.MainActivity
import com.example.quickdrinkvendor.R
import com.example.quickdrinkvendor.StandIn
import com.google.gson.JsonObject
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import stubs.backend.VendorBackend

/**
 * The area's screens as a signed-in vendor reaches them: MainActivity as EnterOtp starts it,
 * against the backend stand-in, then its side menu, toolbar or Account options.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "xlarge-land")
abstract class ScreenTest {
    lateinit var backend: VendorBackend
    lateinit var main: MainActivity

    @Before
    fun signIn() {
        backend = StandIn.start()
        main = StandIn.openMain(backend)
        StandIn.waitFor { main.mBinding.toolbar.noticount.text.isNotEmpty() }
    }

    @After
    fun stop() = StandIn.stop(backend)

    /** Taps a menu, toolbar or option view and answers the screen it puts in frame. */
    @Suppress("UNCHECKED_CAST")
    fun <F : Fragment> tap(item: View, frame: Int = R.id.frameLayout): F {
        item.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return main.supportFragmentManager.findFragmentById(frame) as F
    }

    /** Opens Account and then one of its options. */
    fun <F : Fragment> account(option: Int): F {
        tap<Fragment>(main.mBinding.sidemenu.account)
        return tap(main.findViewById(option), R.id.accframeLayout)
    }

    fun table(name: String): List<JsonObject> = backend.db.getAsJsonArray(name)?.map { it.asJsonObject }.orEmpty()

    /** The text of view id in each row the list shows, once it shows count rows. */
    fun rows(list: RecyclerView, id: Int, count: Int): List<String> {
        StandIn.waitFor {
            layout(list, 4000)
            list.childCount == count
        }
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(id).text.toString() }
    }

    /** Lays the list out as a pane of this height would. */
    fun layout(list: RecyclerView, height: Int) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1280, height)
    }

    fun row(list: RecyclerView, position: Int): View = list.findViewHolderForAdapterPosition(position)!!.itemView

    /** The message of the app's last alert, once one is showing. */
    fun alert(): String {
        StandIn.waitFor { ShadowDialog.getShownDialogs().any { it is AlertDialog && it.isShowing } }
        val dialog = ShadowDialog.getShownDialogs().last { it is AlertDialog } as AlertDialog
        dialog.dismiss()
        return shadowOf(dialog).message.toString()
    }
}
