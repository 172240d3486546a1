/*
 * Shows an about screen: it binds views, wires click handlers that open social profiles, the
 * website, the privacy policy or the update screen, and fills in the version line. In onCreate it
 * also starts two asynchronous lookups: a network request whose JSON body fills agreementUrls, and
 * an update check whose callback reveals updateButton when a newer version exists. The privacy
 * policy click reads agreementUrls, so it does nothing until that request has succeeded. Each
 * social handler probes whether an app package is installed before it builds a view intent.
 */
package com.cyvirel.app.activities.main;

import autoupdate.AutoUpdateManager;

import com.dorlerio.aspardproject.app.R;
import app.resources21.StringIds;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.cyvirel.app.managers.AutoUpdate;
import com.cyvirel.app.mvp.setting.UpdateActivity;

import ir.welvotra.android.core.json.Json;

import kotlin.Unit;

import network.NetworkRequest;
import network.RequestCallback;

import com.cyvirel.app.App;

import dialog.ShareDialog;

import listener.ClickListener;

import appinfo.AppInfo;

import app.logging.AppLogger;
import executor.ExecutorProvider;

public class AboutUsActivity extends BaseActivity {

    public Button updateButton;
    public TextView versionText;
    public TextView privacyPolicyText;
    public ImageButton telegramButton;
    public ImageButton twitterButton;
    public ImageButton linkedinButton;
    public ImageButton instagramButton;
    public TextView websiteText;
    public AgreementUrls agreementUrls;

    public ExecutorProvider executorProvider;
    public AppInfo appInfo;

    /**
     * Requires setContentView to have run first, since every findViewById here looks up ids in the
     * inflated layout.
     */
    private void bindViews() {
        setupToolbar(R.id.about_us_toolbar);
        setTitle(StringIds.ap_aboutUs_title);
        versionText = findViewById(R.id.txt_app_version);
        instagramButton = findViewById(R.id.about_us_instagram);
        twitterButton = findViewById(R.id.about_us_twitter);
        linkedinButton = findViewById(R.id.about_us_linkedin);
        telegramButton = findViewById(R.id.about_us_telegram);
        websiteText = findViewById(R.id.about_us_website_txt);
        privacyPolicyText = findViewById(R.id.aboutUs_privacy_policy);
        updateButton = findViewById(R.id.about_us_update);
    }

    @Override
    public void onContentReady() {
        // Back navigation is enabled before the base class finishes its own content setup.
        setBackEnabled(true);
        super.onContentReady();
    }

    public final void checkForUpdate() {
        // Runs asynchronously with showUpdateButton as the callback, so updateButton must already
        // be bound; onCreate calls bindViews before this method for that reason.
        AutoUpdateManager.INSTANCE.fetchUpdate(this,
                false,
                false,
                this::showUpdateButton);
    }

    public final void fetchAgreementUrls() {
        // Boolean.TRUE.equals treats a missing (null) preference as false instead of failing on
        // unboxing.
        boolean needVerification = Boolean.TRUE.equals(preferences.getBoolean("need_verification"));
        final NetworkRequest request = NetworkRequest.create()
                .setHost("242")
                .setApiVersion("1")
                .setProtocolVersion("1")
                .setLanguage(App.getLanguageManager().getCurrentLanguage())
                .setNeedVerification(needVerification)
                .setCallback(new RequestCallback() {
                    @Override
                    public void onError(String message, boolean isUnhandledError) {

                    }

                    @Override
                    public void onSuccess(String body, boolean isList, boolean handled) {
                        try {
                            // A parse failure is swallowed and leaves agreementUrls as it was,
                            // null on first load, so openPrivacyPolicy then does nothing.
                            agreementUrls = Json.fromJson(body, AgreementUrls.class);
                        } catch (Exception ignored) {
                        }
                    }

                    @Override
                    public void onConfirmationRequired(String confirmationKey, boolean haveIncompleteRequests) {

                    }
                });
        request.send(this);
    }

    /**
     * Returns Unit (as null) to fit the update callback; the button is made visible only when
     * isNewVersion accepts the fetched version, and its label embeds that version string.
     */
    public final Unit showUpdateButton(AutoUpdate update) {
        if (AutoUpdateManager.INSTANCE.isNewVersion(this, update.getVersion())) {
            updateButton.setVisibility(View.VISIBLE);
            updateButton.setText(getString(StringIds.ap_new_settings_about_update_button, update.getVersion()));
        }
        return null;
    }

    public final void onPrivacyPolicyClick(View v) {
        openPrivacyPolicy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Order matters: the layout must be set before bindViews, and the views must be bound
        // before setClickListeners, the update callback and setVersionText touch them.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us_new);
        bindViews();
        setClickListeners();
        fetchAgreementUrls();
        checkForUpdate();
        setVersionText();
    }

    public final void openInstagram() {
        Intent instagram;
        try {
            // getPackageInfo throws when the package is not installed; the catch logs that and
            // builds a plain view intent without FLAG_ACTIVITY_NEW_TASK.
            getPackageManager().getPackageInfo("com.instagram.android", 0);
            instagram = new Intent(Intent.ACTION_VIEW, Uri.parse("https://instagram.com/sampleco"));
            instagram.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } catch (Exception e) {
            AppLogger.logException(e);
            instagram = new Intent(Intent.ACTION_VIEW, Uri.parse("https://instagram.com/sampleco"));
        }
        startActivity(instagram);
    }

