/*
 * Abstract binding for the inventory screen's views: two RecyclerViews, a Spinner, a search field,
 * two text views and the binding of an included products layout. The subclass constructor assigns
 * each of them once.
 */
package com.example.quickdrinkvendor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** Views of layout/fragment_inventory_fragment.xml. */
public abstract class FragmentInventoryFragmentBinding extends ViewDataBinding {
  @NonNull
  public final com.quickdrinks.quickdrinksapp.views.TextViewMedium addcustomlist;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView inventoryCategoryRv;

  /**
   * This is an included layout's binding, the same type that FragmentAddInventoryBinding holds, so
   * code working on the products layout can take it from either screen.
   */
  @NonNull
  public final com.example.quickdrinkvendor.databinding.InventoryProductsLayoutBinding inventoryProducts;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView inventorySubcategoryRv;

  @NonNull
  public final android.widget.Spinner ordersspinner;

  /**
   * An AutoCompleteTextView here, whereas the add-inventory binding's productSearchtext is an
   * EditTextRegular, so code shared between the two screens cannot assume one type.
   */
  @NonNull
  public final android.widget.AutoCompleteTextView productSearchtext;

  @NonNull
  public final com.quickdrinks.quickdrinksapp.views.TextViewMedium tvSave;

  protected FragmentInventoryFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, com.quickdrinks.quickdrinksapp.views.TextViewMedium addcustomlist, androidx.recyclerview.widget.RecyclerView inventoryCategoryRv, com.example.quickdrinkvendor.databinding.InventoryProductsLayoutBinding inventoryProducts, androidx.recyclerview.widget.RecyclerView inventorySubcategoryRv, android.widget.Spinner ordersspinner, android.widget.AutoCompleteTextView productSearchtext, com.quickdrinks.quickdrinksapp.views.TextViewMedium tvSave) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addcustomlist = addcustomlist;
    this.inventoryCategoryRv = inventoryCategoryRv;
    this.inventoryProducts = inventoryProducts;
    this.inventorySubcategoryRv = inventorySubcategoryRv;
    this.ordersspinner = ordersspinner;
    this.productSearchtext = productSearchtext;
    this.tvSave = tvSave;
  }
}
