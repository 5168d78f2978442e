/*
 * Holds an ImageView and five TextViews of a profile layout as public final fields. Each is
 * assigned once from a subclass constructor's arguments and then read directly by callers; the
 * class keeps no other state.
 */
package com.example.quickdrinkvendor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentViewprofileBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivProfile;

  @NonNull
  public final android.widget.TextView tvAddress;

  @NonNull
  public final android.widget.TextView tvContact;

  @NonNull
  public final android.widget.TextView tvEdit;

  @NonNull
  public final android.widget.TextView tvEmail;

  @NonNull
  public final android.widget.TextView tvName;

  /**
   * The five TextViews are matched purely by position, so a subclass must pass address, contact,
   * edit, email and name in exactly this order.
   */
  protected FragmentViewprofileBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivProfile, android.widget.TextView tvAddress, android.widget.TextView tvContact, android.widget.TextView tvEdit, android.widget.TextView tvEmail, android.widget.TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivProfile = ivProfile;
    this.tvAddress = tvAddress;
    this.tvContact = tvContact;
    this.tvEdit = tvEdit;
    this.tvEmail = tvEmail;
    this.tvName = tvName;
  }
}
