/*
 * Fragment view for an ADSL inquiry screen in an MVP setup: it creates a
 * PurchaseADSLPresenterImpl, forwards user actions to it and lets the presenter drive what is
 * shown. Provider loading moves through three mutually exclusive panels (loading, error and
 * wheel), and the wheel reports the chosen provider when scrolling stops. Once client info
 * arrives, the provider and payment-id inputs are locked until resetForm unlocks them.
 * submitInquiry passes sourceType, which defaults to USER and is replaced by the host's value when
 * the host is a PurchaseInternetActivity.
 */
package com.cyvirel.app.mvp.adsl;

import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyvirel.app.activities.internet.PurchaseInternetActivity;
import com.cyvirel.app.dialogs.common.AnnounceDialog;
import com.cyvirel.app.views.widgets.edittext.ApLabelAutoComplete;
import com.cyvirel.app.views.widgets.edittext.ApLabelPriceEditText;
import com.dorlerio.aspardproject.app.R;

import common.app.core.feature.adsl.PurchaseADSLPresenter;
import common.app.core.feature.adsl.PurchaseADSLPresenterImpl;
import common.app.core.feature.adsl.PurchaseADSLView;
import common.app.core.fragment.BaseFragment;
import common.app.core.util.input.CardListHelper;
import lib.app.core.widget.animation.AnimationEndListener;
import com.dorlerio.aspardproject.adapter.CharityAdapter;
import com.dorlerio.aspardproject.util.FormatUtils;

import ir.welvotra.android.core.message.domain.model.SourceType;

import kankan.wheel.widget.OnWheelScrollListener;
import kankan.wheel.widget.WheelView;

import androidx.fragment.app.FragmentActivity;

public class PurchaseADSLFragment extends BaseFragment<PurchaseADSLPresenter> implements PurchaseADSLView {


    /**
     * Assigned by PurchaseADSLFragment_ViewBinding from the fragment layout; these fields are null
     * again after unbind.
     */
    @BindView(R.id.wheel_provider)
    public WheelView providerWheel;
    @BindView(R.id.edt_payment_id)
    public ApLabelAutoComplete edtPaymentId;
    @BindView(R.id.edt_charge_amount)
    public ApLabelPriceEditText edtChargeAmount;
    @BindView(R.id.txt_client_desc)
    public TextView txtClientDesc;

    @BindView(R.id.lyt_provider_loading)
    public View lytLodingProviders;
    @BindView(R.id.lyt_loading_error)
    public View lytLodingError;

    @BindView(R.id.lyt_wheelpael)
    public View lytWheelpael;

