/*
 * Gives one driver row typed access to a TextViewBold name, a TextViewRegular mobile number, a
 * SwitchCompat named availability, and a TextViewBold named deletedriver. The protected
 * constructor sets each final field once from views the subclass has found.
 */
package com.example.quickdrinkvendor.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** Binding of layout/driverlistlayout: the views its screen reads. */
public abstract class DriverlistlayoutBinding extends ViewDataBinding {
  @NonNull
  public final com.quickdrinks.quickdrinksapp.views.TextViewBold drivername;
  @NonNull
  public final com.quickdrinks.quickdrinksapp.views.TextViewRegular drivermobile;
  @NonNull
  public final androidx.appcompat.widget.SwitchCompat availability;
  @NonNull
  public final com.quickdrinks.quickdrinksapp.views.TextViewBold deletedriver;

  /**
   * Arguments come from slots 1 to 4 of the subclass's bindings array, in field order, with
   * _localFieldCount passed as 0.
   */
  protected DriverlistlayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, com.quickdrinks.quickdrinksapp.views.TextViewBold drivername, com.quickdrinks.quickdrinksapp.views.TextViewRegular drivermobile, androidx.appcompat.widget.SwitchCompat availability, com.quickdrinks.quickdrinksapp.views.TextViewBold deletedriver) {
    super(_bindingComponent, _root, _localFieldCount);
    this.drivername = drivername;
    this.drivermobile = drivermobile;
    this.availability = availability;
    this.deletedriver = deletedriver;
  }
}
