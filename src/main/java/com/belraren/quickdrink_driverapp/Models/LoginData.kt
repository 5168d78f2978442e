package com.belraren.quickdrink_driverapp.Models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * data of Loginmodel: the OTP sent to the number.
 */
class LoginData {
    @SerializedName("otp")
    @Expose
    var otp: Int? = null
}
