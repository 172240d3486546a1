/*
 * A fragment that shows service categories in a RecyclerView, with a search box above them. In the
 * usual path, the presenter calls showServiceCategories, which builds the category adapter, binds
 * it without filtering and attaches a search watcher over the full list. When the fragment is
 * created with newInstanceWithCategories, its arguments mark it portable, and initViews schedules
 * a ServicesLoader with the passed categories after a delay of 250. bindRecyclerView switches the
 * list between the filterable adapter and the plain category adapter.
 */
package ir.welvotra.android.home

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.widget.EditText
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import modules.app.core.util.FontManager
import app.core.common.util.async.delay.LazyUtils
import app.home.services.list.ServiceCategoryAdapter
import app.home.services.list.ServiceCategoryClickListener
import app.home.services.list.SearchTextWatcher
import app.home.services.list.CloseClickListener
import app.home.services.list.FilterableServiceAdapter
import app.home.services.list.FilterCallback
import app.home.services.list.ServicesLoader
import app.home.services.list.ServicesPresenter
import app.home.services.list.ServicesView
import app.home.services.list.ServiceDecoration

import com.cyvirel.app.App
import com.cyvirel.app.base.BaseMVPFragment
import com.dorlerio.aspardproject.app.R
import ir.welvotra.android.ui.home.FilterableServiceCategoryLayoutManager

class ServicesFragment : BaseMVPFragment<ServicesPresenter>(), ServicesView {

    /**
     * The search box is looked up again on each access through requireView, so it can be used only
     * while the fragment's view exists.
     */
    private val edtSearchServices: EditText get() = requireView().findViewById(R.id.edtSearchServices)

    private var recyclerView: RecyclerView? = null
    private lateinit var decorationItem: ServiceDecoration

    private var adapter: ServiceCategoryAdapter? = null

    /**
     * This stays false unless the arguments carry portable, which only newInstanceWithCategories
     * sets, to true.
     */
    private var portable: Boolean = false
    private var serviceCategories: List<ServiceCategory>? = null

    override fun getLayoutResId() = R.layout.fragment_services

    companion object {
        fun newInstance(): ServicesFragment {
            return ServicesFragment()
        }

        fun newInstanceWithCategories(serviceCategories: MutableList<ServiceCategory>, title: String?): ServicesFragment {
            val fragment = newInstance()
            val args = Bundle()
            args.putString("title_name", title)
            args.putBoolean("portable", true)
            // The categories are copied into an ArrayList because putSerializable needs a
            // Serializable value. Because of the copy, later changes to the caller's list do not
            // reach the bundle.
            args.putSerializable("service_categories", ArrayList(serviceCategories))
            fragment.arguments = args
            return fragment
        }
    }

    override fun createPresenter(): ServicesPresenter {
        return ServicesPresenter()
    }

    override fun initViews(view: View?, savedInstanceState: Bundle?) {
        val imgClose = view?.findViewById<ImageView>(R.id.img_btn_close_services)
        val txtTitle = view?.findViewById<TextView>(R.id.txt_services_fragment_header)

        FontManager.applyFont(view)

        // This is the default title. Whenever arguments exist, the title is replaced by the
        // bundle's title_name, which newInstanceWithCategories may have stored as null.
        txtTitle?.text = getString(R.string.services_title)
        val searchDrawable: Drawable? = ContextCompat.getDrawable(requireContext(), R.drawable.ic_zoom_search_services)

        // The search icon goes on the side where right-to-left text starts
        if (App.lang().isRtl) {
            edtSearchServices.setCompoundDrawablesWithIntrinsicBounds(null, null, searchDrawable, null)
        } else {
            edtSearchServices.setCompoundDrawablesWithIntrinsicBounds(searchDrawable, null, null, null)
        }

        arguments?.let {
            txtTitle?.text = it.getString("title_name")
            portable = it.getBoolean("portable", false)
            serviceCategories = it.getSerializable("service_categories") as ArrayList<ServiceCategory>
        }

        recyclerView = view?.findViewById(R.id.recyclerViewServices)
        // With no item animator, refreshing or filtering the list redraws its items without any
        // animation.
        recyclerView?.itemAnimator = null

        // This decoration is added only in the non-filterable branch of bindRecyclerView.
        decorationItem = ServiceDecoration(false)

        val decorationItemFlat = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)

        imgClose?.setImageResource(R.drawable.ic_close_mini_white)
        imgClose?.setOnClickListener(CloseClickListener(this))

        // Only a portable fragment loads its categories itself, through the presenter and the
        // categories taken from the arguments. Otherwise the list waits for showServiceCategories.
        if (portable){
            presenter?.let { servicePresenter ->
                LazyUtils.schedule(servicePresenter, 250, ServicesLoader(servicePresenter, serviceCategories))
            }
        }
    }

    /**
     * The filterable branch needs both categories and categoryAdapter to be non-null; the other
     * branch needs categoryAdapter. The filter callback gets the fragment, the categories, the
     * title and the category adapter.
     */
    fun bindRecyclerView(categoryAdapter: ServiceCategoryAdapter? = null, categories: List<ServiceCategory>? = null,
                                 filterable: Boolean, title: String? = "") {
        recyclerView?.invalidateItemDecorations()
        recyclerView?.setHasFixedSize(true)

        if (filterable) {
            recyclerView?.apply {
                // Inside apply, adapter and layoutManager refer to the RecyclerView's own
                // properties, not to the fragment's adapter field.
                adapter = FilterableServiceAdapter(activity, categories!!,
                        title,
                        FilterCallback(this@ServicesFragment, categories, title, categoryAdapter)
                )
                layoutManager = FilterableServiceCategoryLayoutManager(this@ServicesFragment.context, categoryAdapter!!)
                adapter?.notifyDataSetChanged()
            }
        } else {
            recyclerView?.apply {
                addItemDecoration(decorationItem)
                adapter = categoryAdapter
                layoutManager = ServiceCategoryLayoutManager(this@ServicesFragment.context, categoryAdapter!!)
                adapter?.notifyDataSetChanged()
            }
        }
    }

    /**
     * A null list does nothing. Otherwise the new adapter is kept in the field, bound without
     * filtering, and the search watcher receives the full list to filter from.
     */
    override fun showServiceCategories(serviceCats: List<ServiceCategory>?) {
        serviceCats?.let {
            adapter = ServiceCategoryAdapter(it, ServiceCategoryClickListener(this))
            bindRecyclerView(adapter, null, false)

            edtSearchServices?.addTextChangedListener(SearchTextWatcher(it, this))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
