/*
 * Builds a full-screen dialog for one order: showdialog fetches the order, setdetails fills each
 * panel from it and wires the buttons its status allows, and each button sends its request through
 * the shared actioncallback. Action replies, and failed fetches, go to result, which closes the
 * dialog on success or shows the error, and logs out two seconds later when the reply has a
 * session value. Picking a driver runs onRowClick, which leads to either a return acceptance or
 * the passcode check; a passed check comes back through manageerror. The assigned flag carries the
 * driver pick through to result and decides the code sent to errorhandling.
 */
package com.example.quickdrinkvendor.dialog

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.example.quickdrinkvendor.Adapters.Orderrowadapter
import com.example.quickdrinkvendor.Models.DriverModel
import com.example.quickdrinkvendor.Models.Orderdetailsmodel
import com.example.quickdrinkvendor.Models.PasscodeSatusModel
import com.example.quickdrinkvendor.Models.Statusmodel
import com.example.quickdrinkvendor.R
import com.example.quickdrinkvendor.databinding.OrderdetaildialoglayoutBinding
import com.example.quickdrinkvendor.interface_.Errorhandling
import com.example.quickdrinkvendor.utils.GetResponseCallback
import com.example.quickdrinkvendor.utils.MyConstant
import com.example.quickdrinkvendor.utils.Services
import com.example.quickdrinkvendor.utils.SharedPreferenceHelper
import com.quickdrinks.quickdrinksapp.views.EditTextRegular
import utils.CheckValidations

/**
 * One order's details from getordersdetailsapi, with the actions its status allows: a new or
 * accepted order takes a driver (after the passcode check when the store has one on) or is
 * cancelled with a reason; an open refund request is confirmed or declined; a return request is
 * accepted with a driver, confirmed or cancelled; broken items are confirmed; a delivered or
 * cancelled order without a refund request can ask for one. After an action succeeds the dialog
 * closes and reports to errorhandling: 2 when a driver was assigned to the order, else 1.
 */
