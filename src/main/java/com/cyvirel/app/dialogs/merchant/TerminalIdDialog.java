/*
 * Lists the terminals of a merchant and lets the user pick one. The caller sets merchantId and
 * merchantCode before showing the dialog. onCreateView uses them to read cached terminals from
 * TerminalRepository and, if there are none, calls loadTerminals to fetch them with a
 * TerminalRequest. The fetch is keyed by the merchant saved under "current_merchant_code" in
 * Preferences, not by the fields the caller set. Item taps, update and cancel are handled by
 * separate listener classes, and the request by TerminalLoadCallback; each receives this dialog
 * and reaches its state through the static accessors.
 */
package com.cyvirel.app.dialogs.merchant;

import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvirel.app.models.persistent.merchant.MerchantTerminal;
import com.cyvirel.app.models.persistent.merchant.UserMerchant;
import com.dorlerio.aspardproject.app.R;
import ir.welvotra.android.core.legacy.network.RequestObject;

import core.app.base.adapter.merchant.TerminalAdapter;
import core.app.base.common.Preferences;
import core.app.base.data.merchant.MerchantPresenter;
import core.app.base.data.merchant.TerminalRepository;
import core.app.base.dialog.merchant.TerminalCancelClickListener;
import core.app.base.dialog.merchant.TerminalItemClickListener;
import core.app.base.dialog.merchant.TerminalLoadCallback;
import core.app.base.dialog.merchant.UpdateClickListener;
import app.logging.AppLogger;
import core.app.base.service.ServiceRequest;
import core.app.base.service.request.merchant.terminal.TerminalRequest;
import modules.app.core.util.FontManager;
import core.kit.view.listener.NoOpClickListener;

import java.util.List;

public class TerminalIdDialog extends DialogFragment {

    public TerminalIdListener listener;
    public long merchantId;
    public String merchantCode;
    public ListView terminalList;
    public TextView titleView;
    public Button updateButton;
    public Button cancelButton;
    public ViewGroup loadingContainer;
    public ViewGroup noTerminalContainer;
    public TextView noTerminalLabel;
    public ViewGroup errorContainer;
    public TextView errorLabel;
    public BaseAdapter adapter;
    public MerchantPresenter presenter;
    public TerminalRepository terminalRepository;

    // Static accessors used by the dialog's click listeners and request callback
    public static BaseAdapter getAdapter(TerminalIdDialog dialog) {
        return dialog.adapter;
    }

    public static TerminalIdListener getListener(TerminalIdDialog dialog) {
        return dialog.listener;
    }

    public static ViewGroup getNoTerminalContainer(TerminalIdDialog dialog) {
        return dialog.noTerminalContainer;
    }

    public static void reload(TerminalIdDialog dialog) {
        dialog.loadTerminals();
    }

    public static Button getUpdateButton(TerminalIdDialog dialog) {
        return dialog.updateButton;
    }

    public static ViewGroup getLoadingContainer(TerminalIdDialog dialog) {
        return dialog.loadingContainer;
    }

    public static long getMerchantId(TerminalIdDialog dialog) {
        return dialog.merchantId;
    }

    public static TerminalRepository getTerminalRepository(TerminalIdDialog dialog) {
        return dialog.terminalRepository;
    }

    public static String getMerchantCode(TerminalIdDialog dialog) {
        return dialog.merchantCode;
    }

    public static ListView getTerminalList(TerminalIdDialog dialog) {
        return dialog.terminalList;
    }

    public static ViewGroup getErrorContainer(TerminalIdDialog dialog) {
        return dialog.errorContainer;
    }

    /**
     * Returns the stored adapter so the caller can use it in the same expression.
     */
    public static BaseAdapter setAdapter(TerminalIdDialog dialog, BaseAdapter adapter) {
        dialog.adapter = adapter;
        return adapter;
    }

    public void setListener(TerminalIdListener listener) {
        this.listener = listener;
    }

    /**
     * Read only in onCreateView, so it must be set before the view is created; otherwise it stays
     * 0.
     */
    public void setMerchantId(long merchantId) {
        this.merchantId = merchantId;
    }


