/*
 * Collects a mobile number and, when the network is available and the number passes
 * CheckValidations.validationlogin, requests a one-time code through Services.login. A successful
 * reply stores the code in otp and opens EnterOtp with the trimmed number and the code as extras.
 * A false status shows the server's message, and a null or non-Loginmodel reply shows a network
 * error, both through CheckValidations.showerror. manageerror repeats the same navigation for
 * action status 1.
 */
package com.example.quickdrinkvendor.Activities

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.example.quickdrinkvendor.R
import com.example.quickdrinkvendor.databinding.ActivityLoginBinding
import com.example.quickdrinkvendor.interface_.Errorhandling
import com.example.quickdrinkvendor.utils.GetResponseCallback
import com.example.quickdrinkvendor.utils.Services
import com.belraren.quickdrink_driverapp.Models.Loginmodel
import utils.CheckValidations

class Login : AppCompatActivity(), View.OnClickListener, Errorhandling {
    lateinit var errorhandling: Errorhandling
    lateinit var mBinding: ActivityLoginBinding
    /**
     * Code from the last successful login reply; it stays 0 until one arrives, and that is what
     * manageerror would forward before then.
     */
    var otp: Int = 0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_login)
        errorhandling = this
        mBinding.Login.setOnClickListener(this)
    }

    override fun onClick(view: View?) {
        if (view!!.id == R.id.Login) {
            // Network is checked before the number, so an offline user gets the no-internet error
            // even when the field is empty.
            if (CheckValidations.isNetworkAvailable(this)) {
                if (CheckValidations.validationlogin(this, mBinding.mobileno.text.toString().trim())) {
                    login_webservice()
                }
            } else {
                CheckValidations.showerror(
                    this,
                    getString(R.string.nointernet),
                    resources.getString(R.string.error)
                )
            }
        }
    }


    private fun login_webservice() {
        // The field is read again when the reply arrives, so EnterOtp gets the text present at
        // that moment, not at click time.
        Services.login(this, mBinding.mobileno.text.toString().trim(), object : GetResponseCallback {
            override fun onResponse(response: Any?) {
                if (response != null) {
                    if (response is Loginmodel) {
                        if (response.status!!) {
                            otp = response.data!!.otp!!
                            Log.e("TAG", "otp sent")
                            // Assigning intent replaces this activity's own intent (setIntent)
                            // before launching; EnterOtp receives mobileno as a String and otp as
                            // an Int.
                            intent = Intent(this@Login, EnterOtp::class.java)
                            intent.putExtra("mobileno", mBinding.mobileno.text.toString().trim())
                            intent.putExtra("otp", otp)
                            startActivity(intent)
                        } else
                            CheckValidations.showerror(
                                this@Login,
                                response.message.toString(),
                                resources.getString(R.string.error)
                            )
                    } else
                        CheckValidations.showerror(this@Login, resources.getString(R.string.networkerror), resources.getString(R.string.error))

                } else
                    CheckValidations.showerror(this@Login, resources.getString(R.string.networkerror), resources.getString(R.string.error))

            }
        })
    }

    /**
     * Only status 1 is handled, opening EnterOtp the same way as a successful reply; other values
     * do nothing.
     */
    override fun manageerror(actionstatus: Int) {
        when (actionstatus) {
            1 -> {
                intent = Intent(this, EnterOtp::class.java)
                intent.putExtra("mobileno", mBinding.mobileno.text.toString().trim())
                intent.putExtra("otp", otp)
                startActivity(intent)
            }
        }
    }
}
