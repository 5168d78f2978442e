/*
 * Builds the all-stores row binding. mapBindings collects the eight id'd views into an array, and
 * each slot is cast to the type the abstract class declares. mDirtyFlags starts with every bit
 * set, drops to the single bit 0x1 when invalidateAll runs during construction, and returns to
 * zero when executeBindings runs. hasPendingBindings only reports whether the flag is non-zero. No
 * variables or observables are bound, so a rebind changes no view.
 */
package com.example.quickdrinkvendor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.example.quickdrinkvendor.R;

public class AllstoresadapterlayoutBindingImpl extends AllstoresadapterlayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers are the indices the private constructor reads: ivStatus at 1 through
        // ivDelete at 8. Slot 0 stays reserved for the root.
        sViewsWithIds.put(R.id.ivStatus, 1);
        sViewsWithIds.put(R.id.tvStoreName, 2);
        sViewsWithIds.put(R.id.tvStoreAddress, 3);
        sViewsWithIds.put(R.id.tvStoreStatus, 4);
        sViewsWithIds.put(R.id.laySharePasscode, 5);
        sViewsWithIds.put(R.id.ivview, 6);
        sViewsWithIds.put(R.id.ivEdit, 7);
        sViewsWithIds.put(R.id.ivDelete, 8);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public AllstoresadapterlayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size is 9: the root plus eight id'd views, with slot 8 as the highest index
        // read.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private AllstoresadapterlayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (com.quickdrinks.quickdrinksapp.views.TextViewRegularTeko) bindings[2]
            , (com.quickdrinks.quickdrinksapp.views.TextViewRegular) bindings[3]
            , (com.quickdrinks.quickdrinksapp.views.TextViewMedium) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (com.quickdrinks.quickdrinksapp.views.TextViewMedium) bindings[6]
            , (com.quickdrinks.quickdrinksapp.views.TextViewMedium) bindings[7]
            , (com.quickdrinks.quickdrinksapp.views.TextViewMedium) bindings[8]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the root's layout tag comes before setRootTag, so the binding can be found
        // again from the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the flag to 0x1 and schedules a rebind. Here, that rebind only zeroes the flag.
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
            // The flag is read under the lock that its writers take, so a rebind finished on
            // another thread is seen.
            if (mDirtyFlags != 0) {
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
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
