/*
 * Lists the order states as singleton objects, each carrying a lowercase name, while toString
 * gives a capitalized display form. Because the class is sealed, a when over it needs no else
 * branch once every state is covered.
 */
package app.signing

/**
 * The name holds the lowercase value, e.g. Pending.name is "pending" while Pending.toString() is
 * "Pending".
 */
sealed class OrderStatus(val name: String) {
    data object Expired : OrderStatus("expired") {
        override fun toString(): String {
            return "Expired"
        }
    }

    data object Failed : OrderStatus("failed") {
        override fun toString(): String {
            return "Failed"
        }
    }

    data object Incomplete : OrderStatus("incomplete") {
        override fun toString(): String {
            return "Incomplete"
        }
    }

    data object Issued : OrderStatus("issued") {
        override fun toString(): String {
            return "Issued"
        }
    }

    data object Pending : OrderStatus("pending") {
        override fun toString(): String {
            return "Pending"
        }
    }

    data object Prepayment : OrderStatus("prepayment") {
        override fun toString(): String {
            return "Prepayment"
        }
    }

    data object Revoked : OrderStatus("revoked") {
        override fun toString(): String {
            return "Revoked"
        }
    }

    data object Unusable : OrderStatus("unusable") {
        override fun toString(): String {
            return "Unusable"
        }
    }
}
