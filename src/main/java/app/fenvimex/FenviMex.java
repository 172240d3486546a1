/*
 * Resolves a Hilt component of the requested type from a holder: a generated component is cast
 * directly, while a component manager is unwrapped and resolved again.
 */
package app.fenvimex;

public abstract class FenviMex {

    public static Object castComponent(Object component, Class<?> componentClass) {
        if (component instanceof dagger.hilt.internal.GeneratedComponent) {
            return componentClass.cast(component);
        } else if (component instanceof dagger.hilt.internal.GeneratedComponentManager) {
            // Recursion unwraps nested managers layer by layer; anything else throws
            // IllegalStateException, and a null holder fails at getClass.
            return castComponent(((dagger.hilt.internal.GeneratedComponentManager) component).generatedComponent(), componentClass);
        } else {
            throw new IllegalStateException(String.format(
                    "Given component holder %s does not implement %s or %s",
                    component.getClass(),
                    dagger.hilt.internal.GeneratedComponent.class,
                    dagger.hilt.internal.GeneratedComponentManager.class));
        }
    }

}
