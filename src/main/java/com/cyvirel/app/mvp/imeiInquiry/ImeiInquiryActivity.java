/*
 * Collects an IMEI-style code, typed in, scanned from a barcode or picked from a contact, and
 * passes it to the injected presenter for inquiry. onActivityCreate inflates the layout, binds the
 * input and the three click targets in initViews, then prefills the field from the launching
 * intent. Every tap goes through one onClick. The scanner and contact screens report back through
 * onActivityResult, matched by the two request codes, and both write into the same input. The
 * presenter answers through the error, permission and guide dialogs.
 */
package com.cyvirel.app.mvp.imeiInquiry;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import base.BaseView;

import com.cyvirel.app.activities.common.PhoneContactActivity;
import com.cyvirel.app.activities.main.BarcodeScannerActivity;
import com.cyvirel.app.views.widgets.edittext.ApLabelEditText;

import dialogs.AlertDialogFragment;

import ir.welvotra.android.core.ui.widgets.APStickyBottomButton;
import ir.welvotra.android.core.ui.widgets.Guide;
import ir.welvotra.android.core.ui.widgets.GuideDialog;

import java.util.ArrayList;

import javax.inject.Inject;

import listeners.ClickListenerFactory;

import com.dorlerio.aspardproject.app.R;

import utils.IntentUtil;

import validation.ValidatorUtil;

public class ImeiInquiryActivity extends BaseImeiInquiryActivity<ImeiInquiryPresenter> implements ImeiInquiryView, View.OnClickListener, BaseView {
    @Inject
    public ImeiInquiryPresenterImpl presenter;
    /**
     * Request codes let onActivityResult tell the scanner's result from the contact picker's; the
     * two values only need to differ from each other.
     */
    public final int barcodeRequestCode = 123;
    public final int contactRequestCode = 124;

    /**
     * Assigned in initViews, and every other method that touches it depends on that having run
     * first.
     */
    public ApLabelEditText imeiInput;

    /**
     * Copies the imeiED extra into the input only on a first launch. When savedInstanceState is
     * non-null the activity is being recreated, and the extra is not applied again.
     */
    public final void prefillImeiFromIntent(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            if (getIntent().hasExtra("imeiED")) {
                imeiInput.setText(getIntent().getStringExtra("imeiED"));
            }
        }
    }

    @Override
    public void onActivityCreate(Bundle savedInstanceState) {
        super.onActivityCreate(savedInstanceState);

        setContentView(R.layout.activity_imei_inquiry);
        initViews();
        // Must come after initViews, which assigns imeiInput.
        prefillImeiFromIntent(savedInstanceState);
    }

    public final void initViews() {
        setupToolbar(R.id.toolbar_default);
        // The default title is set first; a non-empty key_page_title extra then replaces it.
        setTitle(getString(R.string.activity_title_inquiry_imei));
        if (getIntent().hasExtra("key_page_title") &&
                !getIntent().getStringExtra("key_page_title").isEmpty()) {
            setTitle(getIntent().getStringExtra("key_page_title"));
        }
        imeiInput = (ApLabelEditText) findViewById(R.id.edt_imei_code);
        findViewById(R.id.btn_barcode).setOnClickListener(ClickListenerFactory.create(this));
        APStickyBottomButton btnSendData = (APStickyBottomButton) findViewById(R.id.btn_send_data);
        btnSendData.setOnClickListener(ClickListenerFactory.create(this));

        findViewById(R.id.contacts_icon).setOnClickListener(ClickListenerFactory.create(this));
    }

    @Override
    public void showErrorDialog(String message) {
        AlertDialogFragment ad = AlertDialogFragment.create(2, getString(R.string.ap_general_error), message, getString(R.string.ap_general_confirm));
        ad.show(getSupportFragmentManager(), "");
    }

    @Override
    public void showPermissionDeniedDialog(final String mob) {
        AlertDialogFragment announceDialog = AlertDialogFragment.createStyled(9,
                getString(R.string.ap_general_attention),
                getString(R.string.ap_general_permission_deny_body),
                getString(R.string.close),
                getString(R.string.ap_general_share_text_title), R.color.black, R.color.announce_dialog_info_title_color
        );
        announceDialog.setOnConfirmClickListener((which, id) -> {
            imeiInput.setText("");
            return null;
        });
        announceDialog.setOnCancelClickListener(() -> {
            imeiInput.setText("");
            IntentUtil.shareText(ImeiInquiryActivity.this, mob);
            return null;
        });
        announceDialog.show(getSupportFragmentManager(), "");
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_send_data) {
            //valid inputs
            if (TextUtils.isEmpty(imeiInput.getText())) {
                imeiInput.getInnerInput().setError(getString(R.string.error_empty_input));
                imeiInput.requestFocus();
            } else if (ValidatorUtil.validate(imeiInput.getInnerInput(), imeiInput.getText().toString(), true)) {
                // This screen always passes an empty string as the third argument.
                getPresenter().inquireImei(this, imeiInput.getText().toString(), "");
            }
        } else if (v.getId() == R.id.btn_barcode) {
            Intent barcodeIntent = new Intent(ImeiInquiryActivity.this, BarcodeScannerActivity.class);
            startActivityForResult(barcodeIntent, barcodeRequestCode);
            overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
        } else if (v.getId() == R.id.contacts_icon) {
            Intent intent = new Intent(this, PhoneContactActivity.class);
            startActivityForResult(intent, contactRequestCode);
        }
    }

    /**
     * Returns the injected field, so it yields null if called before injection has run.
     */
    @Override
    public ImeiInquiryPresenter createPresenter() {
        return presenter;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK leaves the input unchanged. The scanner returns its text
        // under contents, and the contact picker returns a MOBILE_NUMBER extra that goes into the
        // same field.
        if (requestCode == barcodeRequestCode && resultCode == RESULT_OK) {
            imeiInput.setText(data.getStringExtra("contents"));
        } else if (requestCode == contactRequestCode && resultCode == RESULT_OK) {
            Bundle bundle = data.getExtras();
            String contactNumber = bundle.getString("MOBILE_NUMBER");
            imeiInput.setText(contactNumber);
        }
    }

    @Override
    public void showGuide() {
        // A single guide page using the launcher icon.
        ArrayList<Guide> guideList = new ArrayList<>();
        guideList.add(new Guide(getString(R.string.HELP_TITLE_INQUIRY_IMEI),
                getString(R.string.HELP_BODY_INQUIRY_IMEI),
                R.drawable.ic_launcher_icon,
                null));
        GuideDialog.newInstance(guideList).show(getSupportFragmentManager(), "");
    }
}
