/*
 * Base presenter activity that injects itself when its context becomes available. The constructor
 * registers a listener that calls onComponentReady. That method casts ObjectSupplier.provideValue
 * to BarcodeActivityBinder and passes bindBarcodeActivity this activity cast to
 * MicroPaymentBarcodeActivity, so a subclass of another type fails the cast. The injected flag
 * makes every later call return without rebinding.
 */
package com.cyvirel.app.mvp.micropayment;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import app.resources11.BasePresenterActivity;
import app.inject.Identity;
import app.inject.ObjectSupplier;
import app.mvp.sync.BarcodeActivityBinder;

public abstract class MicroPaymentBarcodeBaseActivity extends BasePresenterActivity {
  public boolean injected = false;

  public MicroPaymentBarcodeBaseActivity() {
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

    BarcodeActivityBinder injector = (BarcodeActivityBinder) ((ObjectSupplier)

        Identity.passThrough(this)).provideValue();

    injector.bindBarcodeActivity((MicroPaymentBarcodeActivity) Identity.passThrough(this));
  }
}
