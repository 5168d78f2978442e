/*
 * Gives callers final typed references to eight views: four EditTextRegular fields et1 to et4,
 * three TextViewRegular fields and one TextViewRegularTeko. A subclass resolves each view from the
 * inflated layout and supplies it through the protected constructor. That constructor first passes
 * the binding component, root and observed-field count on to ViewDataBinding.
 */
package com.example.quickdrinkvendor.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import com.quickdrinks.quickdrinksapp.views.EditTextRegular;
import com.quickdrinks.quickdrinksapp.views.TextViewRegular;
import com.quickdrinks.quickdrinksapp.views.TextViewRegularTeko;

public abstract class ActivityEnterOtpBinding extends ViewDataBinding {
  @NonNull
  public final TextViewRegular back;

  @NonNull
  public final EditTextRegular et1;

  @NonNull
  public final EditTextRegular et2;

  @NonNull
  public final EditTextRegular et3;

  @NonNull
  public final EditTextRegular et4;

  @NonNull
  public final TextViewRegular resendtext;

  @NonNull
  public final TextViewRegular tvResend;

  @NonNull
  public final TextViewRegularTeko tvSubmit;

  /**
   * The four EditTextRegular parameters share one type, so swapping two of them still compiles but
   * binds et1 to et4 to the wrong views.
   */
  protected ActivityEnterOtpBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextViewRegular back,
      EditTextRegular et1,
      EditTextRegular et2,
      EditTextRegular et3,
      EditTextRegular et4,
      TextViewRegular resendtext,
      TextViewRegular tvResend,
      TextViewRegularTeko tvSubmit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.et1 = et1;
    this.et2 = et2;
    this.et3 = et3;
    this.et4 = et4;
    this.resendtext = resendtext;
    this.tvResend = tvResend;
    this.tvSubmit = tvSubmit;
  }
}
