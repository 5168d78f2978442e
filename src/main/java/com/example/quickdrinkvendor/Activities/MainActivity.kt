/*
 * Hosts a toolbar, a side drawer and one frame in which loadFragment swaps the visible screen.
 * Drawer and toolbar taps, notification intents and callbacks from the hosted screens all end in
 * methods that set the toolbar title, choose the back button or the drawer toggle, set the menu
 * highlight and replace the frame. Each screen built here receives this activity for its callback
 * parameters. The toolbar title also serves as the current-screen key that back navigation,
 * getDefaultStore and the store switch read. Store id, name and driver count, the
 * pending-inventory flag (inventory_list) and its JSON (inventorylist) live in
 * SharedPreferenceHelper and are shared with the screens. Leaving Inventory while edits are
 * pending runs get_data, then performAction, then manageerror(3).
 */
package com.example.quickdrinkvendor.Activities

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.CompoundButton

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.databinding.DataBindingUtil
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment

import com.bumptech.glide.Glide
import com.example.quickdrinkvendor.Models.AgreementModel
import com.example.quickdrinkvendor.Models.InventoryVariationModel
import com.example.quickdrinkvendor.Models.Inventoryproducts
import com.example.quickdrinkvendor.Models.NotificationsListModel
import com.example.quickdrinkvendor.Models.StoreListModel
import com.example.quickdrinkvendor.Models.StoreStatusModel
import com.example.quickdrinkvendor.R
import com.example.quickdrinkvendor.databinding.ActivityMainBinding
import com.example.quickdrinkvendor.dialog.ChooseStore_Dialog
import com.example.quickdrinkvendor.dialog.InfoVerifyDialog
import com.example.quickdrinkvendor.dialog.ShowOKCancelAlert
import com.example.quickdrinkvendor.fragments.Account_fragment
import com.example.quickdrinkvendor.fragments.AddCustomInventory
import com.example.quickdrinkvendor.fragments.AddProductFragment
import com.example.quickdrinkvendor.fragments.CreateNewstore
import com.example.quickdrinkvendor.fragments.CustomerComplaints
import com.example.quickdrinkvendor.fragments.Driverfragment
import com.example.quickdrinkvendor.fragments.Editprofile_fragment
import com.example.quickdrinkvendor.fragments.Inventory_fragment
import com.example.quickdrinkvendor.fragments.LiveOrders
import com.example.quickdrinkvendor.fragments.Managehalfordersfragment
import com.example.quickdrinkvendor.fragments.Mystores
import com.example.quickdrinkvendor.fragments.NotificationSettings
import com.example.quickdrinkvendor.fragments.NotificationsFragment
import com.example.quickdrinkvendor.fragments.Reviewproducts_fragment
import com.example.quickdrinkvendor.fragments.Salesfragment
import com.example.quickdrinkvendor.fragments.Viewprofile
import com.example.quickdrinkvendor.fragments.Viewtransectionfragment
import com.example.quickdrinkvendor.interface_.DefaultStore
import com.example.quickdrinkvendor.interface_.Errorhandling
import com.example.quickdrinkvendor.interface_.Handelceatestore
import com.example.quickdrinkvendor.interface_.Handlenoticount
import com.example.quickdrinkvendor.interface_.Managebackbutton
import com.example.quickdrinkvendor.interface_.Manageeditprofile
import com.example.quickdrinkvendor.interface_.UpdateStoreDetails
import com.example.quickdrinkvendor.interface_.UpdateStoreStatus
import com.example.quickdrinkvendor.interface_.Updatemanageorderview
import com.example.quickdrinkvendor.utils.GetResponseCallback
import com.example.quickdrinkvendor.utils.MyConstant
import com.example.quickdrinkvendor.utils.Services
import com.example.quickdrinkvendor.utils.SharedPreferenceHelper
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import java.lang.reflect.Type

import utils.CheckValidations

/**
 * Implements every callback interface its screens and dialogs expect, so each screen and dialog
 * can be handed this activity for all of its listener parameters.
 */
