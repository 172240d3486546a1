/*
 * Abstract navigator base with a shared enabled flag and a lastId that only this class can write.
 */
package com.cyvirel.app.mvp.repeatable

import app.feature.beta.ActivityNavigator

abstract class RepeatableState : ActivityNavigator {

    companion object {
        var enabled: Boolean = false
        var lastId: Int = -1
            private set
    }

}
