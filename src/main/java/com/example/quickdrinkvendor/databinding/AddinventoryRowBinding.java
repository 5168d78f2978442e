/*
 * Holds typed references to the three views of one row for picking a product variant, so callers
 * reach them without looking up ids. Its subclass finds the views and sets these final fields once
 * through the protected constructor.
 */
package com.example.quickdrinkvendor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** Views of layout/addinventory_row.xml, one product variant to pick for a custom list. */
public abstract class AddinventoryRowBinding extends ViewDataBinding {
  @NonNull
  public final com.quickdrinks.quickdrinksapp.views.TextViewMedium productName;

  @NonNull
  public final android.widget.CheckBox selitem;

  @NonNull
  public final com.quickdrinks.quickdrinksapp.views.TextViewRegular size;

  /**
   * Stores the views it is given unchanged; the subclass passes 0 as _localFieldCount, since no
   * observable fields are tracked.
   */
  protected AddinventoryRowBinding(Object _bindingComponent, View _root, int _localFieldCount, com.quickdrinks.quickdrinksapp.views.TextViewMedium productName, android.widget.CheckBox selitem, com.quickdrinks.quickdrinksapp.views.TextViewRegular size) {
    super(_bindingComponent, _root, _localFieldCount);
    this.productName = productName;
    this.selitem = selitem;
    this.size = size;
  }
}
