package adapters

import android.content.Context
import android.widget.ArrayAdapter
import tracking.SearchTracker

/** The seat classes of the older flight search form's class spinner, shown by title. */
class ClassTypeAdapter(context: Context?, classes: List<SearchTracker.ClassType>) :
    ArrayAdapter<String>(context!!, android.R.layout.simple_spinner_dropdown_item, classes.map { it.title() ?: "" })
