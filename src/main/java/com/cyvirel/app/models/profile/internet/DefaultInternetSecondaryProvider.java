package com.cyvirel.app.models.profile.internet;

import android.content.Context;
import android.content.Intent;

import app.base.LanguageManager;
import app.charge.launcher.PackageIntentFactory;

import di.module.SettingsStore;

import ir.welvotra.android.core.message.domain.model.SourceType;
import ir.welvotra.android.galrador.domain.model.Package3gInquiryResponse;
import ir.welvotra.android.galrador.domain.model.Package3gProduct;
import ir.welvotra.android.galrador.domain.model.PackageProductList;
import ir.welvotra.android.mobileoperator.domain.model.MobileOperator;

import reflection.ClassResolver;

/**
 * Builds the payment intent for a chosen internet package: a Package3GRequest filled from the
 * inquiry response and the package, opened on the payment screen (id -1000), as the top-up
 * intent factory does.
 */
public class DefaultInternetSecondaryProvider implements PackageIntentFactory {
    @Override
    public Intent createIntent(Context context, ClassResolver classResolver, SettingsStore settingsStore, LanguageManager languageManager,
                               Package3gInquiryResponse packageResponseModel, Package3gProduct pack, String mobile,
                               MobileOperator mobileOperator, Integer operatorId, int reqCode, int sourceId, String voucherCode,
                               String mobileOperatorVoucherCode, String reportType) {
        Package3GRequest request = new Package3GRequest();
        request.setMobileNumber(mobile);
        request.setMobileOperator(mobileOperator);
        SourceType sourceType = SourceType.getBySourceId(sourceId);
        request.setSourceType(sourceType != null ? sourceType : SourceType.USER);
        if (packageResponseModel != null) {
            request.setAmountDescription(packageResponseModel.getAmountDescription());
            request.setServerData(packageResponseModel.getServerData());
            PackageProductList products = packageResponseModel.getProducts();
            if (products != null) {
                request.setSimId(products.getSelectedSimType());
                request.setProducts(products);
            }
        }
        request.setSelectedProduct(pack);
        request.setAmount(pack.getAmount());

        Intent intent = new Intent(context, classResolver.resolveClass(-1000));
        request.putIntoIntent(intent);
        return intent;
    }
}
