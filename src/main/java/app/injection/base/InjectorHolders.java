/*
 * Marker interface whose two nested final implementations each hold one shared instance in a
 * static INSTANCE field; neither declares any behavior.
 */
package app.injection.base;

public interface InjectorHolders {
    final class DefaultInjectorHolder implements InjectorHolders {
        public static final InjectorHolders.DefaultInjectorHolder INSTANCE = new InjectorHolders.DefaultInjectorHolder();
    }

    final class AlternateInjectorHolder implements InjectorHolders {
        public static final InjectorHolders.AlternateInjectorHolder INSTANCE = new InjectorHolders.AlternateInjectorHolder();
    }
}
