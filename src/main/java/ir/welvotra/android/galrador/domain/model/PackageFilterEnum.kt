/*
 * Lists package sort choices, each pairing a numeric id with the string resource that labels it;
 * NONE uses id 0.
 */
package ir.welvotra.android.galrador.domain.model

import app.resources9.StringResources

enum class PackageFilterEnum(val id: Int, val resourceId: Int) {
    NONE(0, StringResources.ap_internet_charge_filter_sort),
    MOST_VOLUMINOUS(1, StringResources.ap_internet_charge_filter_most_voluminous),
    LEAST_VOLUMINOUS(2, StringResources.ap_internet_charge_filter_least_voluminous),
    CHEAPEST(3, StringResources.ap_internet_charge_filter_cheapest),
    MOST_EXPENSIVE(4, StringResources.ap_internet_charge_filter_most_expensive)
}
