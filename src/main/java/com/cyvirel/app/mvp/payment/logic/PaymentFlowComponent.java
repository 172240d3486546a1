/*
 * Declares no members of its own. It only re-exposes PaymentFlowController's PaymentDependencies
 * contract under this name.
 */
package com.cyvirel.app.mvp.payment.logic;

public interface PaymentFlowComponent extends PaymentFlowController.PaymentDependencies {
}
