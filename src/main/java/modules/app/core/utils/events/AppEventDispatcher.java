package modules.app.core.utils.events;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The app's events by number (1001: a code read from a received SMS): each dispatch goes to the
 * listeners registered for that event, in the order they registered.
 */
public final class AppEventDispatcher {

    public interface Listener {
        void onEvent(int event, Object... args);
    }

    private static final AppEventDispatcher INSTANCE = new AppEventDispatcher();

    private final Map<Integer, List<Listener>> listeners = new HashMap<>();

    public static AppEventDispatcher getInstance() {
        return INSTANCE;
    }

    public synchronized void register(int event, Listener listener) {
        List<Listener> list = listeners.get(event);
        if (list == null) {
            list = new ArrayList<>();
            listeners.put(event, list);
        }
        if (!list.contains(listener)) list.add(listener);
    }

    public synchronized void unregister(int event, Listener listener) {
        List<Listener> list = listeners.get(event);
        if (list != null) list.remove(listener);
    }

    public void dispatch(int event, Object... args) {
        List<Listener> targets;
        synchronized (this) {
            List<Listener> list = listeners.get(event);
            if (list == null) return;
            targets = new ArrayList<>(list);
        }
        for (Listener listener : targets) {
            listener.onEvent(event, args);
        }
    }
}
