/*
 * Exposes three EditTexts, a Switch and a TextView of a passcode layout as public final fields,
 * each assigned once from the views a subclass constructor passes in.
 */
package com.example.quickdrinkvendor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentSetpasscodeBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.EditText edtConfirmPasscode;

  @NonNull
  public final android.widget.EditText edtOldPasscode;

  @NonNull
  public final android.widget.EditText edtPasscode;

  @NonNull
  public final android.widget.Switch switchPasscode;

  @NonNull
  public final android.widget.TextView tvSave;

  /**
   * The three EditTexts are told apart only by position (confirm, old, new), so a subclass that
   * swaps two of them would still compile and cast cleanly.
   */
  protected FragmentSetpasscodeBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.EditText edtConfirmPasscode, android.widget.EditText edtOldPasscode, android.widget.EditText edtPasscode, android.widget.Switch switchPasscode, android.widget.TextView tvSave) {
    super(_bindingComponent, _root, _localFieldCount);
    this.edtConfirmPasscode = edtConfirmPasscode;
    this.edtOldPasscode = edtOldPasscode;
    this.edtPasscode = edtPasscode;
    this.switchPasscode = switchPasscode;
    this.tvSave = tvSave;
  }
}
