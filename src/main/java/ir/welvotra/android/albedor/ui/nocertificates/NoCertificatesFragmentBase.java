/*
 * Wires Dagger Hilt into a fragment and gives it a context and layout inflater tied to its
 * component. Attaching builds one wrapper around the host context through ensureContext, then
 * inject casts the component to NoCertificateNavigator and passes this instance, as a
 * NoCertificateFragment, to onNoCertificate a single time. getContext hands out the wrapper rather
 * than the host context, and onGetLayoutInflater clones the inflater into a matching wrapper.
 */
package ir.welvotra.android.albedor.ui.nocertificates;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.inject.Preconditions;
import app.certificate2.NoCertificateNavigator;
import app.support.CustomerSupportBaseFragment;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;

public abstract class NoCertificatesFragmentBase extends CustomerSupportBaseFragment {
    /**
     * Null until the first attach or a getContext call with a host context; ensureContext reuses
     * it afterwards.
     */
    public ContextWrapper componentContext11;
    /**
     * Set from the get-context fix flag when the wrapper is built; true lets getContext keep
     * returning the wrapper once the host context is null.
     */
    public boolean hasComponentContext = false;
    public boolean injected49 = false;

    public NoCertificatesFragmentBase(Integer inflateContentView, boolean needToolBar, boolean needBottomBar) {
        super(inflateContentView, needToolBar, needBottomBar);
    }

    /**
     * Reads super.getContext() because the getContext override calls this method and would recurse
     * otherwise.
     */
    private void ensureContext() {
        if (componentContext11 == null) {
            componentContext11 = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            hasComponentContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContext();
        // Either onAttach overload may fire for the same attach, and the injected flag lets only
        // the first inject call reach the component.
        inject();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // An existing wrapper must wrap the activity that is attaching now; a different activity
        // fails this check.
        Preconditions.checkState(componentContext11 == null || FragmentComponentManager.findActivity(componentContext11)
                        == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        ensureContext();
        inject();
    }

    @Override
    public Context getContext() {
        // Example: host context null and flag false gives null; flag true returns the wrapper
        // built earlier, host or not.
        if (super.getContext() == null && !hasComponentContext) {
            return null;
        }
        ensureContext();
        return componentContext11;
    }

    // Runs the generated member injection only once.
    @Override
    public void inject() {
        if (!injected49) {
            // The flag is set before the call, so onNoCertificate is not called again even if the
            // first call throws.
            this.injected49 = true;
            ((NoCertificateNavigator) ((GeneratedComponentManager<?>) UnsafeCasts.unsafeCast(this)).generatedComponent()).onNoCertificate((NoCertificateFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater baseLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // The base inflater is wrapped, so views inflated through the clone see this fragment's
        // component.
        return baseLayoutInflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(baseLayoutInflater, this));
    }
}
