/*
 * Abstract binding that exposes the product form's views: two text inputs, five spinners, a bold
 * title, the newrequest and submit text views, a list and an empty-state text. Each field is final
 * and set once in the constructor. The constructor's parameters follow alphabetical field order,
 * not the layout's slot order.
 */
package com.example.quickdrinkvendor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import android.widget.Spinner;
import androidx.recyclerview.widget.RecyclerView;
import com.quickdrinks.quickdrinksapp.views.EditTextRegular;
import com.quickdrinks.quickdrinksapp.views.TextViewBold;
import com.quickdrinks.quickdrinksapp.views.TextViewMedium;
import com.quickdrinks.quickdrinksapp.views.TextViewRegular;

public abstract class FragmentAddProductBinding extends ViewDataBinding {
  @NonNull
  public final Spinner category;

  @NonNull
  public final EditTextRegular description;

  @NonNull
  public final Spinner flavour;

  @NonNull
  public final TextViewBold formtitle;

  @NonNull
  public final EditTextRegular name;

  @NonNull
  public final TextViewMedium newrequest;

  @NonNull
  public final Spinner packaging;

  /**
   * This list sits alongside txtNodatafound; any switching between the two is done outside this
   * class.
   */
  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final Spinner size;

  @NonNull
  public final Spinner subcategory;

  @NonNull
  public final TextViewMedium submit;

  @NonNull
  public final TextViewRegular txtNodatafound;

  /**
   * Stores twelve view arguments unchanged. The subclass must pass them in exactly this order,
   * because several share a type, such as the five Spinner parameters, so a swap would compile and
   * bind the wrong view.
   */
  protected FragmentAddProductBinding(Object _bindingComponent, View _root, int _localFieldCount, Spinner category, EditTextRegular description, Spinner flavour, TextViewBold formtitle, EditTextRegular name, TextViewMedium newrequest, Spinner packaging, RecyclerView recyclerview, Spinner size, Spinner subcategory, TextViewMedium submit, TextViewRegular txtNodatafound) {
    super(_bindingComponent, _root, _localFieldCount);
    this.category = category;
    this.description = description;
    this.flavour = flavour;
    this.formtitle = formtitle;
    this.name = name;
    this.newrequest = newrequest;
    this.packaging = packaging;
    this.recyclerview = recyclerview;
    this.size = size;
    this.subcategory = subcategory;
    this.submit = submit;
    this.txtNodatafound = txtNodatafound;
  }
}
