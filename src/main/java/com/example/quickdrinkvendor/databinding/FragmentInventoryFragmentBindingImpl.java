/*
 * Connects an inflated inventory layout to typed view fields. The constructor has mapBindings
 * collect views into an eight-slot array, casts each slot to the type the parent constructor
 * expects, and links the nested products layout binding. No variables or observable fields exist,
 * so the only state is mDirtyFlags, guarded by this. invalidateAll sets it and asks for a rebind,
 * executeBindings clears it and then flushes the nested binding, and pending work is reported
 * while either binding still has some.
 */
package com.example.quickdrinkvendor.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.example.quickdrinkvendor.R;

public class FragmentInventoryFragmentBindingImpl extends FragmentInventoryFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Eight slots: 0 for the root, 1 to 6 for the ids in sViewsWithIds, and 7 for the nested
        // binding declared next.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        // The include sits inside the view in slot 0 and is matched by its layout name; its
        // binding goes to slot 7, which the constructor casts to InventoryProductsLayoutBinding.
        sIncludes.setIncludes(0, new String[]{"inventory_products_layout"}, new int[]{7}, new int[]{R.layout.inventory_products_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.product_searchtext, 1);
        sViewsWithIds.put(R.id.ordersspinner, 2);
        sViewsWithIds.put(R.id.addcustomlist, 3);
        sViewsWithIds.put(R.id.tvSave, 4);
        sViewsWithIds.put(R.id.inventory_category_rv, 5);
        sViewsWithIds.put(R.id.inventory_subcategory_rv, 6);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentInventoryFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private FragmentInventoryFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's parameter order, not slot order, so slot 3
        // comes first; moving one assigns the wrong view or throws ClassCastException. The 0 means
        // no observed local fields, which is why onFieldChange never reacts.
        super(bindingComponent, root, 0
            , (com.quickdrinks.quickdrinksapp.views.TextViewMedium) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (com.example.quickdrinkvendor.databinding.InventoryProductsLayoutBinding) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.Spinner) bindings[2]
            , (android.widget.AutoCompleteTextView) bindings[1]
            , (com.quickdrinks.quickdrinksapp.views.TextViewMedium) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers this binding as the container of the nested one.
        setContainedBinding(this.inventoryProducts);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        // The nested layout is invalidated too, so a full refresh of this binding also refreshes
        // it.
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
        // Reached only once this binding's own flags are clear, so either side having work makes
        // the answer true.
        return inventoryProducts.hasPendingBindings();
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
        // The nested binding's pending work runs in the same pass, right after this binding's flag
        // is reset.
        executeBindingsOn(inventoryProducts);
    }

    /**
     * Starts with every bit set; field initializers run before the constructor body, whose
     * invalidateAll then narrows the value to 0x1. Either value is nonzero, so hasPendingBindings
     * stays true until executeBindings writes 0.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
