/*
 * Builds the working binding for a LinearLayout root holding an included toolbar_back layout and
 * 33 id-bearing views. mapBindings fills 35 slots in one pass over the tree. The constructor casts
 * each slot into its base field, links the toolbar as a child binding and tags the root. The
 * binding has no variables; its state is mDirtyFlags under this object's lock, and invalidateAll,
 * hasPendingBindings and executeBindings each handle that flag first and then forward to the
 * toolbar.
 */
package com.example.quickdrinkvendor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.example.quickdrinkvendor.R;

public class ActivitySignupBindingImpl extends ActivitySignupBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 35 slots are reserved: the root at 0, the toolbar include at 1, and the ids below at 2
        // through 34.
        sIncludes = new ViewDataBinding.IncludedLayouts(35);
        // The toolbar_back include lies under the root in slot 0 and is stored in slot 1.
        sIncludes.setIncludes(0, new String[] {"toolbar_back"}, new int[] {1}, new int[] {R.layout.toolbar_back});
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots follow the order of the ids here, which is not the constructor's field order.
        sViewsWithIds.put(R.id.vendorname, 2);
        sViewsWithIds.put(R.id.mobileno, 3);
        sViewsWithIds.put(R.id.ivQueryPhone, 4);
        sViewsWithIds.put(R.id.email, 5);
        sViewsWithIds.put(R.id.ivQueryEmail, 6);
        sViewsWithIds.put(R.id.edtHouse, 7);
        sViewsWithIds.put(R.id.vendoraddress, 8);
        sViewsWithIds.put(R.id.vendorcity, 9);
        sViewsWithIds.put(R.id.vendorstate, 10);
        sViewsWithIds.put(R.id.vendorpostcode, 11);
        sViewsWithIds.put(R.id.storeimg, 12);
        sViewsWithIds.put(R.id.storename, 13);
        sViewsWithIds.put(R.id.vatno, 14);
        sViewsWithIds.put(R.id.uploadlicence, 15);
        sViewsWithIds.put(R.id.utilitybill, 16);
        sViewsWithIds.put(R.id.edtShop, 17);
        sViewsWithIds.put(R.id.storeaddress, 18);
        sViewsWithIds.put(R.id.storecity, 19);
        sViewsWithIds.put(R.id.storestate, 20);
        sViewsWithIds.put(R.id.storepostcode, 21);
        sViewsWithIds.put(R.id.tvStoreEmail, 22);
        sViewsWithIds.put(R.id.tvStorePhone, 23);
        sViewsWithIds.put(R.id.edtRadius, 24);
        sViewsWithIds.put(R.id.deliveryRadiusAlert, 25);
        sViewsWithIds.put(R.id.edtTime, 26);
        sViewsWithIds.put(R.id.deliveryTimeAlert, 27);
        sViewsWithIds.put(R.id.yeschkbox, 28);
        sViewsWithIds.put(R.id.managerlayout, 29);
        sViewsWithIds.put(R.id.managername, 30);
        sViewsWithIds.put(R.id.managerno, 31);
        sViewsWithIds.put(R.id.managerEmail, 32);
        sViewsWithIds.put(R.id.checkAggrement, 33);
        sViewsWithIds.put(R.id.signup, 34);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivitySignupBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count must exceed the highest slot index. With signup at 34, it is 35.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 35, sIncludes, sViewsWithIds));
    }
    private ActivitySignupBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each argument is the slot of the base field at that position. checkAggrement comes first
        // and reads bindings[33], the slot R.id.checkAggrement was given, while vendorname near
        // the end reads bindings[2].
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[33]
            , (com.quickdrinks.quickdrinksapp.views.TextViewRegular) bindings[25]
            , (com.quickdrinks.quickdrinksapp.views.TextViewRegular) bindings[27]
            , (com.quickdrinks.quickdrinksapp.views.EditTextRegular) bindings[7]
            , (com.quickdrinks.quickdrinksapp.views.EditTextRegular) bindings[24]
            , (com.quickdrinks.quickdrinksapp.views.EditTextRegular) bindings[17]
            , (com.quickdrinks.quickdrinksapp.views.EditTextRegular) bindings[26]
            , (com.quickdrinks.quickdrinksapp.views.EditTextRegular) bindings[5]
            , (com.quickdrinks.quickdrinksapp.views.TextViewBold) bindings[6]
            , (com.quickdrinks.quickdrinksapp.views.TextViewBold) bindings[4]
            , (com.quickdrinks.quickdrinksapp.views.EditTextRegular) bindings[32]
            , (android.widget.LinearLayout) bindings[29]
            , (com.quickdrinks.quickdrinksapp.views.EditTextRegular) bindings[30]
            , (com.quickdrinks.quickdrinksapp.views.EditTextRegular) bindings[31]
            , (com.quickdrinks.quickdrinksapp.views.EditTextRegular) bindings[3]
            , (com.quickdrinks.quickdrinksapp.views.TextViewRegularTeko) bindings[34]
            , (com.quickdrinks.quickdrinksapp.views.TextViewRegular) bindings[18]
            , (com.quickdrinks.quickdrinksapp.views.EditTextRegular) bindings[19]
            , (android.widget.ImageView) bindings[12]
            , (com.quickdrinks.quickdrinksapp.views.EditTextRegular) bindings[13]
            , (com.quickdrinks.quickdrinksapp.views.EditTextRegular) bindings[21]
            , (com.quickdrinks.quickdrinksapp.views.EditTextRegular) bindings[20]
            , (ToolbarBackBinding) bindings[1]
            , (com.quickdrinks.quickdrinksapp.views.EditTextRegular) bindings[22]
            , (com.quickdrinks.quickdrinksapp.views.EditTextRegular) bindings[23]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[16]
            , (com.quickdrinks.quickdrinksapp.views.EditTextRegular) bindings[14]
            , (com.quickdrinks.quickdrinksapp.views.TextViewRegular) bindings[8]
            , (com.quickdrinks.quickdrinksapp.views.EditTextRegular) bindings[9]
            , (com.quickdrinks.quickdrinksapp.views.EditTextRegular) bindings[2]
            , (com.quickdrinks.quickdrinksapp.views.EditTextRegular) bindings[11]
            , (com.quickdrinks.quickdrinksapp.views.EditTextRegular) bindings[10]
            , (android.widget.CheckBox) bindings[28]
            );
        // The root LinearLayout from slot 0 is kept in this field, and its plain tag is cleared
        // once mapping is done.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Links the included toolbar binding to this one as its container.
        setContainedBinding(this.toolbar);
        // Stores this binding on the root view so the binding can be found again from that view.
        setRootTag(root);
        // Field initializers have already set mDirtyFlags to all ones. This lowers it to 1 and
        // requests the first rebind, toolbar included.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // The child is invalidated before requestRebind, so the pass that follows finds it dirty
        // and binds it too.
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Returns true when the toolbar alone has pending work, even with this binding's own flag
        // at 0.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any variable id and reports it as set without keeping the value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is registered here, since the base constructor received 0, so every
        // change notice returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing under the lock pairs with invalidateAll: a request after this block
        // sets the flag again and is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs the toolbar's pending bindings inside this pass.
        executeBindingsOn(toolbar);
    }
    /**
     * Starts with every bit set, so hasPendingBindings is true from the moment the field
     * initializer runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
