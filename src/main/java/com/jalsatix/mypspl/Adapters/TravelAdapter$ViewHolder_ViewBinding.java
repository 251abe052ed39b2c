/*
 * Wires a TravelAdapter.ViewHolder to its row: nine TextView fields and the row_view layout are
 * looked up by id, and a click on row_view is passed to the holder's onClick. unbind undoes this
 * by nulling every field and removing the click listener. It may run only once per binding.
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

public class TravelAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TravelAdapter.ViewHolder target;

  /**
   * Keeps the clicked view so unbind can detach its listener after target.row_view has been set to
   * null.
   */
  private View view7f080148;

  @UiThread
  public TravelAdapter$ViewHolder_ViewBinding(final TravelAdapter.ViewHolder target, View source) {
    this.target = target;

    View view;
    target.start_address_trip = Utils.findRequiredViewAsType(source, R.id.start_address_trip, "field 'start_address_trip'", TextView.class);
    target.end_address_trip = Utils.findRequiredViewAsType(source, R.id.end_address_trip, "field 'end_address_trip'", TextView.class);
    target.start_time_trip = Utils.findRequiredViewAsType(source, R.id.start_time_trip, "field 'start_time_trip'", TextView.class);
    target.start_date_trip = Utils.findRequiredViewAsType(source, R.id.start_date_trip, "field 'start_date_trip'", TextView.class);
    target.end_time_trip = Utils.findRequiredViewAsType(source, R.id.end_time_trip, "field 'end_time_trip'", TextView.class);
    target.end_date_trip = Utils.findRequiredViewAsType(source, R.id.end_date_trip, "field 'end_date_trip'", TextView.class);
    target.trip_drafted = Utils.findRequiredViewAsType(source, R.id.trip_drafted, "field 'trip_drafted'", TextView.class);
    target.trip_claim_attach = Utils.findRequiredViewAsType(source, R.id.trip_claim_attach, "field 'trip_claim_attach'", TextView.class);
    target.trip_distance = Utils.findRequiredViewAsType(source, R.id.trip_distance, "field 'trip_distance'", TextView.class);
    // Fetched as a plain View first, so the same reference serves both the cast to LinearLayout
    // and the click listener.
    view = Utils.findRequiredView(source, R.id.row_view, "field 'row_view' and method 'onClick'");
    target.row_view = Utils.castView(view, R.id.row_view, "field 'row_view'", LinearLayout.class);
    view7f080148 = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has finished handling
    // the first one, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TravelAdapter.ViewHolder target = this.target;
    // After the first unbind, target is null, so calling unbind again throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.start_address_trip = null;
    target.end_address_trip = null;
    target.start_time_trip = null;
    target.start_date_trip = null;
    target.end_time_trip = null;
    target.end_date_trip = null;
    target.trip_drafted = null;
    target.trip_claim_attach = null;
    target.trip_distance = null;
    target.row_view = null;

    // Removing the listener drops its reference to the old holder, so a later click cannot reach
    // the cleared fields.
    view7f080148.setOnClickListener(null);
    view7f080148 = null;
  }
}
