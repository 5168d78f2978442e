/*
 * Keeps a TextView and a WebView as public final fields, set once from the views a subclass
 * constructor passes in.
 */
package com.example.quickdrinkvendor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentViewAgreementBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvDownload;

  @NonNull
  public final android.webkit.WebView webview;

  /**
   * The TextView must be passed first and the WebView second.
   */
  protected FragmentViewAgreementBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvDownload, android.webkit.WebView webview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvDownload = tvDownload;
    this.webview = webview;
  }
}
