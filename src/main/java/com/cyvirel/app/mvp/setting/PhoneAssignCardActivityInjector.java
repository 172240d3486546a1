package com.cyvirel.app.mvp.setting;

/**
 * Gives the phone-assigned card page its members (the presenter and the saved-card source).
 */
public interface PhoneAssignCardActivityInjector {
    void injectPhoneAssignCardActivity(PhoneAssignCardActivity activity);
}
