/*
 * Shows a web page whose address comes from the "manifest_url" intent extra, with a cancelable
 * progress dialog on top while it loads. onCreate sets up the toolbar, builds the dialog from a
 * ProgressDialogBuilder and shows it, then starts the page load and sets loading to true. The web
 * view client, dialog dismiss listener and confirm-button listener each receive this activity, so
 * they can reach the package-private loading and currentDialog fields.
 */
package com.cyvirel.app.activities.upload;

import android.os.Bundle;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import android.view.View;
import android.webkit.WebView;

import asg.mojtaba.progressdialog.ProgressDialog;
import asg.mojtaba.progressdialog.ProgressDialogBuilder;

import com.cyvirel.app.activities.APBaseActivity;
import com.dorlerio.aspardproject.app.R;

import app.di2.AppDependencyProvider;
import app.locator.ServiceLocator;
import modules.app.core.util.FontManager;

public class CampaignManifestActivity extends APBaseActivity {

    private String manifestUrl;
    boolean loading;
    DialogFragment currentDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        manifestUrl = getIntent().getStringExtra("manifest_url");
        // A missing extra becomes an empty string, so loadUrl is never handed null.
        if (manifestUrl == null) {
            manifestUrl = "";
        }

        setContentView(R.layout.activity_campaign_manifest);

        Toolbar defaultToolbar = setupToolbar(R.id.toolbar_default);
        defaultToolbar.findViewById(R.id.img_help).setVisibility(View.GONE);
        defaultToolbar.findViewById(R.id.txt_title).setVisibility(View.GONE);

        setTitle(R.string.title_campaign_manifest_title);
        final WebView webView = (WebView) findViewById(R.id.web_view);
        // The web view starts invisible, and nothing in onCreate makes it visible again.
        webView.setVisibility(View.INVISIBLE);

        String loadingMessage = getString(R.string.lbl_loading_data);
        ProgressDialogBuilder builder = new ProgressDialogBuilder();
        // The dialog's typeface is taken from the typeface manager that the service locator
        // provides, so it uses the app's current font.
        builder.style = ServiceLocator.get(this, AppDependencyProvider.Component.class).getTypefaceManager().getCurrentTypeface();
        builder.message = loadingMessage;
        // The builder's style and message are copied field by field onto the dialog, then
        // kept as currentDialog.
        ProgressDialog dialog = new ProgressDialog();
        dialog.message = builder.message;
        dialog.typeface = builder.style;
        this.currentDialog = dialog;
        // The style has to be set before show(), because a DialogFragment applies its style when
        // it creates its dialog.
        this.currentDialog.setStyle(DialogFragment.STYLE_NO_FRAME, R.style.ProgressDialog);
        // The cast cannot fail, since currentDialog was just assigned a ProgressDialog. It is
        // needed to reach setCancelable and dismissListener.
        ProgressDialog progressDialog = (ProgressDialog) this.currentDialog;
        progressDialog.setCancelable(true);
        progressDialog.dismissListener = new ManifestProgressCancelListener(this);
        progressDialog.show(getSupportFragmentManager(), "");

        webView.loadUrl(manifestUrl);
        // The flag is set only after loading has started.
        loading = true;

        webView.setWebViewClient(new ManifestWebViewClient(this));

        View confirmBtn = findViewById(R.id.btn_confirm);
        confirmBtn.setOnClickListener(new ConfirmClickListener(this));

        // Of the views in this layout, only the confirm button gets the custom font here.
        FontManager.applyFont(confirmBtn);

    }
}
