/*
 * Holds the back-toolbar layout's two views as final fields: a regular-font back view and a bold
 * title. The subclass finds both in the view tree and passes them in; the third argument goes
 * straight to ViewDataBinding as the count of watched fields.
 */
package com.example.quickdrinkvendor.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import com.quickdrinks.quickdrinksapp.views.TextViewBold;
import com.quickdrinks.quickdrinksapp.views.TextViewRegular;

public abstract class ToolbarBackBinding extends ViewDataBinding {
  @NonNull
  public final TextViewRegular back;

  @NonNull
  public final TextViewBold title;

  protected ToolbarBackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextViewRegular back,
      TextViewBold title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.title = title;
  }
}
