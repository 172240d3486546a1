/*
 * Marker type that inherits CardRegistrationPresenter.CardDependencies and adds no members.
 */
package com.cyvirel.app.mvp.card;

public interface CardBinder extends CardRegistrationPresenter.CardDependencies {
}
