/*
 * Shows the merchant menu: five square tiles that each open a merchant screen, plus a button
 * showing the currently selected merchant code. On creation it queues a background request for
 * menu settings. The response is split into service types, terminal types and recent-time filters
 * and stored through the three holders. The merchant code is kept in preferences under
 * "current_merchant_code"; when none is set, the selector dialog opens and this activity receives
 * the choice or the cancellation through MerchantSelectorListener. Leaving the screen clears both
 * merchant caches.
 */
package com.cyvirel.app.activities.merchant;

import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import api.request.ApiError;
import api.request.ApiResponse;
import api.request.RequestType;

import com.cyvirel.app.App;
import com.cyvirel.app.activities.merchant.report.MerchantFilterReportActivity;
import com.cyvirel.app.dialogs.merchant.MerchantSelectorDialog;
import com.cyvirel.app.models.persistent.merchant.RecentTime;
import com.cyvirel.app.models.persistent.merchant.ServiceType;
import com.cyvirel.app.models.persistent.merchant.TerminalType;

import app.logging.AppLogger;

import ir.welvotra.android.api.AppApiService;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import listeners.SafeClickListener;

import merchantcache.MerchantCache;
import merchantcache.MerchantListCache;

import merchantdata.RecentTimeHolder;
import merchantdata.ServiceTypeHolder;
import merchantdata.TerminalTypeHolder;

import network.ApiCallback;
import app.api.ExtendedApiRequestConfigBuilder;
import app.api.ServiceFactory;

import resources.Ids;
import resources.Layouts;
import resources.Strings;

public class MerchantMenuActivity extends MerchantToolbarActivity implements MerchantSelectorDialog.MerchantSelectorListener {

    public TerminalTypeHolder terminalTypeHolder;
    public ServiceTypeHolder serviceTypeHolder;
    public RecentTimeHolder recentTimeHolder;
    /**
     * Shared by all instances for the life of the process; it becomes false the first time a
     * positive merchant code is shown or chosen.
     */
    public static boolean firstRun = true;

    public TextView merchantCodeLabel;
    public Button merchantCodeButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The factory must be set before loadMenuSettings uses it two steps later.
        apiFactory = App.getComponent().getServiceFactory();
        setContentView(Layouts.activity_merchant_menu);
        setupToolbar();

        // A caller-supplied title in the "key_page_title" extra overrides the default menu title.
        if (getIntent().hasExtra("key_page_title"))
            setTitle(getIntent().getStringExtra("key_page_title"));
        else
            setTitle(getString(Strings.ap_merchant_menu_business_title));

