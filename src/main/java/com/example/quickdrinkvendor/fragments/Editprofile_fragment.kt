/*
 * Loads the signed-in vendor's profile, lets the user edit it, and hands the edited values to a
 * verification dialog. The profile is fetched once the layout is inflated and wired, and its
 * values fill the form. The user can then change the house, city, state and postcode fields, pick
 * a location from a map dialog or a Places search, or crop a new photo once permissions are
 * granted. The address parts, coordinates and image path are plain fields shared by those paths
 * and read again on submit. Submit validates the form, requests an OTP for the phone number and
 * opens InfoVerifyDialog with a bundle of every value.
 */
package com.example.quickdrinkvendor.fragments

import android.Manifest
import android.app.Activity.RESULT_OK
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
import com.example.quickdrinkvendor.Models.CompleteProfileModel
import com.example.quickdrinkvendor.R
import com.example.quickdrinkvendor.databinding.FragmentEditprofileFragmentBinding
import com.example.quickdrinkvendor.dialog.InfoVerifyDialog
import com.example.quickdrinkvendor.dialog.MapDialogFragment
import com.example.quickdrinkvendor.dialog.Permissions_msgdialog
import com.example.quickdrinkvendor.dialog.Updatedialigsettings
import com.example.quickdrinkvendor.interface_.Errorhandling
import com.example.quickdrinkvendor.interface_.GetAddress
import com.example.quickdrinkvendor.interface_.Handlenoticount
import com.example.quickdrinkvendor.interface_.Manageeditprofile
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
import com.google.gson.Gson
import com.belraren.quickdrink_driverapp.Models.Loginmodel
import com.theartofdev.edmodo.cropper.CropImage
import java.io.File
import java.util.Locale
import utils.CheckValidations

/**
 * Fragment that implements the callback interfaces of the dialogs it opens and passes itself to
 * them, so their results come back as calls to the overrides below; the manageeditprofile argument
 * is stored in init and used by manageerror.
 */
