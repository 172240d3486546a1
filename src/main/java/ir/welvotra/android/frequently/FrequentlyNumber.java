/*
 * Subtype of FrequentlyInput that adds no members of its own.
 */
package ir.welvotra.android.frequently;

public interface FrequentlyNumber extends FrequentlyInput {
}
