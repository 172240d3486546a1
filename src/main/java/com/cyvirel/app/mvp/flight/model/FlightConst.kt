/*
 * String values for hybrid page names and a train name, shared as top-level constants.
 */
package com.cyvirel.app.mvp.flight.model

const val TermsHybridPage: String = "rules"
const val FaqHybridPage: String = "faq"
const val HelpHybridPage: String = "guide"
const val TrainHybridName: String = "train"
