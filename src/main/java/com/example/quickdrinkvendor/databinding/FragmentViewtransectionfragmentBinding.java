/*
 * Declares the typed view handles of the transaction fragment layout as public final fields. The
 * protected constructor fills them once from views a subclass has already looked up. Most fields
 * are plain widgets, for example the LinearLayout and TextView pair fromdate and fromdatetext, the
 * EditText searchorder and the Spinner storespinner. One field, inventoryProducts, is a nested
 * binding for an included layout, so callers reach that layout's views through it. The class binds
 * no data of its own and only stores what it is given.
 */
package com.example.quickdrinkvendor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentViewtransectionfragmentBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout allorders;

  @NonNull
  public final android.widget.TextView allorderstext;

  @NonNull
  public final android.widget.TextView cancel;

  @NonNull
  public final android.widget.TextView completed;

  @NonNull
  public final android.widget.LinearLayout deliverorders;

  @NonNull
  public final android.widget.TextView deliverorderstext;

  @NonNull
  public final android.widget.LinearLayout fromdate;

  @NonNull
  public final android.widget.TextView fromdatetext;

  /**
   * An included layout arrives as its own binding object rather than as a View. Its views are
   * reached as fields of inventoryProducts, and its pending work is driven by the subclass.
   */
  @NonNull
  public final TransectionlistlayoutBinding inventoryProducts;

  @NonNull
  public final android.widget.TextView returned;

  @NonNull
  public final android.widget.LinearLayout returnedorders;

  @NonNull
  public final android.widget.TextView returnedorderstext;

  @NonNull
  public final android.widget.EditText searchorder;

  @NonNull
  public final android.widget.Spinner storespinner;

  @NonNull
  public final android.widget.LinearLayout todate;

  @NonNull
  public final android.widget.TextView todatetext;

  @NonNull
  public final android.widget.TextView total;

  @NonNull
  public final android.widget.TextView tvDownload;

  @NonNull
  public final android.widget.TextView tvStorspinner;

  protected FragmentViewtransectionfragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout allorders, android.widget.TextView allorderstext, android.widget.TextView cancel, android.widget.TextView completed, android.widget.LinearLayout deliverorders, android.widget.TextView deliverorderstext, android.widget.LinearLayout fromdate, android.widget.TextView fromdatetext, TransectionlistlayoutBinding inventoryProducts, android.widget.TextView returned, android.widget.LinearLayout returnedorders, android.widget.TextView returnedorderstext, android.widget.EditText searchorder, android.widget.Spinner storespinner, android.widget.LinearLayout todate, android.widget.TextView todatetext, android.widget.TextView total, android.widget.TextView tvDownload, android.widget.TextView tvStorspinner) {
    // _localFieldCount tells ViewDataBinding how many observable fields to watch. The subclass
    // shown passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.allorders = allorders;
    this.allorderstext = allorderstext;
    this.cancel = cancel;
    this.completed = completed;
    this.deliverorders = deliverorders;
    this.deliverorderstext = deliverorderstext;
    this.fromdate = fromdate;
    this.fromdatetext = fromdatetext;
    this.inventoryProducts = inventoryProducts;
    this.returned = returned;
    this.returnedorders = returnedorders;
    this.returnedorderstext = returnedorderstext;
    this.searchorder = searchorder;
    this.storespinner = storespinner;
    this.todate = todate;
    this.todatetext = todatetext;
    this.total = total;
    this.tvDownload = tvDownload;
    this.tvStorspinner = tvStorspinner;
  }
}
