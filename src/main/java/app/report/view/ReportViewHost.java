package app.report.view;

/**
 * The web view that hosts a hybrid page. HybridChromeClient takes it to show a page's full-screen
 * (video) view in place of the page.
 */
public interface ReportViewHost {
}
