/*
 * Transparent, dialog-styled activity that shows an announcement, either opened from a
 * notification or set in MyApplication.announcementText. When the intent carries a notification
 * bundle, the notification's type, and for type 1 its content action, decide whether to close at
 * once, hand the notification off, show an ad dialog or fill the body text. Without a bundle, the
 * static announcement text is shown. The ignore and confirm buttons each get their own click
 * listener.
 */
package com.dorlerio.aspardproject.dialogs;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.dorlerio.aspardproject.activities.MainActivity;
import com.dorlerio.aspardproject.app.MyApplication;
import com.dorlerio.aspardproject.app.R;
import com.dorlerio.aspardproject.data.AdParams;
import com.dorlerio.aspardproject.data.AppSettings;
import com.dorlerio.aspardproject.data.NotificationData;
import com.dorlerio.aspardproject.ui.ads.dialog.AdDialog;
import com.dorlerio.aspardproject.util.AppFonts;

public class AnnounceActivity extends Activity {
    private Button ignoreButton;
    private TextView adsLabel;
    private TextView bodyText;
    private Button confirmButton;
    private View separator;
    private String adText = "";
    private String bodyMessage = "";
    private Bundle notificationBundle;
    private NotificationData notification;
    private AdDialog adDialog;


    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView, which the platform requires; a
        // zero color gives a fully transparent window background.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_announce);

        notificationBundle = this.getIntent().getBundleExtra("notification_bundle");
        if (notificationBundle != null) {
            notification = NotificationData.fromBundle(notificationBundle);
            // Any other type or action leaves bodyMessage empty, so the dialog shows a blank body.
            switch (notification.getType()) {
                case 1:
                    switch (notification.getContent().getAction()) {
                        // Action 0 only closes this screen, but MainActivity is started when
                        // AppSettings reports the app is not running, so tapping still brings the
                        // user into the app.
                        case 0:
                            if (AppSettings.isAppRunning()) {
                                finish();
                            } else {
                                finish();
                                Intent intent = new Intent(this, MainActivity.class);
                                startActivity(intent);
                            }
                            break;
                        case 1:
                            bodyMessage = notification.getMessage();
                            break;
                        case 2:
                            bodyMessage = notification.getContent().getText();
                            break;
                    }
                    break;
                case 2:
                    notification.handle(this);
                    finish();
                    break;
                case 3:
                    try {
                        adDialog = new AdDialog(this, new AdParams(), notification.getAdvertise());
                        adDialog.setListener(new DialogAdListener(this, AnnounceActivity.this));
                        adDialog.show();
                        // The ad dialog is shown from this activity before it finishes; if
                        // building or showing the dialog throws, the trace is printed and the
                        // activity stays open.
                        finish();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        } else {
            bodyMessage = MyApplication.announcementText;
        }

        // finish does not return, so the views below are still set up even when a case above has
        // already finished the activity.
        adsLabel = (TextView) findViewById(R.id.ads_txt);
        adsLabel.setTypeface(AppFonts.defaultTypeface);
        // The label is shown only for non-blank adText; otherwise it is GONE and takes no layout
        // space.
        if (adText.trim().length() > 0) {
            adsLabel.setText(adText);
        } else {
            adsLabel.setVisibility(View.GONE);
        }

        bodyText = (TextView) findViewById(R.id.body_txt);
        bodyText.setTypeface(AppFonts.defaultTypeface);
        bodyText.setText(bodyMessage);

        ignoreButton = (Button) findViewById(R.id.dialog_ignore_button);
        ignoreButton.setTypeface(AppFonts.defaultTypeface);
        ignoreButton.setOnClickListener(new IgnoreClickListener(this));
        separator = findViewById(R.id.horizontal_separator);
        separator.setVisibility(View.VISIBLE);
        ignoreButton.setVisibility(View.VISIBLE);
        confirmButton = (Button) findViewById(R.id.dialog_confirm_button);
        confirmButton.setTypeface(AppFonts.defaultTypeface);
        confirmButton.setText(getString(R.string.open_app));
        confirmButton.setOnClickListener(new OpenAppClickListener(this));
    }

}
