/*
 * Exposes five views of a product row as public final fields, each stored once by the protected
 * constructor. They are a Switch availability, two EditTextRegular inputs discount and
 * sellingPrice, and two text views productName and size.
 */
package com.example.quickdrinkvendor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** Views of layout/inventory_product_row.xml, one product variant of the inventory. */
public abstract class InventoryProductRowBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Switch availability;

  @NonNull
  public final com.quickdrinks.quickdrinksapp.views.EditTextRegular discount;

  @NonNull
  public final com.quickdrinks.quickdrinksapp.views.TextViewMedium productName;

  @NonNull
  public final com.quickdrinks.quickdrinksapp.views.EditTextRegular sellingPrice;

  @NonNull
  public final com.quickdrinks.quickdrinksapp.views.TextViewRegular size;

  /**
   * Parameters follow alphabetical field order. A subclass must pass its array slots in that
   * order, not in the slot numbers of its id map.
   */
  protected InventoryProductRowBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.Switch availability, com.quickdrinks.quickdrinksapp.views.EditTextRegular discount, com.quickdrinks.quickdrinksapp.views.TextViewMedium productName, com.quickdrinks.quickdrinksapp.views.EditTextRegular sellingPrice, com.quickdrinks.quickdrinksapp.views.TextViewRegular size) {
    super(_bindingComponent, _root, _localFieldCount);
    this.availability = availability;
    this.discount = discount;
    this.productName = productName;
    this.sellingPrice = sellingPrice;
    this.size = size;
  }
}
