// Stand-in for the WebEngage Android SDK's lifecycle hook (see WebEngage.kt): registering it
// starts the SDK with its config; it records the screens the user passes through.
package com.webengage.sdk.android

import android.app.Activity
import android.app.Application
import android.os.Bundle

open class WebEngageActivityLifeCycleCallbacks(
    application: Application,
    val config: WebEngageConfig
) : Application.ActivityLifecycleCallbacks {

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityResumed(activity: Activity) {
        WebEngage.get().analytics().screenNavigated(activity.javaClass.simpleName)
    }

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}
}
