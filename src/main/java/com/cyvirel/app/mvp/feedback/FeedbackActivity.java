/*
 * Shows a screen where the user picks a feedback type, writes a message and sends it, with a link
 * to an FAQ page. The activity is the view side of a presenter pair: onCreate asks the presenter
 * to load feedback types, which come back through showFeedbackTypes, and the send button hands off
 * to the presenter's sendMessage. The view exposes getSelectedPosition and getMessageText for
 * reading input, and it shows results through showSuccessDialog, showFailureDialog, showWarning
 * and showMessageError. initViews must run after setContentView and before anything touches
 * spinner or messageInput, since those fields are null until then.
 */
package com.cyvirel.app.mvp.feedback;

import app.dialog2.MessageDialog;

import com.dorlerio.aspardproject.app.R;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.cyvirel.app.hybrid.HybridFragment;
import com.cyvirel.app.views.widgets.edittext.ApLabelSpinner;

import textwatcher.SimpleTextWatcher;

import focus.MessageFocusListener;

import ir.welvotra.android.core.ui.widgets.Guide;
import ir.welvotra.android.core.ui.widgets.GuideDialog;

import java.util.ArrayList;

import kotlin.Unit;

import feedback.FeedbackView;
import feedback.FeedbackPresenter;
import feedback.FeedbackPresenterImpl;

/**
 * Compose feedback/report issue screen.
 */
public class FeedbackActivity extends BaseFeedbackActivity implements FeedbackView {

    public ApLabelSpinner spinner;
    public EditText messageInput;
    public FeedbackPresenterImpl presenter;

    @Override
    public FeedbackPresenter providePresenter() {
        return presenter;
    }

    private void initViews() {
        // These ids come from the activity_feedback layout, so the lookups return views only once
        // that layout is set.
        spinner = (ApLabelSpinner) findViewById(R.id.spn_feed_back);
        messageInput = (EditText) findViewById(R.id.et_message);
    }

    public void sendMessage() {
        ((FeedbackPresenter) getPresenter()).sendMessage();
    }

    private void bindClickListeners() {
        // Method references route both taps to private handlers.
        findViewById(R.id.btn_send_message).setOnClickListener(this::onSendMessageClicked);
        findViewById(R.id.lyt_faq).setOnClickListener(this::onFaqClicked);
    }

    /**
     * Send button is tapped.
     */
    private void onSendMessageClicked(View v) {
        sendMessage();
    }

    private void onFaqClicked(View v) {
        openFaq();
    }

    /**
     * Surface to user that his/her message has been successfully submitted.
     */
    @Override
    public void showSuccessDialog() {
        MessageDialog messageDialog = MessageDialog.newInstance(
                1,
                getString(R.string.ap_general_success_title),
                getString(R.string.ap_reply_message_server_response_dialog_content),
                getString(R.string.ap_general_confirm)
        );

        // Only the success dialog gets a confirm callback; the failure and warning dialogs are
        // shown without one.
        messageDialog.setAction1ViewCallback(this::onDialogConfirm);
        messageDialog.show(getSupportFragmentManager(), "");


        // The input is emptied after a successful send so the next message starts blank, and the
        // error is cleared so a stale length warning does not stay on the field.
        if (!TextUtils.isEmpty(messageInput.getText())) {
            messageInput.getText().clear();
        }
        messageInput.setError(null, null);
    }

    /**
     * Matches the two-argument callback signature expected by the dialog, forwards to
     * onSuccessConfirmed and returns null in place of Unit.
     */
    private Unit onDialogConfirm(Integer integer, View view) {
        onSuccessConfirmed();
        return null;
    }

    @Override
    public void showFailureDialog(String message) {
        MessageDialog messageDialog = MessageDialog.newInstance(
                2,
                getString(R.string.ap_general_failed_title),
                message,
                getString(R.string.ap_general_confirm)
        );
        messageDialog.show(getSupportFragmentManager(), "");
    }

