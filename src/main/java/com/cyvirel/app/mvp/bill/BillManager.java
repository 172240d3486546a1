/*
 * Shared BillManager reached through the nested holder, which hands each bill submission unchanged
 * to the PaymentService that the manager creates.
 */
package com.cyvirel.app.mvp.bill;

import payment.PaymentService;

public class BillManager {
    public PaymentService paymentService = new PaymentService();

    public BillManager() {
    }

    public static BillManager getInstance() {
        return InstanceHolder.getInstance();
    }

    public void submitBill(String billId, String paymentId, boolean isEasyToPay) {
        paymentService.submitBill(billId, paymentId, isEasyToPay);
    }

    public static abstract class InstanceHolder {

        /**
         * Built when InstanceHolder is first initialized; the public constructor still lets
         * callers make separate managers.
         */
        public static final BillManager INSTANCE = new BillManager();

        public static BillManager getInstance() {
            return INSTANCE;
        }
    }
}
