/*
 * Holds eleven views of a sales layout as public final fields: eight TextViews, two LinearLayouts
 * and a Spinner. Each is set once from the subclass constructor's arguments, and nothing else
 * happens here.
 */
package com.example.quickdrinkvendor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentSalesBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView cancelled;

  @NonNull
  public final android.widget.TextView completed;

  @NonNull
  public final android.widget.LinearLayout fromdate;

  @NonNull
  public final android.widget.TextView fromdatetext;

  @NonNull
  public final android.widget.TextView returned;

  @NonNull
  public final android.widget.Spinner storespinner;

  @NonNull
  public final android.widget.LinearLayout todate;

  @NonNull
  public final android.widget.TextView todatetext;

  @NonNull
  public final android.widget.TextView totalOrders;

  @NonNull
  public final android.widget.TextView totalSales;

  @NonNull
  public final android.widget.TextView tvTransactions;

  /**
   * Views bind by position, so each argument must have the type and place listed here. Giving a
   * Spinner where a TextView is expected fails the subclass's cast before this runs.
   */
  protected FragmentSalesBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView cancelled, android.widget.TextView completed, android.widget.LinearLayout fromdate, android.widget.TextView fromdatetext, android.widget.TextView returned, android.widget.Spinner storespinner, android.widget.LinearLayout todate, android.widget.TextView todatetext, android.widget.TextView totalOrders, android.widget.TextView totalSales, android.widget.TextView tvTransactions) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelled = cancelled;
    this.completed = completed;
    this.fromdate = fromdate;
    this.fromdatetext = fromdatetext;
    this.returned = returned;
    this.storespinner = storespinner;
    this.todate = todate;
    this.todatetext = todatetext;
    this.totalOrders = totalOrders;
    this.totalSales = totalSales;
    this.tvTransactions = tvTransactions;
  }
}
