/*
 * Keeps a RecyclerView and a TextViewRegular as public final fields, set once from the views a
 * subclass constructor supplies.
 */
package com.example.quickdrinkvendor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.quickdrinks.quickdrinksapp.views.TextViewRegular;

public abstract class FragmentReviewproductsBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final TextViewRegular txtNodatafound;

  /**
   * The RecyclerView comes first by position, whatever slots the subclass finds them in.
   */
  protected FragmentReviewproductsBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerview, TextViewRegular txtNodatafound) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerview = recyclerview;
    this.txtNodatafound = txtNodatafound;
  }
}