class Editprofile_fragment(
    context: Context,
    handlenoticount: Handlenoticount,
    manageeditprofile: Manageeditprofile
) :
    Fragment(),
    View.OnClickListener,
    Errorhandling,
    Updatedialigsettings,
    Manageeditprofile,
    GetAddress, View.OnTouchListener {

    /**
     * Assigned in onCreateView; touching any view before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mBinding: FragmentEditprofileFragmentBinding
    /**
     * File built from the crop result's URI string in onActivityResult.
     */
    var mPhotoFile: File? = null
    lateinit var errorhandling: Errorhandling

    /**
     * Created in onCreateView with this fragment as its callback; shows the permission explanation
     * and settings prompts.
     */
    var permissions_msgdialog: Permissions_msgdialog? = null
    /**
     * Set while the rationale dialog is showing, so further denied results in the same request do
     * not stack a second one; cleared by updatedialog.
     */
    var permissiondialoge: Boolean = false
    /**
     * Same guard as permissiondialoge, for the dialog shown when no rationale is offered for any
     * of the three permissions.
     */
    var settings_permissiondialoge: Boolean = false
    /**
     * Set to true only in onRequestPermissionsResult, so that method starts the cropper at most
     * once per fragment instance.
     */
    var permissionsgrated: Boolean = false
    /**
     * Request code passed to requestPermissions and matched in onRequestPermissionsResult.
     */
    private val REQUEST_PERMISSION = 9012
    var final_image_path: String = ""
    var userimage: Int = 0
    lateinit var manageeditprofile: Manageeditprofile
    var strcountry: String = ""
    /**
     * Shared by getaddress and onActivityResult to recognise the Places autocomplete result.
     */
    val REQUEST_CODE_AUTOCOMPLETE = 10

    init {
        this.manageeditprofile = manageeditprofile
    }
    /**
     * String coordinates sent in the submit bundle; the profile load sets both to "0.0" when
     * either is missing.
     */
    var lat: String = ""
    var longi: String = ""
    /**
     * Numeric coordinates used to centre MapDialogFragment; these defaults stay until the profile,
     * the map dialog or a Places pick supplies a non-empty value.
     */
    var latitude: Double = 52.467780789105966
    var longitude: Double = -1.8127094334193286
    /**
     * Empty until a crop succeeds; sent as the image entry of the submit bundle.
     */
    var userimagepath: String = ""
    /**
     * Address parts filled from the map dialog or a Places pick; straddress is also rebuilt by the
     * text watchers.
     */
    var straddress: String = ""
    var strcity: String = ""
    var strstate: String = ""
    var strpostcode: String = ""
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates through data binding so the typed views below can be reached through mBinding.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_editprofile_fragment, container, false)
        permissions_msgdialog = Permissions_msgdialog(requireContext(), this)
        errorhandling =this

        // Places may only be initialised once per process, so this is skipped when another screen
        // has already done it.
        if(!Places.isInitialized()){
            Places.initialize(requireContext(), resources.getString(R.string.google_maps_key))
        }
        mBinding.ivUpload.setOnClickListener(this)
        mBinding.tvAddress.setOnClickListener(this)
        mBinding.tvSubmit.setOnClickListener(this)
        // Touch listeners only warn through onTouch when all four address parts are empty; they do
        // not consume the touch.
        mBinding.edtHouse.setOnTouchListener(this)
        mBinding.edtCity.setOnTouchListener(this)
        mBinding.edtstate.setOnTouchListener(this)
        mBinding.edtPincode.setOnTouchListener(this)

        // Each of the four watchers rebuilds straddress from the changed field's new text plus the
        // current text of the other three, then shows it in tvAddress, so tvAddress always mirrors
        // the composed address after any edit.
        mBinding.edtHouse.addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                straddress = CheckValidations.getAddress(s.toString(),mBinding.edtCity.text.toString(),
                    mBinding.edtstate.text.toString(),mBinding.edtPincode.text.toString())
                mBinding.tvAddress.setText(straddress)

            }
        })
        mBinding.edtCity.addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                straddress = CheckValidations.getAddress(mBinding.edtHouse.text.toString(),s.toString(),
                    mBinding.edtstate.text.toString(),mBinding.edtPincode.text.toString())
                mBinding.tvAddress.setText(straddress)

            }
        })
        mBinding.edtstate.addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                straddress = CheckValidations.getAddress(mBinding.edtHouse.text.toString(),mBinding.edtCity.text.toString(),
                    s.toString(),mBinding.edtPincode.text.toString())
                mBinding.tvAddress.setText(straddress)

            }
        })
        mBinding.edtPincode.addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                straddress = CheckValidations.getAddress(mBinding.edtHouse.text.toString(),mBinding.edtCity.text.toString(),
                    mBinding.edtstate.text.toString(),s.toString())
                mBinding.tvAddress.setText(straddress)

            }
        })

        // Called after the watchers are attached, so when the profile fills the house, city, state
        // and postcode fields those watchers fire and tvAddress ends up showing the string
        // CheckValidations.getAddress composes rather than the raw address from the server.
        getProfile_webservice()
        return mBinding.root
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tvAddress -> {
                // Opens the map dialog at the current coordinates; the chosen place comes back
                // through getCompleteAddress.
                var mapdialogFragment = MapDialogFragment(1, this@Editprofile_fragment,latitude,longitude)
                mapdialogFragment.show(childFragmentManager, null)
            }
            R.id.tvSubmit -> {
                updateProfile_webservice()
            }
            R.id.ivUpload -> {
                // When permissions are missing, checkPermission asks for them and returns false;
                // the cropper is then started from onRequestPermissionsResult instead.
                if (checkPermission()) {
                    userimage = 0
                    // Passing the fragment makes the crop result arrive in this fragment's
                    // onActivityResult under CROP_IMAGE_ACTIVITY_REQUEST_CODE.
                    CropImage.activity().start(requireActivity(), this)
                }
            }
        }
    }

    /**
     * Requests the profile with a bearer header built from the saved token and fills the form from
     * the reply. A null reply shows nothing. A reply of another type, or one with a status other
     * than true, shows the network error. A true status with null data shows the server message
     * and, when session_expire is set, logs out two seconds later.
     */
    private fun getProfile_webservice() {

        Services.getPROFILE(requireContext(), MyConstant.bearer + SharedPreferenceHelper.get(MyConstant.token),
            object : GetResponseCallback {
                override fun onResponse(obj: Any?) {
                    Log.e("TAG", "onResponse: " + Gson().toJson(obj))
                    if (obj != null) {
                        if (obj is CompleteProfileModel) {
                            val completeProfileModel: CompleteProfileModel = obj
                            if (completeProfileModel.status == true) {
                                if (completeProfileModel.data != null) {
                                    mBinding.edtName.setText(completeProfileModel.data?.fullName)
                                    mBinding.edtEmail.setText(completeProfileModel.data?.email)
                                    mBinding.edtContact.setText(completeProfileModel.data?.phone)
                                    mBinding.tvAddress.setText(completeProfileModel.data?.address)
                                    mBinding.edtCity.setText(completeProfileModel.data?.city)
                                    mBinding.edtstate.setText(completeProfileModel.data?.state)
                                    mBinding.edtPincode.setText(completeProfileModel.data?.pincode)
                                    mBinding.edtHouse.setText(completeProfileModel.data?.house_number)
                                    // The latitude and longitude strings are asserted non-null
                                    // here. Each parsed double replaces its default only when its
                                    // string is non-empty, while the string pair is reset
                                    // together: with latitude "51.5" and longitude "", latitude
                                    // becomes 51.5, longitude keeps its default, and lat and longi
                                    // both become "0.0".
                                    lat =completeProfileModel.data?.latitude!!
                                    longi = completeProfileModel.data?.longitude!!
                                    if(completeProfileModel.data?.latitude!!.isNotEmpty()){
                                        latitude = completeProfileModel.data?.latitude!!.toDouble()
                                    }
                                    if(completeProfileModel.data?.longitude!!.isNotEmpty()){
                                        longitude = completeProfileModel.data?.longitude!!.toDouble()
                                    }
                                    if(lat.isEmpty() || longi.isEmpty()){
                                        lat = "0.0"
                                        longi = "0.0"
                                    }
                                    Log.e("TAG", "onResponse: "+ lat+ "," +longi)

                                    // Glide only loads a non-empty image URL; otherwise the
                                    // layout's own image stays.
                                    if (!completeProfileModel.data?.userImage.isNullOrEmpty()) {
                                        Glide.with(requireContext()).load(completeProfileModel.data?.userImage)
                                            .placeholder(R.drawable.ic_profile).into(mBinding.ivUpload)
                                    }
                                    // toString on a null country gives the text "null", which then
                                    // goes into the submit bundle.
                                    strcountry = completeProfileModel.data?.country.toString()
                                } else {
                                    if (completeProfileModel.session_expire != null) {
                                        // The delay leaves the error dialog below on screen for
                                        // two seconds before the logout runs.
                                        Handler().postDelayed({
                                            CheckValidations.logout(requireContext())
                                        }, 2000)
                                    }
                                    CheckValidations.showerror(
                                        context,
                                        completeProfileModel.message.toString(),
                                        context!!.resources.getString(R.string.error)
                                    )
                                }

                            } else {
                                CheckValidations.showerror(
                                    context,
                                    context!!.resources.getString(R.string.networkerror),
                                    context!!.resources.getString(R.string.error)
                                )
                            }
                        } else {
                            CheckValidations.showerror(
                                context,
                                context!!.resources.getString(R.string.networkerror),
                                context!!.resources.getString(R.string.error)
                            )
                        }
                    }
                }
            },
        )
    }

    /**
     * Runs only when CheckValidations.validationProfile accepts the eight form values. It then
     * asks the server to send an OTP to the entered contact number. On a true status it packs
     * every field into a Bundle under MyConstant keys, including the coordinates, country and
     * image path kept in fields rather than views, and opens InfoVerifyDialog with it. Other
     * replies show the server message or the network error.
     */
    private fun updateProfile_webservice() {

        if (CheckValidations.validationProfile(
                requireContext(),
                mBinding.edtContact.text.toString(),
                mBinding.edtName.text.toString(),
                mBinding.edtEmail.text.toString(),
                mBinding.edtHouse.text.toString(),
                mBinding.tvAddress.text.toString(),
                mBinding.edtCity.text.toString(),
                mBinding.edtstate.text.toString(),
                mBinding.edtPincode.text.toString(),
            )

        ) {
            Services.sendOtp_EditInfo(
                requireContext(),
                mBinding.edtContact.text.toString(),
                object : GetResponseCallback {
                    override fun onResponse(obj: Any?) {
                        if (obj != null) {
                            if (obj is Loginmodel) {
                                val loginmodel: Loginmodel = obj
                                if (loginmodel.status == true) {
                                    // Asserts data is non-null, so a true status without data
                                    // throws before the dialog opens.
                                    loginmodel.data!!
                                    val bundle: Bundle = Bundle()
                                    bundle.putString(
                                        MyConstant.contact,
                                        mBinding.edtContact.text.toString()
                                    )
                                    bundle.putString(MyConstant.name, mBinding.edtName.text.toString())
                                    bundle.putString(MyConstant.email, mBinding.edtEmail.text.toString())
                                    bundle.putString(MyConstant.house_number, mBinding.edtHouse.text.toString())
                                    bundle.putString(MyConstant.address, mBinding.tvAddress.text.toString())
                                    bundle.putString(MyConstant.city, mBinding.edtCity.text.toString())
                                    bundle.putString(MyConstant.state, mBinding.edtstate.text.toString())
                                    bundle.putString(MyConstant.country,strcountry)
                                    bundle.putString(MyConstant.pincode, mBinding.edtPincode.text.toString())
                                    bundle.putString(MyConstant.lat, lat)
                                    bundle.putString(MyConstant.lng, longi)
                                    // Holds the path of the saved cropped image, or stays empty
                                    // when no new photo was chosen.
                                    bundle.putString(MyConstant.image, userimagepath)

                                    InfoVerifyDialog(
                                        requireContext(),
                                        this@Editprofile_fragment,
                                        bundle
                                    ).showdialog()

                                } else {
                                    CheckValidations.showerror(
                                        requireContext(),
                                        loginmodel.message.toString(),
                                        this@Editprofile_fragment.resources.getString(R.string.error)
                                    )
                                }
                            } else {
                                CheckValidations.showerror(
                                    context,
                                    this@Editprofile_fragment.resources.getString(R.string.networkerror),
                                    this@Editprofile_fragment.resources.getString(R.string.error)
                                )
                            }
                        } else {
                            CheckValidations.showerror(
                                context,
                                this@Editprofile_fragment.resources.getString(R.string.networkerror),
                                this@Editprofile_fragment.resources.getString(R.string.error)
                            )

                        }
                    }
                })

        }
    }

    /**
     * Runtime permissions exist only from API 23, so older devices return true straight away.
     * Otherwise, if any of the three is missing, all three are requested together and false is
     * returned.
     */
    fun checkPermission(): Boolean {
        val perms = arrayOf(
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )

        if (Build.VERSION.SDK_INT >= 23) {
            if (!checkAllGrantedOrNot(perms)) {
                requestPermissions(perms, REQUEST_PERMISSION)
                return false
            }
        }
        return true
    }

    /**
     * Checks every entry without stopping early and returns true only when each one is granted; an
     * empty array gives true.
     */
    private fun checkAllGrantedOrNot(perms: Array<String>): Boolean {
        var ret_val: Boolean = true
        for (permission_type in perms) {
            if (!hasPermission(requireContext(), permission_type)) {
                ret_val = false
            }
        }
        return ret_val
    }

    fun hasPermission(context: Context, permission: String): Boolean {
        // checkCallingOrSelfPermission covers this app's own process, so it reports whether the
        // app holds the permission.
        val res: Int = context.checkCallingOrSelfPermission(permission)
        return res == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Looks at every grant result in turn. The first granted entry seen while all three are held
     * starts the cropper once. A denied entry shows a dialog: the settings text when no rationale
     * is offered for any of the three, otherwise the rationale text. For example, CAMERA granted
     * and storage denied starts nothing at the first entry and shows one dialog at the second.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        if (requestCode == REQUEST_PERMISSION) {
            for (grantresult in grantResults) {
                if (grantresult == PackageManager.PERMISSION_GRANTED) {
                    val perms = arrayOf(
                        Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )
                    if (!permissionsgrated) {
                        // Re-checks all three rather than trusting this single entry, because one
                        // grant does not mean the others were granted.
                        if (checkAllGrantedOrNot(perms)) {
                            permissionsgrated = true
                            CropImage.activity().start(requireActivity(), this);
                        }
                    }
                } else {
                    // No rationale for any of them: the user chose "don't ask again", so point to settings
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(
                            requireActivity(),
                            Manifest.permission.CAMERA
                        ) && !ActivityCompat.shouldShowRequestPermissionRationale(
                            requireActivity(),
                            Manifest.permission.READ_EXTERNAL_STORAGE
                        ) && !ActivityCompat.shouldShowRequestPermissionRationale(
                            requireActivity(),
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                        )
                    ) {
                        if (!settings_permissiondialoge) {
                            settings_permissiondialoge = true
                            permissions_msgdialog!!.showerror(
                                resources.getString(R.string.media_permission),
                                resources.getString(R.string.settings_permission),
                                resources.getString(R.string.gotosettings)
                            )
                        }
                    } else {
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

    /**
     * Called back through Updatedialigsettings; clearing both guards lets a later denial show its
     * dialog again.
     */
    override fun updatedialog() {
        permissiondialoge = false
        settings_permissiondialoge = false
    }

    /**
     * Handles two results that arrive here: the cropper's and the Places autocomplete screen's.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            val result: CropImage.ActivityResult? = CropImage.getActivityResult(data);
            if (result != null && resultCode == RESULT_OK) {
                final_image_path = result.uri.toString()

                mPhotoFile = File(final_image_path)

                userimagepath = mPhotoFile.toString()
                // Shows the cropped image straight from its URI while the bitmap is copied below.
                Glide.with(this).load(result.uri.toString()).into(mBinding.ivUpload)

                // Decodes the cropped image and saves it as a file; the path of that copy is what
                // is sent on submit. A null bitmap throws at the assertion.
                var img =
                    FileUtil.getContactBitmapFromURI(requireContext(), result.uri)
                userimagepath =
                    FileUtil.saveBitmapIntoSDCardImage(requireContext(), img!!).toString()
            }
        }
        // Requires a successful result, so a cancelled search leaves all fields as they were.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_AUTOCOMPLETE) {
            val place = Autocomplete.getPlaceFromIntent(data!!)
            try {
                val geocoder = Geocoder(requireContext(), Locale.ENGLISH)

                // Coordinates are stored before geocoding, so they stay updated even if the lookup
                // below throws and is caught.
                this.lat = place.latLng!!.latitude.toString()
                this.longi = place.latLng!!.longitude.toString()
                this.latitude = place.latLng!!.latitude
                this.longitude = place.latLng!!.longitude

                // Reverse geocodes in English and asks for a single match, so only the best
                // address fills the form.
                val addressList =
                    geocoder.getFromLocation(place.latLng!!.latitude, place.latLng!!.longitude, 1)

                if (!CollectionUtils.isEmpty(addressList)) {
                    val address: Address = addressList[0]
                    // maxAddressLineIndex is -1 when the address has no lines, so the form is
                    // filled only when at least one line exists.
                    if (address.maxAddressLineIndex > -1) {
                        straddress = address.getAddressLine(0) // If any additional address line present than only, check with max available address lines by getMaxAddressLineIndex()
                        // subAdminArea is used as the city and adminArea as the state; each part
                        // that is null keeps its previous value.
                        if (address.subAdminArea != null) {
                            strcity = address.subAdminArea
                        }
                        if (address.countryName != null) {
                            strcountry = address.countryName
                        }

                        if (address.postalCode != null) {
                            strpostcode = address.postalCode
                        }
                        if (address.adminArea != null) {
                            strstate = address.adminArea
                        }


                        // Setting the city, state and postcode fires their watchers, so tvAddress
                        // is rebuilt from the four fields right after this line.
                        mBinding.tvAddress.setText(straddress)
                        mBinding.edtCity.setText(strcity)
                        mBinding.edtstate.setText(strstate)
                        mBinding.edtPincode.setText(strpostcode)

                    }
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Opens the full-screen Places search for ID, name, coordinates and address; LAT_LNG must stay
     * in the list because onActivityResult reads place.latLng. Any failure to build or start the
     * intent is only printed.
     */
    fun getaddress() {
        try {
            val fields: List<Place.Field> =
                listOf(
                    Place.Field.ID,
                    Place.Field.NAME,
                    Place.Field.LAT_LNG,
                    Place.Field.ADDRESS
                )

            val intent: Intent =
                Autocomplete.IntentBuilder(AutocompleteActivityMode.FULLSCREEN, fields)
                    .build(requireContext())
            startActivityForResult(intent, REQUEST_CODE_AUTOCOMPLETE)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun manageprofile(fragmentname: String) {

    }

    /**
     * Status 2 asks the host to show the profile view; every other status is ignored here.
     */
    override fun manageerror(actionstatus: Int) {
        if (actionstatus == 2) {
            manageeditprofile.manageprofile("viewprofile")
        }
    }

    /**
     * Called by the map dialog through GetAddress with the chosen place. It stores every part and
     * the coordinate strings. The doubles are updated only when their strings are non-empty, so
     * the next map opening still has a centre. Setting the fields fires the watchers, which
     * replace tvAddress with the composed address. The house number is overwritten only when a
     * non-empty one arrives.
     */
    override fun getCompleteAddress(
        address: String,
        city: String,
        state: String,
        country: String, pincode: String, lat_: String, lng: String,house_number: String,store_number: String
    ) {
        this.straddress = address
        this.strcity = city
        this.strstate = state
        this.strcountry = country
        this.strpostcode = pincode
        this.lat = lat_
        this.longi = lng
        if(lat_.isNotEmpty()){
            latitude = this.lat.toDouble()
        }
        if(longi.isNotEmpty()){
            longitude = this.longi.toDouble()
        }
        mBinding.tvAddress.setText(straddress)
        mBinding.edtCity.setText(strcity)
        mBinding.edtstate.setText(strstate)
        mBinding.edtPincode.setText(strpostcode)
        if(house_number.isNotEmpty()){
            mBinding.edtHouse.setText(house_number)
        }

    }

    /**
     * Reacts only when the finger lifts, so one tap gives one check. It shows the vendor address
     * error when the four parts compose an empty address. Returning false lets the EditText still
     * take focus and place its cursor.
     */
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        if (event?.action == MotionEvent.ACTION_UP) {
            val address = CheckValidations.getAddress(mBinding.edtHouse.text.toString(),mBinding.edtCity.text.toString(),
                mBinding.edtstate.text.toString(),mBinding.edtPincode.text.toString())
            if (address.isEmpty()){
                CheckValidations.showerror(
                    context,
                    resources.getString(R.string.selectvendoraddress),
                    resources.getString(R.string.error)
                )
            }
        }
        return false
    }
}
