/*
 * Exposes the eight id'd views of one store row as public final fields: a status image, name,
 * address and status texts, a LinearLayout named laySharePasscode, and three TextViewMedium fields
 * named ivview, ivEdit and ivDelete. Its subclass locates the views and passes them to the
 * protected constructor, which sets each field exactly once.
 */
package com.example.quickdrinkvendor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** Binding of layout/allstoresadapterlayout. */
public abstract class AllstoresadapterlayoutBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivStatus;

  @NonNull
  public final com.quickdrinks.quickdrinksapp.views.TextViewRegularTeko tvStoreName;

  @NonNull
  public final com.quickdrinks.quickdrinksapp.views.TextViewRegular tvStoreAddress;

  @NonNull
  public final com.quickdrinks.quickdrinksapp.views.TextViewMedium tvStoreStatus;

  @NonNull
  public final android.widget.LinearLayout laySharePasscode;

  /**
   * Despite the iv prefix, ivview, ivEdit and ivDelete are TextViewMedium instances, not
   * ImageViews. Code that treats them as images must cast to the declared type instead.
   */
  @NonNull
  public final com.quickdrinks.quickdrinksapp.views.TextViewMedium ivview;

  @NonNull
  public final com.quickdrinks.quickdrinksapp.views.TextViewMedium ivEdit;

  @NonNull
  public final com.quickdrinks.quickdrinksapp.views.TextViewMedium ivDelete;

  /**
   * Parameters come in field order; the subclass fills them from bindings slots 1 to 8 in that
   * same order.
   */
  protected AllstoresadapterlayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView ivStatus,
      com.quickdrinks.quickdrinksapp.views.TextViewRegularTeko tvStoreName,
      com.quickdrinks.quickdrinksapp.views.TextViewRegular tvStoreAddress,
      com.quickdrinks.quickdrinksapp.views.TextViewMedium tvStoreStatus,
      android.widget.LinearLayout laySharePasscode,
      com.quickdrinks.quickdrinksapp.views.TextViewMedium ivview,
      com.quickdrinks.quickdrinksapp.views.TextViewMedium ivEdit,
      com.quickdrinks.quickdrinksapp.views.TextViewMedium ivDelete) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivStatus = ivStatus;
    this.tvStoreName = tvStoreName;
    this.tvStoreAddress = tvStoreAddress;
    this.tvStoreStatus = tvStoreStatus;
    this.laySharePasscode = laySharePasscode;
    this.ivview = ivview;
    this.ivEdit = ivEdit;
    this.ivDelete = ivDelete;
  }
}
