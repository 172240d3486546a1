/*
 * Binds PlateBindingActivity's plate list and description text to its fields, and makes the
 * add-plate button call onAddClicked through a debounced listener. unbind clears the fields,
 * removes the listener and throws if it is called again.
 */
package com.cyvirel.app.mvp.car;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorlerio.aspardproject.app.R;

public class PlateBindingActivity_ViewBinding implements Unbinder {
  public PlateBindingActivity target;

  public View addPlateButtonView;

  public PlateBindingActivity_ViewBinding(final PlateBindingActivity target, View source) {
    this.target = target;

    View view;
    // rvPlate must be a RecyclerView and tvDescription a TextView; otherwise binding fails at once
    // with an IllegalStateException.
    target.rvPlate = Utils.findRequiredViewAsType(source, R.id.rv_plate, "field 'rvPlate'", RecyclerView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_add_plate, "method 'onAddClicked'");
    addPlateButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAddClicked();
      }
    });
  }

  @Override
  public void unbind() {
    PlateBindingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvPlate = null;
    target.tvDescription = null;

    // Detaching the listener releases the activity captured by it.
    addPlateButtonView.setOnClickListener(null);
    addPlateButtonView = null;
  }
}
