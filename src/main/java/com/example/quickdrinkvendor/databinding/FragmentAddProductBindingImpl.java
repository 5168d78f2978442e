/*
 * Concrete binding for the product form layout, which has a LinearLayout root. mapBindings locates
 * the views once by id into a thirteen-slot array, and they are cast into the base class fields.
 * The binding is then tagged on the root and marked dirty. Since there are no variables or
 * observable fields, a rebind only clears the dirty flag.
 */
package com.example.quickdrinkvendor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.example.quickdrinkvendor.R;

public class FragmentAddProductBindingImpl extends FragmentAddProductBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Each id maps to a slot in the array that mapBindings returns. Slot 0 is reserved for the
        // root, so ids start at 1, and the highest slot, 12, makes the count 13.
        sViewsWithIds.put(R.id.txtNodatafound, 1);
        sViewsWithIds.put(R.id.recyclerview, 2);
        sViewsWithIds.put(R.id.formtitle, 3);
        sViewsWithIds.put(R.id.newrequest, 4);
        sViewsWithIds.put(R.id.name, 5);
        sViewsWithIds.put(R.id.description, 6);
        sViewsWithIds.put(R.id.size, 7);
        sViewsWithIds.put(R.id.flavour, 8);
        sViewsWithIds.put(R.id.packaging, 9);
        sViewsWithIds.put(R.id.category, 10);
        sViewsWithIds.put(R.id.subcategory, 11);
        sViewsWithIds.put(R.id.submit, 12);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentAddProductBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentAddProductBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the base constructor's parameter order, not slot order, so each one
        // must name the slot its id was given above. For example, category is the first argument
        // and reads bindings[10] because R.id.category was put at 10.
        super(bindingComponent, root, 0
            , (android.widget.Spinner) bindings[10]
            , (com.quickdrinks.quickdrinksapp.views.EditTextRegular) bindings[6]
            , (android.widget.Spinner) bindings[8]
            , (com.quickdrinks.quickdrinksapp.views.TextViewBold) bindings[3]
            , (com.quickdrinks.quickdrinksapp.views.EditTextRegular) bindings[5]
            , (com.quickdrinks.quickdrinksapp.views.TextViewMedium) bindings[4]
            , (android.widget.Spinner) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.Spinner) bindings[7]
            , (android.widget.Spinner) bindings[11]
            , (com.quickdrinks.quickdrinksapp.views.TextViewMedium) bindings[12]
            , (com.quickdrinks.quickdrinksapp.views.TextViewRegular) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after the field initializer has set every dirty bit; it narrows the flags to 0x1
        // and schedules the first rebind.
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
        // Stores no variable and reports every id as accepted.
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
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