class MainActivity : AppCompatActivity(), View.OnClickListener, Manageeditprofile, Managebackbutton,
    DefaultStore, CompoundButton.OnCheckedChangeListener, Handlenoticount, Errorhandling,
    Updatemanageorderview, Handelceatestore, UpdateStoreStatus, UpdateStoreDetails, ShowOKCancelAlert.ListenerType {

    /**
     * Set in onCreate from activity_main. Every method reaches the toolbar (title, back, drawer
     * toggle, store box, badge, avatar) and the side-menu rows through it, so nothing that touches
     * views may run before setContentView.
     */
    lateinit var mBinding: ActivityMainBinding

    /**
     * Always this activity, assigned in onCreate. It is handed to each screen so that screen can
     * push a new unread count to getnoticount.
     */
    lateinit var handlenoticount: Handlenoticount
    /**
     * A one-shot mute for onCheckedChanged. While it is false, the next call sends no status
     * request and sets it back to true. getStoreList_webservice clears it just before it sets the
     * box to the server's state.
     */
    var updatestorestatus: Boolean = true
    /**
     * Store id from the most recent handelcreatestore call.
     */
    var createstoreId: Int = 0
    /**
     * Driver count of the current store, mirrored from the active_drivers preference. A value of
     * zero blocks switching the store on in onCheckedChanged, and the value is passed to
     * CreateNewstore.
     */
    var active_driver: Int = 0
    /**
     * Suffix added after the store name in the toolbar header. A count of 0 gives " (" +
     * no_drivers + ")", 1 gives " (1 " + driver + ")" and 3 gives " (3 " + drivers + ")". A
     * negative count matches none of the builders' branches and keeps the previous suffix.
     */
    var driver_str: String = ""
    /**
     * Store details stored by getUpdateStoreDetails for the verify dialog that manageerror(100)
     * opens. It is null until that call.
     */
    var bundle: Bundle? = null
    /**
     * get_data's code for the tap that raised the save/discard prompt; manageerror(3) carries it
     * on.
     */
    var screentype: Int = 2

    override fun onCreate(savedInstanceState: Bundle?) {
        // The screens take their callbacks in their constructors, so the framework can't re-create
        // them after a restart: the saved fragments are not restored, and the start screen below
        // is built afresh (views still get their state back in onRestoreInstanceState).
        super.onCreate(null)
        // The binding must exist before any of the listeners below fire, because every handler
        // reads its views through mBinding.
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_main)
        // This must come before the screen chosen at the end of onCreate is built, because that
        // screen is passed this lateinit field.
        handlenoticount = this
        // Each of these menu rows and toolbar buttons shares onClick, which dispatches on the view
        // id.
        mBinding.sidemenu.liveorder.setOnClickListener(this)
        mBinding.sidemenu.inventory.setOnClickListener(this)
        mBinding.sidemenu.sales.setOnClickListener(this)
        mBinding.sidemenu.driver.setOnClickListener(this)
        mBinding.sidemenu.account.setOnClickListener(this)
        mBinding.sidemenu.addProductRequest.setOnClickListener(this)
        mBinding.toolbar.notiIcon.setOnClickListener(this)
        mBinding.toolbar.viewprofile.setOnClickListener(this)
        mBinding.toolbar.storeview.setOnClickListener(this)
        mBinding.toolbar.back.setOnClickListener(this)
        mBinding.toolbar.drawerToggle.setOnClickListener(this)
        // The drawer is locked closed, so a swipe cannot open it. Only openDrawer in onClick's
        // drawer_toggle branch opens it, and the navigation branches close it again.
        mBinding.layDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)

        // With no login_type stored, the store name gets a down arrow, the store chooser can be
        // tapped, the Drivers row is shown and the agreement address is fetched. Any stored
        // login_type gives a plain store icon, a disabled chooser and no Drivers row.
        if (SharedPreferenceHelper.get(MyConstant.login_type).isNullOrEmpty()) {
            mBinding.toolbar.tvStoreAddress.setCompoundDrawablesWithIntrinsicBounds(
                ContextCompat.getDrawable(this, R.drawable.ic_store),
                null, ContextCompat.getDrawable(this, R.drawable.downarrow), null
            )
            mBinding.toolbar.storeview.isEnabled = true
            mBinding.sidemenu.driverLay.visibility = View.VISIBLE
            getAgreement_webservices()   //getagreement
        } else {
            mBinding.toolbar.tvStoreAddress.setCompoundDrawablesWithIntrinsicBounds(
                ContextCompat.getDrawable(this, R.drawable.ic_store),
                null, null, null
            )
            mBinding.toolbar.storeview.isEnabled = false
            mBinding.sidemenu.driverLay.visibility = View.GONE
        }

        // The driver suffix is built only when a store name is stored and active_drivers is
        // non-empty. toInt throws if that preference holds anything but an integer. Example: store
        // name "Store A" with active_drivers "2" gives the header "Store A (2 " + drivers + ")".
        if (!SharedPreferenceHelper.get(MyConstant.store_address).isEmpty()) {
            if (!SharedPreferenceHelper.get(MyConstant.active_drivers).isNullOrEmpty()) {
                if (SharedPreferenceHelper.get(MyConstant.active_drivers).toInt() == 0) {
                    driver_str = " (" + getString(R.string.no_drivers) + ")"
                } else if (SharedPreferenceHelper.get(MyConstant.active_drivers).toInt() == 1) {
                    driver_str =
                        " (" + SharedPreferenceHelper.get(MyConstant.active_drivers) + " " + getString(
                            R.string.driver
                        ) + ")"
                } else if (SharedPreferenceHelper.get(MyConstant.active_drivers).toInt() > 1) {
                    driver_str =
                        " (" + SharedPreferenceHelper.get(MyConstant.active_drivers) + " " + getString(
                            R.string.drivers
                        ) + ")"
                }
                active_driver = SharedPreferenceHelper.get(MyConstant.active_drivers).toInt()
            }
        }

        // driver_str is compared with the exact zero-driver suffix. The warning therefore shows
        // only when a stored store has no active drivers. With no store stored, driver_str stays
        // empty and no warning shows.
        if (driver_str == " (" + getString(R.string.no_drivers) + ")") {
            CheckValidations.showerror(this, resources.getString(R.string.no_driver_alert), "")
        }
        // An empty store name with an empty suffix leaves the header blank until
        // getStoreList_webservice or getDefaultStore fills it.
        mBinding.toolbar.tvStoreAddress.text =
            SharedPreferenceHelper.get(MyConstant.store_address) + driver_str
        // This title is provisional. The screen chosen at the end of onCreate sets its own.
        mBinding.toolbar.title.text = getString(R.string.sales)
        // After a fresh sign-in no store is stored yet: the default store is fetched for the
        // header, the switch and every screen that reads store_id.
        if (SharedPreferenceHelper.get(MyConstant.store_id).isEmpty()) {
            getStoreList_webservice()
        }
        // Fills the badge once at start. The receiver below repeats the same fetch for each
        // "Notification" broadcast.
        CheckValidations.getnotificationscountwebservice(this, this)
        // From here on, every change of the box's state, by a tap or by code, reaches
        // onCheckedChanged.
        mBinding.toolbar.storechkbox.setOnCheckedChangeListener(this)

        // The avatar loads from the stored user_img, with ic_profile as the placeholder. An empty
        // value keeps the layout's own image.
        if (!SharedPreferenceHelper.get(MyConstant.user_img).isEmpty()) {
            Glide.with(this).load(SharedPreferenceHelper.get(MyConstant.user_img))
                .placeholder(R.drawable.ic_profile).into(mBinding.toolbar.ivProfile)
        }
        // Resets the pending-inventory flag to "0" on each start. A flag left from an earlier run
        // therefore cannot make the first menu tap raise the save/discard prompt.
        SharedPreferenceHelper.save(MyConstant.inventory_list, "0")
        Log.e("TAG", "onCreate: -----")


        // Stored in mReceiver. Any broadcast with the "Notification" action only re-fetches the
        // unread count, and the result reaches the badge through getnoticount.
        mReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                CheckValidations.getnotificationscountwebservice(this@MainActivity, this@MainActivity)
            }
        }

        val mIntentFilter = IntentFilter("Notification")
        registerReceiver(mReceiver, mIntentFilter)

        //.................from notification...................
        if (intent.hasExtra("type")) {
            // When started from a notification, a missing type string becomes the text "null".
            // That is not "order", so it opens Notifications.
            val notiType = intent.getStringExtra("type").toString()
            val notiid = intent.getStringExtra("noti_id").orEmpty()
            // A non-empty noti_id is marked read first. read_Notification_webservice converts it
            // with toInt, so it must be numeric.
            if (!notiid.isNullOrEmpty()) {
                read_Notification_webservice(notiid)
            }
            Log.e("TAG", "onAuthenticationError4: " + notiid)
            // Type "order" opens Live orders and every other type opens Notifications. When there
            // is no type extra, the start screen is Sales.
            if (notiType == "order") {
                selorders()
            } else {
                selnotifications()
            }
        } else {
            selsales()
        }
    }

    //...............load selected function...................................
    fun loadFragment(fragment: Fragment) {
        // Replaces the frame's screen without adding a back-stack entry, so the system back key
        // never pops screens here. redirecttoprevfragment rebuilds the parent screen from the
        // title instead. When offline, nothing is replaced and the nointernet error shows. Callers
        // set the title and highlights themselves after this returns.
        if (CheckValidations.isNetworkAvailable(this)) {
            var fm = supportFragmentManager
            var ft = fm.beginTransaction()
            // replace drops the previous screen from the frame. commit schedules the transaction,
            // so the new screen's views exist only after it has run.
            ft.replace(R.id.frameLayout, fragment)
            ft.commit()
        } else {
            CheckValidations.showerror(this, resources.getString(R.string.nointernet), "")
        }
    }

    override fun onClick(view: View?) {
        // Each navigation branch repeats one guard. When the inventory_list flag is empty or the
        // title is Inventory, the screen opens only if the flag is exactly "0". Otherwise get_data
        // shows the save/discard prompt with that branch's code. When the flag is non-empty and
        // the title is not Inventory, the screen opens directly. Example: on Inventory, flag "0"
        // opens at once, while an empty flag or "4" prompts.
        when (view!!.id) {
            //..................select orders function.........................
            R.id.liveorder -> {
                // When offline, a menu tap shows nointernet and leaves the drawer and the current
                // screen as they are.
                if(CheckValidations.isNetworkAvailable(this)) {
                    mBinding.layDrawer.closeDrawer(Gravity.LEFT)
                    // Code 1 makes manageerror(3) open Live orders once the prompt is answered.
                    if (SharedPreferenceHelper.get(MyConstant.inventory_list)
                            .isNullOrEmpty() || mBinding.toolbar.title.text == resources.getString(
                            R.string.inventory
                        )
                    ) {
                        if (SharedPreferenceHelper.get(MyConstant.inventory_list) == "0") {
                            selorders()
                        } else {
                            get_data(1, false)
                        }
                    } else {
                        selorders()
                    }
                }else{
                    CheckValidations.showerror(this, resources.getString(R.string.nointernet), "")
                }
            }
            R.id.add_product_request -> {
                if(CheckValidations.isNetworkAvailable(this)) {
                    mBinding.layDrawer.closeDrawer(Gravity.LEFT)
                    // Code 8 makes manageerror(3) open Add product once the prompt is answered.
                    if (SharedPreferenceHelper.get(MyConstant.inventory_list)
                            .isNullOrEmpty() || mBinding.toolbar.title.text == resources.getString(
                            R.string.inventory
                        )
                    ) {
                        if (SharedPreferenceHelper.get(MyConstant.inventory_list) == "0") {
                            addproductrequest()
                        } else {
                            get_data(8, false)
                        }
                    } else {
                        addproductrequest()
                    }
                }else{
                    CheckValidations.showerror(this, resources.getString(R.string.nointernet), "")
                }
            }
            //..................select Sales function.........................
            R.id.sales -> {
                if(CheckValidations.isNetworkAvailable(this)) {
                    mBinding.layDrawer.closeDrawer(Gravity.LEFT)
                    // Code 3 makes manageerror(3) open Sales once the prompt is answered.
                    if (SharedPreferenceHelper.get(MyConstant.inventory_list)
                            .isNullOrEmpty() || mBinding.toolbar.title.text == resources.getString(
                            R.string.inventory
                        )
                    ) {
                        if (SharedPreferenceHelper.get(MyConstant.inventory_list) == "0") {
                            selsales()
                        } else {
                            get_data(3, false)
                        }
                    } else {
                        selsales()
                    }
                }else{
                    CheckValidations.showerror(this, resources.getString(R.string.nointernet), "")
                }
            }
            //..................select Inventory function.........................
            R.id.inventory -> {
                if(CheckValidations.isNetworkAvailable(this)) {
                    mBinding.layDrawer.closeDrawer(Gravity.LEFT)
                    // Code 2 has no case of its own in manageerror(3), so after the prompt it
                    // falls to the branch that builds a fresh Inventory screen.
                    if (SharedPreferenceHelper.get(MyConstant.inventory_list)
                            .isNullOrEmpty() || mBinding.toolbar.title.text == resources.getString(
                            R.string.inventory
                        )
                    ) {
                        if (SharedPreferenceHelper.get(MyConstant.inventory_list) == "0") {
                            selinventory()
                        } else {
                            get_data(2, false)
                        }
                    } else {
                        selinventory()
                    }
                }else{
                    CheckValidations.showerror(this, resources.getString(R.string.nointernet), "")
                }
            }
            //................select Driver layout function........................
            R.id.driver -> {
                if(CheckValidations.isNetworkAvailable(this)) {
                    mBinding.layDrawer.closeDrawer(Gravity.LEFT)
                    // Code 4 makes manageerror(3) open Drivers once the prompt is answered.
                    if (SharedPreferenceHelper.get(MyConstant.inventory_list)
                            .isNullOrEmpty() || mBinding.toolbar.title.text == resources.getString(
                            R.string.inventory
                        )
                    ) {
                        if (SharedPreferenceHelper.get(MyConstant.inventory_list) == "0") {
                            seldriver()
                        } else {
                            get_data(4, false)
                        }
                    } else {
                        seldriver()
                    }
                }else{
                    CheckValidations.showerror(this, resources.getString(R.string.nointernet), "")
                }
            }
            //................select Account function..........................
            R.id.account -> {
                if(CheckValidations.isNetworkAvailable(this)) {
                    mBinding.layDrawer.closeDrawer(Gravity.LEFT)
                    // Code 5 makes manageerror(3) open Account once the prompt is answered.
                    if (SharedPreferenceHelper.get(MyConstant.inventory_list)
                            .isNullOrEmpty() || mBinding.toolbar.title.text == resources.getString(
                            R.string.inventory
                        )
                    ) {
                        if (SharedPreferenceHelper.get(MyConstant.inventory_list) == "0") {
                            selaccount()
                        } else {
                            get_data(5, false)
                        }
                    } else {
                        selaccount()
                    }
                }else{
                    CheckValidations.showerror(this, resources.getString(R.string.nointernet), "")
                }
            }
            //................notification function..........................
            R.id.noti_icon -> {
                if(CheckValidations.isNetworkAvailable(this)) {
                    mBinding.layDrawer.closeDrawer(Gravity.LEFT)
                    // Code 6 makes manageerror(3) open Notifications once the prompt is answered.
                    if (SharedPreferenceHelper.get(MyConstant.inventory_list)
                            .isNullOrEmpty() || mBinding.toolbar.title.text == resources.getString(
                            R.string.inventory
                        )
                    ) {
                        if (SharedPreferenceHelper.get(MyConstant.inventory_list) == "0") {
                            selnotifications()
                        } else {
                            get_data(6, false)
                        }
                    } else {
                        selnotifications()
                    }
                }else{
                    CheckValidations.showerror(this, resources.getString(R.string.nointernet), "")
                }
            }

            //.................view profile........................................
            R.id.viewprofile -> {
                Log.e(
                    "TAG",
                    "inventory_list: " + SharedPreferenceHelper.get(MyConstant.inventory_list)
                )
                if(CheckValidations.isNetworkAvailable(this)) {
                    mBinding.layDrawer.closeDrawer(Gravity.LEFT)
                    if (SharedPreferenceHelper.get(MyConstant.inventory_list)
                            .isNullOrEmpty() || mBinding.toolbar.title.text == resources.getString(
                            R.string.inventory
                        )
                    ) {
                        // Unlike the other branches, an empty flag here also opens the profile
                        // directly. Only a flag other than empty or "0" prompts, with code 7.
                        if (SharedPreferenceHelper.get(MyConstant.inventory_list)
                                .isNullOrEmpty() || SharedPreferenceHelper.get(MyConstant.inventory_list) == "0"
                        ) {
                            setviewprofile()
                        } else {
                            get_data(7, false)
                        }
                    } else {
                        setviewprofile()
                    }
                }else{
                    CheckValidations.showerror(this, resources.getString(R.string.nointernet), "")
                }
            }

            //...................store view function.................................
            R.id.storeview -> {
                if(CheckValidations.isNetworkAvailable(this)) {
                    // The store chooser leaves the drawer alone and receives the current title.
                    // Code 9 makes manageerror(3) reopen the chooser over a fresh Inventory
                    // screen.
                    if (SharedPreferenceHelper.get(MyConstant.inventory_list)
                            .isNullOrEmpty() || mBinding.toolbar.title.text == resources.getString(
                            R.string.inventory
                        )
                    ) {
                        if (SharedPreferenceHelper.get(MyConstant.inventory_list) == "0") {
                            ChooseStore_Dialog(
                                this,
                                this
                            ).showdialog(mBinding.toolbar.title.text.toString())
                        } else {
                            get_data(9, false)
                        }
                    } else {
                        ChooseStore_Dialog(
                            this,
                            this
                        ).showdialog(mBinding.toolbar.title.text.toString())
                    }
                }else{
                    CheckValidations.showerror(this, resources.getString(R.string.nointernet), "")
                }
            }

            //.....................back button function.................................
            R.id.back -> {
                if(CheckValidations.isNetworkAvailable(this)) {
                    // The toolbar back button and the system back key (onBackPressed) share the
                    // title-based mapping. This one also requires a connection.
                    redirecttoprevfragment(mBinding.toolbar.title.text.toString())
                }else{
                    CheckValidations.showerror(this, resources.getString(R.string.nointernet), "")
                }
            }

            //...................drawertogggle function...............................
            R.id.drawer_toggle -> {
                mBinding.layDrawer.openDrawer(GravityCompat.START)
            }
        }
    }

    private fun get_data(type: Int, checked: Boolean) {
        // Shows the save/discard prompt over pending Inventory edits. This activity is the
        // dialog's listener, and its performAction receives the click along with type as
        // screenType. The codes are 1 orders, 2 inventory, 3 sales, 4 drivers, 5 account, 6
        // notifications, 7 profile, 8 add product, 9 store chooser and 10 store switch.
        ShowOKCancelAlert(
            this,
            resources.getString(R.string.alert),
            resources.getString(R.string.inventory_alert),
            this,
            this.resources.getString(R.string.save),
            this.resources.getString(R.string.discard),
            type
        ).dialog.show()
    }

    //..................redirect to prev fragment function...........................
    fun redirecttoprevfragment(title: String) {
        // Maps the current title to its parent screen and builds that screen anew, because no
        // fragment back stack is kept. Titles are compared with string resources, so a screen
        // whose title was set to any other text falls to the else branch.
        Log.e("TAG", "redirecttoprevfragment: " + title)
        when {

            // Account's sub-screens (My stores, manager passcode, bank details, notification
            // settings, reviews) return to a new Account screen. Customer complaints and Agreement
            // do the same in their own branches below.
            title == getString(R.string.my_stores) ||
            title == getString(R.string.set_manager_passcode) || title == getString(R.string.bank_account_details) ||
            title == getString(R.string.notification_settings)
                || title == getString(R.string.reviews)
            -> {
                mBinding.toolbar.title.text = getString(R.string.account)
                loadFragment(
                    Account_fragment(
                        this,
                        this,
                        handlenoticount, this, this, this
                    )
                )
            }
            title == getString(R.string.customer_complaints) -> {
                mBinding.toolbar.title.text = getString(R.string.account)
                loadFragment(
                    Account_fragment(
                        this,
                        this,
                        handlenoticount, this, this, this
                    )
                )
            }

            title == resources.getString(R.string.agreement) -> {
                mBinding.toolbar.title.text = getString(R.string.account)
                loadFragment(
                    Account_fragment(
                        this,
                        this,
                        handlenoticount, this, this, this
                    )
                )
            }
            // Create new store returns to My stores. That screen keeps the back button shown
            // instead of the drawer toggle, so a further back leads to Account.
            title == getString(R.string.createnewstore) -> {
                mBinding.toolbar.back.visibility = View.VISIBLE
                mBinding.toolbar.drawerToggle.visibility = View.GONE
                mBinding.toolbar.title.text = getString(R.string.my_stores)
                loadFragment(
                    Mystores(
                        this, this, handlenoticount, this, this
                    )
                )
            }
            // All transactions returns to Sales with the drawer toggle shown.
            title == getString(R.string.all_transections) -> {
                mBinding.toolbar.back.visibility = View.GONE
                mBinding.toolbar.drawerToggle.visibility = View.VISIBLE
                mBinding.toolbar.title.text = getString(R.string.sales)
                loadFragment(Salesfragment(this, this, this, handlenoticount))
            }
            // Edit profile returns to the profile view, with the same "viewprofile" key that
            // setviewprofile uses.
            title == getString(R.string.edit_profile) -> {
                mBinding.toolbar.back.visibility = View.GONE
                mBinding.toolbar.drawerToggle.visibility = View.VISIBLE
                loadFragment(Viewprofile(this, this, "viewprofile", handlenoticount))
                mBinding.toolbar.title.text = getString(R.string.profile)
            }
            // Custom inventory returns to Inventory. The Inventory title then re-enables the
            // unsaved-edits guard in onClick and onCheckedChanged.
            title == getString(R.string.custominventory) -> {
                mBinding.toolbar.back.visibility = View.GONE
                mBinding.toolbar.drawerToggle.visibility = View.VISIBLE
                loadFragment(Inventory_fragment(this, this, handlenoticount))
                mBinding.toolbar.title.text = getString(R.string.inventory)
            }
            // This match ignores letter case. An exact Create new store title is taken by the
            // earlier branch, so this one only sees the same words in different letter case.
            title.equals(getString(R.string.createnewstore), true) -> {
                mBinding.toolbar.back.visibility = View.VISIBLE
                mBinding.toolbar.drawerToggle.visibility = View.GONE
                loadFragment(
                    Mystores(
                        this, this, handlenoticount, this, this
                    )
                )
                mBinding.toolbar.title.text = getString(R.string.my_stores)
            }
            // Edit store, in any letter case, returns to My stores with the back button shown.
            title.equals(getString(R.string.editstore), true) -> {
                mBinding.toolbar.back.visibility = View.VISIBLE
                mBinding.toolbar.drawerToggle.visibility = View.GONE
                loadFragment(
                    Mystores(
                        this, this, handlenoticount, this, this
                    )
                )
                mBinding.toolbar.title.text = getString(R.string.my_stores)
            }
            // Verify profile returns to Edit profile. The title set is editprofile, which is also
            // what manageprofile("editprofile") shows.
            title == getString(R.string.verifyprofile) -> {
                mBinding.toolbar.back.visibility = View.VISIBLE
                mBinding.toolbar.drawerToggle.visibility = View.GONE
                mBinding.toolbar.title.text = getString(R.string.editprofile)
                loadFragment(Editprofile_fragment(this, handlenoticount, this))
            }
            else -> {
                // Any other title, such as a top-level menu screen, goes to the default back
                // handling. loadFragment adds no back-stack entries, so this leaves the activity.
                super.onBackPressed()
            }
        }
    }

    /**
     * Opens Add product and highlights its menu row. The chosen row gets graident_toolbar with
     * white text and icon, and the five other rows get whitebg with txt_color. selorders,
     * selinventory, selsales, seldriver and selaccount follow the same pattern for their own rows.
     */
    private fun addproductrequest() {
        mBinding.toolbar.back.visibility = View.GONE
        mBinding.toolbar.drawerToggle.visibility = View.VISIBLE
        loadFragment(AddProductFragment(this, handlenoticount))
        mBinding.toolbar.title.text = getString(R.string.add_product)
        mBinding.sidemenu.liveorder.setBackgroundResource(R.drawable.whitebg)
        mBinding.sidemenu.liveordertext.setTextColor(resources.getColor(R.color.txt_color))
        mBinding.sidemenu.liveordericon.setColorFilter(resources.getColor(R.color.txt_color))

        mBinding.sidemenu.addProductRequest.setBackgroundResource(R.drawable.graident_toolbar)
        mBinding.sidemenu.addProductRequesttext.setTextColor(resources.getColor(R.color.white))
        mBinding.sidemenu.addProductRequesticon.setColorFilter(resources.getColor(R.color.white))

        mBinding.sidemenu.inventory.setBackgroundResource(R.drawable.whitebg)
        mBinding.sidemenu.inventorytext.setTextColor(resources.getColor(R.color.txt_color))
        mBinding.sidemenu.inventoryicon.setColorFilter(resources.getColor(R.color.txt_color))

        mBinding.sidemenu.sales.setBackgroundResource(R.drawable.whitebg)
        mBinding.sidemenu.salestext.setTextColor(resources.getColor(R.color.txt_color))
        mBinding.sidemenu.salesicon.setColorFilter(resources.getColor(R.color.txt_color))

        mBinding.sidemenu.driver.setBackgroundResource(R.drawable.whitebg)
        mBinding.sidemenu.drivertext.setTextColor(resources.getColor(R.color.txt_color))
        mBinding.sidemenu.drivericon.setColorFilter(resources.getColor(R.color.txt_color))

        mBinding.sidemenu.account.setBackgroundResource(R.drawable.whitebg)
        mBinding.sidemenu.accounttext.setTextColor(resources.getColor(R.color.txt_color))
        mBinding.sidemenu.accounticon.setColorFilter(resources.getColor(R.color.txt_color))
    }

    //.......................setview profile................................
    private fun setviewprofile() {
        // The profile view has no menu row, so all six rows are reset and none is highlighted.
        mBinding.toolbar.back.visibility = View.GONE
        mBinding.toolbar.drawerToggle.visibility = View.VISIBLE
        loadFragment(Viewprofile(this, this, "viewprofile", handlenoticount))
        mBinding.toolbar.title.text = getString(R.string.profile)
        mBinding.sidemenu.liveorder.setBackgroundResource(R.drawable.whitebg)
        mBinding.sidemenu.liveordertext.setTextColor(resources.getColor(R.color.txt_color))
        mBinding.sidemenu.liveordericon.setColorFilter(resources.getColor(R.color.txt_color))

        mBinding.sidemenu.inventory.setBackgroundResource(R.drawable.whitebg)
        mBinding.sidemenu.inventorytext.setTextColor(resources.getColor(R.color.txt_color))
        mBinding.sidemenu.inventoryicon.setColorFilter(resources.getColor(R.color.txt_color))

        mBinding.sidemenu.sales.setBackgroundResource(R.drawable.whitebg)
        mBinding.sidemenu.salestext.setTextColor(resources.getColor(R.color.txt_color))
        mBinding.sidemenu.salesicon.setColorFilter(resources.getColor(R.color.txt_color))

        mBinding.sidemenu.driver.setBackgroundResource(R.drawable.whitebg)
        mBinding.sidemenu.drivertext.setTextColor(resources.getColor(R.color.txt_color))
        mBinding.sidemenu.drivericon.setColorFilter(resources.getColor(R.color.txt_color))

        mBinding.sidemenu.account.setBackgroundResource(R.drawable.whitebg)
        mBinding.sidemenu.accounttext.setTextColor(resources.getColor(R.color.txt_color))
        mBinding.sidemenu.accounticon.setColorFilter(resources.getColor(R.color.txt_color))

        mBinding.sidemenu.addProductRequest.setBackgroundResource(R.drawable.whitebg)
        mBinding.sidemenu.addProductRequesttext.setTextColor(resources.getColor(R.color.txt_color))
        mBinding.sidemenu.addProductRequesticon.setColorFilter(resources.getColor(R.color.txt_color))
    }

    //.........................set notification..............................
    private fun selnotifications() {
        // Notifications is reached from the toolbar bell and has no menu row, so all six rows are
        // reset.
        mBinding.toolbar.back.visibility = View.GONE
        mBinding.toolbar.drawerToggle.visibility = View.VISIBLE
        loadFragment(NotificationsFragment(this, handlenoticount))
        mBinding.toolbar.title.text = getString(R.string.noti)
        mBinding.sidemenu.liveorder.setBackgroundResource(R.drawable.whitebg)
        mBinding.sidemenu.liveordertext.setTextColor(resources.getColor(R.color.txt_color))
        mBinding.sidemenu.liveordericon.setColorFilter(resources.getColor(R.color.txt_color))

        mBinding.sidemenu.inventory.setBackgroundResource(R.drawable.whitebg)
        mBinding.sidemenu.inventorytext.setTextColor(resources.getColor(R.color.txt_color))
        mBinding.sidemenu.inventoryicon.setColorFilter(resources.getColor(R.color.txt_color))

        mBinding.sidemenu.sales.setBackgroundResource(R.drawable.whitebg)
        mBinding.sidemenu.salestext.setTextColor(resources.getColor(R.color.txt_color))
        mBinding.sidemenu.salesicon.setColorFilter(resources.getColor(R.color.txt_color))

        mBinding.sidemenu.driver.setBackgroundResource(R.drawable.whitebg)
        mBinding.sidemenu.drivertext.setTextColor(resources.getColor(R.color.txt_color))
        mBinding.sidemenu.drivericon.setColorFilter(resources.getColor(R.color.txt_color))

        mBinding.sidemenu.account.setBackgroundResource(R.drawable.whitebg)
        mBinding.sidemenu.accounttext.setTextColor(resources.getColor(R.color.txt_color))
        mBinding.sidemenu.accounticon.setColorFilter(resources.getColor(R.color.txt_color))

        mBinding.sidemenu.addProductRequest.setBackgroundResource(R.drawable.whitebg)
        mBinding.sidemenu.addProductRequesttext.setTextColor(resources.getColor(R.color.txt_color))
        mBinding.sidemenu.addProductRequesticon.setColorFilter(resources.getColor(R.color.txt_color))
    }

    //.......................set livororders......................
    private fun selorders() {
        // Opens Live orders and highlights the liveorder row.
        mBinding.toolbar.back.visibility = View.GONE
        mBinding.toolbar.drawerToggle.visibility = View.VISIBLE
        loadFragment(LiveOrders(this, handlenoticount, this, this))
        mBinding.toolbar.title.text = getString(R.string.live_orders)
        mBinding.sidemenu.liveorder.setBackgroundResource(R.drawable.graident_toolbar)
        mBinding.sidemenu.liveordertext.setTextColor(resources.getColor(R.color.white))
        mBinding.sidemenu.liveordericon.setColorFilter(resources.getColor(R.color.white))

        mBinding.sidemenu.inventory.setBackgroundResource(R.drawable.whitebg)
        mBinding.sidemenu.inventorytext.setTextColor(resources.getColor(R.color.txt_color))
        mBinding.sidemenu.inventoryicon.setColorFilter(resources.getColor(R.color.txt_color))

        mBinding.sidemenu.sales.setBackgroundResource(R.drawable.whitebg)
        mBinding.sidemenu.salestext.setTextColor(resources.getColor(R.color.txt_color))
        mBinding.sidemenu.salesicon.setColorFilter(resources.getColor(R.color.txt_color))

        mBinding.sidemenu.driver.setBackgroundResource(R.drawable.whitebg)
        mBinding.sidemenu.drivertext.setTextColor(resources.getColor(R.color.txt_color))
        mBinding.sidemenu.drivericon.setColorFilter(resources.getColor(R.color.txt_color))

        mBinding.sidemenu.account.setBackgroundResource(R.drawable.whitebg)
        mBinding.sidemenu.accounttext.setTextColor(resources.getColor(R.color.txt_color))
        mBinding.sidemenu.accounticon.setColorFilter(resources.getColor(R.color.txt_color))

        mBinding.sidemenu.addProductRequest.setBackgroundResource(R.drawable.whitebg)
        mBinding.sidemenu.addProductRequesttext.setTextColor(resources.getColor(R.color.txt_color))
        mBinding.sidemenu.addProductRequesticon.setColorFilter(resources.getColor(R.color.txt_color))
    }

    //.......................set inventory............................................
    private fun selinventory() {
        // While this screen is shown, a stored inventory_list value other than "0" makes menu
        // taps, the store chooser and the store switch prompt before leaving.
        mBinding.toolbar.back.visibility = View.GONE
        mBinding.toolbar.drawerToggle.visibility = View.VISIBLE
        loadFragment(Inventory_fragment(this, this, handlenoticount))
        mBinding.toolbar.title.text = getString(R.string.inventory)
        mBinding.sidemenu.liveorder.setBackgroundResource(R.drawable.whitebg)
        mBinding.sidemenu.liveordertext.setTextColor(resources.getColor(R.color.txt_color))
        mBinding.sidemenu.liveordericon.setColorFilter(resources.getColor(R.color.txt_color))

        mBinding.sidemenu.inventory.setBackgroundResource(R.drawable.graident_toolbar)
        mBinding.sidemenu.inventorytext.setTextColor(resources.getColor(R.color.white))
        mBinding.sidemenu.inventoryicon.setColorFilter(resources.getColor(R.color.white))

        mBinding.sidemenu.sales.setBackgroundResource(R.drawable.whitebg)
        mBinding.sidemenu.salestext.setTextColor(resources.getColor(R.color.txt_color))
        mBinding.sidemenu.salesicon.setColorFilter(resources.getColor(R.color.txt_color))

        mBinding.sidemenu.driver.setBackgroundResource(R.drawable.whitebg)
        mBinding.sidemenu.drivertext.setTextColor(resources.getColor(R.color.txt_color))
        mBinding.sidemenu.drivericon.setColorFilter(resources.getColor(R.color.txt_color))

        mBinding.sidemenu.account.setBackgroundResource(R.drawable.whitebg)
        mBinding.sidemenu.accounttext.setTextColor(resources.getColor(R.color.txt_color))
        mBinding.sidemenu.accounticon.setColorFilter(resources.getColor(R.color.txt_color))

        mBinding.sidemenu.addProductRequest.setBackgroundResource(R.drawable.whitebg)
        mBinding.sidemenu.addProductRequesttext.setTextColor(resources.getColor(R.color.txt_color))
        mBinding.sidemenu.addProductRequesticon.setColorFilter(resources.getColor(R.color.txt_color))
    }

    //.........................................setnsales................................
    private fun selsales() {
        // Sales is the start screen when onCreate receives no notification type.
        mBinding.toolbar.back.visibility = View.GONE
        mBinding.toolbar.drawerToggle.visibility = View.VISIBLE
        loadFragment(Salesfragment(this, this, this, handlenoticount))
        mBinding.toolbar.title.text = getString(R.string.sales)
        mBinding.sidemenu.liveorder.setBackgroundResource(R.drawable.whitebg)
        mBinding.sidemenu.liveordertext.setTextColor(resources.getColor(R.color.txt_color))
        mBinding.sidemenu.liveordericon.setColorFilter(resources.getColor(R.color.txt_color))

        mBinding.sidemenu.inventory.setBackgroundResource(R.drawable.whitebg)
        mBinding.sidemenu.inventorytext.setTextColor(resources.getColor(R.color.txt_color))
        mBinding.sidemenu.inventoryicon.setColorFilter(resources.getColor(R.color.txt_color))

        mBinding.sidemenu.sales.setBackgroundResource(R.drawable.graident_toolbar)
        mBinding.sidemenu.salestext.setTextColor(resources.getColor(R.color.white))
        mBinding.sidemenu.salesicon.setColorFilter(resources.getColor(R.color.white))

        mBinding.sidemenu.driver.setBackgroundResource(R.drawable.whitebg)
        mBinding.sidemenu.drivertext.setTextColor(resources.getColor(R.color.txt_color))
        mBinding.sidemenu.drivericon.setColorFilter(resources.getColor(R.color.txt_color))

        mBinding.sidemenu.account.setBackgroundResource(R.drawable.whitebg)
        mBinding.sidemenu.accounttext.setTextColor(resources.getColor(R.color.txt_color))
        mBinding.sidemenu.accounticon.setColorFilter(resources.getColor(R.color.txt_color))

        mBinding.sidemenu.addProductRequest.setBackgroundResource(R.drawable.whitebg)
        mBinding.sidemenu.addProductRequesttext.setTextColor(resources.getColor(R.color.txt_color))
        mBinding.sidemenu.addProductRequesticon.setColorFilter(resources.getColor(R.color.txt_color))
    }

    //.......................set driver.........................................
    private fun seldriver() {
        // The Drivers title is the drivers string, which getDefaultStore matches to reload this
        // screen.
        mBinding.toolbar.back.visibility = View.GONE
        mBinding.toolbar.drawerToggle.visibility = View.VISIBLE
        loadFragment(Driverfragment(this, handlenoticount, this))
        mBinding.toolbar.title.text = getString(R.string.drivers)
        mBinding.sidemenu.liveorder.setBackgroundResource(R.drawable.whitebg)
        mBinding.sidemenu.liveordertext.setTextColor(resources.getColor(R.color.txt_color))
        mBinding.sidemenu.liveordericon.setColorFilter(resources.getColor(R.color.txt_color))

        mBinding.sidemenu.inventory.setBackgroundResource(R.drawable.whitebg)
        mBinding.sidemenu.inventorytext.setTextColor(resources.getColor(R.color.txt_color))
        mBinding.sidemenu.inventoryicon.setColorFilter(resources.getColor(R.color.txt_color))

        mBinding.sidemenu.sales.setBackgroundResource(R.drawable.whitebg)
        mBinding.sidemenu.salestext.setTextColor(resources.getColor(R.color.txt_color))
        mBinding.sidemenu.salesicon.setColorFilter(resources.getColor(R.color.txt_color))

        mBinding.sidemenu.driver.setBackgroundResource(R.drawable.graident_toolbar)
        mBinding.sidemenu.drivertext.setTextColor(resources.getColor(R.color.white))
        mBinding.sidemenu.drivericon.setColorFilter(resources.getColor(R.color.white))

        mBinding.sidemenu.account.setBackgroundResource(R.drawable.whitebg)
        mBinding.sidemenu.accounttext.setTextColor(resources.getColor(R.color.txt_color))
        mBinding.sidemenu.accounticon.setColorFilter(resources.getColor(R.color.txt_color))

        mBinding.sidemenu.addProductRequest.setBackgroundResource(R.drawable.whitebg)
        mBinding.sidemenu.addProductRequesttext.setTextColor(resources.getColor(R.color.txt_color))
        mBinding.sidemenu.addProductRequesticon.setColorFilter(resources.getColor(R.color.txt_color))
    }

    //...................set selaccount............................
    private fun selaccount() {
        // All six of Account_fragment's arguments are this activity. Its sub-screens come back
        // here through redirecttoprevfragment.
        mBinding.toolbar.back.visibility = View.GONE
        mBinding.toolbar.drawerToggle.visibility = View.VISIBLE
        loadFragment(
            Account_fragment(
                this,
                this,
                handlenoticount, this, this, this
            )
        )
        mBinding.toolbar.title.text = getString(R.string.account)
        mBinding.sidemenu.liveorder.setBackgroundResource(R.drawable.whitebg)
        mBinding.sidemenu.liveordertext.setTextColor(resources.getColor(R.color.txt_color))
        mBinding.sidemenu.liveordericon.setColorFilter(resources.getColor(R.color.txt_color))

        mBinding.sidemenu.inventory.setBackgroundResource(R.drawable.whitebg)
        mBinding.sidemenu.inventorytext.setTextColor(resources.getColor(R.color.txt_color))
        mBinding.sidemenu.inventoryicon.setColorFilter(resources.getColor(R.color.txt_color))

        mBinding.sidemenu.sales.setBackgroundResource(R.drawable.whitebg)
        mBinding.sidemenu.salestext.setTextColor(resources.getColor(R.color.txt_color))
        mBinding.sidemenu.salesicon.setColorFilter(resources.getColor(R.color.txt_color))

        mBinding.sidemenu.driver.setBackgroundResource(R.drawable.whitebg)
        mBinding.sidemenu.drivertext.setTextColor(resources.getColor(R.color.txt_color))
        mBinding.sidemenu.drivericon.setColorFilter(resources.getColor(R.color.txt_color))

        mBinding.sidemenu.account.setBackgroundResource(R.drawable.graident_toolbar)
        mBinding.sidemenu.accounttext.setTextColor(resources.getColor(R.color.white))
        mBinding.sidemenu.accounticon.setColorFilter(resources.getColor(R.color.white))

        mBinding.sidemenu.addProductRequest.setBackgroundResource(R.drawable.whitebg)
        mBinding.sidemenu.addProductRequesttext.setTextColor(resources.getColor(R.color.txt_color))
        mBinding.sidemenu.addProductRequesticon.setColorFilter(resources.getColor(R.color.txt_color))
    }

    //...........................managaallprofile.........................
    override fun manageprofile(fragmentname: String) {

        // Switches screens on a key string sent by a hosted screen. Edit profile, all transactions
        // and custom inventory show the back button; the others show the drawer toggle. Any
        // unmatched string is treated as an image source for the toolbar avatar, with ic_profile
        // while it loads.
        if (fragmentname == "editprofile") {
            mBinding.toolbar.back.visibility = View.VISIBLE
            mBinding.toolbar.drawerToggle.visibility = View.GONE
            mBinding.toolbar.title.text = getString(R.string.editprofile)
            loadFragment(Editprofile_fragment(this, handlenoticount, this))
        } else if (fragmentname == "Viewtransection") {
            mBinding.toolbar.back.visibility = View.GONE
            mBinding.toolbar.drawerToggle.visibility = View.VISIBLE
            mBinding.toolbar.title.text = getString(R.string.view_transactions)
            loadFragment(Viewtransectionfragment(this, this, handlenoticount))
        } else if (fragmentname == "viewprofile") {
            setviewprofile()
        } else if (fragmentname == "Salesfragment") {
            mBinding.toolbar.back.visibility = View.GONE
            mBinding.toolbar.drawerToggle.visibility = View.VISIBLE
            mBinding.toolbar.title.text = getString(R.string.sales)
            loadFragment(Salesfragment(this, this, this, handlenoticount))
        } else if (fragmentname == "alltransections") {
            mBinding.toolbar.back.visibility = View.VISIBLE
            mBinding.toolbar.drawerToggle.visibility = View.GONE
            mBinding.toolbar.title.text = getString(R.string.all_transections)
            loadFragment(Viewtransectionfragment(this, this, handlenoticount))
        } else if (fragmentname == "Addcustomelist") {
            mBinding.toolbar.back.visibility = View.VISIBLE
            mBinding.toolbar.drawerToggle.visibility = View.GONE
            mBinding.toolbar.title.text = getString(R.string.custominventory)
            loadFragment(AddCustomInventory(this, this, handlenoticount))
        } else if (fragmentname == "Inventory") {
            mBinding.toolbar.back.visibility = View.GONE
            mBinding.toolbar.drawerToggle.visibility = View.VISIBLE
            mBinding.toolbar.title.text = getString(R.string.inventory)
            loadFragment(Inventory_fragment(this, this, handlenoticount))
        } else {
            Glide.with(this).load(fragmentname).placeholder(R.drawable.ic_profile)
                .into(mBinding.toolbar.ivProfile)
        }
    }

    /**
     * Lets a screen set its own title and choose the back button (true) or the drawer toggle
     * (false). That title then becomes the key that redirecttoprevfragment and getDefaultStore
     * match.
     */
    override fun managebackbtn(showbackbtn: Boolean, title: String) {
        mBinding.toolbar.title.text = title
        if (showbackbtn) {
            mBinding.toolbar.back.visibility = View.VISIBLE
            mBinding.toolbar.drawerToggle.visibility = View.GONE
        } else {
            mBinding.toolbar.back.visibility = View.GONE
            mBinding.toolbar.drawerToggle.visibility = View.VISIBLE
        }
    }

    //...................change store status webservices............................
    private fun changeStoreSatus_webservices(status: Int) {
        // Sends the store's on/off state: status 1 when the box is checked and 2 when it is
        // unchecked. The id is the stored store_id, or 0 when none is stored, and toInt throws on
        // a non-numeric id. The reply only produces messages and may reload My stores.
        Log.e("TAG", "changeStoreSatus_webservices: " + status)
        var store_id: Int = 0
        if (!SharedPreferenceHelper.get(MyConstant.store_id).toString().isNullOrEmpty()) {
            store_id = SharedPreferenceHelper.get(MyConstant.store_id).toInt()
        }
        Services.storeOnOff(
            this,
            MyConstant.bearer + SharedPreferenceHelper.get(MyConstant.token),
            0,
            store_id,
            status,
            object : GetResponseCallback {
                override fun onResponse(response: Any?) {
                    Log.e("TAG", "onResponse: " + Gson().toJson(response))
                    response?.let {
                        if (it is StoreStatusModel) {
                            if (it.status == true) {
                                // A warning still counts as success. Its message shows in an error
                                // dialog and the flow goes on.
                                if (it.data?.isWarning == true) {
                                    CheckValidations.showerror(
                                        this@MainActivity,
                                        it.message.toString(),
                                        resources.getString(R.string.error)
                                    )
                                }
                                // On My stores, that screen is built again after the change, with
                                // the drawer toggle in place of back.
                                if (mBinding.toolbar.title.text.toString() == getString(R.string.my_stores)) {
                                    mBinding.toolbar.back.visibility = View.GONE
                                    mBinding.toolbar.drawerToggle.visibility = View.VISIBLE
                                    mBinding.toolbar.title.text = getString(R.string.my_stores)
                                    loadFragment(
                                        Mystores(
                                            this@MainActivity,
                                            this@MainActivity,
                                            handlenoticount, this@MainActivity, this@MainActivity
                                        )
                                    )
                                }
                            } else {
                                CheckValidations.showerror(
                                    this@MainActivity,
                                    it.message.toString(),
                                    resources.getString(R.string.error)
                                )
                            }
                        } else {
                            // A response of any other type, or no response at all, shows the
                            // generic network error.
                            CheckValidations.showerror(
                                this@MainActivity,
                                resources.getString(R.string.networkerror),
                                resources.getString(R.string.error)
                            )
                        }
                    } ?: kotlin.run {
                        CheckValidations.showerror(
                            this@MainActivity,
                            resources.getString(R.string.networkerror),
                            resources.getString(R.string.error)
                        )
                    }
                }

            })
    }

    /**
     * Runs for taps and for code that changes the box. On Inventory with a flag other than empty
     * or "0", it only raises the prompt with code 10. manageerror(3) later calls it again with the
     * box's state, by which time performAction has set the flag to "0". Otherwise, unless
     * updatestorestatus mutes the call, checked sends status 1 and unchecked sends status 2.
     */
    override fun onCheckedChanged(buttonView: CompoundButton?, checked: Boolean) {
        if (mBinding.toolbar.title.text == resources.getString(R.string.inventory)) {
            if (SharedPreferenceHelper.get(MyConstant.inventory_list)
                    .isNullOrEmpty()
            ) {
                if (updatestorestatus) {
                    // Switching on needs at least one active driver. With none, the warning shows
                    // and the box is unchecked. That re-enters this method with checked false
                    // while updatestorestatus is still true, so status 2 is sent.
                    if (checked) {
                        if (active_driver == 0) {
                            CheckValidations.showerror(
                                this,
                                resources.getString(R.string.no_driver_alert), ""
                            )
                            mBinding.toolbar.storechkbox.isChecked = false
                        } else {
                            changeStoreSatus_webservices(1)
                        }
                    } else {
                        changeStoreSatus_webservices(2)
                    }
                }
                // Resets the mute after every call, so a cleared updatestorestatus swallows
                // exactly one change.
                updatestorestatus = true
            } else {
                if (SharedPreferenceHelper.get(MyConstant.inventory_list) == "0") {
                    if (updatestorestatus) {
                        if (checked) {
                            if (active_driver == 0) {
                                CheckValidations.showerror(
                                    this,
                                    resources.getString(R.string.no_driver_alert), ""
                                )
                                mBinding.toolbar.storechkbox.isChecked = false
                            } else {
                                changeStoreSatus_webservices(1)
                            }
                        } else {
                            changeStoreSatus_webservices(2)
                        }
                    }
                    updatestorestatus = true
                } else {
                    // The box keeps its new state while the prompt is open. The status request
                    // goes out only from manageerror(3), after a discard or a confirmed save.
                    get_data(10, checked)
                }
            }
        } else {
            if (updatestorestatus) {
                if (checked) {
                    if (active_driver == 0) {
                        CheckValidations.showerror(
                            this,
                            resources.getString(R.string.no_driver_alert), ""
                        )
                        mBinding.toolbar.storechkbox.isChecked = false
                    } else {
                        changeStoreSatus_webservices(1)
                    }
                } else {
                    changeStoreSatus_webservices(2)
                }
            }
            updatestorestatus = true
        }


    }

    /**
     * Zero hides the badge. Any other value is shown as its text.
     */
    override fun getnoticount(count: Int) {
        if (count == 0) {
            mBinding.toolbar.noticount.visibility = View.GONE
        } else {
            mBinding.toolbar.noticount.text = count.toString()
            mBinding.toolbar.noticount.visibility = View.VISIBLE
        }
    }

    override fun handelcreatestore(
        storeid: Int, fragmentname: String, radius: String, time: String
    ) {
        // Opens the store form when fragmentname matches createnewstore or editstore. Both cases
        // build CreateNewstore with the same arguments, including radius, time and the current
        // driver count, and differ only in the title. Any other name only records storeid.
        createstoreId = storeid
        if (fragmentname == getString(R.string.createnewstore)) {
            mBinding.toolbar.back.visibility = View.VISIBLE
            mBinding.toolbar.drawerToggle.visibility = View.GONE
            mBinding.toolbar.title.text = getString(R.string.createnewstore)
            loadFragment(
                CreateNewstore(
                    this,
                    this,
                    handlenoticount, storeid, active_driver, this, this, radius, time
                )
            )
        } else if (fragmentname == getString(R.string.editstore)) {
            mBinding.toolbar.back.visibility = View.VISIBLE
            mBinding.toolbar.drawerToggle.visibility = View.GONE
            mBinding.toolbar.title.text = getString(R.string.editstore)
            loadFragment(
                CreateNewstore(
                    this,
                    this,
                    handlenoticount, storeid, active_driver, this, this, radius, time
                )
            )
        }

    }

    /**
     * The action codes are 2 for the Account screen, 3 to carry on after the Inventory edits are
     * saved (the code productavailablity_webservice passes) or discarded, 100 for the verify
     * dialog and 200 to refresh the store header and then show My stores. Other codes do nothing.
     */
    override fun manageerror(actionstatus: Int) {
        when (actionstatus) {
            2 -> {
                mBinding.toolbar.title.text = getString(R.string.account)
                loadFragment(
                    Account_fragment(
                        this,
                        this,
                        handlenoticount, this, this, this
                    )
                )
            }
            3 -> {
                // The Inventory edits are saved or discarded: the menu item that raised the prompt
                // (screentype, get_data's code) opens its screen. Inventory, the store chooser and
                // the store switch stay on a fresh Inventory screen, the chooser opens and the
                // switch's new state is sent.
                when (screentype) {
                    1 -> selorders()
                    3 -> selsales()
                    4 -> seldriver()
                    5 -> selaccount()
                    6 -> selnotifications()
                    7 -> setviewprofile()
                    8 -> addproductrequest()
                    else -> {
                        mBinding.toolbar.back.visibility = View.GONE
                        mBinding.toolbar.drawerToggle.visibility = View.VISIBLE
                        loadFragment(Inventory_fragment(this, this, handlenoticount))
                        mBinding.toolbar.title.text = getString(R.string.inventory)
                        if (screentype == 9) ChooseStore_Dialog(this, this).showdialog(mBinding.toolbar.title.text.toString())
                        if (screentype == 10) onCheckedChanged(mBinding.toolbar.storechkbox, mBinding.toolbar.storechkbox.isChecked)
                    }
                }
            }
            // Requires getUpdateStoreDetails to have stored a bundle first, otherwise the !!
            // throws.
            100 -> {
                InfoVerifyDialog(this, this, bundle!!).showdialog()
            }
            200 -> {

                // Rebuilds the header from the preferences. The suffix needs a stored store name,
                // but active_drivers is converted with toInt whether or not a name is stored, so
                // it must hold an integer.
                if (!SharedPreferenceHelper.get(MyConstant.store_address).isEmpty()) {
                    if (SharedPreferenceHelper.get(MyConstant.active_drivers).toInt() == 0) {
                        driver_str = " (" + getString(R.string.no_drivers) + ")"
                    } else if (SharedPreferenceHelper.get(MyConstant.active_drivers).toInt() == 1) {
                        driver_str =
                            " (" + SharedPreferenceHelper.get(MyConstant.active_drivers) + " " + getString(
                                R.string.driver
                            ) + ")"
                    } else if (SharedPreferenceHelper.get(MyConstant.active_drivers).toInt() > 1) {
                        driver_str =
                            " (" + SharedPreferenceHelper.get(MyConstant.active_drivers) + " " + getString(
                                R.string.drivers
                            ) + ")"
                    }
                }
                active_driver = SharedPreferenceHelper.get(MyConstant.active_drivers).toInt()
                mBinding.toolbar.tvStoreAddress.text =
                    SharedPreferenceHelper.get(MyConstant.store_address) + driver_str
                // Sets the My stores title before the swap, then shows a new My stores screen.
                mBinding.toolbar.title.text = getString(R.string.my_stores)
                loadFragment(
                    Mystores(
                        this, this, handlenoticount, this, this
                    )
                )
            }
        }
    }

    override fun getDefaultStore(
        store_address: String,
        store_id: Int,
        storestatus: Int,
        fargmenttitle: String,
        active_drivers: Int
    ) {
        // Applies the chosen store. It saves the id, name and driver count, rebuilds the header,
        // then sets the box from storestatus: 1 checks it, 2 unchecks it and other values leave
        // it. updatestorestatus is not cleared here, so a change of state goes through
        // onCheckedChanged and sends the status as a tap would.
        SharedPreferenceHelper.save(MyConstant.store_id, store_id)
        SharedPreferenceHelper.save(MyConstant.store_address, store_address)
        SharedPreferenceHelper.save(MyConstant.active_drivers, active_drivers)

        if (active_drivers == 0) {
            driver_str = " (" + getString(R.string.no_drivers) + ")"
        } else if (active_drivers == 1) {
            driver_str = " (" + active_drivers + " " + getString(R.string.driver) + ")"
        } else if (active_drivers > 1) {
            driver_str = " (" + active_drivers + " " + getString(R.string.drivers) + ")"
        }
        active_driver = active_drivers
        mBinding.toolbar.tvStoreAddress.text =
            SharedPreferenceHelper.get(MyConstant.store_address) + driver_str
        when (storestatus) {
            1 -> {
                mBinding.toolbar.storechkbox.isChecked = true
            }
            2 -> {
                mBinding.toolbar.storechkbox.isChecked = false
            }
        }
        Log.e("TAG", "getDefaultStore: " + fargmenttitle + "--" + storestatus)
        // Reloads the screen whose title is fargmenttitle, so the open screen is built again with
        // the new store id stored. An unmatched title changes only the header and the box.
        if (fargmenttitle == getString(R.string.sales)) {
            mBinding.toolbar.back.visibility = View.GONE
            mBinding.toolbar.drawerToggle.visibility = View.VISIBLE
            loadFragment(Salesfragment(this, this, this, handlenoticount))
            mBinding.toolbar.title.text = getString(R.string.sales)
        } else if (fargmenttitle == getString(R.string.live_orders)) {
            mBinding.toolbar.back.visibility = View.GONE
            mBinding.toolbar.drawerToggle.visibility = View.VISIBLE
            loadFragment(LiveOrders(this, handlenoticount, this, this))
            mBinding.toolbar.title.text = getString(R.string.live_orders)
        } else if (fargmenttitle == getString(R.string.inventory)) {
            mBinding.toolbar.back.visibility = View.GONE
            mBinding.toolbar.drawerToggle.visibility = View.VISIBLE
            loadFragment(Inventory_fragment(this, this, handlenoticount))
            mBinding.toolbar.title.text = getString(R.string.inventory)
        } else if (fargmenttitle == getString(R.string.drivers)) {
            mBinding.toolbar.back.visibility = View.GONE
            mBinding.toolbar.drawerToggle.visibility = View.VISIBLE
            loadFragment(Driverfragment(this, handlenoticount, this))
            mBinding.toolbar.title.text = getString(R.string.drivers)
        } else if (fargmenttitle == getString(R.string.account)) {
            mBinding.toolbar.back.visibility = View.GONE
            mBinding.toolbar.drawerToggle.visibility = View.VISIBLE
            loadFragment(
                Account_fragment(
                    this, this, handlenoticount, this, this, this
                )
            )
            mBinding.toolbar.title.text = getString(R.string.account)
        } else if (fargmenttitle == getString(R.string.add_product)) {
            mBinding.toolbar.back.visibility = View.GONE
            mBinding.toolbar.drawerToggle.visibility = View.VISIBLE
            loadFragment(AddProductFragment(this, handlenoticount))
            mBinding.toolbar.title.text = getString(R.string.add_product)
        } else if (fargmenttitle == getString(R.string.all_transections)) {
            mBinding.toolbar.back.visibility = View.VISIBLE
            mBinding.toolbar.drawerToggle.visibility = View.GONE
            mBinding.toolbar.title.text = getString(R.string.all_transections)
            loadFragment(Viewtransectionfragment(this, this, handlenoticount))
        } else if (fargmenttitle == getString(R.string.custominventory)) {
            mBinding.toolbar.back.visibility = View.VISIBLE
            mBinding.toolbar.drawerToggle.visibility = View.GONE
            mBinding.toolbar.title.text = getString(R.string.custominventory)
            loadFragment(AddCustomInventory(this, this, handlenoticount))
        } else if (fargmenttitle == getString(R.string.my_stores)) {
            mBinding.toolbar.back.visibility = View.GONE
            mBinding.toolbar.drawerToggle.visibility = View.VISIBLE
            mBinding.toolbar.title.text = getString(R.string.my_stores)
            loadFragment(
                Mystores(
                    this, this, handlenoticount, this, this
                )
            )
        } else if (fargmenttitle == getString(R.string.createnewstore)) {
            // Create new store and Edit store only restore the toolbar. The form itself is not
            // rebuilt.
            mBinding.toolbar.back.visibility = View.VISIBLE
            mBinding.toolbar.drawerToggle.visibility = View.GONE
            mBinding.toolbar.title.text = getString(R.string.createnewstore)
        } else if (fargmenttitle == getString(R.string.editstore)) {
            mBinding.toolbar.back.visibility = View.VISIBLE
            mBinding.toolbar.drawerToggle.visibility = View.GONE
            mBinding.toolbar.title.text = getString(R.string.editstore)
        } else if (fargmenttitle == getString(R.string.customer_complaints)) {
            // Customer complaints, Reviews and Notification settings reload their screen but leave
            // the title unchanged.
            mBinding.toolbar.back.visibility = View.GONE
            mBinding.toolbar.drawerToggle.visibility = View.VISIBLE
            loadFragment(CustomerComplaints(this))
        } else if (fargmenttitle == getString(R.string.reviews)) {
            mBinding.toolbar.back.visibility = View.GONE
            mBinding.toolbar.drawerToggle.visibility = View.VISIBLE
            loadFragment(Reviewproducts_fragment())
        } else if (fargmenttitle == getString(R.string.notification_settings)) {
            mBinding.toolbar.back.visibility = View.GONE
            mBinding.toolbar.drawerToggle.visibility = View.VISIBLE
            loadFragment(NotificationSettings())
        } else if (fargmenttitle == getString(R.string.noti)) {
            mBinding.toolbar.back.visibility = View.GONE
            mBinding.toolbar.drawerToggle.visibility = View.VISIBLE
            loadFragment(NotificationsFragment(this, handlenoticount))
            mBinding.toolbar.title.text = getString(R.string.noti)
        } else if (fargmenttitle == getString(R.string.profile)) {
            mBinding.toolbar.back.visibility = View.GONE
            mBinding.toolbar.drawerToggle.visibility = View.VISIBLE
            loadFragment(Viewprofile(this, this, "viewprofile", handlenoticount))
            mBinding.toolbar.title.text = getString(R.string.profile)
        } else if (fargmenttitle == getString(R.string.verifyprofile)) {
            // Verify profile reopens Edit profile under the editprofile title.
            mBinding.toolbar.back.visibility = View.VISIBLE
            mBinding.toolbar.drawerToggle.visibility = View.GONE
            mBinding.toolbar.title.text = getString(R.string.editprofile)
            loadFragment(Editprofile_fragment(this, handlenoticount, this))
        }
    }

    override fun updateStatus(actionstatus: Int) {
        Log.e("TAG", "updateStatus: " + actionstatus)
        // Handles status requests from hosted screens. Codes 1 and 2 send on or off and then set
        // the box, and that setter also runs onCheckedChanged when the state changes. Code 3
        // re-reads the default store from the server. Other codes do nothing.
        when (actionstatus) {
            1 -> {
                changeStoreSatus_webservices(1)
                mBinding.toolbar.storechkbox.isChecked = true
            }
            2 -> {
                changeStoreSatus_webservices(2)
                mBinding.toolbar.storechkbox.isChecked = false
            }
            3 -> getStoreList_webservice()

        }
    }

    //............................getstores list webservices.................................
    private fun getStoreList_webservice() {
        // Fetches the store list and applies the store marked default to the preferences, header
        // and box. It is called from onCreate when no store_id is stored, and from
        // updateStatus(3).
        Log.e(
            "TAG",
            "getStoreList_webservice: "
        )
        Services.getStoreList(
            this,
            MyConstant.bearer + SharedPreferenceHelper.get(MyConstant.token), false,
            object : GetResponseCallback {
                override fun onResponse(response: Any?) {
                    Log.e("TAG", "onResponsive: " + Gson().toJson(response))
                    response?.let {
                        if (it is StoreListModel) {
                            if (it.status == true) {
                                // Only stores whose isDefault equals 1 are applied. If several are
                                // marked, each overwrites the preferences in turn and the last one
                                // wins. An empty list changes nothing. A null storeList throws at
                                // the !! below.
                                var storeList = ArrayList<StoreListModel.Data.Store>()
                                var list = it.data?.storeList!!
                                if (list.size > 0) {
                                    storeList.addAll(list)
                                    for (i in 0..storeList.size - 1) {
                                        if (storeList[i].isDefault != null && storeList[i].isDefault == 1) {
                                            Log.e("TAG", "onResponsive: " + 5)
                                            SharedPreferenceHelper.save(
                                                MyConstant.store_id,
                                                storeList[i].id!!.toString()
                                            )
                                            SharedPreferenceHelper.save(
                                                MyConstant.store_address,
                                                storeList[i].storeName
                                            )
                                            // The default store must carry active_drivers and
                                            // status, otherwise the !! throws before the header is
                                            // updated.
                                            val activeDrivers = storeList[i].active_drivers!!
                                            val storestatus = storeList[i].status!!
                                            SharedPreferenceHelper.save(
                                                MyConstant.active_drivers,
                                                activeDrivers
                                            )
                                            if (activeDrivers == 0) {
                                                driver_str =
                                                    " (" + getString(R.string.no_drivers) + ")"
                                            } else if (activeDrivers == 1) {
                                                driver_str =
                                                    " (" + activeDrivers + " " + getString(
                                                        R.string.driver
                                                    ) + ")"
                                            } else if (activeDrivers > 1) {
                                                driver_str =
                                                    " (" + activeDrivers + " " + getString(
                                                        R.string.drivers
                                                    ) + ")"
                                            }
                                            active_driver = activeDrivers
                                            mBinding.toolbar.tvStoreAddress.text =
                                                SharedPreferenceHelper.get(MyConstant.store_address) + driver_str
                                            // The box fires onCheckedChanged only when its
                                            // state changes; that change sends nothing.
                                            when (storestatus) {
                                                1 -> {
                                                    // Example: with the box unchecked and status 1, the
                                                    // mute becomes false. Checking the box fires the
                                                    // listener, which sends nothing and resets the mute.
                                                    // If the box is already checked, the mute stays true
                                                    // and no event fires.
                                                    updatestorestatus = mBinding.toolbar.storechkbox.isChecked
                                                    mBinding.toolbar.storechkbox.isChecked = true
                                                }
                                                2 -> {
                                                    updatestorestatus = !mBinding.toolbar.storechkbox.isChecked
                                                    mBinding.toolbar.storechkbox.isChecked = false
                                                }
                                            }
                                        }
                                    }

                                }
                            } else {
                                // A non-null session in a failed reply logs the user out two
                                // seconds later, through a Handler on the current thread's looper.
                                // The error message shows at once.
                                it.session?.let {
                                    var handler = Handler()
                                    handler.postDelayed({
                                        CheckValidations.logout(this@MainActivity)

                                    }, 2000)
                                }
                                CheckValidations.showerror(
                                    this@MainActivity, it.message.toString(),
                                    resources.getString(R.string.error)
                                )

                            }
                        } else {
                            CheckValidations.showerror(
                                this@MainActivity,
                                resources.getString(R.string.networkerror),
                                resources.getString(R.string.error)
                            )

                        }
                    } ?: kotlin.run {
                        CheckValidations.showerror(
                            this@MainActivity, resources.getString(R.string.networkerror),
                            resources.getString(R.string.error)
                        )
                    }
                }

            })
    }

    override fun updateorderview(selid: Int, posit: Int, status: Int) {
        Log.e("TAG", "updateorderview: " + selid)
        // Loads Managehalfordersfragment into the frame without changing the title or the toolbar
        // buttons, so back follows the previous screen's title.
        loadFragment(Managehalfordersfragment(this, handlenoticount, this))
    }

    override fun onBackPressed() {
        // The system back key follows the same title mapping as the toolbar back button, but
        // without its connection check.
        redirecttoprevfragment(mBinding.toolbar.title.text.toString())
    }

    override fun getUpdateStoreDetails(bundle_: Bundle) {
        // Keeps the store details for the verify dialog that manageerror(100) opens. Only the
        // store_no entry is logged.
        bundle = bundle_
        Log.e("TAG", "getEditProfileDetails: " + bundle_.getString(MyConstant.store_no))
    }

    //.........................show dialog......................................
    override fun performAction(clickType: Int, screenType: Int) {
        // screentype must be set before manageerror(3) runs, because manageerror(3) reads it to
        // pick the next screen.
        screentype = screenType
        // The flag becomes "0" before the upload, whatever the upload's outcome. The guard in
        // onClick and onCheckedChanged then stops prompting, and the store-switch step in
        // manageerror(3) goes through.
        SharedPreferenceHelper.save(MyConstant.inventory_list, "0")
        // clickType 1 (save) uploads the pending availability list, and manageerror(3) carries on
        // with the tapped item once the save is confirmed. Any other click discards the list and
        // carries on at once.
        if (clickType == 1) {
            productavailablity_webservice()
        } else {
            manageerror(3)
        }
    }

    //........................productavalblity api................................
    var inventory_save_list: ArrayList<Inventoryproducts> = ArrayList()
    /**
     * Uploads the pending availability list. The inventorylist preference must hold a JSON array
     * of Inventoryproducts, and the parsed array replaces inventory_save_list. The store id comes
     * from the preferences, or 0 when none is stored.
     */
    private fun productavailablity_webservice() {
        inventory_save_list.clear()
        val type: Type = object : TypeToken<ArrayList<Inventoryproducts>>() {}.type
        // fromJson builds a new list, so the clear() above only empties the previous one.
        inventory_save_list = Gson().fromJson(
            SharedPreferenceHelper.get(MyConstant.inventorylist),
            type
        ) as ArrayList<Inventoryproducts>
        Log.e("TAG", "onClick: Save:--" + Gson().toJson(inventory_save_list))
        if (CheckValidations.isNetworkAvailable(this)) {
            var store_id: Int = 0
            if (!SharedPreferenceHelper.get(MyConstant.store_id).toString().isNullOrEmpty()) {
                store_id = SharedPreferenceHelper.get(MyConstant.store_id).toInt()
            }
            Services.setavailabiltyapi(this,
                MyConstant.bearer + SharedPreferenceHelper.get(MyConstant.token),
                store_id, inventory_save_list,
                object : GetResponseCallback {
                    override fun onResponse(response: Any?) {
                        response?.let {
                            if (it is InventoryVariationModel) {
                                Log.e("TAG", "onResponse: " + Gson().toJson(it))
                                if (it.status == true) {
                                    // On success the list is cleared, its size (zero after the
                                    // clear) is stored as the flag, and the JSON is emptied. Code
                                    // 3 makes manageerror carry on with the tapped item.
                                    inventory_save_list.clear()
                                    SharedPreferenceHelper.save(
                                        MyConstant.inventory_list,
                                        inventory_save_list.size
                                    )
                                    SharedPreferenceHelper.save(MyConstant.inventorylist, "")
                                    CheckValidations.showerrorwithaction(
                                        this@MainActivity,
                                        resources.getString(R.string.save_inventory),
                                        this@MainActivity, 3
                                    )
                                } else {
                                    // On failure, inventorylist is kept and the message shows. A
                                    // non-null session logs the user out after two seconds.
                                    // manageerror(3) is not reached, so the tapped item does not
                                    // open.
                                    CheckValidations.showerror(
                                        this@MainActivity,
                                        it.message!!, ""
                                    )
                                    it.session?.let {
                                        var handler = Handler()
                                        handler.postDelayed({
                                            CheckValidations.logout(this@MainActivity)
                                        }, 2000)
                                    }
                                }
                            } else {
                                CheckValidations.showerror(
                                    this@MainActivity,
                                    resources.getString(R.string.networkerror),
                                    ""
                                )
                            }
                        } ?: kotlin.run {
                            CheckValidations.showerror(
                                this@MainActivity,
                                resources.getString(R.string.networkerror),
                                ""
                            )
                        }
                    }

                })
        } else {
            // When offline, nothing is sent and the tapped item does not open.
            CheckValidations.showerror(this, resources.getString(R.string.nointernet), "")
        }
    }

    //.......................get agreement webservices..............................
    private fun getAgreement_webservices() {
        // Runs only with a connection and is called only when no login_type is stored. Failures
        // carrying a session log the user out after two seconds and show no message. With no
        // connection it does nothing.
        if (CheckValidations.isNetworkAvailable(this)) {
            Services.getAgreement(
                this,
                MyConstant.bearer + SharedPreferenceHelper.get(MyConstant.token),
                object : GetResponseCallback {
                    override fun onResponse(response: Any?) {
                        response?.let {
                            if (it is AgreementModel) {
                                if (it.status == true) {
                                    it.data?.let {
                                        val url: String = it.pdfUrl.toString()
                                        // The PDF address is inserted, as it stands, as the url
                                        // parameter of an embedded document viewer address, and
                                        // that viewer address is what is stored under
                                        // agreement_url.
                                        val googleDocsUrl = "https://docs.google.com/gview?embedded=true&url=$url"
                                        SharedPreferenceHelper.save(MyConstant.agreement_url,googleDocsUrl)
                                    }
                                } else {
                                    it.getsession()?.let {
                                        var handler = Handler()
                                        handler.postDelayed({
                                            CheckValidations.logout(this@MainActivity)
                                        }, 2000)
                                    }
                                }
                            } else {
                                CheckValidations.showerror(
                                    this@MainActivity,
                                    resources.getString(R.string.networkerror),
                                    ""
                                )
                            }
                        } ?: kotlin.run {
                            CheckValidations.showerror(
                                this@MainActivity,
                                resources.getString(R.string.networkerror),
                                ""
                            )
                        }
                    }
                })

        }
    }
    //.....................notification handling.....................................

    override fun onNewIntent(intent: Intent?) {
        // super runs first. The routing below needs a type extra, and an intent without one keeps
        // the current screen, unlike onCreate's Sales default.
        super.onNewIntent(intent)
        // This follows the same routing as onCreate.
        if (intent!!.hasExtra("type")) {
            val notiType = intent.getStringExtra("type").toString()
            val notiid = intent.getStringExtra("noti_id").orEmpty()
            if (!notiid.isNullOrEmpty()) {
                read_Notification_webservice(notiid)
            }
            if (notiType == "order") {
                selorders()
            } else {
                selnotifications()
            }
        }
    }

    //.................................read unread notifications....................................
    var mReceiver: BroadcastReceiver? = null

    fun read_Notification_webservice(notification_id: String) {

        // Marks one notification read. notification_id goes through toInt, so a non-numeric id
        // throws before any request is made. Success re-fetches the unread count for the badge. A
        // failure shows the message and, when session_expire is set, logs the user out after two
        // seconds.
        Services.readnotifications(this,
            MyConstant.bearer + SharedPreferenceHelper.get(MyConstant.token),
            notification_id.toInt(), false,
            object : GetResponseCallback {
                override fun onResponse(response: Any?) {
                    response?.let {
                        if (it is NotificationsListModel) {
                            if (it.status == true) {
                                CheckValidations.getnotificationscountwebservice(
                                    this@MainActivity,
                                    this@MainActivity
                                )
                            } else {
                                it.session_expire?.let {

                                    var handler = Handler()
                                    handler.postDelayed({
                                        CheckValidations.logout(this@MainActivity)
                                    }, 2000)
                                }
                                CheckValidations.showerror(
                                    this@MainActivity,
                                    it.message.toString(),
                                    resources.getString(R.string.error)
                                )
                            }
                        } else {
                            CheckValidations.showerror(
                                this@MainActivity,
                                resources.getString(R.string.networkerror),
                                resources.getString(R.string.error)
                            )
                        }
                    } ?: kotlin.run {
                        CheckValidations.showerror(
                            this@MainActivity,
                            resources.getString(R.string.networkerror),
                            resources.getString(R.string.error)
                        )
                    }
                }
            })
    }

}
