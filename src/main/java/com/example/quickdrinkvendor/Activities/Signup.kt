/*
 * Collects a new vendor's profile (contact details, a vendor and a store address, three cropped
 * images, delivery radius and time, and signed agreement data), validates it and submits it to the
 * server. onCreate reads the delivery bounds and contact details from the launching intent and
 * wires the listeners. onClick records the tapped action in selimage before asking for
 * permissions, so onRequestPermissionsResult can replay that action once every permission is
 * granted. Results come back through onActivityResult (cropped images and Places picks),
 * getCompleteAddress (map dialog picks) and onResume (agreement data read from shared
 * preferences), and completeprofile sends the collected state on.
 */
package com.example.quickdrinkvendor.Activities

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.location.Address
import android.location.Geocoder
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.MotionEvent
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil

import com.bumptech.glide.Glide
import com.example.quickdrinkvendor.Models.Statusmodel
import com.example.quickdrinkvendor.R
import com.example.quickdrinkvendor.databinding.ActivitySignupBinding
import com.example.quickdrinkvendor.dialog.MapDialogFragment
import com.example.quickdrinkvendor.dialog.Permissions_msgdialog
import com.example.quickdrinkvendor.dialog.Updatedialigsettings
import com.example.quickdrinkvendor.interface_.Errorhandling
import com.example.quickdrinkvendor.interface_.GetAddress
import com.example.quickdrinkvendor.utils.FileUtil
import com.example.quickdrinkvendor.utils.GetResponseCallback
import com.example.quickdrinkvendor.utils.MyConstant
import com.example.quickdrinkvendor.utils.Services
import com.example.quickdrinkvendor.utils.SharedPreferenceHelper
import com.google.android.gms.common.util.CollectionUtils
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.widget.Autocomplete
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode
import com.theartofdev.edmodo.cropper.CropImage

import java.math.BigDecimal
import java.util.Locale

import utils.CheckValidations

/**
 * One instance is its own click, touch, permission-dialog, error-action and address callback, so
 * every listener and dialog below reports back into this activity's fields.
 */
