package ui.semantics

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.DialogFragment

/**
 * Reads a shown sheet's Compose content through its semantics (no compose test rule, so coroutines
 * other tests leave running can't fail these tests).
 */
fun DialogFragment.composeNodes(): List<SemanticsNode> = requireDialog().window!!.decorView.composeNodes()

/** The Compose semantics nodes of every Compose root under this view (an activity's decor view, a sheet's window). */
fun View.composeNodes(): List<SemanticsNode> {
    val out = mutableListOf<SemanticsNode>()
    fun walk(v: View) {
        if (v is RootForTest) out += v.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
        if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
    }
    walk(this)
    return out
}

fun View.composeTexts(): List<String> =
    composeNodes().flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

/** Runs the click action of the node that shows [text] or is described by it. */
fun View.clickText(text: String) {
    val node = composeNodes().first { n ->
        n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } ||
            n.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().contains(text)
    }
    node.config[SemanticsActions.OnClick].action!!.invoke()
}

fun DialogFragment.composeTexts(): List<String> =
    composeNodes().flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

/** Runs the click action of the node that shows [text]. */
fun DialogFragment.clickText(text: String) {
    val node = composeNodes().first { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }
    node.config[SemanticsActions.OnClick].action!!.invoke()
}
