package com.melvomex.eid.common

/**
 * Where the device-credential prompt ([com.melvomex.eid.ui.DeviceCredentialFragment]) reports its
 * outcome: true once the user confirmed the screen lock, else false with the reason.
 */
var call: ((Boolean, Exception?) -> Unit)? = null
