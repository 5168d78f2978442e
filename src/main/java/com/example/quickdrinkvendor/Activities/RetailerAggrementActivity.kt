/*
 * Shows a retailer agreement page in a WebView and lets the user accept or back out. The URL and a
 * name come from the launching intent's agreement and name extras, and the page loads with
 * JavaScript on while a Loading dialog covers it. Accept opens AcceptAggrementDialog with this
 * activity as both context and Errorhandling, and manageerror with status 1 closes the screen.
 */
package com.example.quickdrinkvendor.Activities

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.example.quickdrinkvendor.R
import com.example.quickdrinkvendor.databinding.ActivityRetailerAggrementBinding
import com.example.quickdrinkvendor.dialog.AcceptAggrementDialog
import com.example.quickdrinkvendor.dialog.Loading
import com.example.quickdrinkvendor.interface_.Errorhandling

class RetailerAggrementActivity : AppCompatActivity(), View.OnClickListener, Errorhandling {
    lateinit var mBinding: ActivityRetailerAggrementBinding
    var agreement: String = ""
    var name: String = ""
    lateinit var loading: Loading
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_retailer_aggrement)
        // Both extras are read only when agreement is present; otherwise both fields keep their
        // initial values.
        if (intent.hasExtra("agreement")) {
            agreement = intent.getStringExtra("agreement")!!
            name = intent.getStringExtra("name")!!
        }
        mBinding.toolbar.title.text = getString(R.string.retailer_merchant)
        mBinding.toolbar.back.setOnClickListener(this)
        loading = Loading(this)
        // The client is built before loadUrl, so its constructor shows the loading dialog before
        // the page starts.
        mBinding.webview.webViewClient = AppWebViewClients(loading)
        mBinding.webview.settings.loadsImagesAutomatically = true
        mBinding.webview.settings.javaScriptEnabled = true
        mBinding.webview.scrollBarStyle = View.SCROLLBARS_INSIDE_OVERLAY
        mBinding.webview.isVerticalScrollBarEnabled = false
        mBinding.webview.loadUrl(agreement)
        mBinding.tvCancel.setOnClickListener(this)
        mBinding.tvAccept.setOnClickListener(this)
    }

    // Shows the loading dialog until the page has finished loading.
    class AppWebViewClients(private val progressBar: Loading) : WebViewClient() {
        init {
            progressBar.showDialog()
        }

        /**
         * Links followed inside the page load in this same WebView; returning true marks the
         * navigation as handled here.
         */
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            view.loadUrl(url)
            return true
        }

        /**
         * Runs after every finished page, including ones reached through links, so hideDialog can
         * be called more than once.
         */
        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            progressBar.hideDialog()
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.back -> {
                onBackPressed()
            }
            // Cancel behaves exactly like the toolbar back button.
            R.id.tvCancel -> {
                onBackPressed()
            }
            R.id.tvAccept -> {
                AcceptAggrementDialog(this,this,name).showdialog()

            }
        }
    }

    /**
     * Status 1 closes this screen; any other value is ignored.
     */
    override fun manageerror(actionstatus: Int) {
        if (actionstatus==1)
        onBackPressed()
    }
}
