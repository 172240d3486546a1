/*
 * Shows one service category. onCreate reads the sync id argument and asks the view model to load
 * that category. bindViews looks up the views, gives the container its background, starts a
 * slide-in and applies the column count. observeViewModel then fills the header and grid from the
 * first category the view model emits. The view model's column count feeds both the grid layout
 * manager and the adapter's item width, so the two stay in step.
 */
package ir.welvotra.android.apdashboard.presentation.allCategories

import android.animation.ObjectAnimator
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import coil.load
import common.BaseFragment
import common.ServiceAdapter
import drawable.BackgroundDrawable
import ir.welvotra.android.apdashboard.presentation.allservices.AllServicesViewModel
import ir.welvotra.android.apdashboard.presentation.dashboard_activity.ApDashboardActivity
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import app.base.LanguageManager
import app.base.isPersian
import launcher.openService
import com.dorlerio.aspardproject.app.R
import ui.theme.ThemeController as ThemeManager
import utils.calculateItemWidth
import utils.onClick

class CategoryFragment : BaseFragment(R.layout.fragment_category, isFeatureFragment = true) {

    /**
     * Set in onCreate from the "arg_sync_id" argument; the cast throws if that argument is missing
     * or is not a String.
     */
    private lateinit var syncId: String
    private lateinit var recyclerView: RecyclerView
    private lateinit var categoryName: TextView
    private lateinit var categoryLogo: ImageView
    private lateinit var root: View
    private lateinit var backButton: AppCompatImageButton
    private lateinit var container: ConstraintLayout
    private val viewModel: AllServicesViewModel by viewModels()

    @Inject
    lateinit var themeManager: ThemeManager

    @Inject
    lateinit var languageManager: LanguageManager

    override fun bindViews(root: View) {
        recyclerView = root.findViewById(R.id.recycler)
        categoryName = root.findViewById(R.id.tv_category_name)
        categoryLogo = root.findViewById(R.id.iv_category_logo)
        this.root = root.findViewById(R.id.root)
        backButton = root.findViewById(R.id.back_view)
        container = root.findViewById(R.id.container)
        // When no context is attached, the method returns here, so the background, entrance
        // animation and column setup are all skipped.
        val ctx = context ?: return
        container.background = BackgroundDrawable(ctx)

        animateEntrance()

        // The safe cast means the column count is simply not applied if the recycler uses another
        // layout manager.
        val layoutManager = recyclerView.layoutManager as? GridLayoutManager
        layoutManager?.e3(viewModel.getColumnCount())
    }

    override fun navigateBack() {
        val controller = f3.d_2.a(this)
        // When G()?.e() is null, popAllServices on the hosting ApDashboardActivity handles the
        // back step instead, and nothing happens if the fragment sits in another activity.
        if (controller.G()?.e() != null) {
            controller.T()
        } else {
            (activity as? ApDashboardActivity)?.popAllServices()
        }
    }

    private fun animateEntrance() {
        // Moves the container from 200 pixels below its place up to its resting position, using
        // the animator's default duration and interpolator.
        ObjectAnimator.ofFloat(container, "translationY", 200f, 0f).apply {
            start()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        syncId = arguments?.get("arg_sync_id") as String

        viewModel.loadCategory(syncId)
    }

    override fun setupBackButton() {
        backButton.onClick {
            navigateBack()
        }
    }

    override fun observeViewModel() {
        lifecycleScope.d {
            viewModel.getCategories().collectLatest { dbCats ->
                if (dbCats.isNotEmpty()) {
                    val mainCat = dbCats[0]
                    // Pick the logo variant that matches the current language
                    val logoLink = if (languageManager.isPersian()) mainCat.logo?.persian else mainCat.logo?.english
                    // If the logo or the chosen variant is null, load receives a null url.
                    categoryLogo.load(logoLink?.url)
                    categoryName.text = mainCat.title
                    // parseColor throws on a color string it cannot parse.
                    root.setBackgroundColor(Color.parseColor(mainCat.color))
                    // A new adapter is built on every emission. parentWidth is null once the
                    // fragment has no context.
                    recyclerView.adapter = ServiceAdapter(
                        services = mainCat.services,
                        callback = {
                            openService(activity, it)
                        },
                        isDarkTheme = themeManager.isDarkTheme(),
                        parentWidth = context?.let { calculateItemWidth(it, viewModel.getColumnCount()) },
                        viewsPerRow = viewModel.getColumnCount()
                    )
                }
            }
        }
    }

    companion object
}
