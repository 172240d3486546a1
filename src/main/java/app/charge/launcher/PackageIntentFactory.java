/*
 * Declares one factory that turns a Context, lookup helpers and package data into an Intent. The
 * package data is the inquiry response, the chosen Package3gProduct, the mobile number, the
 * operator, the request and source codes, two voucher codes and the report type. operatorId is a
 * boxed Integer, so unlike the int codes it may be null.
 */
package app.charge.launcher;

import android.content.Context;
import android.content.Intent;

import app.base.LanguageManager;

import di.module.SettingsStore;

import reflection.ClassResolver;

import ir.welvotra.android.galrador.domain.model.Package3gInquiryResponse;
import ir.welvotra.android.galrador.domain.model.Package3gProduct;
import ir.welvotra.android.mobileoperator.domain.model.MobileOperator;

public interface PackageIntentFactory {
    Intent createIntent(Context context, ClassResolver classResolver, SettingsStore settingsStore, LanguageManager languageManager, Package3gInquiryResponse packageResponseModel, Package3gProduct pack, String mobile,
                        MobileOperator mobileOperator, Integer operatorId, int reqCode, int sourceId, String voucherCode, String mobileOperatorVoucherCode, String reportType);
}
