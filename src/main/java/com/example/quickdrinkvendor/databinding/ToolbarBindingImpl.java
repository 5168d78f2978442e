/*
 * Maps the toolbar layout's ten views that have ids into an 11-slot array, with the root
 * LinearLayout in slot 0, and hands them to ToolbarBinding by index. There are no variables or
 * watched fields, so mDirtyFlags is the only state. The constructor sets it through invalidateAll,
 * executeBindings clears it, and hasPendingBindings reports whether it is non-zero.
 */
package com.example.quickdrinkvendor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.example.quickdrinkvendor.R;

public class ToolbarBindingImpl extends ToolbarBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers run from 1 to 10; 0 is kept for the root.
        sViewsWithIds.put(R.id.drawer_toggle, 1);
        sViewsWithIds.put(R.id.back, 2);
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.storeview, 4);
        sViewsWithIds.put(R.id.tvStoreAddress, 5);
        sViewsWithIds.put(R.id.storechkbox, 6);
        sViewsWithIds.put(R.id.noti_icon, 7);
        sViewsWithIds.put(R.id.noticount, 8);
        sViewsWithIds.put(R.id.viewprofile, 9);
        sViewsWithIds.put(R.id.ivProfile, 10);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ToolbarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the root slot plus the ten ids above. The count must cover the highest index, 10,
        // or mapping runs past the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ToolbarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Parent order is not slot order: back is slot 2 but passed first, and drawerToggle is
        // slot 1 but passed second. Swapping two arguments of the same type, such as the
        // TextViewRegular ones, would still compile and bind the wrong view to a field.
        super(bindingComponent, root, 0
            , (com.quickdrinks.quickdrinksapp.views.TextViewRegular) bindings[2]
            , (com.quickdrinks.quickdrinksapp.views.TextViewRegular) bindings[1]
            , (android.widget.ImageView) bindings[10]
            , (com.quickdrinks.quickdrinksapp.views.TextViewRegular) bindings[8]
            , (android.widget.FrameLayout) bindings[7]
            , (androidx.appcompat.widget.SwitchCompat) bindings[6]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (com.quickdrinks.quickdrinksapp.views.TextViewRegular) bindings[5]
            , (android.widget.LinearLayout) bindings[9]
            );
        // Clears the root's layout tag and registers this binding on the root before the first
        // rebind is queued.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock guards mDirtyFlags against executeBindings running on another thread;
        // requestRebind is called outside it.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from construction until executeBindings runs.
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
     * All bits set until the constructor's invalidateAll sets it to 1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
