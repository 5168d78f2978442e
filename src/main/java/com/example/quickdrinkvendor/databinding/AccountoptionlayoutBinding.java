/*
 * Declares final references to seven TextViewMedium views, so callers reach each one as a field
 * instead of looking it up by id. A subclass resolves the views from the inflated layout and
 * passes them to the protected constructor. That constructor forwards the binding component, root
 * and observed-field count to ViewDataBinding, then stores each view.
 */
package com.example.quickdrinkvendor.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import com.quickdrinks.quickdrinksapp.views.TextViewMedium;

public abstract class AccountoptionlayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextViewMedium agreement;

  @NonNull
  public final TextViewMedium bankAccountDetails;

  @NonNull
  public final TextViewMedium customerComplaints;

  @NonNull
  public final TextViewMedium myStores;

  @NonNull
  public final TextViewMedium notificationSettings;

  @NonNull
  public final TextViewMedium reviews;

  @NonNull
  public final TextViewMedium setManagerPasscode;

  /**
   * Views are matched to fields only by argument position, so a caller that passes them in another
   * order binds each field to the wrong view.
   */
  protected AccountoptionlayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextViewMedium agreement,
      TextViewMedium bankAccountDetails,
      TextViewMedium customerComplaints,
      TextViewMedium myStores,
      TextViewMedium notificationSettings,
      TextViewMedium reviews,
      TextViewMedium setManagerPasscode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.agreement = agreement;
    this.bankAccountDetails = bankAccountDetails;
    this.customerComplaints = customerComplaints;
    this.myStores = myStores;
    this.notificationSettings = notificationSettings;
    this.reviews = reviews;
    this.setManagerPasscode = setManagerPasscode;
  }
}
