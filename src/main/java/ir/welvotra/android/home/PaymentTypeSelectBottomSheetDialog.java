/*
 * A bottom sheet that lets the user pay by card or by wallet and reports the choice to its host.
 * onAttach requires the host context to implement PaymentTypeListener and throws otherwise. The
 * wallet button stays visible only when the "enable_wallet" argument is true. Each button reports
 * its PaymentType and then dismisses the sheet.
 */
package ir.welvotra.android.home;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.dorlerio.aspardproject.app.R;

import modules.app.core.util.FontManager;

import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PaymentTypeSelectBottomSheetDialog extends BottomSheetDialogFragment {
    static {
        // Creates a Companion instance when the class loads; the instance is not stored.
        new Companion(null);
    }

    /**
     * Set in onAttach and cleared in onDetach. The click handlers check it for null before
     * reporting.
     */
    public PaymentTypeListener listener;
    public HashMap viewCache;
    /**
     * Null when the fragment has no arguments; false when the "enable_wallet" argument is absent.
     */
    public Boolean walletEnabled;

    public interface PaymentTypeListener {
        void onPaymentTypeSelected(PaymentType paymentType);
    }

    public enum PaymentType {
        CARD,
        WALLET
    }

    public static final PaymentTypeListener access$getListener$p(PaymentTypeSelectBottomSheetDialog paymentTypeSelectBottomSheetDialog) {
        return paymentTypeSelectBottomSheetDialog.listener;
    }

    /**
     * Rethrows a failed cast with a message that names the host context.
     */
    @Override
    public void onAttach(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        super.onAttach(context);
        try {
            this.listener = (PaymentTypeListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implemented PaymentTypeSelectListener");
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Bundle arguments = getArguments();
        this.walletEnabled = arguments != null ? Boolean.valueOf(arguments.getBoolean("enable_wallet", false)) : null;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view;
        Intrinsics.checkParameterIsNotNull(layoutInflater, "inflater");
        View inflate = layoutInflater.inflate(R.layout.fragment_payment_type_bottom_sheet, viewGroup, false);
        FontManager.applyFont(inflate);
        if (inflate == null || (view = inflate.findViewById(R.id.btn_pay_by_card)) == null) {
            view = null;
        }
        if (view != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    PaymentTypeListener paymentTypeListener = PaymentTypeSelectBottomSheetDialog.access$getListener$p(PaymentTypeSelectBottomSheetDialog.this);
                    if (paymentTypeListener != null) {
                        paymentTypeListener.onPaymentTypeSelected(PaymentType.CARD);
                    }
                    // dismissAllowingStateLoss lets a tap that arrives after the host saved its
                    // state dismiss the sheet without throwing.
                    PaymentTypeSelectBottomSheetDialog.this.dismissAllowingStateLoss();
                }
            });
        }
        View findViewById = inflate != null ? inflate.findViewById(R.id.btn_pay_by_wallet) : null;
        if (findViewById != null) {
            findViewById.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    PaymentTypeListener paymentTypeListener = PaymentTypeSelectBottomSheetDialog.access$getListener$p(PaymentTypeSelectBottomSheetDialog.this);
                    if (paymentTypeListener != null) {
                        paymentTypeListener.onPaymentTypeSelected(PaymentType.WALLET);
                    }
                    PaymentTypeSelectBottomSheetDialog.this.dismissAllowingStateLoss();
                }
            });
        }
        // areEqual with TRUE treats both null and false as disabled, and either one gives the
        // wallet button visibility 8.
        if (!Intrinsics.areEqual(this.walletEnabled, Boolean.valueOf(true)) && findViewById != null) {
            findViewById.setVisibility(8);
        }
        return inflate;
    }

    @Override
    public void onDetach() {
        this.listener = null;
        super.onDetach();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    public void clearViewCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
