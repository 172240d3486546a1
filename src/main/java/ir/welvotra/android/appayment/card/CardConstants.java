/*
 * An empty abstract class. Here it only types a constructor parameter that is ignored.
 */
package ir.welvotra.android.appayment.card;

public abstract class CardConstants {}
