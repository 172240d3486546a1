package ir.welvotra.android.apdashboard.presentation.favorite

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorlerio.aspardproject.app.R
import ir.welvotra.android.apdashboard.data.remote.entity.ServiceDto
import ir.welvotra.android.apdashboard.presentation.ApDashboardActivity
import ir.welvotra.android.apdashboard.presentation.category.CategoryListFragment
import java.util.ArrayList

/**
 * The older dashboard's favourites page, stacked over the dashboard: the user's favourite
 * services by name; back (or the title) takes the page away.
 */
class FavoriteFragment : Fragment() {

    private val services: List<ServiceDto>
        get() {
            val args = arguments ?: return emptyList()
            return if (Build.VERSION.SDK_INT >= 33) {
                args.getParcelableArrayList(ARG_SERVICES, ServiceDto::class.java)
            } else {
                @Suppress("DEPRECATION")
                args.getParcelableArrayList(ARG_SERVICES)
            } ?: emptyList()
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_ap_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val host = activity as? ApDashboardActivity
        view.findViewById<TextView>(R.id.tv_title).apply {
            setText(R.string.ap_favorites_title)
            setOnClickListener { host?.removeFavoritesFragment() }
        }
        view.findViewById<RecyclerView>(R.id.rv_items).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = CategoryListFragment.NameAdapter(services.map { it.name ?: "" }) { }
        }
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                host?.removeFavoritesFragment()
            }
        })
    }

    companion object {
        private const val ARG_SERVICES = "services"

        @JvmStatic
        fun newInstance(services: ArrayList<ServiceDto>): FavoriteFragment =
            FavoriteFragment().apply {
                arguments = Bundle().apply { putParcelableArrayList(ARG_SERVICES, services) }
            }
    }
}
