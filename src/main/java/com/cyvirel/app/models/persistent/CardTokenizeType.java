/*
 * Holds the numeric codes 0 to 3 for card tokenize types as static long fields.
 */
package com.cyvirel.app.models.persistent;

/**
 * Inidicating types of card's tokenize
 */
public final class CardTokenizeType {

    public static long PEYVAND_CARD = 1;
    public static long NFC_SHAPARAK = 2;
    public static long OTHER = 3;
    public static long NORMAL_CARD = 0;

}
