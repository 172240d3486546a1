/*
 * Static Dagger provider that returns the module's Application; a null result makes the
 * provides-method null check throw.
 */
package app.di6;

import android.app.Application;

import dagger.internal.Factory;

public abstract class ApplicationProvider implements Factory {

  public static Application provideApplication(ContextModule instance) {
    return (Application) dagger.internal.Preconditions.checkNotNullFromProvides(instance.getApplication());
  }
}
