/*
 * Declares a typed handle for each view in the order detail dialog layout, together with the
 * static entry points that create those handles. The inflate overloads build a new view tree from
 * R.layout.orderdetaildialoglayout, and the bind overloads wrap a tree that was inflated
 * elsewhere. Both routes go through ViewDataBinding and return an instance whose constructor fills
 * every field. The class holds only final view references, each set once in the constructor, so
 * the view tree has to exist before any field can be read. Overloads without a component argument
 * pass DataBindingUtil.getDefaultComponent(); the overloads that take a component are deprecated.
 */
package com.example.quickdrinkvendor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.example.quickdrinkvendor.R;
import com.quickdrinks.quickdrinksapp.views.TextViewBold;
import com.quickdrinks.quickdrinksapp.views.TextViewRegular;
import com.quickdrinks.quickdrinksapp.views.TextViewRegularTeko;
import com.quickdrinks.quickdrinksapp.views.TextViewSemibold;

/**
 * Abstract because ViewDataBinding leaves the binding cycle (dirty flags, executeBindings) to a
 * subclass; this level only exposes the views and the factory methods.
 */
public abstract class OrderdetaildialoglayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextViewBold adminfee;

  /**
   * One of four RecyclerViews here (orders, drivers, return, broken); this class sets no adapter
   * or layout manager on any of them, so a list shows nothing until the caller attaches both.
   */
  @NonNull
  public final RecyclerView brokenRecyclerview;

  @NonNull
  public final TextViewBold brokenRefundAmount;

  @NonNull
  public final CardView brokenView;

  @NonNull
  public final LinearLayout cancelbydriver;

  @NonNull
  public final LinearLayout cancelorder;

  @NonNull
  public final TextViewRegular custaddress;

  @NonNull
  public final TextViewRegularTeko custname;

  @NonNull
  public final TextViewRegular deliveredBy;

  @NonNull
  public final TextViewRegular driver;

  @NonNull
  public final TextViewRegular driverreason;

  @NonNull
  public final TextViewRegular driverreasontext;

  @NonNull
  public final RecyclerView driversRecyclerview;

  @NonNull
  public final ImageView imgCross;

  @NonNull
  public final TextViewSemibold labeldate;

  @NonNull
  public final RelativeLayout layAddress;

  @NonNull
  public final RelativeLayout layBroken;

  @NonNull
  public final LinearLayout layBrokenDetail;

  @NonNull
  public final LinearLayout layCross;

  @NonNull
  public final LinearLayout layDeliveredBy;

  @NonNull
  public final LinearLayout layRefundAmount;

  @NonNull
  public final LinearLayout layRestocking;

  @NonNull
  public final RelativeLayout layReturn;

  @NonNull
  public final LinearLayout layReturnCancelBy;

  @NonNull
  public final LinearLayout layReturnDetail;

  @NonNull
  public final LinearLayout layReturnDriver;

  @NonNull
  public final LinearLayout layReturnFee;

  @NonNull
  public final LinearLayout layReturnReason;

  @NonNull
  public final LinearLayout mainlayout;

  @NonNull
  public final TextViewRegular mobileno;

  @NonNull
  public final TextViewRegular ordercanbydriver;

  @NonNull
  public final TextViewRegular orderdate;

  @NonNull
  public final TextViewRegular orderno;

  @NonNull
  public final RecyclerView ordersRecyclerview;

  @NonNull
  public final LinearLayout paymentdetails;

  @NonNull
  public final ImageView reasonimg;

  @NonNull
  public final TextViewRegular reasontext;

  @NonNull
  public final LinearLayout reflayout;

  @NonNull
  public final TextViewBold refundAmount;

  @NonNull
  public final TextViewRegular repordercomment;

  @NonNull
  public final TextViewSemibold reporref;

  @NonNull
  public final TextViewRegular restockingFee;

  @NonNull
  public final TextViewRegular returnBy;

  @NonNull
  public final TextViewRegular returnCancelBy;

  @NonNull
  public final TextViewBold returnDriver;

  @NonNull
  public final TextViewRegular returnFee;

  @NonNull
  public final TextViewRegular returnReasontext;

  @NonNull
  public final RecyclerView returnRecyclerview;

  @NonNull
  public final CardView returnView;

  @NonNull
  public final TextViewRegular returnreason;

  @NonNull
  public final TextViewRegular shippingcharges;

  @NonNull
  public final TextViewRegularTeko status;

  @NonNull
  public final TextViewRegular subtotal;

  @NonNull
  public final TextViewBold totaladminfee;

  @NonNull
  public final TextViewBold totalprice;

  @NonNull
  public final TextViewRegular trnsdate;

  @NonNull
  public final TextViewRegular trnsid;

  @NonNull
  public final TextViewRegular trnsstatus;

  @NonNull
  public final TextViewSemibold tvDriver;

  @NonNull
  public final TextViewBold tvReturnDriver;

  /**
   * The fields from here to the end are typed as plain View, so only View methods such as
   * setVisibility are available on them without a cast.
   */
  @NonNull
  public final View vReturn;

  @NonNull
  public final View viewCancelBy;

  @NonNull
  public final View viewRefundAmount;

  @NonNull
  public final View viewRestocking;

  @NonNull
  public final View viewReturnReason;

  /**
   * Parameters are positional and many share a type: 22 of them are TextViewRegular. The
   * subclass's argument order is the only thing that ties each view to its field, so reordering
   * either list still compiles but binds the wrong view.
   */
  protected OrderdetaildialoglayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextViewBold adminfee, RecyclerView brokenRecyclerview, TextViewBold brokenRefundAmount,
      CardView brokenView, LinearLayout cancelbydriver, LinearLayout cancelorder,
      TextViewRegular custaddress, TextViewRegularTeko custname, TextViewRegular deliveredBy,
      TextViewRegular driver, TextViewRegular driverreason, TextViewRegular driverreasontext,
      RecyclerView driversRecyclerview, ImageView imgCross, TextViewSemibold labeldate,
      RelativeLayout layAddress, RelativeLayout layBroken, LinearLayout layBrokenDetail,
      LinearLayout layCross, LinearLayout layDeliveredBy, LinearLayout layRefundAmount,
      LinearLayout layRestocking, RelativeLayout layReturn, LinearLayout layReturnCancelBy,
      LinearLayout layReturnDetail, LinearLayout layReturnDriver, LinearLayout layReturnFee,
      LinearLayout layReturnReason, LinearLayout mainlayout, TextViewRegular mobileno,
      TextViewRegular ordercanbydriver, TextViewRegular orderdate, TextViewRegular orderno,
      RecyclerView ordersRecyclerview, LinearLayout paymentdetails, ImageView reasonimg,
      TextViewRegular reasontext, LinearLayout reflayout, TextViewBold refundAmount,
      TextViewRegular repordercomment, TextViewSemibold reporref, TextViewRegular restockingFee,
      TextViewRegular returnBy, TextViewRegular returnCancelBy, TextViewBold returnDriver,
      TextViewRegular returnFee, TextViewRegular returnReasontext, RecyclerView returnRecyclerview,
      CardView returnView, TextViewRegular returnreason, TextViewRegular shippingcharges,
      TextViewRegularTeko status, TextViewRegular subtotal, TextViewBold totaladminfee,
      TextViewBold totalprice, TextViewRegular trnsdate, TextViewRegular trnsid,
      TextViewRegular trnsstatus, TextViewSemibold tvDriver, TextViewBold tvReturnDriver, View vReturn,
      View viewCancelBy, View viewRefundAmount, View viewRestocking, View viewReturnReason) {
    // _localFieldCount is the number of observable fields the parent tracks; the subclass passes 0
    // because this layout observes none.
    super(_bindingComponent, _root, _localFieldCount);
    // Plain assignment with no null check, so whatever the subclass passes, including null, is
    // what the field holds.
    this.adminfee = adminfee;
    this.brokenRecyclerview = brokenRecyclerview;
    this.brokenRefundAmount = brokenRefundAmount;
    this.brokenView = brokenView;
    this.cancelbydriver = cancelbydriver;
    this.cancelorder = cancelorder;
    this.custaddress = custaddress;
    this.custname = custname;
    this.deliveredBy = deliveredBy;
    this.driver = driver;
    this.driverreason = driverreason;
    this.driverreasontext = driverreasontext;
    this.driversRecyclerview = driversRecyclerview;
    this.imgCross = imgCross;
    this.labeldate = labeldate;
    this.layAddress = layAddress;
    this.layBroken = layBroken;
    this.layBrokenDetail = layBrokenDetail;
    this.layCross = layCross;
    this.layDeliveredBy = layDeliveredBy;
    this.layRefundAmount = layRefundAmount;
    this.layRestocking = layRestocking;
    this.layReturn = layReturn;
    this.layReturnCancelBy = layReturnCancelBy;
    this.layReturnDetail = layReturnDetail;
    this.layReturnDriver = layReturnDriver;
    this.layReturnFee = layReturnFee;
    this.layReturnReason = layReturnReason;
    this.mainlayout = mainlayout;
    this.mobileno = mobileno;
    this.ordercanbydriver = ordercanbydriver;
    this.orderdate = orderdate;
    this.orderno = orderno;
    this.ordersRecyclerview = ordersRecyclerview;
    this.paymentdetails = paymentdetails;
    this.reasonimg = reasonimg;
    this.reasontext = reasontext;
    this.reflayout = reflayout;
    this.refundAmount = refundAmount;
    this.repordercomment = repordercomment;
    this.reporref = reporref;
    this.restockingFee = restockingFee;
    this.returnBy = returnBy;
    this.returnCancelBy = returnCancelBy;
    this.returnDriver = returnDriver;
    this.returnFee = returnFee;
    this.returnReasontext = returnReasontext;
    this.returnRecyclerview = returnRecyclerview;
    this.returnView = returnView;
    this.returnreason = returnreason;
    this.shippingcharges = shippingcharges;
    this.status = status;
    this.subtotal = subtotal;
    this.totaladminfee = totaladminfee;
    this.totalprice = totalprice;
    this.trnsdate = trnsdate;
    this.trnsid = trnsid;
    this.trnsstatus = trnsstatus;
    this.tvDriver = tvDriver;
    this.tvReturnDriver = tvReturnDriver;
    this.vReturn = vReturn;
    this.viewCancelBy = viewCancelBy;
    this.viewRefundAmount = viewRefundAmount;
    this.viewRestocking = viewRestocking;
    this.viewReturnReason = viewReturnReason;
  }

  /**
   * With attachToRoot true, the new tree is added to root. With false, root only supplies layout
   * params. With a null root, both are skipped.
   */
  @NonNull
  public static OrderdetaildialoglayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component, so callers never handle one; this path ends at
    // inflateInternal in the deprecated overload below.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OrderdetaildialoglayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed, so every inflate overload produces a binding for the same layout
    // whatever arguments are passed.
    return ViewDataBinding.<OrderdetaildialoglayoutBinding>inflateInternal(inflater, R.layout.orderdetaildialoglayout, root, attachToRoot, component);
  }

  @NonNull
  public static OrderdetaildialoglayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same forwarding for the parent-less case; it ends at the overload below, which passes a null
    // root and false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OrderdetaildialoglayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false returns an unattached tree. Because LayoutInflater has
    // no parent to build layout params from, the root element's layout_ attributes are not applied
    // until the view is added to a parent.
    return ViewDataBinding.<OrderdetaildialoglayoutBinding>inflateInternal(inflater, R.layout.orderdetaildialoglayout, null, false, component);
  }

  /**
   * Used when the tree already exists, for example when another inflater built it; the view passed
   * is expected to be the root of orderdetaildialoglayout.
   */
  public static OrderdetaildialoglayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OrderdetaildialoglayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind is typed as a plain ViewDataBinding, hence the cast to this class; the layout
    // id again pins which layout is expected.
    return (OrderdetaildialoglayoutBinding)bind(component, view, R.layout.orderdetaildialoglayout);
  }
}
