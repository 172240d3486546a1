/*
 * Stores a theme controller on a standalone web view by writing the view's public themeController
 * field directly.
 */
package app.browser;

import ui.theme.ThemeController;

import ir.welvotra.android.core.hybrid.standalone.StandaloneWebView;

public abstract class WebViewBinder {
    public static void bindHandler(StandaloneWebView view, ThemeController handler) {
        view.themeController = handler;
    }
}
