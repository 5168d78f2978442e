package com.example.quickdrinkvendor.notifications

import android.app.AlertDialog
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.example.quickdrinkvendor.R
import com.example.quickdrinkvendor.StandIn
import com.example.quickdrinkvendor.interface_.Handlenoticount
import com.google.gson.JsonObject
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import stubs.backend.VendorBackend

/**
 * The area's screens as MainActivity shows them: a signed-in vendor against the backend stand-in,
 * the fragment in a plain AppCompat activity, and the unread count it hands on kept in count.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "xlarge-land")
abstract class ScreenTest {
    lateinit var backend: VendorBackend
    lateinit var activity: AppCompatActivity
    var count = -1
    val handlenoticount = object : Handlenoticount {
        override fun getnoticount(count: Int) { this@ScreenTest.count = count }
    }

    @Before
    fun signIn() {
        backend = StandIn.start()
        StandIn.signIn(RuntimeEnvironment.getApplication())
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(R.style.AppTheme)
        activity = controller.setup().get()
    }

    @After
    fun stop() = backend.stop()

    fun <F : Fragment> show(fragment: F): F {
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return fragment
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
