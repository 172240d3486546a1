package ir.welvotra.android.obmemex.presentation.main.cardlist

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

/**
 * Vertical layout of the card list. The stack toggles between collapsed and expanded through the
 * adapter's mode and item offsets; a toggle ends in requestLayout, which lays the rows out again.
 */
class ToggleStackLayoutManager(context: Context) :
    LinearLayoutManager(context, VERTICAL, false)
