/*
 * Injection entry point that ExtendedHiltFragmentBaseWithArgs casts its component to, for
 * VelvaTroSlideFragment.
 */
package app.telnovo;

public interface ExtendedDialogInjector
{
        void inject(VelvaTroSlideFragment fragment);
}
