/*
 * Gson model of the passcode state response, whose data holds two Int codes, passcodeStatus and
 * isPasscode.
 */
package com.example.quickdrinkvendor.Models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * passcode_status 1 = the passcode is on; is_passcode 1 = a passcode is set.
 */
class PasscodeSatusModel {
    @SerializedName("session_expire")
    @Expose
    var session: String? = null

    @SerializedName("status")
    @Expose
    var status: Boolean? = null

    @SerializedName("message")
    @Expose
    var message: String? = null

    @SerializedName("data")
    @Expose
    var data: Data? = null

    class Data {
        @SerializedName("passcode_status")
        @Expose
        var passcodeStatus: Int? = null

        /**
         * Both codes are nullable Ints, so a missing key reads as null, not 0.
         */
        @SerializedName("is_passcode")
        @Expose
        var isPasscode: Int? = null
    }
}
