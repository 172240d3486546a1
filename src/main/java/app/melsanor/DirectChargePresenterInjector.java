/*
 * Ten static setters, each writing one dependency into a public field of a
 * DirectChargeTabFragment, with no validation. Go by the bodies rather than the method names.
 */
package app.melsanor;

import app.base.LanguageManager;

import app.contacts.ContactPicker;

import app.message4.MessageDispatcher;

import app.operator.MobileOperatorRepository;

import reflection.ClassResolver;

import app.text2.TextFilter;

import di.module.AppDatabaseHelper;

import di.module.SettingsStore;

import app.transactions3.TransactionRecordDao;

import ui.theme.ThemeController;

public abstract class DirectChargePresenterInjector {
	/**
	 * Stores a ClassResolver in frequentlyRepository.
	 */
	public static void setRouter(DirectChargeTabFragment instance, ClassResolver frequentlyRepository) {
		instance.frequentlyRepository = frequentlyRepository;
	}
	
	/**
	 * Stores an AppDatabaseHelper in baseDatabaseHelper.
	 */
	public static void setAnalytics(DirectChargeTabFragment instance, AppDatabaseHelper baseDatabaseHelper) {
		instance.baseDatabaseHelper = baseDatabaseHelper;
	}
	
	/**
	 * Stores a TextFilter in cipherService.
	 */
	public static void setNavigator(DirectChargeTabFragment instance, TextFilter cipherService) {
		instance.cipherService = cipherService;
	}
	
	public static void setResourceProvider(DirectChargeTabFragment instance, ContactPicker contactPicker) {
		instance.contactPicker = contactPicker;
	}
	
	/**
	 * Stores a LanguageManager in languageManager.
	 */
	public static void setPaymentRepository(DirectChargeTabFragment instance, LanguageManager languageManager) {
		instance.languageManager = languageManager;
	}
	
	public static void setTracker(DirectChargeTabFragment instance, MessageDispatcher messageService) {
		instance.messageService = messageService;
	}
	
	/**
	 * Stores a MobileOperatorRepository in mobileOperatorService.
	 */
	public static void setCardRepository(DirectChargeTabFragment instance, MobileOperatorRepository mobileOperatorService) {
		instance.mobileOperatorService = mobileOperatorService;
	}
	
	/**
	 * Stores a SettingsStore in preference.
	 */
	public static void setLogger(DirectChargeTabFragment instance, SettingsStore preference) {
		instance.preference = preference;
	}
	
	/**
	 * Stores a ThemeController in themeManager.
	 */
	public static void setConfigStore(DirectChargeTabFragment instance, ThemeController themeManager) {
		instance.themeManager = themeManager;
	}
	
	/**
	 * Stores a TransactionRecordDao in appHelper.
	 */
	public static void setDorraToService(DirectChargeTabFragment instance, TransactionRecordDao appHelper) {
		instance.appHelper = appHelper;
	}
}
