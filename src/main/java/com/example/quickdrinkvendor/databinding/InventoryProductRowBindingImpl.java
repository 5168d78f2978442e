/*
 * Concrete binding for a product row. mapBindings fills a six-slot array from the inflated root,
 * with slot 0 as the root LinearLayout and slots 1 to 5 as the views listed in sViewsWithIds, and
 * the private constructor hands these to the superclass. A synchronized mDirtyFlags tracks whether
 * a rebind is pending. invalidateAll sets it and executeBindings clears it without binding any
 * values.
 */
package com.example.quickdrinkvendor.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.example.quickdrinkvendor.R;

public class InventoryProductRowBindingImpl extends InventoryProductRowBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers follow the order listed here, from product_name at 1 to availability at 5.
        // The resource ids use underscores while the superclass fields use camel case, such as
        // sellingPrice for selling_price.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.product_name, 1);
        sViewsWithIds.put(R.id.size, 2);
        sViewsWithIds.put(R.id.selling_price, 3);
        sViewsWithIds.put(R.id.discount, 4);
        sViewsWithIds.put(R.id.availability, 5);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public InventoryProductRowBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the root slot plus five ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private InventoryProductRowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are read out of order to match the superclass parameters: availability from 5,
        // discount from 4, productName from 1, sellingPrice from 3 and size from 2. Swapping the
        // discount and sellingPrice slots would raise no cast error, since both are
        // EditTextRegular.
        super(bindingComponent, root, 0
            , (android.widget.Switch) bindings[5]
            , (com.quickdrinks.quickdrinksapp.views.EditTextRegular) bindings[4]
            , (com.quickdrinks.quickdrinksapp.views.TextViewMedium) bindings[1]
            , (com.quickdrinks.quickdrinksapp.views.EditTextRegular) bindings[3]
            , (com.quickdrinks.quickdrinksapp.views.TextViewRegular) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the root's tag lets setRootTag record this binding on it instead.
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

    /**
     * Reports pending work only while bit 0 of mDirtyFlags is set.
     */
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Starts fully set, then becomes 1 in the constructor and 0 after each executeBindings.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
