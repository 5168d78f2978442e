/*
 * Lets a vendor give payout details, either as a Stripe account id or as bank details with a date
 * of birth and two document photos, and shows any account the server already holds. onCreateView
 * sends every tap to onClick and loads the saved account when a token is stored. A photo tap
 * records the target slot in selimage, then passes through checkPermission and selectImage. The
 * camera or gallery result comes back in onActivityResult, which stores a file path in
 * identitypath or addresspath. The add tap runs checkBankDetail, which validates according to
 * click and uploads; the success dialog then calls manageerror, which notifies the host through
 * manageeditprofile.
 */
package com.example.quickdrinkvendor.fragments

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.database.Cursor
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.provider.MediaStore
import android.text.Html
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.FileProvider
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment

import com.bumptech.glide.Glide
import com.example.quickdrinkvendor.Models.AccountListModel
import com.example.quickdrinkvendor.Models.Statusmodel
import com.example.quickdrinkvendor.R
import com.example.quickdrinkvendor.databinding.FragmentBankDetailBinding
import com.example.quickdrinkvendor.dialog.Permissions_msgdialog
import com.example.quickdrinkvendor.dialog.Updatedialigsettings
import com.example.quickdrinkvendor.interface_.Errorhandling
import com.example.quickdrinkvendor.interface_.Manageeditprofile
import com.example.quickdrinkvendor.utils.GetResponseCallback
import com.example.quickdrinkvendor.utils.MyConstant
import com.example.quickdrinkvendor.utils.Services.Companion.addBankDetail
import com.example.quickdrinkvendor.utils.Services.Companion.getBankDetail
import com.example.quickdrinkvendor.utils.SharedPreferenceHelper
import com.google.gson.Gson
import com.tsongkha.spinnerdatepicker.DatePicker
import com.tsongkha.spinnerdatepicker.DatePickerDialog
import com.tsongkha.spinnerdatepicker.SpinnerDatePickerDialogBuilder

import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

import utils.CheckValidations.Companion.logout
import utils.CheckValidations.Companion.showerror
import utils.CheckValidations.Companion.showerrorwithaction
import utils.CheckValidations.Companion.validationbankdetail

/**
 * The constructor receives the Manageeditprofile listener that is told when a save succeeds. The
 * fragment acts as its own date-picker callback, click listener and Errorhandling target, so those
 * results come back to methods in this class.
 */
