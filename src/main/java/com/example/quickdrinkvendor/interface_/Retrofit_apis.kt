/*
 * Declares the backend calls as a Retrofit service. Each method only builds a Call; nothing goes
 * over the network until the caller executes or enqueues it, and the reply is then decoded into
 * the Call's model type. Form methods send every @Field as text, so Int arguments travel as their
 * decimal digits, and multipart methods send their parts in parameter order. The overloaded
 * addStore and updateStore share one path and differ only in the parts they carry, so the argument
 * list a caller uses picks the request. The Authorization value is passed through unchanged; the
 * fragments build it as MyConstant.bearer plus the stored token.
 */
package com.example.quickdrinkvendor.interface_

import com.belraren.quickdrink_driverapp.Models.Loginmodel
import com.belraren.quickdrink_driverapp.Models.OrdersModel
import com.belraren.quickdrink_driverapp.Models.VerifyotpModel
import com.example.quickdrinkvendor.Models.AccountListModel
import com.example.quickdrinkvendor.Models.AgreementModel
import com.example.quickdrinkvendor.Models.AllTransectionsmodel
import com.example.quickdrinkvendor.Models.CategoryListModel
import com.example.quickdrinkvendor.Models.ComplaintListModel
import com.example.quickdrinkvendor.Models.CompleteProfileModel
import com.example.quickdrinkvendor.Models.CsvModel
import com.example.quickdrinkvendor.Models.CustomInventoryfitermodel
import com.example.quickdrinkvendor.Models.DriverListModel
import com.example.quickdrinkvendor.Models.DriverModel
import com.example.quickdrinkvendor.Models.GeneralModel
import com.example.quickdrinkvendor.Models.InventoryCategoryList
import com.example.quickdrinkvendor.Models.InventoryVariationModel
import com.example.quickdrinkvendor.Models.Inventory_Filter
import com.example.quickdrinkvendor.Models.Inventorymodel
import com.example.quickdrinkvendor.Models.NotificationSettingModel
import com.example.quickdrinkvendor.Models.Notificationbadgemodel
import com.example.quickdrinkvendor.Models.NotificationsListModel
import com.example.quickdrinkvendor.Models.Orderdetailsmodel
import com.example.quickdrinkvendor.Models.PasscodeSatusModel
import com.example.quickdrinkvendor.Models.ProductRequestDetailModel
import com.example.quickdrinkvendor.Models.ProductRequestListModel
import com.example.quickdrinkvendor.Models.ReviewListModel
import com.example.quickdrinkvendor.Models.Salesmodel
import com.example.quickdrinkvendor.Models.SaveInventData
import com.example.quickdrinkvendor.Models.SearchProductRes
import com.example.quickdrinkvendor.Models.Statusmodel
import com.example.quickdrinkvendor.Models.StoreDetailModel
import com.example.quickdrinkvendor.Models.StoreListModel
import com.example.quickdrinkvendor.Models.StoreStatusModel
import com.example.quickdrinkvendor.Models.UpdateProfileModel
import com.example.quickdrinkvendor.Models.VariantListModel
import com.google.gson.JsonObject
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

