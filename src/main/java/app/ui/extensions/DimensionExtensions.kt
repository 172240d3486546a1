package app.ui.extensions

/**
 * Density-independent pixels to pixels, e.g. `12.dp`; rounds like [DimensionUtils.dpToPx].
 */
val Int.dp: Int
    get() = DimensionUtils.dpToPx(this)
