/*
 * Request extra data that adds no fields to the base request data.
 */
package com.cyvirel.app.mvp.busticket.passenger

import ir.welvotra.android.core.legacy.network.BaseRequestExtraData

class EmptyRequestObject : BaseRequestExtraData()