    public final void openLinkedin() {
        Intent linkedin;
        try {
            // Same installed-package probe as openInstagram, but neither branch adds
            // FLAG_ACTIVITY_NEW_TASK.
            getPackageManager().getPackageInfo("com.linkedin.android", 0);
            linkedin = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.linkedin.com/company/sample-co/"));
        } catch (Exception e) {
            AppLogger.logException(e);
            linkedin = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.linkedin.com/company/sample-co/"));
        }
        startActivity(linkedin);
    }

    public final void openPrivacyPolicy() {
        // Null until fetchAgreementUrls has parsed a response, so taps before then, or after a
        // failed request, are ignored.
        if (agreementUrls == null) {
            return;
        }
        // A current language of "fa" selects persianUrl; any other language, or a null
        // languageManager, selects englishUrl. A missing URL for the chosen language also ends the
        // method silently.
        String url = (languageManager != null && "fa".equals(languageManager.getCurrentLanguage())) ?
                agreementUrls.persianUrl : agreementUrls.englishUrl;
        if (url == null) {
            return;
        }
        // executorProvider must be non-null here, because the dialog is given
        // executorProvider.get().
        new ShareDialog.ShareDialogBuilder(this)
                .setUrl(url)
                .setExecutor(executorProvider.get())
                .build()
                .show();
    }

    public final void openTelegram() {
        Intent telegramIntent;
        try {
            // Same pattern as openInstagram: FLAG_ACTIVITY_NEW_TASK is added only in the installed
            // branch.
            getPackageManager().getPackageInfo("org.telegram.messenger", 0);
            telegramIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://telegram.me/sampleco"));
            telegramIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } catch (Exception e) {
            AppLogger.logException(e);
            telegramIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://telegram.me/sampleco"));
        }
        startActivity(telegramIntent);
    }

    public final void openTwitter() {
        Intent twitter;
        try {
            getPackageManager().getPackageInfo("com.twitter.android", 0);
            twitter = new Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.com/sample_co"));
        } catch (Exception e) {
            AppLogger.logException(e);
            twitter = new Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.com/sample_co"));
        }
        startActivity(twitter);
    }

    public final void openWebsite() {
        // No package probe or try block here, so startActivity is called directly with the site
        // address.
        Intent browserIntent = new Intent(Intent.ACTION_VIEW);
        browserIntent.setData(Uri.parse("http://sampleco.example"));
        startActivity(browserIntent);
    }

    /**
     * Must run after bindViews, since each view reference is dereferenced. Most views use
     * ClickListener's onSingleClick; the privacy policy text uses a plain method reference to
     * onPrivacyPolicyClick instead.
     */
    public final void setClickListeners() {
        linkedinButton.setOnClickListener(new ClickListener() {
            @Override
            public void onSingleClick(View v) {
                openLinkedin();
            }
        });
        instagramButton.setOnClickListener(new ClickListener() {
            @Override
            public void onSingleClick(View v) {
                openInstagram();
            }
        });
        telegramButton.setOnClickListener(new ClickListener() {
            @Override
            public void onSingleClick(View v) {
                openTelegram();
            }
        });
        twitterButton.setOnClickListener(new ClickListener() {
            @Override
            public void onSingleClick(View v) {
                openTwitter();
            }
        });
        websiteText.setOnClickListener(new ClickListener() {
            @Override
            public void onSingleClick(View v) {
                openWebsite();
            }
        });
        privacyPolicyText.setOnClickListener(this::onPrivacyPolicyClick);
        updateButton.setOnClickListener(new ClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Opens the separate update screen instead of starting any download from here.
                startActivity(new Intent(AboutUsActivity.this, UpdateActivity.class));
            }
        });
    }

    public final void setVersionText() {
        // Version and flavor are joined with no separator; for example, version "3.1" and flavor
        // "b" give "3.1b".
        String appVersion = appInfo.getVersion() + appInfo.getFlavor();
        String distribution = getString(StringIds.ap_new_settings_about_direct);
        // Each listed distribution code replaces the default direct-install label with its own
        // string resource; any unlisted code keeps the default.
        switch (appInfo.getDistributionCode()) {
            case 40:
                distribution = getString(StringIds.ap_new_settings_about_huawei);
                break;
            case 50:
                distribution = getString(StringIds.ap_new_settings_about_charkhoone);
                break;
            case 31:
                distribution = getString(StringIds.ap_new_settings_about_google);
                break;
            case 33:
                distribution = getString(StringIds.ap_new_settings_about_myket);
                break;
            case 32:
                distribution = getString(StringIds.ap_new_settings_about_bazar);
                break;
        }

        // The four parts are joined by single spaces, for example the version label, then "3.1b",
        // then the distribution label, then the direct-install label.
        versionText.setText(
                getString(StringIds.ap_general_version) + " " +
                        appVersion + " " +
                        getString(StringIds.ap_new_settings_about_dist) + " " +
                        distribution);
    }
}
