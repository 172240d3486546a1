package com.dorlerio.aspardproject.network;

import android.content.Context;

import com.dorlerio.aspardproject.network.callback.RequestCallback;
import com.dorlerio.aspardproject.network.requests.ServerRequest;

import org.w3c.dom.Element;
import org.xml.sax.InputSource;

import java.io.StringReader;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * An inquiry of the older screens: sent as a first-app request; the answer's first value is an XML
 * document whose root element carries the values the screen reads by tag, and the answer goes to the
 * screen's {@link ProgressbarLoadProgress}.
 */
public abstract class XmlLoader extends ServerRequest {
    private ProgressbarLoadProgress loadListener;

    protected XmlLoader(Context context, Object params) {
        super(context, params);
    }

    public void setLoadListener(ProgressbarLoadProgress loadListener) {
        this.loadListener = loadListener;
    }

    public void load() {
        setListener(new RequestCallback(context) {
            @Override
            public void onResponseReceived(String message) {
                onResponseReceived(message, new String[0]);
            }

            @Override
            public void onResponseReceived(String message, String[] data) {
                Element values = null;
                if (data.length > 0 && data[0].startsWith("<")) {
                    try {
                        values = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                                .parse(new InputSource(new StringReader(data[0]))).getDocumentElement();
                    } catch (Exception e) {
                        loadListener.onFailure();
                        return;
                    }
                }
                loadListener.onAnswer(0, message, values);
            }

            @Override
            public void onOtherError(int errorCode, String errorMsg) {
                loadListener.onAnswer(errorCode, errorMsg, null);
            }

            @Override
            public void onProgress(int progress) {
            }

            @Override
            public void onTimeOut(int timeoutSecond) {
                loadListener.onFailure();
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                loadListener.onFailure();
            }
        });
        execute();
    }
}
