/*
 * Base activity that injects itself once its context becomes available. The constructor registers
 * an OnContextAvailableListener that calls onComponentReady. That method takes a
 * CardItemPickerActivityInjector from ObjectSupplier.provideValue and injects this activity cast
 * to CardItemPickerActivity, so a subclass of any other type fails the cast. Once injected is
 * true, later calls return at once.
 */
package com.cyvirel.app.mvp.card;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import app.resources11.BaseToolbarActivity;
import app.alvibex.CardItemPickerActivityInjector;
import app.inject.Identity;
import app.inject.ObjectSupplier;

public abstract class CardItemPickerBaseActivity extends BaseToolbarActivity {
  public boolean injected = false;

  public CardItemPickerBaseActivity() {
    super();
    registerContextListener();
  }

  private void registerContextListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {

      @Override
      public void onContextAvailable(Context context) {
        onComponentReady();
      }
    });
  }

  @Override
  public void onComponentReady() {
    if (injected) {
      return;
    }

    injected = true;

    CardItemPickerActivityInjector injector = (CardItemPickerActivityInjector) ((ObjectSupplier)

        Identity.passThrough(this)).provideValue();

    injector.inject((CardItemPickerActivity) Identity.passThrough(this));
  }
}
