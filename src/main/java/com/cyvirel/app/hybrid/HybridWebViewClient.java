package com.cyvirel.app.hybrid;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * WebViewClient of the hybrid pages: reports page loads and load failures to the PageListener.
 * A page whose certificate fails is never loaded.
 */
public class HybridWebViewClient extends WebViewClient {

    public interface PageListener {
        void onSslError(WebView view, SslErrorHandler handler, SslError error);

        void onPageLoaded(WebView view, String url);

        void onHttpError(WebView view, WebResourceRequest request, WebResourceResponse response);

        void onResourceError(WebView view, WebResourceRequest request, WebResourceError error);
    }

    private PageListener pageListener;

    public void setPageListener(PageListener pageListener) {
        this.pageListener = pageListener;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (pageListener != null) {
            pageListener.onPageLoaded(view, url);
        }
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        handler.cancel();
        if (pageListener != null) {
            pageListener.onSslError(view, handler, error);
        }
    }

    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        super.onReceivedHttpError(view, request, errorResponse);
        if (pageListener != null) {
            pageListener.onHttpError(view, request, errorResponse);
        }
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        if (pageListener != null) {
            pageListener.onResourceError(view, request, error);
        }
    }
}
