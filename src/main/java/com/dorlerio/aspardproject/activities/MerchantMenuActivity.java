/*
 * Shows a grid of menu tiles that open the merchant screens and keeps a merchant code saved before
 * they are used. onCreate sizes the five tiles as squares from the screen width and gives each one
 * its index. It then either shows the saved code or opens MerchantCodeDialog when none is saved.
 * The activity is the dialog's result listener: onResult saves and shows an entered code, and
 * onCancel closes the menu if there is still no code. openMenuItem maps a tile position to the
 * screen it starts.
 */
package com.dorlerio.aspardproject.activities;

import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorlerio.aspardproject.app.R;
import com.dorlerio.aspardproject.data.AppSettings;
import com.dorlerio.aspardproject.data.HelpItem;
import com.dorlerio.aspardproject.dialogs.DialogResultListener;
import com.dorlerio.aspardproject.dialogs.MerchantCodeDialog;
import com.dorlerio.aspardproject.util.AppFonts;

import java.util.ArrayList;

public class MerchantMenuActivity extends CSActivity implements DialogResultListener {

    private TextView titleLabel;
    private Button merchantCodeButton;

    /**
     * Positions 0 to 3 each start one screen with the slide-right transition; any other position,
     * including 4 from the fifth tile, does nothing.
     */
    static void openMenuItem(MerchantMenuActivity activity, int position) {
        switch (position) {
            case 0:
                activity.startActivity(new Intent(activity, DefaultSHABAActivity.class));
                activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
                break;
            case 1:
                activity.startActivity(new Intent(activity, CheckProceedsActivity.class));
                activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
                break;
            case 2:
                activity.startActivity(new Intent(activity, CheckSupporterActivity.class));
                activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
                break;
            case 3:
                activity.startActivity(new Intent(activity, SMSSettingActivity.class));
                activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
                break;
            default:
                break;
        }
    }

    @Override
    protected final void initData() {
    }

    @Override
    protected final void initViews() {
        // Two help entries; only the first has an image.
        items = new ArrayList<HelpItem>();
        items.add(new HelpItem(getString(R.string.LI_HELP_ACCEPTORMENU1_TITLE), getString(R.string.LI_HELP_ACCEPTORMENU1_BODY), R.drawable.ic_merchant_menu));
        items.add(new HelpItem(getString(R.string.LI_HELP_ACCEPTORMENU2_TITLE), getString(R.string.LI_HELP_ACCEPTORMENU2_BODY), 0));
    }

    @Override
    public final void onCancel() {
        // A code of zero or less counts as none, so cancelling the dialog then leaves the menu.
        // With a saved code, cancelling just keeps the menu open.
        long merchantCode = AppSettings.getMerchantCode();
        if (merchantCode <= 0) {
            finish();
            overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        }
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
        // Runs before the layout is set and before getMerchantCode is read below.
        AppSettings.init(this);
        setContentView(R.layout.first_activity_merchant_menu);
        titleLabel = (TextView) findViewById(R.id.txt_change_merchant_code_label);
        titleLabel.setTypeface(AppFonts.labelTypeface);
        merchantCodeButton = (Button) findViewById(R.id.btn_merchant_code);
        merchantCodeButton.setTypeface(AppFonts.labelTypeface);

        LinearLayout[] containers = new LinearLayout[]{
                (LinearLayout) findViewById(R.id.item1_container),
                (LinearLayout) findViewById(R.id.item2_container),
                (LinearLayout) findViewById(R.id.item3_container),
                (LinearLayout) findViewById(R.id.item4_container),
                (LinearLayout) findViewById(R.id.item5_container),
        };

        TextView[] labels = new TextView[]{
                (TextView) findViewById(R.id.item1_name),
                (TextView) findViewById(R.id.item2_name),
                (TextView) findViewById(R.id.item3_name),
                (TextView) findViewById(R.id.item4_name),
                (TextView) findViewById(R.id.item5_name),
        };


        for (TextView label : labels) {
            // A label found as null in the layout is skipped instead of styled.
            if (label != null)
                label.setTypeface(AppFonts.labelTypeface);
        }

        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        // Width in pixels of the default display, used to size the tiles.
        int width = size.x;

        for (int i = 0; i < 5; i++) {
            // Each tile becomes a square a quarter of the screen width on a side; a
            // 1080-pixel-wide screen gives 270 by 270.
            containers[i].getLayoutParams().height = (int) (width * 0.25);
            containers[i].getLayoutParams().width = (int) (width * 0.25);
            // Each tile's listener gets its index, 0 to 4.
            containers[i].setOnClickListener(new MerchantItemClickListener(this, i));
        }

        merchantCodeButton.setOnClickListener(new MerchantCodeClickListener(this));

        long merchantCode = AppSettings.getMerchantCode();
        // A positive code such as 1234 shows as the merchant_code text followed by " : 1234";
        // otherwise the label and button are hidden and the code dialog opens.
        if (merchantCode > 0) {
            merchantCodeButton.setText(getString(R.string.merchant_code) + " : " + String.valueOf(merchantCode));
            titleLabel.setVisibility(View.VISIBLE);
            merchantCodeButton.setVisibility(View.VISIBLE);
        } else {
            titleLabel.setVisibility(View.GONE);
            merchantCodeButton.setVisibility(View.GONE);
            showCodeDialog();
        }
    }

    final void showCodeDialog() {
        // The activity is passed as both arguments and implements DialogResultListener, whose
        // onResult and onCancel are overridden here.
        MerchantCodeDialog dialog = new MerchantCodeDialog(this, this);
        dialog.show();
    }

    @Override
    public final void onResult(Object... objects) {
        long merchantCode;
        // There must be at least one argument, and the first must be a Long or null; null leaves
        // the saved code and the view unchanged.
        Long obj = (Long) objects[0];
        if (obj != null) {
            merchantCode = obj;
            AppSettings.setMerchantCode(merchantCode);
            merchantCodeButton.setText(getString(R.string.merchant_code) + " : " + String.valueOf(merchantCode));
            titleLabel.setVisibility(View.VISIBLE);
            merchantCodeButton.setVisibility(View.VISIBLE);
        }
    }
}
