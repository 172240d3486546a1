/*
 * Marker type with no methods. Its three nested implementations carry no state, so each one is
 * used through its shared INSTANCE and the actions differ only by class.
 */
package ir.welvotra.android.core.beltavik.presentation.cards;

public interface CardActionHandler {

    public static final class ClearCardAction implements CardActionHandler {

        public static final ClearCardAction INSTANCE = new ClearCardAction();
    }

    public static final class DefaultCardAction implements CardActionHandler {

        public static final DefaultCardAction INSTANCE = new DefaultCardAction();
    }

    public static final class ToggleCardAction implements CardActionHandler {

        public static final ToggleCardAction INSTANCE = new ToggleCardAction();
    }
}
