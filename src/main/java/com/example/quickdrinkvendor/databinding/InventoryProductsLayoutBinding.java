/*
 * Holds four handles of the shared product list layout as public final fields, each set once by
 * the protected constructor. They are a RecyclerView inventoryRecyclerview, a text view nodata, a
 * CheckBox selall and a SwipeRefreshLayout swiphalferef.
 */
package com.example.quickdrinkvendor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** Views of layout/inventory_products_layout.xml, the product list both inventory screens include. */
public abstract class InventoryProductsLayoutBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView inventoryRecyclerview;

  @NonNull
  public final com.quickdrinks.quickdrinksapp.views.TextViewRegular nodata;

  @NonNull
  public final android.widget.CheckBox selall;

  @NonNull
  public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swiphalferef;

  /**
   * Stores the views unchanged and passes the observable field count straight to ViewDataBinding.
   * The parameters are in field-name order.
   */
  protected InventoryProductsLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView inventoryRecyclerview, com.quickdrinks.quickdrinksapp.views.TextViewRegular nodata, android.widget.CheckBox selall, androidx.swiperefreshlayout.widget.SwipeRefreshLayout swiphalferef) {
    super(_bindingComponent, _root, _localFieldCount);
    this.inventoryRecyclerview = inventoryRecyclerview;
    this.nodata = nodata;
    this.selall = selall;
    this.swiphalferef = swiphalferef;
  }
}
