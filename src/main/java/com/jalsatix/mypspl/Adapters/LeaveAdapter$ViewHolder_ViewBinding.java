/*
 * Binds a LeaveAdapter.ViewHolder to its row through ButterKnife. The constructor finds text_type
 * and row_view in the source view and assigns them to the holder. It also sets a listener that
 * passes row_view clicks to the holder's onClick. unbind clears the fields and removes that
 * listener, and may run only once.
 */
package com.jalsatix.mypspl.Adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalsatix.mypspl.R;

public class LeaveAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LeaveAdapter.ViewHolder target;

  /**
   * Keeps row_view so that unbind can detach the listener that the constructor attached.
   */
  private View view2131231048;

  @UiThread
  public LeaveAdapter$ViewHolder_ViewBinding(final LeaveAdapter.ViewHolder target, View source) {
    this.target = target;

    View view;
    target.text_type = Utils.findRequiredViewAsType(source, R.id.text_type, "field 'text_type'", TextView.class);
    view = Utils.findRequiredView(source, R.id.row_view, "field 'row_view' and method 'onClick'");
    target.row_view = Utils.castView(view, R.id.row_view, "field 'row_view'", LinearLayout.class);
    view2131231048 = view;
    // Each click accepted by the debouncing listener reaches doClick, which calls the holder's
    // onClick with the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LeaveAdapter.ViewHolder target = this.target;
    // Calling unbind again throws, because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text_type = null;
    target.row_view = null;

    view2131231048.setOnClickListener(null);
    view2131231048 = null;
  }
}
