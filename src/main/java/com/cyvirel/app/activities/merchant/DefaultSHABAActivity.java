/*
 * Lists the current merchant's SHABA accounts and lets the user choose a new default.
 * loadDefaultShaba runs on create and from the refresh button. It fetches the list, splits the
 * first detail entry on ";" into ShabaInfo items, and passes them to showShabaList. That method
 * treats the first item as the current default, showing its number and bank logo above the list.
 * Tapping a list item asks for confirmation, then changeShaba sends the chosen number, and
 * ChangeShabaCallback reports the outcome and closes the page.
 */
package com.cyvirel.app.activities.merchant;

import com.cyvirel.app.App;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import network.ApiCallback;
import app.api.ExtendedApiRequestConfigBuilder;
import app.api.ServiceFactory;

import shaba.ShabaInfo;

import ir.welvotra.android.api.AppApiService;
import ir.welvotra.android.core.ui.widgets.APStickyBottomButton;

import java.util.ArrayList;

import api.request.ApiError;
import api.request.RequestType;
import api.request.ApiResponse;

import kotlin.Unit;

import dialogs.AlertDialogFragment;

import click.OnClickCallback;

import adapter.ShabaAdapter;

import resources.Ids;
import resources.Layouts;
import resources.Strings;

public class DefaultSHABAActivity extends ShabaBaseActivity implements AdapterView.OnItemClickListener {
    public ImageView logoImage;
    public TextView defaultShabaText;
    public TextView noShabaLabel;
    public TextView changeShabaLabel;
    public ListView shabaList;
    public ShabaAdapter shabaAdapter;
    public ServiceFactory apiServiceFactory;
    /**
     * This one container serves both the empty-list case and a load failure, with noShabaLabel
     * giving the reason.
     */
    public LinearLayout errorContainer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        apiServiceFactory = App.getComponent().getServiceFactory();
        setContentView(Layouts.activity_default_shaba);
        setupToolbar();
        setTitle(getString(Strings.ap_default_sheba_business_title));

