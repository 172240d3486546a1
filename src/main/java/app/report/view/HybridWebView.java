package app.report.view;

import android.content.Context;
import android.webkit.WebView;

/**
 * The web view a hybrid page is shown in (HybridFragment.initWebView): a plain WebView that is the
 * ReportViewHost HybridClient hands to the page's chrome client.
 */
public class HybridWebView extends WebView implements ReportViewHost {

    public HybridWebView(Context context) {
        super(context);
    }
}
