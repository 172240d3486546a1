package d.j.a.l.o

import android.text.Editable
import android.text.TextWatcher

/** A text watcher that only needs to hear the changed text. */
abstract class AbstractTextWatcher : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    abstract override fun afterTextChanged(s: Editable?)
}
