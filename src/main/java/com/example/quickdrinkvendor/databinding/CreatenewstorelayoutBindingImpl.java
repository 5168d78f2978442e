/*
 * Builds the create-store form binding. mapBindings walks the inflated tree and places the root in
 * slot 0 and the 24 id'd views in slots 1 to 24. The private constructor casts each slot into the
 * matching abstract field. Pending work is tracked by one dirty flag, which starts all ones,
 * becomes 0x1 in invalidateAll and returns to zero in executeBindings. Since nothing is bound from
 * data, a rebind never writes to any of the form's views.
 */
package com.example.quickdrinkvendor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.example.quickdrinkvendor.R;

public class CreatenewstorelayoutBindingImpl extends CreatenewstorelayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Ids map to slots 1 to 24 in the order the form fields are declared. Each number must
        // equal the index the private constructor casts for that field.
        sViewsWithIds.put(R.id.storename, 1);
        sViewsWithIds.put(R.id.mobileno, 2);
        sViewsWithIds.put(R.id.ivQueryPhone, 3);
        sViewsWithIds.put(R.id.email, 4);
        sViewsWithIds.put(R.id.ivQueryEmail, 5);
        sViewsWithIds.put(R.id.vatno, 6);
        sViewsWithIds.put(R.id.storeaddress, 7);
        sViewsWithIds.put(R.id.edtShop, 8);
        sViewsWithIds.put(R.id.storecity, 9);
        sViewsWithIds.put(R.id.storestate, 10);
        sViewsWithIds.put(R.id.storepostcode, 11);
        sViewsWithIds.put(R.id.edtRadius, 12);
        sViewsWithIds.put(R.id.deliveryRadiusAlert, 13);
        sViewsWithIds.put(R.id.edtTime, 14);
        sViewsWithIds.put(R.id.deliveryTimeAlert, 15);
        sViewsWithIds.put(R.id.storeimg, 16);
        sViewsWithIds.put(R.id.uploadlicence, 17);
        sViewsWithIds.put(R.id.utilitybill, 18);
        sViewsWithIds.put(R.id.yeschkbox, 19);
        sViewsWithIds.put(R.id.managerlayout, 20);
        sViewsWithIds.put(R.id.managername, 21);
        sViewsWithIds.put(R.id.managerno, 22);
        sViewsWithIds.put(R.id.managerEmail, 23);
        sViewsWithIds.put(R.id.submit, 24);
    }
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public CreatenewstorelayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array needs 25 entries because submit, at slot 24, is the highest index used.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private CreatenewstorelayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts are checked at runtime, so a view of another class under one of these ids
        // throws ClassCastException. Two swapped ids of the same EditTextRegular type, though,
        // assign the wrong views without any error.
        super(bindingComponent, root, 0
            , (com.quickdrinks.quickdrinksapp.views.EditTextRegular) bindings[1]
            , (com.quickdrinks.quickdrinksapp.views.EditTextRegular) bindings[2]
            , (com.quickdrinks.quickdrinksapp.views.TextViewMedium) bindings[3]
            , (com.quickdrinks.quickdrinksapp.views.EditTextRegular) bindings[4]
            , (com.quickdrinks.quickdrinksapp.views.TextViewMedium) bindings[5]
            , (com.quickdrinks.quickdrinksapp.views.EditTextRegular) bindings[6]
            , (com.quickdrinks.quickdrinksapp.views.TextViewRegular) bindings[7]
            , (com.quickdrinks.quickdrinksapp.views.EditTextRegular) bindings[8]
            , (com.quickdrinks.quickdrinksapp.views.EditTextRegular) bindings[9]
            , (com.quickdrinks.quickdrinksapp.views.EditTextRegular) bindings[10]
            , (com.quickdrinks.quickdrinksapp.views.EditTextRegular) bindings[11]
            , (com.quickdrinks.quickdrinksapp.views.EditTextRegular) bindings[12]
            , (com.quickdrinks.quickdrinksapp.views.TextViewRegular) bindings[13]
            , (com.quickdrinks.quickdrinksapp.views.EditTextRegular) bindings[14]
            , (com.quickdrinks.quickdrinksapp.views.TextViewRegular) bindings[15]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.CheckBox) bindings[19]
            , (android.widget.LinearLayout) bindings[20]
            , (com.quickdrinks.quickdrinksapp.views.EditTextRegular) bindings[21]
            , (com.quickdrinks.quickdrinksapp.views.EditTextRegular) bindings[22]
            , (com.quickdrinks.quickdrinksapp.views.EditTextRegular) bindings[23]
            , (com.quickdrinks.quickdrinksapp.views.TextViewMedium) bindings[24]
            );
        // The root is cast to ScrollView, so the form's layout must have a ScrollView at its top.
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Comes last so the rebind it requests runs on a fully initialised binding.
        invalidateAll();
    }

    /**
     * Sets the flag to the single bit 0x1 under the lock, then asks the base class to schedule a
     * rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero value, including the all-ones start value, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any id and returns true, keeping nothing from the value.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observable fields are registered, so no change can make this
        // binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The rebind only resets the flag; none of the 24 views is written.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
