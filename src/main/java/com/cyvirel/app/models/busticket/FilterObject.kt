/*
 * Selectable filter entry; every field is nullable and defaults to empty or unselected.
 */
package com.cyvirel.app.models.busticket

data class FilterObject(
    var code: String? = "",
    var name: String? = "",
    var isSelected: Boolean? = false
)
