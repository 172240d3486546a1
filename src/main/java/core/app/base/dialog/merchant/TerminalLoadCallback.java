package core.app.base.dialog.merchant;

import android.content.Context;
import android.view.View;

import com.cyvirel.app.dialogs.merchant.TerminalIdDialog;
import com.cyvirel.app.models.persistent.merchant.MerchantTerminal;

import java.util.ArrayList;
import java.util.List;

import api.request.ApiError;
import api.request.ApiResponse;
import app.logging.AppLogger;
import core.app.base.adapter.merchant.TerminalAdapter;
import network.ApiCallback;

/**
 * The merchant's terminals (421) for the terminal dialog: the first field holds them joined by ';',
 * each "terminal id,type". They replace the merchant's stored ones and are listed; none shows the
 * no-terminal notice, an error the error notice.
 */
public class TerminalLoadCallback extends ApiCallback {
    private final TerminalIdDialog dialog;
    private final Context context;
    private final String userId;

    public TerminalLoadCallback(TerminalIdDialog dialog, Context context, String userId) {
        this.dialog = dialog;
        this.context = context;
        this.userId = userId;
    }

    @Override
    public void onSuccess(ApiResponse apiResponse) {
        long merchantId = parseId();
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
            TerminalIdDialog.getTerminalRepository(dialog).replaceTerminals(merchantId, terminals);
        } catch (Exception e) {
            AppLogger.logException(e);
        }
        finish();
        if (dialog.getView() == null) return;
        if (terminals.isEmpty()) {
            TerminalIdDialog.getTerminalList(dialog).setVisibility(View.GONE);
            TerminalIdDialog.getNoTerminalContainer(dialog).setVisibility(View.VISIBLE);
        } else {
            TerminalIdDialog.getTerminalList(dialog).setAdapter(
                    TerminalIdDialog.setAdapter(dialog, new TerminalAdapter(context, terminals)));
        }
    }

    @Override
    public void onError(ApiError apiError) {
        finish();
        if (dialog.getView() == null) return;
        TerminalIdDialog.getTerminalList(dialog).setVisibility(View.GONE);
        TerminalIdDialog.getErrorContainer(dialog).setVisibility(View.VISIBLE);
    }

    private void finish() {
        TerminalIdDialog.getLoadingContainer(dialog).setVisibility(View.GONE);
        TerminalIdDialog.getUpdateButton(dialog).setEnabled(true);
    }

    private long parseId() {
        try {
            return Long.parseLong(userId);
        } catch (NumberFormatException e) {
            return -1L;
        }
    }
}
