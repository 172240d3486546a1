/*
 * Activity that hosts one BaseFragment2 at a time. onCreate sets the content layout, sets up the
 * toolbar_default toolbar and lets the subclass add its fragment. Fragments register themselves
 * through setFragment when they attach.
 */
package app.resources11;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

public abstract class SingleFragmentActivity extends BaseToolbarActivity {

    public BaseFragment2 fragment;

    public abstract int getLayoutResId();

    public abstract void initFragment(Bundle savedInstanceState);

    public BaseFragment2 getFragment() {
        return fragment;
    }

    public void setFragment(BaseFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResId());
        // Must come after setContentView, because initToolbar looks up views in the inflated
        // layout.
        toolbar = initToolbar(ViewIds.toolbar_default);
        initFragment(savedInstanceState);
    }

    public BaseFragment2 openFragment(Class componentClass, Bundle arguments) {
        // componentClass must extend BaseFragment2, or the final cast throws ClassCastException.
        // commit is asynchronous, so the returned fragment is not attached yet and setFragment has
        // not run.
        Fragment f = Fragment.instantiate(SingleFragmentActivity.this, componentClass.getName());
        f.setArguments(arguments);
        getSupportFragmentManager()
                .beginTransaction()
                .replace(ViewIds.lyt_container, f)
                .commit();
        return (BaseFragment2) f;
    }
}