/**
 * The vendor backend, relative to MyConstant.base_Url. Each path is the method's own name.
 * Every method with a token sends it as the header "Authorization" ("Bearer <token>").
 * FORM = POST application/x-www-form-urlencoded; MULTIPART = POST multipart/form-data
 * ([file part] = an image file, left out when the app has none; assign_manager goes as the text 1/0);
 * BODY = POST with a JSON body; GET = no parameter besides the token.
 *
 * getlogin                 FORM  mobile_number, role                      (no token)
 * verifyotp                FORM  mobile_number, otp, device_id, role, fcm_token   (no token)
 * completeprofile          MULTIPART mobile_number, vendor_name, email, house_number, vendor_address, vendor_city, vendor_state, vendor_country, vendor_postcode, store_name, [store_image], [licence], [utility_bill], shop_number, store_address, vat_number, store_city, store_state, store_country, store_postcode, store_latitude, store_longitude, assign_manager, manager_name, manager_mobile, manager_email, store_email, store_phone, delivery_radius, delivery_time, [signature], date_time, position, name
 * getPROFILE               GET
 * updatePROFILE            MULTIPART mobile_number, name, email, dob, house_number, address, city, state, country, pincode, role, latitude, longitude, [user_image]
 * sendOtp_EditInfo         FORM  mobile_number                            (no token)
 * verifyOtp_EditInfo       FORM  mobile_number, otp                       (no token)
 * logout                   GET
 * getStoreList             GET
 * getStoreDetail           FORM  store_id
 * addStore (short)         MULTIPART store_name, vat_number, store_address, store_city, store_state, store_country, store_postcode, store_latitude, store_longitude, [store_image], [licence], [utility_bill], assign_manager, manager_name, manager_mobile, manager_email, store_email, mobile_number, delivery_radius, delivery_time
 * addStore (long)          MULTIPART store_name, store_mobile, vat_number, shop_number, store_address, store_city, store_state, store_country, store_postcode, store_latitude, store_longitude, [store_image], [licence], [utility_bill], assign_manager, manager_name, manager_mobile, manager_email, store_email, mobile_number, delivery_radius, delivery_time
 * updateStore (short)      MULTIPART store_id, store_name, store_address, store_city, store_state, store_country, store_postcode, store_latitude, store_longitude, [store_image], [licence], [utility_bill], assign_manager, manager_name, manager_mobile, manager_email, delivery_radius, delivery_time
 * updateStore (long)       MULTIPART store_id, store_name, store_mobile, vat_number, store_email, shop_number, store_address, store_city, store_state, store_country, store_postcode, store_latitude, store_longitude, [store_image], [licence], [utility_bill], assign_manager, manager_name, manager_mobile, manager_email, delivery_radius, delivery_time
 * deleteStore              FORM  store_id
 * storeOnOff               FORM  all_stores, store_id, status
 * makeStoreDefault         FORM  store_id
 * getorders                FORM  status, order_by, start_date, end_date, keyword, page, store_id
 * getordersdetail          FORM  order_id
 * assigndriver             FORM  order_id, driver_id, store_id
 * cancelorder              FORM  order_id, reason
 * con_refund               FORM  refund_request_id, refund_request_status
 * can_refund               FORM  refund_request_id, refund_request_status, reason
 * addrefundreq             FORM  order_id
 * return_assigndriver      FORM  return_request_id, driver_id, store_id, type
 * confirm_return_request   FORM  return_request_id
 * cancelReturnOrder        FORM  return_request_id, reason
 * confirm_broken_request   FORM  order_id
 * getdrivers               FORM  store_id, type
 * getDriverList            FORM  store_id, type
 * addDriver                FORM  name, mobile_number, email
 * deleteDriver             FORM  driver_id
 * change_driver_availability FORM driver_id, store_id, availability
 * getinventoryapi          BODY  Inventory_Filter {store_id, search, sort_by, filter_list:[{id, s_cat:[..]}], page}
 * saveinventoryapi         BODY  SaveInventData {vendor_store_id, list:[{availability, selling_price, discount_price, attr_id}]}
 * savecustomlist           BODY  {attr_id:[..]}, and the query parameter name
 * getcustomlist            GET
 * getInventoryCategories   FORM  store_id                                 (no token)
 * search_product           FORM  search                                   (no token)
 * getsalesdata             FORM  start_date, end_date, store_id, type
 * gettransactions          FORM  start_date, end_date, store_id, type, status, page, keyword
 * getTransaction_CSV       FORM  start_date, end_date, type, store_id, status
 * getNotificationLIST      FORM  page
 * readnoti                 FORM  notification_id
 * readallnoti              GET
 * badgesapi                FORM  type
 * getNotificationSetting   GET
 * addNotificationSetting   BODY  {notification:[{notification_type, app_push, email, sms}]}
 * getComplaintListing      FORM  store_id, page
 * complaintReply           FORM  complaint_id, reply_text
 * getReviewList            FORM  store_id, page
 * getPasscodeStatus        FORM  store_id
 * addPasscode              FORM  store_id, passcode
 * updatePasscode           FORM  store_id, passcode, old_passcode
 * enable_disablePasscode   FORM  store_id, status
 * verifypasscode           FORM  store_id, passcode
 * sharepasscode            FORM  store_id
 * stripeDetails            FORM  account_id
 * bankDetails              MULTIPART account_holder_name, account_holder_type, account_number, dob, [identity_proof], [address_proof]
 * getBankDetail            GET
 * getProductRequestList    FORM  page
 * addProductRequest        FORM  name, description, size_id, flavour_id, packaging_id, category_id, child_category_id
 * updateProductRequest     FORM  name, description, size_id, flavour_id, packaging_id, category_id, child_category_id, product_id
 * getProductRequestDetail  FORM  product_id
 * deleteProductRequest     FORM  product_id
 * getProductSizeList       GET
 * getProductPackagingList  GET
 * getProductFlavourList    GET
 * getProductCategoryList   GET
 * get_agreement            GET
 */
interface Retrofit_apis {

    /**
     * Both fields are Strings, so a mobile number keeps any leading zero, and form encoding
     * escapes characters such as a plus sign.
     */
    @FormUrlEncoded
    @POST("getlogin")
    fun getlogin(@Field("mobile_number") mobileno: String, @Field("role") role: String): Call<Loginmodel>

