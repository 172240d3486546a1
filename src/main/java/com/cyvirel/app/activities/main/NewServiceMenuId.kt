/*
 * Maps two new service menu entries to fixed integer menu IDs.
 */
package com.cyvirel.app.activities.main

enum class NewServiceMenuId(val menuID: Int) {
    NEW_DOMESTIC_FLIGHT(123),
    NEW_BUS(124)
}
