/*
 * Gson-mapped transaction entry with an id, title, number, amount text, integer icon and optional
 * icon URL.
 */
package ir.welvotra.android.dashboard.domain.model

import ir.welvotra.android.core.json.GsonSerialization

data class RepeatTransaction(
    val id: Long,
    val title: String,
    val number: String,
    val amount: String,
    val icon: Int,
    val iconUrl: String?
): GsonSerialization
