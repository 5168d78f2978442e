/*
 * Holds eight view references as public final fields, each set once from what the subclass
 * constructor passes in; there is no other state or behaviour here.
 */
package com.example.quickdrinkvendor.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** Binding of layout/fragment_live_orders: the views its screen reads. */
public abstract class FragmentLiveOrdersBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout filters;
  @NonNull
  public final android.widget.LinearLayout tabs;
  @NonNull
  public final com.quickdrinks.quickdrinksapp.views.TextViewRegular fromdatetext;
  @NonNull
  public final com.quickdrinks.quickdrinksapp.views.TextViewRegular todatetext;
  @NonNull
  public final com.quickdrinks.quickdrinksapp.views.EditTextRegular searchorder;
  @NonNull
  public final com.quickdrinks.quickdrinksapp.views.TextViewRegular nodata;
  @NonNull
  public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipref;
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView ordersRecyclerview;

  /**
   * _localFieldCount goes unchanged to ViewDataBinding. The views are assigned by parameter
   * position, so a subclass must pass them in exactly this sequence for each field to receive the
   * view meant for it.
   */
  protected FragmentLiveOrdersBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout filters, android.widget.LinearLayout tabs, com.quickdrinks.quickdrinksapp.views.TextViewRegular fromdatetext, com.quickdrinks.quickdrinksapp.views.TextViewRegular todatetext, com.quickdrinks.quickdrinksapp.views.EditTextRegular searchorder, com.quickdrinks.quickdrinksapp.views.TextViewRegular nodata, androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipref, androidx.recyclerview.widget.RecyclerView ordersRecyclerview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.filters = filters;
    this.tabs = tabs;
    this.fromdatetext = fromdatetext;
    this.todatetext = todatetext;
    this.searchorder = searchorder;
    this.nodata = nodata;
    this.swipref = swipref;
    this.ordersRecyclerview = ordersRecyclerview;
  }
}
