/*
 * Wraps each backend endpoint of the vendor app in a companion function that turns plain Kotlin
 * arguments into a Retrofit call and queues it. Every function builds its own lenient Gson and
 * Retrofit client on MyConstant.base_Url and creates the Retrofit_apis proxy. It then picks an
 * endpoint, sometimes by an action string or a zero id, and hands the call to a dedicated callback
 * class along with the caller's GetResponseCallback and its own arguments. Most functions first
 * create a Loading dialog from the given context and show it, either always or depending on a
 * flag, and pass that dialog to the callback; some create none. Form-style endpoints wrap each
 * text field as a multipart RequestBody and each non-empty file path as a MultipartBody.Part,
 * while list endpoints build JSON bodies with Gson or org.json.
 */
package com.example.quickdrinkvendor.utils

import android.app.Activity
import android.content.Context
import android.util.Log

import com.example.quickdrinkvendor.Models.InventoryFilterModel
import com.example.quickdrinkvendor.Models.Inventory_Filter
import com.example.quickdrinkvendor.Models.Inventoryproducts
import com.example.quickdrinkvendor.Models.NotificationModel
import com.example.quickdrinkvendor.Models.SaveInventData
import com.example.quickdrinkvendor.Models.Save_Inventory
import com.example.quickdrinkvendor.dialog.Loading
import com.example.quickdrinkvendor.interface_.Retrofit_apis
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.google.gson.JsonParser

import java.io.File
import java.util.ArrayList

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Holds no fields and no instance state; every entry point lives in the companion object, so
 * nothing carries over from one request to the next except the constants read from MyConstant.
 */