class OrderDetailDialog(context: Context, orderid: Int, errorhandling: Errorhandling) : Errorhandling,
    Orderrowadapter.Listener {
    /**
     * Constructor values kept for the callbacks; orderid goes with the detail, cancel, refund,
     * broken-item and assign requests.
     */
    var context: Context
    var orderid: Int
    var errorhandling: Errorhandling
    /**
     * dialog and mBinding are created in showdialog, so no other method may run before it.
     */
    lateinit var dialog: Dialog
    lateinit var mBinding: OrderdetaildialoglayoutBinding
    /**
     * Set only from a successful detail reply; every button handler reads it, which works because
     * the dialog is shown only after it is set.
     */
    lateinit var order: Orderdetailsmodel.Data
    /**
     * Replaced on each driver fetch; a row position from the drivers list indexes straight into
     * it.
     */
    var drivers = ArrayList<DriverModel.Driver>()
    // The driver picked for the order, assigned once the passcode is through (manageerror 204).
    var seldriver = 0
    /**
     * Set just before the assign request so that a success reports 2; result clears it on any
     * failure.
     */
    var assigned = false

    init {
        this.context = context
        this.orderid = orderid
        this.errorhandling = errorhandling
    }

    fun showdialog() {
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.orderdetaildialoglayout, null, false)
        dialog = Dialog(context)
        dialog.setContentView(mBinding.root)
        for (list in listOf(mBinding.ordersRecyclerview, mBinding.driversRecyclerview, mBinding.returnRecyclerview, mBinding.brokenRecyclerview)) {
            list.layoutManager = LinearLayoutManager(context)
        }
        mBinding.imgCross.setOnClickListener { dialog.dismiss() }
        // Cancelling asks for a reason first, then goes through assigndriver with driver 0 and the
        // cancelorder action.
        mBinding.cancelorder.setOnClickListener {
            reasondialog { reason ->
                Services.assigndriver(context, token(), orderid, 0, order.storeId.toString(), "cancelorder", 0, 0, reason, actioncallback)
            }
        }
        // The dialog is shown only for a successful reply with data, so a failed fetch shows just
        // the error and never an empty dialog.
        Services.getordersdetailsapi(context, token(), orderid, object : GetResponseCallback {
            override fun onResponse(response: Any?) {
                if (response is Orderdetailsmodel && response.status == true && response.data != null) {
                    order = response.data!!
                    setdetails()
                    dialog.show()
                    dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                } else if (response is Orderdetailsmodel) {
                    result(false, response.message, response.session)
                } else {
                    result(false, context.getString(R.string.networkerror), null)
                }
            }
        })
    }

    /**
     * Read from preferences for every request, so a token stored later is picked up.
     */
    private fun token(): String = MyConstant.bearer + SharedPreferenceHelper.get(MyConstant.token)

    private fun show(view: View, shown: Boolean) {
        view.visibility = if (shown) View.VISIBLE else View.GONE
    }

    /**
     * One formatted line per item, with no listener passed; a null list gives an empty adapter and
     * a null quantity prints 0.
     */
    private fun rows(items: List<Orderdetailsmodel.Data.Item>?): Orderrowadapter {
        return Orderrowadapter((items ?: listOf()).map {
            context.getString(R.string.orders_item, it.name, it.size, it.quantity ?: 0, it.price)
        }, null)
    }

    private fun setdetails() {
        // A null status becomes empty, which matches no case below, so it sets no action button
        // and hides the driver and cancel controls.
        val status = order.status ?: ""
        mBinding.custname.text = order.customerName
        mBinding.status.text = status
        mBinding.orderno.text = context.getString(R.string.orders_no, order.orderNo)
        mBinding.custaddress.text = order.address
        mBinding.orderdate.text = order.orderDate
        mBinding.mobileno.text = order.mobileNumber
        show(mBinding.layDeliveredBy, !order.deliveredBy.isNullOrEmpty())
        mBinding.deliveredBy.text = order.deliveredBy
        mBinding.ordersRecyclerview.adapter = rows(order.items)
        mBinding.subtotal.text = context.getString(R.string.orders_subtotal, order.subTotal)
        mBinding.shippingcharges.text = context.getString(R.string.orders_shipping, order.shippingCharges)
        mBinding.totalprice.text = context.getString(R.string.orders_total, order.totalPrice)
        mBinding.adminfee.text = context.getString(R.string.orders_admin_fee, order.adminFee)
        mBinding.totaladminfee.text = context.getString(R.string.orders_store_gets, order.totalAdminFee)
        // The payment panel shows only when there is a transaction id; its three texts are set
        // either way.
        show(mBinding.paymentdetails, !order.transactionId.isNullOrEmpty())
        mBinding.trnsid.text = context.getString(R.string.orders_trns_id, order.transactionId)
        mBinding.trnsdate.text = context.getString(R.string.orders_trns_date, order.transactionDate)
        mBinding.trnsstatus.text = context.getString(R.string.orders_trns_status, order.transactionStatus)

        // Who cancelled the order and why: the driver's reason first, else the store's.
        val bydriver = !order.cancelledByDriver.isNullOrEmpty()
        // Example: no driver reason and a store reason of "out of stock" shows the panel with the
        // store header, hides the driver name and shows that reason.
        show(mBinding.mainlayout, bydriver || !order.cancelReason.isNullOrEmpty())
        mBinding.ordercanbydriver.setText(if (bydriver) R.string.orders_cancelled_by_driver else R.string.orders_cancelled_by_store)
        show(mBinding.driver, bydriver)
        mBinding.driver.text = order.driverName
        mBinding.driverreasontext.text = if (bydriver) order.cancelledByDriver else order.cancelReason

        show(mBinding.reflayout, order.refundRequestId != null)
        mBinding.repordercomment.text = order.comment
        mBinding.reasontext.text = context.getString(R.string.orders_refund_amount, order.refundAmount)

        // Both return views depend on returnRequestId; the cancelled-by line and the return driver
        // show only when their text is present.
        show(mBinding.vReturn, order.returnRequestId != null)
        show(mBinding.returnView, order.returnRequestId != null)
        mBinding.returnBy.text = context.getString(R.string.orders_return_by, order.returnBy)
        mBinding.returnRecyclerview.adapter = rows(order.returnItems)
        mBinding.returnreason.text = order.returnReason
        mBinding.returnFee.text = context.getString(R.string.orders_return_fee, order.returnFee)
        mBinding.restockingFee.text = context.getString(R.string.orders_restocking, order.restockingFee)
        show(mBinding.layReturnCancelBy, !order.returnCancelBy.isNullOrEmpty())
        show(mBinding.viewCancelBy, !order.returnCancelBy.isNullOrEmpty())
        mBinding.returnCancelBy.text = context.getString(R.string.orders_return_cancelled, order.returnCancelBy)
        show(mBinding.layRefundAmount, false)
        show(mBinding.viewRefundAmount, false)
        show(mBinding.layReturnDriver, !order.returnDriver.isNullOrEmpty())
        mBinding.returnDriver.text = order.returnDriver

        // The broken panel shows only when the list has at least one item.
        show(mBinding.brokenView, !order.brokenItems.isNullOrEmpty())
        mBinding.brokenRecyclerview.adapter = rows(order.brokenItems)
        mBinding.brokenRefundAmount.text = context.getString(R.string.orders_broken_refund, order.brokenRefundAmount)

        val store = order.storeId.toString()
        // Example: "return requested" shows the driver list and loads drivers but hides cancel,
        // and the when below adds the return buttons; "accepted" gets drivers and cancel but no
        // confirm or decline button from here.
        val pickdriver = status == "new" || status == "accepted" || status == "return requested"
        show(mBinding.cancelbydriver, pickdriver)
        show(mBinding.cancelorder, status == "new" || status == "accepted")
        if (pickdriver) getdrivers()
        // Exact, case-sensitive matches on the status text; a status not listed sets no confirm or
        // decline button here.
        when (status) {
            "refund requested" -> actions(R.string.orders_confirm_refund, {
                // Refund confirm and decline both go through assigndriver with driver 0 and the
                // refund request id, flagged 1 and 2; only the decline carries a reason.
                Services.assigndriver(context, token(), orderid, 0, store, "confirm_refund", order.refundRequestId!!, 1, "", actioncallback)
            }, R.string.orders_cancel_refund) { reason ->
                Services.assigndriver(context, token(), orderid, 0, store, "cancel_refund", order.refundRequestId!!, 2, reason, actioncallback)
            }
            "return requested", "return accepted" -> actions(R.string.orders_confirm_return, {
                // A return is confirmed with the confirm_refund action on the return request and
                // driver 0; its last argument is "return" only when a driver accepts it in
                // onRowClick.
                Services.return_orderRequest(context, "confirm_refund", token(), order.returnRequestId!!, 0, store, "", "", actioncallback)
            }, R.string.orders_cancel_return) { reason ->
                Services.return_orderRequest(context, "cancelreturn", token(), order.returnRequestId!!, 0, store, reason, "", actioncallback)
            }
            "broken item reported" -> actions(R.string.orders_confirm_broken, {
                Services.confirm_brokenRequest(context, token(), orderid, actioncallback)
            }, 0, null)
            "delivered", "cancelled" -> if (order.refundRequestId == null) actions(R.string.orders_ask_refund, {
                Services.refundrequestapi(context, token(), orderid, actioncallback)
            }, 0, null)
        }
    }

    /** Shows the confirm button and, when decline is given, the decline button that asks a reason first. */
    private fun actions(confirmtext: Int, confirm: () -> Unit, declinetext: Int, decline: ((String) -> Unit)?) {
        val confirmaction: TextView = mBinding.root.findViewById(R.id.confirmaction)
        val declineaction: TextView = mBinding.root.findViewById(R.id.declineaction)
        show(confirmaction, true)
        confirmaction.setText(confirmtext)
        confirmaction.setOnClickListener { confirm() }
        // Example: for broken items decline is null, so the decline button is hidden and
        // declinetext 0 never reaches setText.
        show(declineaction, decline != null)
        if (decline != null) {
            declineaction.setText(declinetext)
            declineaction.setOnClickListener { reasondialog(decline) }
        }
    }

    /**
     * The default positive button closes the box on any tap, so a blank reason only shows an error
     * and the action must be tapped again; the reason is trimmed before it is sent.
     */
    private fun reasondialog(send: (String) -> Unit) {
        val input = EditTextRegular(context, null)
        AlertDialog.Builder(context)
            .setTitle(R.string.orders_enter_reason)
            .setView(input)
            .setPositiveButton(R.string.ok) { _, _ ->
                if (input.text.toString().trim().isEmpty()) {
                    CheckValidations.showerror(context, context.getString(R.string.orders_valid_reason), context.getString(R.string.error))
                } else {
                    send(input.text.toString().trim())
                }
            }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }

    /** The drivers available at the order's store, to accept the order or a return with. */
    private fun getdrivers() {
        // A null storeId is sent as 0; the rows get this dialog as their listener, so a tap lands
        // in onRowClick.
        Services.getdriversapi(context, token(), order.storeId ?: 0, "available", true, object : GetResponseCallback {
            override fun onResponse(response: Any?) {
                if (response is DriverModel && response.status == true) {
                    drivers.clear()
                    drivers.addAll(response.data ?: listOf())
                    mBinding.driversRecyclerview.adapter = Orderrowadapter(drivers.map {
                        context.getString(R.string.orders_driver_row, it.name, it.mobileNumber)
                    }, this@OrderDetailDialog)
                } else if (response is DriverModel) {
                    result(false, response.message, response.session)
                }
            }
        })
    }

    override fun onRowClick(position: Int) {
        // Kept for manageerror, which runs after the passcode step.
        seldriver = drivers.get(position).id!!
        // A return is accepted with the driver at once, with no passcode, and assigned stays
        // false, so its success reports 1.
        if (order.status == "return requested") {
            Services.return_orderRequest(context, "acceptorder", token(), order.returnRequestId!!, seldriver,
                order.storeId.toString(), "", "return", actioncallback)
            return
        }
        // The passcode, when the store has it on, is asked before the order is accepted.
        Services.getPasscodeStatus(context, token(), order.storeId ?: 0, object : GetResponseCallback {
            override fun onResponse(response: Any?) {
                if (response is PasscodeSatusModel && response.status == true) {
                    // passcodeStatus 1 opens Accept_orderdialog with this dialog as its
                    // Errorhandling; any other value, null included, assigns at once through
                    // manageerror(204).
                    if (response.data?.passcodeStatus == 1) {
                        Accept_orderdialog(context, this@OrderDetailDialog).showdialog("acceptorder")
                    } else {
                        manageerror(204)
                    }
                } else if (response is PasscodeSatusModel) {
                    result(false, response.message, response.session)
                } else {
                    result(false, context.getString(R.string.networkerror), null)
                }
            }
        })
    }

    /** 204: the passcode was right (or is off), so the picked driver is assigned. */
    override fun manageerror(actionstatus: Int) {
        // Any other code does nothing; assigned is set before the request so that a success
        // reports 2.
        if (actionstatus == 204) {
            assigned = true
            Services.assigndriver(context, token(), orderid, seldriver, order.storeId.toString(), "assigndriver", 0, 0, "", actioncallback)
        }
    }

    private val actioncallback = object : GetResponseCallback {
        override fun onResponse(response: Any?) {
            // Statusmodel and DriverModel replies are handled alike; anything else, null included,
            // counts as a network error.
            when (response) {
                is Statusmodel -> result(response.status, response.message, response.session)
                is DriverModel -> result(response.status, response.message, response.session)
                else -> result(false, context.getString(R.string.networkerror), null)
            }
        }
    }

    private fun result(status: Boolean?, message: String?, session: String?) {
        // On success the dialog closes, the message shows with an empty title, and the caller gets
        // 2 after a driver was assigned, else 1.
        if (status == true) {
            dialog.dismiss()
            CheckValidations.showerror(context, message, "")
            errorhandling.manageerror(if (assigned) 2 else 1)
        } else {
            // Cleared so that a later success of another action is not reported as an assignment.
            assigned = false
            CheckValidations.showerror(context, message, context.getString(R.string.error))
            // Any non-null session value schedules a logout 2000 ms later on the main thread, so
            // the error shows first.
            if (session != null) {
                Handler(Looper.getMainLooper()).postDelayed({ CheckValidations.logout(context) }, 2000)
            }
        }
    }
}
