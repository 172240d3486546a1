/*
 * A Parcelable contract for an object that can be told to refresh.
 */
package com.cyvirel.app.managers.paymentcontroller;

import android.os.Parcelable;

public interface ReportController extends Parcelable {

    void refresh();
}
