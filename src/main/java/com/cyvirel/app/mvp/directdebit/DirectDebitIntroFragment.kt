/*
 * Intro screen that DirectDebitResultActivity adds to its container on a fresh start, and which it
 * looks for after back presses to clear the title.
 */
package com.cyvirel.app.mvp.directdebit

import android.os.Bundle
import android.view.View
import com.cyvirel.app.fragments.ApBaseFragment

class DirectDebitIntroFragment : ApBaseFragment() {

    override fun getLayoutResId(): Int {
        TODO("not implemented")
    }

    override fun initViews(view: View?, savedInstanceState: Bundle?) {
        TODO("not implemented")
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Works only while hosted by DirectDebitResultActivity, since the cast throws under any other
     * activity.
     */
    fun resetActivityTitle(){
        (activity as DirectDebitResultActivity).setScreenTitle("")
    }

}
