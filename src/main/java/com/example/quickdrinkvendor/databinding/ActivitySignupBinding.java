/*
 * Declares final typed references to every view a subclass binds. These are EditTextRegular
 * fields, TextViewRegular and TextViewBold views, three ImageViews, two CheckBoxes, one
 * LinearLayout and a ToolbarBackBinding. The protected constructor first passes the binding
 * component, root and observed-field count to ViewDataBinding, then stores each argument in the
 * field of the same name. Callers therefore get each view as a field, with no id lookup.
 */
package com.example.quickdrinkvendor.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import com.quickdrinks.quickdrinksapp.views.EditTextRegular;
import com.quickdrinks.quickdrinksapp.views.TextViewBold;
import com.quickdrinks.quickdrinksapp.views.TextViewRegular;
import com.quickdrinks.quickdrinksapp.views.TextViewRegularTeko;

public abstract class ActivitySignupBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox checkAggrement;

  @NonNull
  public final TextViewRegular deliveryRadiusAlert;

  @NonNull
  public final TextViewRegular deliveryTimeAlert;

  @NonNull
  public final EditTextRegular edtHouse;

  @NonNull
  public final EditTextRegular edtRadius;

  @NonNull
  public final EditTextRegular edtShop;

  @NonNull
  public final EditTextRegular edtTime;

  @NonNull
  public final EditTextRegular email;

  /**
   * Typed as TextViewBold, the same as ivQueryPhone below.
   */
  @NonNull
  public final TextViewBold ivQueryEmail;

  @NonNull
  public final TextViewBold ivQueryPhone;

  @NonNull
  public final EditTextRegular managerEmail;

  /**
   * The only LinearLayout among the fields. Callers holding it reach its child views through the
   * ordinary ViewGroup API.
   */
  @NonNull
  public final LinearLayout managerlayout;

  @NonNull
  public final EditTextRegular managername;

  @NonNull
  public final EditTextRegular managerno;

  @NonNull
  public final EditTextRegular mobileno;

  @NonNull
  public final TextViewRegularTeko signup;

  /**
   * storeaddress and vendoraddress are TextViewRegular, unlike the EditTextRegular fields around
   * them for city, state and postcode.
   */
  @NonNull
  public final TextViewRegular storeaddress;

  @NonNull
  public final EditTextRegular storecity;

  /**
   * storeimg, uploadlicence and utilitybill are the three ImageView fields.
   */
  @NonNull
  public final ImageView storeimg;

  @NonNull
  public final EditTextRegular storename;

  @NonNull
  public final EditTextRegular storepostcode;

  @NonNull
  public final EditTextRegular storestate;

  /**
   * Holds a binding object rather than a view; the subclass passes the binding of an included
   * layout here.
   */
  @NonNull
  public final ToolbarBackBinding toolbar;

  @NonNull
  public final EditTextRegular tvStoreEmail;

  @NonNull
  public final EditTextRegular tvStorePhone;

  @NonNull
  public final ImageView uploadlicence;

  @NonNull
  public final ImageView utilitybill;

  @NonNull
  public final EditTextRegular vatno;

  @NonNull
  public final TextViewRegular vendoraddress;

  @NonNull
  public final EditTextRegular vendorcity;

  @NonNull
  public final EditTextRegular vendorname;

  @NonNull
  public final EditTextRegular vendorpostcode;

  @NonNull
  public final EditTextRegular vendorstate;

  /**
   * yeschkbox and checkAggrement are the two CheckBox fields, and their checked state is read
   * through the standard CheckBox API.
   */
  @NonNull
  public final CheckBox yeschkbox;

  /**
   * All 34 views arrive by position. Most parameters share the EditTextRegular type, so a
   * misordered call still compiles but binds fields to the wrong views.
   */
  protected ActivitySignupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox checkAggrement,
      TextViewRegular deliveryRadiusAlert,
      TextViewRegular deliveryTimeAlert,
      EditTextRegular edtHouse,
      EditTextRegular edtRadius,
      EditTextRegular edtShop,
      EditTextRegular edtTime,
      EditTextRegular email,
      TextViewBold ivQueryEmail,
      TextViewBold ivQueryPhone,
      EditTextRegular managerEmail,
      LinearLayout managerlayout,
      EditTextRegular managername,
      EditTextRegular managerno,
      EditTextRegular mobileno,
      TextViewRegularTeko signup,
      TextViewRegular storeaddress,
      EditTextRegular storecity,
      ImageView storeimg,
      EditTextRegular storename,
      EditTextRegular storepostcode,
      EditTextRegular storestate,
      ToolbarBackBinding toolbar,
      EditTextRegular tvStoreEmail,
      EditTextRegular tvStorePhone,
      ImageView uploadlicence,
      ImageView utilitybill,
      EditTextRegular vatno,
      TextViewRegular vendoraddress,
      EditTextRegular vendorcity,
      EditTextRegular vendorname,
      EditTextRegular vendorpostcode,
      EditTextRegular vendorstate,
      CheckBox yeschkbox) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkAggrement = checkAggrement;
    this.deliveryRadiusAlert = deliveryRadiusAlert;
    this.deliveryTimeAlert = deliveryTimeAlert;
    this.edtHouse = edtHouse;
    this.edtRadius = edtRadius;
    this.edtShop = edtShop;
    this.edtTime = edtTime;
    this.email = email;
    this.ivQueryEmail = ivQueryEmail;
    this.ivQueryPhone = ivQueryPhone;
    this.managerEmail = managerEmail;
    this.managerlayout = managerlayout;
    this.managername = managername;
    this.managerno = managerno;
    this.mobileno = mobileno;
    this.signup = signup;
    this.storeaddress = storeaddress;
    this.storecity = storecity;
    this.storeimg = storeimg;
    this.storename = storename;
    this.storepostcode = storepostcode;
    this.storestate = storestate;
    this.toolbar = toolbar;
    this.tvStoreEmail = tvStoreEmail;
    this.tvStorePhone = tvStorePhone;
    this.uploadlicence = uploadlicence;
    this.utilitybill = utilitybill;
    this.vatno = vatno;
    this.vendoraddress = vendoraddress;
    this.vendorcity = vendorcity;
    this.vendorname = vendorname;
    this.vendorpostcode = vendorpostcode;
    this.vendorstate = vendorstate;
    this.yeschkbox = yeschkbox;
  }
}
