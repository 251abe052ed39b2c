/*
 * Connects the five TextView fields of a MyLocalDataAdapter.ViewHolder to the views of its row,
 * and clears them again in unbind.
 */
package com.jalsatix.mypspl.Adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalsatix.mypspl.R;

public class MyLocalDataAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyLocalDataAdapter.ViewHolder target;

  @UiThread
  public MyLocalDataAdapter$ViewHolder_ViewBinding(MyLocalDataAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view is not a
    // TextView, and names the field in its message.
    target.txt_date = Utils.findRequiredViewAsType(source, R.id.txt_date, "field 'txt_date'", TextView.class);
    target.txt_time = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txt_time'", TextView.class);
    target.txt_lat = Utils.findRequiredViewAsType(source, R.id.txt_lat, "field 'txt_lat'", TextView.class);
    target.txt_lang = Utils.findRequiredViewAsType(source, R.id.txt_lang, "field 'txt_lang'", TextView.class);
    target.txt_sn = Utils.findRequiredViewAsType(source, R.id.txt_sn, "field 'txt_sn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyLocalDataAdapter.ViewHolder target = this.target;
    // After the first unbind, target is null, so a second call throws instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_date = null;
    target.txt_time = null;
    target.txt_lat = null;
    target.txt_lang = null;
    target.txt_sn = null;
  }
}
