/*
 * Injection entry point that ExtendedHiltFragmentBase casts its component to, for
 * VelvaTroBottomSheet.
 */
package app.telnovo;

public interface ExtendedFragmentInjector
{
        void inject(VelvaTroBottomSheet fragment);
}
