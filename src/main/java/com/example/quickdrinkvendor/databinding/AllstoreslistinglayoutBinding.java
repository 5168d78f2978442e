/*
 * Gives the store-listing screen typed access to six views: an open-stores container, a Switch, a
 * create-store text, a no-data text, a SwipeRefreshLayout, and a RecyclerView. The fields are
 * final and set once by the protected constructor, so they keep pointing at the views inflated
 * with this binding.
 */
package com.example.quickdrinkvendor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** Binding of layout/allstoreslistinglayout. */
public abstract class AllstoreslistinglayoutBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout layOpenStores;

  @NonNull
  public final android.widget.Switch switchStore;

  @NonNull
  public final com.quickdrinks.quickdrinksapp.views.TextViewMedium createnewstore;

  @NonNull
  public final com.quickdrinks.quickdrinksapp.views.TextViewRegular txtNodatafound;

  @NonNull
  public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swiperefresh;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerview;

  /**
   * The subclass passes the views in declaration order from its bindings slots 1 to 6, and passes
   * 0 through as _localFieldCount.
   */
  protected AllstoreslistinglayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout layOpenStores,
      android.widget.Switch switchStore,
      com.quickdrinks.quickdrinksapp.views.TextViewMedium createnewstore,
      com.quickdrinks.quickdrinksapp.views.TextViewRegular txtNodatafound,
      androidx.swiperefreshlayout.widget.SwipeRefreshLayout swiperefresh,
      androidx.recyclerview.widget.RecyclerView recyclerview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layOpenStores = layOpenStores;
    this.switchStore = switchStore;
    this.createnewstore = createnewstore;
    this.txtNodatafound = txtNodatafound;
    this.swiperefresh = swiperefresh;
    this.recyclerview = recyclerview;
  }
}
