/*
 * Exposes a DrawerLayout and two nested bindings, SidemenuBinding and ToolbarBinding, for layouts
 * included inside it. The nested fields are binding objects with their own views, not views
 * themselves. A subclass supplies all three through the protected constructor.
 */
package com.example.quickdrinkvendor.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

public abstract class ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final DrawerLayout layDrawer;

  @NonNull
  public final SidemenuBinding sidemenu;

  @NonNull
  public final ToolbarBinding toolbar;

  protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DrawerLayout layDrawer,
      SidemenuBinding sidemenu,
      ToolbarBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layDrawer = layDrawer;
    this.sidemenu = sidemenu;
    this.toolbar = toolbar;
  }
}
