package app.injection.base;

/**
 * InjectableFragmentBase.inject() casts the result of generatedComponent() to this type.
 */
public abstract interface BaseFragmentInjector {
    public abstract void injectFragment(InviteFriendsBottomSheet inviteFriendsBottomSheet);
}
