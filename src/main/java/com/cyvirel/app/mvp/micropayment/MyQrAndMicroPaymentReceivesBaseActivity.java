/*
 * Base toolbar activity that injects itself as soon as its context is available. The constructor
 * registers a context listener that calls onComponentReady. That method obtains a
 * QrReceivesInjector from ObjectSupplier.provideValue and calls bindQrActivity with this activity
 * cast to MyQrAndMicroPaymentReceivesActivity, which the subclass must be. After the first run,
 * the injected flag keeps later calls from binding again.
 */
package com.cyvirel.app.mvp.micropayment;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import app.resources11.BaseToolbarActivity;
import app.inject.Identity;
import app.inject.ObjectSupplier;
import app.mvp.sync.QrReceivesInjector;

public abstract class MyQrAndMicroPaymentReceivesBaseActivity extends BaseToolbarActivity {
  public boolean injected = false;

  public MyQrAndMicroPaymentReceivesBaseActivity() {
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

    QrReceivesInjector injector = (QrReceivesInjector) ((ObjectSupplier)

        Identity.passThrough(this)).provideValue();

    injector.bindQrActivity((MyQrAndMicroPaymentReceivesActivity) Identity.passThrough(this));
  }
}
