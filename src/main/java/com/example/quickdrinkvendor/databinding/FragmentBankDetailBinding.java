/*
 * Abstract binding that exposes nineteen views of the bank detail layout: four EditText inputs,
 * five LinearLayout containers, two RadioButtons, six TextViews and two ImageViews. Each is typed
 * as a platform widget. The subclass assigns all of them once in the constructor, whose parameters
 * are sorted by name, ignoring case.
 */
package com.example.quickdrinkvendor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentBankDetailBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.EditText edtAccountName;

  @NonNull
  public final android.widget.EditText edtAccountNumber;

  @NonNull
  public final android.widget.EditText edtAccountType;

  @NonNull
  public final android.widget.EditText edtStripeid;

  @NonNull
  public final android.widget.TextView floatAdd;

  @NonNull
  public final android.widget.LinearLayout layAccountDetail;

  @NonNull
  public final android.widget.LinearLayout layBank;

  @NonNull
  public final android.widget.LinearLayout layBankDetail;

  /**
   * This field is distinct from layBankDetail. The two hold separate containers with
   * near-identical names, so a slip between them still compiles.
   */
  @NonNull
  public final android.widget.LinearLayout layBankDetails;

  @NonNull
  public final android.widget.LinearLayout layStripe;

  /**
   * The two RadioButton fields are independent; whether checking one unchecks the other depends on
   * the layout's grouping, not on this class.
   */
  @NonNull
  public final android.widget.RadioButton radioBank;

  @NonNull
  public final android.widget.RadioButton radioStripe;

  @NonNull
  public final android.widget.TextView tvAccountHolder;

  /**
   * tvaccountNumber and tvacctType use a lower-case a, unlike tvAccountHolder, so references must
   * match the names exactly.
   */
  @NonNull
  public final android.widget.TextView tvaccountNumber;

  @NonNull
  public final android.widget.TextView tvacctType;

  @NonNull
  public final android.widget.TextView tvAdd;

  @NonNull
  public final android.widget.TextView tvDob;

  @NonNull
  public final android.widget.ImageView uploadaddress;

  @NonNull
  public final android.widget.ImageView uploadidentity;

  /**
   * Stores each of the nineteen views unchanged. Many arguments share a type, such as the five
   * LinearLayouts, so the subclass's argument order alone decides which view lands in which field.
   */
  protected FragmentBankDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.EditText edtAccountName, android.widget.EditText edtAccountNumber, android.widget.EditText edtAccountType, android.widget.EditText edtStripeid, android.widget.TextView floatAdd, android.widget.LinearLayout layAccountDetail, android.widget.LinearLayout layBank, android.widget.LinearLayout layBankDetail, android.widget.LinearLayout layBankDetails, android.widget.LinearLayout layStripe, android.widget.RadioButton radioBank, android.widget.RadioButton radioStripe, android.widget.TextView tvAccountHolder, android.widget.TextView tvaccountNumber, android.widget.TextView tvacctType, android.widget.TextView tvAdd, android.widget.TextView tvDob, android.widget.ImageView uploadaddress, android.widget.ImageView uploadidentity) {
    super(_bindingComponent, _root, _localFieldCount);
    this.edtAccountName = edtAccountName;
    this.edtAccountNumber = edtAccountNumber;
    this.edtAccountType = edtAccountType;
    this.edtStripeid = edtStripeid;
    this.floatAdd = floatAdd;
    this.layAccountDetail = layAccountDetail;
    this.layBank = layBank;
    this.layBankDetail = layBankDetail;
    this.layBankDetails = layBankDetails;
    this.layStripe = layStripe;
    this.radioBank = radioBank;
    this.radioStripe = radioStripe;
    this.tvAccountHolder = tvAccountHolder;
    this.tvaccountNumber = tvaccountNumber;
    this.tvacctType = tvacctType;
    this.tvAdd = tvAdd;
    this.tvDob = tvDob;
    this.uploadaddress = uploadaddress;
    this.uploadidentity = uploadidentity;
  }
}
