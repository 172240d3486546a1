/*
 * Collects and checks a mobile number, then starts MobileBillPaymentActivity with it in the
 * "mobile number" extra. The number can be typed, chosen from autocomplete suggestions set up
 * through AppSettings.setupAutoComplete, or picked with ContactManager. ContactManager is started
 * for a result with request code 1, and its reply is normalized in onActivityResult. The
 * purchase-charge layout is reused, with its heading and button relabeled for the bill inquiry.
 * submit runs only from the send button.
 */
package com.dorlerio.aspardproject.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dorlerio.aspardproject.app.R;
import com.dorlerio.aspardproject.data.AppSettings;
import com.dorlerio.aspardproject.data.HelpItem;
import com.dorlerio.aspardproject.textwatcher.SingleTextWatcher;
import com.dorlerio.aspardproject.util.AppFonts;
import com.dorlerio.aspardproject.views.CSAutoCompleteTextView;
import com.dorlerio.aspardproject.views.ProgressbarContainer;

public class MobileBillPaymentInitiateActivity extends BaseActivity {
    CSAutoCompleteTextView mobileNumberField;
    private Button sendButton;
    private TextView insertMobileLabel;
    private ImageView mobileIcon, contactsIcon;

    /**
     * Checks run in order, and only the first failure sets an error. "" gives the empty-field
     * error, "0912123" (7 characters) gives the short error, "98912123456" (11 characters, no
     * leading 0) gives the number error, and "09121234567" passes. Numbers longer than 11
     * characters are not refused here.
     */
    @Override
    protected void submit() {
        boolean cancel = false;
        View focusView = null;

        // Clears any error left from a previous attempt, so only the current failure shows.
        mobileNumberField.setError(null);

        String mobileNumber = mobileNumberField.getText().toString();

        if (TextUtils.isEmpty(mobileNumber)) {
            mobileNumberField.setError(getString(R.string.empty_field_error_fa));
            focusView = mobileNumberField;
            cancel = true;
        } else if (mobileNumber.length() < 11) {
            mobileNumberField
                    .setError(getString(R.string.short_field_error_fa));
            focusView = mobileNumberField;
            cancel = true;
        } else if (!mobileNumber.startsWith("0")) {
            mobileNumberField.setError(getString(R.string.mobile_number_error));
            focusView = mobileNumberField;
            cancel = true;
        }

        if (cancel) {
            // Focus moves to the field that failed. On success nothing is stored; the number
            // travels only in the intent.
            focusView.requestFocus();
        } else {
            Intent intent = new Intent(this, MobileBillPaymentActivity.class);
            intent.putExtra("mobile number", mobileNumber);
            startActivity(intent);
            overridePendingTransition(R.anim.push_right_in,
                    R.anim.push_right_out);
        }
    }

    @Override
    protected void addHelpItems() {
        helpItems.add(new HelpItem(
                getString(R.string.LI_HELP_MOBILBILLINQ1_TITLE),
                getString(R.string.LI_HELP_MOBILBILLINQ1_BODY),
                R.drawable.mobilebill_help));
        helpItems.add(new HelpItem(
                getString(R.string.LI_HELP_CHARGEINQUERY3_TITLE),
                getString(R.string.LI_HELP_CHARGEINQUERY3_BODY),
                R.drawable.contacts_icon));
        helpItems.add(new HelpItem(
                getString(R.string.LI_HELP_CHARGEINQUERY4_TITLE),
                getString(R.string.LI_HELP_CHARGEINQUERY4_BODY),
                R.drawable.mymob_icon));
        helpItems.add(new HelpItem(
                getString(R.string.LI_HELP_CHARGEINQUERY5_TITLE),
                getString(R.string.LI_HELP_CHARGEINQUERY5_BODY),
                R.drawable.delete_help));
        helpItems.add(new HelpItem(
                getString(R.string.LI_HELP_CHARGEINQUERY2_TITLE),
                getString(R.string.LI_HELP_CHARGEINQUERY2_BODY),
                R.drawable.description_help));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
        // Request code 1 is the one used by the contacts icon listener. Other request codes are
        // ignored, and so is a pick that did not return RESULT_OK.
        case (1):
            if (resultCode == Activity.RESULT_OK) {
                // normalize the picked contact number to the local 0-prefixed form
                String phoneNumber = data.getExtras().getString(
                        "MOBILE_NUMBER");
                // For example, "+98 912-123-4567" becomes "09121234567", and "0098 912 123 4567"
                // becomes the same. Only a leading prefix is replaced.
                phoneNumber = phoneNumber.replace(" ", "").replace("-", "")
                        .replaceFirst("^\\+98", "0").replaceFirst("^0098", "0");
                // The normalized number replaces whatever was typed, and submit still validates it
                // when the button is pressed.
                mobileNumberField.setText(phoneNumber);
            }
            break;
        default:
            break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers this instance as the AppSettings current activity before the layout is set.
        AppSettings.setCurrentActivity(this);
        setContentView(R.layout.first_activity_purchase_charge_initiate);
        progressBar = (ProgressBar) findViewById(R.id.loading_progressbar);
        progressContainer = (ProgressbarContainer) findViewById(R.id.loading_container);
        insertMobileLabel = (TextView) findViewById(R.id.insert_mobile_num_label);
        insertMobileLabel.setText(getString(R.string.initiate_mobile_bill_title_fa));
        insertMobileLabel.setTypeface(AppFonts.mainFont);
        mobileIcon = (ImageView) findViewById(R.id.mobile_icon);
        mobileIcon.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Opens the number field's context menu rather than another screen.
                MobileBillPaymentInitiateActivity.this
                        .openContextMenu(mobileNumberField);
            }
        });
        contactsIcon = (ImageView) findViewById(R.id.contacts_icon);
        contactsIcon.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MobileBillPaymentInitiateActivity.this,
                        ContactManager.class);
                startActivityForResult(intent, 1);
                overridePendingTransition(R.anim.push_right_in,R.anim.push_right_out);
            }
        });
        mobileNumberField = (CSAutoCompleteTextView) findViewById(R.id.mobile_number_field);
        mobileNumberField.setTypeface(AppFonts.mainFont);
        sendButton = (Button) findViewById(R.id.send_charge_data_button);
        // Suggestions come from AppSettings.contactSuggestions. The send button is passed along
        // with the field, and the third argument is null.
        AppSettings.setupAutoComplete(this, mobileNumberField, null, AppSettings.contactSuggestions,
                sendButton);
        mobileNumberField.addTextChangedListener(new SingleTextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                    int count) {
            }
        });
        // The shared layout's button text is replaced with the inquiry label, as the heading was
        // above.
        sendButton.setText(getString(R.string.inquiry_button_fa));
        sendButton.setTypeface(AppFonts.buttonFont);
        sendButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });

    }

}
