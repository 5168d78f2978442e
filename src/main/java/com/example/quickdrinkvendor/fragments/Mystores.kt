/*
 * Lists the vendor's stores and lets the user refresh them, edit, share a passcode for or delete
 * one, and open or close all stores with a single switch. onCreateView wires the adapter to the
 * shared storeList, registers listeners and starts the first load. The loader fills storeList from
 * the server reply and sets the switch from the stores' statuses. A switch change sends the new
 * status; a refused or failed reply puts the switch back, and an accepted one passes the status to
 * updateStoreStatus. The button_click flag is shared by the loader, the status call and the switch
 * listener so that switch positions set from code send no request.
 */
package com.example.quickdrinkvendor.fragments

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.example.quickdrinkvendor.Adapters.Allstoresadapter
import com.example.quickdrinkvendor.Models.Statusmodel
import com.example.quickdrinkvendor.Models.StoreListModel
import com.example.quickdrinkvendor.Models.StoreStatusModel
import com.example.quickdrinkvendor.R
import com.example.quickdrinkvendor.databinding.AllstoreslistinglayoutBinding
import com.example.quickdrinkvendor.interface_.Handelceatestore
import com.example.quickdrinkvendor.interface_.Handlenoticount
import com.example.quickdrinkvendor.interface_.Managebackbutton
import com.example.quickdrinkvendor.interface_.UpdateStoreStatus
import com.example.quickdrinkvendor.utils.GetResponseCallback
import com.example.quickdrinkvendor.utils.MyConstant
import com.example.quickdrinkvendor.utils.Services
import com.example.quickdrinkvendor.utils.SharedPreferenceHelper
import com.google.gson.Gson
import utils.CheckValidations

/**
 * Takes a Context and four callback interfaces. The Context is kept as contxt and used for every
 * service call, dialog and resource lookup instead of the fragment's own context.
 */
class Mystores(context: Context, managebackbutton:Managebackbutton,handlenoticount:Handlenoticount,handelceatestore:Handelceatestore,updateStoreStatus: UpdateStoreStatus):Fragment(),View.OnClickListener,Allstoresadapter.Listener,CompoundButton.OnCheckedChangeListener {
    lateinit var allstoresadapter: Allstoresadapter
    lateinit var layoutManager: LinearLayoutManager
    var contxt=context
    lateinit var mBinding:AllstoreslistinglayoutBinding
    lateinit var handlenoticount: Handlenoticount
    lateinit var updateStoreStatus: UpdateStoreStatus
    lateinit var handelceatestore: Handelceatestore
    /**
     * Passed to the adapter when the view is created. The loader only appends to it, so refresh
     * and delete clear it before reloading.
     */
    var storeList=ArrayList<StoreListModel.Data.Store>()
    var managebackbutton=managebackbutton

    // false while the switch is being set from code or a change is on its way, so no status
    // request is sent
    var button_click=true
    /**
     * Copies the constructor callbacks into the lateinit fields so they are set before any
     * listener or reply can use them.
     */
    init {
        this.managebackbutton=managebackbutton
        this.handlenoticount=handlenoticount
        this.handelceatestore=handelceatestore
        this.updateStoreStatus=updateStoreStatus
    }
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mBinding=DataBindingUtil.inflate(inflater,R.layout.allstoreslistinglayout,container,false)
        allstoresadapter= Allstoresadapter(contxt,storeList,this@Mystores)
        // The layout manager is only set when the fragment is attached to an activity.
        if(activity != null) {
            layoutManager= LinearLayoutManager(activity as Context,LinearLayoutManager.VERTICAL,false)
            mBinding.recyclerview.layoutManager=layoutManager
        }
        mBinding.recyclerview.adapter=allstoresadapter
        mBinding.createnewstore.setOnClickListener(this@Mystores)
        // Registered before the first load. Setting isChecked from a reply fires this listener,
        // which is why the loader clears button_click first.
        mBinding.switchStore.setOnCheckedChangeListener(this@Mystores)
        var logintype= SharedPreferenceHelper.get(MyConstant.login_type)
        // An empty login type shows the create button, and the switch row as well if a token is
        // saved. Any non-empty login type hides both.
        if(logintype.isNullOrEmpty()){
            mBinding.createnewstore.visibility=View.VISIBLE

            var token=SharedPreferenceHelper.get(MyConstant.token)
            if(token.isNullOrEmpty()){

            }else{
                mBinding.layOpenStores.visibility=View.VISIBLE
            }
        }else{
            mBinding.createnewstore.visibility=View.GONE
            mBinding.layOpenStores.visibility=View.GONE
        }

        getStoreList_webservice()
        // Stops the spinner at once, then clears storeList so the reload does not append to the
        // old stores.
        mBinding.swiperefresh.setOnRefreshListener {
            mBinding.swiperefresh.isRefreshing=false
            storeList.clear()
            getStoreList_webservice()

        }



