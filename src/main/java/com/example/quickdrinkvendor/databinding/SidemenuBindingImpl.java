/*
 * Binds the side-menu layout's views to fields without any data variables. The static table gives
 * each of the 19 menu views that has an id a slot. The public constructor has mapBindings fill a
 * 20-slot array from the view tree, and the private constructor casts each slot and hands it to
 * the parent's fields. mDirtyFlags is the only state: invalidateAll sets it, executeBindings
 * clears it and hasPendingBindings reads it, each under the object's lock. With no variable or
 * watched field, a rebind changes nothing on screen.
 */
package com.example.quickdrinkvendor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.example.quickdrinkvendor.R;

public class SidemenuBindingImpl extends SidemenuBinding {

    /**
     * Null, so mapBindings has no included layouts to bind.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Keys are view ids and values are slot indexes in the bindings array. Slot 0 holds the root,
     * so indexes here start at 1.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.liveorder, 1);
        sViewsWithIds.put(R.id.liveordericon, 2);
        sViewsWithIds.put(R.id.liveordertext, 3);
        sViewsWithIds.put(R.id.add_product_request, 4);
        sViewsWithIds.put(R.id.addProductRequesticon, 5);
        sViewsWithIds.put(R.id.addProductRequesttext, 6);
        sViewsWithIds.put(R.id.sales, 7);
        sViewsWithIds.put(R.id.salesicon, 8);
        sViewsWithIds.put(R.id.salestext, 9);
        sViewsWithIds.put(R.id.inventory, 10);
        sViewsWithIds.put(R.id.inventoryicon, 11);
        sViewsWithIds.put(R.id.inventorytext, 12);
        // driverLay has its own slot and is cast to FrameLayout, unlike the LinearLayout rows
        // around it.
        sViewsWithIds.put(R.id.driverLay, 13);
        sViewsWithIds.put(R.id.driver, 14);
        sViewsWithIds.put(R.id.drivericon, 15);
        sViewsWithIds.put(R.id.drivertext, 16);
        sViewsWithIds.put(R.id.account, 17);
        sViewsWithIds.put(R.id.accounticon, 18);
        sViewsWithIds.put(R.id.accounttext, 19);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public SidemenuBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 is the slot count: the root plus the 19 ids above. A new id in the table needs this
        // raised, or mapping runs past the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private SidemenuBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order, so each is picked by
        // index: the first, bindings[17], is the view put under R.id.account. A layout view of
        // another type under an id makes its cast throw ClassCastException here. The 0 means no
        // observable fields are watched.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.ImageView) bindings[18]
            , (com.quickdrinks.quickdrinksapp.views.TextViewMedium) bindings[19]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (com.quickdrinks.quickdrinksapp.views.TextViewMedium) bindings[6]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.FrameLayout) bindings[13]
            , (com.quickdrinks.quickdrinksapp.views.TextViewMedium) bindings[16]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (com.quickdrinks.quickdrinksapp.views.TextViewMedium) bindings[12]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (com.quickdrinks.quickdrinksapp.views.TextViewMedium) bindings[3]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (com.quickdrinks.quickdrinksapp.views.TextViewMedium) bindings[9]
            );
        // Slot 0 is the root LinearLayout. Clearing its tag removes the layout marker that
        // mapBindings read, and setRootTag then ties this binding to the root view.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after mDirtyFlags' initializer, so its all-ones start value becomes 1 and a rebind
        // is queued.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces it with 1 before any
     * other method reads it.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