    @Override
    public void showWarning(String message) {
        MessageDialog messageDialog = MessageDialog.newInstance(
                9,
                getString(R.string.ap_general_attention),
                message,
                getString(R.string.ap_general_confirm)
        );
        messageDialog.show(getSupportFragmentManager(), "");
    }

    @Override
    public int getSelectedPosition() {
        // The position refers to the adapter set in showFeedbackTypes, which selects position 0
        // when types load.
        return spinner.getInnerSpinner().getSelectedItemPosition();
    }

    /**
     * Open FAQ sections in Hybrid activity.
     */
    public final void openFaq() {
        // Opens the hybrid screen with the FAQ activity name and a localized title.
        final Intent intent = new HybridFragment.HybridArgsBuilder()
                .setPageTitle(getString(R.string.ap_general_faq))
                .setActivityName("FAQ")
                .createIntent(this);
        startActivity(intent);
        // The slide animation applies to the transition started by the startActivity call above.
        overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }

    /**
     * Validate the inputs after text change.
     */
    public final TextWatcher textWatcher = new SimpleTextWatcher() {
        @Override
        public void afterTextChanged() {
            // The error appears once the length reaches 297, e.g. 296 characters shows nothing and
            // 297 or more sets it; shorter text does not clear an existing error here.
            if (messageInput.getText().toString().length() >= 297) {
                messageInput.setError(FeedbackActivity.this.getResources().getString(R.string.ap_reply_message_error_max_char_length));
            }
        }
    };

    /**
     * Show feedback type list to user.
     *
     * @param typeList To populate from
     */
    @Override
    public void showFeedbackTypes(ArrayList typeList) {
        FeedbackSpinnerAdapter adapter = new FeedbackSpinnerAdapter(this, typeList);
        spinner.getInnerSpinner().setAdapter(adapter);
        // Position 0 is selected as soon as the types load, so getSelectedPosition has a value.
        spinner.getInnerSpinner().setSelection(0, true);
    }

    /**
     * Get current message text.
     *
     * @return A non-null object
     */
    @Override
    public String getMessageText() {
        return messageInput.getText().toString();
    }

    /**
     * Set user error on message input.
     */
    @Override
    public void showMessageError(String errorText) {
        // Focus is requested first because EditText shows its error popup only while focused.
        messageInput.requestFocus();
        messageInput.setError(errorText);
    }

    /**
     * Shows the help guides of this screen.
     */
    @Override
    public void showHelpGuides() {
        // The guides appear in the order they are added.
        final ArrayList<Guide> guideList = new ArrayList<>();
        guideList.add(new Guide(
                getString(R.string.help_message_and_reply_header_1),
                getString(R.string.help_message_and_reply_help_body_1),
                0));
        guideList.add(new Guide(
                getString(R.string.help_message_and_reply_header_2),
                getString(R.string.help_message_and_reply_help_body_2),
                R.drawable.reply_grey));
        guideList.add(new Guide(
                getString(R.string.help_message_and_reply_header_3),
                getString(R.string.help_message_and_reply_help_body_3),
                R.drawable.ic_message));

        GuideDialog.newInstance(guideList).show(getSupportFragmentManager(), "");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews looks up views.
        setContentView(R.layout.activity_feedback);
        initViews();
        bindClickListeners();
        setupToolbar(R.id.toolbar_default);
        setTitle(getString(R.string.ap_reply_message_send_message_text));
        ((FeedbackPresenter) getPresenter()).loadFeedbackTypes();

        // textWatcher is a field initialized when the activity is constructed, so it is ready by
        // this point.
        messageInput.addTextChangedListener(textWatcher);
        messageInput.setOnFocusChangeListener(new MessageFocusListener(this));
        ((ViewGroup) findViewById(R.id.lyt_faq)).setOnClickListener(this::onFaqClick);

    }

    /**
     * onCreate sets this on lyt_faq, replacing the listener from bindClickListeners; both end in
     * openFaq.
     */
    private void onFaqClick(View v) {
        openFaq();
    }

}
