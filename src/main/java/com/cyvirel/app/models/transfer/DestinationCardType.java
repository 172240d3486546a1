/*
 * Kinds of transfer destination, package-private and set by the report from the card number's
 * leading digit.
 */
package com.cyvirel.app.models.transfer;

enum DestinationCardType {
    MOBILE,
    CARD
}
