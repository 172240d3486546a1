package app.inappmessage.ui

import kotlinx.coroutines.flow.StateFlow

/**
 * A screen that offers the customer-support buttons (chat and info article) and the sidebar
 * message entries. The support activity implements the flows and the two openers; the toolbar and
 * the side menu reach them through the named forms below.
 */
interface CustomerSupportView {

    /** Whether the new sidebar has a support article to show. */
    val sidebarAlerts: StateFlow<*>

    /** Whether the old sidebar has a support article to show. */
    val oldSidebarState: StateFlow<Boolean>

    /** Visibility of the info (article) button. */
    val primaryVisibility: StateFlow<Boolean>

    /** Visibility of the support (chat) button. */
    val eventVisibility: StateFlow<Boolean>

    /** Opens the support article of the current screen; the argument names the referrer. */
    fun setLanguageForWebSupport(version: String?)

    /** Opens the support chat of the current screen; the argument names the referrer. */
    fun setThemeForNewChat(theme: String?)

    fun supportUiState(): StateFlow<Boolean> = eventVisibility

    fun supportEvents(): StateFlow<Boolean> = primaryVisibility

    fun showInfo() = setLanguageForWebSupport(null)

    fun showSupport() = setThemeForNewChat(null)

    fun openSupportInfo() = setLanguageForWebSupport(null)

    fun openSupportQuestion() = setThemeForNewChat(null)

    fun newSidebarMessagesEnabled(): StateFlow<*>? = sidebarAlerts

    fun oldSidebarMessagesEnabled(): StateFlow<*>? = oldSidebarState

    fun openMessages(referrer: String?) = setLanguageForWebSupport(referrer)
}
