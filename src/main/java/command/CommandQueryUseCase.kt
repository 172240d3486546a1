package command

/**
 * The command-count query that CommandRegistry is given; it declares no members of its own.
 */
interface CommandQueryUseCase