    /**
     * otp is an Int, so its digits go without leading zeros: an entered 0123 would be sent as 123.
     */
    @FormUrlEncoded
    @POST("verifyotp")
    fun verifyotp(
        @Field("mobile_number") mobileno: String,
        @Field("otp") otp: Int,
        @Field("device_id") deviceid: String,
        @Field("role") role: String,
        @Field("fcm_token") fcmtoken: String
    ): Call<VerifyotpModel>

    /**
     * The three unnamed image parts and the signature take their form names from how each
     * MultipartBody.Part was built, not from this declaration. A null one is dropped from the
     * request, while every named part is still sent, even when it is empty.
     */
    @Multipart
    @POST("completeprofile")
    fun completeprofile(
        @Header("Authorization") token: String,
        @Part("mobile_number") mobile: RequestBody,
        @Part("vendor_name") vendorname: RequestBody,
        @Part("email") email: RequestBody,
        @Part("house_number") housenumber: RequestBody,
        @Part("vendor_address") vendoraddress: RequestBody,
        @Part("vendor_city") vendorcity: RequestBody,
        @Part("vendor_state") vendorstate: RequestBody,
        @Part("vendor_country") vendorcountry: RequestBody,
        @Part("vendor_postcode") vendorpostcode: RequestBody,
        @Part("store_name") storename: RequestBody,
        @Part storeimage: MultipartBody.Part?,
        @Part alcohallicenceImage: MultipartBody.Part?,
        @Part utiitybillImage: MultipartBody.Part?,
        @Part("shop_number") shopnumber: RequestBody,
        @Part("store_address") storeaddress: RequestBody,
        @Part("vat_number") vatno: RequestBody,
        @Part("store_city") storecity: RequestBody,
        @Part("store_state") storestate: RequestBody,
        @Part("store_country") storecountry: RequestBody,
        @Part("store_postcode") storepostcode: RequestBody,
        @Part("store_latitude") storelat: RequestBody,
        @Part("store_longitude") storeloni: RequestBody,
        @Part("assign_manager") assignman: Int,
        @Part("manager_name") managername: RequestBody,
        @Part("manager_mobile") managerno: RequestBody,
        @Part("manager_email") manEmail: RequestBody,
        @Part("store_email") storeEmail: RequestBody,
        @Part("store_phone") storePhone: RequestBody,
        @Part("delivery_radius") deliveryRadius: RequestBody,
        @Part("delivery_time") deliveryTime: RequestBody,
        @Part signImage: MultipartBody.Part?,
        @Part("date_time") dateTime: RequestBody,
        @Part("position") position: RequestBody,
        @Part("name") name: RequestBody
    ): Call<Statusmodel>

    /**
     * Replies decode into CompleteProfileModel, which Viewprofile reads for the name, the address
     * parts and the image URL.
     */
    @GET("getPROFILE")
    fun getPROFILE(@Header("Authorization") token: String): Call<CompleteProfileModel>

    /**
     * Each RequestBody goes with whatever media type the caller gave it; the reply type here is
     * UpdateProfileModel, not the usual Statusmodel.
     */
    @Multipart
    @POST("updatePROFILE")
    fun updatePROFILE(
        @Header("Authorization") token: String,
        @Part("mobile_number") mobile: RequestBody,
        @Part("name") name: RequestBody,
        @Part("email") email: RequestBody,
        @Part("dob") dob: RequestBody,
        @Part("house_number") house_number: RequestBody,
        @Part("address") address: RequestBody,
        @Part("city") city: RequestBody,
        @Part("state") state: RequestBody,
        @Part("country") country: RequestBody,
        @Part("pincode") pincode: RequestBody,
        @Part("role") role: RequestBody,
        @Part("latitude") latitude: RequestBody,
        @Part("longitude") longitude: RequestBody,
        @Part userImage: MultipartBody.Part?
    ): Call<UpdateProfileModel>

    /**
     * Shares its reply model, Loginmodel, with getlogin and, like it, sends no Authorization
     * header.
     */
    @FormUrlEncoded
    @POST("sendOtp_EditInfo")
    fun sendOtp_EditInfo(@Field("mobile_number") mobileno: String): Call<Loginmodel>

    /**
     * otp is an Int here too, so leading zeros are dropped; the reply is only a status.
     */
    @FormUrlEncoded
    @POST("verifyOtp_EditInfo")
    fun verifyOtp_EditInfo(@Field("mobile_number") mobileno: String, @Field("otp") otp: Int): Call<Statusmodel>

    /**
     * A GET whose only input is the token header.
     */
    @GET("logout")
    fun logout(@Header("Authorization") token: String): Call<Statusmodel>

