/*
 * Shows a fixed list of Score items in a RecyclerView, one row per score, each inflated from the
 * legacy profile score layout. Binding writes the title followed by the value in bold, shows a
 * vertical divider depending on position, and loads the icon from its URL with Coil, collapsing
 * the icon to zero width when there is no URL.
 */
package app.analytics2

import android.graphics.Typeface
import android.text.style.StyleSpan
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.resources3.LayoutIds
import app.resources3.ResourceIds
import app.ui.extensions.invisible
import app.ui.extensions.inflateView
import app.ui.extensions.setWidth
import app.ui.extensions.show
import app.util2.isEven
import app.resources14.SpannableBuilder
import ir.welvotra.android.core.score.entity.Score

class ScoreAdapter(private val scores: List<Score>) :
    RecyclerView.Adapter<ScoreAdapter.ScoreViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ScoreViewHolder {
        return ScoreViewHolder(
            parent.inflateView(LayoutIds.item_profile_score_legacy)
        )
    }

    override fun onBindViewHolder(holder: ScoreViewHolder, position: Int) {
        holder.bind(scores[position], position)
    }

    override fun getItemCount(): Int = scores.size

    inner class ScoreViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val title: TextView = itemView.findViewById(ResourceIds.tv_profile_score_title)
        val icon: ImageView = itemView.findViewById(ResourceIds.iv_profile_score_icon)
        val verticalLine: View = itemView.findViewById(ResourceIds.vl_profile_score_vertical_line)
        /**
         * Captured from the layout before any bind can set it to zero, so recycled rows can
         * restore the original width.
         */
        private val iconWidth: Int = icon.layoutParams.width

        fun bind(score: Score, position: Int) {
            val score2View = "${score.title} ${score.value}"
            val text = SpannableBuilder(score2View)
                .addLink(
                    StyleSpan(Typeface.BOLD),
                    score.value.orEmpty()
                )
                .build()
            title.text = text

            // Even positions show the divider except on the last row; with five scores, positions
            // 0 and 2 show it while 1, 3 and 4 hide it but keep its space.
            if (position.isEven() && position != scores.size - 1)
                verticalLine.show()
            else
                verticalLine.invisible()

            val url = score.icon
            if (url.isNullOrEmpty())
                icon.setWidth(0)
            else {
                icon.setWidth(iconWidth)
                icon.show()
                // Loads the icon from its url into the image view
                coil.Coil.imageLoader(icon.context).enqueue(coil.request.ImageRequest.Builder(icon.context).data(url).target(icon).build())
            }
        }
    }
}
