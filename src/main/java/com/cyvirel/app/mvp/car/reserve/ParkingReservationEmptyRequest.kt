/*
 * Request extra data that adds no fields to the base request data.
 */
package com.cyvirel.app.mvp.car.reserve

import ir.welvotra.android.core.legacy.network.BaseRequestExtraData

class ParkingReservationEmptyRequest : BaseRequestExtraData()
