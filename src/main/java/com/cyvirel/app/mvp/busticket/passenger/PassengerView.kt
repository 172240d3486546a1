package com.cyvirel.app.mvp.busticket.passenger

import android.content.Intent
import android.os.Bundle
import app.core.main.mvp.MvpView
import ir.welvotra.android.passengers.data.remote.entity.PassengerInfo

/**
 * The older passenger pages as their presenters drive them: the list page (the saved passengers,
 * the picked ones, its dialogs) and the edit page (a saved passenger handed back, an error). Each
 * page takes the calls of its own presenter; the others do nothing on it.
 */
interface PassengerView : MvpView {
    fun displayWarningMessage(stringResId: Int) {}
    fun displayMessageDialog(body: String, title: Int) {}
    fun displayErrorMessage(body: String?, isSync: Boolean) {}
    fun displayConfirmRemove(confirm: () -> Unit) {}
    fun displayPassengerList(passengers: ArrayList<PassengerInfo>?) {}
    fun setNextButtonText(text: String) {}
    fun displaySyncError() {}
    fun displaySyncLoading() {}
    fun removePassenger(passenger: PassengerInfo) {}
    fun updateView() {}
    fun navigate(type: PassengerActivity.PageType, bundle: Bundle?) {}
    fun hideLoading() {}
    fun startActivity(intent: Intent)

    /** The edit page: the passenger saved (or picked from the frequent ones) goes back to the list. */
    fun onPassengerSelected(target: PassengerInfo) {}

    fun showErrorDialog(str: String) {}
}
