/*
 * Concrete binding for the transaction fragment layout that also drives one included layout.
 * mapBindings fills a twenty-slot array: slot 0 is the root LinearLayout, slot 1 is the
 * TransectionlistlayoutBinding created for the include, and slots 2 to 19 are the views listed in
 * sViewsWithIds. The private constructor casts those slots into the superclass fields, links the
 * child binding to this one and marks both dirty. invalidateAll, hasPendingBindings and
 * executeBindings each handle this binding's own mDirtyFlags and then pass through to
 * inventoryProducts.
 */
package com.example.quickdrinkvendor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.example.quickdrinkvendor.R;

public class FragmentViewtransectionfragmentBindingImpl extends FragmentViewtransectionfragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The include is declared under slot 0, the root, which tells mapBindings to inflate
        // layout transectionlistlayout there and store its binding in slot 1. The 20 is the total
        // slot count.
        sIncludes = new ViewDataBinding.IncludedLayouts(20);
        sIncludes.setIncludes(0, new String[]{"transectionlistlayout"}, new int[]{1}, new int[]{R.layout.transectionlistlayout});
        // Ids start at slot 2 because slots 0 and 1 are taken by the root and the include. For
        // example, R.id.todate maps to slot 15, which the constructor casts to LinearLayout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.allorders, 2);
        sViewsWithIds.put(R.id.allorderstext, 3);
        sViewsWithIds.put(R.id.cancel, 4);
        sViewsWithIds.put(R.id.completed, 5);
        sViewsWithIds.put(R.id.deliverorders, 6);
        sViewsWithIds.put(R.id.deliverorderstext, 7);
        sViewsWithIds.put(R.id.fromdate, 8);
        sViewsWithIds.put(R.id.fromdatetext, 9);
        sViewsWithIds.put(R.id.returned, 10);
        sViewsWithIds.put(R.id.returnedorders, 11);
        sViewsWithIds.put(R.id.returnedorderstext, 12);
        sViewsWithIds.put(R.id.searchorder, 13);
        sViewsWithIds.put(R.id.storespinner, 14);
        sViewsWithIds.put(R.id.todate, 15);
        sViewsWithIds.put(R.id.todatetext, 16);
        sViewsWithIds.put(R.id.total, 17);
        sViewsWithIds.put(R.id.tvDownload, 18);
        sViewsWithIds.put(R.id.tvStorspinner, 19);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentViewtransectionfragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 must match the IncludedLayouts size above and be one more than the highest slot, 19.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private FragmentViewtransectionfragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are cast in superclass parameter order. That is why the include's binding from
        // slot 1 is passed ninth, between fromdatetext from slot 9 and returned from slot 10.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (TransectionlistlayoutBinding) bindings[1]
            , (android.widget.TextView) bindings[10]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.EditText) bindings[13]
            , (android.widget.Spinner) bindings[14]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            );
        // Registers the child as contained, so the child's own rebind requests are routed through
        // this binding. It has to come after super(), which is what assigns inventoryProducts.
        setContainedBinding(this.inventoryProducts);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // The child is invalidated before requestRebind so that the single scheduled pass finds
        // both bindings dirty.
        inventoryProducts.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included layout counts as pending here, even when this binding's own
        // flag is clear.
        if (inventoryProducts.hasPendingBindings()) {
            return true;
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
        // Runs the child's pending bindings in the same pass, after this binding's flag has been
        // cleared.
        executeBindingsOn(inventoryProducts);
    }
    /**
     * All bits are set at first. From the constructor on, only bit 0 is written.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
