package connection

/**
 * Sealed, so a when over these states needs no else branch.
 */
sealed class ConnectionState {

    data class Active(val online: Long, val offline: Long): ConnectionState()
    data object Error: ConnectionState()
    data object NotActive: ConnectionState()

}
