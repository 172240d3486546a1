/*
 * Butter Knife binding for AdslActivity. The constructor looks up each required view in the source
 * view and stores it in the activity's matching field. It also hooks the contact icon and the next
 * button to the activity's click handlers through debounced listeners. unbind reverses this by
 * nulling the activity fields and removing both listeners, and it may be called only once.
 */
package com.cyvirel.app.mvp.adsl;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvirel.app.views.widgets.SegmentedGroup;
import com.dorlerio.aspardproject.app.R;
import com.dorlerio.aspardproject.views.APAutoCompleteTextView;

import kankan.wheel.widget.WheelView;

public class AdslActivity_ViewBinding implements Unbinder {
  public AdslActivity target;

  /**
   * Kept so unbind can detach the click listener after the activity's field has been cleared.
   */
  public View contactView;

  public View nextButtonView;

  public AdslActivity_ViewBinding(final AdslActivity target, View source) {
    this.target = target;

    View view;
    // Butter Knife's required lookups throw an exception naming the quoted field if the id is
    // missing or the view has a different type.
    target.sgmType = Utils.findRequiredViewAsType(source, R.id.segment_group, "field 'sgmType'", SegmentedGroup.class);
    target.etAdslId = Utils.findRequiredViewAsType(source, R.id.edt_phone_no, "field 'etAdslId'", APAutoCompleteTextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.txt_info, "field 'tvInfo'", TextView.class);
    // The contact icon is fetched once as a plain View, so the same object is cast into the field,
    // kept for unbind and given the listener.
    view = Utils.findRequiredView(source, R.id.iv_contact, "field 'ivContact' and method 'onContactClicked'");
    target.ivContact = Utils.castView(view, R.id.iv_contact, "field 'ivContact'", ImageView.class);
    contactView = view;
    // Butter Knife's debouncing listener ignores repeat clicks that arrive in quick succession, so
    // onContactClicked does not fire twice for one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContactClicked();
      }
    });
    target.wheelPackage = Utils.findRequiredViewAsType(source, R.id.wheel_packages, "field 'wheelPackage'", WheelView.class);
    view = Utils.findRequiredView(source, R.id.next_step_data_button, "field 'nextBtn' and method 'onNextButtonClicked'");
    target.nextBtn = Utils.castView(view, R.id.next_step_data_button, "field 'nextBtn'", Button.class);
    nextButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextButtonClicked();
      }
    });
  }

  @Override
  public void unbind() {
    AdslActivity target = this.target;
    // A second unbind finds target already null and throws instead of touching cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sgmType = null;
    target.etAdslId = null;
    target.tvInfo = null;
    target.ivContact = null;
    target.wheelPackage = null;
    target.nextBtn = null;

    // Uses the saved view references, since the activity fields were just set to null.
    contactView.setOnClickListener(null);
    contactView = null;
    nextButtonView.setOnClickListener(null);
    nextButtonView = null;
  }
}
