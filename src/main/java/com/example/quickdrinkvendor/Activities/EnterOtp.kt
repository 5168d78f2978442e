/*
 * Runs the one-time-code step of sign-in. Four single-character fields collect the code, and a
 * 60-second countdown gates the resend link. Services.verifyotp then sends the phone number, the
 * code, the ANDROID_ID and the FCM token. onCreate reads the phone number from the launching
 * intent, starts the FCM token fetch and the timer, and wires the fields through inIt. The verify
 * callback saves the returned token and then, by vendor status, opens Signup, shows a dialog that
 * leads back to Login through manageerror, or saves the user fields and opens MainActivity.
 */
package com.example.quickdrinkvendor.Activities

import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.provider.Settings
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.MotionEvent
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil

import com.example.quickdrinkvendor.R
import com.example.quickdrinkvendor.databinding.ActivityEnterOtpBinding
import com.example.quickdrinkvendor.interface_.Errorhandling
import com.example.quickdrinkvendor.utils.Constants
import com.example.quickdrinkvendor.utils.GetResponseCallback
import com.example.quickdrinkvendor.utils.MyConstant
import com.example.quickdrinkvendor.utils.Services
import com.example.quickdrinkvendor.utils.SharedPreferenceHelper
import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.messaging.FirebaseMessaging
import com.belraren.quickdrink_driverapp.Models.Loginmodel
import com.belraren.quickdrink_driverapp.Models.VerifyotpModel

import utils.CheckValidations

/**
 * Acts as its own click, touch and Errorhandling listener, so one instance handles back, submit
 * and resend taps, clears fields on touch and receives dialog actions in manageerror.
 */
class EnterOtp : AppCompatActivity(), View.OnClickListener, View.OnTouchListener, Errorhandling {
    lateinit var mBinding: ActivityEnterOtpBinding
    /**
     * Code passed in with the launching intent; stays 0 when the extra is missing.
     */
    var otp: Int = 0
    val TAG: String = "Enterotp"
    /**
     * Set to this activity in onCreate and handed to showerrorwithaction, so dialog actions come
     * back to manageerror.
     */
    lateinit var errorhandling: Errorhandling
    var mobileno: String = ""