        errorContainer = findViewById(Ids.error_container);
        noShabaLabel = findViewById(Ids.txt_no_shaba_code_label);
        APStickyBottomButton refreshShabaButton = findViewById(Ids.btn_update_shaba);
        refreshShabaButton.setOnClickListener(new OnClickCallback() {
            @Override
            public void onClicked(View v) {
                loadDefaultShaba();
            }
        });
        logoImage = findViewById(Ids.img_default_shaba_logo);
        defaultShabaText = findViewById(Ids.txt_default_shaba);
        changeShabaLabel = findViewById(Ids.txt_change_shaba_label);
        shabaList = findViewById(Ids.list_shaba);
        // The first load happens only after every view is looked up, because its callbacks write
        // to them.
        loadDefaultShaba();
    }

    @Override
    public void onNavigateBack() {
        // The page is finished before the base handling runs.
        finish();
        super.onNavigateBack();
    }

    public final void loadDefaultShaba() {
        // Any earlier error is hidden before a new request, and the container is brought to the
        // front so it draws above the list when shown again.
        errorContainer.setVisibility(View.GONE);
        errorContainer.bringToFront();
        showLoading();
        AppApiService service = apiServiceFactory.create(AppApiService.class);
        ExtendedApiRequestConfigBuilder builder = new ExtendedApiRequestConfigBuilder();
        builder.setOpcode(RequestType.GetShabaList.INSTANCE);
        // The tags are the merchant code (or "-1" when none is stored) and an empty slot.
        builder.setTags(new String[]{String.valueOf(preferenceStore.getLong("current_merchant_code", -1L)), ""});

        service.call(builder.build()).enqueue(new ApiCallback() {
            @Override
            public void onSuccess(ApiResponse res) {
                if (!isActivityFinished()) {
                    hideLoading();
                    // If the detail array is null or empty, only the loading indicator is hidden
                    // and the previous list remains.
                    if (res.getErrorDetails() != null && res.getErrorDetails().length > 0) {
                        // An empty list string gives no entries, so the not-found message shows.
                        ArrayList<ShabaInfo> shabas = new ArrayList<>();
                        // For example, "A;B" gives two candidates; any entry for which
                        // ShabaInfo.parse returns null is dropped.
                        String[] rawShabas = res.getErrorDetails()[0].split(";");
                        for (String s : rawShabas) {
                            ShabaInfo shabaInfo = ShabaInfo.parse(s);
                            if (shabaInfo != null) shabas.add(shabaInfo);
                        }
                        showShabaList(shabas);
                    }
                }
            }

            @Override
            public void onError(ApiError e) {
                if (!isActivityFinished()) {
                    hideLoading();
                    // The error is shown only when the container has been looked up.
                    if (errorContainer != null) {
                        errorContainer.setVisibility(View.VISIBLE);
                        noShabaLabel.setText(Strings.ap_default_sheba_error_get_sheba);
                    }
                }
            }
        });
    }

    public void showShabaList(final ArrayList<ShabaInfo> shabas) {
        // An empty or null list shows the not-found message and returns here.
        if (shabas == null || shabas.isEmpty()) {
            noShabaLabel.setText(Strings.ap_default_sheba_error_sheba_not_found);
            errorContainer.setVisibility(View.VISIBLE);
            return;
        }
        // the first entry is shown as the current default
        if (shabaAdapter != null) {
            // The adapter is created once and reused; the first item is passed alongside the list
            // in both branches.
            shabaAdapter.setItems(shabas, shabas.get(0));
        } else {
            shabaAdapter = new ShabaAdapter(this, shabas, shabas.get(0));
        }
        defaultShabaText.setVisibility(View.VISIBLE);
        defaultShabaText.setText(shabas.get(0).getShabaNumber());
        logoImage.setImageResource(shabas.get(0).getBankLogoResId());
        shabaList.setAdapter(shabaAdapter);
        shabaList.setOnItemClickListener(this);
        // With a single account there is nothing to switch to, so the change label and list are
        // hidden. INVISIBLE keeps their layout space.
        if (shabas.size() == 1) {
            errorContainer.setVisibility(View.GONE);
            changeShabaLabel.setVisibility(View.INVISIBLE);
            shabaList.setVisibility(View.INVISIBLE);
        } else {
            errorContainer.setVisibility(View.GONE);
            changeShabaLabel.setVisibility(View.VISIBLE);
            shabaList.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onItemClick(AdapterView av, View v, final int position, long id) {
        // The item is looked up from the adapter at position only when the user confirms, not when
        // the row is tapped.
        if (shabaAdapter != null) {
            AlertDialogFragment dialog = AlertDialogFragment.createConfirmDialog(4,
                    null,
                    getString(Strings.ap_default_sheba_change_sheba_confirm_message),
                    getString(Strings.ap_general_confirm),
                    getString(Strings.ap_general_cancel));
            dialog.setOnConfirmClick((which, view) -> {
                changeShaba((ShabaInfo) shabaAdapter.getItem(position));
                return Unit.INSTANCE;
            });
            dialog.show(getSupportFragmentManager(), "");
        }
    }

    public final void changeShaba(ShabaInfo shabas) {
        showLoading();
        AppApiService service = apiServiceFactory.create(AppApiService.class);
        ExtendedApiRequestConfigBuilder builder = new ExtendedApiRequestConfigBuilder();
        builder.setOpcode(RequestType.ChangeDefaultShaba.INSTANCE);
        // The tags are the merchant code, an empty slot, and the chosen SHABA number;
        // ChangeShabaCallback hides the loading indicator shown here.
        builder.setTags(new String[]{String.valueOf(preferenceStore.getLong("current_merchant_code", -1L)), "", shabas.getShabaNumber()});

        service.call(builder.build()).enqueue(new ChangeShabaCallback(this));
    }
}