    public SourceType sourceType = SourceType.USER;
    /**
     * Starts as the adsl_inquiry string in initViews and is overwritten with the latest payment id
     * in onPaymentIdChanged.
     */
    public String title;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_purchase_adsl;
    }

    @Override
    public void initViews(View view, Bundle savedInstanceState) {
        // The presenter is told first, before the wheel listener and the input helpers are
        // attached.
        getPresenter().onViewInitialized();
        providerWheel.addScrollingListener(new ProviderWheelListener());
        CardListHelper.bindInputs(
                edtPaymentId.getInnerInput(),
                edtChargeAmount,
                null
        );
        title = getString(R.string.adsl_inquiry);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getActivity() instanceof PurchaseInternetActivity) {
            sourceType = ((PurchaseInternetActivity) getActivity()).sourceType;
        }
    }

    @Override
    public PurchaseADSLPresenter createPresenter() {
        return new PurchaseADSLPresenterImpl();
    }

    @Override
    public void showProviders(String[] items) {
        lytWheelpael.setVisibility(View.VISIBLE);

        lytLodingProviders.setVisibility(View.INVISIBLE);
        lytLodingError.setVisibility(View.INVISIBLE);
        CharityAdapter adp = new CharityAdapter(getContext(), items, null);
        providerWheel.setViewAdapter(adp);
    }

    @Override
    public void showClientInfo(String nationalId, String wheelTitle) {
        // The first argument is placed in the charge-amount field, which is then made read-only.
        edtChargeAmount.setText(nationalId);
        edtChargeAmount.setEnabled(false);
        txtClientDesc.setText(wheelTitle);

        AlphaAnimation mAnimation = new AlphaAnimation(0, 1);
        // Only views that are hidden are faded in, so a repeated call does not replay the
        // animation on views already showing.
        if (edtChargeAmount.getVisibility() != View.VISIBLE) {
            edtChargeAmount.setVisibility(View.VISIBLE);
            edtChargeAmount.startAnimation(mAnimation);
        }
        if (txtClientDesc.getVisibility() != View.VISIBLE) {
            txtClientDesc.setVisibility(View.VISIBLE);
            txtClientDesc.startAnimation(mAnimation);
        }

        // Both inputs stay disabled until resetForm re-enables them.
        providerWheel.setEnabled(false);
        edtPaymentId.setEnabled(false);
    }

    @Override
    public void resetForm() {
        providerWheel.setEnabled(true);
        edtPaymentId.setEnabled(true);
        String chargeAmount = "";
        edtChargeAmount.setText(chargeAmount);
        txtClientDesc.setText("");

        // Fades both views out over 200 ms. Fill-after keeps them transparent until the end
        // callback sets them GONE, so they do not flash back to full opacity first.
        AlphaAnimation mAnimation = new AlphaAnimation(1, 0);
        mAnimation.setDuration(200);
        mAnimation.setFillAfter(true);
        mAnimation.setAnimationListener(new AnimationEndListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                edtChargeAmount.setVisibility(View.GONE);
                txtClientDesc.setVisibility(View.GONE);
            }
        });
        edtChargeAmount.startAnimation(mAnimation);
        txtClientDesc.startAnimation(mAnimation);
    }

    @Override
    public void setFormVisible(boolean visible) {
        // Showing fades in only the payment-id field, and only when it is hidden; hiding fades out
        // both the payment-id and charge-amount fields and then sets them GONE.
        if (visible) {
            if (edtPaymentId.getVisibility() != View.VISIBLE) {
                edtPaymentId.setVisibility(View.VISIBLE);

                AlphaAnimation mAnimation = new AlphaAnimation(0, 1);
                mAnimation.setDuration(200);
                mAnimation.setFillBefore(true);
                edtPaymentId.startAnimation(mAnimation);
            }

        } else {
            AlphaAnimation mAnimation = new AlphaAnimation(1, 0);
            mAnimation.setDuration(200);
            mAnimation.setFillAfter(true);
            mAnimation.setAnimationListener(new AnimationEndListener() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    edtPaymentId.setVisibility(View.GONE);
                    edtChargeAmount.setVisibility(View.GONE);
                }
            });
            edtPaymentId.startAnimation(mAnimation);
            edtChargeAmount.startAnimation(mAnimation);
        }
    }

    @Override
    public void showDialog(AnnounceDialog dialog) {
        // Skips the dialog when the fragment is detached or has no activity, since there is then
        // no fragment manager to show it with.
        if (!isAdded()) {
            return;
        }
        FragmentActivity activity = getActivity();
        if (activity != null) {
            dialog.show(activity.getSupportFragmentManager(), "");
        }
    }

    @Override
    public int getSelectedProviderIndex() {
        return providerWheel.getCurrentItem();
    }

    @Override
    public String getPaymentId() {
        return edtPaymentId.getText().toString();
    }

    /**
     * Wheel callbacks. Only onScrollingFinished acts: it reports the current item to the presenter. onScrollingStarted is left
     * empty.
     */
    public class ProviderWheelListener implements OnWheelScrollListener {

        @Override
        public void onScrollingStarted(WheelView wheel) {

        }

        @Override
        public void onScrollingFinished(WheelView wheel) {
            getPresenter().onProviderSelected(wheel.getCurrentItem());
        }
    }

    @Override
    public void onPaymentIdChanged(String paymentId) {
        this.title = paymentId;
        // Without a request helper the payment id is still stored in title, but no request is
        // made.
        if (getRequestHelper() != null) {
            getRequestHelper().request(this, 600, paymentId);
        }
    }

    @Override
    public void showPaymentIdError(String error) {
        // Focus is requested before the error is set, so the error appears on the focused input.
        edtPaymentId.getInnerInput().requestFocus();
        edtPaymentId.getInnerInput().setError(error);
    }

    @Override
    public void showProvidersLoading() {
        lytLodingProviders.setVisibility(View.VISIBLE);
        lytLodingError.setVisibility(View.INVISIBLE);
        lytWheelpael.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showLoadingError() {
        lytLodingProviders.setVisibility(View.INVISIBLE);
        lytLodingError.setVisibility(View.VISIBLE);
        lytWheelpael.setVisibility(View.INVISIBLE);
    }

    /**
     * Bound to the retry button by the ViewBinding class; it restarts provider loading.
     */
    @OnClick(R.id.bt_retry)
    public void onRetryClick() {
        getPresenter().loadProviders();
    }

    /**
     * Makes the same call as the retry button, for callers outside the view.
     */
    public void reloadProviders() {
        getPresenter().loadProviders();
    }

    public void submitInquiry(){
        // Old errors on both inputs are cleared and the keyboard is hidden before the presenter
        // handles the submit.
        edtPaymentId.getInnerInput().setError(null);
        edtChargeAmount.getInnerInput().setError(null);
        FormatUtils.hideKeyboard(getActivity(), edtPaymentId);
        getPresenter().submitInquiry(sourceType);
    }
}
