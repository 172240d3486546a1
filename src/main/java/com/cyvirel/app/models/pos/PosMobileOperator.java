/*
 * Lists the four mobile operators this code handles, plus NONE as a fallback, each with a numeric
 * code, a name string id and two icon ids. Static lookups map into the enum from that code, from
 * another MobileOperator code, or from the start of a phone number, and map back out to a list
 * position. Unknown input gives NONE, except where a null argument is dereferenced.
 */
package com.cyvirel.app.models.pos;

import ir.welvotra.android.core.json.GsonSerialization;
import ir.welvotra.android.mobileoperator.domain.model.MobileOperator;

import app.resources3.DrawableIds;
import app.resources3.StringResourceIds;

public enum PosMobileOperator implements GsonSerialization {

    /**
     * Arguments are, in order, the code, the name string id, the repeat icon id and the main icon
     * id.
     */
    HAMRAHE_AVAL(9912, StringResourceIds.ap_operator_hamrahe_aval, DrawableIds.ic_operator_hamraheaval_inner, DrawableIds.ic_operator_hamraheaval),
    IRANCELL(9935, StringResourceIds.ap_operator_irancell, DrawableIds.ic_operator_irancell_inner, DrawableIds.ic_operator_irancell),
    TALIA(9932, StringResourceIds.ap_operator_talia, DrawableIds.ic_operator_talia_inner, DrawableIds.ic_operator_talia),
    RIGHTEL(9920, StringResourceIds.ap_operator_rightel, DrawableIds.ic_operator_rightel_inner, DrawableIds.ic_operator_rightel),
    /**
     * NONE has zero for every value, so it has no name or icons to show.
     */
    NONE(0, 0, 0, 0);

    private final int code;
    private final int nameResId;
    private final int repeatIconResId;
    private final int mainIconRes;

    PosMobileOperator(int code, int nameResId, int repeatIconResId, int mainIconRes) {
        this.code = code;
        this.nameResId = nameResId;
        this.repeatIconResId = repeatIconResId;
        this.mainIconRes = mainIconRes;
    }

    public int getCode() {
        return code;
    }

    public int getMainIconRes() {
        return mainIconRes;
    }

    public int getNameResId() {
        return nameResId;
    }

    public int getRepeatIconResId() {
        return repeatIconResId;
    }

    /**
     * A null code gives NONE; otherwise the scan returns the first operator whose code matches, so
     * 0 also gives NONE through its own code.
     */
    public static PosMobileOperator getInstance(Integer code) {
        if (code == null) return NONE;
        for (PosMobileOperator item : values()) {
            if (item.getCode() == code) {
                return item;
            }
        }
        return NONE;
    }

    /**
     * Gives the same result as getInstance for any int, but through a switch; for example 9932
     * gives TALIA.
     */
    public static PosMobileOperator getOperatorWithCode(int opCode) {
        switch (opCode) {
            case 9912:
                return HAMRAHE_AVAL;
            case 9935:
                return IRANCELL;
            case 9932:
                return TALIA;
            case 9920:
                return RIGHTEL;
            default:
                return NONE;
        }
    }

    /**
     * The positions 0 to 3 follow declaration order, and NONE gets -1; a null operator makes the
     * switch throw NullPointerException.
     */
    public static int getListPosition(PosMobileOperator operator) {
        switch (operator) {
            case HAMRAHE_AVAL:
                return 0;
            case IRANCELL:
                return 1;
            case RIGHTEL:
                return 3;
            case TALIA:
                return 2;
            default:
                return -1;
        }
    }

    public static PosMobileOperator convertMobileOperator(MobileOperator mobileOperator) {
        // Maps the other model's codes 1 to 4 onto these operators, so 3 gives TALIA; any other
        // code gives NONE.
        switch (mobileOperator.getCode()) {
            case 1:
                return HAMRAHE_AVAL;
            case 2:
                return IRANCELL;
            case 3:
                return TALIA;
            case 4:
                return RIGHTEL;
            default:
                return NONE;
        }
    }

    public static PosMobileOperator fromPrefix(String phonePrefix) {
        // This check must run before the "093" check below, or numbers starting with 0932 would be
        // taken as IRANCELL.
        if (phonePrefix.startsWith("0932"))
            return PosMobileOperator.TALIA;

        // For example "09351234567" fails the 0932 test and matches "093" here.
        if (phonePrefix.startsWith("093") || phonePrefix.startsWith("0901") || phonePrefix.startsWith("0902") || phonePrefix.startsWith("0903") || phonePrefix.startsWith("0904") || phonePrefix.startsWith("0905") || phonePrefix.startsWith("0941"))
            return PosMobileOperator.IRANCELL;

        if (phonePrefix.startsWith("091") || phonePrefix.startsWith("0990") || phonePrefix.startsWith("0991") || phonePrefix.startsWith("0992") || phonePrefix.startsWith("0993"))
            return PosMobileOperator.HAMRAHE_AVAL;

        if (phonePrefix.startsWith("092"))
            return PosMobileOperator.RIGHTEL;

        // A prefix matching none of the lists, such as "0999" or a string shorter than three
        // characters like "09", gives NONE.
        return PosMobileOperator.NONE;
    }
}
