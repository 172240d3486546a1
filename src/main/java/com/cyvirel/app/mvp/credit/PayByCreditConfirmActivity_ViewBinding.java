/*
 * Binds the buy button and the details text of PayByCreditConfirmActivity, and sends debounced buy
 * clicks to doPayment. unbind may run only once; it clears both fields and the button's listener.
 */
package com.cyvirel.app.mvp.credit;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvirel.app.views.widgets.AutoResizeTextView;
import com.dorlerio.aspardproject.app.R;

public final class PayByCreditConfirmActivity_ViewBinding implements Unbinder {
  public PayByCreditConfirmActivity target;

  public View viewBuy;

  public PayByCreditConfirmActivity_ViewBinding(final PayByCreditConfirmActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_buy, "field 'btn_buy' and method 'doPayment'");
    target.btn_buy = Utils.castView(view, R.id.btn_buy, "field 'btn_buy'", Button.class);
    viewBuy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Unlike the other bound handlers shown, doPayment receives the clicked view, which here
        // is the buy button itself.
        target.doPayment(v);
      }
    });
    // Looked up after the click binding, so if the txt_detail id is missing the constructor throws
    // with the buy listener already set.
    target.tvDetails = Utils.findRequiredViewAsType(source, R.id.txt_detail, "field 'tvDetails'", AutoResizeTextView.class);
  }

  @Override
  public void unbind() {
    PayByCreditConfirmActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.btn_buy = null;
    target.tvDetails = null;

    viewBuy.setOnClickListener(null);
    viewBuy = null;
  }
}
