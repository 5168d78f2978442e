/*
 * Abstract binding that exposes the profile form's views: seven EditText inputs, an upload
 * ImageView and two TextViews. The subclass sets every field once through the constructor, whose
 * parameters are sorted by field name, ignoring case.
 */
package com.example.quickdrinkvendor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentEditprofileFragmentBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.EditText edtCity;

  @NonNull
  public final android.widget.EditText edtContact;

  @NonNull
  public final android.widget.EditText edtEmail;

  @NonNull
  public final android.widget.EditText edtHouse;

  @NonNull
  public final android.widget.EditText edtName;

  @NonNull
  public final android.widget.EditText edtPincode;

  /**
   * Named edtstate in lower case, unlike the other edt fields, so references must match it
   * exactly.
   */
  @NonNull
  public final android.widget.EditText edtstate;

  @NonNull
  public final android.widget.ImageView ivUpload;

  @NonNull
  public final android.widget.TextView tvAddress;

  @NonNull
  public final android.widget.TextView tvSubmit;

  /**
   * All seven EditText arguments share a type, so their order is the only thing that ties each
   * view to its field.
   */
  protected FragmentEditprofileFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.EditText edtCity, android.widget.EditText edtContact, android.widget.EditText edtEmail, android.widget.EditText edtHouse, android.widget.EditText edtName, android.widget.EditText edtPincode, android.widget.EditText edtstate, android.widget.ImageView ivUpload, android.widget.TextView tvAddress, android.widget.TextView tvSubmit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.edtCity = edtCity;
    this.edtContact = edtContact;
    this.edtEmail = edtEmail;
    this.edtHouse = edtHouse;
    this.edtName = edtName;
    this.edtPincode = edtPincode;
    this.edtstate = edtstate;
    this.ivUpload = ivUpload;
    this.tvAddress = tvAddress;
    this.tvSubmit = tvSubmit;
  }
}
