/*
 * Passive view that a report presenter drives. It receives the title, rows, description, ads,
 * FrequentlyInput2 checkboxes and action setup, shows errors as text or codes, and starts
 * activities, balance inquiry or merchant links on request.
 */
package com.cyvirel.app.mvp.payment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import app.resources14.Reporter;

import ir.welvotra.android.appayment.core.base.AbsReport;
import ir.welvotra.android.appayment.core.base.ReportRow;
import ir.welvotra.android.appayment.core.model.CardProfile;

import java.util.List;

public interface ReportView extends Reporter {
    void showError(String str);

    void setProgress(int i);

    void setHidden(boolean z);

    void setTitle(String str);

    void setReportType(ReportPresenter.ReportType reportType);

    void setActionTypeOnly(ReportFragment.ReportActionType reportActionType);

    /**
     * Takes a raw List, unlike setRows, so its element type is not fixed here.
     */
    void setDescription(List list);

    void setRows(List<ReportRow> list);

    void setReturnText(String str);

    void setAds(String str);

    void setCheckboxes(List<FrequentlyInput2> list);

    void setCheckboxState(boolean z, String str);

    void setCheckboxItem(FrequentlyInput2 frequentlyInput2);

    void showReport(AbsReport reportFactory);

    void clearReport();

    void close();

    void hide();

    void refresh();

    void startActivity(Intent intent);

    void startActivityForResultKey(Class<? extends Activity> cls, Bundle bundle, String str);

    /**
     * One of two overloads: this one takes the code as a String, the next as an int, each with a
     * message.
     */
    void showErrorCode(String str, String str2);

    void showErrorCode(int i, String str);

    void configureAction(ReportFragment.ReportActionType reportActionType, String str, String str2, String str3);

    void onMerchantLink(String str);

    void startBalanceInquiry(CardProfile cardProfile);

    void onEventLogged(String subject, String value);

    void finishReport();

    void updateActionView();
}
