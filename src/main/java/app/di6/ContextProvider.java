/*
 * Static Dagger provider that returns the module's stored Context and throws if it is null.
 */
package app.di6;

import android.content.Context;

import dagger.internal.Factory;

public abstract class ContextProvider implements Factory {

  public static Context provideContext(ContextModule instance) {
    return (Context) dagger.internal.Preconditions.checkNotNullFromProvides(instance.getContext());
  }
}
