/*
 * Injection entry point that HiltFragmentBaseAlt casts its generated component to.
 */
package app.obmemex.cardlist;

public interface RegistrationInjector
{
        void inject(CardOptionsSheet fragment);
    }
