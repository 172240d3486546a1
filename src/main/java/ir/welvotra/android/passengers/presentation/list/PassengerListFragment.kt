package ir.welvotra.android.passengers.presentation.list

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.LanguageManager
import app.dialog2.MessageDialog
import app.viewmodel.ViewModelFactories
import com.dorlerio.aspardproject.app.R
import ir.welvotra.android.bus.presentation.BusActivity
import ir.welvotra.android.passengers.data.remote.entity.PassengerInfo
import ir.welvotra.android.passengers.domain.model.BusinessType
import ir.welvotra.android.passengers.domain.model.PassengerDataPack
import kotlinx.coroutines.launch
import ls.DialogModel
import dagger.hilt.internal.GeneratedComponentManager
import app.componentmanager.FragmentComponentHolder

/**
 * The passengers screen's start page (flightListFragment in passenger_nav_graph): the user's saved
 * passengers from the passenger service, picked for the trip in the screen's intent
 * ("arg_passenger_data", a PassengerDataPack). Checking a passenger hands it to the view model's
 * rules for the trip's business type; the next step validates the selection, and once it holds
 * (the view model's selectionChanged) the trip's screen is started on its summary with the trip
 * ("arg_passenger_trip_data") and the picked passengers ("arg_passenger_selected_list"). A bus
 * selection with more than one adult first asks which adult supervises the group. Members come from
 * the fragment component (PassengerListInjector), the view model from the screen's component.
 */
class PassengerListFragment : Fragment(), GeneratedComponentManager<Any>, MessageDialog.ActionListener {

    private val componentManager = FragmentComponentHolder(this)
    private var injected = false
    private var proceedAsked = false
    private var shownDialog: DialogModel? = null

    lateinit var languageManager: LanguageManager

    private val viewModel by viewModels<PassengerListViewModel>()
    private val adapter = PassengerAdapter()

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = ViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    override fun onAttach(context: android.content.Context) {
        super.onAttach(context)
        if (!injected) {
            injected = true
            (generatedComponent() as PassengerListInjector).injectPassengerListFragment(this)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            @Suppress("DEPRECATION")
            viewModel.updateDataPack(arguments?.getParcelable<PassengerDataPack>("arg_passenger_data"))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_passenger_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val list = view.findViewById<RecyclerView>(R.id.rvPassengerList)
        val message = view.findViewById<TextView>(R.id.txtPassengerListMessage)
        val progress = view.findViewById<ProgressBar>(R.id.passengerListProgress)
        val nextStep = view.findViewById<Button>(R.id.btnPassengerNextStep)
        list.layoutManager = LinearLayoutManager(requireContext())
        list.adapter = adapter
        viewModel.dataPack.description.takeIf { it.isNotEmpty() }?.let {
            view.findViewById<TextView>(R.id.txtPassengerListTitle).text = it
        }
        nextStep.setOnClickListener {
            proceedAsked = true
            viewModel.validate(requireContext())
        }
        viewModel.updateNextStepLabel(requireContext())

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.loading.collect { progress.visibility = if (it) View.VISIBLE else View.GONE }
            }
        }
        viewModel.passengers.observe(viewLifecycleOwner) { adapter.submit(it.orEmpty()) }
        viewModel.nextStepText.observe(viewLifecycleOwner) { text -> text?.let { nextStep.text = it } }
        viewModel.message.observe(viewLifecycleOwner) {
            message.text = it?.txt
            message.visibility = if (it?.txt.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
        viewModel.dialog.observe(viewLifecycleOwner) { showDialog(it) }
        viewModel.supervisorError.observe(viewLifecycleOwner) { if (it == true) askSupervisor() }
        viewModel.selectionChanged.observe(viewLifecycleOwner) {
            adapter.notifyDataSetChanged()
            if (proceedAsked) {
                proceedAsked = false
                proceed()
            }
        }
    }

    private fun showDialog(model: DialogModel?) {
        model ?: return
        if (model === shownDialog) return
        shownDialog = model
        MessageDialog.build(
            type = model.id ?: 5,
            title = getString(model.title),
            message = model.message.ifEmpty { getString(R.string.ap_general_error_retrieve_server_data) },
            action1 = getString(model.positiveBtnTextRes),
            action2 = model.negativeBtnTextRes?.let { getString(it) }
        ).also { it.setActionListener(this) }.show(childFragmentManager, model.actionName)
    }

    override fun onActionSelected(dialog: MessageDialog, whichButton: Int): Boolean {
        val first = whichButton == R.id.dialogAction1Btn
        when (dialog.tag) {
            "action_retry_on_get_passengers" -> if (first) viewModel.fetchPassengers() else activity?.finish()
            "action_confirm_delete_passenger" -> if (first) viewModel.deletePassenger(shownDialog?.extra as PassengerInfo?)
        }
        dialog.dismissAllowingStateLoss()
        return false
    }

    /** More than one adult on a bus: the picked adults are offered, and the one chosen supervises. */
    private fun askSupervisor() {
        proceedAsked = true
        val adults = viewModel.selectedPassengers.filter { it.isAdultAt(viewModel.dataPack.moveDate) }
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.ap_tourism_select_supervisor)
            .setItems(adults.map { it.getDisplayName(languageManager.isRtl) }.toTypedArray()) { _, which ->
                viewModel.highlightPassenger(adults[which].passengerId())
            }
            .show()
    }

    /** The trip's screen, opened on its summary with the trip and the picked passengers. */
    private fun proceed() {
        val intent = when (viewModel.dataPack.businessType) {
            BusinessType.Bus -> Intent(requireContext(), BusActivity::class.java)
            BusinessType.Flight -> Intent().setClassName(requireContext(), "ir.welvotra.android.flight.presentation.DomesticFlightActivity")
            BusinessType.InterFlight -> Intent().setClassName(requireContext(), "ir.welvotra.android.interflight.presentation.IFlightActivity")
            else -> return
        }
        intent.putExtra("arg_come_from_passenger", true)
        intent.putExtra("arg_passenger_trip_data", viewModel.dataPack)
        intent.putParcelableArrayListExtra("arg_passenger_selected_list", ArrayList(viewModel.selectedPassengers))
        startActivity(intent)
    }

    /** The saved passengers, each with its check box (the trip's pick) and its remove action. */
    private inner class PassengerAdapter : RecyclerView.Adapter<PassengerAdapter.Holder>() {
        private val items = ArrayList<PassengerInfo>()

        fun submit(passengers: List<PassengerInfo>) {
            items.clear()
            items.addAll(passengers)
            notifyDataSetChanged()
        }

        override fun getItemCount() = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_passenger_list, parent, false))

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val passenger = items[position]
            holder.name.text = passenger.getDisplayName(languageManager.isRtl)
            holder.check.setOnCheckedChangeListener(null)
            holder.check.isChecked = passenger.marked
            holder.check.setOnCheckedChangeListener { _, checked ->
                passenger.setSelected(checked)
                viewModel.onPassengerChecked(requireContext(), passenger, !checked)
            }
            holder.remove.setOnClickListener { viewModel.confirmRemovePassenger(requireContext(), passenger) }
        }

        inner class Holder(view: View) : RecyclerView.ViewHolder(view) {
            val check: CheckBox = view.findViewById(R.id.chkPassenger)
            val name: TextView = view.findViewById(R.id.txtPassengerName)
            val remove: View = view.findViewById(R.id.txtPassengerRemove)
        }
    }
}

/** Implemented by the fragment component: fills the passenger list page's members. */
interface PassengerListInjector {
    fun injectPassengerListFragment(fragment: PassengerListFragment)
}
