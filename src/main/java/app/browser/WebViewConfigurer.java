/*
 * Callback contract for applying settings to a standalone web view.
 */
package app.browser;

import ir.welvotra.android.core.hybrid.standalone.StandaloneWebView;

public interface WebViewConfigurer {
    void configure(StandaloneWebView view);
}
