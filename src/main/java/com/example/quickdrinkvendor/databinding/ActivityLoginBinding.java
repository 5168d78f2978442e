/*
 * Holds final references to two views, the TextViewRegularTeko Login and the EditTextRegular
 * mobileno. A subclass resolves them from the inflated layout and passes them to the protected
 * constructor, after the arguments ViewDataBinding needs.
 */
package com.example.quickdrinkvendor.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import com.quickdrinks.quickdrinksapp.views.EditTextRegular;
import com.quickdrinks.quickdrinksapp.views.TextViewRegularTeko;

public abstract class ActivityLoginBinding extends ViewDataBinding {
  @NonNull
  public final TextViewRegularTeko Login;

  @NonNull
  public final EditTextRegular mobileno;

  protected ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextViewRegularTeko Login,
      EditTextRegular mobileno) {
    super(_bindingComponent, _root, _localFieldCount);
    this.Login = Login;
    this.mobileno = mobileno;
  }
}