        loadMenuSettings();
        serviceTypeHolder = new ServiceTypeHolder();
        terminalTypeHolder = new TerminalTypeHolder();
        recentTimeHolder = new RecentTimeHolder();
        merchantCodeLabel = (TextView) findViewById(Ids.txt_change_merchant_code_label);
        merchantCodeButton = (Button) findViewById(Ids.btn_merchant_code);
        setupMenuItems();
        refreshMerchantCode();
    }

    @Override
    public void onDestroy() {
        try {
            // Cache clearing failures are only logged so that super.onDestroy still runs.
            new MerchantCache().clear();
            new MerchantListCache().clear();
        } catch (Exception ex) {
            AppLogger.logException(ex);
        }
        super.onDestroy();
    }

    public final void setupMenuItems() {
        LinearLayout item1 = (LinearLayout) findViewById(Ids.item1_container);
        LinearLayout item2 = (LinearLayout) findViewById(Ids.item2_container);
        LinearLayout item3 = (LinearLayout) findViewById(Ids.item3_container);
        LinearLayout item4 = (LinearLayout) findViewById(Ids.item4_container);
        LinearLayout item5 = (LinearLayout) findViewById(Ids.item5_container);
        // The order of this array defines the index passed to openMenuItem, so it must match the
        // case order there.
        LinearLayout[] items = {item1, item2, item3, item4, item5};

        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        // Each tile is sized to a quarter of the display width; for example, a 1080 px wide
        // display gives 270 x 270 px tiles, and the int cast drops any fraction.
        int width = size.x;

        for (int ix = 0; ix < 5; ix++) {
            // A final copy is taken so that each listener keeps its own tile index.
            final int index = ix;
            items[ix].getLayoutParams().height = (int) (width * 0.25);
            items[ix].getLayoutParams().width = (int) (width * 0.25);
            items[ix].setOnClickListener(new SafeClickListener() {
                @Override
                public void onSafeClick(View v) {
                    MerchantMenuActivity.this.openMenuItem(index);
                }
            });
        }

        merchantCodeButton.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                MerchantMenuActivity.this.openMerchantCodeDialog();
            }
        });
    }

    public final void refreshMerchantCode() {
        // -1 is the default when nothing is stored, and only positive codes count as a selected
        // merchant.
        long merchantCode = preferences.getLong("current_merchant_code", -1);
        if (merchantCode > 0) {
            merchantCodeButton.setText(getString(Strings.ap_telepardaz_merchant_code) + " : " + merchantCode);
            merchantCodeLabel.setVisibility(View.VISIBLE);
            merchantCodeButton.setVisibility(View.VISIBLE);
            if (firstRun)
                firstRun = false;
        } else {
            merchantCodeLabel.setVisibility(View.GONE);
            merchantCodeButton.setVisibility(View.GONE);
            // With no merchant selected, the selector opens at once; its result comes back through
            // onMerchantSelected or onCancel.
            openMerchantCodeDialog();
        }
    }

    public final void openMerchantCodeDialog() {
        MerchantSelectorDialog dialog = new MerchantSelectorDialog();
        dialog.show(getSupportFragmentManager(), "");
    }


    /**
     * Positions 0 to 4 map to the tiles in the order built in setupMenuItems; any other value does
     * nothing.
     */
    public final void openMenuItem(int position) {
        switch (position) {
            case 0:
                startActivity(new Intent(this, DefaultSHABAActivity.class));
                break;
            case 1:
                startActivity(new Intent(this, CheckProceedsActivity.class));
                break;
            case 2:
                startActivity(new Intent(this, CheckSupporterActivity.class));
                break;
            case 3:
                startActivity(new Intent(this, SMSSettingActivity.class));
                break;
            case 4:
                startActivity(new Intent(this, MerchantFilterReportActivity.class));
                break;
            default:
                break;
        }
    }

    public ServiceFactory apiFactory;

    public final void loadMenuSettings() {

        // A service is created per call from the factory set in onCreate.
        AppApiService apiService = (AppApiService) apiFactory.create(AppApiService.class);
        ExtendedApiRequestConfigBuilder apiRequestBuilder = new ExtendedApiRequestConfigBuilder();
        apiRequestBuilder.setOpcode(RequestType.MerchantMenuSettings.INSTANCE);
        apiRequestBuilder.setPath("/aq/w11/s01");
        apiRequestBuilder.setTags(new String[0]);
        apiService.call(apiRequestBuilder.build()).enqueue(new ApiCallback() {

            @Override
            public void onSuccess(ApiResponse apiResponse) {
                // Settings arrive in the detail array: index 0 is parsed into service types, 1
                // into terminal types and 2 into recent-time filters, each a ";"-separated list.
                String[] values = apiResponse.getErrorDetails();

                // A null or empty array leaves all three holders untouched.
                if (values == null || values.length <= 0) {
                    return;
                }

                String termsType = values[0]; //service type
                String serviceType = values[1]; //terminal type
                String others = values[2]; //Recent time

                //Parse Service Type Items
                if (termsType != null) {
                    // Each entry is parsed on its own, and entries whose parse yields no type id
                    // are dropped, so a bad entry does not discard the rest; for example, three
                    // ";"-separated entries give up to three ServiceType items.
                    String[] services = termsType.split(";");
                    List<ServiceType> serviceTypes = new ArrayList<>();
                    for (String item : services) {
                        ServiceType type = new ServiceType();
                        type.parseServiceType(item);
                        if (type.getTypeId() != null) {
                            serviceTypes.add(type);
                        }
                    }
                    try {
                        // The whole filtered list goes to replaceAll, even when it is empty; a
                        // SQLException is logged and not shown to the user.
                        serviceTypeHolder.replaceAll(serviceTypes);
                    } catch (SQLException ex) {
                        AppLogger.logException(ex);
                    }
                }

                //Parse Terminal Type Items
                if (serviceType != null) {
                    // Same pattern for terminal types, keeping only entries whose parsed type is
                    // non-null.
                    String[] services = serviceType.split(";");
                    List<TerminalType> terminalTypes = new ArrayList<>();
                    for (String item : services) {
                        TerminalType type = new TerminalType();
                        type.parseTerminalType(item);
                        if (type.getType() != null) {
                            terminalTypes.add(type);
                        }
                    }
                    try {
                        terminalTypeHolder.replaceAll(terminalTypes);
                    } catch (SQLException ex) {
                        AppLogger.logException(ex);
                    }
                }


                //Parse Recent Time Items
                if (others != null) {
                    // Same pattern for recent-time filters, keeping only entries with a non-null
                    // filter.
                    String[] times = others.split(";");
                    List<RecentTime> recentTimeList = new ArrayList<>();
                    for (String item : times) {
                        RecentTime type = new RecentTime();
                        type.parseRecentTime(item);
                        if (type.getFilter() != null) {
                            recentTimeList.add(type);
                        }
                    }
                    try {
                        recentTimeHolder.replaceAll(recentTimeList);
                    } catch (SQLException ex) {
                        AppLogger.logException(ex);
                    }
                }
            }

            // Failures are ignored: the menu stays usable, and the holders keep whatever they
            // already held.
            @Override
            public void onError(ApiError apiError) {

            }
        });

    }

    @Override
    public void onMerchantSelected(long merchantCode) {
        // Persisting first makes the choice visible to refreshMerchantCode and to screens such as
        // SMSSettingActivity that read "current_merchant_code".
        preferences.putLong("current_merchant_code", merchantCode);
        String txt = getString(Strings.ap_telepardaz_merchant_code) + ": " + merchantCode;
        merchantCodeButton.setText(txt);
        merchantCodeLabel.setVisibility(View.VISIBLE);
        merchantCodeButton.setVisibility(View.VISIBLE);
        if (firstRun)
            firstRun = false;
    }

    @Override
    public void onCancel() {
        // Cancelling leaves the menu only when no positive merchant code is stored; with one
        // stored, the menu stays open.
        long merchantCode = preferences.getLong("current_merchant_code", -1);
        if (merchantCode <= 0) {
            getOnBackPressedDispatcher().onBackPressed();
        }
    }
}
