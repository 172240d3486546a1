/*
 * Marker type with no methods for detail actions. The three nested implementations hold no data
 * and each exposes one shared INSTANCE, so an action is identified by its class alone.
 */
package ir.welvotra.android.core.beltavik.presentation.database.detail;

public interface DetailActionHandler {

    public static final class ClearDetailAction implements DetailActionHandler {

        public static final ClearDetailAction INSTANCE = new ClearDetailAction();
    }

    public static final class DefaultDetailAction implements DetailActionHandler {

        public static final DefaultDetailAction INSTANCE = new DefaultDetailAction();
    }

    public static final class ToggleDetailAction implements DetailActionHandler {

        public static final ToggleDetailAction INSTANCE = new ToggleDetailAction();
    }
}