    /**
     * Takes no store_id; the token header is the only input.
     */
    @GET("getStoreList")
    fun getStoreList(@Header("Authorization") token: String): Call<StoreListModel>

    /**
     * store_id is a form field here, sent as decimal text.
     */
    @FormUrlEncoded
    @POST("getStoreDetail")
    fun getStoreDetail(@Header("Authorization") token: String, @Field("store_id") storeId: Int): Call<StoreDetailModel>

    /**
     * The shorter overload: it has no store_mobile and no shop_number. After the token it takes 20
     * parameters against the longer one's 22, which is how Kotlin tells the two apart.
     */
    @Multipart
    @POST("addStore")
    fun addStore(
        @Header("Authorization") token: String,
        @Part("store_name") storename: RequestBody,
        @Part("vat_number") vatno: RequestBody,
        @Part("store_address") storeaddress: RequestBody,
        @Part("store_city") storecity: RequestBody,
        @Part("store_state") storestate: RequestBody,
        @Part("store_country") storecountry: RequestBody,
        @Part("store_postcode") storepostcode: RequestBody,
        @Part("store_latitude") storelat: RequestBody,
        @Part("store_longitude") storeloni: RequestBody,
        @Part storeimage: MultipartBody.Part?,
        @Part alcohallicenceImage: MultipartBody.Part?,
        @Part utiitybillImage: MultipartBody.Part?,
        @Part("assign_manager") assignman: Int,
        @Part("manager_name") managername: RequestBody,
        @Part("manager_mobile") managerno: RequestBody,
        @Part("manager_email") manEmail: RequestBody,
        @Part("store_email") storeEmail: RequestBody,
        @Part("mobile_number") mobilenumber: RequestBody,
        @Part("delivery_radius") deliveryRadius: RequestBody,
        @Part("delivery_time") deliveryTime: RequestBody
    ): Call<Statusmodel>

    /**
     * store_mobile follows store_name and shop_number follows vat_number, so callers passing
     * arguments by position must keep this order.
     */
    @Multipart
    @POST("addStore")
    fun addStore(
        @Header("Authorization") token: String,
        @Part("store_name") storename: RequestBody,
        @Part("store_mobile") storemobile: RequestBody,
        @Part("vat_number") vatno: RequestBody,
        @Part("shop_number") shopnumber: RequestBody,
        @Part("store_address") storeaddress: RequestBody,
        @Part("store_city") storecity: RequestBody,
        @Part("store_state") storestate: RequestBody,
        @Part("store_country") storecountry: RequestBody,
        @Part("store_postcode") storepostcode: RequestBody,
        @Part("store_latitude") storelat: RequestBody,
        @Part("store_longitude") storeloni: RequestBody,
        @Part storeimage: MultipartBody.Part?,
        @Part alcohallicenceImage: MultipartBody.Part?,
        @Part utiitybillImage: MultipartBody.Part?,
        @Part("assign_manager") assignman: Int,
        @Part("manager_name") managername: RequestBody,
        @Part("manager_mobile") managerno: RequestBody,
        @Part("manager_email") manEmail: RequestBody,
        @Part("store_email") storeEmail: RequestBody,
        @Part("mobile_number") mobilenumber: RequestBody,
        @Part("delivery_radius") deliveryRadius: RequestBody,
        @Part("delivery_time") deliveryTime: RequestBody
    ): Call<Statusmodel>

    /**
     * The shorter update carries 18 parameters after the token and sends no vat_number,
     * store_email or store_mobile. store_id is a RequestBody part here, unlike the Int field in
     * deleteStore.
     */
    @Multipart
    @POST("updateStore")
    fun updateStore(
        @Header("Authorization") token: String,
        @Part("store_id") storeid: RequestBody,
        @Part("store_name") storename: RequestBody,
        @Part("store_address") storeaddress: RequestBody,
        @Part("store_city") storecity: RequestBody,
        @Part("store_state") storestate: RequestBody,
        @Part("store_country") storecountry: RequestBody,
        @Part("store_postcode") storepostcode: RequestBody,
        @Part("store_latitude") storelat: RequestBody,
        @Part("store_longitude") storeloni: RequestBody,
        @Part storeimage: MultipartBody.Part?,
        @Part alcohallicenceImage: MultipartBody.Part?,
        @Part utiitybillImage: MultipartBody.Part?,
        @Part("assign_manager") assignman: Int,
        @Part("manager_name") managername: RequestBody,
        @Part("manager_mobile") managerno: RequestBody,
        @Part("manager_email") manEmail: RequestBody,
        @Part("delivery_radius") deliveryRadius: RequestBody,
        @Part("delivery_time") deliveryTime: RequestBody
    ): Call<Statusmodel>

