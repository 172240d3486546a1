/*
 * Places every subclass screen inside a shared template. The subclass layout goes into its upper
 * container, and the lower container holds a new-version panel that is rebuilt on each resume.
 * setContentView must run before onResume, because onResume reads the lower container that
 * setContentView stores.
 */
package com.cyvirel.app.activities;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.cyvirel.app.managers.UiHelper;
import com.cyvirel.app.managers.VersionChecker;
import com.cyvirel.app.utils.PrefManager;
import com.dorlerio.aspardproject.app.R;

public abstract class APBaseActivityWithUpdatePanel extends APBaseActivity {
    private LinearLayout downLayout;

    @Override
    public void onResume() {
        super.onResume();
        // Any panel left from an earlier resume is removed first, so at most one panel is ever
        // shown.
        if (findViewById(R.id.layout_newversion) != null) {
            this.downLayout.removeView(findViewById(R.id.layout_newversion));
        }
        if (VersionChecker.isNewVersionAvailable(PrefManager.getString("last_apk_version", "0"))) {
            View view = LayoutInflater.from(this).inflate(R.layout.layout_newversion, null);
            // Index 0 puts the panel at the top of the lower container; -1 and -2 are MATCH_PARENT
            // width and WRAP_CONTENT height.
            this.downLayout.addView(view, 0, new LinearLayout.LayoutParams(-1, -2));
            view.setOnClickListener(new NewVersionClickListener(this, view));
            UiHelper.applyFont(view);
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(R.layout.layout_template1);
        LinearLayout upLayout = (LinearLayout) findViewById(R.id.layout_up);
        this.downLayout = (LinearLayout) findViewById(R.id.layout_down);
        ((LayoutInflater) getSystemService("layout_inflater")).inflate(layoutResID, upLayout);
    }
}