        return mBinding.root
    }


    private fun getStoreList_webservice() {
         button_click=false
       Services.getStoreList(contxt, MyConstant.bearer+SharedPreferenceHelper.get(MyConstant.token),true, object:GetResponseCallback{
            override fun onResponse(response: Any?) {
                // Runs for every reply, including errors, so the refresh spinner never stays on.
                mBinding.swiperefresh.isRefreshing=false
            Log.e("TAG", "onResponse: "+Gson().toJson(response) )
            if(response!=null){
                if(response is StoreListModel){
                    var storeListModel=response
                    if(storeListModel.status==true){
                        if(storeListModel.data!=null){
                            // Radius and delivery-time limits from the reply are saved to
                            // preferences whenever data is present, even if the store list is
                            // empty.
                            SharedPreferenceHelper.save(MyConstant.max_radius,storeListModel.data?.maximumDistance)
                            SharedPreferenceHelper.save(MyConstant.min_radius,storeListModel.data?.minimumDistance)
                            SharedPreferenceHelper.save(MyConstant.max_time,storeListModel.data?.maxDeliveryTime)
                            SharedPreferenceHelper.save(MyConstant.min_time,storeListModel.data?.minDeliveryTime)
                        }
                       // A non-empty list is appended and the recycler is shown. An empty list
                       // hides the recycler and shows the no-data text instead.
                       if(storeListModel.data?.storeList!!.size>0){
                           storeList.addAll(storeListModel.data?.storeList!!)
                           mBinding.recyclerview.visibility=View.VISIBLE
                           mBinding.txtNodatafound.visibility=View.GONE
                       }else{
                           mBinding.recyclerview.visibility=View.GONE
                           mBinding.txtNodatafound.visibility=View.VISIBLE
                       }
                        allstoresadapter.notifyDataSetChanged()
                        // the switch is on only when every store has status 1
                        var not_all_open=0
                        if(storeList.size>0){
                            for ( i in 0..(storeList.size-1)){
                                var status = storeList.get(i).status
                                if(status!=null){
                                    // A null or non-1 status marks the set as not all open.
                                    // Statuses [1, 2] give not_all_open=1 and the switch off. An empty
                                    // list leaves not_all_open=0 and the switch on.
                                    if(status !=1){
                                      not_all_open=1
                                    }
                                }else{
                                    not_all_open=1
                                }
                            }
                        }

                        if(not_all_open==1){
                            mBinding.switchStore.isChecked =false
                        }
                        else{
                            mBinding.switchStore.isChecked =true
                        }
                        // User toggles are allowed again only after the switch has been set from
                        // this reply. On the error paths below the flag is left false.
                        button_click=true
                    }
                    else{
                        // A refusal with a non-null session field also schedules a logout two
                        // seconds later, after the error dialog is shown. The other service calls
                        // handle this the same way.
                        if(storeListModel.session!=null){
                            Handler().postDelayed({
                              CheckValidations.logout(contxt)
                            }, 2000)
                        }
                        CheckValidations.showerror(contxt,storeListModel.message.toString(),contxt.resources.getString(
                            R.string.error))
                    }
                }else{
                    // A reply of any other type is reported as a network error, just like a null
                    // reply.
                    CheckValidations.showerror(contxt,contxt.resources.getString(R.string.networkerror),contxt.resources.getString(R.string.error))
                }

            }else{
                CheckValidations.showerror(contxt,contxt.resources.getString(R.string.networkerror),contxt.resources.getString(R.string.error))
            }
            }

        })



    }

    /**
     * Sends 1 when the switch is turned on and 2 when it is turned off. The other two numeric
     * arguments are always passed as fixed values.
     */
    private fun changeStoreSatus_webservices(storestatus: Int) {
        Services.storeOnOff(contxt, MyConstant.bearer+SharedPreferenceHelper.get(MyConstant.token),1,0,storestatus, object:GetResponseCallback{
            override fun onResponse(response: Any?) {
                Log.e("TAG", "onResponse: "+Gson().toJson(response) )
                if(response!=null){
                   if(response is StoreStatusModel){
                       var storeStstusModel=response
                       // A false status is a refusal. The message is shown and, if a session is
                       // present, a logout is scheduled.
                       if(storeStstusModel.status==false){
                           if(storeStstusModel.session!=null){
                               Handler().postDelayed({
                                   CheckValidations.logout(contxt)
                               }, 2000)
                           }
                           CheckValidations.showerror(contxt,storeStstusModel.message.toString(),contxt.resources.getString(
                               R.string.error))
                           // revert the switch to its previous position
                           if(storestatus==1){
                               // This change fires onCheckedChanged while button_click is still
                               // false, so putting the switch back sends no new request.
                               mBinding.switchStore.isChecked =false
                           }
                           else{
                               mBinding.switchStore.isChecked =true
                           }
                           button_click=true
                       }
                       else{
                           // An accepted change may still carry a warning, which is shown, but the
                           // switch keeps its new position. For example, turning the switch on
                           // sends 1, and an accepted reply calls updateStatus(1).
                           if(storeStstusModel.data?.isWarning==true){
                               CheckValidations.showerror(contxt,storeStstusModel.message.toString(),contxt.resources.getString(
                                   R.string.error))
                           }
                           updateStoreStatus.updateStatus(storestatus)
                           button_click=true
                       }
                   }
                    else{
                        CheckValidations.showerror(contxt,contxt.resources.getString(R.string.networkerror),contxt.resources.getString(R.string.error))
                        // revert the switch as on a refusal, then re-enable user toggles
                        mBinding.switchStore.isChecked = storestatus!=1
                        button_click=true
                   }
                }
                else{
                    CheckValidations.showerror(contxt,contxt.resources.getString(R.string.networkerror),contxt.resources.getString(R.string.error))
                    mBinding.switchStore.isChecked = storestatus!=1
                    button_click=true
                }
            }
        })
    }

    /**
     * Only the create button is handled. It asks the host to open the store form with id 0, the
     * create title and empty radius and time.
     */
    override fun onClick(view: View) {
        when(view.id){
            R.id.createnewstore ->{
                handelceatestore.handelcreatestore(0,getString(R.string.createnewstore),"","")
            }
        }
    }

    /**
     * Type 1 opens the edit form with the store's radius and time, 2 shares the passcode and 3
     * deletes the store. Any other type does nothing.
     */
    override fun onItemClick(store_id: Int, type:Int, radius: String, time: String) {
        when(type){
            1 ->{
                handelceatestore.handelcreatestore(store_id,getString(R.string.editstore), radius, time)
            }
            2 ->{
             sharePasscode_webservices(store_id)
            }
            3 ->{
               deleteStore_webservices(store_id)
            }
        }

    }

    private fun deleteStore_webservices(store_id: Int) {
       Services.deleteStore(contxt, MyConstant.bearer+SharedPreferenceHelper.get(MyConstant.token), store_id,object:GetResponseCallback{
           override fun onResponse(response: Any?) {
               Log.e("TAG", "onResponse: "+Gson().toJson(response) )
               if(response!=null){
                   if(response is Statusmodel){
                       var statusmodel=response
                       if(statusmodel.status == true){
                           // After a successful delete the list is cleared and reloaded from the
                           // server rather than removed locally.
                           storeList.clear()
                           getStoreList_webservice()
                           var str_id=SharedPreferenceHelper.get(MyConstant.store_id)
                           // If the deleted store is the one saved in preferences, status 3 is
                           // passed to updateStoreStatus.
                           if(store_id==str_id.toInt()){
                               updateStoreStatus.updateStatus(3)
                           }
                       }else{
                           if(statusmodel.session!=null){
                               Handler().postDelayed({
                                   CheckValidations.logout(contxt)
                               }, 2000)
                           }
                           CheckValidations.showerror(contxt,statusmodel.message.toString(),contxt.resources.getString(
                               R.string.error))
                       }
                   }else{
                       CheckValidations.showerror(contxt,contxt.resources.getString(R.string.networkerror),contxt.resources.getString(R.string.error))
                   }
               }
           }

       })
    }

    private fun sharePasscode_webservices(store_id: Int) {
        Services.sharepasscode(contxt, MyConstant.bearer+SharedPreferenceHelper.get(MyConstant.token), store_id,object:GetResponseCallback{
            override fun onResponse(response: Any?) {
                if(response!=null){
                    if(response is Statusmodel){
                        var statusmodel=response
                        if(statusmodel.status == true){
                            // On success the server's message is shown with an empty title instead
                            // of the error title.
                            CheckValidations.showerror(contxt,statusmodel.message.toString(),"")
                        }else{
                            if(statusmodel.session!=null){
                                Handler().postDelayed({
                                    CheckValidations.logout(contxt)
                                }, 2000)
                            }
                            CheckValidations.showerror(contxt,statusmodel.message.toString(),contxt.resources.getString(
                                R.string.error))
                        }
                    }else{
                        CheckValidations.showerror(contxt,contxt.resources.getString(R.string.networkerror),contxt.resources.getString(R.string.error))
                    }
                }
            }

        })
    }

    /**
     * Example: the user turns the switch off while button_click is true, so status 2 is sent and
     * the flag becomes false. If the reply is a refusal, it sets the switch back on; this call
     * sees the flag false and sends nothing. The reply then sets the flag true again.
     */
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        if(button_click){
            if(isChecked){
                changeStoreSatus_webservices(1)
            }else{
                changeStoreSatus_webservices(2)
            }
        }
        // Runs for every switch change, user or code. After one user change, later changes send
        // nothing until its reply sets button_click true again.
        button_click=false
    }
}
