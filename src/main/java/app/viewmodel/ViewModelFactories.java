package app.viewmodel;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import java.util.Map;

import javax.inject.Provider;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * The view-model factory of every injected screen: view models the screen's component knows are
 * built by the component; any other goes to the screen's default factory.
 */
public final class ViewModelFactories {

    private ViewModelFactories() {
    }

    /**
     * Implemented by the activity and fragment components.
     */
    public interface Dependencies {
        Map<Class<?>, Provider<ViewModel>> getViewModelProviders();
    }

    public static ViewModelProvider.Factory getActivityFactory(ComponentActivity activity,
                                                               ViewModelProvider.Factory delegate) {
        return new Factory((GeneratedComponentManager<?>) activity, delegate);
    }

    public static ViewModelProvider.Factory getFragmentFactory(Fragment fragment,
                                                               ViewModelProvider.Factory delegate) {
        return new Factory((GeneratedComponentManager<?>) fragment, delegate);
    }

    public static final class Factory implements ViewModelProvider.Factory {
        private final GeneratedComponentManager<?> owner;
        private final ViewModelProvider.Factory delegate;

        Factory(GeneratedComponentManager<?> owner, ViewModelProvider.Factory delegate) {
            this.owner = owner;
            this.delegate = delegate;
        }

        @NonNull
        @Override
        @SuppressWarnings("unchecked")
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass, @NonNull CreationExtras extras) {
            Object component = owner.generatedComponent();
            if (component instanceof Dependencies) {
                Provider<ViewModel> provider = ((Dependencies) component).getViewModelProviders().get(modelClass);
                if (provider != null) {
                    return (T) provider.get();
                }
            }
            return delegate.create(modelClass, extras);
        }
    }
}
