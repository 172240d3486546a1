package com.dorlerio.aspardproject.network;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.dorlerio.aspardproject.activities.BaseActivity;

import org.w3c.dom.Element;
import org.xml.sax.InputSource;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import errors.ErrorInfo;
import ir.welvotra.android.core.legacy.network.NetworkResponse;
import ir.welvotra.android.core.legacy.network.ResponseListener;

/**
 * What an XML loader reports to its screen while the screen's loading overlay is up: the answer's values
 * (onLoad, before the message; the answer's first value is an XML document whose root element carries
 * the values the screen reads by tag), the answer's message ("0" then the server's text when it
 * succeeded, else the server's status then its text) and a failure to reach the server (onFail). The
 * overlay is taken down first. A refusal without text is told with the warning string; the neutral
 * strings are the texts the screen shows itself for a value the answer lacks, so a refusal carrying one
 * of them is told as it is.
 */
public abstract class ProgressbarLoadProgress extends ResponseListener {
    protected final BaseActivity activity;
    private final List<String> neutralStrings = new ArrayList<String>();
    private String warningString = "";

    public ProgressbarLoadProgress(Context context, BaseActivity activity) {
        super(context);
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

    @Override
    public void onSuccess(NetworkResponse response) {
        if (activity.progressContainer != null) {
            activity.progressContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResponse(String message, NetworkResponse rawResponse) {
        String[] data = rawResponse.getExtraData();
        Element values = null;
        if (data != null && data.length > 0 && data[0] != null && data[0].startsWith("<")) {
            try {
                values = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                        .parse(new InputSource(new StringReader(data[0]))).getDocumentElement();
            } catch (Exception e) {
                onFail();
                return;
            }
        }
        if (values != null) {
            onLoad(values);
        }
        onMessage("0 " + (message != null ? message : ""));
    }

    @Override
    public void onFailure(String message, String details, NetworkResponse rawResponse, ErrorInfo errorInfo) {
        if (rawResponse == null) {
            onFail();
            return;
        }
        String text = errorInfo.message;
        if (TextUtils.isEmpty(text)) {
            onMessage(errorInfo.statusCode + " " + warningString);
        } else {
            onMessage(neutralStrings.contains(text) ? text : errorInfo.statusCode + " " + text);
        }
    }
}