    /**
     * The longer update adds store_mobile, vat_number, store_email and shop_number, for 22
     * parameters after the token.
     */
    @Multipart
    @POST("updateStore")
    fun updateStore(
        @Header("Authorization") token: String,
        @Part("store_id") storeid: RequestBody,
        @Part("store_name") storename: RequestBody,
        @Part("store_mobile") storemobile: RequestBody,
        @Part("vat_number") vatno: RequestBody,
        @Part("store_email") storeEmail: RequestBody,
        @Part("shop_number") shopnumber: RequestBody,
        @Part("store_address") storeaddress: RequestBody,
        @Part("store_city") storecity: RequestBody,
        @Part("store_state") storestate: RequestBody,
        @Part("store_country") storecountry: RequestBody,
        @Part("store_postcode") storepostcode: RequestBody,
        @Part("store_latitude") storelat: RequestBody,
        @Part("store_longitude") storeloni: RequestBody,
        @Part storeimage: MultipartBody.Part?,
        @Part alcohallicenceImage: MultipartBody.Part?,
        @Part utiitybillImage: MultipartBody.Part?,
        @Part("assign_manager") assignman: Int,
        @Part("manager_name") managername: RequestBody,
        @Part("manager_mobile") managerno: RequestBody,
        @Part("manager_email") manEmail: RequestBody,
        @Part("delivery_radius") deliveryRadius: RequestBody,
        @Part("delivery_time") deliveryTime: RequestBody
    ): Call<Statusmodel>

    /**
     * A single Int form field.
     */
    @FormUrlEncoded
    @POST("deleteStore")
    fun deleteStore(@Header("Authorization") token: String, @Field("store_id") storeId: Int): Call<Statusmodel>

    /**
     * All three fields are Ints and always sent; the reply decodes into StoreStatusModel rather
     * than Statusmodel.
     */
    @FormUrlEncoded
    @POST("storeOnOff")
    fun storeOnOff(
        @Header("Authorization") token: String,
        @Field("all_stores") all_stores: Int,
        @Field("store_id") store_id: Int,
        @Field("status") status: Int
    ): Call<StoreStatusModel>

    /**
     * Only the store id is sent; the reply is a plain status.
     */
    @FormUrlEncoded
    @POST("makeStoreDefault")
    fun makeStoreDefault(@Header("Authorization") token: String, @Field("store_id") store_id: Int): Call<Statusmodel>

    /**
     * Empty strings still go out as empty fields ("keyword="), so the request shape does not
     * change when a filter is unused; page selects the slice of results.
     */
    @FormUrlEncoded
    @POST("getorders")
    fun getorders(
        @Header("Authorization") token: String,
        @Field("status") seltab: String,
        @Field("order_by") orderby: String,
        @Field("start_date") startdate: String,
        @Field("end_date") endtdate: String,
        @Field("keyword") keyword: String,
        @Field("page") page: Int,
        @Field("store_id") storeid: Int
    ): Call<OrdersModel>

    /**
     * Reply is Orderdetailsmodel, keyed by a single Int order id.
     */
    @FormUrlEncoded
    @POST("getordersdetail")
    fun getordersdetail(@Header("Authorization") token: String, @Field("order_id") orderid: Int): Call<Orderdetailsmodel>

    /**
     * The reply type is DriverModel, the same model getdrivers returns, not a plain status.
     */
    @FormUrlEncoded
    @POST("assigndriver")
    fun assigndriver(
        @Header("Authorization") token: String,
        @Field("order_id") orderid: Int,
        @Field("driver_id") driverid: Int,
        @Field("store_id") storeid: Int
    ): Call<DriverModel>

    /**
     * reason is free text; form encoding escapes spaces and symbols such as "&" so they cannot
     * split the field.
     */
    @FormUrlEncoded
    @POST("cancelorder")
    fun cancelorder(@Header("Authorization") token: String, @Field("order_id") orderid: Int, @Field("reason") reason: String): Call<DriverModel>

    /**
     * refund_request_status is an Int chosen by the caller; the reply again decodes into
     * DriverModel.
     */
    @FormUrlEncoded
    @POST("con_refund")
    fun con_refund(
        @Header("Authorization") token: String,
        @Field("refund_request_id") ref_requestid: Int,
        @Field("refund_request_status") refund_request_status: Int
    ): Call<DriverModel>

    /**
     * Same two fields as con_refund plus a free-text reason.
     */
    @FormUrlEncoded
    @POST("can_refund")
    fun can_refund(
        @Header("Authorization") token: String,
        @Field("refund_request_id") ref_requestid: Int,
        @Field("refund_request_status") refund_request_status: Int,
        @Field("reason") reason: String
    ): Call<DriverModel>

