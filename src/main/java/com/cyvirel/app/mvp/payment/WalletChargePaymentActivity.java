/*
 * Payment screen for wallet charging that reuses PaymentActivity unchanged.
 */
package com.cyvirel.app.mvp.payment;

public class WalletChargePaymentActivity extends PaymentActivity {


}
