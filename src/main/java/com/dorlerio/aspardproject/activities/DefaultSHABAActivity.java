/*
 * Shows the merchant's default SHABA and the other SHABA entries it can be switched to. onCreate
 * binds the views and calls loadShabaList, which sends a ShabaListRequest for the saved merchant
 * code. showShabaList treats the first entry of a list as the default. It shows that entry's
 * number and bank logo and fills the adapter with the entries. Tapping a row opens a confirmation
 * dialog that carries the row position. setDefaultShaba sends a SetDefaultShabaRequest for a
 * chosen entry behind a blocking overlay.
 */
package com.dorlerio.aspardproject.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dorlerio.aspardproject.app.R;
import com.dorlerio.aspardproject.data.AppSettings;
import com.dorlerio.aspardproject.data.HelpItem;
import com.dorlerio.aspardproject.data.ApiSettings;
import com.dorlerio.aspardproject.dialogs.MessageDialog;
import com.dorlerio.aspardproject.listeners.ClickBlocker;
import com.dorlerio.aspardproject.util.FormatUtils;
import com.dorlerio.aspardproject.util.AppFonts;
import com.dorlerio.aspardproject.views.ProgressbarContainer;

import java.util.ArrayList;

import adapter.ShabaAdapter;
import shaba.ShabaInfo;
import net.cyvirel.ap.network.requests.merchant.SetDefaultShabaRequest;
import net.cyvirel.ap.network.requests.merchant.ShabaListRequest;

public class DefaultSHABAActivity extends CSActivity implements AdapterView.OnItemClickListener {
    private TextView defaultShabaLabel;
    TextView changeShabaLabel;
    LinearLayout errorContainer;
    TextView noShabaLabel;

    TextView defaultShabaText;
    ImageView defaultShabaLogo;

    private Button updateShabaButton;
    ListView shabaList;
    ShabaAdapter adapter;

    MessageDialog dialog;

    static void showShabaList(DefaultSHABAActivity activity, ArrayList list) {
        // An empty list leaves the whole screen unchanged, because everything below is inside this
        // check.
        if (!list.isEmpty()) {
            // When an adapter already exists, its items are refilled in place and it gets
            // notified. Otherwise a new adapter is created.
            if (activity.adapter != null) {
                ShabaAdapter shabaAdapter = activity.adapter;
                ShabaInfo defaultShaba = (ShabaInfo) list.get(0);
                shabaAdapter.items.clear();
                shabaAdapter.items.addAll(list);
                if (defaultShaba != null) {
                    try {
                        // The default SHABA is shown on its own, so it is dropped from the list
                        for (int i = 0; i < shabaAdapter.items.size(); i++) {
                            if (((ShabaInfo) shabaAdapter.items.get(i)).getShabaNumber().equals(defaultShaba.getShabaNumber())) {
                                shabaAdapter.items.remove(i);
                                // Stepping back after a removal keeps the next entry, now shifted
                                // into index i, from being skipped. With numbers [A, B, A] and
                                // default A, the loop leaves [B], since every entry that matches
                                // the default is removed.
                                i--;
                            }
                        }
                    } catch (Exception e) {
                        // An exception while comparing is printed, and the items are left as far
                        // as the filtering had got.
                        e.printStackTrace();
                    }
                }
                shabaAdapter.notifyDataSetChanged();
            } else {
                // A new adapter is given the full list and, separately, the first entry as the
                // default.
                activity.adapter = new ShabaAdapter(activity, list, (ShabaInfo) list.get(0));
            }
            activity.defaultShabaText.setVisibility(View.VISIBLE);
            // The default shown always comes from the list passed in, not from the adapter's
            // items.
            activity.defaultShabaText.setText(((ShabaInfo) list.get(0)).getShabaNumber());
            activity.defaultShabaLogo.setImageResource(((ShabaInfo) list.get(0)).getBankLogoResId());
            activity.shabaList.setAdapter(activity.adapter);
            // The activity itself handles row taps through onItemClick.
            activity.shabaList.setOnItemClickListener(activity);
            if (list.isEmpty()) {
                activity.noShabaLabel.setText(R.string.no_shaba_code_found);
                activity.errorContainer.setVisibility(View.VISIBLE);
            } else if (list.size() == 1) {
                activity.errorContainer.setVisibility(View.GONE);
                activity.changeShabaLabel.setVisibility(View.INVISIBLE);
                activity.shabaList.setVisibility(View.INVISIBLE);
            } else {
                activity.errorContainer.setVisibility(View.GONE);
                activity.changeShabaLabel.setVisibility(View.VISIBLE);
                activity.shabaList.setVisibility(View.VISIBLE);
            }
        }
    }