    /**
     * Only the order id is sent.
     */
    @FormUrlEncoded
    @POST("addrefundreq")
    fun addrefundreq(@Header("Authorization") token: String, @Field("order_id") order_id: Int): Call<Statusmodel>

    /**
     * Like assigndriver but keyed by a return request and with an extra type string; the reply is
     * a Statusmodel, not a DriverModel.
     */
    @FormUrlEncoded
    @POST("return_assigndriver")
    fun return_assigndriver(
        @Header("Authorization") token: String,
        @Field("return_request_id") return_request_id: Int,
        @Field("driver_id") driverid: Int,
        @Field("store_id") storeid: Int,
        @Field("type") type: String
    ): Call<Statusmodel>

    /**
     * Only the return request id is sent.
     */
    @FormUrlEncoded
    @POST("confirm_return_request")
    fun confirm_return_request(@Header("Authorization") token: String, @Field("return_request_id") return_request_id: Int): Call<Statusmodel>

    /**
     * Takes the return request id and a free-text reason, form-encoded like cancelorder's.
     */
    @FormUrlEncoded
    @POST("cancelReturnOrder")
    fun cancelReturnOrder(
        @Header("Authorization") token: String,
        @Field("return_request_id") return_request_id: Int,
        @Field("reason") reason: String
    ): Call<Statusmodel>

    /**
     * Keyed by the order id, not by a separate request id.
     */
    @FormUrlEncoded
    @POST("confirm_broken_request")
    fun confirm_broken_request(@Header("Authorization") token: String, @Field("order_id") orderid: Int): Call<Statusmodel>

    /**
     * Same two fields as getDriverList; the two calls differ in path and reply model (DriverModel
     * here).
     */
    @FormUrlEncoded
    @POST("getdrivers")
    fun getdrivers(@Header("Authorization") token: String, @Field("store_id") storeid: Int, @Field("type") type: String): Call<DriverModel>

    /**
     * Reply decodes into DriverListModel.
     */
    @FormUrlEncoded
    @POST("getDriverList")
    fun getDriverList(@Header("Authorization") token: String, @Field("store_id") store_id: Int, @Field("type") type: String): Call<DriverListModel>

    /**
     * Sends no store_id; all three values are Strings.
     */
    @FormUrlEncoded
    @POST("addDriver")
    fun addDriver(
        @Header("Authorization") token: String,
        @Field("name") name: String,
        @Field("mobile_number") mobileno: String,
        @Field("email") email: String
    ): Call<Statusmodel>

    /**
     * Only the driver id is sent.
     */
    @FormUrlEncoded
    @POST("deleteDriver")
    fun deleteDriver(@Header("Authorization") token: String, @Field("driver_id") driverId: Int): Call<Statusmodel>

    /**
     * availability is an Int chosen by the caller and sent with both the driver and the store id.
     */
    @FormUrlEncoded
    @POST("change_driver_availability")
    fun change_driver_availability(
        @Header("Authorization") token: String,
        @Field("driver_id") driverid: Int,
        @Field("store_id") storeid: Int,
        @Field("availability") availability: Int
    ): Call<Statusmodel>

    @POST("getinventoryapi")
    fun getinventoryapi(@Header("Authorization") token: String, @Body inventFilter: Inventory_Filter): Call<Inventorymodel>

    /**
     * The body is SaveInventData, serialised the same way; the reply is InventoryVariationModel.
     */
    @POST("saveinventoryapi")
    fun saveinventoryapi(@Header("Authorization") token: String, @Body saveInventData: SaveInventData): Call<InventoryVariationModel>

    /**
     * name goes in the URL query, percent-encoded by Retrofit, while the attribute ids travel in
     * the JSON body the caller builds as a JsonObject.
     */
    @POST("savecustomlist")
    fun savecustomlist(@Header("Authorization") token: String, @Query("name") name: String, @Body jsonObject: JsonObject): Call<Statusmodel>

    /**
     * Reply decodes into CustomInventoryfitermodel.
     */
    @GET("getcustomlist")
    fun getcustomlist(@Header("Authorization") token: String): Call<CustomInventoryfitermodel>

    @FormUrlEncoded
    @POST("getInventoryCategories")
    fun getInventoryCategories(@Field("store_id") store_id: Int): Call<InventoryCategoryList>

    /**
     * Also sent without a token; the search text is form-encoded.
     */
    @FormUrlEncoded
    @POST("search_product")
    fun search_product(@Field("search") search: String): Call<SearchProductRes>

