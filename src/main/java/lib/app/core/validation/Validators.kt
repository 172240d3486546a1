package lib.app.core.validation

/**
 * The older passenger forms' field checks: a validator holds rules, each with what to do when it
 * fails; validate() runs them all and tells whether every one held.
 */
object Validators {
    fun create(): Validator = Validator()

    /** A Latin name: letters a-z (either case), spaces, hyphens and apostrophes, at least two letters. */
    val latinName = RuleFactory { text -> text != null && Regex("^[A-Za-z][A-Za-z '\\-]*[A-Za-z]$").matches(text.trim()) }

    class RuleFactory(private val check: (String?) -> Boolean) {
        fun of(text: String?): Rule = Rule { check(text) }
    }

    fun interface Rule {
        fun holds(): Boolean
    }

    fun interface OnInvalid {
        fun onInvalid()
    }

    class Validator {
        private val rules = ArrayList<Pair<Rule, OnInvalid>>()

        fun add(rule: Rule, onInvalid: OnInvalid): Validator {
            rules.add(rule to onInvalid)
            return this
        }

        fun validate(): Boolean {
            var valid = true
            rules.forEach { (rule, onInvalid) ->
                if (!rule.holds()) {
                    valid = false
                    onInvalid.onInvalid()
                }
            }
            return valid
        }
    }
}
