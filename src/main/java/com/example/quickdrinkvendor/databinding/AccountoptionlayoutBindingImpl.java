/*
 * Builds the working binding for a LinearLayout root with seven id-bearing views. One mapBindings
 * pass fills a slot array, the slots are cast and handed to the base constructor, and the root is
 * tagged with this binding. There are no variables or observable fields, so mDirtyFlags, guarded
 * by this object's lock, only tracks whether a rebind was requested, and executeBindings just
 * clears it.
 */
package com.example.quickdrinkvendor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.example.quickdrinkvendor.R;

public class AccountoptionlayoutBindingImpl extends AccountoptionlayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot. Slot 0 is the root, so the seven ids take 1 to 7.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.notification_settings, 1);
        sViewsWithIds.put(R.id.reviews, 2);
        sViewsWithIds.put(R.id.set_manager_passcode, 3);
        sViewsWithIds.put(R.id.my_stores, 4);
        sViewsWithIds.put(R.id.customer_complaints, 5);
        sViewsWithIds.put(R.id.bank_account_details, 6);
        sViewsWithIds.put(R.id.agreement, 7);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public AccountoptionlayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the slot count: the root plus seven ids. It must stay one more than the highest
        // index in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private AccountoptionlayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, not slot order. agreement comes first but
        // reads bindings[7], the slot R.id.agreement was given above.
        super(bindingComponent, root, 0
            , (com.quickdrinks.quickdrinksapp.views.TextViewMedium) bindings[7]
            , (com.quickdrinks.quickdrinksapp.views.TextViewMedium) bindings[6]
            , (com.quickdrinks.quickdrinksapp.views.TextViewMedium) bindings[5]
            , (com.quickdrinks.quickdrinksapp.views.TextViewMedium) bindings[4]
            , (com.quickdrinks.quickdrinksapp.views.TextViewMedium) bindings[1]
            , (com.quickdrinks.quickdrinksapp.views.TextViewMedium) bindings[2]
            , (com.quickdrinks.quickdrinksapp.views.TextViewMedium) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so the binding can be found again from that view.
        setRootTag(root);
        // Field initializers have run by now, so this lowers mDirtyFlags from all ones to 1 and
        // requests the first rebind.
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
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing happen under the same lock as invalidateAll, so a request that
            // arrives after this block sets the flag again instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
