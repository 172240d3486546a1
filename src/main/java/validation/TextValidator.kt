package validation

import lib.app.core.validation.Validators

/**
 * The older passenger edit page's name checks, on the same rules as the inquiry page's
 * (lib.app.core.validation.Validators): rule(text) is the Latin name rule; addRule takes what to
 * do when the rule fails; isValid runs the rules.
 */
object TextValidator {
    fun newValidator(): Validator = Validator()

    fun rule(text: String?): Validators.Rule = Validators.latinName.of(text)

    class Validator {
        private val validator = Validators.create()

        fun addRule(rule: Validators.Rule, onInvalid: () -> Unit): Validator {
            validator.add(rule) { onInvalid() }
            return this
        }

        fun isValid(): Boolean = validator.validate()
    }
}
