/*
 * Holds final references to a ToolbarBackBinding for an included toolbar, two TextViewRegularTeko
 * views and a WebView. A subclass resolves them from the inflated layout and passes them to the
 * protected constructor. That constructor first hands the binding component, root and
 * observed-field count to ViewDataBinding.
 */
package com.example.quickdrinkvendor.databinding;

import android.view.View;
import android.webkit.WebView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import com.quickdrinks.quickdrinksapp.views.TextViewRegularTeko;

public abstract class ActivityRetailerAggrementBinding extends ViewDataBinding {
  @NonNull
  public final ToolbarBackBinding toolbar;

  @NonNull
  public final TextViewRegularTeko tvAccept;

  @NonNull
  public final TextViewRegularTeko tvCancel;

  @NonNull
  public final WebView webview;

  protected ActivityRetailerAggrementBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ToolbarBackBinding toolbar,
      TextViewRegularTeko tvAccept,
      TextViewRegularTeko tvCancel,
      WebView webview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.tvAccept = tvAccept;
    this.tvCancel = tvCancel;
    this.webview = webview;
  }
}
