/*
 * Abstract binding that holds the search field, the save-list text view and the binding of an
 * included products layout; the concrete subclass supplies all three through the constructor.
 */
package com.example.quickdrinkvendor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** Views of layout/fragment_add_inventory.xml. */
public abstract class FragmentAddInventoryBinding extends ViewDataBinding {
  /**
   * Holds the included layout's binding object rather than a View, so its views are reached
   * through it and its rebinds are driven by the containing binding.
   */
  @NonNull
  public final com.example.quickdrinkvendor.databinding.InventoryProductsLayoutBinding inventoryProducts;

  @NonNull
  public final com.quickdrinks.quickdrinksapp.views.EditTextRegular productSearchtext;

  @NonNull
  public final com.quickdrinks.quickdrinksapp.views.TextViewMedium savecustomlist;

  protected FragmentAddInventoryBinding(Object _bindingComponent, View _root, int _localFieldCount, com.example.quickdrinkvendor.databinding.InventoryProductsLayoutBinding inventoryProducts, com.quickdrinks.quickdrinksapp.views.EditTextRegular productSearchtext, com.quickdrinks.quickdrinksapp.views.TextViewMedium savecustomlist) {
    super(_bindingComponent, _root, _localFieldCount);
    this.inventoryProducts = inventoryProducts;
    this.productSearchtext = productSearchtext;
    this.savecustomlist = savecustomlist;
  }
}
