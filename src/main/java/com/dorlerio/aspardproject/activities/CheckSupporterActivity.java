/*
 * Checks a supporter by national ID and shows the answer. onCreate binds and styles the views and
 * attaches one click listener to the check button. initData clears the previous result, checks the
 * ID length and the network connection, and only when both pass sends a SupporterInquiryRequest
 * behind a blocking overlay, with the check button disabled. showValidResult and showInvalidResult
 * render the outcome into the shared result views. They fall back to default strings when no
 * message is given.
 */
package com.dorlerio.aspardproject.activities;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorlerio.aspardproject.app.R;
import com.dorlerio.aspardproject.data.AppSettings;
import com.dorlerio.aspardproject.data.HelpItem;
import com.dorlerio.aspardproject.data.ApiSettings;
import com.dorlerio.aspardproject.dialogs.MessageDialog;
import com.dorlerio.aspardproject.listeners.ClickBlocker;
import com.dorlerio.aspardproject.util.FormatUtils;
import com.dorlerio.aspardproject.util.AppFonts;
import com.dorlerio.aspardproject.util.NetworkUtils;
import com.dorlerio.aspardproject.views.CSAutoCompleteTextView;
import com.dorlerio.aspardproject.views.ProgressbarContainer;

import net.cyvirel.ap.network.requests.merchant.SupporterInquiryRequest;

import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

public class CheckSupporterActivity extends CSActivity {
    private TextView enterNationalIdLabel;
    private TextView nationalIdLabel;
    private CSAutoCompleteTextView nationalIdField;
    Button checkButton;
    LinearLayout resultContainer;
    TextView resultText;
    TextView nameText;

    /**
     * A null message falls back to the default invalid text. The text is shown in red and the name
     * line is hidden.
     */
    static void showInvalidResult(CheckSupporterActivity activity, String message) {
        activity.resultContainer.setVisibility(View.VISIBLE);
        String text = message == null ? activity.getString(R.string.supporter_is_invalid) : message;
        activity.resultText.setText(text);
        activity.resultText.setTextColor(Color.RED);
        activity.nameText.setVisibility(View.GONE);
    }

    /**
     * A null message falls back to the default valid text, shown in green. The name line shows the
     * name string resource, then ": ", then the given name.
     */
    static void showValidResult(CheckSupporterActivity activity, String message, String name) {
        activity.resultContainer.setVisibility(View.VISIBLE);
        String text = message == null ? activity.getString(R.string.supporter_is_valid) : message;
        activity.resultText.setText(text);
        activity.resultText.setTextColor(Color.GREEN);
        activity.nameText.setVisibility(View.VISIBLE);
        activity.nameText.setText(activity.getString(R.string.name) + ": " + name);
    }

    @Override
    protected final void initData() throws NoSuchAlgorithmException {
        // The previous result is cleared first, so an old answer is not left on screen during a
        // new check.
        resultContainer.setVisibility(View.GONE);
        resultText.setText("");
        // Both checks always run. A 9-character ID with no connection gets the field error and
        // also shows the network dialog.
        boolean hasError = false;
        // Only the length is checked: 10 or more characters pass, whatever they contain.
        if (nationalIdField.getText().toString().length() < 10) {
            nationalIdField.setError(getString(R.string.short_field_error_fa));
            hasError = true;
        }
        if (!NetworkUtils.isConnected(this)) {
            // The dialog text joins the network error title, the network error message and the
            // connection error string with newlines.
            MessageDialog dialog = new MessageDialog(this, "", AppSettings.getNetworkErrorTitle() + "\n" + AppSettings.getNetworkErrorMessage() + "\n" + getString(R.string.connection_error_fa), null, 3, null);
            FormatUtils.showDialog(this, dialog);
            hasError = true;
        }
        if (!hasError) {
            loadingContainer.bringToFront();
            loadingContainer.invalidate();
            loadingContainer.setOnClickListener(new ClickBlocker());
            loadingContainer.setVisibility(View.VISIBLE);
            // The button is made both unclickable and disabled so a second inquiry cannot be sent
            // while this one is pending; nothing in this method turns it back on.
            checkButton.setClickable(false);
            checkButton.setEnabled(false);
            String nationalId = nationalIdField.getText().toString();
            // Three strings: the merchant code, an empty string, then the national ID as typed.
            SupporterInquiryRequest request = new SupporterInquiryRequest(this, new ApiSettings(), new String[]{String.valueOf(AppSettings.getMerchantCode()), "", nationalId});
            request.setCallback(new SupporterResponseCallback(this, this));
            FormatUtils.hideKeyboard(this, nationalIdField);
            request.send();
        }
    }

    @Override
    protected final void initViews() {
        // Two help entries; the second has 0 for its image resource.
        items = new ArrayList<HelpItem>();
        items.add(new HelpItem(getString(R.string.LI_HELP_SUPPORTTINQUERY1_TITLE), getString(R.string.LI_HELP_SUPPORTTINQUERY1_BODY), R.drawable.ic_check_supporter));
        items.add(new HelpItem(getString(R.string.LI_HELP_SUPPORTINQIRY2_TITLE), getString(R.string.LI_HELP_SUPPORTINQURY2_BODY), 0));
    }

    @Override
    public void onBackPressed() {
        // The keyboard is hidden before finishing so it does not stay open over the previous
        // screen.
        FormatUtils.hideKeyboard(this, nationalIdField);
        finish();
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.first_activity_check_supporter);

        AppSettings.init(this);
        loadingContainer = (ProgressbarContainer) findViewById(R.id.loading_container);
        enterNationalIdLabel = (TextView) findViewById(R.id.txt_enter_national_id_label);
        enterNationalIdLabel.setTypeface(AppFonts.labelTypeface);
        nationalIdLabel = (TextView) findViewById(R.id.txt_national_id_label);
        nationalIdLabel.setTypeface(AppFonts.labelTypeface);
        nationalIdField = (CSAutoCompleteTextView) findViewById(R.id.edt_national_id);
        nationalIdField.setTypeface(AppFonts.labelTypeface);
        checkButton = (Button) findViewById(R.id.btn_check_supporter);
        checkButton.setTypeface(AppFonts.buttonTypeface);
        resultText = (TextView) findViewById(R.id.txt_check_supporter_result);
        resultText.setTypeface(AppFonts.labelTypeface);
        nameText = (TextView) findViewById(R.id.txt_supporter_name);
        nameText.setTypeface(AppFonts.labelTypeface);
        resultContainer = (LinearLayout) findViewById(R.id.check_supporter_container);

        // The check button's listener is the only one set here; nothing starts a request during
        // onCreate.
        checkButton.setOnClickListener(new CheckSupporterClickListener(this));
    }
}
