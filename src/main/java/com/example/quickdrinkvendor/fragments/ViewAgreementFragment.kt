/*
 * Fetches the agreement's PDF address, shows the document in a WebView through an embedded online
 * viewer and offers a download of the same file. The reply handler sets pdfUrl and only then makes
 * the download button visible, so the download uses the URL that was loaded. The download is
 * handed to the system DownloadManager, which saves into the public Downloads folder and posts a
 * notification when it finishes.
 */
package com.example.quickdrinkvendor.fragments

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebViewClient
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.example.quickdrinkvendor.Models.AgreementModel
import com.example.quickdrinkvendor.R
import com.example.quickdrinkvendor.databinding.FragmentViewAgreementBinding
import com.example.quickdrinkvendor.utils.GetResponseCallback
import com.example.quickdrinkvendor.utils.MyConstant
import com.example.quickdrinkvendor.utils.Services
import com.example.quickdrinkvendor.utils.SharedPreferenceHelper
import utils.CheckValidations

/**
 * The vendor's signed agreement from Services.getAgreement: the PDF shown through the same
 * embedded viewer MainActivity stores under agreement_url, and downloaded into Downloads.
 */
class ViewAgreementFragment : Fragment(), View.OnClickListener {
    lateinit var mBinding: FragmentViewAgreementBinding
    /**
     * Empty until a successful reply carries a non-empty pdfUrl.
     */
    var pdfUrl = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_view_agreement, container, false)
        mBinding.tvDownload.setOnClickListener(this)
        // Enabled before the reply handler loads the viewer page into this WebView.
        mBinding.webview.settings.javaScriptEnabled = true
        getAgreement_webservice()
        return mBinding.root
    }

    private fun getAgreement_webservice() {
        Services.getAgreement(requireContext(), MyConstant.bearer + SharedPreferenceHelper.get(MyConstant.token),
            object : GetResponseCallback {
                override fun onResponse(response: Any?) {
                    // Success needs a true status and a non-empty pdfUrl, which is what lets the
                    // next line use !!; a true status with no URL falls into the error branch.
                    if (response is AgreementModel && response.status == true && !response.data?.pdfUrl.isNullOrEmpty()) {
                        pdfUrl = response.data!!.pdfUrl!!
                        // A plain WebViewClient keeps page loads inside this WebView instead of
                        // passing them to another app.
                        mBinding.webview.webViewClient = WebViewClient()
                        // pdfUrl is appended to the query as it is, without URL encoding.
                        mBinding.webview.loadUrl("https://docs.google.com/gview?embedded=true&url=$pdfUrl")
                        mBinding.tvDownload.visibility = View.VISIBLE
                    } else if (response is AgreementModel) {
                        if (response.getsession() != null) {
                            Handler().postDelayed({ CheckValidations.logout(requireContext()) }, 2000)
                        }
                        // A null message is shown as the text "null".
                        CheckValidations.showerror(context, response.message.toString(), resources.getString(R.string.error))
                    } else {
                        CheckValidations.showerror(context, resources.getString(R.string.networkerror), resources.getString(R.string.error))
                    }
                }
            })
    }

    override fun onClick(v: View?) {
        if (v?.id == R.id.tvDownload) {
            val downloadmanager = requireActivity().getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
            downloadmanager.enqueue(DownloadManager.Request(Uri.parse(pdfUrl)).apply {
                setTitle(resources.getString(R.string.retailer_merchant))
                setDescription(resources.getString(R.string.downloading_text))
                setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                // The current time in milliseconds goes into the name, so repeated downloads get
                // distinct files.
                setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "Quick Drink Agreement " + System.currentTimeMillis() + ".pdf")
            })
            // Shown as soon as the request is queued; the system notification reports when it
            // completes.
            CheckValidations.showerror(context, resources.getString(R.string.file_downloading), "")
        }
    }
}
