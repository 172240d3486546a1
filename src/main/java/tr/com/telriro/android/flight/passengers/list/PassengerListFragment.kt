/*
 * Shows the flight passenger list screen: it binds views, sends taps and adapter callbacks to
 * PassengerListViewModel, and redraws from that view model's live data. Passengers from
 * passengersLive fill the adapter and switch between the list and the empty state. The loading,
 * summary and next-enabled streams drive the progress overlay and the next button. Each dialog
 * created here carries a tag, and onButtonClick switches on that tag to send retry and delete
 * answers back to the view model.
 */
package tr.com.telriro.android.flight.passengers.list

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.widget.Button
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.navigation.fragment.NavHostFragment
import app.lifecycle3.EventObserver as LambdaObserver
import core.android.library.base.ui.FragmentOwner
import ir.welvotra.android.core.otp.NavigationUtils
import extensions.ViewUtils
import ir.welvotra.android.core.ui.dialog.AppDialog
import tr.com.telriro.android.flight.SpFlightActivity
import tr.com.telriro.android.flight.data.entity.Passenger
import com.dorlerio.aspardproject.app.R
import travel.android.feature.flight.main.ui.passengers.PassengerAdapter
import travel.android.feature.flight.main.ui.passengers.PassengerListener

class PassengerListFragment :
    FragmentOwner<SpFlightActivity>(R.layout.sp_flight_passenger_list_fragment), PassengerListener,
    AppDialog.ClickHandler {

    /**
     * Created lazily with the host activity's factory, so it is first built after attach;
     * onViewCreated also registers it as a lifecycle observer.
     */
    val viewModel: PassengerListViewModel by lazy {
        ViewModelProvider(this, this.hostActivity.viewModelFactory).get(
            PassengerListViewModel::class.java
        )
    }

    /**
     * All lateinit views are assigned in bindViews, and reading one before that throws. addButton
     * is read by PassengerListLayoutListener, which is why these fields are not private.
     */
    lateinit var recyclerView: RecyclerView
    lateinit var adapter: PassengerAdapter
    lateinit var addButton: CardView
    lateinit var nextButton: Button
    lateinit var descriptionTextView: TextView
    lateinit var loadingView: ViewGroup
    lateinit var emptyView: ViewGroup
    lateinit var viewGroup: Group
    lateinit var emptyViewButton: ViewGroup
    lateinit var emptyTextWarning: TextView
    lateinit var hintMessage: TextView


    override fun bindClickListeners() {
        super.bindClickListeners()

        // Both add buttons open the passenger form with no arguments, which is the create path.
        // onEditPassenger uses the same action with update-mode arguments.
        ViewUtils.setOnClick(addButton) {
            NavigationUtils.navigate(
                this,
                R.id.action_passengerListFragment_to_addPassengerInfoFragment,
                null
            )
        }

        ViewUtils.setOnClick(emptyViewButton) {
            NavigationUtils.navigate(
                this,
                R.id.action_passengerListFragment_to_addPassengerInfoFragment,
                null
            )
        }
        ViewUtils.setOnClick(nextButton) {
            // The view model validates the selection using a localized context. A passing check is
            // reported through validationEventLive, which opens the summary screen.
            viewModel.validateSelection(hostActivity.getLocalizedContext())
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        viewModel.messageEventLive.observe(
            viewLifecycleOwner, LambdaObserver {
                val message = it.message ?: getString(R.string.sp_general_unknown_error)
                showError(message)
            })

        viewModel.loadErrorLive.observe(
            viewLifecycleOwner, LambdaObserver {

                // The tag ACTION_RETRY_PASSENGER_ERROR lets onButtonClick map action 1 to a server
                // reload and any other button to navigating back.
                val dialog = AppDialog.newInstance(
                    getString(R.string.sp_general_error), it.message ?: getString(
                        R.string.sp_general_unknown_error
                    ),
                    getString(R.string.sp_general_retry),
                    getString(R.string.sp_general_return), null, null,
                    AppDialog.IconType.Error
                )
                dialog.show(
                    this.childFragmentManager, ACTION_RETRY_PASSENGER_ERROR
                )
            })


        viewModel.loadErrorLive.observe(
            viewLifecycleOwner, LambdaObserver {
                val message = it.message ?: getString(R.string.sp_general_unknown_error)
                showError(message)
            })

        // forwardLoading also rebuilds the summary whenever loading ends.
        viewModel.loadingLive.observe(
            viewLifecycleOwner,
            Observer { loading -> forwardLoading(loading) })

        viewModel.nextEnabledLive.observe(
            viewLifecycleOwner,
            Observer { nextButton.setEnabled(it) })

        viewModel.summaryLive.observe(
            viewLifecycleOwner,
            Observer { nextButton.setText(it) }
        )


        viewModel.validationEventLive.observe(
            viewLifecycleOwner, LambdaObserver {
                NavigationUtils.navigate(
                    this,
                    R.id.action_passengerListFragment_to_summeryFragment,
                    null
                )
            })

        // A null or empty list shows the empty state and leaves the adapter's old items in place.
        // Either way, next-enabled is recomputed because the list change may affect the selection.
        viewModel.passengersLive.observe(
            viewLifecycleOwner,
            Observer {
                if (!it.isNullOrEmpty()) {
                    ViewUtils.gone(emptyView)
                    ViewUtils.visible(viewGroup)
                    adapter.setItems(it)
                } else {
                    ViewUtils.gone(viewGroup)
                    ViewUtils.visible(emptyView)
                }
                viewModel.updateNextEnabled()
            })
    }


    override fun bindViews(view: View) {
        recyclerView = view.findViewById(R.id.sp_flight_passenger_rv)
        addButton = view.findViewById(R.id.btn_add_passenger)
        nextButton = view.findViewById(R.id.btn_select_passengers)
        hintMessage = view.findViewById(R.id.hintTextMessage)
        emptyViewButton = view.findViewById(R.id.btn_empty)
        emptyTextWarning = view.findViewById(R.id.tv_empty)
        descriptionTextView = view.findViewById(R.id.tv_passenger_description)
        loadingView = view.findViewById(R.id.lyt_progress)
        viewGroup = view.findViewById(R.id.viewGroup)
        emptyView = view.findViewById(R.id.emptyView)

        emptyTextWarning.text = getString(R.string.sp_choose_passenger_empty_view_title)

        // The adapter gets this fragment as its PassengerListener. Row selection, edit and delete
        // taps therefore come back through setPassengerSelected, onEditPassenger and
        // showDeleteDialog.
        adapter = PassengerAdapter(hostActivity.typefaceManager, this)
        recyclerView.adapter = adapter

        // The description view is made visible and filled only when dps is not empty; otherwise it
        // keeps its layout visibility.
        if (viewModel.dps != "") {
            ViewUtils.visible(descriptionTextView)
            descriptionTextView.text = viewModel.dps
        }
    }

    override fun navigateBack() {
        NavHostFragment.findNavController(this).navigateUp()
    }

    override fun setupToolbar(view: View) {
        super.setupToolbar(view)
        view.findViewById<TextView>(R.id.tv_title).setText(R.string.sp_flight_select_passenger)
        ViewUtils.invisible(view.findViewById(R.id.ib_info))
        ViewUtils.setOnClick(view.findViewById<View>(R.id.ib_back)) { navigateBack() }
    }

    /**
     * Sets the click handler as each AppDialog attaches, so dialogs that childFragmentManager
     * restores also report back to onButtonClick.
     */
    override fun onAttachFragment(childFragment: Fragment) {
        super.onAttachFragment(childFragment)
        (childFragment as? AppDialog)?.clickHandler = this
    }

    /**
     * Runs when the fragment itself is destroyed, not when only its view is. The passenger list
     * therefore survives while this fragment sits on the back stack.
     */
    override fun onDestroy() {
        viewModel.clearPassengers()
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        lifecycle.addObserver(viewModel)
        hostActivity.typefaceManager.applyTypeface(view)
        // When both flags are set, the "added" hint wins.
        if (arguments?.getBoolean(ARG_IS_PASSENGER_ADDED) == true) {
            showHint(getString(R.string.sp_flight_new_passenger_added))
        } else if (arguments?.getBoolean(ARG_IS_PASSENGER_UPDATED) == true) {
            showHint(getString(R.string.sp_flight_new_passenger_updated))
        }
        // The slide-in plays only while multiSelect is false. PassengerListLayoutListener sets the
        // flag to true when the animation ends, so the slide-in is not repeated while the view
        // model keeps that value.
        if (!viewModel.multiSelect) {
            animateAddButtonIn()
        }
        // Builds the summary at once, so the next button text is set before any loading finishes.
        activity?.let { viewModel.buildSummary(it) }
    }


    /**
     * Fades in over 2000 ms, then fades out from 2000 ms to 4000 ms. The hint becomes visible at
     * the start of the sequence and gone at the end.
     */
    fun showHint(message: String) {
        hintMessage.text = message
        val fadeIn: Animation = AlphaAnimation(0f, 1f)
        fadeIn.duration = 2000
        val fadeOut: Animation = AlphaAnimation(1f, 0f)
        fadeOut.startOffset = 2000
        fadeOut.duration = 2000

        // true makes both fades share the set's interpolator.
        val animation = AnimationSet(true)
        animation.addAnimation(fadeIn)
        animation.addAnimation(fadeOut)
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationRepeat(p0: Animation?) {
            }

            override fun onAnimationEnd(p0: Animation?) {
                ViewUtils.gone(hintMessage)
            }

            override fun onAnimationStart(p0: Animation?) {
                ViewUtils.visible(hintMessage)
            }
        })
        hintMessage.animation = animation
    }


    /**
     * The passenger travels inside the dialog and comes back as argsData in onButtonClick, so the
     * delete targets the row that opened the dialog.
     */
    override fun showDeleteDialog(passenger: Passenger) {
        val dialog = AppDialog.newInstance(
            getString(R.string.sp_general_confirm_delete),
            getString(R.string.sp_flight_passenger_confirm_delete_text),
            getString(R.string.sp_general_confirm),
            getString(R.string.sp_general_cancel), null, null,
            AppDialog.IconType.Error,
            passenger
        )

        dialog.show(childFragmentManager, ACTION_DELETE_PASSENGER)

    }

    /**
     * When loading ends, the summary is rebuilt from the newly loaded data.
     */
    private fun forwardLoading(loading: Boolean) {
        if (loading) {
            ViewUtils.visible(loadingView)
        } else {
            ViewUtils.gone(loadingView)
            context?.let { viewModel.buildSummary(it) }
        }
    }

    /**
     * The empty tag matches no case in onButtonClick, so this dialog's buttons trigger no
     * view-model action.
     */
    fun showError(message: String) {
        val dialog = AppDialog.newInstance(
            getString(R.string.sp_general_error),
            message, getString(R.string.sp_general_ok),
            iconType = AppDialog.IconType.Error
        )
        dialog.show(childFragmentManager, "")
    }

    /**
     * The summary is rebuilt after every toggle, so the button text follows the selection.
     */
    override fun setPassengerSelected(selected: Boolean, passenger: Passenger) {
        viewModel.setPassengerSelected(selected, passenger)
        context?.let { viewModel.buildSummary(it) }
    }

    override fun onButtonClick(dialog: AppDialog, actionId: Int): Boolean {
        when (dialog.tag) {

            ACTION_RETRY_PASSENGER_ERROR -> {
                // btn_dialog_action_1 is the positive choice: retry here, confirm in the delete
                // branch.
                if (actionId == R.id.btn_dialog_action_1) {
                    viewModel.loadServerPassenger()
                } else {
                    navigateBack()
                }
            }

            ACTION_DELETE_PASSENGER -> {
                if (actionId == R.id.btn_dialog_action_1) {

                    // argsData holds the Passenger passed in showDeleteDialog.
                    viewModel.deletePassenger(dialog.argsData as Passenger)
                } else {
                    dialog.dismiss()
                }
            }
        }

        return false
    }

    /**
     * Opens the same form as the add buttons, in update mode, with the passenger passed as a
     * Parcelable under the companion keys.
     */
    override fun onEditPassenger(passenger: Passenger) {
        val args = Bundle()
        args.putBoolean(
            ARG_IS_UPDATE_MODE,
            true
        )
        args.putParcelable(
            ARG_UPDATE_PASSENGER,
            passenger
        )
        NavigationUtils.navigate(
            this,
            R.id.action_passengerListFragment_to_addPassengerInfoFragment,
            args
        )
    }


    private fun animateAddButtonIn() {
        // The button's height is unknown until layout, so the animation is deferred to a global
        // layout callback.
        addButton.viewTreeObserver.addOnGlobalLayoutListener(PassengerListLayoutListener(addButton, this))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * The ACTION values are dialog tags matched in onButtonClick; the ARG values are argument keys
     * for this screen and the passenger form.
     */
    companion object {
        const val ACTION_RETRY_PASSENGER_ERROR = "action_retry_passenger_error"
        const val ACTION_DELETE_PASSENGER = "action_delete_passenger"
        const val ARG_IS_PASSENGER_ADDED = "arg_is_passenger_added"
        const val ARG_IS_PASSENGER_UPDATED = "arg_is_passenger_updated"
        const val ARG_IS_UPDATE_MODE = "arg_is_update_mode"
        const val ARG_UPDATE_PASSENGER = "arg_update_passenger"
    }

}
