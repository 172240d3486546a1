/*
 * Connects each widget of the payment screen's layout to a field on PaymentActivity and wires the
 * pay button to its handler. The constructor looks up every view by resource id in the given
 * source view, checks its type where a class is given and stores it on the target. The one
 * listener it installs calls target.onPayClicked. unbind reverses all of this by nulling every
 * field and detaching that listener, and it works only once per binding because it clears the
 * target reference on its first call.
 */
package com.cyvirel.app.mvp.payment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvirel.app.views.widgets.AutoResizeTextView;
import com.cyvirel.app.views.widgets.TimerButton;
import com.cyvirel.app.views.widgets.checkable.APCircleCheckboxLayout;
import com.cyvirel.app.views.widgets.edittext.ApLabelCardExpire;
import com.dorlerio.aspardproject.app.R;
import com.dorlerio.aspardproject.views.APCardAutoCompleteTextView;

public class PaymentActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled in. unbind sets it to null, which is how a second unbind
     * call is detected.
     */
    public PaymentActivity target;

    /**
     * The pay button as a plain View, kept so unbind can remove the click listener installed on
     * it; target.btPay refers to the same object.
     */
    public View viewSendData;

    /**
     * Every lookup is required: if an id is absent from source, the lookup throws and the quoted
     * field description names the binding that failed, so layout ids and activity fields must
     * change together.
     */
    public PaymentActivity_ViewBinding(final PaymentActivity target, View source) {
        this.target = target;

        target.txtPaymentDetail = Utils.findRequiredViewAsType(source, R.id.txt_payment_detail, "field 'txtPaymentDetail'", TextView.class);
        // Bound as a plain View, so any widget type at this id is accepted; the typed lookups
        // throw if the view is not an instance of the given class.
        target.lytAmount = Utils.findRequiredView(source, R.id.lyt_amount_container, "field 'lytAmount'");
        target.txtAmountDetail = Utils.findRequiredViewAsType(source, R.id.txt_amount_detail, "field 'txtAmountDetail'", TextView.class);
        target.txtAmountExtraMessage = Utils.findRequiredViewAsType(source, R.id.txt_amount_extra_message, "field 'txtAmountExtraMessage'", TextView.class);
        target.lytCardNo = Utils.findRequiredView(source, R.id.lyt_card_no, "field 'lytCardNo'");
        target.edtCardNo = Utils.findRequiredViewAsType(source, R.id.edt_card_no, "field 'edtCardNo'", APCardAutoCompleteTextView.class);
        target.edtPin2 = Utils.findRequiredViewAsType(source, R.id.edt_pin2, "field 'edtPin2'", EditText.class);
        target.lytLogo = Utils.findRequiredViewAsType(source, R.id.lyt_logo, "field 'lytLogo'", LinearLayout.class);
        target.imgBankLogo = Utils.findRequiredViewAsType(source, R.id.img_bank_logo, "field 'imgBankLogo'", ImageView.class);
        target.lytCvv2 = Utils.findRequiredView(source, R.id.lyt_cvv2, "field 'lytCvv2'");
        target.edtCvv2 = Utils.findRequiredViewAsType(source, R.id.edt_cvv2, "field 'edtCvv2'", EditText.class);
        target.edtExpireDate = Utils.findRequiredViewAsType(source, R.id.edt_expire_date, "field 'edtExpireDate'", ApLabelCardExpire.class);
        // The pay button is looked up once and serves both the btPay field and the click binding,
        // which is why its description mentions both.
        View view = Utils.findRequiredView(source, R.id.btn_send_data, "field 'btPay' and method 'onPayClicked'");
        // castView only checks and casts the view already found, throwing if the layout puts a
        // widget other than a Button at btn_send_data.
        target.btPay = Utils.castView(view, R.id.btn_send_data, "field 'btPay'", Button.class);
        viewSendData = view;
        // The debouncing listener drops taps that arrive while an earlier click is still being
        // handled, so a quick double tap does not call onPayClicked twice in a row.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onPayClicked();
            }
        });

        // The id fees_label is bound to the field tvInventoryDesc; the names differ, so search by
        // id when editing the layout.
        target.tvInventoryDesc = Utils.findRequiredViewAsType(source, R.id.fees_label, "field 'tvInventoryDesc'", TextView.class);
        target.llWalletWay = Utils.findRequiredViewAsType(source, R.id.llWalletWay, "field 'llWalletWay'", LinearLayout.class);
        target.llBankCardWay = Utils.findRequiredViewAsType(source, R.id.llBankCardWay, "field 'llBankCardWay'", LinearLayout.class);
        target.llApsanCreditWay = Utils.findRequiredViewAsType(source, R.id.llApsanCreditWay, "field 'llApsanCreditWay'", LinearLayout.class);
        target.vDelimiter1 = Utils.findRequiredView(source, R.id.vDelimiter1, "field 'vDelimiter1'");
        target.vDelimiter2 = Utils.findRequiredView(source, R.id.vDelimiter2, "field 'vDelimiter2'");
        target.llWalletCircle = Utils.findRequiredViewAsType(source, R.id.llWalletCircle, "field 'llWalletCircle'", APCircleCheckboxLayout.class);
        target.llCardCircle = Utils.findRequiredViewAsType(source, R.id.llCardCircle, "field 'llCardCircle'", APCircleCheckboxLayout.class);
        target.llApsanCreditCircle = Utils.findRequiredViewAsType(source, R.id.llApsanCreditCircle, "field 'llApsanCreditCircle'", APCircleCheckboxLayout.class);
        target.llCardBox = Utils.findRequiredViewAsType(source, R.id.llCardBox, "field 'llCardBox'", LinearLayout.class);
        target.llBalanceBox = Utils.findRequiredViewAsType(source, R.id.llBalanceBox, "field 'llBalanceBox'", LinearLayout.class);
        target.tvBalanceTitle = Utils.findRequiredViewAsType(source, R.id.tvBalanceTitle, "field 'tvBalanceTitle'", AutoResizeTextView.class);
        target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tvBalance, "field 'tvBalance'", AutoResizeTextView.class);
        target.llPaymentWayPickerRoot = Utils.findRequiredViewAsType(source, R.id.llPaymentWayPickerRoot, "field 'llPaymentWayPickerRoot'", LinearLayout.class);
        target.ivBalanceLoading = Utils.findRequiredViewAsType(source, R.id.ivBalanceLoading, "field 'ivBalanceLoading'", ImageView.class);
        target.llRetryBalance = Utils.findRequiredViewAsType(source, R.id.llRetryBalance, "field 'llRetryBalance'", LinearLayout.class);
        target.btnRetryBalance = Utils.findRequiredViewAsType(source, R.id.btnRetryBalance, "field 'btnRetryBalance'", Button.class);
        target.tvBalanceError = Utils.findRequiredViewAsType(source, R.id.tvBalanceError, "field 'tvBalanceError'", AutoResizeTextView.class);
        target.svMain = Utils.findRequiredViewAsType(source, R.id.svMain, "field 'svMain'", ScrollView.class);
        target.timerButtonPass = Utils.findRequiredViewAsType(source, R.id.timerButtonPass, "field 'timerButtonPass'", TimerButton.class);
        target.llPin2 = Utils.findRequiredViewAsType(source, R.id.llPin2, "field 'llPin2'", LinearLayout.class);
    }

    /**
     * Releases the view references so the activity no longer holds its widgets after teardown. It
     * copies target into a local before clearing the field so the nulling below can still reach
     * the activity.
     */
    @Override
    public void unbind() {
        PaymentActivity target = this.target;
        // A second call finds target already null and throws instead of succeeding silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtPaymentDetail = null;
        target.lytAmount = null;
        target.txtAmountDetail = null;
        target.txtAmountExtraMessage = null;
        target.lytCardNo = null;
        target.edtCardNo = null;
        target.edtPin2 = null;
        target.lytLogo = null;
        target.imgBankLogo = null;
        target.lytCvv2 = null;
        target.edtCvv2 = null;
        target.edtExpireDate = null;
        target.btPay = null;
        target.tvInventoryDesc = null;
        target.llWalletWay = null;
        target.llBankCardWay = null;
        target.llApsanCreditWay = null;
        target.vDelimiter1 = null;
        target.vDelimiter2 = null;
        target.llWalletCircle = null;
        target.llCardCircle = null;
        target.llApsanCreditCircle = null;
        target.llCardBox = null;
        target.llBalanceBox = null;
        target.tvBalanceTitle = null;
        target.tvBalance = null;
        target.llPaymentWayPickerRoot = null;
        target.ivBalanceLoading = null;
        target.llRetryBalance = null;
        target.btnRetryBalance = null;
        target.tvBalanceError = null;
        target.svMain = null;
        target.timerButtonPass = null;
        target.llPin2 = null;

        // Removing the listener detaches the anonymous class, which captured target, from the
        // button; without this the view would still reach the activity.
        viewSendData.setOnClickListener(null);
        viewSendData = null;
    }
}
