/*
 * getsettings_webservice fills settingList, the same list the adapter shows, and Save sends
 * settingList as it stands back through Services. Any reply that is not a success, null included,
 * goes to showfailure.
 */
package com.example.quickdrinkvendor.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.example.quickdrinkvendor.Adapters.NotificationSettingsAdapter
import com.example.quickdrinkvendor.Models.GeneralModel
import com.example.quickdrinkvendor.Models.NotificationModel
import com.example.quickdrinkvendor.Models.NotificationSettingModel
import com.example.quickdrinkvendor.R
import com.example.quickdrinkvendor.databinding.FragmentNotificationSettingsBinding
import com.example.quickdrinkvendor.utils.GetResponseCallback
import com.example.quickdrinkvendor.utils.Services
import utils.CheckValidations

/**
 * Which channels (app push, email, SMS) each notification type uses: read on opening, and saved
 * all together with Save.
 */
class NotificationSettings : Fragment() {
    /**
     * Set from requireContext in onCreateView, so nothing may use it before the view is built.
     */
    lateinit var contxt: Context
    lateinit var mBinding: FragmentNotificationSettingsBinding
    lateinit var settingsAdapter: NotificationSettingsAdapter
    /**
     * Shared with the adapter by reference and refilled in place.
     */
    var settingList = ArrayList<NotificationModel>()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        contxt = requireContext()
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_notification_settings, container, false)
        settingsAdapter = NotificationSettingsAdapter(settingList)
        mBinding.recyclerview.layoutManager = LinearLayoutManager(contxt)
        mBinding.recyclerview.adapter = settingsAdapter
        mBinding.save.setOnClickListener { savesettings_webservice() }
        getsettings_webservice()
        return mBinding.root
    }

    private fun getsettings_webservice() {
        Services.getNotificationSetting(contxt, bearertoken(), GetResponseCallback { response ->
            if (response is NotificationSettingModel && response.status == true) {
                settingList.clear()
                // A null data list leaves the settings empty.
                settingList.addAll(response.data.orEmpty())
                settingsAdapter.notifyDataSetChanged()
            } else {
                showfailure(contxt, response)
            }
        })
    }

    private fun savesettings_webservice() {
        // The whole list goes in one request; until the first load answers, it is still empty.
        Services.addNotificationSetting(contxt, bearertoken(), settingList, GetResponseCallback { response ->
            if (response is GeneralModel && response.status == true) {
                // A saved reply shows its message with an empty title.
                CheckValidations.showerror(contxt, response.message, "")
            } else {
                showfailure(contxt, response)
            }
        })
    }
}
