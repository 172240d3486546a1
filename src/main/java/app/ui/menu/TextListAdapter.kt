package app.ui.menu

import android.content.Context
import android.widget.ArrayAdapter

/**
 * Rows of plain text for a chooser dialog (AlertDialog.Builder.setAdapter): share as text, share
 * as image, save to the gallery and the like. The row's position is the choice.
 */
class TextListAdapter(context: Context, items: List<String>) :
    ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, items)
