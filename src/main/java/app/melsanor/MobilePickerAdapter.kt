/*
 * Shows a list of saved mobile numbers, each row with a name, the number, a marker when the number
 * equals selectedNumber, and an operator icon. setItems swaps in the list and redraws every row.
 * Each bind resolves the row's operator through the repository and loads its icon with Coil, first
 * cancelling the remote load left over from the holder's previous row. Row clicks hand the
 * bind-time position and item back through onItemClicked.
 */
package app.melsanor

import android.content.Context
import android.graphics.drawable.Drawable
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
import app.resources18.Layout2
import app.resources18.ViewIds
import app.ui.extensions.invisible
import app.ui.extensions.setSafeClickListener
import app.ui.extensions.setVisibleOrGone
import app.ui.extensions.show
import ir.welvotra.android.frequently.entity.FrequentlyMobile

internal class MobilePickerAdapter(
    private val ctx: Context,
    private val mobileOperatorService: MobileOperatorRepository,
    val languageManager: LanguageManager,
    private val selectedNumber: String?,
    private val onItemClicked: (position: Int, item: FrequentlyMobile) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    /**
     * Replaced as a whole by setItems and empty until the first call, so the list shows no rows
     * before then.
     */
    private var items: ArrayList<FrequentlyMobile> = arrayListOf()

    /**
     * This is a getter, not a stored value, so each bind reads the current language and names
     * follow a language change on the next rebind.
     */
    private val isFarsiLanguage: Boolean
        get() = languageManager.currentLanguage == "fa"

    fun setItems(items: ArrayList<FrequentlyMobile>) {
        this.items = items
        // Every row is rebound, since no item-level change is worked out.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder only ever creates MobilePickerHolder, so this check passes for every
        // holder made here.
        if (holder is MobilePickerHolder) {
            holder.bind(items[position], position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return MobilePickerHolder(
            LayoutInflater.from(ctx).inflate(Layout2.mobile_picker_item, parent, false)
        )
    }


    inner class MobilePickerHolder(v: View) : RecyclerView.ViewHolder(v) {

        private val root: ConstraintLayout = v.findViewById(ViewIds.root)
        private val title: TextView = v.findViewById(ViewIds.tv_title)
        private val subtitle: TextView = v.findViewById(ViewIds.tv_sub_title)
        private val myNumber: TextView = v.findViewById(ViewIds.tv_my_number)
        private val icon: ImageView = v.findViewById(ViewIds.iv_icon)
        /**
         * Handle of the remote-icon load from this holder's last bind, kept so a recycled row can
         * cancel it before loading another operator's icon.
         */
        private var iconRequest: coil.request.Disposable? = null

        fun bind(obj: FrequentlyMobile, position: Int) {

            val mobileNumber = obj.mobileNo
            // A null or empty number is stored back on the item as an empty string, so the label,
            // the marker test and the operator lookup all see a non-null value.
            if (mobileNumber.isNullOrEmpty()) {
                obj.mobileNo = ""
            }
            // The marker shows only when a number was selected and this row holds exactly that
            // number; when selectedNumber is null, no row is marked.
            myNumber.setVisibleOrGone(selectedNumber != null && obj.mobileNo == selectedNumber)
            title.text = obj.getName(isFarsiLanguage)
            subtitle.text = obj.mobileNo

            // An operatorCode of 0 means there is no stored operator, so it is found from the
            // number through findByCode; any other code is looked up by id.
            val operator = if (obj.operatorCode == 0)
                mobileOperatorService.findByCode(obj.mobileNo)
            else
                mobileOperatorService.findById(obj.operatorCode)

            iconRequest?.dispose()
            // When no operator is found the result is MobileOperators.none and the icon is hidden.
            if (operator != MobileOperators.none) {

                icon.show()
                if (!operator.icon.isNullOrEmpty()) {
                    // A bundled icon with a positive resource id is drawn first, so the row shows
                    // something while the remote icon is fetched.
                    if (operator.defaultMainIconRes > 0) {
                        val imageLoader = coil.Coil.imageLoader(icon.context)
                        val requestBuilder = coil.request.ImageRequest.Builder(icon.context).data(operator.defaultMainIconRes).target(icon)
                        requestBuilder.transitionFactory(coil.transition.CrossfadeTransition.Factory())
                        imageLoader.enqueue(requestBuilder.build())
                    }
                    val imageLoader = coil.Coil.imageLoader(icon.context)
                    val requestBuilder = coil.request.ImageRequest.Builder(icon.context).data(operator.icon).target(icon)
                    requestBuilder.transitionFactory(coil.transition.CrossfadeTransition.Factory())
                    // The fetched drawable is loaded into the icon by a second request
                    requestBuilder.target(object : coil.target.Target {
                        // The fetched drawable goes into the view through a new crossfading
                        // request, and this request is not kept in iconRequest.
                        override fun onSuccess(drawable: Drawable) {
                            val view = icon
                            val loader = coil.Coil.imageLoader(view.context)
                            val builder = coil.request.ImageRequest.Builder(view.context).data(drawable).target(view)
                            builder.transitionFactory(coil.transition.CrossfadeTransition.Factory())
                            loader.enqueue(builder.build())
                        }

                        // On a failed fetch nothing is drawn here, so the icon keeps whatever the
                        // bundled request set.
                        override fun onError(drawable: Drawable?) {}

                        override fun onStart(drawable: Drawable?) {}
                    })
                    iconRequest = imageLoader.enqueue(requestBuilder.build())
                } else {
                    // Without a remote icon, only the bundled resource is loaded.
                    val imageLoader = coil.Coil.imageLoader(icon.context)
                    val requestBuilder = coil.request.ImageRequest.Builder(icon.context).data(operator.defaultMainIconRes).target(icon)
                    requestBuilder.transitionFactory(coil.transition.CrossfadeTransition.Factory())
                    imageLoader.enqueue(requestBuilder.build())
                }
            } else {
                icon.invisible()
            }

            // The listener is set again on each bind, so the callback carries this row's current
            // item and position.
            root.setSafeClickListener {
                onItemClicked(position, obj)
            }
        }

    }

}
