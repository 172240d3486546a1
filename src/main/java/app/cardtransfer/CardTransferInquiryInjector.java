/*
 * Static setters that assign a CardTransferInquiryActivity's appNavigation3, deviceLockManager and
 * healthService fields from a ClassResolver, BiometricHelper and SessionSource.
 */
package app.cardtransfer;

import com.cyvirel.app.mvp.transfer.CardTransferInquiryActivity;

import reflection.ClassResolver;

import app.security.BiometricHelper;

import session.SessionSource;

public abstract class CardTransferInquiryInjector {

    /**
     * Each setter overwrites its field directly, with no null check.
     */
    public static void setInquiryHelper(CardTransferInquiryActivity fragment, ClassResolver instance) {
        fragment.appNavigation3 = instance;
    }

    public static void setInquiryListener(CardTransferInquiryActivity fragment, BiometricHelper instance) {
        fragment.deviceLockManager = instance;
    }

    public static void setInquiryCallback(CardTransferInquiryActivity fragment, SessionSource instance) {
        fragment.healthService = instance;
    }

}
