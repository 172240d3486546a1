package app.di6;

import android.content.Context;

import dagger.internal.d;

public abstract class ContextProvider implements d {

  /**
   * Static provider: the module's context goes through c.d, then is cast to Context.
   */
  public static Context provideContext(ContextModule instance) {
    return (Context) dagger.internal.c.d(instance.getContext());
  }
}
