package com.dorlerio.aspardproject.ui.ads.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.dorlerio.aspardproject.app.R;
import com.dorlerio.aspardproject.data.AdParams;

/**
 * An advertisement a push message names, in the announcement box: the advertisement on top, an open and an
 * ignore button; each closes the box and tells the listener.
 */
public class AdDialog extends Dialog {
    /** What the box tells its screen. */
    public interface AdListener {
        void onOpen();

        void onIgnore();
    }

    private final AdParams adParams;
    private final String advertise;
    private AdListener listener;

    public AdDialog(Activity activity, AdParams adParams, String advertise) {
        super(activity);
        this.adParams = adParams;
        this.advertise = advertise;
    }

    public void setListener(AdListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_announce);
        ((TextView) findViewById(R.id.ads_txt)).setText(advertise);
        findViewById(R.id.body_txt).setVisibility(View.GONE);
        Button confirm = (Button) findViewById(R.id.dialog_confirm_button);
        confirm.setText(R.string.open_app);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if (listener != null) {
                    listener.onOpen();
                }
            }
        });
        findViewById(R.id.dialog_ignore_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if (listener != null) {
                    listener.onIgnore();
                }
            }
        });
    }
}
