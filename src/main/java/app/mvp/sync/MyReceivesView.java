/*
 * View contract, extending Reporter, for a receives list: the hooks a caller uses to show a
 * message, a page with its response, a loading state, an error or the empty case.
 */
package app.mvp.sync;

import com.cyvirel.app.mvp.micropayment.MyReceivesResponse;

import app.resources14.Reporter;

public interface MyReceivesView extends Reporter {

    void showReceivesMessage(String loadingMessage);

    void showReceivesPage(int pageCount, MyReceivesResponse myReceivesPageResponse);

    void setLoading(boolean b);

    void showReceivesError(String errorMessage);

    void showEmptyReceives();
}
