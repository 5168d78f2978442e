/*
 * Hosts the Account section: it shows the options menu in a frame and swaps in the screen that
 * each menu key names. The constructor's callbacks are kept and handed on to child screens, and
 * back-button state and titles go through Managebackbutton. The notification count is requested
 * each time the view is created. Every screen, the menu included, goes through loadFragment, which
 * replaces whatever is in the frame, or only shows an error when offline.
 */
package com.example.quickdrinkvendor.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.example.quickdrinkvendor.R
import com.example.quickdrinkvendor.databinding.FragmentAccountFragmentBinding
import com.example.quickdrinkvendor.interface_.Errorhandling
import com.example.quickdrinkvendor.interface_.Handelceatestore
import com.example.quickdrinkvendor.interface_.Handlenoticount
import com.example.quickdrinkvendor.interface_.Managebackbutton
import com.example.quickdrinkvendor.interface_.Manageeditprofile
import com.example.quickdrinkvendor.interface_.UpdateStoreStatus
import utils.CheckValidations

class Account_fragment(
    context: Context,
    managebackbutton: Managebackbutton,
    handlenoticount: Handlenoticount,
    handelceatestore: Handelceatestore,
    errorhandling: Errorhandling,
    updateStoreStatus: UpdateStoreStatus
) : Fragment(), Manageeditprofile{
    var agreement_url = ""
    var managebackbutton: Managebackbutton
    lateinit var  handlenoticount: Handlenoticount
    lateinit var  handelceatestore: Handelceatestore
    lateinit var  errorhandling: Errorhandling
    lateinit var  updateStoreStatus: UpdateStoreStatus

    /**
     * Copies the constructor callbacks into the fields, which onCreateView and manageprofile read
     * later to pass on to child screens.
     */
    init {
        this.managebackbutton = managebackbutton
        this.handlenoticount = handlenoticount
        this.handelceatestore = handelceatestore
        this.errorhandling = errorhandling
        this.updateStoreStatus = updateStoreStatus
    }
    lateinit var mBinding: FragmentAccountFragmentBinding


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment

        mBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_account_fragment,
            container,
            false
        );


        // The menu receives this fragment as its Manageeditprofile, so its taps come back to
        // manageprofile below.
        loadFragment(AccountOptionsfragment(requireContext(), this))
        CheckValidations.getnotificationscountwebservice(requireContext(), handlenoticount)
        // False with the Account title is sent on each view creation, while every sub-screen
        // chosen in manageprofile sends true with its own title.
        managebackbutton.managebackbtn(false, resources.getString(R.string.account))
        return mBinding.root
    }

    /**
     * Replaces the content of accframeLayout through the activity's fragment manager rather than
     * this fragment's child manager; with no network it shows the no-internet error with an empty
     * title and keeps the current screen.
     */
    private fun loadFragment(fragment: Fragment) {
        if (CheckValidations.isNetworkAvailable(requireContext())) {
            val fm: FragmentManager? = activity?.supportFragmentManager
            val fragmentTransaction: FragmentTransaction = fm!!.beginTransaction()
            fragmentTransaction.replace(R.id.accframeLayout, fragment)
            fragmentTransaction.commit() // save the changes
        } else {
            CheckValidations.showerror(
                context,
                resources.getString(R.string.nointernet),
                ""
            )
        }
    }

    /**
     * Maps a key to a title and a new screen, and an unknown key does nothing. Each call builds a
     * fresh fragment instance and replaces the previous one in the same frame, including the
     * options menu.
     */
    override fun manageprofile(fragmentname: String) {
        if (!isAdded) return // a reply that comes after the user left Account opens nothing
        if (fragmentname == "noti_settings") {
            managebackbutton.managebackbtn(true, resources.getString(R.string.notification_settings))
            loadFragment(NotificationSettings())
        } else if (fragmentname == "reviews") {
            managebackbutton.managebackbtn(true, resources.getString(R.string.reviews))
            loadFragment(Reviewproducts_fragment())
        } else if (fragmentname == "setpasscode") {
            managebackbutton.managebackbtn(true, resources.getString(R.string.set_manager_passcode))
            // The passcode screen gets the Errorhandling passed into this fragment's constructor,
            // not this fragment.
            loadFragment(Setpasscode(errorhandling))
        } else if ((fragmentname == "mystore")) {
            managebackbutton.managebackbtn(true, resources.getString(R.string.my_stores))
            loadFragment(Mystores(requireContext(), managebackbutton, handlenoticount,handelceatestore,updateStoreStatus))
        } else if (fragmentname == "customerComplaints") {
            managebackbutton.managebackbtn(true, resources.getString(R.string.customer_complaints))
            loadFragment(CustomerComplaints(requireContext()))
        }else if (fragmentname == "bankdetail") {
            managebackbutton.managebackbtn(true, resources.getString(R.string.bank_account_details))
            // Bank details is given this fragment as its only argument.
            loadFragment(BankDetailFragment(this))
        } else if(fragmentname  == "agreement"){
            managebackbutton.managebackbtn(true, resources.getString(R.string.agreement))
            loadFragment(ViewAgreementFragment())
        }
    }


}
