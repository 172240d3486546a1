package app.sign

/**
 * The face authentication of the signing user.
 */
interface FaceAuthUserUseCase
