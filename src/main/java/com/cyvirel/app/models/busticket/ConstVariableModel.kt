/*
 * A shared request code and key name strings are held in mutable companion vars, so any code can
 * reassign them.
 */
package com.cyvirel.app.models.busticket

class ConstVariableModel {
    companion object {

        var EXTRA_BUS_RESULT_LIST_REQUEST_CODE = 11
        var EXTRA_BUS_RESULT_LIST_DATA_TAG_LIST_NAME = "bus_tag_name_list"
        var EXTRA_BUS_SEAT_RESULT_MODEL_NAME = "bus_seat_request_model"
    }
}