class Services{
    /**
     * Members are called on the class itself, for example Services.login(activity, number,
     * callback), so callers never construct or keep a Services instance.
     */
    companion object{

        /**
         * Starts the login step for a mobile number. It shows a Loading dialog tied to the
         * activity, then queues the request and returns at once, before any response. Nothing in
         * this function dismisses the dialog; it is passed to LoginCallback together with the
         * caller's GetResponseCallback, which may be null here.
         */
        fun login(activity: Activity,mobileno:String,getResponseCallback: GetResponseCallback?){
            val dialog = Loading(activity)
            // The dialog goes up before Retrofit is set up, so it is already on screen while the
            // client and proxy are built, and it stays up after this function returns.
            dialog.showDialog()

            // setLenient lets the Gson converter accept loosely formed JSON that a strict reader
            // rejects, such as unquoted names or single-quoted strings, when it parses responses.
            val gson = GsonBuilder().setLenient().create()
            // A new Retrofit instance is built on every call. Retrofit.Builder.baseUrl throws
            // IllegalArgumentException unless the URL ends in a slash, so the constant must keep
            // that form for any request to be made.
            val retrofit = Retrofit.Builder()
                .baseUrl(MyConstant.base_Url)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build()
            // create returns a dynamic proxy whose methods turn the annotations on Retrofit_apis
            // into Call objects; no network traffic happens until enqueue.
            val retrofit_apis: Retrofit_apis = retrofit.create(Retrofit_apis::class.java)
            Log.e("TAG", "Login:  " + mobileno+"--"+MyConstant.vendorrole )
            // The role comes from MyConstant rather than from the caller, so every login request
            // sends the same vendor role next to the number.
            val call = retrofit_apis.getlogin(mobileno,MyConstant.vendorrole)
            // enqueue runs the request on OkHttp's worker threads and returns immediately; on
            // Android, Retrofit delivers the callback on the main thread.
            call.enqueue(LoginCallback(dialog,getResponseCallback))

        }

        /**
         * Second step after login: sends the number, the OTP as an Int, the device id, the vendor
         * role constant and the push token. VerifyOtpCallback receives the dialog, the activity
         * and every argument back.
         */
        fun verifyotp(activity: Activity,mobileno:String,otp:Int,deviceid:String,fcmtoken:String,getResponseCallback: GetResponseCallback?){
            val dialog = Loading(activity)
            dialog.showDialog()

            val gson = GsonBuilder().setLenient().create()
            val retrofit = Retrofit.Builder()
                .baseUrl(MyConstant.base_Url)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build()
            val retrofit_apis: Retrofit_apis = retrofit.create(Retrofit_apis::class.java)
            // The argument order here (mobile, otp, device id, role, token) must follow the
            // Retrofit_apis signature exactly. deviceid and fcmtoken are both Strings, so swapping
            // them would still compile and send each value under the other's name.
            val call = retrofit_apis.verifyotp(mobileno, otp, deviceid,MyConstant.vendorrole,fcmtoken)
            call.enqueue(VerifyOtpCallback(dialog,getResponseCallback,activity,mobileno, otp, deviceid ,fcmtoken))
        }

        /**
         * Submits the whole vendor onboarding form in one multipart request: owner details, one
         * store, optional manager fields, delivery settings and up to four image files. It takes a
         * Context rather than an Activity. ownerid is not part of the request; it only reaches
         * CompleteProfileCallback together with every other argument.
         */
        fun completeprofile(
            activity: Context,
            token: String,
            vendorname: String,
            mobileno: String,
            email: String,
            ownerid: String,
            housenumber: String,
            vendoraddress: String,
            vendorcity: String,
            vendorstate: String,
            vendorpostcode: String,
            vendorcountry: String,
            storeimg: String,
            storename: String,
            vatno: String,
            alcohallicence: String,
            utiitybill: String,
            shopnumber: String,
            storeaddress: String,
            storecity: String,
            storestate: String,
            storepostcode: String,
            storecountry: String,
            assignmanager: Boolean,
            managername: String,
            managerno: String,
            manEmail: String,
            storelat: String,
            storeloni: String,
            storeEmail: String,
            storePhone: String,
            deliveryRadius: String,
            deliveryTime: String,
            sign_image: String,
            date_time: String,
            position: String,
            name: String,
            getResponseCallback: GetResponseCallback

        ){

            // Each text field becomes its own RequestBody typed multipart/form-data. OkHttp
            // encodes the String as UTF-8 when the media type names no charset, and an empty
            // String still yields a body of zero length.
            val request_vendorname = RequestBody.create(MediaType.parse("multipart/form-data"), vendorname)
            val request_mobile = RequestBody.create(MediaType.parse("multipart/form-data"), mobileno)
            val request_email = RequestBody.create(MediaType.parse("multipart/form-data"), email)
            val request_housenumber = RequestBody.create(MediaType.parse("multipart/form-data"), housenumber)
            val request_vendoraddress = RequestBody.create(MediaType.parse("multipart/form-data"), vendoraddress)
            val request_vendorcity = RequestBody.create(MediaType.parse("multipart/form-data"), vendorcity)
            val request_vendorstate = RequestBody.create(MediaType.parse("multipart/form-data"), vendorstate)
            val request_vendorcountry = RequestBody.create(MediaType.parse("multipart/form-data"), vendorcountry)
            val request_vendorpostcode = RequestBody.create(MediaType.parse("multipart/form-data"), vendorpostcode)
            val request_storename = RequestBody.create(MediaType.parse("multipart/form-data"), storename)
            val request_vatno = RequestBody.create(MediaType.parse("multipart/form-data"), vatno)
            val request_shopnumber = RequestBody.create(MediaType.parse("multipart/form-data"), shopnumber)
            val request_storeaddress = RequestBody.create(MediaType.parse("multipart/form-data"), storeaddress)
            val request_storecity = RequestBody.create(MediaType.parse("multipart/form-data"), storecity)
            val request_storestate = RequestBody.create(MediaType.parse("multipart/form-data"), storestate)
            val request_storepostcode = RequestBody.create(MediaType.parse("multipart/form-data"), storepostcode)
            val request_storecountry = RequestBody.create(MediaType.parse("multipart/form-data"), storecountry)
            // The manager fields are built and passed on whatever assignmanager holds, so with the
            // flag false they still go out alongside the 0 flag computed below.
            val request_managername = RequestBody.create(MediaType.parse("multipart/form-data"), managername)
            val request_managerno = RequestBody.create(MediaType.parse("multipart/form-data"), managerno)

            val request_manEmail = RequestBody.create(MediaType.parse("multipart/form-data"), manEmail)
            val request_storelat = RequestBody.create(MediaType.parse("multipart/form-data"), storelat)
            val request_storeloni = RequestBody.create(MediaType.parse("multipart/form-data"), storeloni)
            val request_storeEmail = RequestBody.create(MediaType.parse("multipart/form-data"), storeEmail)
            val request_storePhone = RequestBody.create(MediaType.parse("multipart/form-data"), storePhone)
            val request_deliveryRadius = RequestBody.create(MediaType.parse("multipart/form-data"), deliveryRadius)
            val request_deliveryTime = RequestBody.create(MediaType.parse("multipart/form-data"), deliveryTime)
            val request_dateTime = RequestBody.create(MediaType.parse("multipart/form-data"), date_time)
            val request_position = RequestBody.create(MediaType.parse("multipart/form-data"), position)
            val request_name = RequestBody.create(MediaType.parse("multipart/form-data"), name)


            // The four image parts start as null and stay null when their path argument is empty;
            // in that case null is what reaches the Retrofit method for that part.
            var storeimage: MultipartBody.Part? = null
            var alcohallicenceImage: MultipartBody.Part? = null
            var utiitybillImage: MultipartBody.Part? = null
            var signImage: MultipartBody.Part? = null

            // A non-empty path is wrapped as a File without any existence check. OkHttp opens the
            // file only when the body is written, so a missing or unreadable file surfaces as a
            // failed call rather than as an exception thrown from this function.
            if (storeimg.length != 0) {
                val file = File(storeimg)
                val requestFile: RequestBody = RequestBody.create(MediaType.parse("image/*"), file)
                // The part name is store_image; the other three files go out under licence,
                // utility_bill and signature.
                storeimage = MultipartBody.Part.createFormData("store_image", file.name, requestFile)
                Log.d("imagePath",storeimg+","+requestFile.contentType()+","+file.name)

            }
            if (alcohallicence.length != 0) {
                val file = File(alcohallicence)
                val requestFile: RequestBody = RequestBody.create(MediaType.parse("image/*"), file)
                alcohallicenceImage = MultipartBody.Part.createFormData("licence", file.name, requestFile)
                Log.d("imagePath",storeimg+","+requestFile.contentType()+","+file.name)
            }
            if (utiitybill.length != 0) {
                val file = File(utiitybill)
                val requestFile: RequestBody = RequestBody.create(MediaType.parse("image/*"), file)
                utiitybillImage = MultipartBody.Part.createFormData("utility_bill", file.name, requestFile)
                Log.d("imagePath",storeimg+","+requestFile.contentType()+","+file.name)
            }
            if (sign_image.length != 0) {
                val file = File(sign_image)
                val requestFile: RequestBody = RequestBody.create(MediaType.parse("image/*"), file)
                signImage = MultipartBody.Part.createFormData("signature", file.name, requestFile)
                Log.d("imagePath",storeimg+","+requestFile.contentType()+","+file.name)
            }

            // Here the dialog comes only after every part has been built, so nothing is on screen
            // while the field bodies and file parts are assembled.
            val dialog = Loading(activity)
            dialog.showDialog()
            val gson = GsonBuilder().setLenient().create()
            val retrofit = Retrofit.Builder()
                .baseUrl(MyConstant.base_Url)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build()
            val retrofit_apis: Retrofit_apis = retrofit.create(Retrofit_apis::class.java)
            // The Boolean is turned into an Int for the request: true gives 1 and false gives 0.
            // The callback still receives the original Boolean.
            val assignman = if (assignmanager){
                1
            }else{
                0
            }
            Log.e("TAG", "completeprofile: "+request_mobile+", "+request_vendorname+", "+email+", "+vendoraddress+", "+vendorcity+", "+vendorstate+", "+vendorcountry+", "+
                    vendorpostcode+", "+storename+", "+storeimage+", "+alcohallicenceImage+", "+utiitybillImage+", "+storeaddress+", "+
                    vatno+", "+storecity+", "+storestate+", "+storecountry+", "+storepostcode+", "+storelat+", "+
                    storeloni+", "+assignman+", "+managername+", "+request_manEmail+", "+managerno+", "+
                    signImage+", "+date_time+", "+position+", "+name )
            // Every text argument is a RequestBody and every file a Part, so the compiler cannot
            // catch two of them being swapped. This positional list must follow the
            // Retrofit_apis.completeprofile parameter order exactly, or values are sent under the
            // wrong field names.
            val call = retrofit_apis.completeprofile(token,request_mobile, request_vendorname, request_email,request_housenumber ,request_vendoraddress,
                request_vendorcity, request_vendorstate, request_vendorcountry,request_vendorpostcode , request_storename,
                storeimage, alcohallicenceImage, utiitybillImage, request_shopnumber,request_storeaddress, request_vatno,
                request_storecity, request_storestate, request_storecountry, request_storepostcode,request_storelat,request_storeloni, assignman, request_managername, request_managerno,
                request_manEmail,request_storeEmail,request_storePhone, request_deliveryRadius,request_deliveryTime,signImage,request_dateTime,request_position,request_name)

            // The callback is built from the raw Strings and file paths, not from the RequestBody
            // or Part objects, and gets assignmanager as the original Boolean.
            call.enqueue(CompleteProfileCallback(dialog,getResponseCallback,activity,token,vendorname,mobileno,email,ownerid,housenumber,vendoraddress,vendorcity,vendorstate,vendorpostcode,vendorcountry,storeimg,storename,vatno,alcohallicence,utiitybill,shopnumber,storeaddress,storecity,storestate,storepostcode,storecountry,assignmanager,managername,managerno,manEmail,storelat,storeloni,storeEmail,storePhone, deliveryRadius, deliveryTime,sign_image,date_time,position,name))
        }

        /**
         * Fetches one page of orders for a store, filtered by tab, sort order, date range and
         * keyword. The dialog is shown only when showloader is false; with true the call is queued
         * with no dialog on screen. The flag itself is handed on to GetordersapiCallback with the
         * other arguments.
         */
        fun getordersapi(activity: Context,token:String,seltab:String,orderby:String,startdate:String,endtdate:String,keyword:String,page:Int,storeid: Int,showloader:Boolean,getResponseCallback: GetResponseCallback?){
            val dialog = Loading(activity)
            if(!showloader) {
                dialog.showDialog()
            }
            Log.e("TAG", "getordersapi: " + seltab)
            Log.e("TAG", "getordersapi: " + orderby)
            Log.e("TAG", "getordersapi: " + startdate)
            Log.e("TAG", "getordersapi: " + endtdate)
            Log.e("TAG", "getordersapi: " + page )
            val gson = GsonBuilder().setLenient().create()
            val retrofit = Retrofit.Builder()
                .baseUrl(MyConstant.base_Url)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build()
            val retrofit_apis: Retrofit_apis = retrofit.create(Retrofit_apis::class.java)
            // Only the tab name is lower-cased before sending, so "Pending" goes out as "pending",
            // while the callback still gets the original seltab. toLowerCase follows the rules of
            // the device's default locale.
            val seltabLower=seltab.toLowerCase()

            // orderby, both dates and keyword pass through unchanged; page and storeid go out as
            // Ints.
            val call = retrofit_apis.getorders(token, seltabLower, orderby,startdate ,endtdate,keyword,page,storeid )
            call.enqueue(GetordersapiCallback(dialog,getResponseCallback,activity,token,seltab,orderby,startdate,endtdate,keyword,page,storeid,showloader))

        }

        /**
         * Loads a single order by its id. The dialog is always shown here, and the same token and
         * id are handed to GetordersdetailsapiCallback.
         */
        fun getordersdetailsapi(activity: Context,token:String,orderid:Int,getResponseCallback: GetResponseCallback?){
            val dialog = Loading(activity)
            dialog.showDialog()
            Log.e("TAG", "getordersapi: " + orderid)

            val gson = GsonBuilder().setLenient().create()
            val retrofit = Retrofit.Builder()
                .baseUrl(MyConstant.base_Url)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build()
            val retrofit_apis: Retrofit_apis = retrofit.create(Retrofit_apis::class.java)

            val call = retrofit_apis.getordersdetail(token , orderid)
            call.enqueue(GetordersdetailsapiCallback(dialog,getResponseCallback,activity,token,orderid))
        }

        /**
         * No Loading dialog is created here. showloader is only handed on to GetdriversapiCallback.
         */
        fun getdriversapi(activity: Context,token:String,storeid:Int,type:String,showloader:Boolean,getResponseCallback: GetResponseCallback?){


            val gson = GsonBuilder().setLenient().create()
            val retrofit = Retrofit.Builder()
                .baseUrl(MyConstant.base_Url)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build()
            val retrofit_apis: Retrofit_apis = retrofit.create(Retrofit_apis::class.java)

            // storeid and type are forwarded untouched. The same values, together with showloader,
            // go to the callback, which gets no dialog object because none exists here.
            val call = retrofit_apis.getdrivers(token , storeid,type)
            call.enqueue(GetdriversapiCallback(getResponseCallback,activity,token,storeid,type,showloader))
        }


        /**
         * Dispatches four different order actions on one exact, case-sensitive orderaction string:
         * "cancelorder", "confirm_refund", "cancel_refund", and anything else, which assigns a
         * driver. Each branch sends only some of the arguments, but all of them are still passed
         * through to AssignDriverCallback along with the dialog.
         */
        fun assigndriver(activity: Context,token:String,orderid:Int,driverid:Int,storeid:String,orderaction:String,ref_requestid:Int,refund_request_status:Int,reason:String,getResponseCallback: GetResponseCallback?){

            val dialog = Loading(activity)
            dialog.showDialog()

            val gson = GsonBuilder().setLenient().create()
            val retrofit = Retrofit.Builder()
                .baseUrl(MyConstant.base_Url)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build()
            val retrofit_apis: Retrofit_apis = retrofit.create(Retrofit_apis::class.java)
            Log.e("TAG", "assigndriver: "+orderid+"--"+driverid+"--"+storeid+"-"+orderaction )
            // cancelorder sends orderid with reason; driverid, storeid and both refund fields are
            // not used on this path.
            val call = if (orderaction=="cancelorder"){
                retrofit_apis.cancelorder(token , orderid,reason)
            }else if(orderaction=="confirm_refund"){
                // Refund confirmation is keyed by ref_requestid rather than orderid and sends
                // refund_request_status without a reason.
                retrofit_apis.con_refund(token , ref_requestid,refund_request_status)
            }
            else if(orderaction=="cancel_refund"){
                // Refund cancellation sends the same request id and status as confirmation, plus
                // the reason text.
                retrofit_apis.can_refund(token , ref_requestid,refund_request_status,reason)
            }
            else{
                // Only this fallback parses storeid. A storeid such as "12" is sent as store 12,
                // while a non-numeric value makes toInt throw NumberFormatException here; the
                // three other actions never parse it.
                retrofit_apis.assigndriver(token , orderid,driverid,storeid.toInt())
            }
            call.enqueue(AssignDriverCallback(dialog,getResponseCallback,activity,token,orderid,driverid,storeid,orderaction,ref_requestid,refund_request_status,reason))
        }

        /**
         * Adds or updates a store through multipart text fields and up to three optional images,
         * choosing the endpoint by storeid. This overload takes no storemobile, shopnumber or
         * loading flag, always shows the dialog and reports to StoreCallback.
         */
        fun store(
            activity: Context,
            token: String,
            storeid: String,
            storeimg: String,
            storename: String,
            vatno: String,
            alcohallicence: String,
            utiitybill: String,
            storeaddress: String,
            storecity: String,
            storestate: String,
            storepostcode: String,
            storecountry: String,
            assignmanager: Boolean,
            managername: String,
            managerno: String,
            storeEmail: String,
            manEmail: String,
            storelat: String,
            storeloni: String,
            mobilenumber:String,
            deliveryRadius: String,
            deliveryTime: String,
            getResponseCallback: GetResponseCallback
        ){
            // storeid is wrapped as text like the other fields, but only the update branch below
            // puts request_storeid into the request.
            val request_storeid = RequestBody.create(MediaType.parse("multipart/form-data"), storeid)
            val request_storename = RequestBody.create(MediaType.parse("multipart/form-data"), storename)
            val request_vatno = RequestBody.create(MediaType.parse("multipart/form-data"), vatno)
            val request_storeaddress = RequestBody.create(MediaType.parse("multipart/form-data"), storeaddress)
            val request_storecity = RequestBody.create(MediaType.parse("multipart/form-data"), storecity)
            val request_storestate = RequestBody.create(MediaType.parse("multipart/form-data"), storestate)
            val request_storepostcode = RequestBody.create(MediaType.parse("multipart/form-data"), storepostcode)
            val request_storecountry = RequestBody.create(MediaType.parse("multipart/form-data"), storecountry)
            val request_managername = RequestBody.create(MediaType.parse("multipart/form-data"), managername)
            val request_managerno = RequestBody.create(MediaType.parse("multipart/form-data"), managerno)
            val request_storeEmail = RequestBody.create(MediaType.parse("multipart/form-data"), storeEmail)
            val request_manEmail = RequestBody.create(MediaType.parse("multipart/form-data"), manEmail)
            val request_storelat = RequestBody.create(MediaType.parse("multipart/form-data"), storelat)
            val request_storeloni = RequestBody.create(MediaType.parse("multipart/form-data"), storeloni)
            val request_mobilenumber = RequestBody.create(MediaType.parse("multipart/form-data"), mobilenumber)
            val request_deliveryRadius = RequestBody.create(MediaType.parse("multipart/form-data"), deliveryRadius)
            val request_deliveryTime = RequestBody.create(MediaType.parse("multipart/form-data"), deliveryTime)



            var storeimage: MultipartBody.Part? = null
            var alcohallicenceImage: MultipartBody.Part? = null
            var utiitybillImage: MultipartBody.Part? = null

            if (storeimg.length != 0) {
                val file = File(storeimg)
                val requestFile: RequestBody = RequestBody.create(MediaType.parse("image/*"), file)
                storeimage = MultipartBody.Part.createFormData("store_image", file.name, requestFile)
                Log.d("imagePath",storeimg+","+requestFile.contentType()+","+file.name)

            }
            if (alcohallicence.length != 0) {
                val file = File(alcohallicence)
                val requestFile: RequestBody = RequestBody.create(MediaType.parse("image/*"), file)
                alcohallicenceImage = MultipartBody.Part.createFormData("licence", file.name, requestFile)
                Log.d("imagePath",storeimg+","+requestFile.contentType()+","+file.name)
            }
            if (utiitybill.length != 0) {
                val file = File(utiitybill)
                val requestFile: RequestBody = RequestBody.create(MediaType.parse("image/*"), file)
                utiitybillImage = MultipartBody.Part.createFormData("utility_bill", file.name, requestFile)
                Log.d("imagePath",storeimg+","+requestFile.contentType()+","+file.name)
            }

            val dialog = Loading(activity)
            dialog.showDialog()
            val gson = GsonBuilder().setLenient().create()
            val retrofit = Retrofit.Builder()
                .baseUrl(MyConstant.base_Url)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build()
            val retrofit_apis: Retrofit_apis = retrofit.create(Retrofit_apis::class.java)
            // The manager flag is computed once as 1 or 0 and used by both the add and the update
            // call.
            val assignman = if (assignmanager){
                1
            }else{
                0
            }

            Log.e("TAG", "store: "+storeid+", "+storename+", "+storeimage+", "+alcohallicenceImage+", "+utiitybillImage+", "+storeaddress+", "+vatno+", "+storecity+", "+storestate+", "+storecountry+", "+storepostcode+", "+storelat+", "+storeloni+", "+assignmanager+", "+managername+", "+manEmail+", "+managerno )

            // store id "0" means a new store
            val call = if (storeid=="0") {
                // The add endpoint takes its fields positionally in this order. Because every
                // field is a RequestBody or Part, a swap still compiles but sends values under the
                // wrong names.
                retrofit_apis.addStore(
                    token,
                    request_storename,
                    request_vatno,
                    request_storeaddress,
                    request_storecity, request_storestate, request_storecountry,
                    request_storepostcode, request_storelat, request_storeloni,
                    storeimage, alcohallicenceImage, utiitybillImage,
                    assignman,
                    request_managername, request_managerno,
                    request_manEmail, request_storeEmail, request_mobilenumber, request_deliveryRadius, request_deliveryTime
                )
            }else{
                // Only this branch sends the store id, as text, to identify which store is
                // changed; the positional rule of the add call applies here too.
                retrofit_apis.updateStore(
                    token,
                    request_storeid,
                    request_storename,
                    request_storeaddress,
                    request_storecity, request_storestate, request_storecountry,
                    request_storepostcode, request_storelat, request_storeloni,
                    storeimage, alcohallicenceImage, utiitybillImage,
                    assignman,
                    request_managername, request_managerno,
                    request_manEmail, request_deliveryRadius, request_deliveryTime
                )
            }

            // StoreCallback gets the raw values in an order that differs from both request lists,
            // for example storeimg comes after storeloni, so check its constructor before adding
            // or moving a field.
            call.enqueue(StoreCallback(dialog,getResponseCallback,activity,token,storeid,storename,vatno,storeaddress,storecity,storestate,storecountry,storepostcode,storelat,storeloni,storeimg,assignmanager,utiitybill,alcohallicence,managername,managerno,manEmail,storeEmail,mobilenumber, deliveryRadius, deliveryTime))
        }

        /**
         * Requests sales figures for a date range and a store. storeid arrives as a String and is
         * parsed with toInt before the call is made, so it must hold a decimal integer or
         * NumberFormatException is thrown here instead of any result reaching the callback.
         */
        fun getsalesdataapi(activity: Activity, token:String,startdate:String, endtdate:String, storeid:String, type:String, getResponseCallback: GetResponseCallback?){
            val dialog = Loading(activity)
            dialog.showDialog()
            val gson = GsonBuilder().setLenient().create()
            val retrofit = Retrofit.Builder()
                .baseUrl(MyConstant.base_Url)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build()
            val retrofit_apis: Retrofit_apis = retrofit.create(Retrofit_apis::class.java)
            val call = retrofit_apis.getsalesdata(token , startdate,endtdate,storeid.toInt(),type)
            call.enqueue(GetsalesdataapiCallback(dialog,getResponseCallback,activity,token,startdate,endtdate,storeid,type))
        }
        /**
         * Fetches one page of transactions filtered by dates, type, status and keyword. Unlike
         * getsalesdataapi, storeid is already an Int, so nothing is parsed. The callback gets
         * every filter and the page number back.
         */
        fun gettransectionsapi(activity: Activity, token:String,startdate:String, endtdate:String, storeid:Int, type:String,statusfilter:String,page:Int,keyword:String, getResponseCallback: GetResponseCallback?){
            Log.e("TAG", "gettransectionsapi: "+page+"--"+storeid )
            val dialog = Loading(activity)
            dialog.showDialog()
            val gson = GsonBuilder().setLenient().create()
            val retrofit = Retrofit.Builder()
                .baseUrl(MyConstant.base_Url)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build()
            val retrofit_apis: Retrofit_apis = retrofit.create(Retrofit_apis::class.java)
            val call = retrofit_apis.gettransactions(token , startdate,endtdate,storeid,type,statusfilter,page,keyword)
            call.enqueue(GettransectionsapiCallback(dialog,getResponseCallback,activity,token,startdate,endtdate,storeid,type,statusfilter,page,keyword))
        }

        /**
         * Loads a page of inventory with search, sort and filter options and creates no Loading
         * dialog of its own. Instead of separate parameters, the options are bundled into a single
         * Inventory_Filter object that is passed whole to the endpoint.
         */
        fun getinventoryapi(activity: Activity, token:String,sort_by:Int, search:String, page:Int, storeid:Int, filter_list:ArrayList<InventoryFilterModel>,getResponseCallback: GetResponseCallback?){

            val gson = GsonBuilder().setLenient().create()
            val retrofit = Retrofit.Builder()
                .baseUrl(MyConstant.base_Url)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build()
            val retrofit_apis: Retrofit_apis = retrofit.create(Retrofit_apis::class.java)

            // The constructor order is storeid, search, sort_by, filter_list, page, which differs
            // from this function's own parameter order; keep the two apart when editing.
            val inventFilter = Inventory_Filter(storeid,search,sort_by,filter_list,page)
            // A separate default Gson, not the lenient one, turns the filter into JSON here for
            // the log line only; what is sent is decided by the Retrofit converter.
            Log.e("TAG", "getinventoryapi: "+ Gson().toJson(inventFilter))


            val call = retrofit_apis.getinventoryapi(token,inventFilter )
            call.enqueue(GetinventoryapiCallback(getResponseCallback,activity,token,sort_by,search,page,storeid,filter_list))
        }

        /**
         * Saves availability and prices for a batch of inventory items in one store. Each
         * Inventoryproducts entry is reduced to a Save_Inventory holding availability, a cleaned
         * selling price, a cleaned discount price and attr_id. The whole list is then wrapped with
         * the store id in SaveInventData and sent in one request.
         */
        fun setavailabiltyapi(activity: Context, token:String, store_id:Int, inventory_save_list:ArrayList<Inventoryproducts>, getResponseCallback: GetResponseCallback?){
            val TAG="Inventory"
            val dialog = Loading(activity)
            dialog.showDialog()

            val gson = GsonBuilder().setLenient().create()
            val retrofit = Retrofit.Builder()
                .baseUrl(MyConstant.base_Url)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build()
            val retrofit_apis: Retrofit_apis = retrofit.create(Retrofit_apis::class.java)

            // The list is built fresh for each call. An empty inventory_save_list gives an empty
            // list, and the request is still sent carrying just the store id.
            var save_inventory_list=ArrayList<Save_Inventory>()
            for (i in 0 until inventory_save_list.size){
                // prices may carry a leading pound sign, which is stripped
                val selling_price=if (inventory_save_list[i].sellingPrice!!.contains("£")){
                    // substring(1, length) drops exactly one leading character, so "£4.99" becomes
                    // "4.99". A null sellingPrice makes the !! on the check throw
                    // NullPointerException, which stops the whole batch before any request is
                    // made.
                    inventory_save_list[i].sellingPrice.toString().substring(1,inventory_save_list[i].sellingPrice.toString().length)
                }else{
                    inventory_save_list[i].sellingPrice!!
                }

                // The discount gets the same treatment, so "£0.50" becomes "0.50", and a null
                // discount throws in the same way.
                val discount_price=if (inventory_save_list[i].discount!!.contains("£")){
                    inventory_save_list[i].discount.toString().substring(1,inventory_save_list[i].discount.toString().length)
                }else{
                    inventory_save_list[i].discount!!
                }
                // availability and attrId are forced with !! as well, so every entry must carry
                // all four fields for the batch to be sent. The named arguments pin each value to
                // its field whatever the constructor's parameter order is.
                val save_inventory=Save_Inventory(
                    availability = inventory_save_list[i].availability!!,
                    selling_price = selling_price,
                    discount_price = discount_price,
                    attr_id = inventory_save_list[i].attrId!!)
                save_inventory_list.add(save_inventory)
            }

            // Named arguments keep store_id and the built list on the intended fields regardless
            // of SaveInventData's declaration order.
            val saveInventData=SaveInventData(vendor_store_id = store_id,list = save_inventory_list)
            Log.e(TAG, "setavailabiltyapi: " + Gson().toJson(saveInventData) )

            val call = retrofit_apis.saveinventoryapi(token,saveInventData)
            // getResponseCallback!! throws NullPointerException if the caller passed null, and by
            // then the dialog is already showing. The callback receives the original
            // inventory_save_list, with the pound signs still in place.
            call.enqueue(SetAvailabilityCallback(dialog,getResponseCallback!!,activity,token,store_id,inventory_save_list))
        }
        /**
         * Saves a named custom list of selected attribute ids. Gson's toJsonTree turns the id list
         * into a JSON array placed under attr_id, so [3, 7] gives {"attr_id":[3,7]}, while name
         * travels as its own argument to the endpoint.
         */
        fun savecustomelistapi(activity: Context, token:String, selecteditemsarray:ArrayList<Int>,name:String,getResponseCallback: GetResponseCallback?){

            // The JSON body is assembled before the dialog and the client are created, so it does
            // not depend on either.
            val jsonObject = JsonObject()
            val attrIds = Gson().toJsonTree(selecteditemsarray)
            jsonObject.add("attr_id", attrIds)

            val dialog = Loading(activity)
            dialog.showDialog()
            val gson = GsonBuilder().setLenient().create()
            val retrofit = Retrofit.Builder()
                .baseUrl(MyConstant.base_Url)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build()
            val retrofit_apis: Retrofit_apis = retrofit.create(Retrofit_apis::class.java)
            val call = retrofit_apis.savecustomlist(token,name,jsonObject )
            // The callback gets the same selecteditemsarray reference and name, not the JsonObject
            // that was sent.
            call.enqueue(SaveCustomListApiCallback(dialog,getResponseCallback,activity,token,selecteditemsarray,name))
        }
        /**
         * Token-only request for the saved custom lists; the dialog is always shown and handed to
         * GetcustomlistapiCallback.
         */
        fun getcustomlistapi(activity: Context, token:String,getResponseCallback: GetResponseCallback?){
            val dialog = Loading(activity)
            dialog.showDialog()
            val gson = GsonBuilder().setLenient().create()
            val retrofit = Retrofit.Builder()
                .baseUrl(MyConstant.base_Url)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build()
            val retrofit_apis: Retrofit_apis = retrofit.create(Retrofit_apis::class.java)
            val call = retrofit_apis.getcustomlist(token )
            call.enqueue(GetcustomlistapiCallback(dialog,getResponseCallback,activity,token))
        }

        /**
         * Sends all notification preferences in one JSON body shaped as {"notification":[...]}.
         * Each NotificationModel becomes one object with notification_type, app_push, email and
         * sms, keeping the list order.
         */
        fun addNotificationSetting(context: Context, token: String, notification_settings_list: ArrayList<NotificationModel>, getResponseCallback: GetResponseCallback?){
            val dialog = Loading(context)
            dialog.showDialog()

            val jsonArray=JSONArray()
            for (i in 0 until notification_settings_list.size){
                // The try sits inside the loop, so a JSONException on one entry drops only that
                // entry: its object is never added to the array, and the loop carries on with the
                // next one.
                try{
                val jsonObj_ = JSONObject()

                    jsonObj_.put("notification_type", notification_settings_list[i].notification_type)
                    jsonObj_.put("app_push", notification_settings_list[i].app_push)
                    jsonObj_.put("email", notification_settings_list[i].email)
                    jsonObj_.put("sms", notification_settings_list[i].sms)
                    jsonArray.put(jsonObj_)

                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
            // With an empty list the body is {"notification":[]}, and the request is still sent.
            val jsonObject = JSONObject()
            jsonObject.put("notification",jsonArray)

            // The org.json text is parsed again with Gson's JsonParser and cast to Gson's
            // JsonObject, which is the type passed to the Retrofit method. The cast holds because
            // the text built above is always a JSON object.
            val jsonParser = JsonParser()
            val gsonObject = jsonParser.parse(jsonObject.toString()) as JsonObject
            Log.e("MY gson.JSON:  ", "AS PARAMETER  " + gsonObject)

            val gson = GsonBuilder().setLenient().create()
            val retrofit = Retrofit.Builder()
                .baseUrl(MyConstant.base_Url)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build()
            val retrofit_apis: Retrofit_apis = retrofit.create(Retrofit_apis::class.java)
            val call = retrofit_apis.addNotificationSetting(token,gsonObject)
            call.enqueue(AddNotificationSettingCallback(dialog,getResponseCallback,context,token,notification_settings_list))
        }


        /**
         * Token-only request for the stored notification preferences, with the dialog always shown
         * and passed to NotificationSettingCallback.
         */
        fun getNotificationSetting(context: Context, token: String, getResponseCallback: GetResponseCallback?){
            val dialog = Loading(context)
            dialog.showDialog()
            val gson = GsonBuilder().setLenient().create()
            val retrofit = Retrofit.Builder()
                .baseUrl(MyConstant.base_Url)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build()
            val retrofit_apis: Retrofit_apis = retrofit.create(Retrofit_apis::class.java)
            val call = retrofit_apis.getNotificationSetting(token)
            call.enqueue(NotificationSettingCallback(dialog,getResponseCallback,context,token))
        }

        /**
         * Fetches one page of complaints for a store; store_id and page go out as Ints, and the
         * callback gets both back with the dialog and token.
         */
        fun getComplaintListing(context: Context, token: String, store_id: Int, page: Int, getResponseCallback: GetResponseCallback?){
            val dialog = Loading(context)
            dialog.showDialog()
            val gson = GsonBuilder().setLenient().create()
            val retrofit = Retrofit.Builder()
                .baseUrl(MyConstant.base_Url)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build()
            val retrofit_apis: Retrofit_apis = retrofit.create(Retrofit_apis::class.java)
            val call = retrofit_apis.getComplaintListing(token, store_id, page)
            call.enqueue(ComplaintListingCallback(dialog,getResponseCallback,context,token,store_id, page))
        }

        /**
         * Posts reply_text against a complaint id; the text is passed as a plain String, not as a
         * multipart body.
         */
        fun complaintReply(context: Context, token: String, complaint_id: Int, reply_text: String, getResponseCallback: GetResponseCallback?){
            val dialog = Loading(context)
            dialog.showDialog()
            val gson = GsonBuilder().setLenient().create()
            val retrofit = Retrofit.Builder()
                .baseUrl(MyConstant.base_Url)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build()
            val retrofit_apis: Retrofit_apis = retrofit.create(Retrofit_apis::class.java)
            val call = retrofit_apis.complaintReply(token, complaint_id, reply_text)
            call.enqueue(ComplaintReplyCallback(dialog,getResponseCallback,context,token,complaint_id, reply_text))
        }

        /**
         * Fetches one page of reviews for a store, with the same argument shape and dialog
         * handling as getComplaintListing.
         */
        fun getReviewList(context: Context, token: String, store_id: Int, page: Int, getResponseCallback: GetResponseCallback?){
            val dialog = Loading(context)
            dialog.showDialog()
            val gson = GsonBuilder().setLenient().create()
            val retrofit = Retrofit.Builder()
                .baseUrl(MyConstant.base_Url)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build()
            val retrofit_apis: Retrofit_apis = retrofit.create(Retrofit_apis::class.java)
            val call = retrofit_apis.getReviewList(token, store_id, page)
            call.enqueue(ReviewListCallback(dialog,getResponseCallback,context,token,store_id, page))
        }

        /**
         * Asks for the passcode state of one store; the dialog, token and store_id are handed to
         * PasscodeStatusCallback.
         */
        fun getPasscodeStatus(context: Context, token: String, store_id: Int, getResponseCallback: GetResponseCallback?){
            val dialog = Loading(context)
            dialog.showDialog()
            val gson = GsonBuilder().setLenient().create()
            val retrofit = Retrofit.Builder()
                .baseUrl(MyConstant.base_Url)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build()
            val retrofit_apis: Retrofit_apis = retrofit.create(Retrofit_apis::class.java)
            val call = retrofit_apis.getPasscodeStatus(token, store_id)
            call.enqueue(PasscodeStatusCallback(dialog,getResponseCallback,context,token,store_id))
        }

        /**
         * Sets or changes a store passcode, where old_passcode 0 selects the add endpoint. For
         * example, old 0 and new 1234 call addPasscode with 1234, while old 1234 and new 5678 call
         * updatePasscode with both values. The callback gets passcode and old_passcode unchanged.
         */
        fun passcode(context: Context, token: String, store_id: Int, passcode: Int, old_passcode: Int, getResponseCallback: GetResponseCallback?){
            val dialog = Loading(context)
            dialog.showDialog()
            val gson = GsonBuilder().setLenient().create()
            val retrofit = Retrofit.Builder()
                .baseUrl(MyConstant.base_Url)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build()
            val retrofit_apis: Retrofit_apis = retrofit.create(Retrofit_apis::class.java)
            val call = if(old_passcode==0) {
                retrofit_apis.addPasscode(token, store_id,  passcode)
            }else{
                retrofit_apis.updatePasscode(token, store_id,  passcode, old_passcode)
            }
            call.enqueue(PasscodeCallback(dialog,getResponseCallback,context,token,store_id, passcode, old_passcode))
        }

        /**
         * status is an Int passed through as given; the store id and status are logged before the
         * call and handed to EnableDisablePasscodeCallback.
         */
        fun enable_disablePasscode(context: Context, token: String, store_id: Int, status: Int, getResponseCallback: GetResponseCallback?){
            val dialog = Loading(context)
            dialog.showDialog()
            val gson = GsonBuilder().setLenient().create()
            val retrofit = Retrofit.Builder()
                .baseUrl(MyConstant.base_Url)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build()
            val retrofit_apis: Retrofit_apis = retrofit.create(Retrofit_apis::class.java)
            Log.e("TAG", "enable_disablePasscode: "+store_id +","+status )
            val call = retrofit_apis.enable_disablePasscode(token, store_id,status)
            call.enqueue(EnableDisablePasscodeCallback(dialog,getResponseCallback,context,token,store_id, status))
        }

        /**
         * Handles two payout set-ups chosen by click. With 0, only the raw accountid String is
         * sent to stripeDetails; with any other value, name, type, number, dob and two optional
         * proof images go to bankDetails. Every argument, including click, reaches
         * AddBankDetailCallback.
         */
        fun addBankDetail(
            activity: Context,
            click: Int,
            token: String,
            accountid: String,
            accountname: String,
            accounttype: String,
            accountnum: String,
            dob: String,
            identity: String,
            address: String,
            getResponseCallback: GetResponseCallback
        ){
            Log.e("TAG", "store Data: ID:"+accountname+", Img:"+accounttype+", name:"+accountnum
                    +", mobile: "+dob+", vat: "+identity+", alcohal: "+address+", utility: "+accountid+", account_id" )

            // These text parts are built before the branch and whatever click holds, but only the
            // bankDetails path below sends them.
            val request_accountid = RequestBody.create(MediaType.parse("multipart/form-data"), accountid)
            val request_accountname = RequestBody.create(MediaType.parse("multipart/form-data"), accountname)
            val request_accounttype = RequestBody.create(MediaType.parse("multipart/form-data"), accounttype)
            val request_accountnum = RequestBody.create(MediaType.parse("multipart/form-data"), accountnum)
            val request_dob = RequestBody.create(MediaType.parse("multipart/form-data"), dob)

            var identity_proof: MultipartBody.Part? = null
            var address_proof: MultipartBody.Part? = null

            if (identity.length != 0) {
                val file = File(identity)
                val requestFile: RequestBody = RequestBody.create(MediaType.parse("image/*"), file)
                identity_proof = MultipartBody.Part.createFormData("identity_proof", file.name, requestFile)
            }
            if (address.length != 0) {
                val file = File(address)
                val requestFile: RequestBody = RequestBody.create(MediaType.parse("image/*"), file)
                address_proof = MultipartBody.Part.createFormData("address_proof", file.name, requestFile)
            }

            val dialog = Loading(activity)
            dialog.showDialog()

            val gson = GsonBuilder().setLenient().create()
            val retrofit = Retrofit.Builder()
                .baseUrl(MyConstant.base_Url)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build()
            val retrofit_apis: Retrofit_apis = retrofit.create(Retrofit_apis::class.java)
            // For click 0, accountid goes as a plain String rather than a RequestBody, and neither
            // proof part is used.
            val call = if (click==0){
                retrofit_apis.stripeDetails(token, accountid)
            }else {
                retrofit_apis.bankDetails(
                    token,
                    request_accountname,
                    request_accounttype,
                    request_accountnum,
                    request_dob,
                    identity_proof,
                    address_proof
                )
            }
            call.enqueue(AddBankDetailCallback(dialog,getResponseCallback,activity,click,token,accountid,accountname,accounttype,accountnum,dob,identity,address))
        }

        /**
         * Fetches one page of the vendor's product requests; page goes out as an Int, and the
         * dialog is always shown.
         */
        fun getProductRequestList(context: Context, token: String, page: Int, getResponseCallback: GetResponseCallback?){
            val dialog = Loading(context)
            dialog.showDialog()
            val gson = GsonBuilder().setLenient().create()
            val retrofit = Retrofit.Builder()
                .baseUrl(MyConstant.base_Url)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build()
            val retrofit_apis: Retrofit_apis = retrofit.create(Retrofit_apis::class.java)
            val call = retrofit_apis.getProductRequestList(token, page)
            call.enqueue(ProductRequestListCallback(dialog,getResponseCallback,context,token,page))
        }


        /**
         * Submits a request for a new product, or edits an earlier one, with size, flavour,
         * packaging and category ids. A product_id of 0 selects addProductRequest; any other value
         * updates that request id. Both paths send the same fields, apart from the id on update.
         */
        fun productRequest(context: Context, token: String,
                           name: String,
                           description: String,
                           size_id: Int,
                           flavour_id: Int,
                           packaging_id: Int,
                           category_id: Int,
                           child_cat_id: Int,
                           product_id: Int,
                           getResponseCallback: GetResponseCallback?){
            Log.e("TAG", "productRequest: "+name+","+description+","+size_id+","+flavour_id+","+packaging_id+","+category_id+","+child_cat_id+","+product_id )
            val dialog = Loading(context)
            dialog.showDialog()
            val gson = GsonBuilder().setLenient().create()
            val retrofit = Retrofit.Builder()
                .baseUrl(MyConstant.base_Url)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build()
            val retrofit_apis: Retrofit_apis = retrofit.create(Retrofit_apis::class.java)
            // A child_cat_id of 0 is sent as an empty string, and any other id as its decimal
            // text, so 15 becomes "15"; the callback still gets the original Int.
            var childCat_id=""
            if(child_cat_id!=0){
                 childCat_id=child_cat_id.toString()
            }

            val call = if(product_id==0){
                retrofit_apis.addProductRequest(token,
                    name,
                    description,
                    size_id,
                    flavour_id,
                    packaging_id,
                    category_id,
                    childCat_id)
            }else{
                retrofit_apis.updateProductRequest(token,
                    name,
                    description,
                    size_id,
                    flavour_id,
                    packaging_id,
                    category_id,
                    childCat_id,
                    product_id)
            }
            call.enqueue(ProductRequestCallback(dialog,getResponseCallback,context,token,name,description,size_id,flavour_id,packaging_id,category_id,child_cat_id,product_id))
        }

        /**
         * Loads one product request by id so an existing entry can be shown or edited; the id and
         * dialog go to ProductRequestDetailCallback.
         */
        fun getProductRequestDetail(context: Context, token: String, product_id: Int, getResponseCallback: GetResponseCallback?){
            val dialog = Loading(context)
            dialog.showDialog()
            val gson = GsonBuilder().setLenient().create()
            val retrofit = Retrofit.Builder()
                .baseUrl(MyConstant.base_Url)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build()
            val retrofit_apis: Retrofit_apis = retrofit.create(Retrofit_apis::class.java)
            val call = retrofit_apis.getProductRequestDetail(token, product_id)
            call.enqueue(ProductRequestDetailCallback(dialog,getResponseCallback,context,token,product_id))
        }

        /**
         * Deletes one product request by id; the same id is handed to the callback.
         */
        fun deleteProductRequest(context: Context, token: String, product_id: Int, getResponseCallback: GetResponseCallback?){
            val dialog = Loading(context)
            dialog.showDialog()
            val gson = GsonBuilder().setLenient().create()
            val retrofit = Retrofit.Builder()
                .baseUrl(MyConstant.base_Url)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build()
            val retrofit_apis: Retrofit_apis = retrofit.create(Retrofit_apis::class.java)
            val call =retrofit_apis.deleteProductRequest(token, product_id)
            call.enqueue(DeleteProductRequestCallback(dialog,getResponseCallback,context,token,product_id))
        }

        /**
         * Token-only lookup; the response goes through ProductSizeListCallback, with the dialog
         * always shown.
         */
        fun getProductSizeList(context: Context, token: String, getResponseCallback: GetResponseCallback?){
            val dialog = Loading(context)
            dialog.showDialog()
            val gson = GsonBuilder().setLenient().create()
            val retrofit = Retrofit.Builder()
                .baseUrl(MyConstant.base_Url)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build()
            val retrofit_apis: Retrofit_apis = retrofit.create(Retrofit_apis::class.java)
            val call = retrofit_apis.getProductSizeList(token)
            call.enqueue(ProductSizeListCallback(dialog,getResponseCallback,context,token))
        }

        /**
         * Token-only lookup with the same shape as getProductSizeList, answered through
         * ProductPackagingListCallback.
         */
        fun getProductPackagingList(context: Context, token: String, getResponseCallback: GetResponseCallback?){
            val dialog = Loading(context)
            dialog.showDialog()
            val gson = GsonBuilder().setLenient().create()
            val retrofit = Retrofit.Builder()
                .baseUrl(MyConstant.base_Url)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build()
            val retrofit_apis: Retrofit_apis = retrofit.create(Retrofit_apis::class.java)
            val call = retrofit_apis.getProductPackagingList(token)
            call.enqueue(ProductPackagingListCallback(dialog,getResponseCallback,context,token))
        }

        /**
         * Token-only lookup with the same shape, answered through ProductFlavourListCallback.
         */
        fun getProductFlavourList(context: Context, token: String, getResponseCallback: GetResponseCallback?){
            val dialog = Loading(context)
            dialog.showDialog()
            val gson = GsonBuilder().setLenient().create()
            val retrofit = Retrofit.Builder()
                .baseUrl(MyConstant.base_Url)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build()
            val retrofit_apis: Retrofit_apis = retrofit.create(Retrofit_apis::class.java)
            val call = retrofit_apis.getProductFlavourList(token)
            call.enqueue(ProductFlavourListCallback(dialog,getResponseCallback,context,token))
        }

        /**
         * Token-only lookup with the same shape, answered through ProductCategoryListCallback.
         */
        fun getProductCategoryList(context: Context, token: String, getResponseCallback: GetResponseCallback?){
            val dialog = Loading(context)
            dialog.showDialog()
            val gson = GsonBuilder().setLenient().create()
            val retrofit = Retrofit.Builder()
                .baseUrl(MyConstant.base_Url)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build()
            val retrofit_apis: Retrofit_apis = retrofit.create(Retrofit_apis::class.java)
            val call = retrofit_apis.getProductCategoryList(token)
            call.enqueue(ProductCategoryListCallback(dialog,getResponseCallback,context,token))
        }

        /**
         * Fetches one page of notifications; page goes out as an Int and back to
         * NotificationListCallback.
         */
        fun getNotificationLIST(context: Context, token: String, page: Int, getResponseCallback: GetResponseCallback?){
            val dialog = Loading(context)
            dialog.showDialog()
            val gson = GsonBuilder().setLenient().create()
            val retrofit = Retrofit.Builder()
                .baseUrl(MyConstant.base_Url)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build()
            val retrofit_apis: Retrofit_apis = retrofit.create(Retrofit_apis::class.java)
            val call = retrofit_apis.getNotificationLIST(token,page)
            call.enqueue(NotificationListCallback(dialog,getResponseCallback,context,token,page))
        }
        /**
         * Token-only profile fetch, with the dialog always shown and passed to ProfileCallback.
         */
        fun getPROFILE(context: Context, token: String, getResponseCallback: GetResponseCallback?){
            val dialog = Loading(context)
            dialog.showDialog()
            val gson = GsonBuilder().setLenient().create()
            val retrofit = Retrofit.Builder()
                .baseUrl(MyConstant.base_Url)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build()
            val retrofit_apis: Retrofit_apis = retrofit.create(Retrofit_apis::class.java)
            val call = retrofit_apis.getPROFILE(token)
            call.enqueue(ProfileCallback(dialog,getResponseCallback,context,token))
        }
        /**
         * Token-only fetch of payout details, answered through GetBankDetailCallback.
         */
        fun getBankDetail(context: Context, token: String, getResponseCallback: GetResponseCallback?){
            val dialog = Loading(context)
            dialog.showDialog()
            val gson = GsonBuilder().setLenient().create()
            val retrofit = Retrofit.Builder()
                .baseUrl(MyConstant.base_Url)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build()
            val retrofit_apis: Retrofit_apis = retrofit.create(Retrofit_apis::class.java)
            val call = retrofit_apis.getBankDetail(token)
            call.enqueue(GetBankDetailCallback(dialog,getResponseCallback,context,token))
        }
        /**
         * Driver list for a store and type. Unlike getdriversapi, this always shows a dialog and
         * reports to DriverListCallback. The call object is created before the log line, and
         * nothing is sent until enqueue.
         */
        fun getDriverList(context: Context, token: String, store_id: Int, type: String, getResponseCallback: GetResponseCallback?){
            val dialog = Loading(context)
            dialog.showDialog()
            val gson = GsonBuilder().setLenient().create()
            val retrofit = Retrofit.Builder()
                .baseUrl(MyConstant.base_Url)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build()
            val retrofit_apis: Retrofit_apis = retrofit.create(Retrofit_apis::class.java)
            val call = retrofit_apis.getDriverList(token, store_id,type)
            Log.e("TAG", "getDriverList: "+store_id+"---"+type )
            call.enqueue(DriverListCallback(dialog,getResponseCallback,context,token,store_id,type))
        }
        /**
         * Adds a driver from name, mobile number and email, passed as plain Strings; all three go
         * back to AddDriverCallback.
         */
        fun addDriver(context: Context, token: String, name: String, mobileno: String, email: String, getResponseCallback: GetResponseCallback?){
            val dialog = Loading(context)
            dialog.showDialog()
            val gson = GsonBuilder().setLenient().create()
            val retrofit = Retrofit.Builder()
                .baseUrl(MyConstant.base_Url)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build()
            val retrofit_apis: Retrofit_apis = retrofit.create(Retrofit_apis::class.java)
            val call = retrofit_apis.addDriver(token, name,mobileno, email)
            call.enqueue(AddDriverCallback(dialog,getResponseCallback,context,token, name, mobileno, email))
        }
        /**
         * Deletes a driver by its Int id; the id and dialog go to DeleteDriverCallback.
         */
        fun deleteDriver(context: Context, token: String, driverId: Int, getResponseCallback: GetResponseCallback?){
            val dialog = Loading(context)
            dialog.showDialog()
            val gson = GsonBuilder().setLenient().create()
            val retrofit = Retrofit.Builder()
                .baseUrl(MyConstant.base_Url)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build()
            val retrofit_apis: Retrofit_apis = retrofit.create(Retrofit_apis::class.java)
            val call = retrofit_apis.deleteDriver(token,  driverId)
            call.enqueue(DeleteDriverCallback(dialog,getResponseCallback,context,token, driverId))
        }
        /**
         * Token-only store list. The dialog is shown only when loading is true, and the flag is
         * passed on to StoreListCallback either way.
         */
        fun getStoreList(context: Context, token: String,loading:Boolean, getResponseCallback: GetResponseCallback?){
            val dialog = Loading(context)
            if (loading) {
                dialog.showDialog()
            }
            val gson = GsonBuilder().setLenient().create()
            val retrofit = Retrofit.Builder()
                .baseUrl(MyConstant.base_Url)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build()
            val retrofit_apis: Retrofit_apis = retrofit.create(Retrofit_apis::class.java)
            val call = retrofit_apis.getStoreList(token)
            call.enqueue(StoreListCallback(dialog,getResponseCallback,context,token,loading))
        }

        /**
         * This store overload adds storemobile, shopnumber and a loading flag, and Kotlin picks it
         * by its longer parameter list. The dialog appears only when loading is true, and the
         * result goes to StoreExtendedCallback rather than StoreCallback.
         */
        fun store(
            activity: Context,
            token: String,
            storeid: String,
            storeimg: String,
            storename: String,
            storemobile: String,
            vatno: String,
            alcohallicence: String,
            utiitybill: String,
            shopnumber: String,
            storeaddress: String,
            storecity: String,
            storestate: String,
            storepostcode: String,
            storecountry: String,
            assignmanager: Boolean,
            managername: String,
            managerno: String,
            storeEmail: String,
            manEmail: String,
            storelat: String,
            storeloni: String,
            mobilenumber:String,
            loading:Boolean,
            deliveryRadius: String,
            deliveryTime: String,
            getResponseCallback: GetResponseCallback
        ){
            // Logs every raw argument before any body is built, including the image paths.
            Log.e("TAG", "store Data: ID:"+storeid+", Img:"+storeimg+", name:"+storename
                    +", mobile: "+storemobile+", vat: "+vatno+", alcohal: "+alcohallicence+", utility: "+utiitybill+", shopnumber"+shopnumber+
                    ", address: "+storeaddress+", city: "+storecity+", state: "+storestate+", postcode: "+storepostcode
                    +", country: "+storecountry+", assign: "+assignmanager+", manager: "+managername+", manager mobile: "+managerno
                    +", store email: "+storeEmail+", manager email: "+manEmail+", store lat: "+storelat+", store long: "+storeloni+", mobile number: "+mobilenumber)

            // storemobile and shopnumber become parts here; the shorter store overload has neither
            // field.
            val request_storeid = RequestBody.create(MediaType.parse("multipart/form-data"), storeid)
            val request_storename = RequestBody.create(MediaType.parse("multipart/form-data"), storename)
            val request_storemobile = RequestBody.create(MediaType.parse("multipart/form-data"), storemobile)
            val request_vatno = RequestBody.create(MediaType.parse("multipart/form-data"), vatno)
            val request_shopnumber = RequestBody.create(MediaType.parse("multipart/form-data"), shopnumber)
            val request_storeaddress = RequestBody.create(MediaType.parse("multipart/form-data"), storeaddress)
            val request_storecity = RequestBody.create(MediaType.parse("multipart/form-data"), storecity)
            val request_storestate = RequestBody.create(MediaType.parse("multipart/form-data"), storestate)
            val request_storepostcode = RequestBody.create(MediaType.parse("multipart/form-data"), storepostcode)
            val request_storecountry = RequestBody.create(MediaType.parse("multipart/form-data"), storecountry)
            val request_managername = RequestBody.create(MediaType.parse("multipart/form-data"), managername)
            val request_managerno = RequestBody.create(MediaType.parse("multipart/form-data"), managerno)
            val request_storeEmail = RequestBody.create(MediaType.parse("multipart/form-data"), storeEmail)
            val request_manEmail = RequestBody.create(MediaType.parse("multipart/form-data"), manEmail)
            val request_storelat = RequestBody.create(MediaType.parse("multipart/form-data"), storelat)
            val request_storeloni = RequestBody.create(MediaType.parse("multipart/form-data"), storeloni)
            val request_mobilenumber = RequestBody.create(MediaType.parse("multipart/form-data"), mobilenumber)
            val request_deliveryRadius = RequestBody.create(MediaType.parse("multipart/form-data"), deliveryRadius)
            val request_deliveryTime = RequestBody.create(MediaType.parse("multipart/form-data"), deliveryTime)


            var storeimage: MultipartBody.Part? = null
            var alcohallicenceImage: MultipartBody.Part? = null
            var utiitybillImage: MultipartBody.Part? = null

            if (storeimg.length != 0) {
                val file = File(storeimg)
                val requestFile: RequestBody = RequestBody.create(MediaType.parse("image/*"), file)
                storeimage = MultipartBody.Part.createFormData("store_image", file.name, requestFile)
                Log.d("imagePath",storeimg+","+requestFile.contentType()+","+file.name)

            }
            if (alcohallicence.length != 0) {
                val file = File(alcohallicence)
                val requestFile: RequestBody = RequestBody.create(MediaType.parse("image/*"), file)
                alcohallicenceImage = MultipartBody.Part.createFormData("licence", file.name, requestFile)
                Log.d("imagePath",storeimg+","+requestFile.contentType()+","+file.name)
            }
            if (utiitybill.length != 0) {
                val file = File(utiitybill)
                val requestFile: RequestBody = RequestBody.create(MediaType.parse("image/*"), file)
                utiitybillImage = MultipartBody.Part.createFormData("utility_bill", file.name, requestFile)
                Log.d("imagePath",storeimg+","+requestFile.contentType()+","+file.name)
            }

            // With loading false the dialog is created but never shown, and StoreExtendedCallback
            // still receives it along with the flag.
            val dialog = Loading(activity)
            if(loading) {
                dialog.showDialog()
            }

            val gson = GsonBuilder().setLenient().create()
            val retrofit = Retrofit.Builder()
                .baseUrl(MyConstant.base_Url)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build()
            val retrofit_apis: Retrofit_apis = retrofit.create(Retrofit_apis::class.java)
            val assignman = if (assignmanager){
                1
            }else{
                0
            }

            Log.e("TAG", "Store Details: "+storeid+", "+storename+", "+storeimage+", "+alcohallicenceImage+", "+utiitybillImage+", "+storeaddress+", "+vatno+", "+storecity+", "+storestate+", "+storecountry+", "+storepostcode+", "+storelat+", "+storeloni+", "+assignmanager+", "+managername+", "+manEmail+", "+managerno )

            // store id "0" means a new store
            val call = if (storeid=="0") {
                // The positional order differs from the shorter overload's addStore call, because
                // storemobile and shopnumber sit between name and address. The two calls therefore
                // resolve to different Retrofit_apis overloads, matched by argument count and
                // types.
                retrofit_apis.addStore(
                    token,
                    request_storename,
                    request_storemobile,
                    request_vatno,
                    request_shopnumber,
                    request_storeaddress,
                    request_storecity,
                    request_storestate,
                    request_storecountry,
                    request_storepostcode,
                    request_storelat,
                    request_storeloni,
                    storeimage,
                    alcohallicenceImage,
                    utiitybillImage,
                    assignman,
                    request_managername,
                    request_managerno,
                    request_manEmail,
                    request_storeEmail,
                    request_mobilenumber, request_deliveryRadius, request_deliveryTime
                )
            }else {
                // This update call also carries storemobile, vatno, storeEmail and shopnumber, so
                // it likewise resolves to a different updateStore overload than the one used by
                // the shorter store function.
                retrofit_apis.updateStore(
                    token,
                    request_storeid,
                    request_storename,
                    request_storemobile,
                    request_vatno,
                    request_storeEmail,
                    request_shopnumber,
                    request_storeaddress,
                    request_storecity, request_storestate, request_storecountry,
                    request_storepostcode, request_storelat, request_storeloni,
                    storeimage, alcohallicenceImage, utiitybillImage,
                    assignman,
                    request_managername, request_managerno,
                    request_manEmail,  request_deliveryRadius, request_deliveryTime
                )
            }
            // All raw Strings, the Boolean flags and the image paths go to StoreExtendedCallback
            // in their own order, separate from both request lists.
            call.enqueue(StoreExtendedCallback(dialog,getResponseCallback,activity,token,storeid,storename,storemobile,vatno,shopnumber,storeaddress,storecity,storestate,storecountry,storepostcode,storelat,storeloni,storeimg,assignmanager,utiitybill,alcohallicence,managername,managerno,manEmail,storeEmail,mobilenumber,loading, deliveryRadius, deliveryTime))
        }

        /**
         * Loads one store by its Int id; the id is logged and handed to StoreDetailCallback.
         */
        fun getStoreDetail(context: Context, token: String, storeId: Int, getResponseCallback: GetResponseCallback?){
            val dialog = Loading(context)
            dialog.showDialog()
            val gson = GsonBuilder().setLenient().create()
            val retrofit = Retrofit.Builder()
                .baseUrl(MyConstant.base_Url)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build()
            val retrofit_apis: Retrofit_apis = retrofit.create(Retrofit_apis::class.java)
            Log.e("TAG", "getStoreDetail: "+storeId )
            val call = retrofit_apis.getStoreDetail(token, storeId)
            call.enqueue(StoreDetailCallback(dialog,getResponseCallback,context,token,storeId))
        }

        /**
         * Deletes one store by its Int id, with the dialog always shown and passed to
         * DeleteStoreCallback.
         */
        fun deleteStore(context: Context, token: String, storeId: Int, getResponseCallback: GetResponseCallback?){
            val dialog = Loading(context)
            dialog.showDialog()
            val gson = GsonBuilder().setLenient().create()
            val retrofit = Retrofit.Builder()
                .baseUrl(MyConstant.base_Url)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build()
            val retrofit_apis: Retrofit_apis = retrofit.create(Retrofit_apis::class.java)
            Log.e("TAG", "deleteStore: "+storeId )
            val call = retrofit_apis.deleteStore(token, storeId)
            call.enqueue(DeleteStoreCallback(dialog,getResponseCallback,context,token,storeId))
        }

        /**
         * Sends all_stores, store_id and status as Ints exactly as given. getResponseCallback!!
         * throws NullPointerException when the caller passes null, after the dialog is showing and
         * before anything is queued.
         */
        fun storeOnOff(context: Context, token: String,all_stores: Int, store_id: Int, status: Int, getResponseCallback: GetResponseCallback?){
            val dialog = Loading(context)
            dialog.showDialog()
            val gson = GsonBuilder().setLenient().create()
            val retrofit = Retrofit.Builder()
                .baseUrl(MyConstant.base_Url)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build()
            val retrofit_apis: Retrofit_apis = retrofit.create(Retrofit_apis::class.java)
            Log.e("TAG", "storeOnOff: "+all_stores+","+ store_id+","+status )
            val call = retrofit_apis.storeOnOff(token, all_stores, store_id, status)
            call.enqueue(StoreOnOffCallback(dialog,getResponseCallback!!,context,token,all_stores, store_id, status))
        }

        /**
         * Marks one store as the default by id; the dialog and id go to MakeStoreDefaultCallback.
         */
        fun makeStoreDefault(context: Context, token: String, store_id: Int, getResponseCallback: GetResponseCallback?){
            val dialog = Loading(context)
            dialog.showDialog()
            val gson = GsonBuilder().setLenient().create()
            val retrofit = Retrofit.Builder()
                .baseUrl(MyConstant.base_Url)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build()
            val retrofit_apis: Retrofit_apis = retrofit.create(Retrofit_apis::class.java)
            val call = retrofit_apis.makeStoreDefault(token, store_id)
            call.enqueue(MakeStoreDefaultCallback(dialog,getResponseCallback,context,token,store_id))
        }
        /**
         * Neither a dialog nor any visible feedback is created here. The result arrives only
         * through GetbadgesCallback.
         */
        fun getbadges(context: Context, token:String, getResponseCallback: GetResponseCallback?){
            val gson = GsonBuilder().setLenient().create()
            val retrofit = Retrofit.Builder()
                .baseUrl(MyConstant.base_Url)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build()
            val retrofit_apis: Retrofit_apis = retrofit.create(Retrofit_apis::class.java)
            // The second argument is always an empty string; only the token varies between calls.
            val call = retrofit_apis.badgesapi(token,"")
            call.enqueue(GetbadgesCallback(getResponseCallback,context,token))
        }
        /**
         * Marks one notification as read by id. token is nullable, and toString turns a null into
         * the text "null" that is then sent. The dialog appears only when loading is true, and the
         * flag is passed on to ReadNotificationsCallback.
         */
        fun readnotifications(context: Context, token:String?, id:Int, loading:Boolean, getResponseCallback: GetResponseCallback?){
            val dialog = Loading(context)
            if(loading) {
                dialog.showDialog()
            }
            val gson = GsonBuilder().setLenient().create()
            val retrofit = Retrofit.Builder()
                .baseUrl(MyConstant.base_Url)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build()
            val retrofit_apis: Retrofit_apis = retrofit.create(Retrofit_apis::class.java)
            val call = retrofit_apis.readnoti(token.toString(),id)
            call.enqueue(ReadNotificationsCallback(dialog,getResponseCallback,context,token,id,loading))
        }

        /**
         * Token-only request that marks every notification read; it takes an Activity rather than
         * a Context for the dialog.
         */
        fun clearallnoti(activity: Activity, token:String, getResponseCallback: GetResponseCallback?){
            val dialog = Loading(activity)
            dialog.showDialog()
            val gson = GsonBuilder().setLenient().create()
            val retrofit = Retrofit.Builder()
                .baseUrl(MyConstant.base_Url)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build()
            val retrofit_apis: Retrofit_apis = retrofit.create(Retrofit_apis::class.java)
            val call = retrofit_apis.readallnoti(token)
            call.enqueue(ClearAllNotiCallback(dialog,getResponseCallback,activity,token))
        }
        /**
         * storeid and passcode arrive as Strings and are both parsed with toInt before the call,
         * so "4821" is sent as 4821. A value with non-digits throws NumberFormatException here
         * instead of reaching the callback.
         */
        fun verifypasscode(activity: Context, token:String,storeid:String,passcode:String, getResponseCallback: GetResponseCallback?){
            val dialog = Loading(activity)
            dialog.showDialog()
            val gson = GsonBuilder().setLenient().create()
            val retrofit = Retrofit.Builder()
                .baseUrl(MyConstant.base_Url)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build()
            val retrofit_apis: Retrofit_apis = retrofit.create(Retrofit_apis::class.java)
            val call = retrofit_apis.verifypasscode(token,storeid.toInt(),passcode.toInt())
            call.enqueue(VerifyPasscodeCallback(dialog,getResponseCallback,activity,token,storeid,passcode))
        }

        /**
         * Updates the signed-in user's profile as multipart text fields plus an optional
         * user_image file. No Loading dialog is created, and the callback receives every raw
         * argument, including the image path.
         */
        fun updatePROFILE(context: Context, token: String, mobile: String, name: String,
                          email: String,house_number: String,address: String,city: String,state: String,country: String
                          ,pincode: String,role: String,latitude: String,longitude: String,image: String,  getResponseCallback: GetResponseCallback?){
            val request_mobile = RequestBody.create(MediaType.parse("multipart/form-data"), mobile)
            val request_name = RequestBody.create(MediaType.parse("multipart/form-data"), name)
            val request_email = RequestBody.create(MediaType.parse("multipart/form-data"), email)
            // The dob part is always built from an empty string; no dob parameter exists, so
            // callers cannot set it through this function.
            val request_dob = RequestBody.create(MediaType.parse("multipart/form-data"), "")
            val request_house_number = RequestBody.create(MediaType.parse("multipart/form-data"), house_number)
            val request_address = RequestBody.create(MediaType.parse("multipart/form-data"), address)
            val request_city = RequestBody.create(MediaType.parse("multipart/form-data"), city)
            val request_state = RequestBody.create(MediaType.parse("multipart/form-data"), state)
            val request_country = RequestBody.create(MediaType.parse("multipart/form-data"), country)
            val request_pincode = RequestBody.create(MediaType.parse("multipart/form-data"), pincode)
            val request_role = RequestBody.create(MediaType.parse("multipart/form-data"), role)
            val request_latitude = RequestBody.create(MediaType.parse("multipart/form-data"), latitude)
            val request_longitude = RequestBody.create(MediaType.parse("multipart/form-data"), longitude)

            var userImage: MultipartBody.Part? = null
            if (image.length != 0) {
                val file = File(image)
                val requestFile: RequestBody = RequestBody.create(MediaType.parse("image/*"), file)
                userImage = MultipartBody.Part.createFormData("user_image", file.name, requestFile)
                Log.e("TAG", "updatePROFILE: "+userImage )
            }

            val gson = GsonBuilder().setLenient().create()
            val retrofit = Retrofit.Builder()
                .baseUrl(MyConstant.base_Url)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build()
            val retrofit_apis: Retrofit_apis = retrofit.create(Retrofit_apis::class.java)
            val call = retrofit_apis.updatePROFILE(token,request_mobile,request_name,request_email,request_dob,request_house_number,request_address,request_city,request_state,request_country,request_pincode,request_role,request_latitude,request_longitude,userImage)
            // getResponseCallback!! throws NullPointerException when null, before the call is
            // queued.
            call.enqueue(UpdateProfileCallback(getResponseCallback!!,context,token,mobile, name, email,house_number,address,city,state,country,pincode,role,latitude,longitude,image))
        }


        /**
         * Asks the backend to share a store's passcode. getResponseCallback!! throws when null,
         * after the dialog is showing.
         */
        fun sharepasscode(context: Context, token: String, store_id: Int, getResponseCallback: GetResponseCallback?){
            val dialog = Loading(context)
            dialog.showDialog()
            val gson = GsonBuilder().setLenient().create()
            val retrofit = Retrofit.Builder()
                .baseUrl(MyConstant.base_Url)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build()
            val retrofit_apis: Retrofit_apis = retrofit.create(Retrofit_apis::class.java)
            val call = retrofit_apis.sharepasscode(token, store_id)
            call.enqueue(SharePasscodeCallback(dialog,getResponseCallback!!,context,token,store_id))
        }

        /**
         * Token-only logout request; the dialog and token go to LogoutCallback.
         */
        fun logout( context: Context, token: String,  getResponseCallback: GetResponseCallback?){
            val dialog = Loading(context)
            dialog.showDialog()
            val gson = GsonBuilder().setLenient().create()
            val retrofit = Retrofit.Builder()
                .baseUrl(MyConstant.base_Url)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build()
            val retrofit_apis: Retrofit_apis = retrofit.create(Retrofit_apis::class.java)
            val call = retrofit_apis.logout(token)
            call.enqueue(LogoutCallback(dialog,getResponseCallback,context,token))
        }

        /**
         * Raises a refund request for one order id, with the dialog always shown.
         */
        fun refundrequestapi( context: Context, token: String, order_id: Int, getResponseCallback: GetResponseCallback?){
            val dialog = Loading(context)
            dialog.showDialog()
            val gson = GsonBuilder().setLenient().create()
            val retrofit = Retrofit.Builder()
                .baseUrl(MyConstant.base_Url)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build()
            val retrofit_apis: Retrofit_apis = retrofit.create(Retrofit_apis::class.java)
            val call = retrofit_apis.addrefundreq(token, order_id)
            call.enqueue(RefundRequestApiCallback(dialog,getResponseCallback,context,token,order_id))
        }

        /**
         * Product search sent without a token and without a dialog; only the search text is sent
         * and handed back to ProductSearchListCallback.
         */
        fun getProductSearchLIST(activity: Context, search: String, getResponseCallback: GetResponseCallback?){
            val gson = GsonBuilder().setLenient().create()
            val retrofit = Retrofit.Builder()
                .baseUrl(MyConstant.base_Url)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build()
            val retrofit_apis: Retrofit_apis = retrofit.create(Retrofit_apis::class.java)
            val call = retrofit_apis.search_product(search)
            call.enqueue(ProductSearchListCallback(getResponseCallback,activity,search))
        }

        /**
         * Sends an OTP to a new mobile number without any token, always shows the dialog, and
         * throws NullPointerException through !! when the callback is null.
         */
        fun sendOtp_EditInfo( context: Context,mobileno:String, getResponseCallback: GetResponseCallback?){
            val dialog = Loading(context)
            dialog.showDialog()
            val gson = GsonBuilder().setLenient().create()
            val retrofit = Retrofit.Builder()
                .baseUrl(MyConstant.base_Url)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build()
            val retrofit_apis: Retrofit_apis = retrofit.create(Retrofit_apis::class.java)
            val call = retrofit_apis.sendOtp_EditInfo(mobileno)
            call.enqueue(SendOtpEditInfoCallback(dialog,getResponseCallback!!,context,mobileno))
        }

        /**
         * Checks the OTP for that number with no token and no dialog; the number and OTP go back
         * to VerifyOtpEditInfoCallback.
         */
        fun verifyOtp_EditInfo( context: Context, mobileno:String,otp:Int,getResponseCallback: GetResponseCallback?){
            val gson = GsonBuilder().setLenient().create()
            val retrofit = Retrofit.Builder()
                .baseUrl(MyConstant.base_Url)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build()
            val retrofit_apis: Retrofit_apis = retrofit.create(Retrofit_apis::class.java)
            val call = retrofit_apis.verifyOtp_EditInfo(mobileno,otp)
            call.enqueue(VerifyOtpEditInfoCallback(getResponseCallback,context,mobileno,otp))
        }
        /**
         * Requests transactions as CSV with no dialog. Its parameter order (dates, type, store_id,
         * status_filter) differs from gettransectionsapi, and it has no page or keyword.
         */
        fun get_transaction_csv( context: Context,   token:String,  startdate:String,  endtdate:String,  type:String,  store_id:Int,  status_filter:String, getResponseCallback: GetResponseCallback?){
            val gson = GsonBuilder().setLenient().create()
            val retrofit = Retrofit.Builder()
                .baseUrl(MyConstant.base_Url)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build()
            val retrofit_apis: Retrofit_apis = retrofit.create(Retrofit_apis::class.java)
            val call = retrofit_apis.getTransaction_CSV(  token,  startdate,  endtdate,  type,  store_id,  status_filter)
            call.enqueue(TransactionCsvCallback(getResponseCallback,context,token,startdate,endtdate,type,store_id,status_filter))
        }

        /**
         * Dispatches return-request actions on an exact orderaction string. "acceptorder" assigns
         * a driver, "confirm_refund" confirms the return, and any other string cancels it with
         * reason. Every argument still goes to ReturnOrderRequestCallback.
         */
        fun return_orderRequest( activity: Context, orderaction: String, token: String, return_request_id:Int, driverid:Int, storeid: String, reason:String, type:String, getResponseCallback: GetResponseCallback?
        ){
            val dialog = Loading(activity)
            dialog.showDialog()

            val gson = GsonBuilder().setLenient().create()
            val retrofit = Retrofit.Builder()
                .baseUrl(MyConstant.base_Url)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build()
            val retrofit_apis: Retrofit_apis = retrofit.create(Retrofit_apis::class.java)
            Log.e("TAG", "return_request_id: "+return_request_id+"--"+orderaction+"--"+driverid+"--"+type )
            // Only the accept path parses storeid with toInt, so a non-numeric storeid throws
            // NumberFormatException on this path alone; type is sent with the driver assignment.
            val call = if (orderaction=="acceptorder"){
                retrofit_apis.return_assigndriver(token , return_request_id,driverid,storeid.toInt(),type)
            }
            else if(orderaction=="confirm_refund"){
                // Confirmation needs only the return request id; driver, store, reason and type
                // are not sent.
                retrofit_apis.confirm_return_request(token , return_request_id)
            }else{
                // Every orderaction other than the two above lands here, including misspelled
                // values, and cancels with the given reason.
                retrofit_apis.cancelReturnOrder(token , return_request_id,reason)
            }
            call.enqueue(ReturnOrderRequestCallback(dialog,getResponseCallback,activity,orderaction,token,return_request_id,driverid,storeid,reason,type))
        }

        /**
         * Fetches inventory categories by store id alone, with no token and no dialog.
         */
        fun getInventoryCategories(activity: Context, store_id:Int,getResponseCallback: GetResponseCallback?){

            val gson = GsonBuilder().setLenient().create()
            val retrofit = Retrofit.Builder()
                .baseUrl(MyConstant.base_Url)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build()
            val retrofit_apis: Retrofit_apis = retrofit.create(Retrofit_apis::class.java)
            val call = retrofit_apis.getInventoryCategories(store_id)
            call.enqueue(InventoryCategoriesCallback(getResponseCallback,activity,store_id))
        }

        /**
         * Confirms a broken-item request for an order id, with the dialog always shown and passed
         * to ConfirmBrokenRequestCallback.
         */
        fun confirm_brokenRequest(activity: Context, token: String, orderid:Int,
                                  getResponseCallback: GetResponseCallback?){
            val dialog = Loading(activity)
            dialog.showDialog()

            val gson = GsonBuilder().setLenient().create()
            val retrofit = Retrofit.Builder()
                .baseUrl(MyConstant.base_Url)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build()
            val retrofit_apis: Retrofit_apis = retrofit.create(Retrofit_apis::class.java)
            val call = retrofit_apis.confirm_broken_request(token , orderid)
            call.enqueue(ConfirmBrokenRequestCallback(dialog,getResponseCallback,activity,token,orderid))
        }
        
        
        /**
         * Sets a driver's availability for one store; driverid, storeid and availability go out as
         * Ints, exactly as given.
         */
        fun change_driver_availability(activity: Context,token: String, driverid: Int, storeid: Int, 
                                       availability:Int,getResponseCallback: GetResponseCallback?){
            
            val dialog = Loading(activity)
            dialog.showDialog()

            val gson = GsonBuilder().setLenient().create()
            val retrofit = Retrofit.Builder()
                .baseUrl(MyConstant.base_Url)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build()
            val retrofit_apis: Retrofit_apis = retrofit.create(Retrofit_apis::class.java)
            val call = retrofit_apis.change_driver_availability(token , driverid,storeid,availability)
            call.enqueue(ChangeDriverAvailabilityCallback(dialog,getResponseCallback,activity,token,driverid,storeid,availability))
        }
        
        /**
         * Token-only fetch of the agreement with no dialog; only the token and context go to
         * GetAgreementCallback.
         */
        fun getAgreement(activity: Context,token: String, getResponseCallback: GetResponseCallback?){

            val gson = GsonBuilder().setLenient().create()
            val retrofit = Retrofit.Builder()
                .baseUrl(MyConstant.base_Url)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build()
            val retrofit_apis: Retrofit_apis = retrofit.create(Retrofit_apis::class.java)
            val call = retrofit_apis.get_agreement(token)
            call.enqueue(GetAgreementCallback(getResponseCallback,activity,token))
        }
    }
}
