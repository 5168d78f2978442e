/*
 * Holds the ten views of the toolbar layout as final, non-null fields, so code holding the binding
 * reaches them without lookups. The views are the drawer toggle, the back view, the title, the
 * store row with its address and switch, the notification icon with its count, and the profile row
 * with its image. ToolbarBindingImpl finds each view and passes it in the parameter order below,
 * which differs from its slot order.
 */
package com.example.quickdrinkvendor.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;
import com.quickdrinks.quickdrinksapp.views.TextViewRegular;

public abstract class ToolbarBinding extends ViewDataBinding {
  @NonNull
  public final TextViewRegular back;

  @NonNull
  public final TextViewRegular drawerToggle;

  @NonNull
  public final ImageView ivProfile;

  @NonNull
  public final TextViewRegular noticount;

  @NonNull
  public final FrameLayout notiIcon;

  @NonNull
  public final SwitchCompat storechkbox;

  @NonNull
  public final LinearLayout storeview;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextViewRegular tvStoreAddress;

  @NonNull
  public final LinearLayout viewprofile;

  /**
   * title is a plain TextView while the other text views are TextViewRegular, so callers get only
   * TextView methods on it.
   */
  protected ToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextViewRegular back,
      TextViewRegular drawerToggle,
      ImageView ivProfile,
      TextViewRegular noticount,
      FrameLayout notiIcon,
      SwitchCompat storechkbox,
      LinearLayout storeview,
      TextView title,
      TextViewRegular tvStoreAddress,
      LinearLayout viewprofile) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.drawerToggle = drawerToggle;
    this.ivProfile = ivProfile;
    this.noticount = noticount;
    this.notiIcon = notiIcon;
    this.storechkbox = storechkbox;
    this.storeview = storeview;
    this.title = title;
    this.tvStoreAddress = tvStoreAddress;
    this.viewprofile = viewprofile;
  }
}
