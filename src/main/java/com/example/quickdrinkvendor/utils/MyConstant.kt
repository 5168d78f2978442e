package com.example.quickdrinkvendor.utils

/**
 * The backend address, the request constants and the keys of stored values and bundles.
 */
class MyConstant {
    companion object {
        /** The vendor backend; tests point it at the port their backend listens on. */
        var base_Url = "http://127.0.0.1:8080/api/"
        const val bearer = "Bearer "
        /** Role id sent at login for a store owner (a store manager signs in as role "6"). */
        const val vendorrole = "2"

        // stored values
        const val token = "token"
        const val user_id = "user_id"
        const val login_type = "login_type"
        const val profile_status = "profile_status"
        const val user_img = "user_img"
        const val fcmtoken = "fcmtoken"
        const val store_id = "store_id"
        const val store_address = "store_address"
        const val active_drivers = "active_drivers"
        const val inventory_list = "inventory_list"
        const val inventorylist = "inventorylist"
        const val customelistname = "customelistname"
        const val agreement_url = "agreement_url"
        const val sign_image = "sign_image"
        const val position = "position"
        const val date_time = "date_time"
        const val agreement_name = "agreement_name"
        const val max_radius = "max_radius"
        const val min_radius = "min_radius"
        const val max_time = "max_time"
        const val min_time = "min_time"
        const val tempstoreid = "tempstoreid"
        const val tempstoretype = "tempstoretype"

        // bundle keys of the edit-profile and edit-store OTP check
        const val contact = "contact"
        const val store_no = "store_no"
        const val name = "name"
        const val email = "email"
        const val house_number = "house_number"
        const val shop_number = "shop_number"
        const val address = "address"
        const val city = "city"
        const val state = "state"
        const val country = "country"
        const val pincode = "pincode"
        const val lat = "lat"
        const val lng = "lng"
        const val image = "image"
        const val utility_bill = "utility_bill"
        const val alcohal_licenece = "alcohal_licenece"
        const val man_email = "man_email"
        const val man_name = "man_name"
        const val man_contact = "man_contact"
        const val add_man = "add_man"
        const val vat_no = "vat_no"
        const val radius = "radius"
        const val time = "time"
    }
}
