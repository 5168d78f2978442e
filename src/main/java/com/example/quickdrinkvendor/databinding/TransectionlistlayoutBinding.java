/*
 * Exposes three views of the Transectionlistlayout layout as final fields set once by the
 * subclass: the RecyclerView inventoryRecyclerview, the nodata TextView and the SwipeRefreshLayout
 * swipref. The third constructor argument passes through to ViewDataBinding as the count of
 * watched fields.
 */
package com.example.quickdrinkvendor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class TransectionlistlayoutBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView inventoryRecyclerview;

  @NonNull
  public final android.widget.TextView nodata;

  @NonNull
  public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipref;

  protected TransectionlistlayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView inventoryRecyclerview, android.widget.TextView nodata, androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipref) {
    super(_bindingComponent, _root, _localFieldCount);
    this.inventoryRecyclerview = inventoryRecyclerview;
    this.nodata = nodata;
    this.swipref = swipref;
  }
}
