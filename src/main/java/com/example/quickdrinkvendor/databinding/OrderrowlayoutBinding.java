/*
 * Holds a single text view of an order row, rowtext, as a public final field set by the protected
 * constructor.
 */
package com.example.quickdrinkvendor.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** Binding of layout/orderrowlayout: the views its screen reads. */
public abstract class OrderrowlayoutBinding extends ViewDataBinding {
  @NonNull
  public final com.quickdrinks.quickdrinksapp.views.TextViewRegular rowtext;

  /**
   * Stores the view unchanged.
   */
  protected OrderrowlayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, com.quickdrinks.quickdrinksapp.views.TextViewRegular rowtext) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rowtext = rowtext;
  }
}
