/*
 * Shows a form for creating a vendor store, or for editing one when store_id is non-zero, and
 * sends it to the server. onCreateView inflates the binding, reads the radius and time limits from
 * shared preferences, fills the fields and wires the listeners. For an existing store it loads the
 * saved details into the form. Addresses come from a map dialog through getCompleteAddress or from
 * Places autocomplete through onActivityResult, and images come from a permission-gated crop flow
 * keyed by selimage. On submit, checkStoreData validates the form and then either saves it
 * directly or sends an OTP and passes the values on in a Bundle.
 */
package com.example.quickdrinkvendor.fragments

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Address
import android.location.Geocoder
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup

import androidx.core.app.ActivityCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.example.quickdrinkvendor.Models.Statusmodel
import com.example.quickdrinkvendor.Models.StoreDetailModel
import com.example.quickdrinkvendor.R
import com.example.quickdrinkvendor.databinding.CreatenewstorelayoutBinding
import com.example.quickdrinkvendor.dialog.InfoVerifyDialog
import com.example.quickdrinkvendor.dialog.MapDialogFragment
import com.example.quickdrinkvendor.dialog.Permissions_msgdialog
import com.example.quickdrinkvendor.dialog.Updatedialigsettings
import com.example.quickdrinkvendor.interface_.Errorhandling
import com.example.quickdrinkvendor.interface_.GetAddress
import com.example.quickdrinkvendor.interface_.Handlenoticount
import com.example.quickdrinkvendor.interface_.Managebackbutton
import com.example.quickdrinkvendor.interface_.UpdateStoreDetails
import com.example.quickdrinkvendor.utils.FileUtil
import com.example.quickdrinkvendor.utils.GetResponseCallback
import com.example.quickdrinkvendor.utils.MyConstant
import com.example.quickdrinkvendor.utils.Services
import com.example.quickdrinkvendor.utils.SharedPreferenceHelper
import com.google.android.gms.common.util.CollectionUtils
import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.widget.Autocomplete
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode
import com.belraren.quickdrink_driverapp.Models.Loginmodel
import com.theartofdev.edmodo.cropper.CropImage

import java.math.BigDecimal
import java.util.Locale

import utils.CheckValidations

/**
 * A store_id of 0 means a new store; any other value loads and edits that store. radius and time
 * are starting values for the two delivery fields, and handlenoticount, errorhandling and
 * updateStoreDetails are copied into properties by the init blocks.
 */
