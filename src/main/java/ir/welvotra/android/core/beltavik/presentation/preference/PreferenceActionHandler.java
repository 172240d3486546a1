/*
 * Marker type with no methods whose two stateless nested implementations are each reached through
 * a shared INSTANCE and differ only by class.
 */
package ir.welvotra.android.core.beltavik.presentation.preference;

public interface PreferenceActionHandler {

    public static final class ClearPreferenceAction implements PreferenceActionHandler {

        public static final ClearPreferenceAction INSTANCE = new ClearPreferenceAction();
    }

    public static final class ResetPreferenceAction implements PreferenceActionHandler {

        public static final ResetPreferenceAction INSTANCE = new ResetPreferenceAction();
    }
}
