/*
 * Binds a SignManager to FaceAuthUserUseCase, adding and overriding no members.
 */
package app.sign

import app.signing.SignManager

class SignStatusAdapter(val signManager: SignManager) : FaceAuthUserUseCase