    /**
     * Filled from Settings.Secure.ANDROID_ID in onCreate and sent with the verify request.
     */
    var device_id: String = ""
    /**
     * Empty until the FCM token task succeeds; verifyotp_webservice sends whatever value it holds
     * when the user submits.
     */
    var fcmtoken: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding =
            DataBindingUtil.setContentView(this, R.layout.activity_enter_otp)
        mBinding.back.setOnClickListener(this)
        errorhandling = this
        // Must run before any save call here, including the one in the FCM callback below.
        SharedPreferenceHelper.initialize(this)
        // The code is read only when the phone number extra exists; the !! assumes that extra is a
        // non-null string whenever the key is present.
        if (intent.hasExtra("mobileno")) {
            mobileno = intent.getStringExtra("mobileno")!!
            otp = intent.getIntExtra("otp", 0)
        }
        device_id =
            Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)


        // Asynchronous: the listener runs later, so fcmtoken can still be empty when onCreate
        // returns. On failure the token is neither set nor saved.
        FirebaseMessaging.getInstance().token.addOnCompleteListener(
            OnCompleteListener { task ->
                if (!task.isSuccessful) {
                    Log.w("TAG", "Fetching FCM registration token failed", task.exception)
                    return@OnCompleteListener
                }

                // Get new FCM registration token
                fcmtoken = task.result

                // Log and store
                Log.w("TAG", "Fetching FCM registration token succeeded")
                SharedPreferenceHelper.save(MyConstant.fcmtoken, fcmtoken)
            })

        mBinding.resendtext.setOnClickListener(this)
        // Starts the first 60-second lockout on the resend link as soon as the screen opens.
        counttimer()
        // Each field clears itself on touch through onTouch, so tapping a field replaces its digit
        // instead of appending to it.
        mBinding.et1.setOnTouchListener(this)
        mBinding.et2.setOnTouchListener(this)
        mBinding.et3.setOnTouchListener(this)
        mBinding.et4.setOnTouchListener(this)

        inIt()
    }

    /**
     * Each call creates a fresh CountDownTimer that shows the remaining seconds in tvResend and
     * keeps resendtext unclickable until it finishes.
     */
    private fun counttimer() {
        mBinding.resendtext.text = getString(R.string.resend_code_in)
        // 60000 ms in total with a tick every 1000 ms.
        object : CountDownTimer(60000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Integer division gives whole seconds: 45300 ms shows "0:45". Single digits are
                // not padded, so 9000 ms shows "0:9".
                mBinding.tvResend.text = "0:" + millisUntilFinished / 1000
                mBinding.resendtext.setTextColor(resources.getColor(R.color.red100))
                mBinding.resendtext.isClickable = false
            }

            // Makes the resend link clickable again and clears the countdown text.
            override fun onFinish() {
                mBinding.resendtext.setTextColor(resources.getColor(R.color.red100))
                mBinding.resendtext.text = getString(R.string.resendcode)
                mBinding.resendtext.isClickable = true
                mBinding.tvResend.text = ""
            }
        }.start()
    }

    /**
     * Chains focus forward from et1 to et4 as each field receives a character, then attaches the
     * submit and resend click handlers.
     */
    private fun inIt() {


        mBinding.et1.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Any non-empty content moves focus forward; deleting text does not move focus
                // back.
                if (s.length > 0) {
                    mBinding.et2.requestFocus()
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun afterTextChanged(s: Editable?) {

            }
        })
        mBinding.et2.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (s.length > 0) {
                    mBinding.et3.requestFocus()
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun afterTextChanged(s: Editable?) {

            }
        })

        mBinding.et3.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (s.length > 0) {
                    mBinding.et4.requestFocus()


                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun afterTextChanged(s: Editable?) {

            }
        })
        mBinding.et4.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // The last field hides the keyboard instead of moving focus on; et1 is the view
                // given to the hideKeyboard helper.
                if (s.length > 0) {
                    Constants().hideKeyboard(mBinding.et1)
                    mBinding.et4.isCursorVisible = true

                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun afterTextChanged(s: Editable?) {

            }
        })

        mBinding.tvSubmit.setOnClickListener(this)
        mBinding.resendtext.setOnClickListener(this)
    }


    /**
     * Dispatches by view id for the back, submit and resend views registered in onCreate and inIt.
     */
    override fun onClick(v: View) {

        when (v.id) {


            R.id.tvSubmit -> {
                validateotp()
            }
            R.id.resendtext -> {
                resendotp_webservice()
            }
            R.id.back -> {
                onBackPressed()
            }
        }
    }


    private fun validateotp() {
        // Joins the trimmed field texts: "1","2","3","4" gives "1234". An empty field adds
        // nothing, so a partial entry yields a shorter string for validationverifyotp to judge.
        val otp =
            "${mBinding.et1.text.toString().trim()}${mBinding.et2.text.toString()
                .trim()}${mBinding.et3.text.toString().trim()}${mBinding.et4.text.toString().trim()}"
        // Connectivity is checked first; without a network the code is neither validated nor sent.
        if (CheckValidations.isNetworkAvailable(this)) {
            if (CheckValidations.validationverifyotp(this, otp.trim())) {
                // toInt runs only after validationverifyotp has accepted the string.
                verifyotp_webservice(otp.toInt())
            }
        } else {
            CheckValidations.showerror(this, getString(R.string.nointernet), getString(R.string.error))
        }
    }

    /**
     * Asks for a new code through Services.login with the stored phone number.
     */
    private fun resendotp_webservice() {
        Services.login(this, mobileno, object :
            GetResponseCallback {

            override fun onResponse(response: Any?) {

                if (response != null) {
                    if (response is Loginmodel) {
                        Log.e(TAG, "data: status=${response.status}")

                        // On success the countdown restarts and all four fields are emptied for
                        // the new code, and the server message is shown with an empty title.
                        if (response.status!!) {
                            counttimer()
                            val otp = response.data!!.otp!!.toInt()
                            mBinding.et1.setText("")
                            mBinding.et2.setText("")
                            mBinding.et3.setText("")
                            mBinding.et4.setText("")
                            CheckValidations.showerror(this@EnterOtp, response.message!!,"")
                        } else {
                            CheckValidations.showerror(this@EnterOtp, response.message!!, resources.getString(R.string.error))
                        }

                    } else {
                        // A non-null response of any other type is reported as a network error.
                        CheckValidations.showerror(this@EnterOtp,resources.getString(R.string.networkerror), resources.getString(R.string.error))
                    }
                } else {
                    // A null response is only logged and no dialog appears.
                    Log.e("TAG", "onResponse:")

                }
            }
        })
    }

    /**
     * Sends the entered code with the device id and FCM token, then routes the user by the status
     * in the response.
     */
    private fun verifyotp_webservice(otp: Int) {
        Services.verifyotp(this, mobileno, otp, device_id, fcmtoken, object :
            GetResponseCallback {

            override fun onResponse(response: Any?) {

                if (response != null) {
                    if (response is VerifyotpModel) {
                        if (response.status == true) {
                            Log.e(TAG, "response status=${response.status}")

                            Log.e(TAG, "fcmtoken present: ${fcmtoken.isNotEmpty()}")
                            // The auth token is saved before branching, so it is stored in every
                            // success path, including Signup and the dialog cases.
                            SharedPreferenceHelper.save(MyConstant.token, response.data!!.token)

                            // Statuses 0, 1 and 3 stop short of MainActivity; any other value goes
                            // on to save the user fields and open MainActivity.
                            if (response.data!!.getvendorstatus()==0||response.data!!.getvendorstatus()==1||response.data!!.getvendorstatus()==3) {
                                if (response.data!!.getvendorstatus()==0) {
                                    // setIntent replaces this activity's intent, so the following
                                    // intent calls build the Signup launch intent, prefilled with
                                    // the server's radius, delivery-time, agreement, name and
                                    // email values.
                                    setIntent(Intent(this@EnterOtp, Signup::class.java))
                                    intent.putExtra("mobileno", mobileno)
                                    intent.putExtra("max_radius", response.data!!.maximumDistance)
                                    intent.putExtra("min_radius", response.data!!.minimumDistance)
                                    intent.putExtra("max_time", response.data!!.maxDeliveryTime)
                                    intent.putExtra("min_time", response.data!!.minDeliveryTime)
                                    intent.putExtra("agreement", response.data!!.agreement)
                                    intent.putExtra("name", response.data!!.fullName)
                                    intent.putExtra("email", response.data!!.email)
                                    // Clear-task plus new-task leaves Signup as the only activity
                                    // in a fresh task, so back does not return to this screen.
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                                    startActivity(intent)

                                } else {
                                    // Role "6" gets the account-not-active message and other roles
                                    // the approval-delay message. Both pass action 2, which
                                    // manageerror turns into a return to Login.
                                    if (response.data?.role == "6") {
                                        CheckValidations.showerrorwithaction(this@EnterOtp,resources.getString(R.string.your_account_not_active), errorhandling, 2)

                                    } else {
                                        CheckValidations.showerrorwithaction(this@EnterOtp,resources.getString(R.string.it_may_take_2_3_working_days_to_approve_your_account), errorhandling, 2)

                                    }
                                }
                            } else {

                                // Only role "6" is written as the login type; for other roles any
                                // stored value is left unchanged.
                                if (response.data?.role == "6") {
                                    SharedPreferenceHelper.save(MyConstant.login_type, response.data?.role)
                                }
                                // User id, profile status and image are saved before MainActivity
                                // opens, again as the only activity in a new task.
                                SharedPreferenceHelper.save(MyConstant.user_id, response.data!!.id.toString())
                                SharedPreferenceHelper.save(MyConstant.profile_status, response.data!!.profileStatus)
                                SharedPreferenceHelper.save(MyConstant.user_img, response.data!!.userImg)
                                setIntent(Intent(this@EnterOtp, MainActivity::class.java))
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                                startActivity(intent)

                            }


                        } else {
                            // A false or null status shows the server message as an error.
                            CheckValidations.showerror(this@EnterOtp, response.message.toString(), resources.getString(R.string.error))


                        }

                    } else {
                        // A non-null response that is not a VerifyotpModel is reported as a
                        // network error.
                        CheckValidations.showerror(this@EnterOtp, resources.getString(R.string.networkerror),resources.getString(R.string.error))

                    }
                } else {

                    // A null response is shown as a network error as well.
                    CheckValidations.showerror(this@EnterOtp, resources.getString(R.string.networkerror),resources.getString(R.string.error))
                }

            }
        })
    }

    /**
     * Runs on every touch event, since the action is not checked. Returning false lets the
     * EditText still handle the touch, so focus and the keyboard work as usual.
     */
    override fun onTouch(v: View, event: MotionEvent?): Boolean {
        when (v.id) {
            R.id.et1 -> {

                mBinding.et1.setText("")
            }
            R.id.et2 -> {

                mBinding.et2.setText("")

            }
            R.id.et3 -> {

                mBinding.et3.setText("")
            }
            R.id.et4 -> {

                mBinding.et4.setText("")

            }

        }

        return false
    }

    /**
     * Only action status 2 is handled, and it reopens Login as the sole activity in a new task;
     * any other value does nothing.
     */
    override fun manageerror(actionstatus: Int) {
        if (actionstatus == 2) {
            setIntent(Intent(this, Login::class.java))
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
        }
    }
}
