package core.app.base.dialog.merchant;

import android.content.Context;
import android.view.View;

import com.cyvirel.app.dialogs.merchant.MerchantSelectorDialog;
import com.cyvirel.app.models.persistent.merchant.UserMerchant;

import java.util.ArrayList;
import java.util.List;

import api.request.ApiError;
import api.request.ApiResponse;
import app.logging.AppLogger;
import core.kit.view.adapter.MerchantAdapter;
import network.ApiCallback;

/**
 * The user's merchants (410) for the picker: the first field holds them joined by ';', each
 * "id,code,fa name,en name,terminal types...". They replace the stored ones and are listed; none
 * shows the no-merchant notice.
 */
public class MerchantLoadCallback extends ApiCallback {
    private final MerchantSelectorDialog dialog;
    private final Context context;

    public MerchantLoadCallback(MerchantSelectorDialog dialog, Context context) {
        this.dialog = dialog;
        this.context = context;
    }

    @Override
    public void onSuccess(ApiResponse apiResponse) {
        hideLoading();
        List<UserMerchant> merchants = new ArrayList<>();
        String[] values = apiResponse.getErrorDetails();
        if (values != null && values.length > 0 && values[0] != null && !values[0].isEmpty()) {
            for (String raw : values[0].split(";")) {
                UserMerchant merchant = new UserMerchant();
                merchant.parseUserMerchant(raw);
                if (merchant.getMerchantCode() > 0) merchants.add(merchant);
            }
        }
        try {
            MerchantSelectorDialog.getPresenter(dialog).merchantDao.replaceAll(merchants);
        } catch (Exception e) {
            AppLogger.logException(e);
        }
        if (dialog.getView() == null) return;
        if (merchants.isEmpty()) {
            MerchantSelectorDialog.getMerchantList(dialog).setVisibility(View.GONE);
            MerchantSelectorDialog.getNoMerchantContainer(dialog).setVisibility(View.VISIBLE);
        } else {
            MerchantSelectorDialog.getNoMerchantContainer(dialog).setVisibility(View.GONE);
            MerchantSelectorDialog.getMerchantList(dialog).setVisibility(View.VISIBLE);
            MerchantSelectorDialog.getMerchantList(dialog).setAdapter(
                    MerchantSelectorDialog.setAdapter(dialog, new MerchantAdapter(context, merchants)));
        }
    }

    @Override
    public void onError(ApiError apiError) {
        hideLoading();
        if (dialog.getView() != null && MerchantSelectorDialog.getAdapter(dialog) == null) {
            MerchantSelectorDialog.getMerchantList(dialog).setVisibility(View.GONE);
            MerchantSelectorDialog.getNoMerchantContainer(dialog).setVisibility(View.VISIBLE);
        }
    }

    private void hideLoading() {
        if (MerchantSelectorDialog.getLoadingContainer(dialog) != null) {
            MerchantSelectorDialog.getLoadingContainer(dialog).setVisibility(View.GONE);
        }
    }
}
