/*
 * Gives the create-store form typed handles to its 24 id'd views. These include EditTextRegular
 * inputs for the store, contact, tax and address details, plus delivery radius and time. The rest
 * are text views for the address and the two delivery alerts, three ImageViews, a CheckBox, a
 * manager LinearLayout with three more inputs, and a submit text. All fields are final and filled
 * once by the protected constructor from views the subclass has found.
 */
package com.example.quickdrinkvendor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** Binding of layout/createnewstorelayout. */
public abstract class CreatenewstorelayoutBinding extends ViewDataBinding {
  @NonNull
  public final com.quickdrinks.quickdrinksapp.views.EditTextRegular storename;

  @NonNull
  public final com.quickdrinks.quickdrinksapp.views.EditTextRegular mobileno;

  /**
   * ivQueryPhone and ivQueryEmail are TextViewMedium instances, not ImageViews, despite the iv
   * prefix.
   */
  @NonNull
  public final com.quickdrinks.quickdrinksapp.views.TextViewMedium ivQueryPhone;

  @NonNull
  public final com.quickdrinks.quickdrinksapp.views.EditTextRegular email;

  @NonNull
  public final com.quickdrinks.quickdrinksapp.views.TextViewMedium ivQueryEmail;

  @NonNull
  public final com.quickdrinks.quickdrinksapp.views.EditTextRegular vatno;

  /**
   * storeaddress is a TextViewRegular, unlike the EditTextRegular address fields declared around
   * it.
   */
  @NonNull
  public final com.quickdrinks.quickdrinksapp.views.TextViewRegular storeaddress;

  @NonNull
  public final com.quickdrinks.quickdrinksapp.views.EditTextRegular edtShop;

  @NonNull
  public final com.quickdrinks.quickdrinksapp.views.EditTextRegular storecity;

  @NonNull
  public final com.quickdrinks.quickdrinksapp.views.EditTextRegular storestate;

  @NonNull
  public final com.quickdrinks.quickdrinksapp.views.EditTextRegular storepostcode;

  @NonNull
  public final com.quickdrinks.quickdrinksapp.views.EditTextRegular edtRadius;

  /**
   * deliveryRadiusAlert and deliveryTimeAlert are separate TextViewRegular fields, each declared
   * just after its input, edtRadius and edtTime.
   */
  @NonNull
  public final com.quickdrinks.quickdrinksapp.views.TextViewRegular deliveryRadiusAlert;

  @NonNull
  public final com.quickdrinks.quickdrinksapp.views.EditTextRegular edtTime;

  @NonNull
  public final com.quickdrinks.quickdrinksapp.views.TextViewRegular deliveryTimeAlert;

  /**
   * storeimg, uploadlicence and utilitybill are plain ImageViews; this class holds no image data
   * for them.
   */
  @NonNull
  public final android.widget.ImageView storeimg;

  @NonNull
  public final android.widget.ImageView uploadlicence;

  @NonNull
  public final android.widget.ImageView utilitybill;

  /**
   * yeschkbox is a CheckBox declared just before managerlayout; this class does not link the two
   * in any way.
   */
  @NonNull
  public final android.widget.CheckBox yeschkbox;

  /**
   * managerlayout is a LinearLayout. managername, managerno and managerEmail are separate fields
   * with their own references.
   */
  @NonNull
  public final android.widget.LinearLayout managerlayout;

  @NonNull
  public final com.quickdrinks.quickdrinksapp.views.EditTextRegular managername;

  @NonNull
  public final com.quickdrinks.quickdrinksapp.views.EditTextRegular managerno;

  @NonNull
  public final com.quickdrinks.quickdrinksapp.views.EditTextRegular managerEmail;

  /**
   * submit is a TextViewMedium, not a Button.
   */
  @NonNull
  public final com.quickdrinks.quickdrinksapp.views.TextViewMedium submit;

  /**
   * The twenty-four view parameters follow the field order exactly, and the subclass passes
   * bindings slots 1 to 24 in that order. Many neighbours share the EditTextRegular type, so
   * swapping two arguments of that type compiles and runs, but leaves fields pointing at the wrong
   * inputs.
   */
  protected CreatenewstorelayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.quickdrinks.quickdrinksapp.views.EditTextRegular storename,
      com.quickdrinks.quickdrinksapp.views.EditTextRegular mobileno,
      com.quickdrinks.quickdrinksapp.views.TextViewMedium ivQueryPhone,
      com.quickdrinks.quickdrinksapp.views.EditTextRegular email,
      com.quickdrinks.quickdrinksapp.views.TextViewMedium ivQueryEmail,
      com.quickdrinks.quickdrinksapp.views.EditTextRegular vatno,
      com.quickdrinks.quickdrinksapp.views.TextViewRegular storeaddress,
      com.quickdrinks.quickdrinksapp.views.EditTextRegular edtShop,
      com.quickdrinks.quickdrinksapp.views.EditTextRegular storecity,
      com.quickdrinks.quickdrinksapp.views.EditTextRegular storestate,
      com.quickdrinks.quickdrinksapp.views.EditTextRegular storepostcode,
      com.quickdrinks.quickdrinksapp.views.EditTextRegular edtRadius,
      com.quickdrinks.quickdrinksapp.views.TextViewRegular deliveryRadiusAlert,
      com.quickdrinks.quickdrinksapp.views.EditTextRegular edtTime,
      com.quickdrinks.quickdrinksapp.views.TextViewRegular deliveryTimeAlert,
      android.widget.ImageView storeimg,
      android.widget.ImageView uploadlicence,
      android.widget.ImageView utilitybill,
      android.widget.CheckBox yeschkbox,
      android.widget.LinearLayout managerlayout,
      com.quickdrinks.quickdrinksapp.views.EditTextRegular managername,
      com.quickdrinks.quickdrinksapp.views.EditTextRegular managerno,
      com.quickdrinks.quickdrinksapp.views.EditTextRegular managerEmail,
      com.quickdrinks.quickdrinksapp.views.TextViewMedium submit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.storename = storename;
    this.mobileno = mobileno;
    this.ivQueryPhone = ivQueryPhone;
    this.email = email;
    this.ivQueryEmail = ivQueryEmail;
    this.vatno = vatno;
    this.storeaddress = storeaddress;
    this.edtShop = edtShop;
    this.storecity = storecity;
    this.storestate = storestate;
    this.storepostcode = storepostcode;
    this.edtRadius = edtRadius;
    this.deliveryRadiusAlert = deliveryRadiusAlert;
    this.edtTime = edtTime;
    this.deliveryTimeAlert = deliveryTimeAlert;
    this.storeimg = storeimg;
    this.uploadlicence = uploadlicence;
    this.utilitybill = utilitybill;
    this.yeschkbox = yeschkbox;
    this.managerlayout = managerlayout;
    this.managername = managername;
    this.managerno = managerno;
    this.managerEmail = managerEmail;
    this.submit = submit;
  }
}
