/*
 * Keeps three views as public final fields, a TextViewMedium, a RecyclerView and a
 * TextViewRegular, assigned once by the subclass constructor; it has no behaviour of its own.
 */
package com.example.quickdrinkvendor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.quickdrinks.quickdrinksapp.views.TextViewMedium;
import com.quickdrinks.quickdrinksapp.views.TextViewRegular;

public abstract class FragmentNotificationsBinding extends ViewDataBinding {
  @NonNull
  public final TextViewMedium clearall;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final TextViewRegular txtNodatafound;

  /**
   * Parameter position, not the views' id order, decides which slot a subclass must pass at each
   * place.
   */
  protected FragmentNotificationsBinding(Object _bindingComponent, View _root, int _localFieldCount, TextViewMedium clearall, RecyclerView recyclerview, TextViewRegular txtNodatafound) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clearall = clearall;
    this.recyclerview = recyclerview;
    this.txtNodatafound = txtNodatafound;
  }
}
