/*
 * Concrete binding for the bank detail layout, rooted in a ScrollView. The public constructor has
 * mapBindings fill a twenty-slot array by view id. The private one casts slots 1 to 19 into the
 * base class fields and slot 0 into the root field, then tags the root and invalidates. There are
 * no variables or observed fields, so invalidateAll, hasPendingBindings and executeBindings only
 * set, test and clear a single dirty bit.
 */
package com.example.quickdrinkvendor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.example.quickdrinkvendor.R;

public class FragmentBankDetailBindingImpl extends FragmentBankDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots run from 1 to 19 in the same order as the base constructor's parameters, so each
        // cast below reads bindings[n] for the n-th view argument.
        sViewsWithIds.put(R.id.edtAccountName, 1);
        sViewsWithIds.put(R.id.edtAccountNumber, 2);
        sViewsWithIds.put(R.id.edtAccountType, 3);
        sViewsWithIds.put(R.id.edtStripeid, 4);
        sViewsWithIds.put(R.id.floatAdd, 5);
        sViewsWithIds.put(R.id.layAccountDetail, 6);
        sViewsWithIds.put(R.id.layBank, 7);
        sViewsWithIds.put(R.id.layBankDetail, 8);
        sViewsWithIds.put(R.id.layBankDetails, 9);
        sViewsWithIds.put(R.id.layStripe, 10);
        sViewsWithIds.put(R.id.radioBank, 11);
        sViewsWithIds.put(R.id.radioStripe, 12);
        sViewsWithIds.put(R.id.tvAccountHolder, 13);
        sViewsWithIds.put(R.id.tvaccountNumber, 14);
        sViewsWithIds.put(R.id.tvacctType, 15);
        sViewsWithIds.put(R.id.tvAdd, 16);
        sViewsWithIds.put(R.id.tvDob, 17);
        sViewsWithIds.put(R.id.uploadaddress, 18);
        sViewsWithIds.put(R.id.uploadidentity, 19);
    }
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public FragmentBankDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Twenty slots: the root at 0 plus the nineteen ids above. If an id is missing from the
        // inflated tree, its slot stays null, and so does the matching base field despite
        // @NonNull.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private FragmentBankDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[1]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.RadioButton) bindings[11]
            , (android.widget.RadioButton) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[19]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // Clears the plain tag that mapBindings read from the root while locating views.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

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
            if (mDirtyFlags != 0) {
                // Any nonzero value counts as pending, including the all-ones initial value.
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing to apply to views, so a rebind only resets the flag to zero.
            // hasPendingBindings then returns false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
