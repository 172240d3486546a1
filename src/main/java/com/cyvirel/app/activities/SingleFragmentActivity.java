/*
 * Hosts one fragment in the lyt_container of a single-container layout. onCreate sets the layout,
 * the default toolbar and the ButterKnife bindings before it calls the subclass's setupFragment.
 * That method can build its fragment from the intent's "activity_data" bundle. frag is filled only
 * when a subclass calls setFragment.
 */
package com.cyvirel.app.activities;

import android.os.Bundle;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.cyvirel.app.fragments.ApBaseFragment;
import com.dorlerio.aspardproject.app.R;

public abstract class SingleFragmentActivity<F extends ApBaseFragment> extends APBaseActivity {

    public F frag;

    public F getFragment() {
        return frag;
    }

    public void setFragment(F frag) {
        this.frag = frag;
    }

    public <T extends ApBaseFragment> T createFragmentFromIntent(Class<T> typeClazz) {
        return instantiateFragment(typeClazz, getIntent().getBundleExtra("activity_data"));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResId());
        toolbar = setupToolbar(R.id.toolbar_default);
        ButterKnife.bind(this);
        setupFragment(savedInstanceState);
    }

    public <T extends ApBaseFragment> T instantiateFragment(Class<T> fragmentClass, Bundle arguments) {
        Fragment f = Fragment.instantiate(this, fragmentClass.getName());
        f.setArguments(arguments);
        // Replaces any fragment already in the container; commit schedules the change, so the
        // fragment is not yet attached when this returns.
        getSupportFragmentManager().beginTransaction().replace(R.id.lyt_container, f).commit();
        return (T) f;
    }

    public int getLayoutResId() {
        return R.layout.activity_single_fragment;
    }

    public abstract void setupFragment(Bundle savedInstanceState);

}
