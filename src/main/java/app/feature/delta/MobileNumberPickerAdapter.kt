/*
 * Shows a list of saved mobile numbers. Each row has a name, the number and an operator icon, plus
 * a marker when the number equals the preselected one. setItems swaps in a new list and redraws
 * it. Each MobileNumberViewHolder binds one FrequentlyMobile, resolves its operator through the
 * repository, and reports taps to onItemClicked with the item and its bound position.
 */
package app.feature.delta

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.base.LanguageManager
import app.mobileoperator.catalog.MobileOperators
import app.operator.MobileOperatorRepository
import app.resources9.LayoutResources
import app.resources9.ViewIds
import app.ui.extensions.invisible
import app.ui.extensions.setSafeClickListener
import app.ui.extensions.setVisibleOrGone
import app.ui.extensions.show
import coil.load
import ir.welvotra.android.frequently.entity.FrequentlyMobile

class MobileNumberPickerAdapter(
    ctx: Context,
    private val mobileOperatorService: MobileOperatorRepository,
    private val languageManager: LanguageManager,
    private val selectedNumber: String?,
    private val onItemClicked: (FrequentlyMobile, Int) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var context: Context
    private var items = ArrayList<FrequentlyMobile>()


    /**
     * Read on every access, so a language change in languageManager appears on the next bind
     * without rebuilding the adapter.
     */
    private val isPersianLanguage: Boolean
        get() = languageManager.currentLanguage == "fa"

    /**
     * Keeps the caller's list itself, not a copy, and redraws every row.
     */
    fun setItems(items: ArrayList<FrequentlyMobile>) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is MobileNumberViewHolder) {
            holder.bind(items[position], position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context)
            .inflate(LayoutResources.mobile_number_picker_item, parent, false)
        return MobileNumberViewHolder(view)
    }

    inner class MobileNumberViewHolder(v: View) :
        RecyclerView.ViewHolder(v) {

        private val root = v.findViewById<ConstraintLayout>(ViewIds.root)
        private val title = v.findViewById<TextView>(ViewIds.tv_title)
        private val subtitle = v.findViewById<TextView>(ViewIds.tv_sub_title)
        private val myNumber = v.findViewById<TextView>(ViewIds.tv_my_number)
        private val icon = v.findViewById<ImageView>(ViewIds.iv_icon)


        fun bind(obj: FrequentlyMobile, position: Int) {

            // Replaces a null number with an empty string on the item itself, so the later steps
            // get a non-null value and the item stays changed after binding.
            if (obj.mobileNo.isNullOrEmpty()) {
                obj.mobileNo = ""
            }



            myNumber.setVisibleOrGone((selectedNumber != null && obj.mobileNo.equals(selectedNumber)))

            title.text = obj.getName(isPersianLanguage)
            subtitle.text = obj.mobileNo

            //bind icon
            val operator = if (obj.operatorCode == 0)
                // With operatorCode 0 the operator is found from the number through findByName;
                // any other code goes to findById.
                mobileOperatorService.findByName(obj.mobileNo)
            else
                mobileOperatorService.findById(obj.operatorCode)

            // MobileOperators.none marks a failed lookup. In that case the icon is hidden with
            // invisible() rather than gone, so the row keeps its space.
            if (operator != MobileOperators.none) {
                icon.show()
                if (operator.icon.isNullOrEmpty()) {
                    icon.load(operator.defaultMainIconRes) {
                        crossfade(true)
                    }
                } else {

                    // When a remote icon exists, the bundled resource is shown first (if its id is
                    // positive), then the URL load replaces it. The success target loads the
                    // fetched drawable into the same view.
                    if (operator.defaultMainIconRes > 0) {
                        icon.load(operator.defaultMainIconRes) {
                            crossfade(true)
                        }
                    }

                    icon.load(operator.icon) {
                        crossfade(true)
                        target(
                            onSuccess = {
                                icon.load(it) {
                                    crossfade(true)
                                }
                            }
                        )
                    }
                }
            } else icon.invisible()


            // The position passed is the one given at this bind, not re-read at tap time.
            root.setSafeClickListener {
                onItemClicked(obj, position)
            }

        }
    }

    init {
        context = ctx
    }
}
