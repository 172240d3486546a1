/*
 * Dagger factory entry point: the module builds a MessageBuilder from a ClassResolver through
 * provideNavigationActionHandler, and NullPointerException is thrown if it returns null.
 */
package action.di;

import app.events.MessageBuilder;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import reflection.ClassResolver;

public abstract class NavigationActionHandlerProvider implements Factory {
    public static MessageBuilder provide(ClassResolver classResolver) {
        return (MessageBuilder) Preconditions.checkNotNullFromProvides(ActionUseCaseModule.INSTANCE.provideNavigationActionHandler(classResolver));
    }
}