class CreateNewstore(var contxt: Context, var managebackbutton: Managebackbutton, handlenoticount: Handlenoticount, var store_id:Int, var active_drivers:Int, errorhandling: Errorhandling, updateStoreDetails: UpdateStoreDetails, radius:String, time:String) : Fragment(),Updatedialigsettings, View.OnClickListener,
    GetAddress, View.OnTouchListener {
    /**
     * Request code passed to requestPermissions; onRequestPermissionsResult only handles results
     * carrying this code.
     */
    private val REQUEST_PERMISSION = 9012
    var permissions_msgdialog: Permissions_msgdialog? = null
    /**
     * This flag and settings_permissiondialoge keep each permission dialog from opening more than
     * once until updatedialog clears them.
     */
    var permissiondialoge = false
    var settings_permissiondialoge = false
    /**
     * Once true, onRequestPermissionsResult no longer starts the cropper by itself; nothing in
     * this class sets it back to false.
     */
    var permissionsgrated = false
    /**
     * Request code for the Places autocomplete screen started by getaddress and matched in
     * onActivityResult.
     */
    val REQUEST_CODE_STOREAUTOCOMPLETE = 11
    /**
     * 0 is the store image, 1 the licence and 2 the utility bill; onActivityResult ignores any
     * other value.
     */
    var selimage: Int = 0
    /**
     * Combined address text. The text watchers, a Places pick and getCompleteAddress each
     * overwrite it.
     */
    var store_address: String = ""
    /**
     * storelat and storelongi are the coordinate strings sent to the server. They stay empty until
     * store details load, a place is picked or the map dialog returns.
     */
    var storelat = ""
    var storelongi = ""
    var storecity = ""
    var storecountry = ""
    var storepostcode = ""
    var storestate = ""
    /**
     * Local file paths of the saved crops. Each stays empty until its image is cropped, and they
     * are sent as they stand on submit.
     */
    var storeimagepath = ""
    var licenceimagepath = ""
    var utilityimagepath = ""
    /**
     * Vendor mobile from the loaded store details. A non-empty value sends checkStoreData down the
     * OTP path, and it stays empty for a new store because no details are loaded.
     */
    var mobile_no =""
    /**
     * All four limits stay zero, and both alert texts stay empty, unless all four preference
     * values are present.
     */
    var max_radius: BigDecimal = BigDecimal.ZERO
    var min_radius: BigDecimal = BigDecimal.ZERO
    var max_time: BigDecimal = BigDecimal.ZERO
    var min_time: BigDecimal = BigDecimal.ZERO
    var radius_alert = ""
    var time_alert = ""
    /**
     * Initialised empty here and then overwritten by the init block below, which runs after these
     * initializers because Kotlin runs initializers and init blocks in source order.
     */
    var radius = ""
    var time = ""

    init {
        this.radius = radius
        this.time = time
    }

    /**
     * Starting map position handed to MapDialogFragment. It is replaced by loaded store
     * coordinates, a Places pick or a non-empty map-dialog result.
     */
    var latitude = 52.467780789105966
    var longitude = -1.8127094334193286
    /**
     * Set when the loaded store's id equals the store_id saved in preferences. After a successful
     * save it makes the store name and the active driver count get written back to preferences.
     */
    var updateFlag = false
    /**
     * Assigned in onCreateView. Reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var mBinding: CreatenewstorelayoutBinding
    lateinit var errorhandling: Errorhandling
    lateinit var handlenoticount: Handlenoticount
    lateinit var updateStoreDetails:UpdateStoreDetails

    /**
     * Runs after the lateinit declarations above it, so these assignments are not undone by
     * anything later in the class body.
     */
    init {
        this.handlenoticount = handlenoticount
        this.errorhandling = errorhandling
        this.updateStoreDetails = updateStoreDetails
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding must exist before anything below uses it, including the store-detail
        // callback that writes into it.
        mBinding =
            DataBindingUtil.inflate(inflater, R.layout.createnewstorelayout, container, false)
        // Passes this fragment as the Updatedialigsettings callback, so updatedialog can clear the
        // dialog flags.
        permissions_msgdialog = Permissions_msgdialog(contxt, this)
        // Places must be initialised before getaddress builds an Autocomplete intent. The check
        // keeps a second fragment instance from initialising it again.
        if (!Places.isInitialized()) {
            Places.initialize(contxt, resources.getString(R.string.google_maps_key))
        }

        // The request is asynchronous. Its callback runs after this method has returned the view,
        // so the watchers registered below are already in place when it fills the fields.
        if (store_id != 0) {
            getStoreDetail_webservice()
        }


        // All four keys must be non-empty before any limit is parsed. BigDecimal throws
        // NumberFormatException if a stored value is not numeric.
        if (!SharedPreferenceHelper.get(MyConstant.max_radius)
                .isNullOrEmpty() && !SharedPreferenceHelper.get(MyConstant.min_radius)
                .isNullOrEmpty() && !SharedPreferenceHelper.get(MyConstant.max_time)
                .isNullOrEmpty() && !SharedPreferenceHelper.get(MyConstant.min_time)
                .isNullOrEmpty()
        ) {

            max_radius = BigDecimal(SharedPreferenceHelper.get(MyConstant.max_radius))
            min_radius = BigDecimal(SharedPreferenceHelper.get(MyConstant.min_radius))
            max_time = BigDecimal(SharedPreferenceHelper.get(MyConstant.max_time))
            min_time = BigDecimal(SharedPreferenceHelper.get(MyConstant.min_time))

            // Example: min_radius 1 and max_radius 5 give "Delivery radius must be in range of 1
            // to 5 miles".
            radius_alert =
                "Delivery radius must be in range of " + min_radius + " to " + max_radius + " miles"
            time_alert = "Delivery time must be in range of " + min_time + " to " + max_time + " mins"

        }


        // Only when both incoming values are empty are the minimums used. If just one is empty,
        // the else branch writes that empty value; for example radius "3" and time "" leave
        // edtTime blank.
        if(radius.isNullOrEmpty() && time.isNullOrEmpty()){
            mBinding.edtRadius.setText(min_radius.toString())
            mBinding.edtTime.setText(min_time.toString())
        }else{
            mBinding.edtRadius.setText(radius)
            mBinding.edtTime.setText(time)
        }

        mBinding.deliveryRadiusAlert.setText(radius_alert)
        mBinding.deliveryTimeAlert.setText(time_alert)


        Log.e("TAG", "onCreate: " + radius_alert + "---" + time_alert + "-Max R-" + max_radius + "-Min R-" + min_radius + "-Max T-" + max_time + "-Min T-" + min_time)

        mBinding.ivQueryPhone.setOnClickListener(this)
        mBinding.ivQueryEmail.setOnClickListener(this)
        mBinding.submit.setOnClickListener(this)
        mBinding.storeimg.setOnClickListener(this)
        mBinding.uploadlicence.setOnClickListener(this)
        mBinding.utilitybill.setOnClickListener(this)
        mBinding.storeaddress.setOnClickListener(this)
        mBinding.yeschkbox.setOnClickListener(this)
        // The manager fields start hidden, and the yeschkbox click handler shows or hides them.
        mBinding.managerlayout.visibility = View.GONE
        // Touching any of the four address parts runs onTouch, which warns when no address has
        // been composed yet.
        mBinding.edtShop.setOnTouchListener(this)
        mBinding.storecity.setOnTouchListener(this)
        mBinding.storestate.setOnTouchListener(this)
        mBinding.storepostcode.setOnTouchListener(this)

        // Each of the four watchers rebuilds store_address from shop, city, state and postcode,
        // using the changed field's new text in its own slot. They also fire on programmatic
        // setText, so filling these fields from code rewrites storeaddress.
        mBinding.edtShop.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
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
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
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
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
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
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                store_address = CheckValidations.getAddress(
                    mBinding.edtShop.text.toString(),
                    mBinding.storecity.text.toString(),
                    mBinding.storestate.text.toString(),
                    s.toString()
                )
                mBinding.storeaddress.setText(store_address)

            }

        })

        return mBinding.root
    }

    /**
     * Sends the bearer token with store_id. On success it fills the form, the coordinates, the
     * image previews and updateFlag; otherwise it shows an error.
     */
    private fun getStoreDetail_webservice() {
        if (store_id != 0) {
            Services.getStoreDetail(contxt, MyConstant.bearer + SharedPreferenceHelper.get(MyConstant.token), store_id,object :
                GetResponseCallback {
                override fun onResponse(response: Any?) {
                    if (response != null) {
                        if (response is StoreDetailModel) {
                            if (response.status == true) {
                                if (response.data != null) {
                                    Log.e("TAG", "onResponse: " + response.data?.vendorMobile)
                                    mBinding.storename.setText(response.data?.storeName)
                                    mBinding.vatno.setText(response.data?.vatNumber)
                                    // Typing into edtShop, storecity, storestate and storepostcode
                                    // on the next lines fires their watchers, so the address shown
                                    // at the end is the one composed from those four fields.
                                    mBinding.storeaddress.setText(response.data?.address)
                                    mBinding.edtShop.setText(response.data?.shop_number)
                                    mBinding.storecity.setText(response.data?.city)
                                    mBinding.storestate.setText(response.data?.state)
                                    mBinding.storepostcode.setText(response.data?.pincode)
                                    mBinding.mobileno.setText(response.data?.mobileNumber)
                                    mBinding.email.setText(response.data?.email)
                                    // A non-empty vendor mobile here switches submit to the OTP
                                    // path.
                                    mobile_no = response.data?.vendorMobile ?: ""

                                    if (!response.data?.storeLatitude.isNullOrEmpty()) {
                                        latitude = response.data?.storeLatitude!!.toDouble()
                                    }
                                    if (!response.data?.storeLongitude.isNullOrEmpty()) {
                                        longitude = response.data?.storeLongitude!!.toDouble()
                                    }
                                    storecountry = response.data?.country ?: ""
                                    // The comparison runs only when a store_id is saved; toInt
                                    // throws if that saved value is not an integer.
                                    if (!SharedPreferenceHelper.get(MyConstant.store_id)
                                            .isNullOrEmpty()
                                    ) {
                                        if (response.data?.id!! == SharedPreferenceHelper.get(
                                                MyConstant.store_id
                                            ).toInt()
                                        ) {
                                            updateFlag = true
                                        }
                                    }
                                    // Each image is loaded only when its URL is present, with
                                    // uploadicon shown while loading and on failure.
                                    if(response.data?.storeImage!=null){
                                        Glide.with(contxt)
                                            .load(response.data?.storeImage!!)
                                            .apply(
                                                RequestOptions().placeholder(
                                                    contxt.resources.getDrawable(
                                                        R.drawable.uploadicon
                                                    )
                                                )
                                                    .error(contxt.resources.getDrawable(R.drawable.uploadicon))
                                            )

                                            .into(mBinding.storeimg)
                                    }
                                    if(response.data?.licence!=null){
                                        Glide.with(contxt)
                                            .load(response.data?.licence!!)
                                            .apply(
                                                RequestOptions().placeholder(
                                                    contxt.resources.getDrawable(
                                                        R.drawable.uploadicon
                                                    )
                                                )
                                                    .error(contxt.resources.getDrawable(R.drawable.uploadicon))
                                            )

                                            .into(mBinding.uploadlicence)
                                    }
                                    if(response.data?.utilityBill!=null){
                                        Glide.with(contxt)
                                            .load(response.data?.utilityBill!!)
                                            .apply(
                                                RequestOptions().placeholder(
                                                    contxt.resources.getDrawable(
                                                        R.drawable.uploadicon
                                                    )
                                                )
                                                    .error(contxt.resources.getDrawable(R.drawable.uploadicon))
                                            )

                                            .into(mBinding.utilitybill)
                                    }
                                    // VAT number becomes read-only once an existing store is
                                    // loaded.
                                    mBinding.vatno.isEnabled = false
                                    // The raw strings are kept even when empty, while latitude and
                                    // longitude keep their earlier values in that case.
                                    storelat = response.data?.storeLatitude ?: ""
                                    storelongi = response.data?.storeLongitude ?: ""
                                }
                            } else {
                                // A non-null session field schedules a logout 2000 ms later; the
                                // error message shows at once either way.
                                if (response.session != null) {
                                    val handler = Handler()
                                    handler.postDelayed({
                                        CheckValidations.logout(contxt)
                                    }, 2000)
                                }
                                CheckValidations.showerror(
                                    context,
                                    response.message.toString(),
                                    resources.getString(R.string.error)
                                )
                            }
                        } else {
                            CheckValidations.showerror(
                                context,
                                resources.getString(R.string.networkerror),
                                resources.getString(R.string.error)
                            )
                        }
                    } else {
                        CheckValidations.showerror(
                            context,
                            resources.getString(R.string.networkerror),
                            resources.getString(R.string.error)
                        )
                    }
                }
            })
        }
    }

    /**
     * The validator receives every form value plus the limits and alert texts; only a true result
     * sends anything.
     */
    fun checkStoreData() {


        if (CheckValidations.validationstore(
                contxt, mBinding.storename.text.toString(), mBinding.mobileno.text.toString(),
                mBinding.vatno.text.toString(),
                mBinding.edtShop.text.toString(), mBinding.storeaddress.text.toString(),
                mBinding.storecity.text.toString(), mBinding.storestate.text.toString(), mBinding.storepostcode.text.toString(),
                mBinding.yeschkbox.isChecked, mBinding.managername.text.toString(), mBinding.managerno.text.toString(),
                mBinding.email.text.toString(), mBinding.managerEmail.text.toString(),
                mBinding.mobileno.text.toString(),radius_alert,time_alert,min_radius,max_radius,min_time,max_time,mBinding.edtRadius.text.toString(),mBinding.edtTime.text.toString()
            )
        ) {

            // An empty vendor mobile saves directly. Otherwise an OTP is sent to that number
            // first, and the collected values go out in a Bundle.
            if(mobile_no.isNullOrEmpty()){
                // store_id is sent as text, so a new store goes out as "0". The cropped-image
                // paths are sent empty if no image was picked.
                Services.store(
                    contxt, MyConstant.bearer + SharedPreferenceHelper.get(
                        MyConstant.token
                    ), store_id.toString(),
                    storeimagepath, mBinding.storename.text.toString(), mBinding.mobileno.text.toString(),
                    mBinding.vatno.text.toString(),
                    licenceimagepath, utilityimagepath, mBinding.edtShop.text.toString(),
                    mBinding.storeaddress.text.toString(),
                    mBinding.storecity.text.toString(), mBinding.storestate.text.toString(), mBinding.storepostcode.text.toString(),
                    storecountry,
                    mBinding.yeschkbox.isChecked, mBinding.managername.text.toString(), mBinding.managerno.text.toString(),
                    mBinding.email.text.toString(), mBinding.managerEmail.text.toString(),
                    storelat, storelongi, mBinding.mobileno.text.toString(),true,mBinding.edtRadius.text.toString(),mBinding.edtTime.text.toString(),object : GetResponseCallback {
                        override fun onResponse(response: Any?) {
                            if (response != null) {
                                if (response is Statusmodel) {
                                    if (response.status == true) {
                                        Log.e("TAG", "updateFlag: " + updateFlag)
                                        // The store name is written under the
                                        // MyConstant.store_address key, together with the active
                                        // driver count.
                                        if (updateFlag) {
                                            SharedPreferenceHelper.save(
                                                MyConstant.store_address,
                                                mBinding.storename.text.toString()
                                            )
                                            SharedPreferenceHelper.save(
                                                MyConstant.active_drivers,
                                                active_drivers
                                            )
                                        }
                                        // A new store shows the create_store_success string, while
                                        // an edit shows the server's message. Both go through
                                        // errorhandling with code 200.
                                        if (store_id == 0) {
                                            CheckValidations.showerrorwithaction(
                                                contxt,
                                                context!!.getString(R.string.create_store_success),
                                                errorhandling,
                                                200
                                            )
                                        } else {
                                            CheckValidations.showerrorwithaction(
                                                contxt,
                                                response.message.toString(),
                                                errorhandling,
                                                200
                                            )
                                        }
                                    } else {
                                        if (response.session != null) {
                                            val handler = Handler()
                                            handler.postDelayed({
                                                CheckValidations.logout(contxt)
                                            }, 2000)
                                        }
                                        CheckValidations.showerror(
                                            contxt,
                                            response.message.toString(),
                                            resources.getString(R.string.error)
                                        )
                                    }
                                } else {
                                    CheckValidations.showerror(
                                        contxt,
                                        resources.getString(R.string.networkerror),
                                        resources.getString(R.string.error)
                                    )
                                }
                            } else {
                                CheckValidations.showerror(
                                    contxt,
                                    resources.getString(R.string.networkerror),
                                    resources.getString(R.string.error)
                                )
                            }
                        }
                    }
                )
            }else{
                // Requests an OTP for the vendor mobile loaded with the store, not for the number
                // typed into mobileno.
                Services.sendOtp_EditInfo(contxt,mobile_no,object : GetResponseCallback {
                    override fun onResponse(response: Any?) {
                        if (response != null) {

                            if (response is Loginmodel) {
                                if (response.status == true) {
                                    // Throws IllegalStateException when a successful response has
                                    // no data, so nothing after it runs.
                                    checkNotNull(response.data)
                                    Log.e("TAG", "onResponse: otp sent")
                                    // The bundle carries every value the direct save would send,
                                    // plus store_id and active_drivers. house_number is always
                                    // empty here.
                                    val bundle = Bundle()

                                    bundle.putString(MyConstant.contact,mobile_no)
                                    bundle.putString(MyConstant.store_no,mBinding.mobileno.text.toString())
                                    bundle.putString(MyConstant.name,mBinding.storename.text.toString())
                                    bundle.putString(MyConstant.email,mBinding.email.text.toString())
                                    bundle.putString(MyConstant.house_number,"")
                                    bundle.putString(MyConstant.shop_number,mBinding.edtShop.text.toString())
                                    bundle.putString(MyConstant.address,mBinding.storeaddress.text.toString())
                                    bundle.putString(MyConstant.city,mBinding.storecity.text.toString())
                                    bundle.putString(MyConstant.state,mBinding.storestate.text.toString())
                                    bundle.putString(MyConstant.country,storecountry)
                                    bundle.putString(MyConstant.pincode,mBinding.storepostcode.text.toString())
                                    bundle.putString(MyConstant.lat,storelat)
                                    bundle.putString(MyConstant.lng,storelongi)
                                    bundle.putString(MyConstant.image,storeimagepath)
                                    bundle.putString(MyConstant.utility_bill,utilityimagepath)
                                    bundle.putString(MyConstant.alcohal_licenece,licenceimagepath)
                                    bundle.putString(MyConstant.man_email,mBinding.managerEmail.text.toString())
                                    bundle.putString(MyConstant.man_name,mBinding.managername.text.toString())
                                    bundle.putString(MyConstant.man_contact,mBinding.managerno.text.toString())
                                    bundle.putBoolean(MyConstant.add_man,mBinding.yeschkbox.isChecked)
                                    bundle.putString(MyConstant.vat_no,mBinding.vatno.text.toString())
                                    bundle.putInt(MyConstant.store_id,store_id)
                                    bundle.putInt(MyConstant.active_drivers, active_drivers)
                                    bundle.putString(MyConstant.radius,mBinding.edtRadius.text.toString())
                                    bundle.putString(MyConstant.time,mBinding.edtTime.text.toString())

                                    // The same bundle goes to the host through updateStoreDetails
                                    // and to InfoVerifyDialog. requireActivity throws if the
                                    // fragment is already detached.
                                    updateStoreDetails.getUpdateStoreDetails(bundle)
                                    val infoVerifyDialog = InfoVerifyDialog(requireActivity(),errorhandling,bundle)
                                    infoVerifyDialog.showdialog()
                                } else {
                                    CheckValidations.showerror(
                                        contxt,
                                        response.message.toString(),
                                        resources.getString(R.string.error))
                                }

                            } else {
                                CheckValidations.showerror(
                                    context,
                                    resources.getString(R.string.networkerror),
                                    resources.getString(R.string.error)
                                )
                            }
                        }else{
                            CheckValidations.showerror(
                                context,
                                resources.getString(R.string.networkerror),
                                resources.getString(R.string.error)
                            )
                        }
                    }
                })
            }
        }
    }

    override fun onClick(v: View?) {
        // Only the views registered in onCreateView reach here; a null view throws before the when
        // runs.
        when (v!!.id) {
            R.id.ivQueryPhone -> CheckValidations.show_note_onClick(
                requireActivity(),
                mBinding.ivQueryPhone,
                getString(R.string.phone_note)
            )
            R.id.ivQueryEmail -> CheckValidations.show_note_onClick(
                requireActivity(),
                mBinding.ivQueryEmail,
                getString(R.string.email_note)
            )
            R.id.submit -> checkStoreData()
            // selimage records which image the next crop result belongs to, and onActivityResult
            // reads it. It is set before the permission check, so a crop started after a later
            // grant fills the image that was tapped.
            R.id.storeimg -> {
                selimage = 0
                if (checkPermission()) {
                    CropImage.activity()
                        .start(requireActivity(), this)
                }


            }
            R.id.uploadlicence -> {
                selimage = 1
                if (checkPermission()) {
                    CropImage.activity()
                        .start(requireActivity(), this)


                }

            }
            R.id.utilitybill -> {
                selimage = 2
                if (checkPermission()) {
                    CropImage.activity()
                        .start(requireActivity(), this)

                }

            }
            // Opens the map dialog; its result comes back through getCompleteAddress.
            R.id.storeaddress -> showlocationpicker()
            // Reads the checkbox state after the click has toggled it, so the manager fields
            // follow the visible tick.
            R.id.yeschkbox -> {
                if (mBinding.yeschkbox.isChecked) {
                    mBinding.managerlayout.visibility = View.VISIBLE
                } else {
                    mBinding.managerlayout.visibility = View.GONE
                }
            }
        }

    }

    /**
     * Opens MapDialogFragment at the current latitude and longitude with this fragment as the
     * GetAddress callback. Any exception while showing it is only logged.
     */
    fun showlocationpicker() {
        Log.e("TAG", "showlocationpicker: ")
        try {
            val dialogFragment = MapDialogFragment(2, this, latitude, longitude)
            dialogFragment.show(childFragmentManager, null)

        } catch (e: Exception) {
            Log.e("TAG", "showlocationpicker: " + e.message)
        }

    }


    override fun onResume() {
        super.onResume()


    }

    /**
     * Below API 23 it returns true without asking. On newer versions, if any of the four
     * permissions is missing it requests all four and returns false, and the cropper is then
     * started from onRequestPermissionsResult.
     */
    fun checkPermission(): Boolean {
        val perms =
            arrayOf(
                Manifest.permission.INTERNET,
                Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        var granted: Boolean = true
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkAllGrantedOrNot(perms)) {
                granted = true
            } else {
                granted = false
                requestPermissions(perms, REQUEST_PERMISSION)
            }

        }
        return granted
    }


    /**
     * Checks every entry without stopping early. An empty array gives true.
     */
    private fun checkAllGrantedOrNot(perms: Array<String>): Boolean {
        var granted = true
        for (permission in perms) {
            if (!hasPermission(contxt, permission)) {
                granted = false
            }
        }
        return granted
    }

    /**
     * A null permission throws at the !!. A result other than PERMISSION_GRANTED counts as
     * missing.
     */
    fun hasPermission(context: Context, permission: String?): Boolean {
        val res = context.checkCallingOrSelfPermission(permission!!)
        return res == PackageManager.PERMISSION_GRANTED
    }


    /**
     * Runs once for every entry in grantResults. A granted entry starts the cropper only if all
     * four permissions are now held and it has not been started this way before. A denied entry
     * opens one of the two dialogs.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            REQUEST_PERMISSION -> {
                for (grantResult in grantResults) {
                    when {
                        grantResult == PackageManager.PERMISSION_GRANTED -> {
                            val perms =
                                arrayOf(
                                    Manifest.permission.INTERNET,
                                    Manifest.permission.CAMERA,
                                    Manifest.permission.READ_EXTERNAL_STORAGE,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                                )
                            // Example: results GRANTED, DENIED, GRANTED, GRANTED. The first entry
                            // finds camera missing and starts nothing, and the second entry opens
                            // a dialog.
                            if (!permissionsgrated) {
                                if (checkAllGrantedOrNot(perms)) {
                                    permissionsgrated = true
                                    CropImage.activity()
                                        .start(requireActivity(), this)


                                }
                            }

                        }
                        // When no rationale should be shown for camera or either storage
                        // permission, the settings dialog opens; if any of them should show a
                        // rationale, the other dialog opens.
                        !ActivityCompat.shouldShowRequestPermissionRationale(
                            requireActivity(),
                            Manifest.permission.CAMERA
                        ) && !ActivityCompat.shouldShowRequestPermissionRationale(
                            requireActivity(),
                            Manifest.permission.READ_EXTERNAL_STORAGE
                        ) && !ActivityCompat.shouldShowRequestPermissionRationale(
                            requireActivity(),
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                        ) -> {
                            // The flag keeps later denied entries in the same loop from reopening
                            // this dialog.
                            if (!settings_permissiondialoge) {
                                settings_permissiondialoge = true
                                permissions_msgdialog!!.showerror(
                                    resources.getString(R.string.media_permission),
                                    resources.getString(R.string.settings_permission),
                                    resources.getString(R.string.gotosettings)
                                )
                            }

                        }
                        else -> {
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

        }
    }

    /**
     * Called back by Permissions_msgdialog through Updatedialigsettings; clearing both flags lets
     * either dialog open again on the next result.
     */
    override fun updatedialog() {
        permissiondialoge = false
        settings_permissiondialoge = false

    }

    /**
     * Only a crop that ends with RESULT_OK is handled. A missing result (result null) or the
     * cropper's error result is skipped.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Log.e("TAG", "onActivityResult: " + requestCode)

        when (requestCode) {
            CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE -> {
                // getActivityResult reads the cropper's result out of the returned intent.
                val result: CropImage.ActivityResult? = CropImage.getActivityResult(data)
                if (result != null && resultCode == Activity.RESULT_OK) {
                    Log.e("TAG", "onActivityResult: " + result.uri)
                    // The bitmap is decoded from the crop's URI; a null bitmap throws at the !! in
                    // whichever branch runs.
                    val productBitmap =
                        FileUtil.getContactBitmapFromURI(contxt, result.uri)
                    // The image is saved to a file and its path recorded, and the preview loads
                    // from the crop URI rather than the saved file.
                    when (selimage) {
                        0 -> {
                            storeimagepath =
                                FileUtil.saveBitmapIntoSDCardImage(
                                    contxt, productBitmap!!
                                ).toString()
                            Glide.with(this).load(result.uri.toString()).into(mBinding.storeimg)

                        }
                        1 -> {
                            licenceimagepath =
                                FileUtil.saveBitmapIntoSDCardImage(
                                    contxt, productBitmap!!
                                ).toString()
                            Glide.with(this).load(result.uri.toString()).into(mBinding.uploadlicence)

                        }
                        2 -> {
                            utilityimagepath =
                                FileUtil.saveBitmapIntoSDCardImage(
                                    contxt, productBitmap!!
                                ).toString()
                            Glide.with(this).load(result.uri.toString()).into(mBinding.utilitybill)

                        }

                    }
                }
            }
        }
        // Places results are handled apart from the crop branch and only when resultCode is
        // RESULT_OK.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                REQUEST_CODE_STOREAUTOCOMPLETE -> {
                    // A null intent throws here, outside the try blocks below.
                    val place = Autocomplete.getPlaceFromIntent(data!!)
                    try {
                        val coder = Geocoder(requireActivity(), Locale.ENGLISH)
                        val address: List<Address>?
                        val lat_long: LatLng = place.latLng!!
                        storelat = lat_long.latitude.toString()
                        storelongi = lat_long.longitude.toString()
                        latitude = lat_long.latitude
                        longitude = lat_long.longitude
                        try {
                            // Asks for at most one address for the picked point. Any failure is
                            // caught by the inner catch, after the coordinates have already been
                            // stored.
                            address = coder.getFromLocation(
                                lat_long.latitude,
                                lat_long.longitude,
                                1
                            )
                            if(!CollectionUtils.isEmpty(address)){
                                var fetchedAddress = address!![0]
                                // maxAddressLineIndex is -1 when the address has no lines, which
                                // skips the whole update.
                                if (fetchedAddress.maxAddressLineIndex > -1) {
                                    store_address = fetchedAddress.getAddressLine(0)
                                    // Only parts the geocoder returns overwrite the stored values;
                                    // missing ones keep whatever was there before.
                                    if (fetchedAddress.subAdminArea != null) {
                                        storecity = fetchedAddress.subAdminArea
                                    }
                                    if (fetchedAddress.countryName != null) {
                                        storecountry = fetchedAddress.countryName
                                    }
                                    if (fetchedAddress.postalCode != null) {
                                        storepostcode = fetchedAddress.postalCode
                                    }
                                    if (fetchedAddress.adminArea != null) {
                                        storestate = fetchedAddress.adminArea
                                    }

                                    // The setText calls below fire the text watchers, which
                                    // replace this line's text with the address composed from the
                                    // four fields.
                                    mBinding.storeaddress.setText(store_address)
                                    mBinding.storecity.setText(storecity)
                                    mBinding.storestate.setText(storestate)
                                    mBinding.storepostcode.setText(storepostcode)

                                }
                            }

                        } catch (e: Exception) {
                            e.printStackTrace()
                        }


                    } catch (e: Exception) {
                        e.printStackTrace()
                    }


                }

            }
        }

    }


    /**
     * Builds a full-screen autocomplete that returns id, name, coordinates and address;
     * onActivityResult reads the coordinates. Any exception while building or starting it is only
     * printed.
     */
    fun getaddress(address: String) {
        try {
            // Set the fields to specify which types of place data to return.
            val fields = listOf(
                Place.Field.ID,
                Place.Field.NAME,
                Place.Field.LAT_LNG,
                Place.Field.ADDRESS
            )

            // Start the autocomplete intent.
            val intent = Autocomplete.IntentBuilder(
                AutocompleteActivityMode.FULLSCREEN, fields
            )
                .build(requireActivity())
            this.startActivityForResult(intent, REQUEST_CODE_STOREAUTOCOMPLETE)

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Called by MapDialogFragment through GetAddress. It stores every part as given, then fills
     * the form fields.
     */
    override fun getCompleteAddress(
        address: String,
        city: String,
        state: String,
        country: String,
        pincode: String,
        lat: String,
        lng: String,
        house_number: String,
        store_number: String
    ) {
        store_address = address
        storecity = city
        storestate = state
        storecountry = country
        storepostcode = pincode
        storelat = lat
        storelongi = lng

        // Empty coordinates leave the map position unchanged. Example: lat "51.5" and lng "" set
        // latitude to 51.5, keep longitude and leave storelongi empty.
        if (lat.length != 0) {
            latitude = storelat.toDouble()
        }
        if (lng.length != 0) {
            longitude = storelongi.toDouble()
        }
        // An empty store_number keeps the shop text the user already typed.
        if (store_number.length != 0) {
            mBinding.edtShop.setText(store_number)
        }


        // The next three setText calls fire the watchers, so storeaddress ends up as the composed
        // address, not the one set here.
        mBinding.storeaddress.setText(store_address)
        mBinding.storecity.setText(storecity)
        mBinding.storestate.setText(storestate)
        mBinding.storepostcode.setText(storepostcode)


    }

    /**
     * On ACTION_UP it composes the address from the four parts and shows the selectstoreaddress
     * error when the result is empty.
     */
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        if (event?.action == MotionEvent.ACTION_UP) {
            val address = CheckValidations.getAddress(
                mBinding.edtShop.text.toString(), mBinding.storecity.text.toString(),
                mBinding.storestate.text.toString(), mBinding.storepostcode.text.toString()
            )
            if (address.isNullOrEmpty()) {
                CheckValidations.showerror(
                    contxt,
                    resources.getString(R.string.selectstoreaddress),
                    resources.getString(R.string.error)
                )
            }
        }
        // Returning false lets the touch continue to the field's normal handling, so focus and
        // typing still work.
        return false
    }


}
