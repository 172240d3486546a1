package app.componentmanager;

import androidx.fragment.app.Fragment;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

/**
 * A fragment's component manager: builds the fragment's component from its host activity's
 * component on first use and keeps it.
 */
public class FragmentComponentHolder implements GeneratedComponentManager<Object> {
    private final Object lock = new Object();
    private final Fragment fragment;
    private volatile Object component;

    public FragmentComponentHolder(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Object generatedComponent() {
        if (component == null) {
            synchronized (lock) {
                if (component == null) {
                    component = createComponent();
                }
            }
        }
        return component;
    }

    private Object createComponent() {
        Object host = fragment.getHost();
        Preconditions.checkState(host != null, "Hilt Fragments must be attached before creating the component.");
        Preconditions.checkState(host instanceof GeneratedComponentManager,
                "Hilt Fragments must be attached to an @AndroidEntryPoint Activity. Found: " + host.getClass());
        return ((ComponentManager.Dependencies) ((GeneratedComponentManager<?>) host).generatedComponent()).fragmentComponent(fragment);
    }
}
