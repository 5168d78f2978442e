/*
 * Concrete binding for the order detail dialog layout. A static table maps each view id to a slot,
 * mapBindings fills a 66-entry array from the inflated tree, and the private constructor casts
 * each slot and passes it to the parent constructor in the parent's parameter order, which
 * populates the public fields. The class declares no variables and no observed fields, so the
 * rebind cycle only sets and clears a dirty flag. invalidateAll marks the flag, requestRebind
 * schedules executeBindings, and executeBindings reads and resets the flag without touching a
 * view. The flag is read and written only under the instance lock.
 */
package com.example.quickdrinkvendor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.example.quickdrinkvendor.R;

/**
 * Fills the parent's fields from the mapped views and implements the rebind hooks; each hook
 * reduces to flag bookkeeping because no expressions are bound.
 */
public class OrderdetaildialoglayoutBindingImpl extends OrderdetaildialoglayoutBinding {

    /**
     * Left null, so mapBindings has no included layouts to build child bindings for.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Lookup table passed to mapBindings: keys are view resource ids, values are indexes into the
     * bindings array.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    // Maps each view id to its slot in the bindings array
    static {
        sIncludes = null;
        // Slot 0 is not in the table; it holds the root FrameLayout that the constructor reads
        // into mboundView0, so ids use slots 1 to 65.
        sViewsWithIds = new android.util.SparseIntArray();
        // Worked example: layAddress goes to slot 1, and the constructor passes bindings[1] as the
        // RelativeLayout layAddress argument.
        sViewsWithIds.put(R.id.layAddress, 1);
        sViewsWithIds.put(R.id.custname, 2);
        sViewsWithIds.put(R.id.status, 3);
        sViewsWithIds.put(R.id.orderno, 4);
        sViewsWithIds.put(R.id.custaddress, 5);
        sViewsWithIds.put(R.id.labeldate, 6);
        sViewsWithIds.put(R.id.orderdate, 7);
        sViewsWithIds.put(R.id.mobileno, 8);
        sViewsWithIds.put(R.id.layDeliveredBy, 9);
        sViewsWithIds.put(R.id.tvDriver, 10);
        // Ids with underscores still reach camel-case fields through their slot: delivered_by is
        // slot 11, and bindings[11] is the ninth view argument, which fills deliveredBy.
        sViewsWithIds.put(R.id.delivered_by, 11);
        sViewsWithIds.put(R.id.orders_recyclerview, 12);
        sViewsWithIds.put(R.id.subtotal, 13);
        sViewsWithIds.put(R.id.shippingcharges, 14);
        sViewsWithIds.put(R.id.totalprice, 15);
        sViewsWithIds.put(R.id.adminfee, 16);
        sViewsWithIds.put(R.id.totaladminfee, 17);
        sViewsWithIds.put(R.id.paymentdetails, 18);
        sViewsWithIds.put(R.id.trnsid, 19);
        sViewsWithIds.put(R.id.trnsdate, 20);
        sViewsWithIds.put(R.id.trnsstatus, 21);
        sViewsWithIds.put(R.id.cancelbydriver, 22);
        sViewsWithIds.put(R.id.drivers_recyclerview, 23);
        sViewsWithIds.put(R.id.cancelorder, 24);
        sViewsWithIds.put(R.id.mainlayout, 25);
        sViewsWithIds.put(R.id.driver, 26);
        sViewsWithIds.put(R.id.ordercanbydriver, 27);
        sViewsWithIds.put(R.id.driverreason, 28);
        sViewsWithIds.put(R.id.driverreasontext, 29);
        sViewsWithIds.put(R.id.reflayout, 30);
        sViewsWithIds.put(R.id.reporref, 31);
        sViewsWithIds.put(R.id.repordercomment, 32);
        sViewsWithIds.put(R.id.reasontext, 33);
        sViewsWithIds.put(R.id.v_return, 34);
        sViewsWithIds.put(R.id.returnView, 35);
        sViewsWithIds.put(R.id.layReturn, 36);
        sViewsWithIds.put(R.id.layReturnDetail, 37);
        sViewsWithIds.put(R.id.returnBy, 38);
        sViewsWithIds.put(R.id.return_reasontext, 39);
        sViewsWithIds.put(R.id.reasonimg, 40);
        sViewsWithIds.put(R.id.return_recyclerview, 41);
        sViewsWithIds.put(R.id.layReturnFee, 42);
        sViewsWithIds.put(R.id.returnFee, 43);
        sViewsWithIds.put(R.id.layReturnCancelBy, 44);
        sViewsWithIds.put(R.id.return_cancel_by, 45);
        sViewsWithIds.put(R.id.viewCancelBy, 46);
        sViewsWithIds.put(R.id.layReturnReason, 47);
        sViewsWithIds.put(R.id.returnreason, 48);
        sViewsWithIds.put(R.id.viewReturnReason, 49);
        sViewsWithIds.put(R.id.layRestocking, 50);
        sViewsWithIds.put(R.id.restocking_fee, 51);
        sViewsWithIds.put(R.id.viewRestocking, 52);
        sViewsWithIds.put(R.id.layRefundAmount, 53);
        sViewsWithIds.put(R.id.refund_amount, 54);
        sViewsWithIds.put(R.id.viewRefundAmount, 55);
        sViewsWithIds.put(R.id.layReturnDriver, 56);
        sViewsWithIds.put(R.id.tvReturnDriver, 57);
        sViewsWithIds.put(R.id.return_driver, 58);
        sViewsWithIds.put(R.id.brokenView, 59);
        sViewsWithIds.put(R.id.layBroken, 60);
        sViewsWithIds.put(R.id.layBrokenDetail, 61);
        sViewsWithIds.put(R.id.broken_recyclerview, 62);
        sViewsWithIds.put(R.id.broken_refund_amount, 63);
        sViewsWithIds.put(R.id.layCross, 64);
        // 65 is the highest slot, which is why the constructor asks mapBindings for 66 entries (0
        // through 65).
        sViewsWithIds.put(R.id.imgCross, 65);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public OrderdetaildialoglayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and stores each view whose id appears in sViewsWithIds at its
        // slot; the resulting array is handed to the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 66, sIncludes, sViewsWithIds));
    }
    /**
     * Each bindings[i] is cast to the type of the matching parent parameter. The order follows the
     * parent's parameter list, not the slot numbers: the first argument is slot 16 for adminfee
     * and the second is slot 62 for brokenRecyclerview.
     */
    private OrderdetaildialoglayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed fields, so the parent registers no field listeners.
        super(bindingComponent, root, 0
            , (com.quickdrinks.quickdrinksapp.views.TextViewBold) bindings[16]
            , (androidx.recyclerview.widget.RecyclerView) bindings[62]
            , (com.quickdrinks.quickdrinksapp.views.TextViewBold) bindings[63]
            , (androidx.cardview.widget.CardView) bindings[59]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[24]
            , (com.quickdrinks.quickdrinksapp.views.TextViewRegular) bindings[5]
            , (com.quickdrinks.quickdrinksapp.views.TextViewRegularTeko) bindings[2]
            , (com.quickdrinks.quickdrinksapp.views.TextViewRegular) bindings[11]
            , (com.quickdrinks.quickdrinksapp.views.TextViewRegular) bindings[26]
            , (com.quickdrinks.quickdrinksapp.views.TextViewRegular) bindings[28]
            , (com.quickdrinks.quickdrinksapp.views.TextViewRegular) bindings[29]
            , (androidx.recyclerview.widget.RecyclerView) bindings[23]
            , (android.widget.ImageView) bindings[65]
            , (com.quickdrinks.quickdrinksapp.views.TextViewSemibold) bindings[6]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[60]
            , (android.widget.LinearLayout) bindings[61]
            , (android.widget.LinearLayout) bindings[64]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[53]
            , (android.widget.LinearLayout) bindings[50]
            , (android.widget.RelativeLayout) bindings[36]
            , (android.widget.LinearLayout) bindings[44]
            , (android.widget.LinearLayout) bindings[37]
            , (android.widget.LinearLayout) bindings[56]
            , (android.widget.LinearLayout) bindings[42]
            , (android.widget.LinearLayout) bindings[47]
            , (android.widget.LinearLayout) bindings[25]
            , (com.quickdrinks.quickdrinksapp.views.TextViewRegular) bindings[8]
            , (com.quickdrinks.quickdrinksapp.views.TextViewRegular) bindings[27]
            , (com.quickdrinks.quickdrinksapp.views.TextViewRegular) bindings[7]
            , (com.quickdrinks.quickdrinksapp.views.TextViewRegular) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.ImageView) bindings[40]
            , (com.quickdrinks.quickdrinksapp.views.TextViewRegular) bindings[33]
            , (android.widget.LinearLayout) bindings[30]
            , (com.quickdrinks.quickdrinksapp.views.TextViewBold) bindings[54]
            , (com.quickdrinks.quickdrinksapp.views.TextViewRegular) bindings[32]
            , (com.quickdrinks.quickdrinksapp.views.TextViewSemibold) bindings[31]
            , (com.quickdrinks.quickdrinksapp.views.TextViewRegular) bindings[51]
            , (com.quickdrinks.quickdrinksapp.views.TextViewRegular) bindings[38]
            , (com.quickdrinks.quickdrinksapp.views.TextViewRegular) bindings[45]
            , (com.quickdrinks.quickdrinksapp.views.TextViewBold) bindings[58]
            , (com.quickdrinks.quickdrinksapp.views.TextViewRegular) bindings[43]
            , (com.quickdrinks.quickdrinksapp.views.TextViewRegular) bindings[39]
            , (androidx.recyclerview.widget.RecyclerView) bindings[41]
            , (androidx.cardview.widget.CardView) bindings[35]
            , (com.quickdrinks.quickdrinksapp.views.TextViewRegular) bindings[48]
            , (com.quickdrinks.quickdrinksapp.views.TextViewRegular) bindings[14]
            , (com.quickdrinks.quickdrinksapp.views.TextViewRegularTeko) bindings[3]
            , (com.quickdrinks.quickdrinksapp.views.TextViewRegular) bindings[13]
            , (com.quickdrinks.quickdrinksapp.views.TextViewBold) bindings[17]
            , (com.quickdrinks.quickdrinksapp.views.TextViewBold) bindings[15]
            , (com.quickdrinks.quickdrinksapp.views.TextViewRegular) bindings[20]
            , (com.quickdrinks.quickdrinksapp.views.TextViewRegular) bindings[19]
            , (com.quickdrinks.quickdrinksapp.views.TextViewRegular) bindings[21]
            , (com.quickdrinks.quickdrinksapp.views.TextViewSemibold) bindings[10]
            , (com.quickdrinks.quickdrinksapp.views.TextViewBold) bindings[57]
            , (android.view.View) bindings[34]
            , (android.view.View) bindings[46]
            , (android.view.View) bindings[55]
            , (android.view.View) bindings[52]
            , (android.view.View) bindings[49]
            );
        // The root has no public field in the parent, so it is kept here.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the root view's tag once its slot has been read.
        this.mboundView0.setTag(null);
        // Associates this binding with the root view, so a later lookup on that view can return
        // this binding instead of mapping the tree again.
        setRootTag(root);
        // Sets the dirty flag and schedules a rebind; with nothing bound, that rebind only clears
        // the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock guards mDirtyFlags against executeBindings, which requestRebind schedules to
        // run later.
        synchronized(this) {
                // Bit 0 is the only flag this binding uses, because it has no variables to track
                // separately.
                mDirtyFlags = 0x1L;
        }
        // Called after the lock is released; executeBindings takes the same lock when it reads the
        // flag.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from invalidateAll until executeBindings clears the flag. The field starts with
            // all bits set, so the check also reports true before the constructor's invalidateAll
            // runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so no id is matched and nothing is stored; the method
        // returns true for every id, including unknown ones.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Empty switch: with a local field count of 0 no field ids exist, so every call falls
        // through to false and no rebind is requested.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Read and reset under one lock, so a flag that invalidateAll sets during the copy is not
        // lost. The layout binds no expressions, so no view is updated after the copy.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
