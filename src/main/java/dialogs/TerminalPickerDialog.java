package dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.cyvirel.app.App;
import com.cyvirel.app.models.persistent.merchant.MerchantTerminal;
import com.dorlerio.aspardproject.app.R;

import java.util.ArrayList;
import java.util.List;

import api.request.ApiError;
import api.request.ApiResponse;
import api.request.RequestType;
import app.api.ExtendedApiRequestConfigBuilder;
import app.logging.AppLogger;
import ir.welvotra.android.api.AppApiService;
import merchantcache.MerchantListCache;
import network.ApiCallback;

/**
 * Picks one of a merchant's terminals of a type for the merchant report filter. It asks the server
 * for them (421: [merchant id, terminal type]; the answer's first field holds "terminal id,type"
 * rows joined by ';'), keeps them as the stored terminal list and lists them; a tapped one goes to
 * the listener and the picker closes.
 */
public class TerminalPickerDialog extends DialogFragment {

    public interface OnPickListener {
        void onPicked(DialogFragment dialog, Object item);
    }

    public long merchantId;
    public String terminalTypeId;
    public OnPickListener listener;
    private ArrayAdapter<MerchantTerminal> adapter;

    public static TerminalPickerDialog newTerminalPicker(long merchantId, String terminalTypeId, OnPickListener listener) {
        TerminalPickerDialog dialog = new TerminalPickerDialog();
        dialog.merchantId = merchantId;
        dialog.terminalTypeId = terminalTypeId;
        dialog.listener = listener;
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        adapter = new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, new ArrayList<MerchantTerminal>());
        ListView list = new ListView(requireContext());
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> {
            if (listener != null) listener.onPicked(this, adapter.getItem(position));
            dismissAllowingStateLoss();
        });
        loadTerminals();
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.terminal_id_label)
                .setView(list)
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }

    private void loadTerminals() {
        ExtendedApiRequestConfigBuilder builder = new ExtendedApiRequestConfigBuilder();
        builder.setOpcode(RequestType.GetMerchantTerminals.INSTANCE);
        builder.setTags(new String[]{String.valueOf(merchantId), terminalTypeId == null ? "" : terminalTypeId});
        App.getComponent().getServiceFactory().create(AppApiService.class).call(builder.build()).enqueue(new ApiCallback() {
            @Override
            public void onSuccess(ApiResponse apiResponse) {
                List<MerchantTerminal> terminals = new ArrayList<>();
                String[] values = apiResponse.getErrorDetails();
                if (values != null && values.length > 0 && values[0] != null && !values[0].isEmpty()) {
                    for (String raw : values[0].split(";")) {
                        MerchantTerminal terminal = new MerchantTerminal();
                        terminal.parseTerminal(raw);
                        terminal.setMerchantId(merchantId);
                        terminals.add(terminal);
                    }
                }
                try {
                    new MerchantListCache().replaceAll(terminals);
                } catch (Exception e) {
                    AppLogger.logException(e);
                }
                adapter.clear();
                adapter.addAll(terminals);
            }

            @Override
            public void onError(ApiError apiError) {
            }
        });
    }
}
