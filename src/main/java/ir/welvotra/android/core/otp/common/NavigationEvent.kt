package ir.welvotra.android.core.otp.common

import ir.welvotra.android.core.otp.models.Page

/** A page to open with the arguments it gets. */
class NavigationEvent(val arguments: ArgumentWrapper, val page: Page)
