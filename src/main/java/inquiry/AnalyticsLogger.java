package inquiry;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.ui.inquiry.InquiryComponent;
import ir.welvotra.android.albedor.ui.inquiry.InquiryFragment;
import app.inject.Preconditions;
import app.support.CustomerSupportBaseFragment;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;

/**
 * Base of the digital-signature inquiry page (InquiryFragment): it wraps the host context and has
 * the fragment component inject the page once, through InquiryComponent.
 */
public abstract class AnalyticsLogger extends CustomerSupportBaseFragment {
    public ContextWrapper componentContext9;
    public boolean hasComponentContext = false;
    public boolean injected47 = false;

    public AnalyticsLogger(Integer inflateContentView, boolean needToolBar, boolean needBottomBar) {
        super(inflateContentView, needToolBar, needBottomBar);
    }

    /**
     * The wrapper is built only once and then reused. hasComponentContext records whether the
     * original host context was an activity context.
     */
    private void ensureContext() {
        if (componentContext9 == null) {
            componentContext9 = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            hasComponentContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public void onAttach(Context context) {
        // super runs first so that super.getContext() is non-null when the wrapper is built.
        super.onAttach(context);
        ensureContext();
        inject();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // A repeat attach must reach the same activity the cached wrapper holds. Any other
        // activity fails here instead of reusing the old wrapper.
        Preconditions.checkState(componentContext9 == null || FragmentComponentManager.findActivity(componentContext9)
                        == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        ensureContext();
        inject();
    }

    @Override
    public Context getContext() {
        // After detach this returns the cached wrapper if the host was an activity, and null
        // otherwise. The wrapper always exists when the flag is true.
        if (super.getContext() == null && !hasComponentContext) {
            return null;
        }
        ensureContext();
        return componentContext9;
    }

    // Runs the generated member injection only once.
    @Override
    public void inject() {
        if (!injected47) {
            this.injected47 = true;
            ((InquiryComponent) ((GeneratedComponentManager<?>) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectInquiryFragment((InquiryFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater baseLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        return baseLayoutInflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(baseLayoutInflater, this));
    }
}
