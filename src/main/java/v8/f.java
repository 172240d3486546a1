package v8;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

import app.componentmanager.ComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

/**
 * A fragment's component manager: builds the fragment's component from its host activity's
 * component on first use and keeps it.
 */
public class f implements GeneratedComponentManager<Object> {
    private final Object lock = new Object();
    private final Fragment fragment;
    private volatile Object component;

    public f(Fragment fragment) {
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

    /**
     * The context a fragment hands out: the base context wrapped so views find the fragment.
     */
    public static ContextWrapper b(Context base, Fragment fragment) {
        return FragmentComponentManager.createContextWrapper(base, fragment);
    }

    public static ContextWrapper c(LayoutInflater inflater, Fragment fragment) {
        return FragmentComponentManager.createContextWrapper(inflater, fragment);
    }

    /**
     * The activity under the given (possibly wrapped) context.
     */
    public static Activity d(Context context) {
        return (Activity) FragmentComponentManager.findActivity(context);
    }
}