class BankDetailFragment(manageeditprofile: Manageeditprofile) : Fragment(), DatePickerDialog.OnDateSetListener,
    View.OnClickListener, Errorhandling {
    var manageeditprofile: Manageeditprofile = manageeditprofile
    lateinit var mBinding: FragmentBankDetailBinding
    /**
     * Set by createImageFile just before the camera is launched and read again with !! in
     * onActivityResult, so a camera result must follow a createImageFile call on this same
     * instance.
     */
    private var currentPhotoPath: String? = null
    private var currentUri: Uri? = null
    var mPhotoFile:File?=null

    //permission dialog related_____________
    var permissions_msgdialog: Permissions_msgdialog? = null
    /**
     * These flags make each permission dialog appear at most once per fragment instance;
     * permissionsgrated also keeps selectImage from opening more than once after a grant.
     */
    var permissiondialoge:Boolean = false
    var settings_permissiondialoge:Boolean = false
    var permissionsgrated = false
    /**
     * Request code passed to requestPermissions and matched in onRequestPermissionsResult.
     */
    private val REQUEST_PERMISSION = 9012
    /**
     * Request code for the camera; the gallery pick uses the literal 2, and onActivityResult tells
     * the two apart by these numbers.
     */
    val REQUEST_TAKE_PHOTO = 1
    /**
     * Slot the next image fills: 0 means identity and 1 means address. Other values make
     * onActivityResult store nothing.
     */
    var selimage =0
    /**
     * Payout mode: 0 is Stripe and 1 is bank. It starts at 0, so the Stripe form is validated
     * until radioBank is tapped, and it is also sent to addBankDetail.
     */
    var click =0
    /**
     * identitypath and addresspath stay empty until an image result fills them, and both are
     * passed to validation and to the upload.
     */
    var identitypath ="";
    var addresspath="";
    var final_image_path ="";
    var imagepath="";
    /**
     * Assigned only in Stripe mode inside checkBankDetail, yet always sent. After a Stripe
     * attempt, a later bank submission still carries the earlier id.
     */
    var account_id ="";
    /**
     * Inflates the binding, builds the permission dialog with a callback that does nothing, and
     * registers this fragment for all clickable views. The existing account is fetched only when a
     * non-empty token is stored.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_bank_detail, container, false)
        permissions_msgdialog = Permissions_msgdialog(requireContext(), object : Updatedialigsettings { override fun updatedialog() {} })
        mBinding.tvDob.setOnClickListener(this)
        mBinding.uploadidentity.setOnClickListener(this)
        mBinding.uploadaddress.setOnClickListener(this)
        mBinding.tvAdd.setOnClickListener(this)
        mBinding.radioStripe.setOnClickListener(this)
        mBinding.radioBank.setOnClickListener(this)
        mBinding.floatAdd.setOnClickListener(this)
        if (!SharedPreferenceHelper.get(MyConstant.token).isNullOrEmpty())
            getBankDetail_webservice()
        return mBinding.root
    }

    /**
     * The latest allowed date is today minus 18 years. The default date is that same day when
     * tvDob is empty; otherwise it is parsed from the yyyy-MM-dd text that onDateSet writes.
     */
    private fun datepicker() {
        val c: Calendar = Calendar.getInstance()
        c.add(Calendar.YEAR, -18)
        var mYear: Int
        var mMonth: Int
        var mDay: Int
        if (mBinding.tvDob.text.isNullOrEmpty()) {
            mYear = c[Calendar.YEAR]
            mMonth = c[Calendar.MONTH]
            mDay = c[Calendar.DAY_OF_MONTH]
        } else {
            // "1990-07-04" splits into 1990, month index 6 and day 4. Text in any other shape
            // would make toInt throw.
            val date = mBinding.tvDob.text.split("-")
            mYear = date[0].toInt()
            mMonth = date[1].toInt() - 1
            mDay = date[2].toInt()
        }
        SpinnerDatePickerDialogBuilder()
            .context(activity)
            .callback(this)
            .showTitle(true)
            .showDaySpinner(true)
            .defaultDate(mYear, mMonth, mDay)
            .maxDate(
                c.get(Calendar.YEAR),
                c.get(Calendar.MONTH),
                c.get(Calendar.DAY_OF_MONTH)
            )
            .build()
            .show()
    }

    /**
     * monthOfYear is zero-based, and month and day are padded to two digits. For example, year
     * 1995, monthOfYear 2 and day 5 give "1995-03-05", the exact form datepicker parses back.
     */
    override fun onDateSet(view: DatePicker?, year: Int, monthOfYear: Int, dayOfMonth: Int) {
        var selmonth = (monthOfYear + 1).toString()
        var selday = dayOfMonth.toString()

        if (monthOfYear + 1 < 10)
            selmonth = "0" + (monthOfYear + 1)

        if (dayOfMonth < 10)
            selday = "0" + dayOfMonth

        mBinding.tvDob.setText(year.toString() + "-" + selmonth + "-" + selday)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tvDob -> {
                datepicker()
            }
            R.id.uploadidentity -> {
                // selimage is set before the permission check, so a selectImage call made later
                // from onRequestPermissionsResult still fills the slot that was tapped.
                selimage =0
                if (checkPermission()) {
                    selectImage()
                }
            }
            R.id.uploadaddress -> {
                selimage = 1
                if (checkPermission()) {
                    selectImage()
                }
            }
            R.id.tvAdd ->{
                checkBankDetail()
            }
            // Stripe mode hides the bank form, shows the Stripe field and tints the selected radio
            // red and the other one black; radioBank below does the mirror image.
            R.id.radioStripe -> {
                click = 0
                mBinding.layBankDetail.visibility = View.GONE
                mBinding.layStripe.visibility = View.VISIBLE
                mBinding.radioStripe.buttonTintList = ColorStateList.valueOf(resources.getColor(R.color.red100))
                mBinding.radioBank.buttonTintList = ColorStateList.valueOf(resources.getColor(R.color.black))
            }
            R.id.radioBank -> {
                click =1
                mBinding.layBankDetail.visibility = View.VISIBLE
                mBinding.layStripe.visibility = View.GONE
                mBinding.radioStripe.buttonTintList = ColorStateList.valueOf(resources.getColor(R.color.black))
                mBinding.radioBank.buttonTintList = ColorStateList.valueOf(resources.getColor(R.color.red100))
            }
            // Hides the add button and swaps the saved-account card for the entry form, reversing
            // what getBankDetail_webservice shows when an account exists.
            R.id.floatAdd ->{
                mBinding.floatAdd.visibility =View.GONE
                mBinding.layBank.visibility =View.VISIBLE
                mBinding.layBankDetails.visibility =View.VISIBLE
                mBinding.layAccountDetail.visibility =View.GONE
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK is handled, so a cancelled camera or gallery session leaves both stored
        // paths unchanged.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                REQUEST_TAKE_PHOTO -> {
                    // The camera wrote into the file at currentPhotoPath because that file's
                    // content URI was its EXTRA_OUTPUT. The decodeFile result is discarded.
                    val file = File(currentPhotoPath!!)
                    currentUri = Uri.parse(currentPhotoPath!!)
                    BitmapFactory.decodeFile(file.absolutePath)
                    final_image_path = currentUri.toString()
                    // currentUri comes from parsing a plain absolute path, so its string is that
                    // same path, and mPhotoFile and the stored slot path end up equal to
                    // currentPhotoPath.
                    mPhotoFile = File(currentUri.toString())
                    if (selimage==0)
                    {
                        identitypath = "$mPhotoFile"
                        Glide.with(this)
                            .load(currentUri.toString())
                            .into(mBinding.uploadidentity)
                    }else if (selimage==1)
                    {
                        addresspath = "$mPhotoFile"
                        Glide.with(this)
                            .load(currentUri.toString())
                            .into(mBinding.uploadaddress)
                    }

                }
                // Gallery result: the picked content URI is resolved to a file path through the
                // MediaStore DATA column. Any failure, such as null data, a null cursor or a
                // missing column, is caught and logged, and the stored paths stay as they were.
                2 -> {
                    try {
                        val selectedImage = data!!.data
                        val filePath = arrayOf(MediaStore.Images.Media.DATA)
                        val c: Cursor? = requireContext().getContentResolver().query(selectedImage!!, filePath, null, null, null)
                        c!!.moveToFirst()
                        val columnIndex: Int = c.getColumnIndex(filePath[0])
                        val picturePath: String = c.getString(columnIndex)
                        c.close()
                        currentUri = Uri.parse(picturePath)
                        final_image_path = currentUri.toString()
                        mPhotoFile = File(final_image_path)
                        if (selimage==0)
                        {
                            identitypath = "$mPhotoFile"
                            Glide.with(this)
                                .load(currentUri.toString())
                                .into(mBinding.uploadidentity)
                        }else if (selimage==1)
                        {
                            addresspath = "$mPhotoFile"
                            Glide.with(this)
                                .load(currentUri.toString())
                                .into(mBinding.uploadaddress)
                        }
                    } catch (e: Exception) {
                        Log.e("TAG", "onActivityResult: ${e.message}")
                    }
                }
            }
        }
    }

    /**
     * Below API 23, permissions are granted at install time, so this returns true. Otherwise, if
     * any of the four is missing, it requests all four and returns false, so the caller skips
     * selectImage and onRequestPermissionsResult opens it after a grant.
     */
    fun checkPermission(): Boolean {
        val PERMISSIONS = arrayOf(
            Manifest.permission.INTERNET,
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
            return true
        if (!checkAllGrantedOrNot(PERMISSIONS)) {
            requestPermissions(PERMISSIONS, REQUEST_PERMISSION)
            return false
        }
        return true
    }

    /**
     * Checks every permission without stopping early and returns false if any one is not granted.
     */
    private fun checkAllGrantedOrNot(permissionsArrays: Array<String>): Boolean {
        var ret_val = true
        for (permission in permissionsArrays) {
            if (!hasPermission(requireContext(), permission)) {
                ret_val = false
            }
        }
        return ret_val
    }

    fun hasPermission(context: Context, permission: String): Boolean {
        val res = context.checkCallingOrSelfPermission(permission)
        return res == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Runs once for each entry in grantResults. A granted entry re-checks all four permissions and
     * opens selectImage the first time they are all held. A denied entry shows the rationale
     * dialog if Android would show a rationale for camera or storage, and otherwise the settings
     * dialog. A mix of granted and denied results can reach both branches in one callback.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == REQUEST_PERMISSION) {
            for (grantResult in grantResults) {
                if (grantResult == PackageManager.PERMISSION_GRANTED) {
                    val PERMISSIONS = arrayOf(
                        Manifest.permission.INTERNET,
                        Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )
                    if (!permissionsgrated && checkAllGrantedOrNot(PERMISSIONS)) {
                        permissionsgrated = true
                        selectImage()
                    }
                } else if (ActivityCompat.shouldShowRequestPermissionRationale(
                        requireActivity(),
                        Manifest.permission.CAMERA
                    ) || ActivityCompat.shouldShowRequestPermissionRationale(
                        requireActivity(),
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    ) || ActivityCompat.shouldShowRequestPermissionRationale(
                        requireActivity(),
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )
                ) {
                    if (!permissiondialoge)
                    {
                        permissiondialoge = true
                        permissions_msgdialog!!.showerror(resources.getString(R.string.media_permission),resources.getString(R.string.media_permissiondesc),resources.getString(
                            R.string.gotosettings))
                    }
                } else {
                    if (!settings_permissiondialoge)
                    {
                        settings_permissiondialoge = true
                        permissions_msgdialog!!.showerror(resources.getString(R.string.media_permission),resources.getString(R.string.settings_permission),resources.getString(
                            R.string.gotosettings))
                    }
                }
            }
        }
    }

    /**
     * Offers camera, gallery or cancel, and matches the tapped item by comparing its text with the
     * string resources. A gallery pick returns to onActivityResult with request code 2.
     */
    private fun selectImage() {
        val options = arrayOf<CharSequence>(
            resources.getString(R.string.takephoto),
            resources.getString(R.string.choosefrom),
            resources.getString(R.string.cancel)
        )
        val builder: AlertDialog.Builder = AlertDialog.Builder(requireActivity())
        // The title is rendered from HTML so it appears in bold italics.
        builder.setTitle(Html.fromHtml("<b><i>" + resources.getString(R.string.add_photo) + "</i><b>"))
        builder.setItems(options) { dialog, item ->
            if (options[item] == resources.getString(R.string.takephoto)) {
                dispatchTakePictureIntent()
            } else if (options[item] == resources.getString(R.string.choosefrom)) {
                val pickPhoto =
                    Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
                startActivityForResult(pickPhoto, 2)
            } else if (options[item] == resources.getString(R.string.cancel)) {
                dialog.dismiss()
            }
        }
        builder.show()
    }

    /**
     * Nothing happens when no app can handle ACTION_IMAGE_CAPTURE or when the target file cannot
     * be created. FileProvider.getUriForFile needs a provider registered for the given authority
     * and throws IllegalArgumentException when none is configured.
     */
    private fun dispatchTakePictureIntent() {
        Log.e("TAG", "dispatchTakePictureIntent: ")
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // Ensure that there's a camera activity to handle the intent
        if (takePictureIntent.resolveActivity(requireContext().packageManager) != null) {
            // Create the File where the photo should go
            var photoFile: File? = null
            try {
                photoFile = createImageFile()
            } catch (ex: IOException) {
                // Error occurred while creating the File
            }
            // Continue only if the File was successfully created
            if (photoFile != null) {
                val photoURI: Uri = FileProvider.getUriForFile(requireContext(), "com.example.quickdrinkvendor.fileprovider", photoFile)
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
                startActivityForResult(takePictureIntent, REQUEST_TAKE_PHOTO)
            }
        }
    }

    /**
     * Creates a .jpg named JPEG_<timestamp>_<random> in a folder under the public Pictures
     * directory, and returns null when that folder neither exists nor can be created. It also
     * records currentPhotoPath and currentUri as side effects for onActivityResult.
     */
    @Throws(IOException::class)
    fun createImageFile(): File? {
        // Create an image file name
        val timeStamp: String = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
        val imageFileName = "JPEG_" + timeStamp + "_"
        val storageDir: File = File(
            Environment
                .getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_PICTURES),
            "Granted_app_images.")
        if ((!storageDir.exists()) && (!storageDir.mkdirs())) {
            return null
        }
        // createTempFile inserts a random number after the prefix, so two photos taken in the same
        // second still get distinct names.
        val image: File = File.createTempFile(
            imageFileName, ".jpg", storageDir
        )

        currentPhotoPath = image.absolutePath
        currentUri = Uri.parse(currentPhotoPath!!)
        return image
    }

    /**
     * Stripe mode requires only a non-empty account id. Bank mode passes the name, type, number,
     * date of birth and both image paths to validationbankdetail. Every field plus click is sent
     * either way, and click tells the two modes apart.
     */
    fun checkBankDetail()
    {
        var check = false
        if (click == 0)
        {
            account_id = mBinding.edtStripeid.text.toString()
            if (account_id.isNotEmpty())
                check = true
        }
        else if (click == 1)
        {
                if (validationbankdetail(
                        requireContext(),
                        mBinding.edtAccountName.text.toString(),
                        mBinding.edtAccountType.text.toString(),
                        mBinding.edtAccountNumber.text.toString(),
                        mBinding.tvDob.text.toString(),identitypath,addresspath
                    )
                )
                    check=true
        }
        if (check)
        {
            // The authorization value is MyConstant.bearer followed by the stored token.
            addBankDetail(requireContext(),click,MyConstant.bearer+SharedPreferenceHelper.get(
                MyConstant.token),account_id,mBinding.edtAccountName.text.toString(),mBinding.edtAccountType.text.toString(),
                mBinding.edtAccountNumber.text.toString(),mBinding.tvDob.text.toString(),identitypath,addresspath,
                object :GetResponseCallback{
                    // A Statusmodel with status true opens a dialog with action code 1, whose
                    // action comes back through manageerror. A false status shows an error and,
                    // when session is set, logs out after 2000 ms. A response of any other type
                    // shows its toString, and a null response shows the fixed message.
                    override fun onResponse(response: Any?) {
                        if (response!=null) {
                            Log.e("TAG", "onResponse: "+Gson().toJson(response) )
                            if (response is Statusmodel) {
                                val statusmodel = response
                                if (statusmodel.status == true) {
                                    showerrorwithaction(
                                        requireContext(),
                                        statusmodel.message.toString(),
                                        this@BankDetailFragment,
                                        1
                                    )
                                } else {
                                    if (statusmodel.session != null) {
                                        // Handler() binds to the looper of the thread running this
                                        // callback, and the logout is posted to run two seconds
                                        // later.
                                        val handler = Handler()
                                        handler.postDelayed({
                                            logout(requireContext())
                                        }, 2000)
                                    }
                                    showerror(
                                        context,
                                        "Stripe account not verified or invalid.",
                                        resources.getString(R.string.error)
                                    )
                                }
                            } else {
                                showerror(
                                    context,
                                    response.toString(),
                                    resources.getString(R.string.error)
                                )
                            }
                        }
                        else
                        {
                            showerror(
                                context,
                                "Stripe account not verified or invalid.",
                                resources.getString(R.string.error)
                            )
                        }
                    }
                }
            )
        }
    }

    /**
     * The add button is made visible before the request returns. An AccountListModel with status
     * true and a non-empty data list fills the summary card from its first entry only. An empty
     * list, a false status or a response of another type shows the entry form instead.
     */
    private fun getBankDetail_webservice()
    {
        mBinding.floatAdd.visibility = View.VISIBLE
        getBankDetail(requireContext(),
            MyConstant.bearer+SharedPreferenceHelper.get(
                MyConstant.token),object :GetResponseCallback{
                override fun onResponse(response: Any?) {
                    if (response is AccountListModel)
                    {
                        val accountList = response ;
                        Log.e("TAG", "onResponse: "+Gson().toJson(response) )
                        if (accountList.status==true)
                        {
                            Log.e("TAG", "onResponse test: 3" )
                            if (accountList.data!!.isNotEmpty()) {
                                mBinding.tvAccountHolder.text =
                                    accountList.data!![0].accountHolderName
                                mBinding.tvaccountNumber.text =
                                    accountList.data!![0].account
                                mBinding.tvacctType.text = accountList.data!![0].accountHolderType
                                mBinding.layBank.visibility = View.VISIBLE
                                mBinding.layBankDetails.visibility = View.GONE
                                mBinding.layAccountDetail.visibility = View.VISIBLE
                            }
                            else
                            {
                                mBinding.layBank.visibility = View.GONE
                                mBinding.layBankDetails.visibility = View.VISIBLE
                                mBinding.layAccountDetail.visibility = View.GONE
                                // Only the empty-list path checks session; when it is set, a
                                // logout is scheduled 2000 ms later.
                                if (accountList.session != null) {
                                    val handler = Handler()
                                    handler.postDelayed({
                                        logout(requireContext())
                                    }, 2000)
                                }
                            }
                        }
                        else
                        {
                            Log.e("TAG", "onResponse test: 1" )
                            mBinding.layBankDetails.visibility = View.VISIBLE
                            mBinding.layAccountDetail.visibility = View.GONE
                            mBinding.layBank.visibility = View.GONE
                        }
                    }else
                    {
                        mBinding.layBankDetails.visibility = View.VISIBLE
                        mBinding.layAccountDetail.visibility = View.GONE
                        mBinding.layBank.visibility = View.GONE
                        Log.e("TAG", "onResponse test: 2" )
                    }
                }

            })
    }

    /**
     * Action code 1 comes from the success dialog in checkBankDetail and makes the host update its
     * profile state with the "bankdetail" key; any other code is ignored.
     */
    override fun manageerror(actionstatus: Int) {
        if (actionstatus == 1)
        {
            manageeditprofile.manageprofile("bankdetail")
        }
    }

}