    /**
     * Dates are plain Strings, sent in whatever format the caller formats them.
     */
    @FormUrlEncoded
    @POST("getsalesdata")
    fun getsalesdata(
        @Header("Authorization") token: String,
        @Field("start_date") startdate: String,
        @Field("end_date") endtdate: String,
        @Field("store_id") storeid: Int,
        @Field("type") type: String
    ): Call<Salesmodel>

    /**
     * Takes the sales filters plus status, page and keyword; page steps through the results.
     */
    @FormUrlEncoded
    @POST("gettransactions")
    fun gettransactions(
        @Header("Authorization") token: String,
        @Field("start_date") startdate: String,
        @Field("end_date") endtdate: String,
        @Field("store_id") storeid: Int,
        @Field("type") type: String,
        @Field("status") statusfilter: String,
        @Field("page") page: Int,
        @Field("keyword") keyword: String
    ): Call<AllTransectionsmodel>

    /**
     * Uses the transaction filters without page and keyword, with type placed before store_id;
     * form fields go out in parameter order.
     */
    @FormUrlEncoded
    @POST("getTransaction_CSV")
    fun getTransaction_CSV(
        @Header("Authorization") token: String,
        @Field("start_date") startdate: String,
        @Field("end_date") endtdate: String,
        @Field("type") type: String,
        @Field("store_id") store_id: Int,
        @Field("status") status_filter: String
    ): Call<CsvModel>

    /**
     * page is the only form field.
     */
    @FormUrlEncoded
    @POST("getNotificationLIST")
    fun getNotificationLIST(@Header("Authorization") token: String, @Field("page") page: Int): Call<NotificationsListModel>

    /**
     * Returns NotificationsListModel, the same model as the list call.
     */
    @FormUrlEncoded
    @POST("readnoti")
    fun readnoti(@Header("Authorization") token: String, @Field("notification_id") id: Int): Call<NotificationsListModel>

    /**
     * A GET with only the token; it shares NotificationsListModel with the two calls above.
     */
    @GET("readallnoti")
    fun readallnoti(@Header("Authorization") token: String): Call<NotificationsListModel>

    /**
     * type is a String chosen by the caller.
     */
    @FormUrlEncoded
    @POST("badgesapi")
    fun badgesapi(@Header("Authorization") token: String, @Field("type") type: String): Call<Notificationbadgemodel>

    /**
     * Reply decodes into NotificationSettingModel.
     */
    @GET("getNotificationSetting")
    fun getNotificationSetting(@Header("Authorization") token: String): Call<NotificationSettingModel>

    /**
     * The JsonObject body is sent as built; the reply is GeneralModel rather than Statusmodel.
     */
    @POST("addNotificationSetting")
    fun addNotificationSetting(@Header("Authorization") token: String, @Body gsonObject: JsonObject): Call<GeneralModel>

    /**
     * Paged by page and limited to one store.
     */
    @FormUrlEncoded
    @POST("getComplaintListing")
    fun getComplaintListing(@Header("Authorization") token: String, @Field("store_id") store_id: Int, @Field("page") page: Int): Call<ComplaintListModel>

    /**
     * reply_text is free text and form-encoded.
     */
    @FormUrlEncoded
    @POST("complaintReply")
    fun complaintReply(
        @Header("Authorization") token: String,
        @Field("complaint_id") complaint_id: Int,
        @Field("reply_text") reply_text: String
    ): Call<Statusmodel>

    /**
     * Paged like the complaint list, by store and page.
     */
    @FormUrlEncoded
    @POST("getReviewList")
    fun getReviewList(@Header("Authorization") token: String, @Field("store_id") store_id: Int, @Field("page") page: Int): Call<ReviewListModel>

    /**
     * Setpasscode reads isPasscode and passcodeStatus from this reply.
     */
    @FormUrlEncoded
    @POST("getPasscodeStatus")
    fun getPasscodeStatus(@Header("Authorization") token: String, @Field("store_id") store_id: Int): Call<PasscodeSatusModel>

    /**
     * passcode is an Int, so a four-digit code with a leading zero arrives as three digits.
     */
    @FormUrlEncoded
    @POST("addPasscode")
    fun addPasscode(@Header("Authorization") token: String, @Field("store_id") store_id: Int, @Field("passcode") passcode: Int): Call<Statusmodel>

    /**
     * Both passcodes are Ints, so leading zeros are dropped from each.
     */
    @FormUrlEncoded
    @POST("updatePasscode")
    fun updatePasscode(
        @Header("Authorization") token: String,
        @Field("store_id") store_id: Int,
        @Field("passcode") passcode: Int,
        @Field("old_passcode") old_passcode: Int
    ): Call<Statusmodel>

