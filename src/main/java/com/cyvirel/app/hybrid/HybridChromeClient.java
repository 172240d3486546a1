package com.cyvirel.app.hybrid;

import android.app.Activity;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.GeolocationPermissions;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import app.report.view.ReportViewHost;

/**
 * WebChromeClient of the hybrid pages. A page's full-screen (video) view is shown in the container
 * while the host view is hidden; file choosers and geolocation prompts go to the ChromeListener.
 */
public class HybridChromeClient extends WebChromeClient {

    public interface CustomViewListener {
        void onCustomViewToggled(boolean showNativeFullScreen);
    }

    public interface ChromeListener {
        boolean onFileChooser(WebView webView, ValueCallback filePathCallback, FileChooserParams fileChooserParams);

        void onGeolocationPrompt(String origin, GeolocationPermissions.Callback callback);
    }

    private final Activity activity;
    private final ViewGroup container;
    private final View hostView;
    private final ReportViewHost webView;

    private CustomViewListener customViewListener;
    private ChromeListener chromeListener;

    private View customView;
    private CustomViewCallback customViewCallback;

    public HybridChromeClient(Activity activity, ViewGroup container, View hostView, ReportViewHost webView) {
        this.activity = activity;
        this.container = container;
        this.hostView = hostView;
        this.webView = webView;
    }

    public void setCustomViewListener(CustomViewListener customViewListener) {
        this.customViewListener = customViewListener;
    }

    public void setChromeListener(ChromeListener chromeListener) {
        this.chromeListener = chromeListener;
    }

    public boolean isShowingCustomView() {
        return customView != null;
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        if (customView != null) {
            callback.onCustomViewHidden();
            return;
        }
        customView = view;
        customViewCallback = callback;
        if (hostView != null) {
            hostView.setVisibility(View.INVISIBLE);
        }
        if (container != null) {
            container.addView(view, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            container.setVisibility(View.VISIBLE);
        }
        if (customViewListener != null) {
            customViewListener.onCustomViewToggled(true);
        }
    }

    @Override
    public void onHideCustomView() {
        if (customView == null) {
            return;
        }
        if (container != null) {
            container.setVisibility(View.INVISIBLE);
            container.removeView(customView);
        }
        if (hostView != null) {
            hostView.setVisibility(View.VISIBLE);
        }
        if (customViewCallback != null) {
            customViewCallback.onCustomViewHidden();
        }
        customView = null;
        customViewCallback = null;
        if (customViewListener != null) {
            customViewListener.onCustomViewToggled(false);
        }
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        if (chromeListener != null) {
            return chromeListener.onFileChooser(webView, filePathCallback, fileChooserParams);
        }
        return false;
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        if (chromeListener != null) {
            chromeListener.onGeolocationPrompt(origin, callback);
        } else {
            callback.invoke(origin, false, false);
        }
    }
}
