/*
 * Static setters that each write one dependency straight into a public field of a
 * DirectChargeAmountFragment, with no null check. A repeated call simply overwrites the earlier
 * value. The method names do not match the fields set, so check each body.
 */
package app.melsanor;

import app.base.LanguageManager;

import app.operator.MobileOperatorRepository;

import reflection.ClassResolver;

import ir.welvotra.android.dorrato.presentation.directcharge.DirectChargeAmountFragment;

public abstract class DirectChargeFragmentInjector {
	public static void setFragmentPresenter(DirectChargeAmountFragment instance, ClassResolver appNavigation) {
		instance.appNavigation = appNavigation;
	}
	
	public static void setFragmentNavigator(DirectChargeAmountFragment instance, LanguageManager languageManager) {
		instance.languageManager = languageManager;
	}
	
	public static void setFragmentRepository(DirectChargeAmountFragment instance, MobileOperatorRepository mobileOperatorService) {
		instance.mobileOperatorService = mobileOperatorService;
	}
}
