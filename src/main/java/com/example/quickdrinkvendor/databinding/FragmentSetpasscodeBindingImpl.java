/*
 * Builds the passcode binding from an inflated layout. mapBindings fills six slots, with the root
 * at 0 and the five id-tagged views at 1 to 5, and the constructor casts them in slot order into
 * the parent's fields. There are no variables or observed fields, so the remaining methods only
 * manage a dirty flag guarded by this: set and rebind requested in invalidateAll, cleared in
 * executeBindings.
 */
package com.example.quickdrinkvendor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.example.quickdrinkvendor.R;

public class FragmentSetpasscodeBindingImpl extends FragmentSetpasscodeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No nested binding layouts, so no include table.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.edtConfirmPasscode, 1);
        sViewsWithIds.put(R.id.edtOldPasscode, 2);
        sViewsWithIds.put(R.id.edtPasscode, 3);
        sViewsWithIds.put(R.id.switchPasscode, 4);
        sViewsWithIds.put(R.id.tvSave, 5);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentSetpasscodeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root plus five mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentSetpasscodeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order matches the parent's parameters, so slots 1 to 3 become the confirm, old and
        // new passcode fields in that order.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[1]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[3]
            , (android.widget.Switch) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Drops the root's plain tag after mapping.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit stands for all pending work, as nothing finer exists.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads the flag under this, so it sees the latest write from any thread.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any id is accepted without storing anything.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag completes the rebind, since no values flow into the views.
            mDirtyFlags = 0;
        }
    }
    /**
     * Nonzero from the start, then 0x1 after the constructor's invalidateAll, so the first
     * hasPendingBindings call is true.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
