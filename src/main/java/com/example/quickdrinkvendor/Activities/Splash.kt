/*
 * Gates app start: on large screens only, it asks for biometric authentication when the lock
 * screen is secure and USE_BIOMETRIC is granted, otherwise it waits three seconds. It then routes
 * to MainActivity if SharedPreferenceHelper holds a non-empty user_id, else to Login. The type and
 * noti_id extras are forwarded to MainActivity. Smaller screens get an incompatibility toast and
 * the activity closes after two seconds.
 */
package com.example.quickdrinkvendor.Activities

import android.Manifest
import android.app.KeyguardManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.hardware.biometrics.BiometricPrompt
import android.os.Build
import android.os.Bundle
import android.os.CancellationSignal
import android.os.Handler
import android.util.Log
import android.widget.Toast
import androidx.annotation.RequiresApi
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import com.example.quickdrinkvendor.R
import com.example.quickdrinkvendor.utils.MyConstant.Companion.user_id
import com.example.quickdrinkvendor.utils.SharedPreferenceHelper

class Splash : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        // Must run before any user_id lookup, including those in the delayed and biometric
        // callbacks.
        SharedPreferenceHelper.initialize(this)
          // Only large and extra-large screens continue; see isTablet.
          if (isTablet(this)) {
            // When this is false, the plain delayed routing below runs instead of a prompt.
            if (checkBiometricSupport()) {
                val biometricPrompt: BiometricPrompt =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        // Pressing Cancel finishes the splash without routing anywhere.
                        BiometricPrompt.Builder(this)
                            .setTitle("Vendor Authntication")
                            .setSubtitle("Authenticaion is required")
                            .setDescription("Fingerprint Authentication")
                            .setNegativeButton("Cancel", this.mainExecutor,
                                DialogInterface.OnClickListener { dialogInterface, i ->
                                    finish()
                                }).build()
                    } else {
                        TODO("VERSION.SDK_INT < P")
                    }
                // The result arrives on the main thread at a fresh callback object, since
                // authenticationCallback builds a new one on every read.
                biometricPrompt.authenticate(
                    getCancellationSignal1(),
                    mainExecutor,
                    authenticationCallback
                )

            } else {

                // After three seconds, a stored user_id that is neither null nor empty counts as
                // logged in.
                Handler().postDelayed({
                    Log.e("TAG", "onCreate: " + SharedPreferenceHelper.get(user_id))
                    if (SharedPreferenceHelper.get(user_id) != null && SharedPreferenceHelper.get(
                            user_id
                        ) != "") {
                        // When noti_id is present, type and noti_id are forwarded; a missing type
                        // becomes the text "null" through toString.
                        if (intent.hasExtra("noti_id")) {
                            val type = intent.getStringExtra("type").toString()
                            val notiId = intent.getStringExtra("noti_id").toString()
                            Log.e("TAG", "onAuthenticationError2: $notiId")
                            intent = Intent(this,MainActivity::class.java)
                            intent.putExtra("type",type)
                            intent.putExtra("noti_id",notiId)
                            startActivity(intent)
                            finish()
                        } else {
                            intent = Intent(this@Splash, MainActivity :: class.java)
                            startActivity(intent)
                            finish()
                        }
                    } else {
                        startActivity(Intent(this, Login::class.java))
                    }

                    // Needed for the Login branch; the MainActivity branches have already called
                    // finish.
                    finish()
                }, 3000)
            }

        } else {
            // The toast shows at once and the activity closes two seconds later.
            Handler().postDelayed({
                finish()
            }, 2000)
            Toast.makeText(this, getString(R.string.devicecompatibilitymsg), Toast.LENGTH_SHORT)
                .show()
        }
    }

    /**
     * A getter, so every read creates a new callback object.
     */
    val authenticationCallback: BiometricPrompt.AuthenticationCallback
        get() = @RequiresApi(Build.VERSION_CODES.P)
        object :BiometricPrompt.AuthenticationCallback(){
            override fun onAuthenticationError(errorCode: Int, errString: CharSequence?) {
                super.onAuthenticationError(errorCode, errString)
                val loggedIn = SharedPreferenceHelper.get(user_id)!= null && SharedPreferenceHelper.get(user_id)!= ""
                // These three codes mean biometrics cannot be used on the device at all, unlike
                // errors such as a user cancel or lockout.
                val biometricUnavailable = errorCode == BiometricPrompt.BIOMETRIC_ERROR_HW_NOT_PRESENT ||
                        errorCode == BiometricPrompt.BIOMETRIC_ERROR_NO_BIOMETRICS ||
                        errorCode == BiometricPrompt.BIOMETRIC_ERROR_HW_UNAVAILABLE
                // A logged-in user whose attempt failed for any other reason is shut out: the
                // activity closes without opening MainActivity.
                if (loggedIn && !biometricUnavailable) {
                    finish()
                } else if (loggedIn){
                    // Unlike the non-biometric path, this branch keys on the type extra; a missing
                    // noti_id becomes an empty string through orEmpty.
                    if (intent.hasExtra("type")) {
                        val type = intent.getStringExtra("type").toString()
                        val notiId = intent.getStringExtra("noti_id").orEmpty()
                        Log.e("TAG", "onAuthenticationError1: $notiId")
                        intent = Intent(this@Splash,MainActivity::class.java)
                        intent.putExtra("type",type)
                        intent.putExtra("noti_id",notiId)
                        startActivity(intent)
                        finish()
                    } else {
                        intent = Intent(this@Splash, MainActivity :: class.java)
                        startActivity(intent)
                        finish()
                    }
                }else {
                    intent = Intent(this@Splash, Login :: class.java)
                    startActivity(intent)
                    finish()
                }
                // The toast is shown on every error branch, after navigation has started.
                notifyUser("Authentication error: $errString")
            }

            override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult?) {
                super.onAuthenticationSucceeded(result)
                // Success waits another three seconds, then routes by the same user_id rule,
                // keying on the type extra like the error path.
                Handler().postDelayed({
                    Log.e("TAG", "onCreate: " + SharedPreferenceHelper.get(user_id))
                    if (SharedPreferenceHelper.get(user_id)!= null && SharedPreferenceHelper.get(user_id)!= ""){
                        if (intent.hasExtra("type")) {
                            val type = intent.getStringExtra("type").toString()
                            val notiId = intent.getStringExtra("noti_id").orEmpty()
                            Log.e("TAG", "onAuthenticationError3: $notiId")
                            intent = Intent(this@Splash,MainActivity::class.java)
                            intent.putExtra("type",type)
                            intent.putExtra("noti_id",notiId)
                            startActivity(intent)
                            finish()
                        } else {
                            intent = Intent(this@Splash, MainActivity :: class.java)
                            startActivity(intent)
                            finish()
                        }
                    }else {
                        intent = Intent(this@Splash, Login :: class.java)
                        startActivity(intent)
                        finish()
                    }
                }, 3000)
            }
        }

    private fun notifyUser(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    var cancellationSignal: CancellationSignal? = null
    /**
     * Each call makes a new signal and keeps it in cancellationSignal; cancelling it shows a
     * toast.
     */
    fun getCancellationSignal1(): CancellationSignal {
        cancellationSignal = CancellationSignal()
        cancellationSignal?.setOnCancelListener {
            notifyUser("Authentication was cancelled by the user")
        }
        return cancellationSignal as CancellationSignal
    }

    @RequiresApi(Build.VERSION_CODES.M)
    private fun checkBiometricSupport(): Boolean {
        val keyguardManager: KeyguardManager =
            getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
        // Without a secure lock screen the prompt is skipped.
        if (!keyguardManager.isKeyguardSecure) {
            notifyUser("Fingerprint hs not been enabled in settings.")
            return false
        }

        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.USE_BIOMETRIC) !=
            PackageManager.PERMISSION_GRANTED
        ) {
            notifyUser("Fingerprint hs not been enabled in settings.")
            return false
        }

        // Both branches return true, so support depends only on the two checks above.
        return if (packageManager.hasSystemFeature(PackageManager.FEATURE_FINGERPRINT)) {
            true
        } else true
    }

    fun isTablet(context: Context): Boolean {
        // Masks the size bits out of screenLayout and accepts large or extra-large; for example, a
        // masked value of SCREENLAYOUT_SIZE_NORMAL is below LARGE and gives false.
        return context.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK >= Configuration.SCREENLAYOUT_SIZE_LARGE
    }
}