    /**
     * Read together with merchantId in onCreateView. If it is never set, null is passed to
     * getTerminals.
     */
    public void setMerchantCode(String merchantCode) {
        this.merchantCode = merchantCode;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, getTheme());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_terminal_id_list, container, false);

        // Built from the activity; loadTerminals relies on it to resolve the stored merchant.
        this.presenter = new MerchantPresenter(getActivity());

        loadingContainer = (ViewGroup) v.findViewById(R.id.loading_container);
        // The click listener keeps taps on the loading overlay from reaching the views beneath.
        loadingContainer.setOnClickListener(new NoOpClickListener());
        FontManager.applyFont(loadingContainer);

        noTerminalContainer = (ViewGroup) v.findViewById(R.id.lyt_no_terminal_id);
        noTerminalLabel = (TextView) v.findViewById(R.id.lbl_no_terminal_id);
        FontManager.applyFont(noTerminalLabel);

        errorContainer = (ViewGroup) v.findViewById(R.id.lyt_error);
        errorLabel = (TextView) v.findViewById(R.id.lbl_error);
        FontManager.applyFont(errorLabel);

        // The adapter is built from the cached terminals even when there are none, so getCount
        // below decides whether to fetch.
        terminalRepository = new TerminalRepository(getActivity());
        List<MerchantTerminal> terminals = terminalRepository.getTerminals(merchantId, merchantCode);
        adapter = new TerminalAdapter(getActivity(), terminals);

        terminalList = (ListView) v.findViewById(R.id.list_view);
        terminalList.setOnItemClickListener(new TerminalItemClickListener(this));
        titleView = (TextView) v.findViewById(R.id.txt_title);
        FontManager.applyFont(titleView);

        updateButton = (Button) v.findViewById(R.id.btn_update);
        FontManager.applyFont(updateButton);
        updateButton.setOnClickListener(new UpdateClickListener(this));

        cancelButton = (Button) v.findViewById(R.id.btn_cancel);
        FontManager.applyFont(cancelButton);
        cancelButton.setOnClickListener(new TerminalCancelClickListener(this));

        // An empty cache starts a server load and leaves the list without an adapter here. A
        // non-empty cache is shown straight away without contacting the server.
        if (adapter.getCount() == 0) {
            loadTerminals();
        } else {
            terminalList.setAdapter(adapter);
        }

        return v;
    }

    /**
     * Builds a TerminalRequest for the currently saved merchant and resets the screen to a loading
     * state before executing it. Any exception while setting the callback, changing views or
     * executing is logged, not thrown.
     */
    public final void loadTerminals() {
        RequestObject requestObject = new RequestObject();

        // The value saved under "current_merchant_code" is passed to getMerchantById. With nothing
        // saved, the lookup uses -1.
        UserMerchant selectedMerchant = presenter.getMerchantById(Preferences.getLong("current_merchant_code", -1L));
        // If no merchant is found, both parameters become "-1", so the request still goes out as
        // {"-1", "-1"}. For a found merchant, its code comes first and its merchant id second.
        String merchantCode = selectedMerchant == null ? "-1" : String.valueOf(selectedMerchant.getMerchantCode());
        String userId = selectedMerchant == null ? "-1" : String.valueOf(selectedMerchant.getMerchantId());
        String[] params = {merchantCode, userId};

        ServiceRequest request = new TerminalRequest(getActivity(), requestObject, params);

        try {
            // The callback gets the same id string that is sent as the second parameter.
            request.setCallback(new TerminalLoadCallback(this, getActivity(), userId));
            // Update stays disabled while the load runs, so the button cannot start a second
            // request; this method never re-enables it.
            updateButton.setEnabled(false);
            terminalList.setVisibility(View.VISIBLE);
            loadingContainer.setVisibility(View.VISIBLE);
            // Error and empty-state panels from an earlier attempt are hidden while the new load
            // runs.
            errorContainer.setVisibility(View.GONE);
            noTerminalContainer.setVisibility(View.GONE);
            request.execute();
        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }

    /**
     * Told of the terminal tapped in the list (through getListener).
     */
    public interface TerminalIdListener {
        void onTerminalSelected(DialogFragment dialog, Object item);
    }
}
