/*
 * Exposes a RecyclerView and a TextViewMedium as public final fields, assigned once from the views
 * a subclass constructor passes in.
 */
package com.example.quickdrinkvendor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.quickdrinks.quickdrinksapp.views.TextViewMedium;

public abstract class FragmentNotificationSettingsBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final TextViewMedium save;

  /**
   * The list comes before the save view by position, so callers must pass them in that order.
   */
  protected FragmentNotificationSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerview, TextViewMedium save) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerview = recyclerview;
    this.save = save;
  }
}