    /**
     * Setpasscode sends 1 when the switch is on and 0 when it is off.
     */
    @FormUrlEncoded
    @POST("enable_disablePasscode")
    fun enable_disablePasscode(@Header("Authorization") token: String, @Field("store_id") store_id: Int, @Field("status") status: Int): Call<Statusmodel>

    /**
     * The passcode is again sent as an Int.
     */
    @FormUrlEncoded
    @POST("verifypasscode")
    fun verifypasscode(@Header("Authorization") token: String, @Field("store_id") storeid: Int, @Field("passcode") passcode: Int): Call<Statusmodel>

    /**
     * Only the store id is sent.
     */
    @FormUrlEncoded
    @POST("sharepasscode")
    fun sharepasscode(@Header("Authorization") token: String, @Field("store_id") store_id: Int): Call<Statusmodel>

    /**
     * account_id is a String, sent as given.
     */
    @FormUrlEncoded
    @POST("stripeDetails")
    fun stripeDetails(@Header("Authorization") token: String, @Field("account_id") accountid: String): Call<Statusmodel>

    /**
     * Text parts are RequestBody objects; the two proof parts take their form names from the
     * MultipartBody.Part objects and are dropped when null.
     */
    @Multipart
    @POST("bankDetails")
    fun bankDetails(
        @Header("Authorization") token: String,
        @Part("account_holder_name") accountname: RequestBody,
        @Part("account_holder_type") accounttype: RequestBody,
        @Part("account_number") accountnum: RequestBody,
        @Part("dob") dob: RequestBody,
        @Part identity_proof: MultipartBody.Part?,
        @Part address_proof: MultipartBody.Part?
    ): Call<Statusmodel>

    /**
     * Reply decodes into AccountListModel.
     */
    @GET("getBankDetail")
    fun getBankDetail(@Header("Authorization") token: String): Call<AccountListModel>

    /**
     * page is the only form field.
     */
    @FormUrlEncoded
    @POST("getProductRequestList")
    fun getProductRequestList(@Header("Authorization") token: String, @Field("page") page: Int): Call<ProductRequestListModel>

    /**
     * Every id is an Int except child_category_id, which is a String.
     */
    @FormUrlEncoded
    @POST("addProductRequest")
    fun addProductRequest(
        @Header("Authorization") token: String,
        @Field("name") name: String,
        @Field("description") description: String,
        @Field("size_id") size_id: Int,
        @Field("flavour_id") flavour_id: Int,
        @Field("packaging_id") packaging_id: Int,
        @Field("category_id") category_id: Int,
        @Field("child_category_id") childCat_id: String
    ): Call<Statusmodel>

    /**
     * Same fields as addProductRequest, with product_id added last.
     */
    @FormUrlEncoded
    @POST("updateProductRequest")
    fun updateProductRequest(
        @Header("Authorization") token: String,
        @Field("name") name: String,
        @Field("description") description: String,
        @Field("size_id") size_id: Int,
        @Field("flavour_id") flavour_id: Int,
        @Field("packaging_id") packaging_id: Int,
        @Field("category_id") category_id: Int,
        @Field("child_category_id") childCat_id: String,
        @Field("product_id") product_id: Int
    ): Call<Statusmodel>

    /**
     * Keyed by product_id; reply is ProductRequestDetailModel.
     */
    @FormUrlEncoded
    @POST("getProductRequestDetail")
    fun getProductRequestDetail(@Header("Authorization") token: String, @Field("product_id") product_id: Int): Call<ProductRequestDetailModel>

    /**
     * Only product_id is sent.
     */
    @FormUrlEncoded
    @POST("deleteProductRequest")
    fun deleteProductRequest(@Header("Authorization") token: String, @Field("product_id") product_id: Int): Call<Statusmodel>

    /**
     * The size, packaging and flavour lists all decode into VariantListModel.
     */
    @GET("getProductSizeList")
    fun getProductSizeList(@Header("Authorization") token: String): Call<VariantListModel>

    /**
     * Same shape as the size list.
     */
    @GET("getProductPackagingList")
    fun getProductPackagingList(@Header("Authorization") token: String): Call<VariantListModel>

    /**
     * Same shape as the size list.
     */
    @GET("getProductFlavourList")
    fun getProductFlavourList(@Header("Authorization") token: String): Call<VariantListModel>

    /**
     * Reply decodes into CategoryListModel.
     */
    @GET("getProductCategoryList")
    fun getProductCategoryList(@Header("Authorization") token: String): Call<CategoryListModel>

    /**
     * AgreementModel's data.pdfUrl is what ViewAgreementFragment shows and downloads.
     */
    @GET("get_agreement")
    fun get_agreement(@Header("Authorization") token: String): Call<AgreementModel>
}
