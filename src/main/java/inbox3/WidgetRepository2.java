/*
 * Coroutine-style widget contract that refreshes widgets or fetches them by key. A nested actions
 * interface opens, removes or dismisses a single Widget.
 */
package inbox3;

import ir.welvotra.android.core.inbox.domain.model.Widget;

import kotlin.coroutines.Continuation;

public interface WidgetRepository2 {

    WidgetActions getWidgetActions();

    public Object refreshWidgets(Continuation continuation);

    public Object fetchWidgets(String key, Continuation continuation);

    public interface WidgetActions {

        public Object openWidget(Widget widget, Continuation continuation);

        public Object removeWidget(Widget widget, Continuation continuation);

        public Object dismissWidget(Widget widget, Continuation continuation);
    }
}
