/*
 * Keeps three text views of an order entry, orderno, custname and status, as public final fields
 * assigned once by the protected constructor. Each uses a different custom text view type.
 */
package com.example.quickdrinkvendor.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** Binding of layout/liveorderslayout: the views its screen reads. */
public abstract class LiveorderslayoutBinding extends ViewDataBinding {
  @NonNull
  public final com.quickdrinks.quickdrinksapp.views.TextViewBold orderno;
  @NonNull
  public final com.quickdrinks.quickdrinksapp.views.TextViewRegular custname;
  @NonNull
  public final com.quickdrinks.quickdrinksapp.views.TextViewSemibold status;

  /**
   * Parameters are in declaration order here, which matches slots 1 to 3 of the subclass.
   */
  protected LiveorderslayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, com.quickdrinks.quickdrinksapp.views.TextViewBold orderno, com.quickdrinks.quickdrinksapp.views.TextViewRegular custname, com.quickdrinks.quickdrinksapp.views.TextViewSemibold status) {
    super(_bindingComponent, _root, _localFieldCount);
    this.orderno = orderno;
    this.custname = custname;
    this.status = status;
  }
}
