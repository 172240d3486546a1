/*
 * Marker interface that adds nothing to PaymentPresenter.PaymentDependencies.
 */
package com.cyvirel.app.mvp.payment;

public interface PaymentPresenterView extends PaymentPresenter.PaymentDependencies {

}
