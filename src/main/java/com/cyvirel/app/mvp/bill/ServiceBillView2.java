/*
 * Bill screen callbacks: proceed, noting manual selection, and handle an intent.
 */
package com.cyvirel.app.mvp.bill;

import android.content.Intent;

public interface ServiceBillView2 {

    void proceed(boolean manuallySelected);

    void handleIntent(Intent intent);
}
