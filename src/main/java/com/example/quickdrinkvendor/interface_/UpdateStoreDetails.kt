package com.example.quickdrinkvendor.interface_

import android.os.Bundle

/**
 * Receives the edited store details after the OTP check.
 */
interface UpdateStoreDetails {
    fun getUpdateStoreDetails(bundle_: Bundle)
}
