/*
 * Review states of a micro payment photo: none, under review, or present.
 */
package com.cyvirel.app.mvp.micropayment

enum class MicroPaymentPhotoStatus {
    NO_PHOTO, IN_REVIEWING, HAS_PHOTO
}
