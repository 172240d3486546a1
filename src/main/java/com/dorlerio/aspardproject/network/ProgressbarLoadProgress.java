package com.dorlerio.aspardproject.network;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.dorlerio.aspardproject.activities.BaseActivity;

import org.w3c.dom.Element;

import java.util.ArrayList;
import java.util.List;

/**
 * What an XML loader reports to its screen while the screen's loading overlay is up: the answer's values
 * (onLoad, before the message), the answer's message ("0" then the server's text when it succeeded, else the
 * server's status then its text) and a failure to reach the server (onFail). The overlay is taken down first.
 * A refusal without text is told with the warning string; the neutral strings are the texts the screen shows
 * itself for a value the answer lacks, so a refusal carrying one of them is told as it is.
 */
public abstract class ProgressbarLoadProgress {
    protected final Context context;
    protected final BaseActivity activity;
    private final List<String> neutralStrings = new ArrayList<String>();
    private String warningString = "";

    public ProgressbarLoadProgress(Context context, BaseActivity activity) {
        this.context = context;
        this.activity = activity;
    }

    public ProgressbarLoadProgress setNeutralString(String text) {
        neutralStrings.add(text);
        return this;
    }

    public ProgressbarLoadProgress setWarningString(String text) {
        warningString = text;
        return this;
    }

    public abstract void onMessage(String message);

    public abstract void onLoad(Element e);

    public abstract void onFail();

    /** The server answered: its status (0 when it succeeded), its text and its values (or null). */
    public void onAnswer(int status, String text, Element values) {
        hideProgress();
        if (status == 0) {
            if (values != null) {
                onLoad(values);
            }
            onMessage("0 " + text);
        } else if (TextUtils.isEmpty(text)) {
            onMessage(status + " " + warningString);
        } else {
            onMessage(neutralStrings.contains(text) ? text : status + " " + text);
        }
    }

    /** The server could not be reached or its answer read. */
    public void onFailure() {
        hideProgress();
        onFail();
    }

    private void hideProgress() {
        if (activity.progressContainer != null) {
            activity.progressContainer.setVisibility(View.GONE);
        }
    }
}
