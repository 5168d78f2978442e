/*
 * Connects an inflated sales layout to its parent's fields. mapBindings fills twelve slots, with
 * the root at 0 and eleven id-tagged views at 1 to 11, and the constructor casts them in slot
 * order, which here matches the parent's parameter order. With no variables, includes or observed
 * fields, the only moving part is a dirty flag under this lock, which invalidateAll sets,
 * executeBindings clears and hasPendingBindings reads.
 */
package com.example.quickdrinkvendor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.example.quickdrinkvendor.R;

public class FragmentSalesBindingImpl extends FragmentSalesBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Null because no other binding layouts are included.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cancelled, 1);
        sViewsWithIds.put(R.id.completed, 2);
        sViewsWithIds.put(R.id.fromdate, 3);
        sViewsWithIds.put(R.id.fromdatetext, 4);
        sViewsWithIds.put(R.id.returned, 5);
        sViewsWithIds.put(R.id.storespinner, 6);
        sViewsWithIds.put(R.id.todate, 7);
        sViewsWithIds.put(R.id.todatetext, 8);
        sViewsWithIds.put(R.id.totalOrders, 9);
        sViewsWithIds.put(R.id.totalSales, 10);
        sViewsWithIds.put(R.id.tvTransactions, 11);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentSalesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots: the eleven mapped ids plus the root at 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentSalesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot n goes to the nth parent parameter, for example slot 6 to the Spinner, so a new id
        // must be added to both lists in the same position.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.Spinner) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's plain tag once mapping has read it.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view for later lookup.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 alone marks the layout for a rebind.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the same lock that invalidateAll and executeBindings write with.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every id is reported as handled, and the value is dropped.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only the flag is reset, because there are no expressions to apply.
            mDirtyFlags = 0;
        }
    }
    /**
     * All ones before the constructor's invalidateAll sets it to 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
