/*
 * Tag record; id and isChecked are var, so changing them changes equals and hashCode.
 */
package dashboard.model

data class ServiceTag(
    var id: Int,
    val name: String,
    val syncId: String,
    val logo: String,
    val color: String,
    var isChecked: Boolean = false
)
