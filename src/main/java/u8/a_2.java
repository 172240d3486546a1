package u8;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.viewmodel.ViewModelFactories;

/**
 * The injected screens' view-model factory (see {@link ViewModelFactories}).
 */
public final class a_2 {
    private a_2() {
    }

    public static ViewModelProvider.Factory b(ComponentActivity activity, ViewModelProvider.Factory delegate) {
        return ViewModelFactories.getActivityFactory(activity, delegate);
    }

    public static ViewModelProvider.Factory b(Fragment fragment, ViewModelProvider.Factory delegate) {
        return ViewModelFactories.getFragmentFactory(fragment, delegate);
    }
}