    static void setDefaultShaba(DefaultSHABAActivity activity, ShabaInfo shaba) {
        SetDefaultShabaRequest request = new SetDefaultShabaRequest(activity, new ApiSettings(),
                new String[]{String.valueOf(AppSettings.getMerchantCode()), "", shaba.getShabaNumber()});
        try {
            request.setCallback(new DefaultShabaResponseCallback(activity, activity));
            activity.loadingContainer.bringToFront();
            activity.loadingContainer.setVisibility(View.VISIBLE);
            // The click blocker keeps taps from reaching the views under the overlay while the
            // request runs.
            activity.loadingContainer.setOnClickListener(new ClickBlocker());
            request.send();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected final void initData() {
    }

    @Override
    protected final void initViews() {
        items = new ArrayList<HelpItem>();
        // Three help entries; only the first has an image.
        items.add(new HelpItem(getString(R.string.LI_HELP_DEFAULTIBAN1_TITLE), getString(R.string.LI_HELP_DEFAULTIBAN1_BODY), R.drawable.ic_change_default_shaba));
        items.add(new HelpItem(getString(R.string.LI_HELP_DEFAULTIBAN2_TITLE), getString(R.string.LI_HELP_DEFAULTIBAN2_BODY), 0));
        items.add(new HelpItem(getString(R.string.LI_HELP_DEFAULTIBAN3_TITLE), getString(R.string.LI_HELP_DEFAULTIBAN3_BODY), 0));
    }

    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.first_activity_default_shaba);
        // Must run before AppSettings supplies the merchant code in loadShabaList.
        AppSettings.init(this);
        loadingContainer = (ProgressbarContainer) findViewById(R.id.loading_container);
        findViewById(R.id.loading_progressbar);
        errorContainer = (LinearLayout) findViewById(R.id.error_container);
        noShabaLabel = (TextView) findViewById(R.id.txt_no_shaba_code_label);
        noShabaLabel.setTypeface(AppFonts.labelTypeface);

        updateShabaButton = (Button) findViewById(R.id.btn_update_shaba);
        updateShabaButton.setTypeface(AppFonts.buttonTypeface);
        updateShabaButton.setOnClickListener(new UpdateShabaClickListener(this));
        defaultShabaLabel = (TextView) findViewById(R.id.txt_default_shaba_label);
        defaultShabaLogo = (ImageView) findViewById(R.id.img_default_shaba_logo);
        defaultShabaLabel.setTypeface(AppFonts.labelTypeface);
        defaultShabaText = (TextView) findViewById(R.id.txt_default_shaba);
        defaultShabaText.setTypeface(AppFonts.labelTypeface);
        changeShabaLabel = (TextView) findViewById(R.id.txt_change_shaba_label);
        changeShabaLabel.setTypeface(AppFonts.labelTypeface);
        shabaList = (ListView) findViewById(R.id.list_shaba);
        // The list request starts as soon as the views are bound.
        loadShabaList();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Taps are ignored until showShabaList has created an adapter. The dialog is kept in a
        // field, and the tapped position goes to the confirm listener.
        if (adapter != null) {
            dialog = new MessageDialog(this, "", getString(R.string.change_default_shaba_confirmation),
                    new ChangeShabaConfirmListener(this, position), 1, null);
            FormatUtils.showDialog(this, dialog);
        }
    }

    final void loadShabaList() {
        // The error view is hidden and raised above the others before each load; showShabaList
        // decides whether it appears again.
        errorContainer.setVisibility(View.GONE);
        errorContainer.bringToFront();
        // Two strings: the merchant code and an empty string. Unlike setDefaultShaba, this shows
        // no loading overlay.
        ShabaListRequest request = new ShabaListRequest(this, new ApiSettings(), new String[]{String.valueOf(AppSettings.getMerchantCode()), ""});
        try {
            request.setCallback(new ShabaListResponseCallback(this, this));
            request.send();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
