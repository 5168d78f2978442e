/*
 * Holds the two view handles of the category layout, cardLay and tvTextView, as public final
 * fields. The protected constructor sets them once from views a subclass has already found.
 */
package com.example.quickdrinkvendor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** Views of layout/inventory_category_layout.xml, one category or sub-category chip. */
public abstract class InventoryCategoryLayoutBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout cardLay;

  @NonNull
  public final com.quickdrinks.quickdrinksapp.views.TextViewMedium tvTextView;

  /**
   * Stores both views unchanged. The shown subclass passes 0 observable fields.
   */
  protected InventoryCategoryLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout cardLay, com.quickdrinks.quickdrinksapp.views.TextViewMedium tvTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardLay = cardLay;
    this.tvTextView = tvTextView;
  }
}
