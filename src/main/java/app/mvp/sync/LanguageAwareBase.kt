/*
 * Abstract base pairing a LanguageManager-built Presenter with the ActionListener contract.
 */
package app.mvp.sync

import app.base.LanguageManager
import app.resources11.Presenter

abstract class LanguageAwareBase(lang: LanguageManager) : Presenter(lang), ActionListener
