/*
 * Holds six TextViews of the Viewtransectionadapterlayout layout as final fields: custname,
 * orderdate, orderno, price, status and storename. Code holding the binding sets their text
 * directly. ViewtransectionadapterlayoutBindingImpl finds each view and passes it to the
 * constructor in this order. The third constructor argument passes through to ViewDataBinding as
 * the count of watched fields.
 */
package com.example.quickdrinkvendor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ViewtransectionadapterlayoutBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView custname;

  @NonNull
  public final android.widget.TextView orderdate;

  @NonNull
  public final android.widget.TextView orderno;

  @NonNull
  public final android.widget.TextView price;

  @NonNull
  public final android.widget.TextView status;

  @NonNull
  public final android.widget.TextView storename;

  /**
   * The six parameters are all TextView, so the compiler cannot catch two of them being passed in
   * the wrong order.
   */
  protected ViewtransectionadapterlayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView custname, android.widget.TextView orderdate, android.widget.TextView orderno, android.widget.TextView price, android.widget.TextView status, android.widget.TextView storename) {
    super(_bindingComponent, _root, _localFieldCount);
    this.custname = custname;
    this.orderdate = orderdate;
    this.orderno = orderno;
    this.price = price;
    this.status = status;
    this.storename = storename;
  }
}
