/*
 * Shows the vendor's profile and refreshes the notification badge each time the view is created.
 * onCreateView fires the count request, whose result goes to handlenoticount. It also fires the
 * profile request, whose reply fills the name, email, phone and a merged address, loads the photo
 * and passes its URL to manageeditprofile. The Edit button sends "editprofile" through the same
 * manageprofile method, so that method receives both screen names and image URLs.
 */
package com.example.quickdrinkvendor.fragments

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.example.quickdrinkvendor.Models.CompleteProfileModel
import com.example.quickdrinkvendor.R
import com.example.quickdrinkvendor.databinding.FragmentViewprofileBinding
import com.example.quickdrinkvendor.interface_.Handlenoticount
import com.example.quickdrinkvendor.interface_.Manageeditprofile
import com.example.quickdrinkvendor.utils.GetResponseCallback
import com.example.quickdrinkvendor.utils.MyConstant
import com.example.quickdrinkvendor.utils.Services
import com.example.quickdrinkvendor.utils.SharedPreferenceHelper
import utils.CheckValidations

/**
 * The vendor's profile, read through Services.getPROFILE. The photo URL also goes to
 * manageeditprofile, whose host shows it in the toolbar; Edit opens "editprofile".
 */
class Viewprofile(
    context: Context,
    manageeditprofile: Manageeditprofile,
    fragmentname: String,
    handlenoticount: Handlenoticount
) : Fragment(), View.OnClickListener {
    var manageeditprofile: Manageeditprofile = manageeditprofile
    var handlenoticount: Handlenoticount = handlenoticount
    lateinit var mBinding: FragmentViewprofileBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_viewprofile, container, false)
        mBinding.tvEdit.setOnClickListener(this)
        // Runs independently of the profile request; neither waits for the other.
        CheckValidations.getnotificationscountwebservice(requireContext(), handlenoticount)
        getProfile_webservice()
        return mBinding.root
    }

    override fun onClick(v: View?) {
        if (v?.id == R.id.tvEdit) {
            manageeditprofile.manageprofile("editprofile")
        }
    }

    private fun getProfile_webservice() {
        Services.getPROFILE(requireContext(), MyConstant.bearer + SharedPreferenceHelper.get(MyConstant.token),
            object : GetResponseCallback {
                override fun onResponse(response: Any?) {
                    if (response is CompleteProfileModel) {
                        val data = response.data
                        // A true status with no data block is handled like a failure.
                        if (response.status == true && data != null) {
                            mBinding.tvName.text = data.fullName
                            mBinding.tvEmail.text = data.email
                            // In the address fold below, the empty starting text is contained in
                            // any string, so the first part is taken whole. For example, "12", "12
                            // Main Street, Springfield", "Springfield", "Ohio", "OH1" gives "12
                            // Main Street, Springfield, Ohio, OH1": the second part contains "12"
                            // and replaces it, and "Springfield" is already inside, so it is
                            // skipped. A part that appears only as a substring of another word is
                            // skipped as well.
                            mBinding.tvContact.text = data.phone
                            // The address may already hold the house, city, county and postcode (Edit profile
                            // composes it from them): each part is added only when not there yet.
                            mBinding.tvAddress.text = listOf(data.house_number, data.address, data.city, data.state, data.pincode)
                                .filterNotNull().filter { it.isNotBlank() }.fold("") { text, part ->
                                    if (part.contains(text)) part else if (text.contains(part)) text else "$text, $part"
                                }
                            // With no image URL, the ImageView keeps its layout image and
                            // manageprofile is not called.
                            if (!data.userImage.isNullOrEmpty()) {
                                Glide.with(requireContext()).load(data.userImage)
                                    .placeholder(R.drawable.ic_profile).into(mBinding.ivProfile)
                                manageeditprofile.manageprofile(data.userImage!!)
                            }
                        } else {
                            // A non-null session_expire schedules a logout two seconds later,
                            // after the error dialog is already showing.
                            if (response.session_expire != null) {
                                Handler().postDelayed({ CheckValidations.logout(requireContext()) }, 2000)
                            }
                            // message.toString() shows "null" when the backend sends no message.
                            CheckValidations.showerror(context, response.message.toString(), resources.getString(R.string.error))
                        }
                    } else {
                        CheckValidations.showerror(
                            context,
                            resources.getString(R.string.networkerror),
                            resources.getString(R.string.error)
                        )
                    }
                }
            })
    }
}