class Signup : AppCompatActivity(), View.OnClickListener, Updatedialigsettings,
    Errorhandling, GetAddress, View.OnTouchListener {
    /**
     * Assigned by setContentView in onCreate; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mBinding: ActivitySignupBinding
    /**
     * Last action taken: 0 store image, 1 licence, 2 utility bill, 3 vendor map, 4 store map, 5
     * agreement box.
     */
    var selimage = 0
    /**
     * Built in onCreate with this activity as its Updatedialigsettings, whose updatedialog clears
     * the two flags below.
     */
    var permissions_msgdialog: Permissions_msgdialog? = null
    /**
     * Set when the rationale message dialog opens; onRequestPermissionsResult loops over every
     * grant result, and this flag keeps one request with several denials from opening the dialog
     * several times.
     */
    var permissiondialoge = false
    /**
     * Same guard for the go-to-settings message; both flags stay true until updatedialog clears
     * them.
     */
    var settings_permissiondialoge = false
    /**
     * Set once every permission is granted and never reset, so the pending action from selimage is
     * replayed at most once per activity instance.
     */
    var permissionsgrated = false
    /**
     * Matched in onRequestPermissionsResult to tell this activity's permission request apart from
     * others.
     */
    private val REQUEST_PERMISSION = 9012
    /**
     * Request codes for the Places autocomplete screen opened by getaddress; onActivityResult uses
     * them to choose which address set to fill, so they must differ from each other and from the
     * crop request code.
     */
    val REQUEST_CODE_AUTOCOMPLETE = 10
    val REQUEST_CODE_STOREAUTOCOMPLETE = 11
    /**
     * Vendor coordinates as text, written by a Places pick or by getCompleteAddress.
     */
    var lat: String = ""
    var longi: String = ""
    /**
     * Mirrors the text of the vendoraddress view; the four vendor watchers rebuild it whenever a
     * part changes.
     */
    var vendoraddress: String = ""
    /**
     * Mirrors the storeaddress view in the same way, through the four store watchers.
     */
    var store_address: String = ""
    /**
     * Filled from a geocoded Places pick or a map dialog pick; of these four, only vendorcountry
     * is sent in completeprofile, because city, state and postcode are read from the views there.
     */
    var vendorcity: String = ""
    var vendorcountry: String = ""
    var vendorpostcode: String = ""
    var vendorstate: String = ""
    /**
     * Store coordinates and parts, filled like the vendor ones; storecountry, storelat and
     * storelongi are sent from these fields, so a store address typed by hand sends whatever the
     * last pick left, or "".
     */
    var storelat: String = ""
    var storelongi: String = ""
    var storecity: String = ""
    var storecountry: String = ""
    var storepostcode: String = ""
    var storestate: String = ""
    /**
     * Stay "" until a successful crop for the matching selimage value (0, 1 or 2) stores the
     * string form of the saved copy's result.
     */
    var storeimagepath: String = ""
    var licenceimagepath: String = ""
    var utilityimagepath: String = ""
    /**
     * Taken from the "mobileno" extra; stays "" when that extra is missing.
     */
    var vendorno: String = ""

    /**
     * Parsed with BigDecimal so the text keeps its exact form: an extra of "2.5" prints back as
     * "2.5" in the alerts and fields. All four stay ZERO when the launching intent carries no
     * "mobileno".
     */
    var max_radius: BigDecimal = BigDecimal.ZERO
    var min_radius: BigDecimal = BigDecimal.ZERO
    var max_time: BigDecimal = BigDecimal.ZERO
    var min_time: BigDecimal = BigDecimal.ZERO
    /**
     * Built in onCreate from the bounds and passed to validationsignup with them.
     */
    var radius_alert: String = ""
    var time_alert: String = ""
    /**
     * The first four are filled in onResume from shared preferences; agreement is the text
     * forwarded to RetailerAggrementActivity.
     */
    var sign_image: String = ""
    var position: String = ""
    var date_time: String = ""
    var agreement: String = ""
    var agreement_name: String = ""
    /**
     * MyConstant.bearer plus the stored token, joined once in onCreate; a token stored later is
     * not picked up by this instance.
     */
    var token: String = ""
    /**
     * Set to this activity and handed to showerrorwithaction, so the dialog's action comes back
     * through manageerror.
     */
    lateinit var errorhandling: Errorhandling
    /**
     * Map dialog centres used until a pick replaces them; getCompleteAddress updates them only
     * when the coordinate text is non-empty, and Places picks update them directly.
     */
    var vendor_latitude = 52.467780789105966
    var vendor_longitude = -1.8127094334193286
    var store_latitude = 52.467780789105966
    var store_longitude = -1.8127094334193286

    override fun onCreate(savedInstanceState: Bundle?) {
        // The map dialog takes its callback in its constructor, so the framework can't re-create
        // it after a restart: the saved fragments are not restored (views still get their state
        // back in onRestoreInstanceState).
        super.onCreate(null)
        // Every mBinding access below depends on this assignment coming first.
        mBinding = DataBindingUtil.setContentView(
            this@Signup,
            R.layout.activity_signup
        )
        permissions_msgdialog = Permissions_msgdialog(this@Signup, this)
        errorhandling = this
        // Must run before SharedPreferenceHelper.get on the next line.
        SharedPreferenceHelper.initialize(this)
        token = MyConstant.bearer + SharedPreferenceHelper.get(MyConstant.token)
        // Places must be initialised before getaddress builds an Autocomplete intent; the guard
        // skips initialising a second time when this activity is re-created.
        if (!Places.isInitialized()) {
            Places.initialize(this, resources.getString(R.string.google_maps_key))
        }
        // Once "mobileno" is present, the bounds and agreement extras must be too: each !! throws
        // NullPointerException on a missing one, and BigDecimal throws NumberFormatException on
        // non-numeric text.
        if (intent.hasExtra("mobileno")) {
            vendorno = intent.getStringExtra("mobileno")!!
            max_radius = BigDecimal(intent.getStringExtra("max_radius")!!)
            min_radius = BigDecimal(intent.getStringExtra("min_radius")!!)
            max_time = BigDecimal(intent.getStringExtra("max_time")!!)
            min_time = BigDecimal(intent.getStringExtra("min_time")!!)
            agreement = intent.getStringExtra("agreement")!!.toString()
            // For min_radius "1" and max_radius "10" this reads "Delivery radius must be in range
            // of 1 to 10 miles".
            radius_alert = "Delivery radius must be in range of " + min_radius + " to " + max_radius + " miles"
            time_alert = "Delivery time must be in range of " + min_time + " to " + max_time + " mins"
            // Radius and time start at their lower bounds, so untouched fields hold a value inside
            // the range.
            mBinding.edtRadius.setText(min_radius.toString())
            mBinding.edtTime.setText(min_time.toString())
            mBinding.deliveryRadiusAlert.text = radius_alert
            mBinding.deliveryTimeAlert.text = time_alert
            // Name and email are prefilled only together: if either extra is absent or empty,
            // neither view is set.
            if (intent.hasExtra("name") && intent.hasExtra("email")) {
                if (intent.getStringExtra("name").toString().length != 0 && intent.getStringExtra(
                        "email"
                    ).toString().length != 0
                ) {
                    mBinding.vendorname.setText(
                        intent.getStringExtra("name").toString()
                    )
                    mBinding.email.setText(intent.getStringExtra("email").toString())
                }
            }
        }
        // Runs outside the extras check, so the view is set to "" when no "mobileno" was passed.
        mBinding.mobileno.setText(vendorno)
        mBinding.toolbar.title.text = getString(R.string.comppro)
        mBinding.toolbar.back.setOnClickListener(this)
        mBinding.signup.setOnClickListener(this)
        mBinding.storeimg.setOnClickListener(this)
        mBinding.uploadlicence.setOnClickListener(this)
        mBinding.utilitybill.setOnClickListener(this)
        mBinding.vendoraddress.setOnClickListener(this)
        mBinding.storeaddress.setOnClickListener(this)
        mBinding.yeschkbox.setOnClickListener(this)
        // Hidden until yeschkbox is ticked; onClick toggles it with the box.
        mBinding.managerlayout.visibility = View.GONE
        mBinding.ivQueryPhone.setOnClickListener(this)
        mBinding.ivQueryEmail.setOnClickListener(this)
        mBinding.checkAggrement.setOnClickListener(this)
        // onTouch checks, on each finger lift in these eight part fields, whether their group's
        // address is still empty; it returns false, so typing and focus go on as usual.
        mBinding.edtHouse.setOnTouchListener(this)
        mBinding.vendorcity.setOnTouchListener(this)
        mBinding.vendorstate.setOnTouchListener(this)
        mBinding.vendorpostcode.setOnTouchListener(this)
        mBinding.edtShop.setOnTouchListener(this)
        mBinding.storecity.setOnTouchListener(this)
        mBinding.storestate.setOnTouchListener(this)
        mBinding.storepostcode.setOnTouchListener(this)
        // Eight watchers follow the same pattern, four per address: each passes s for its own
        // field and the current text of the other three. Because setText on a part fires its
        // watcher, a pick that writes all four parts leaves the combined address built from those
        // parts.
        mBinding.edtHouse.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                // Every vendor address watcher rebuilds the address from all four fields, using s
                // for its own field, and shows it in vendoraddress.
                vendoraddress = CheckValidations.getAddress(
                    s.toString(),
                    mBinding.vendorcity.text.toString(),
                    mBinding.vendorstate.text.toString(),
                    mBinding.vendorpostcode.text.toString()
                )
                // No watcher is attached to the vendoraddress view itself, so this setText does
                // not loop back into a watcher.
                mBinding.vendoraddress.setText(vendoraddress)
            }
        })
        // City watcher: s stands in the second position of getAddress.
        mBinding.vendorcity.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                vendoraddress = CheckValidations.getAddress(
                    mBinding.edtHouse.text.toString(),
                    s.toString(),
                    mBinding.vendorstate.text.toString(),
                    mBinding.vendorpostcode.text.toString()
                )
                mBinding.vendoraddress.setText(vendoraddress)
            }
        })
        // State watcher: s stands in the third position.
        mBinding.vendorstate.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                vendoraddress = CheckValidations.getAddress(
                    mBinding.edtHouse.text.toString(),
                    mBinding.vendorcity.text.toString(),
                    s.toString(),
                    mBinding.vendorpostcode.text.toString()
                )
                mBinding.vendoraddress.setText(vendoraddress)
            }
        })
        // Postcode watcher: s stands in the fourth position.
        mBinding.vendorpostcode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                vendoraddress = CheckValidations.getAddress(
                    mBinding.edtHouse.text.toString(),
                    mBinding.vendorcity.text.toString(),
                    mBinding.vendorstate.text.toString(),
                    s.toString()
                )
                mBinding.vendoraddress.setText(vendoraddress)
            }
        })

        // The four store watchers mirror the vendor ones, writing store_address and the
        // storeaddress view from edtShop, storecity, storestate and storepostcode.
        mBinding.edtShop.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                store_address = CheckValidations.getAddress(
                    s.toString(),
                    mBinding.storecity.text.toString(),
                    mBinding.storestate.text.toString(),
                    mBinding.storepostcode.text.toString()
                )
                mBinding.storeaddress.setText(store_address)
            }
        })

        mBinding.storecity.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                store_address = CheckValidations.getAddress(
                    mBinding.edtShop.text.toString(),
                    s.toString(),
                    mBinding.storestate.text.toString(),
                    mBinding.storepostcode.text.toString()
                )
                mBinding.storeaddress.setText(store_address)
            }
        })
        mBinding.storestate.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                store_address = CheckValidations.getAddress(
                    mBinding.edtShop.text.toString(),
                    mBinding.storecity.text.toString(),
                    s.toString(),
                    mBinding.storepostcode.text.toString()
                )
                mBinding.storeaddress.setText(store_address)
            }
        })

        mBinding.storepostcode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                store_address = CheckValidations.getAddress(
                    mBinding.edtShop.text.toString(),
                    mBinding.storecity.text.toString(),
                    mBinding.storestate.text.toString(),
                    s.toString()
                )
                mBinding.storeaddress.setText(store_address)
            }
        })
        Log.e(
            "TAG",
            "onCreate: "
        )
    }

    override fun onClick(v: View?) {
        // v!! throws NullPointerException on a null view; each branch is chosen by the clicked
        // view's id.
        when (v!!.id) {
            R.id.storeaddress -> {
                selimage = 4
                // On API 23 and up checkPermission already covers fine location; below 23 it
                // returns true without checking, so this second test is what guards the dialog
                // there. The dialog gets this activity as its address callback and the current
                // store centre.
                if (checkPermission() && ContextCompat.checkSelfPermission(
                        this,
                        Manifest.permission.ACCESS_FINE_LOCATION
                    ) ==
                    PackageManager.PERMISSION_GRANTED
                ) MapDialogFragment(
                    2,
                    this,
                    store_latitude,
                    store_longitude
                ).show(supportFragmentManager, null)
            }
            // selimage is set before the check, as for the map dialogs, so that a permission grant
            // fills the tapped slot.
            R.id.storeimg -> {
                selimage = 0
                // Returns through onActivityResult with the crop request code, where selimage
                // chooses which of the three paths is filled.
                if (checkPermission()) CropImage.activity().start(this)
            }
            R.id.uploadlicence -> {
                selimage = 1
                if (checkPermission()) CropImage.activity().start(this)
            }
            R.id.utilitybill -> {
                selimage = 2
                if (checkPermission()) CropImage.activity().start(this)
            }
            R.id.back -> onBackPressed()
            // Submits only if every field passes validation; otherwise nothing is sent.
            R.id.signup -> completeprofile()
            R.id.vendoraddress -> {
                selimage = 3
                // Same two-step check as the store map; the vendor dialog opens centred on
                // vendor_latitude and vendor_longitude.
                if (
                    checkPermission() && ContextCompat.checkSelfPermission(
                        this,
                        Manifest.permission.ACCESS_FINE_LOCATION
                    ) ==
                    PackageManager.PERMISSION_GRANTED
                ) {
                    Log.e("TAG", "onClick: ")
                    MapDialogFragment(
                        1,
                        this,
                        vendor_latitude,
                        vendor_longitude
                    ).show(supportFragmentManager, null)
                }
            }
            // isChecked already holds the state after this click, so ticking turns the tint red100
            // and shows the manager fields, and unticking restores text_color and hides them.
            R.id.yeschkbox -> if (mBinding.yeschkbox.isChecked) {
                mBinding.yeschkbox.buttonTintList =
                    ColorStateList.valueOf(
                        resources.getColor(
                            R.color.red100
                        )
                    )
                mBinding.managerlayout.visibility = View.VISIBLE
            } else {
                mBinding.yeschkbox.buttonTintList =
                    ColorStateList.valueOf(
                        resources.getColor(
                            R.color.text_color
                        )
                    )
                mBinding.managerlayout.visibility = View.GONE
            }
            R.id.ivQueryPhone -> CheckValidations.show_note_onClick(
                this,
                mBinding.ivQueryPhone,
                getString(R.string.phone_note)
            )
            R.id.ivQueryEmail -> CheckValidations.show_note_onClick(
                this,
                mBinding.ivQueryEmail,
                getString(R.string.email_note)
            )
            R.id.checkAggrement -> {
                selimage = 5
                if (checkPermission()) {

                    // A click on an unticked box ticks it; this branch then unticks it again and
                    // opens the agreement screen, so the box only stays ticked once onResume finds
                    // the agreement data. A click on a ticked box unticks it and opens nothing.
                    if (mBinding.checkAggrement.isChecked) {
                        mBinding.checkAggrement.isChecked = false
                        // Passes the agreement text from the intent and the name currently typed,
                        // which may still be empty.
                        startActivity(
                            Intent(
                                this,
                                RetailerAggrementActivity::class.java
                            ).putExtra("agreement", agreement)
                                .putExtra("name", mBinding.vendorname.text.toString())
                        )
                    }
                } else mBinding.checkAggrement.isChecked = false // ticked again once they are granted
            }

        }
    }

    /**
     * Validates and submits in one step; the submit runs only when validationsignup returns true.
     */
    fun completeprofile() {
        // Arguments are positional, so their order must match validationsignup's parameters
        // exactly; the fourth is always "".
        if (CheckValidations.validationsignup(
                this,
                mBinding.vendorname.text.toString(),
                mBinding.mobileno.text.toString(),
                mBinding.email.text.toString(),
                "",
                mBinding.edtHouse.text.toString(),
                mBinding.vendoraddress.text.toString(),
                mBinding.vendorcity.text.toString(),
                mBinding.vendorstate.text.toString(),
                mBinding.vendorpostcode.text.toString(),
                storeimagepath,
                mBinding.storename.text.toString(),
                mBinding.vatno.text.toString(),
                licenceimagepath,
                utilityimagepath,
                mBinding.edtShop.text.toString(),
                mBinding.storeaddress.text.toString(),
                mBinding.storecity.text.toString(),
                mBinding.storestate.text.toString(),
                mBinding.storepostcode.text.toString(),
                mBinding.yeschkbox.isChecked,
                mBinding.managername.text.toString(),
                mBinding.managerno.text.toString(),
                mBinding.managerEmail.text.toString(),
                mBinding.tvStoreEmail.text.toString(),
                mBinding.tvStorePhone.text.toString(),
                radius_alert, time_alert, min_radius, max_radius, min_time, max_time,
                mBinding.edtRadius.text.toString(),
                mBinding.edtTime.text.toString(),
                mBinding.checkAggrement.isChecked
            )
        ) {
            // Views supply the typed values, while countries, store coordinates, image paths and
            // agreement data come from fields set by picks, crops and onResume. The result arrives
            // in the callback below.
            Services.completeprofile(this, token, (mBinding.vendorname.text.toString()),
                mBinding.mobileno.text.toString(), mBinding.email.text.toString(),
                "", mBinding.edtHouse.text.toString(), mBinding.vendoraddress.text.toString(),
                mBinding.vendorcity.text.toString(), mBinding.vendorstate.text.toString(),
                mBinding.vendorpostcode.text.toString(), vendorcountry,
                storeimagepath, mBinding.storename.text.toString(),
                mBinding.vatno.text.toString(), licenceimagepath, utilityimagepath,
                mBinding.edtShop.text.toString(),
                mBinding.storeaddress.text.toString(),
                mBinding.storecity.text.toString(),
                mBinding.storestate.text.toString(),
                mBinding.storepostcode.text.toString(),
                storecountry,
                mBinding.yeschkbox.isChecked, mBinding.managername.text.toString(),
                mBinding.managerno.text.toString(), mBinding.managerEmail.text.toString(),
                storelat, storelongi, mBinding.tvStoreEmail.text.toString(),
                mBinding.tvStorePhone.text.toString(), mBinding.edtRadius.text.toString(),
                mBinding.edtTime.text.toString(), sign_image, date_time, position,
                agreement_name, GetResponseCallback { result: Any? ->

                    if (result != null) {
                        // A null result or one that is not a Statusmodel both show the network
                        // error; a Statusmodel with status false shows its message; only status
                        // true continues.
                        if (result is Statusmodel) {
                            if (result.status == true) {
                                // Action code 1 is what manageerror matches to open Login once the
                                // dialog's action is taken.
                                CheckValidations.showerrorwithaction(
                                    this,
                                    resources.getString(R.string.it_may_take_2_3_working_days_to_approve_your_account),
                                    errorhandling,
                                    1
                                )

                            } else {
                                CheckValidations.showerror(
                                    this@Signup, result.message.toString(),
                                    resources.getString(R.string.error)
                                )

                            }
                        } else {
                            CheckValidations.showerror(
                                this@Signup,
                                resources.getString(R.string.networkerror),
                                resources.getString(R.string.error)
                            )
                        }
                    } else {
                        CheckValidations.showerror(
                            this@Signup,
                            resources.getString(R.string.networkerror),
                            resources.getString(R.string.error)
                        )
                    }

                })
        }
    }

    /**
     * Below API 23 returns true at once. On 23 and up, if any of the five is missing it requests
     * all five and returns false, so callers stop there and the outcome arrives later in
     * onRequestPermissionsResult. INTERNET is granted at install, so it never holds the check
     * back.
     */
    fun checkPermission(): Boolean {
        val perms = arrayOf(
            Manifest.permission.INTERNET,
            Manifest.permission.CAMERA,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!checkAllGrantedOrNot(perms)) {
                requestPermissions(
                    perms,
                    REQUEST_PERMISSION
                )
                return false
            }
        }
        return true
    }

    /**
     * Checks every entry without stopping early and returns false if any one is missing; an empty
     * array gives true.
     */
    private fun checkAllGrantedOrNot(perms: Array<String>): Boolean {
        var ret_val = true
        for (per in perms) {
            if (!hasPermission(this, per)) ret_val = false
        }
        return ret_val
    }

    /**
     * permission!! throws NullPointerException on null; any result other than PERMISSION_GRANTED
     * gives false.
     */
    fun hasPermission(context: Context, permission: String?): Boolean {
        val res = context.checkCallingOrSelfPermission(permission!!)
        return res == PackageManager.PERMISSION_GRANTED
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == REQUEST_PERMISSION) {
            // Each entry is handled on its own. For results [granted, denied, …] the first entry
            // finds not all granted and does nothing, then the second opens one of the message
            // dialogs. An empty array, as when the request is interrupted, does nothing.
            for (result in grantResults) {
                if (result == PackageManager.PERMISSION_GRANTED) {
                    val perms = arrayOf(
                        Manifest.permission.INTERNET,
                        Manifest.permission.CAMERA,
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )
                    // After the first full grant the flag is set, so the remaining granted entries
                    // in this loop don't replay the action again.
                    if (!permissionsgrated) {
                        if (checkAllGrantedOrNot(perms)) {
                            permissionsgrated = true
                            // selimage says which click asked for permissions: 3 reopens the
                            // vendor map dialog, 4 the store map dialog, 5 ticks the agreement box
                            // again, which opens the agreement screen, and any other value starts
                            // cropping.
                            if (selimage == 3) MapDialogFragment(
                                1,
                                this,
                                vendor_latitude,
                                vendor_longitude
                            ).show(supportFragmentManager, null) else if (selimage == 4) MapDialogFragment(
                                2,
                                this,
                                store_latitude,
                                store_longitude
                            ).show(supportFragmentManager, null) else if (selimage == 5) mBinding.checkAggrement.performClick()
                            else CropImage.activity().start(this)
                        }
                    }
                } else if (!ActivityCompat.shouldShowRequestPermissionRationale(
                        this,
                        Manifest.permission.CAMERA
                    ) &&
                    !ActivityCompat.shouldShowRequestPermissionRationale(
                        this,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    ) &&
                    !ActivityCompat.shouldShowRequestPermissionRationale(
                        this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ) &&
                    !ActivityCompat.shouldShowRequestPermissionRationale(
                        this,
                        Manifest.permission.ACCESS_FINE_LOCATION
                    )
                ) {
                    // Opens at most one settings message per denial until updatedialog clears the
                    // flag.
                    if (!settings_permissiondialoge) {
                        settings_permissiondialoge = true
                        permissions_msgdialog!!.showerror(
                            resources.getString(R.string.media_permission),
                            resources.getString(R.string.settings_permission),
                            resources.getString(R.string.gotosettings)
                        )
                    }
                } else {
                    // Otherwise a rationale can still be shown, so the other description text is
                    // used, with the same one-dialog guard.
                    if (!permissiondialoge) {
                        permissiondialoge = true
                        permissions_msgdialog!!.showerror(
                            resources.getString(R.string.media_permission),
                            resources.getString(R.string.media_permissiondesc),
                            resources.getString(R.string.gotosettings)
                        )
                    }
                }
            }
        }
    }

    /**
     * Clearing both flags lets a later denial open a message dialog again.
     */
    override fun updatedialog() {
        permissiondialoge = false
        settings_permissiondialoge = false
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 203 is the request code the crop screen started by CropImage.activity().start(this)
        // returns with. Only a successful crop is read (an error result carries no image uri), and
        // a null crop result changes nothing. selimage 0, 1 and 2 fill the store image, licence and
        // utility bill paths; 3 and 4 leave all three unchanged.
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            // getActivityResult reads the crop outcome from data; a cancelled crop returns a
            // result code other than RESULT_OK and is skipped.
            val result = CropImage.getActivityResult(data) // cropping activity result
            if (result != null && resultCode == RESULT_OK) {
                Log.e("TAG", "onActivityResult: " + result.uri)
                // If decoding yields null, the img!! below throws NullPointerException in
                // whichever slot is being filled.
                val img: Bitmap? = FileUtil.getContactBitmapFromURI(this, result.uri)
                if (selimage == 0) {
                    storeimagepath =
                        FileUtil.saveBitmapIntoSDCardImage(this, img!!).toString()
                    // The view shows the cropped uri, while the path stored for upload is the
                    // saved copy of the decoded bitmap.
                    Glide.with(this).load(result.uri.toString()).into(mBinding.storeimg)
                } else if (selimage == 1) {
                    licenceimagepath = FileUtil.saveBitmapIntoSDCardImage(this, img!!).toString()
                    Glide.with(this).load(result.uri.toString()).into(mBinding.uploadlicence)
                } else if (selimage == 2) {
                    utilityimagepath = FileUtil.saveBitmapIntoSDCardImage(this, img!!).toString()
                    Glide.with(this).load(result.uri.toString()).into(mBinding.utilitybill)
                }
            }
        }
        // Runs for every OK result, crop results included; those match neither autocomplete code
        // and fall into the empty else.
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                REQUEST_CODE_AUTOCOMPLETE ->                     //Gets location data from the intent using the Autocomplete class
                {
                    // data!! throws NullPointerException when an OK result carries no intent.
                    val place: Place = Autocomplete.getPlaceFromIntent(data!!)
                    try {
                        // The English locale makes the geocoder return address parts in English
                        // whatever the device language is.
                        val geocoder = Geocoder(this, Locale.ENGLISH)

                        //Creates a list of address, using the Geocoder it gets the complete address with the help of latitude and longitude
                        lat = place.latLng!!.latitude.toString()
                        longi = place.latLng!!.longitude.toString()
                        vendor_latitude = place.latLng!!.latitude
                        vendor_longitude = place.latLng!!.longitude
                        // Asks for at most one address; the call blocks the main thread until the
                        // geocoder answers.
                        val addresses: List<Address> = geocoder.getFromLocation(
                            place.latLng!!.latitude,
                            place.latLng!!.longitude, 1
                        )
                        if (!CollectionUtils.isEmpty(addresses)) {
                            val fetchedAddress: Address = addresses.get(0)
                            // getMaxAddressLineIndex is -1 when the address has no lines, so this
                            // guard makes getAddressLine(0) safe to read.
                            if (fetchedAddress.getMaxAddressLineIndex() > -1) {
                                vendoraddress = fetchedAddress.getAddressLine(0)
                                // A null part keeps its earlier value, so a pick without a postal
                                // code leaves the previous postcode in place.
                                if (fetchedAddress.subAdminArea != null) vendorcity =
                                    fetchedAddress.subAdminArea
                                if (fetchedAddress.countryName != null) vendorcountry =
                                    fetchedAddress.countryName
                                if (fetchedAddress.postalCode != null) vendorpostcode =
                                    fetchedAddress.postalCode
                                if (fetchedAddress.adminArea != null) vendorstate =
                                    fetchedAddress.adminArea
                                // Each part's setText below fires its watcher, so the
                                // vendoraddress view ends up as getAddress of the house text and
                                // the new parts rather than the geocoded line; edtHouse is not
                                // touched here and keeps its text.
                                mBinding.vendoraddress.setText(vendoraddress)
                                mBinding.vendorcity.setText(vendorcity)
                                mBinding.vendorstate.setText(vendorstate)
                                mBinding.vendorpostcode.setText(vendorpostcode)
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                // Mirrors the vendor branch for the store fields and store map centre.
                REQUEST_CODE_STOREAUTOCOMPLETE -> {
                    //Gets location data from the intent using the Autocomplete class
                    val place: Place = Autocomplete.getPlaceFromIntent(data!!)
                    try {
                        val geocoder = Geocoder(this, Locale.ENGLISH)

                        //Creates a list of address, using the Geocoder it gets the complete address with the help of latitude and longitude
                        storelat = place.latLng!!.latitude.toString()
                        storelongi = place.latLng!!.longitude.toString()
                        store_latitude = place.latLng!!.latitude
                        store_longitude = place.latLng!!.longitude
                        val addresses: List<Address> = geocoder.getFromLocation(
                            place.latLng!!.latitude,
                            place.latLng!!.longitude, 1
                        )
                        if (!CollectionUtils.isEmpty(addresses)) {
                            val fetchedAddress: Address = addresses.get(0)
                            if (fetchedAddress.getMaxAddressLineIndex() > -1) {
                                store_address = fetchedAddress.getAddressLine(0)
                                if (fetchedAddress.subAdminArea != null) storecity =
                                    fetchedAddress.subAdminArea
                                if (fetchedAddress.countryName != null) storecountry =
                                    fetchedAddress.countryName
                                if (fetchedAddress.postalCode != null) storepostcode =
                                    fetchedAddress.postalCode
                                if (fetchedAddress.adminArea != null) storestate =
                                    fetchedAddress.adminArea
                                // As for the vendor branch, the part setText calls rebuild
                                // store_address through the watchers, with edtShop left as it was.
                                mBinding.storeaddress.setText(store_address)
                                mBinding.storecity.setText(storecity)
                                mBinding.storestate.setText(storestate)
                                mBinding.storepostcode.setText(storepostcode)
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                else -> {
                }
            }
        }
    }

    /**
     * The literal "vendoraddress" selects the vendor request code; any other string, "" included,
     * selects the store code. An exception while building the intent is printed and no screen
     * opens.
     */
    fun getaddress(address: String) {
        try {
            val fields = listOf(
                Place.Field.ID,
                Place.Field.NAME,
                Place.Field.LAT_LNG,
                Place.Field.ADDRESS
            )
            val intent = Autocomplete.IntentBuilder(
                AutocompleteActivityMode.FULLSCREEN,
                fields
            ).build(this)
            if (address.equals("vendoraddress"))
                startActivityForResult(intent, REQUEST_CODE_AUTOCOMPLETE)
            else
                startActivityForResult(intent, REQUEST_CODE_STOREAUTOCOMPLETE)


        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Only action code 1 does anything: it replaces the activity's intent property and opens Login
     * with CLEAR_TASK, so the task is cleared and Login becomes its only activity.
     */
    override fun manageerror(actionstatus: Int) {
        when (actionstatus) {
            1 -> {
                intent = Intent(this, Login::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                startActivity(intent)
            }
        }
    }

    /**
     * Which address gets filled depends only on house_number: empty writes the store fields and
     * puts store_number in edtShop, non-empty writes the vendor fields and puts house_number in
     * edtHouse.
     */
    override fun getCompleteAddress(
        address: String,
        city: String,
        state: String,
        country: String,
        pincode: String,
        lat_: String,
        lng: String,
        house_number: String,
        store_number: String,
    ) {
        if (house_number.length == 0) {
            store_address = address
            storecity = city
            storestate = state
            storecountry = country
            storepostcode = pincode
            storelat = lat_
            storelongi = lng
            if (storelat.length != 0 )
                store_latitude = storelat.toDouble()
            if (storelongi.length != 0)
                store_longitude = storelongi.toDouble()
            // The part setText calls fire the store watchers, and edtShop is written last, so
            // store_address ends as getAddress(store_number, city, state, pincode).
            mBinding.storeaddress.setText(store_address)
            mBinding.storecity.setText(storecity)
            mBinding.storestate.setText(storestate)
            mBinding.storepostcode.setText(storepostcode)
            mBinding.edtShop.setText(store_number)
        } else {
            vendoraddress = address
            vendorcity = city
            vendorstate = state
            vendorcountry = country
            vendorpostcode = pincode
            lat = lat_
            longi = lng
            if (lat.length != 0)
                vendor_latitude = lat.toDouble()
            if (longi.length != 0)
                vendor_longitude = longi.toDouble()
            // Likewise the final vendor address is getAddress(house_number, city, state, pincode),
            // since edtHouse is set last.
            mBinding.vendoraddress.setText(vendoraddress)
            mBinding.vendorcity.setText(vendorcity)
            mBinding.vendorstate.setText(vendorstate)
            mBinding.vendorpostcode.setText(vendorpostcode)
            mBinding.edtHouse.setText(house_number)
        }

    }

    /**
     * Also runs on return from RetailerAggrementActivity, which is how the agreement box becomes
     * ticked after signing.
     */
    override fun onResume() {
        super.onResume()
        // Agreement data is taken only when signature, position and date are all stored.
        // agreement_name isn't checked, and a missing one is read as "".
        if (!SharedPreferenceHelper.get(MyConstant.sign_image).isNullOrEmpty()
            && !SharedPreferenceHelper.get(MyConstant.position).isNullOrEmpty()
            && !SharedPreferenceHelper.get(MyConstant.date_time).isNullOrEmpty()
        ) {
            // toString on a null value gives the text "null"; agreement_name is the only one of
            // the four read here that the check above doesn't cover.
            sign_image = SharedPreferenceHelper.get(MyConstant.sign_image).toString()
            position = SharedPreferenceHelper.get(MyConstant.position).toString()
            date_time = SharedPreferenceHelper.get(MyConstant.date_time).toString()
            agreement_name = SharedPreferenceHelper.get(MyConstant.agreement_name).toString()
            mBinding.checkAggrement.isChecked = true
            // Always true after the previous line, so the tint is always set red100 in this
            // branch.
            if (mBinding.checkAggrement.isChecked)
                mBinding.checkAggrement.buttonTintList = ColorStateList.valueOf(
                    resources.getColor(
                        R.color.red100
                    )
                )
            Log.e(
                "TAG",
                "onResume: " + sign_image + "---" + position + "--" + date_time + "--" +
                        agreement_name
            )
            // Values are copied into fields first, since cleardata follows. A later onResume then
            // takes the else branch, which resets the tint but leaves the box ticked and the
            // copied agreement values in place.
            SharedPreferenceHelper.cleardata()
        } else {
            // Only the tint changes here; isChecked and the agreement fields are left as they
            // were.
            mBinding.checkAggrement.buttonTintList =
                ColorStateList.valueOf(resources.getColor(R.color.text_color))
        }
    }

    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        // Acts only on ACTION_UP, so one tap gives at most one error and a null event is ignored.
        if (event != null && event.action == MotionEvent.ACTION_UP) {
            when (v?.id) {
                R.id.edtHouse -> {
                    // Each vendor field builds the same vendor address from all four parts; the
                    // error shows when getAddress returns null or empty.
                    if (CheckValidations.getAddress(
                            mBinding.edtHouse.text.toString(),
                            mBinding.vendorcity.text.toString(),
                            mBinding.vendorstate.text.toString(),
                            mBinding.vendorpostcode.text.toString()
                        ).isNullOrEmpty()
                    ) {
                        CheckValidations.showerror(
                            this,
                            resources.getString(R.string.selectvendoraddress),
                            resources.getString(R.string.error)
                        )
                    }
                }
                R.id.vendorcity -> {
                    if (CheckValidations.getAddress(
                            mBinding.edtHouse.text.toString(),
                            mBinding.vendorcity.text.toString(),
                            mBinding.vendorstate.text.toString(),
                            mBinding.vendorpostcode.text.toString()
                        ).isNullOrEmpty()
                    ) {
                        CheckValidations.showerror(
                            this,
                            resources.getString(R.string.selectvendoraddress),
                            resources.getString(R.string.error)
                        )
                    }
                }
                R.id.vendorstate -> {
                    if (CheckValidations.getAddress(
                            mBinding.edtHouse.text.toString(),
                            mBinding.vendorcity.text.toString(),
                            mBinding.vendorstate.text.toString(),
                            mBinding.vendorpostcode.text.toString()
                        ).isNullOrEmpty()
                    ) {
                        CheckValidations.showerror(
                            this,
                            resources.getString(R.string.selectvendoraddress),
                            resources.getString(R.string.error)
                        )
                    }
                }
                R.id.vendorpostcode -> {
                    if (CheckValidations.getAddress(
                            mBinding.edtHouse.text.toString(),
                            mBinding.vendorcity.text.toString(),
                            mBinding.vendorstate.text.toString(),
                            mBinding.vendorpostcode.text.toString()
                        ).isNullOrEmpty()
                    ) {
                        CheckValidations.showerror(
                            this,
                            resources.getString(R.string.selectvendoraddress),
                            resources.getString(R.string.error)
                        )
                    }
                }
                // The store fields do the same with edtShop and the three store parts, showing the
                // store message instead.
                R.id.edtShop -> {
                    if (CheckValidations.getAddress(
                            mBinding.edtShop.text.toString(),
                            mBinding.storecity.text.toString(),
                            mBinding.storestate.text.toString(),
                            mBinding.storepostcode.text.toString()
                        ).isNullOrEmpty()
                    ) {
                        CheckValidations.showerror(
                            this,
                            resources.getString(R.string.selectstoreaddress),
                            resources.getString(R.string.error)
                        )
                    }
                }

                R.id.storecity -> {
                    if (CheckValidations.getAddress(
                            mBinding.edtShop.text.toString(),
                            mBinding.storecity.text.toString(),
                            mBinding.storestate.text.toString(),
                            mBinding.storepostcode.text.toString()
                        ).isNullOrEmpty()
                    ) {
                        CheckValidations.showerror(
                            this,
                            resources.getString(R.string.selectstoreaddress),
                            resources.getString(R.string.error)
                        )
                    }
                }
                R.id.storestate -> {
                    if (CheckValidations.getAddress(
                            mBinding.edtShop.text.toString(),
                            mBinding.storecity.text.toString(),
                            mBinding.storestate.text.toString(),
                            mBinding.storepostcode.text.toString()
                        ).isNullOrEmpty()
                    ) {
                        CheckValidations.showerror(
                            this,
                            resources.getString(R.string.selectstoreaddress),
                            resources.getString(R.string.error)
                        )
                    }
                }
                R.id.storepostcode -> {
                    if (CheckValidations.getAddress(
                            mBinding.edtShop.text.toString(),
                            mBinding.storecity.text.toString(),
                            mBinding.storestate.text.toString(),
                            mBinding.storepostcode.text.toString()
                        ).isNullOrEmpty()
                    ) {
                        CheckValidations.showerror(
                            this,
                            resources.getString(R.string.selectstoreaddress),
                            resources.getString(R.string.error)
                        )
                    }
                }
            }
        }

        // Returning false leaves the touch unconsumed, so the field still takes focus and opens
        // the keyboard after the error shows.
        return false
    }
}
