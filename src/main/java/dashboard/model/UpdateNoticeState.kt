/*
 * Update notice plus a dismissal flag; with both defaults isVisible is false, since there is no
 * notice.
 */
package dashboard.model

import app.autoupdate.UpdateNotice

data class UpdateNoticeState(
    val updateNotice: UpdateNotice? = null,
    val dismissed: Boolean = false,
) {
    val isVisible: Boolean get() = updateNotice != null && !dismissed
}
