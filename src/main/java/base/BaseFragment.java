package base;

import android.os.Bundle;
import android.view.View;

import com.cyvirel.app.fragments.ApBaseFragment;

/**
 * Fragment of the older trading pages with a fixed layout (getLayoutResId): it builds its view in
 * onFragmentViewCreated once the layout is inflated.
 */
public abstract class BaseFragment extends ApBaseFragment {

    public abstract void onFragmentViewCreated(View view, Bundle savedInstanceState);

    @Override
    public void initViews(View view, Bundle savedInstanceState) {
        onFragmentViewCreated(view, savedInstanceState);
    }
}
