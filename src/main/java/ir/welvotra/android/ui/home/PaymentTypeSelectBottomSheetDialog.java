/*
 * Bottom sheet that lets the user pick card or wallet payment and reports the choice to its host.
 * onAttach requires the host context to be a PaymentTypeSelectListener and keeps it until
 * onDetach. onCreate reads the wallet flag from the fragment arguments, before onCreateView uses
 * it to decide whether the wallet button stays. Each button click reports its PaymentType to the
 * listener, if one is still attached, and then dismisses the sheet.
 */
package ir.welvotra.android.ui.home;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import core.app.main.App;

import java.util.HashMap;
import java.util.Objects;

import shared.app.common.res.Ids;
import shared.app.common.res.Layouts;
import shared.app.common.ui.view.ViewStyler;

public final class PaymentTypeSelectBottomSheetDialog extends BottomSheetDialogFragment {
    /**
     * Null when the fragment has no arguments; only Boolean.TRUE keeps the wallet button visible.
     */
    public Boolean enableWallet;
    public PaymentTypeSelectListener listener;
    /**
     * Emptied in onDestroyView; clearViewCache skips it while it is null.
     */
    public HashMap viewCache;

    static {
        new Companion();
    }

    public enum PaymentType {
        CARD,
        WALLET;

        private PaymentType() {
        }
    }

    public interface PaymentTypeSelectListener {
        void onPaymentTypeSelected(PaymentType paymentType);
    }

    public static final class Companion {
        public Companion() {
        }
    }

    public void clearViewCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    public PaymentTypeSelectBottomSheetDialog() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // A host that does not implement the listener fails attachment at once with a
            // ClassCastException naming the context.
            this.listener = (PaymentTypeSelectListener) context;
        } catch (ClassCastException unused) {
            throw new ClassCastException(context.toString() + " must implemented PaymentTypeSelectListener");
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Bundle arguments = getArguments();
        // Present arguments without the enable_wallet key give false, while absent arguments give
        // null; both hide the wallet button.
        this.enableWallet = arguments != null ? Boolean.valueOf(arguments.getBoolean("enable_wallet", false)) : null;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(Layouts.fragment_payment_type_bottom_sheet, viewGroup, false);
        ViewStyler viewStyler = App.getInstance().getViewStyler();
        // the second argument is left at its default value
        ViewStyler.apply(viewStyler, inflate, null, 2, null);
        View cardButton;
        if (!(inflate == null || (cardButton = inflate.findViewById(Ids.btn_pay_by_card)) == null)) {
            cardButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PaymentTypeSelectListener selectListener = listener;
                    if (selectListener != null) {
                        selectListener.onPaymentTypeSelected(PaymentType.CARD);
                    }
                    // dismissAllowingStateLoss lets the sheet close even after the host has saved
                    // its state, where plain dismiss would throw an IllegalStateException.
                    dismissAllowingStateLoss();
                }
            });
        }
        View walletButton = inflate != null ? inflate.findViewById(Ids.btn_pay_by_wallet) : null;
        if (walletButton != null) {
            walletButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PaymentTypeSelectListener selectListener = listener;
                    if (selectListener != null) {
                        selectListener.onPaymentTypeSelected(PaymentType.WALLET);
                    }
                    dismissAllowingStateLoss();
                }
            });
        }
        // Objects.equals treats a null flag as not true, so the wallet button stays only when it
        // is explicitly enabled; 8 is View.GONE, which also frees the button's layout space.
        if (!Objects.equals(this.enableWallet, Boolean.valueOf(true)) && walletButton != null) {
            walletButton.setVisibility(8);
        }
        return inflate;
    }

    @Override
    public void onDetach() {
        // Dropping the host here means a click that arrives after detach only dismisses the sheet.
        this.listener = null;
        super.onDetach();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }
}
