/*
 * One selector row; a null checked or image hides its check box or icon.
 */
package selector

import android.graphics.drawable.Drawable

data class DialogItem(
    val text: String?,
    val hiddenText: String?,
    val value: Any?,
    var checked: Boolean?,
    val image: Drawable?,
    val textLeft: String?
)
