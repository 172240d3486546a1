package app.di6;

import android.app.Application;

import dagger.internal.d;

public abstract class ApplicationProvider implements d {

  /**
   * Static provider: the module's application goes through c.d, then is cast to Application.
   */
  public static Application provideApplication(ContextModule instance) {
    return (Application) dagger.internal.c.d(instance.getApplication());
  }
}
