package app.operator

import app.core.binding.Binder
import app.data.items.ItemRepository
import app.mobileoperator.MobileOperatorList
import app.mobileoperator.catalog.MobileOperators
import app.mobileoperator.mapper.parseOperators
import app.service.Service2
import app.service.SyncDataError
import app.service.SyncDataRequest
import app.service.SyncDataResult
import ir.welvotra.android.mobileoperator.domain.model.MobileOperator

/**
 * The mobile operators: the built-in catalogue until the synced operator list (Service2.MobileOperators)
 * arrives. A number resolves to the operator whose prefix it starts with; the longest matching
 * prefix wins (Talia's "0932" over Irancell's "093"). Unknown numbers and ids give MobileOperators.none.
 */
class MobileOperatorRepositoryImpl(private val syncService: ItemRepository) : MobileOperatorRepository, Refreshable {

    @Volatile
    private var operators: List<MobileOperator> = catalogue()

    /** Asks the sync service for the operator list; an empty or unreadable list keeps the current one. */
    override fun onRefresh() {
        syncService.bind(SyncDataRequest(Service2.MobileOperators), object : Binder {
            override fun bind(result: SyncDataResult) {
                result.data.parseOperators()?.takeIf { it.isNotEmpty() }?.let { operators = it }
            }

            override fun unbind(error: SyncDataError) {
            }
        })
    }

    /** The operator of a constant name (a stored request's "mobile_operator") or of a mobile number. */
    override fun findByName(name: String?): MobileOperator =
        operators.firstOrNull { it.name == name } ?: match(name)?.first ?: MobileOperators.none

    /** The operator of a mobile number (the pickers pass the number). */
    override fun findByCode(code: String?): MobileOperator = match(code)?.first ?: MobileOperators.none

    override fun findById(id: Int): MobileOperator = operators.firstOrNull { it.code == id } ?: MobileOperators.none

    override fun getAll(): List<MobileOperator> = operators.sortedBy { it.position }

    override fun clearCache() {
        operators = catalogue()
    }

    /** The prefix a mobile number was recognised by, or null. */
    override fun getLabel(s: String?): String? = match(s)?.second

    private fun match(number: String?): Pair<MobileOperator, String>? {
        val local = normalize(number) ?: return null
        var best: Pair<MobileOperator, String>? = null
        for (operator in operators) {
            for (prefix in operator.prefixes) {
                if (local.startsWith(prefix) && (best == null || prefix.length > best.second.length)) {
                    best = operator to prefix
                }
            }
        }
        return best
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        private fun catalogue(): List<MobileOperator> =
            MobileOperatorList.getMobileOperators() as List<MobileOperator>

        /**
         * The number in local form "09xx...": digits only (Persian digits too), "+98"/"98"/"0098"
         * country prefixes and a missing leading zero are put right.
         */
        fun normalize(number: String?): String? {
            if (number.isNullOrBlank()) return null
            var digits = number.filter { it.isDigit() }.map { Character.getNumericValue(it) }.joinToString("")
            if (digits.startsWith("0098")) digits = "0" + digits.substring(4)
            else if (digits.startsWith("98") && digits.length == 12) digits = "0" + digits.substring(2)
            else if (digits.startsWith("9") && digits.length == 10) digits = "0$digits"
            return digits.ifEmpty { null }
        }
    }
}
