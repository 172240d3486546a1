package com.cyvirel.app.ui.progress

import android.app.Activity

/**
 * A progress cover for a screen, with an optional message. The international results page makes
 * one for its screen and keeps no handle to it, so nothing is shown through it.
 */
class ProgressHelper(val activity: Activity?, val message: String?)
