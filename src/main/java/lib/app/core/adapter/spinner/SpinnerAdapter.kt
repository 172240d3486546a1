package lib.app.core.adapter.spinner

import android.content.Context
import android.widget.ArrayAdapter

/** The choices of an older form spinner, each shown by its text. */
class SpinnerAdapter<T>(context: Context?, items: List<T>) :
    ArrayAdapter<T>(context!!, android.R.layout.simple_spinner_dropdown_item, items)
