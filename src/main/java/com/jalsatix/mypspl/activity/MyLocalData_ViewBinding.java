/*
 * Binds the activity's empty-state text view and its recycler view from a view tree into the
 * activity's fields, and clears both fields again on unbind. The one-argument constructor uses the
 * window's decor view as that tree.
 */
package com.jalsatix.mypspl.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalsatix.mypspl.R;

public class MyLocalData_ViewBinding implements Unbinder {
  private MyLocalData target;

  @UiThread
  public MyLocalData_ViewBinding(MyLocalData target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyLocalData_ViewBinding(MyLocalData target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the source tree or the view is of another type,
    // so a layout without either view fails at construction.
    target.tv_no_item = Utils.findRequiredViewAsType(source, R.id.tv_no_item, "field 'tv_no_item'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyLocalData target = this.target;
    // The target is set to null on the first unbind, so a second call ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_no_item = null;
    target.recyclerView = null;
  }
}
