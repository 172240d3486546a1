/*
 * Declares the dashboard's data operations on widgets, settings and sync state. Plain methods
 * return at once: raw Lists of widgets or settings, page and column counts, and flags such as
 * isSyncRequired, hasPendingSync and isLoading. Methods with a trailing Continuation use Kotlin's
 * continuation-passing form: the Object return is either the result or the coroutine suspension
 * marker, and a suspended call delivers its result through the Continuation.
 */
package app.dashboard3;

import ip.restriction.ApiVersion;

import ir.welvotra.android.core.gps.domain.model.Location;
import ir.welvotra.android.core.inbox.domain.model.Widget;
import ir.welvotra.android.core.sync.domain.model.RequestMode;
import ir.welvotra.android.dashboard.data.local.setting.SettingPages;

import java.util.List;

import ip.restriction.ThemeMode;

import kotlin.coroutines.Continuation;

public interface DashboardDataSource {

    /**
     * Lists are raw, so the element type is not fixed by these signatures and callers must cast.
     */
    List getWidgets(boolean isSorted);

    List getVisibleWidgets(boolean showHidden);

    List getWidgetsByGroup(String group,
                           boolean showHidden);

    int getPageCount();

    List getSettings(SettingPages pages,
                     boolean isSorted);

    List getSettingPages();

    int getColumnCount();

    void setSyncToken(String token);

    void reset();

    Object getDefaultWidgets(Continuation continuation);

    Object fetchWidgetData(String group,
                           RequestMode mode,
                           Continuation continuation);

    Object loadWidgets(Continuation continuation);

    boolean isSyncRequired(boolean force);

    Object getCategories(Continuation continuation);

    Object loadSettings(Continuation continuation);

    Object syncWidgets(RequestMode mode,
                       Continuation continuation);

    Object loadWidgetsFor(RequestMode mode,
                          Continuation continuation);

    void invalidate();

    Object clearWidgets(Continuation continuation);

    /**
     * categoryId and hideBadge are boxed, so they may be null, unlike the primitive parameters
     * elsewhere; groups is a raw List.
     */
    Object queryWidgets(ApiVersion version,
                        ThemeMode themeMode,
                        Integer categoryId,
                        Boolean hideBadge,
                        List groups,
                        Continuation continuation);

    Object deleteWidget(int widgetId,
                        Continuation continuation);

    Object updateWidget(Widget widget,
                        Continuation continuation);

    Object removeWidget(Widget widget,
                        Continuation continuation);

    boolean hasPendingSync();

    Object loadPage(int page,
                    Continuation continuation);

    Object addWidget(Widget widget,
                     Continuation continuation);

    Object updateLayoutMode(boolean doRefresh,
                            Continuation continuation);

    Object refreshAll(Continuation continuation);

    Object updateLocation(Location location,
                          Continuation continuation);

    /**
     * order holds boxed Integers, so its elements may be null at the type level.
     */
    Object reorderWidgets(Integer[] order,
                          Continuation continuation);

    boolean isLoading();
}
