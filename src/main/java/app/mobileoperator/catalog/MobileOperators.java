/*
 * Defines a fixed set of MobileOperator values, built once in the static initializer and exposed
 * both as public static fields and through instance getters on the shared instance. Each value is
 * given a numeric code, a name string, a second number, string and drawable resource ids, null,
 * and a list of digit strings. The none entry has no getter and is reached only through its field.
 */
package app.mobileoperator.catalog;

import app.res.DrawableIds;

import app.res.StringResources;

import ir.welvotra.android.mobileoperator.domain.model.MobileOperator;

import kotlin.collections.CollectionsKt;

public final class MobileOperators {
	
	public static final MobileOperators instance = new MobileOperators();
	public static final MobileOperator none;
	public static final MobileOperator hamrahAval;
	public static final MobileOperator irancell;
	public static final MobileOperator talia;
	public static final MobileOperator rightel;
	public static final MobileOperator aptel;
	public static final MobileOperator shatel;
	
	static {
		// none is the only entry with -1 as its third argument, 0 for both resource ids and an
		// empty list, so no number can match its list.
		none = new MobileOperator(0, "NONE", -1, 0, 0, null, CollectionsKt.emptyList());
		hamrahAval = new MobileOperator(1, "HAMRAHE_AVAL", 0, StringResources.ap_operator_hamrahe_aval, DrawableIds.ic_operator_hamraheaval, null, CollectionsKt.listOf(new String[] { "091", "0990", "0991", "0993", "0996" }));
		// Irancell's "093" is also the start of talia's "0932", so a number such as 09321234567
		// begins with a string from both lists; aptel's "09991" is likewise the start of its own
		// "099914".
		irancell = new MobileOperator(2, "IRANCELL", 1, StringResources.ap_operator_irancell, DrawableIds.ic_operator_irancell, null, CollectionsKt.listOf(new String[] { "0900", "093", "0901", "0902", "0903", "0941", "0905", "0904" }));
		talia = new MobileOperator(3, "TALIA", 5, StringResources.ap_operator_talia, DrawableIds.ic_operator_talia, null, CollectionsKt.listOf("0932"));
		rightel = new MobileOperator(4, "RIGHTEL", 2, StringResources.ap_operator_rightel, DrawableIds.ic_operator_rightel, null, CollectionsKt.listOf("092"));
		aptel = new MobileOperator(5, "APTEL", 3, StringResources.ap_operator_aptel, DrawableIds.ic_operator_aptel, null, CollectionsKt.listOf(new String[] { "09991", "099914" }));
		// shatel's first argument is 8, not 6, so the first arguments are not consecutive, while
		// the third arguments of the six entries other than none run from 0 to 5.
		shatel = new MobileOperator(8, "SHATEL", 4, StringResources.ap_operator_shatel, DrawableIds.ic_operator_shatel, null, CollectionsKt.listOf("0998"));
	}
	
	public final MobileOperator getHamrahAval() {
		return hamrahAval;
	}
	
	public final MobileOperator getIrancell() {
		return irancell;
	}
	
	public final MobileOperator getTalia() {
		return talia;
	}
	
	public final MobileOperator getRightel() {
		return rightel;
	}
	
	public final MobileOperator getAptel() {
		return aptel;
	}
	
	public final MobileOperator getShatel() {
		return shatel;
	}
}
