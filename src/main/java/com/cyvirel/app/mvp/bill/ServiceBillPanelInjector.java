/*
 * Component contract that fills a ServiceBillPanelFragment's injected fields.
 */
package com.cyvirel.app.mvp.bill;

public interface ServiceBillPanelInjector {
  void injectServiceBillPanel(ServiceBillPanelFragment fragment);
}
