/*
 * Declares the side menu's view handles as nineteen public final fields, set once by the protected
 * constructor from views a subclass supplies. By name they form groups of a LinearLayout, an
 * ImageView icon and a TextViewMedium text for account, addProductRequest, driver, inventory,
 * liveorder and sales. The driver group also has a FrameLayout, driverLay. The class binds no data
 * and keeps no other state.
 */
package com.example.quickdrinkvendor.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import com.quickdrinks.quickdrinksapp.views.TextViewMedium;

public abstract class SidemenuBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout account;

  @NonNull
  public final ImageView accounticon;

  @NonNull
  public final TextViewMedium accounttext;

  @NonNull
  public final LinearLayout addProductRequest;

  @NonNull
  public final ImageView addProductRequesticon;

  @NonNull
  public final TextViewMedium addProductRequesttext;

  @NonNull
  public final LinearLayout driver;

  @NonNull
  public final ImageView drivericon;

  /**
   * The only FrameLayout field, and the only member outside the container, icon and text pattern
   * of the other groups.
   */
  @NonNull
  public final FrameLayout driverLay;

  @NonNull
  public final TextViewMedium drivertext;

  @NonNull
  public final LinearLayout inventory;

  @NonNull
  public final ImageView inventoryicon;

  @NonNull
  public final TextViewMedium inventorytext;

  @NonNull
  public final LinearLayout liveorder;

  @NonNull
  public final ImageView liveordericon;

  @NonNull
  public final TextViewMedium liveordertext;

  @NonNull
  public final LinearLayout sales;

  @NonNull
  public final ImageView salesicon;

  @NonNull
  public final TextViewMedium salestext;

  /**
   * Parameters come in alphabetical field order, so driverLay sits between drivericon and
   * drivertext. A subclass has to pass its views in exactly this order.
   */
  protected SidemenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout account,
      ImageView accounticon,
      TextViewMedium accounttext,
      LinearLayout addProductRequest,
      ImageView addProductRequesticon,
      TextViewMedium addProductRequesttext,
      LinearLayout driver,
      ImageView drivericon,
      FrameLayout driverLay,
      TextViewMedium drivertext,
      LinearLayout inventory,
      ImageView inventoryicon,
      TextViewMedium inventorytext,
      LinearLayout liveorder,
      ImageView liveordericon,
      TextViewMedium liveordertext,
      LinearLayout sales,
      ImageView salesicon,
      TextViewMedium salestext) {
    // Passes the binding component, root and observable field count on to ViewDataBinding before
    // any field is stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.account = account;
    this.accounticon = accounticon;
    this.accounttext = accounttext;
    this.addProductRequest = addProductRequest;
    this.addProductRequesticon = addProductRequesticon;
    this.addProductRequesttext = addProductRequesttext;
    this.driver = driver;
    this.drivericon = drivericon;
    this.driverLay = driverLay;
    this.drivertext = drivertext;
    this.inventory = inventory;
    this.inventoryicon = inventoryicon;
    this.inventorytext = inventorytext;
    this.liveorder = liveorder;
    this.liveordericon = liveordericon;
    this.liveordertext = liveordertext;
    this.sales = sales;
    this.salesicon = salesicon;
    this.salestext = salestext;
  }
}
