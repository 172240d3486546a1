/*
 * Names four icon design variants, two marked old and two marked new.
 */
package ir.welvotra.android.apdashboard.presentation.allservices;

public enum IconDesignType {
    OLD1,
    OLD2,
    NEW1,
    NEW2
}
