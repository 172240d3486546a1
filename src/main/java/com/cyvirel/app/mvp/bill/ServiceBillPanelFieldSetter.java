/*
 * Static setters that fill a ServiceBillPanelFragment's fields, with names that don't match: the
 * frequently-input store goes into dialogHelper, the presenter into presenterFactory, and the data
 * manager into preferences.
 */
package com.cyvirel.app.mvp.bill;

import app.frequently.FrequentlyCommonDao;

import app.base.LanguageManager;

import di.module.SettingsStore;

public abstract class ServiceBillPanelFieldSetter {
  public static void setFrequentlyInputStore(ServiceBillPanelFragment instance,
      FrequentlyCommonDao frequentlyInputStore) {
    instance.dialogHelper = frequentlyInputStore;
  }

  public static void setPresenter(ServiceBillPanelFragment instance,
      LanguageManager presenter) {
    instance.presenterFactory = presenter;
  }

  public static void setDataManager(ServiceBillPanelFragment instance,
      SettingsStore dataManager) {
    instance.preferences = dataManager;
  }
}
