/*
 * View contract covering a loading indicator, tab selection by integer id, card display,
 * refreshing, and supplying the current sync data.
 */
package app.obmemex;

import ir.welvotra.android.obmemex.domain.model.ObmemexCard;
import ir.welvotra.android.obmemex.presentation.model.ObmemexSyncDataModel;

public interface ObmemexMainView {
    void setLoading(boolean isLoading);

    ObmemexSyncDataModel getSyncData();

    void setTab(int tabId);

    void showCard(ObmemexCard card);

    void refresh();
}
