package simpicker;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import app.base.LanguageManager;
import app.di.PaymentApplication;

import ir.welvotra.android.galrador.domain.model.SimType;

/**
 * Lists the SIM types an internet package inquiry offered and reports the tapped one to the
 * target fragment, when that fragment is a SimSelectionListener.
 */
public class SimPickerDialog extends DialogFragment {

    public interface SimSelectionListener {
        void onSimSelected(SimType sim);
    }

    /**
     * The types travel in the arguments, so they survive recreation.
     */
    public static SimPickerDialog newInstance(SimType[] simTypes) {
        SimPickerDialog dialog = new SimPickerDialog();
        Bundle args = new Bundle();
        args.putParcelableArray("sim_types", simTypes);
        dialog.setArguments(args);
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Parcelable[] parcels = requireArguments().getParcelableArray("sim_types");
        final SimType[] simTypes = new SimType[parcels == null ? 0 : parcels.length];
        LanguageManager languageManager = PaymentApplication.getComponent().getLanguageManager();
        String[] titles = new String[simTypes.length];
        for (int i = 0; i < simTypes.length; i++) {
            simTypes[i] = (SimType) parcels[i];
            titles[i] = simTypes[i].getTitle(languageManager);
        }
        return new AlertDialog.Builder(requireContext())
                .setItems(titles, (dialog, which) -> {
                    Fragment target = getTargetFragment();
                    if (target instanceof SimSelectionListener) {
                        ((SimSelectionListener) target).onSimSelected(simTypes[which]);
                    }
                    dismissAllowingStateLoss();
                })
                .create();
    }
}
