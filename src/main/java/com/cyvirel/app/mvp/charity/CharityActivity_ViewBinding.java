/*
 * Binds the donation amount field, the charity wheel and the next step button of CharityActivity,
 * and sends debounced clicks to onNextStepClicked. unbind can be called only once. After it, both
 * activity fields are null and the button no longer holds a listener that refers to the activity.
 */
package com.cyvirel.app.mvp.charity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvirel.app.views.widgets.edittext.ApLabelPriceEditText;
import com.dorlerio.aspardproject.app.R;

import kankan.wheel.widget.WheelView;

public class CharityActivity_ViewBinding implements Unbinder {
  public CharityActivity target;

  public View viewNextStep;

  public CharityActivity_ViewBinding(final CharityActivity target, View source) {
    this.target = target;

    View view;
    target.mEdtAmount = Utils.findRequiredViewAsType(source, R.id.edt_donate_amount, "field 'mEdtAmount'", ApLabelPriceEditText.class);
    target.mCharityWheel = Utils.findRequiredViewAsType(source, R.id.charity_wheel, "field 'mCharityWheel'", WheelView.class);
    view = Utils.findRequiredView(source, R.id.btn_next_step, "method 'onNextStepClicked'");
    viewNextStep = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNextStepClicked();
      }
    });
  }

  @Override
  public void unbind() {
    CharityActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the fields so that a repeated unbind fails the null check instead of clearing
    // twice.
    this.target = null;

    target.mEdtAmount = null;
    target.mCharityWheel = null;

    viewNextStep.setOnClickListener(null);
    viewNextStep = null;
  }
}
