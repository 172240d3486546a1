/*
 * Wires a FeedbackActivity to its layout. The constructor looks up the spinner and message field
 * by id and stores them in the activity. It then attaches debounced click handlers to the send
 * button and the FAQ row, which call back into the activity. unbind clears the activity's fields
 * and detaches both handlers; because target is nulled first, a second call throws.
 */
package com.cyvirel.app.mvp.feedback;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvirel.app.views.widgets.edittext.ApLabelSpinner;
import com.dorlerio.aspardproject.app.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
  public FeedbackActivity target;

  /**
   * Kept so unbind can detach the send button's listener, since the activity holds no field for
   * this view.
   */
  public View viewSendMessage;

  public View viewFaq;

  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    this.target = target;

    View view;
    target.spinner = Utils.findRequiredViewAsType(source, R.id.spn_feed_back, "field 'spinner'", ApLabelSpinner.class);
    target.etMessage = Utils.findRequiredViewAsType(source, R.id.et_message, "field 'etMessage'", EditText.class);
    // Each required lookup throws with this description if source has no view with the id, so a
    // layout lacking the view fails here rather than later.
    view = Utils.findRequiredView(source, R.id.btn_send_message, "method 'onSendMessageClicked'");
    viewSendMessage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSendMessageClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.lyt_faq, "method 'onFrequentQuestionsClicked'");
    viewFaq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFrequentQuestionsClicked();
      }
    });
  }

  @Override
  public void unbind() {
    FeedbackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spinner = null;
    target.etMessage = null;

    viewSendMessage.setOnClickListener(null);
    viewSendMessage = null;
    viewFaq.setOnClickListener(null);
    viewFaq = null;
  }
}
