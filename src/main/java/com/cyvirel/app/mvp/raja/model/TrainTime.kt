package com.cyvirel.app.mvp.raja.model

/**
 * Parts of the day used to filter trains by departure time.
 */
enum class TrainTime {
    /**
     * Reordering these parts changes their ordinal values.
     */
    PART1,
    PART2,
    PART3,
    PART4
}
