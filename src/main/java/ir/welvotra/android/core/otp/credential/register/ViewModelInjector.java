/*
 * Lazy initializer that looks up OtpRepository in the Koin container reachable from the given
 * ComponentCallbacks, passing an optional qualifier and parameter supplier.
 * ChooseAuthenticationTypeBottomSheet builds it with itself and two nulls, and kotlin.Lazy calls
 * invoke on first access.
 */
package ir.welvotra.android.core.otp.credential.register;

import android.content.ComponentCallbacks;

import ir.welvotra.android.core.otp.common.OtpRepository;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.android.ext.android.ComponentCallbackExtKt;
import org.koin.core.qualifier.Qualifier;

/**
 * Initializer of the lazy property [viewModel$delegate].
 */
public final class ViewModelInjector extends Lambda implements Function0 {
    /**
     * The component whose Koin context is used, for example a fragment.
     */
    public final ComponentCallbacks callbacks;
    /**
     * Picks a named definition, and null uses the default OtpRepository binding.
     */
    public final Qualifier qualifier;
    /**
     * Supplies construction parameters for the definition, and null means none are passed.
     */
    public final Function0 parameters;

    @Override
    public final Object invoke() {
        ComponentCallbacks callbacks = this.callbacks;
        Qualifier qualifier = this.qualifier;
        Function0 parameters = this.parameters;
        // The lookup is typed by the Kotlin class of OtpRepository, so a matching definition must
        // be registered in Koin or the lookup fails.
        return ComponentCallbackExtKt.getKoin(callbacks).get(Reflection.getOrCreateKotlinClass(OtpRepository.class), qualifier, parameters);
    }

    public ViewModelInjector(ComponentCallbacks callbacks, Qualifier qualifier, Function0 parameters) {
        // An arity of 0 matches Function0, since invoke takes no arguments.
        super(0);
        this.callbacks = callbacks;
        this.qualifier = qualifier;
        this.parameters = parameters;
    }
}
