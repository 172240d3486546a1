package menumodel

/**
 * One entry of the server's service menu ("mn" array): id, name, status, logo, version, operation
 * and the raw extra data ("ed"). The operation is the entry's type: 0 is a group whose extra data
 * holds the children, 1 and 4 are actions with an action name, urls and an inline flag.
 */
class MenuItem2 {
    var id: Int = 0
    var name: String? = null
    var status: String? = null
    var logo: String? = null
    var version: String? = null
    var operation: Int = 0
    var extraData: String? = null
    var children: List<MenuItem2>? = null
    var actionName: String? = null
    var urls: List<String>? = null
    var inline: Boolean = false

    val type: Int
        get() = operation
}
