/*
 * Binds the activity's list and empty-state text views by id when constructed, looking them up in
 * the window's decor view unless a source view is given, and clears them again in unbind. A
 * required view that is missing or of the wrong type makes construction fail.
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

public class MyTravelActivity_ViewBinding implements Unbinder {
  private MyTravelActivity target;

  @UiThread
  public MyTravelActivity_ViewBinding(MyTravelActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyTravelActivity_ViewBinding(MyTravelActivity target, View source) {
    this.target = target;

    target.tv_no_item = Utils.findRequiredViewAsType(source, R.id.tv_no_item, "field 'tv_no_item'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyTravelActivity target = this.target;
    // Unbinding a second time throws, since the target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_no_item = null;
    target.recyclerView = null;
  }
}
