/*
 * Exposes three text views of a manager entry as public final fields assigned once by the
 * protected constructor: tvManagerName, tvManagerPhone and tvManagerEmail.
 */
package com.example.quickdrinkvendor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** Binding of layout/managerlist_adapterlayout. */
public abstract class ManagerlistAdapterlayoutBinding extends ViewDataBinding {
  @NonNull
  public final com.quickdrinks.quickdrinksapp.views.TextViewMedium tvManagerName;

  @NonNull
  public final com.quickdrinks.quickdrinksapp.views.TextViewRegular tvManagerPhone;

  @NonNull
  public final com.quickdrinks.quickdrinksapp.views.TextViewRegular tvManagerEmail;

  /**
   * Parameters are in declaration order, not alphabetical order, so the subclass passes slots 1, 2
   * and 3 as they come.
   */
  protected ManagerlistAdapterlayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.quickdrinks.quickdrinksapp.views.TextViewMedium tvManagerName,
      com.quickdrinks.quickdrinksapp.views.TextViewRegular tvManagerPhone,
      com.quickdrinks.quickdrinksapp.views.TextViewRegular tvManagerEmail) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvManagerName = tvManagerName;
    this.tvManagerPhone = tvManagerPhone;
    this.tvManagerEmail = tvManagerEmail;
  }
}
