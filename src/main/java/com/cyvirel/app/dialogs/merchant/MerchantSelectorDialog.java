/*
 * Lets the user pick one of their merchants. The list is filled from the locally stored merchants
 * and, when asked, refreshed by a MerchantRequest whose MerchantLoadCallback receives this dialog.
 * The static accessors let that callback, and the cancel and refresh listeners that hold a dialog
 * reference, reach the views, adapter and presenter. A tap saves the merchant code under
 * "current_merchant_code", tells the host listener and dismisses the dialog. Dismissal runs
 * onDismiss, so the host's onCancel is called after every close, including right after
 * onMerchantSelected.
 */
package com.cyvirel.app.dialogs.merchant;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvirel.app.models.persistent.merchant.UserMerchant;
import com.dorlerio.aspardproject.app.R;
import ir.welvotra.android.core.legacy.network.RequestObject;
import com.dorlerio.aspardproject.views.ProgressbarContainer;

import core.app.base.common.Preferences;
import core.app.base.data.merchant.MerchantPresenter;
import core.app.base.dialog.merchant.MerchantCancelClickListener;
import core.app.base.dialog.merchant.MerchantLoadCallback;
import core.app.base.dialog.merchant.MerchantRefreshClickListener;
import app.logging.AppLogger;
import core.app.base.service.ServiceRequest;
import core.app.base.service.request.merchant.MerchantRequest;
import modules.app.core.util.FontManager;
import core.kit.view.adapter.MerchantAdapter;
import core.kit.view.listener.NoOpClickListener;

import java.util.List;

public class MerchantSelectorDialog extends DialogFragment implements AdapterView.OnItemClickListener {

    public TextView noCodeLabel;
    public ListView merchantList;
    public LinearLayout noMerchantContainer;
    public ProgressbarContainer loadingContainer;
    public MerchantAdapter adapter;
    public MerchantSelectorListener listener;
    public MerchantPresenter presenter;

    public interface MerchantSelectorListener {
        void onMerchantSelected(long merchantId);

        void onCancel();
    }

    // Static accessors used by the dialog's click listeners and request callback
    public static MerchantAdapter setAdapter(MerchantSelectorDialog dialog, MerchantAdapter adapter) {
        dialog.adapter = adapter;
        return adapter;
    }

    public static ProgressbarContainer getLoadingContainer(MerchantSelectorDialog dialog) {
        return dialog.loadingContainer;
    }

    public static ListView getMerchantList(MerchantSelectorDialog dialog) {
        return dialog.merchantList;
    }

    public static LinearLayout getNoMerchantContainer(MerchantSelectorDialog dialog) {
        return dialog.noMerchantContainer;
    }

    public static TextView getNoCodeLabel(MerchantSelectorDialog dialog) {
        return dialog.noCodeLabel;
    }

    public static MerchantPresenter getPresenter(MerchantSelectorDialog dialog) {
        return dialog.presenter;
    }

    public static MerchantAdapter getAdapter(MerchantSelectorDialog dialog) {
        return dialog.adapter;
    }

    /**
     * Forces a server reload, whatever merchant code is stored.
     */
    public static void refresh(MerchantSelectorDialog dialog) {
        dialog.loadMerchants(true);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The listener comes only from a host context that implements the interface. Otherwise it
        // stays null, and selection and cancel go unreported.
        if (context instanceof MerchantSelectorListener) {
            this.listener = (MerchantSelectorListener) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getTheme() returns the theme already set on this fragment, so the title bar is dropped
        // and the theme is kept.
        setStyle(DialogFragment.STYLE_NO_TITLE, getTheme());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.merchants_dialog, container, false);

        // The presenter is created before loadMerchants runs below, because that method reads its
        // merchantDao.
        this.presenter = new MerchantPresenter(getContext());

        this.loadingContainer = (ProgressbarContainer) v.findViewById(R.id.loading_container);
        // A click listener makes the loading overlay clickable, so taps on it are consumed instead
        // of reaching the list underneath.
        loadingContainer.setOnClickListener(new NoOpClickListener());

        TextView dlgTitle = (TextView) v.findViewById(R.id.txt_merchant_dialog_title);
        FontManager.applyFont(dlgTitle);

        noCodeLabel = (TextView) v.findViewById(R.id.txt_no_merchant_code_label);
        FontManager.applyFont(noCodeLabel);

        Button btnCancel = (Button) v.findViewById(R.id.btn_cancel);
        FontManager.applyFont(btnCancel);
        btnCancel.setOnClickListener(new MerchantCancelClickListener(this));

        Button btnRefresh = (Button) v.findViewById(R.id.btn_refresh_merchant_codes);
        FontManager.applyFont(btnRefresh);
        btnRefresh.setOnClickListener(new MerchantRefreshClickListener(this));

        this.noMerchantContainer = (LinearLayout) v.findViewById(R.id.no_merchant_container);

        this.merchantList = (ListView) v.findViewById(R.id.list_merchants_code);
        this.merchantList.setOnItemClickListener(this);

        // With no positive stored code (-1 when none is saved), the dialog also asks the server.
        // With a stored code such as 12345, it shows only the local list.
        long merchantCode = Preferences.getLong("current_merchant_code", -1l);
        loadMerchants(merchantCode <= 0);
        return v;
    }

    /**
     * Resets to the list-visible state and fills the list from the local store. If refresh is
     * true, it then starts the server request with the loading overlay shown. Exceptions from
     * setting up or starting the request are logged, not thrown.
     */
    public final void loadMerchants(boolean refresh) {

        noMerchantContainer.setVisibility(View.GONE);
        merchantList.setVisibility(View.VISIBLE);
        List<UserMerchant> items = presenter.merchantDao.queryForAll();
        // A null or empty result keeps the current adapter, which is still null on the first load,
        // so the list stays empty.
        if (!(items == null || items.isEmpty())) {
            this.adapter = new MerchantAdapter(getContext(), items);
            this.merchantList.setAdapter(adapter);
        }

        if (refresh) {
            // The request carries an empty RequestObject and no extra parameters.
            ServiceRequest request = new MerchantRequest(getContext(), new RequestObject(), new String[0]);
            try {
                request.setCallback(new MerchantLoadCallback(this, getContext()));
                if (loadingContainer != null) {
                    loadingContainer.setVisibility(View.VISIBLE);
                }
                request.execute();
            } catch (Exception ex) {
                AppLogger.logException(ex);
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // With no adapter nothing was listed, so taps are ignored.
        if (adapter != null) {
            UserMerchant item = (UserMerchant) adapter.getItem(position);
            if (item != null) {
                // The code is saved before the listener runs, so the next opening finds a positive
                // code and skips the server refresh.
                Preferences.putLong("current_merchant_code", item.getMerchantCode());
                if (listener != null) {
                    listener.onMerchantSelected(item.getMerchantCode());
                }
                dismiss();
            }
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

        if (listener != null) {
            listener.onCancel();
        }
    }

}
