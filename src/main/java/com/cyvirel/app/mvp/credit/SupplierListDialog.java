/*
 * Shows the suppliers held by a shared data source singleton in a full-screen dialog list, and
 * fetches them first when that cache is empty. setupViews wires the confirm button and item clicks
 * to listener objects that receive this dialog. It then either renders the cached suppliers or
 * starts a load whose callback is given this dialog. The host activity captured in onAttach is
 * exposed to those collaborators through getListener.
 */
package com.cyvirel.app.mvp.credit;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.cyvirel.app.activities.APBaseActivity;
import com.cyvirel.app.adapters.SupplierAdapter;
import com.cyvirel.app.dialogs.APFullScreenDialog;
import com.cyvirel.app.models.Supplier;
import com.dorlerio.aspardproject.app.R;

import modules.app.core.util.FontManager;
import shared.core.app.presentation.credit.SupplierItemClickListener;
import shared.core.app.presentation.credit.SupplierLoadCallback;
import shared.core.app.presentation.credit.UpdateClickListener;
import shared.core.app.presentation.credit.SupplierDataSourceImpl;
import shared.core.app.presentation.credit.SupplierDataSource;
import shared.core.app.ui.listener.ButtonClickHandler;

import java.util.List;

/**
 * Full-screen dialog listing suppliers. The hosting activity must implement SupplierSelectListener;
 * onAttach stores it only in that case, and otherwise the listener stays null.
 */
public final class SupplierListDialog extends APFullScreenDialog {

    /**
     * Always the shared SupplierDataSourceImpl instance; the code casts it back to that type to
     * reach its cache, load callback and fetch method.
     */
    public SupplierDataSource presenter;
    public List<Supplier> suppliers;
    public SupplierSelectListener listener;

    public ListView supplierList;

    public SupplierListDialog() {
    }

    public ButtonClickHandler confirmListener = new UpdateClickListener(this);

    /**
     * Static accessor for helper classes; it returns null when the host activity does not
     * implement SupplierSelectListener.
     */
    public static SupplierSelectListener getListener(SupplierListDialog dialog) {
        return dialog.listener;
    }

    @Override
    public void setupViews(View root) {
        initToolbar(root);
        root.clearAnimation();
        Button confirmButton = (Button) root.findViewById(R.id.btn_update);
        supplierList = (ListView) root.findViewById(R.id.list_suppliers);
        FontManager.applyFont(root);

        confirmButton.setOnClickListener(confirmListener);

        supplierList.setOnItemClickListener(new SupplierItemClickListener(this));

        presenter = SupplierDataSourceImpl.getInstance();

        // The singleton's cached list decides the path: an empty list starts a network fetch,
        // while a non-empty one is shown at once without a request.
        suppliers = ((SupplierDataSourceImpl) presenter).getSuppliers();
        if (suppliers.size() == 0) {
            loadSuppliers();
        } else {
            showSuppliers(suppliers);
        }
    }

    /**
     * The callback is installed before the fetch so that the result is routed to this dialog; the
     * host must be an APBaseActivity for the loading cast to succeed.
     */
    public void loadSuppliers() {
        ((APBaseActivity) getActivity()).showDefaultLoading();
        ((SupplierDataSourceImpl) presenter).loadCallback = new SupplierLoadCallback(this);
        ((SupplierDataSourceImpl) presenter).fetchSuppliers((getContext()));
    }

    @Override
    public int getTheme() {
        return R.style.NewAppTheme_DialogActivity;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_supplier_list;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (getActivity() instanceof SupplierSelectListener) {
            this.listener = (SupplierSelectListener) getActivity();
        } else {
            new RuntimeException("Activity should implement SupplierSelectListener");
        }
    }

    @Override
    public String getTitleText() {
        return getString(R.string.title_select_supplier);
    }

    /**
     * Requires setupViews to have assigned supplierList first; each call replaces the adapter with
     * a new one over the given list.
     */
    public void showSuppliers(List<Supplier> supplierslist) {
        SupplierAdapter adapter = new SupplierAdapter(getContext(), supplierslist);
        supplierList.setAdapter(adapter);
    }

    public interface SupplierSelectListener {
        void setSupplier(Supplier supplier);
    }
}
