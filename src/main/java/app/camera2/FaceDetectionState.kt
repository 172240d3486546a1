/*
 * States sent on the camera controller's face-detection channel; Success means no face is
 * required.
 */
package app.camera2

sealed class FaceDetectionState {

    data object Success : FaceDetectionState()
    data object None : FaceDetectionState()
}
