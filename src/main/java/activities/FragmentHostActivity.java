package activities;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.dorlerio.aspardproject.app.R;

import base.BaseActivity;

/**
 * A page that is a header (the default toolbar: back, title, help) over one fragment. The page
 * says which fragment in initPage; the fragment gets the page's intent extras as its arguments.
 */
public abstract class FragmentHostActivity<F extends Fragment> extends BaseActivity {
    /** The page's header (its toolbar). */
    public View headerView;
    public F fragment;

    public abstract void initPage(Bundle savedInstanceState);

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        super.onCreateContent(savedInstanceState);
        setContentView(R.layout.activity_fragment_host);
        headerView = initToolbar(R.id.toolbar_default);
        initPage(savedInstanceState);
    }

    /** Shows a new fragment of this class in the page (once: a recreated page keeps its fragment). */
    @SuppressWarnings("unchecked")
    public void showFragment(Class<? extends F> fragmentClass) {
        Fragment shown = getSupportFragmentManager().findFragmentById(R.id.fragment_host_container);
        if (fragmentClass.isInstance(shown)) {
            fragment = (F) shown;
            return;
        }
        try {
            fragment = fragmentClass.newInstance();
        } catch (Exception e) {
            throw new IllegalStateException("cannot create " + fragmentClass.getName(), e);
        }
        fragment.setArguments(getIntent().getExtras());
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_host_container, fragment).commit();
    }
}
