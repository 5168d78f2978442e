/*
 * Abstract binding that exposes three text inputs, a bold text view, an empty-state text view and
 * a driver list; the subclass constructor assigns each once, in the order the parameters are
 * declared.
 */
package com.example.quickdrinkvendor.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** Binding of layout/fragment_driverfragment: the views its screen reads. */
public abstract class FragmentDriverfragmentBinding extends ViewDataBinding {
  @NonNull
  public final com.quickdrinks.quickdrinksapp.views.EditTextRegular addname;
  @NonNull
  public final com.quickdrinks.quickdrinksapp.views.EditTextRegular addmobile;
  @NonNull
  public final com.quickdrinks.quickdrinksapp.views.EditTextRegular addemail;
  @NonNull
  public final com.quickdrinks.quickdrinksapp.views.TextViewBold adddriver;
  /**
   * nodata and driversRecyclerview are separate views, and this class does not switch between
   * them.
   */
  @NonNull
  public final com.quickdrinks.quickdrinksapp.views.TextViewRegular nodata;
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView driversRecyclerview;

  /**
   * The three EditTextRegular arguments share a type, so the subclass must pass addname, addmobile
   * and addemail in this order; a swap would compile but fill the wrong fields.
   */
  protected FragmentDriverfragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, com.quickdrinks.quickdrinksapp.views.EditTextRegular addname, com.quickdrinks.quickdrinksapp.views.EditTextRegular addmobile, com.quickdrinks.quickdrinksapp.views.EditTextRegular addemail, com.quickdrinks.quickdrinksapp.views.TextViewBold adddriver, com.quickdrinks.quickdrinksapp.views.TextViewRegular nodata, androidx.recyclerview.widget.RecyclerView driversRecyclerview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addname = addname;
    this.addmobile = addmobile;
    this.addemail = addemail;
    this.adddriver = adddriver;
    this.nodata = nodata;
    this.driversRecyclerview = driversRecyclerview;
  }
}
