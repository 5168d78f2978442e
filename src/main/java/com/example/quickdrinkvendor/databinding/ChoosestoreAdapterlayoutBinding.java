/*
 * Holds the four id'd views of one row in the choose-store list: a LinearLayout container, a
 * selection ImageView, and name and address texts. The subclass finds them and sets each final
 * field once through the protected constructor.
 */
package com.example.quickdrinkvendor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** Binding of layout/choosestore_adapterlayout. */
public abstract class ChoosestoreAdapterlayoutBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout layStore;

  @NonNull
  public final android.widget.ImageView selstorebtn;

  @NonNull
  public final com.quickdrinks.quickdrinksapp.views.TextViewRegularTeko tvStoreName;

  @NonNull
  public final com.quickdrinks.quickdrinksapp.views.TextViewRegular tvStoreAddress;

  /**
   * Parameter order matches bindings slots 1 to 4 in the subclass.
   */
  protected ChoosestoreAdapterlayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout layStore,
      android.widget.ImageView selstorebtn,
      com.quickdrinks.quickdrinksapp.views.TextViewRegularTeko tvStoreName,
      com.quickdrinks.quickdrinksapp.views.TextViewRegular tvStoreAddress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layStore = layStore;
    this.selstorebtn = selstorebtn;
    this.tvStoreName = tvStoreName;
    this.tvStoreAddress = tvStoreAddress;
  }
}
