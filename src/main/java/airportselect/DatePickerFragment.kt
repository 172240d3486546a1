package airportselect

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.extensions.setVisibleOrGone
import app.viewmodel.ViewModelFactories
import com.dorlerio.aspardproject.app.R
import ir.welvotra.android.flight.data.remote.entity.DomesticAirportServerModel
import ir.welvotra.android.flight.presentation.airports.DomesticAirportViewModel
import ir.welvotra.android.passengers.domain.model.MessageBody
import kotlinx.coroutines.launch
import dagger.hilt.internal.GeneratedComponentManager
import app.componentmanager.FragmentComponentHolder

/**
 * The airport search of the domestic flight search page: a full-screen dialog listing the airports
 * the back end finds for what is typed (for the origin or the destination, as isOrigin says), with
 * the page's server message on top. Picking an airport hands it to the listener and closes the
 * dialog. originCode and destinationCode are the trip's airports ("0" while unset); the search is
 * made for the other end of the trip.
 */
class DatePickerFragment : DialogFragment(), GeneratedComponentManager<Any> {

    interface Listener {
        fun onAirportSelected(airportModel: DomesticAirportServerModel, isOrigin: Boolean)
    }

    private val componentManager = FragmentComponentHolder(this)
    private var listener: Listener? = null
    private val viewModel: DomesticAirportViewModel by viewModels()

    fun setDatePickerListener(listener: Listener?) {
        this.listener = listener
    }

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = ViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, android.R.style.Theme_Material_Light_NoActionBar)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_flight_airport_search, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = requireArguments()
        val isOrigin = args.getBoolean(ARG_IS_ORIGIN)
        view.findViewById<TextView>(R.id.txtTerminalSearchTitle).setText(
            if (isOrigin) R.string.ap_tourism_flight_origin_title else R.string.ap_tourism_flight_destination_title
        )
        val message = view.findViewById<TextView>(R.id.txtTerminalSearchMessage)
        val messageText = args.getParcelable<MessageBody>(ARG_MESSAGE)?.txt
        message.text = messageText
        message.setVisibleOrGone(!messageText.isNullOrEmpty())
        val error = view.findViewById<TextView>(R.id.txtTerminalSearchError)
        val loading = view.findViewById<View>(R.id.terminalSearchLoading)

        val adapter = AirportAdapter { airport ->
            listener?.onAirportSelected(airport, isOrigin)
            dismiss()
        }
        view.findViewById<RecyclerView>(R.id.terminalRecycle).apply {
            layoutManager = LinearLayoutManager(context)
            this.adapter = adapter
        }
        view.findViewById<EditText>(R.id.edtTerminalSearch).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                viewModel.setQuery(s?.toString().orEmpty())
            }
        })
        viewModel.airportsLiveData.observe(viewLifecycleOwner) { adapter.submit(it.first) }
        viewModel.errorLiveData.observe(viewLifecycleOwner) {
            error.text = it
            error.setVisibleOrGone(!it.isNullOrEmpty())
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.loadingState.collect { loading.setVisibleOrGone(it) }
        }

        if (savedInstanceState == null) {
            viewModel.setTripOptions(isOrigin, args.getBoolean(ARG_IS_ROUND_TRIP), args.getString(ARG_ORIGIN_CODE), args.getString(ARG_DESTINATION_CODE))
        }
    }

    private class AirportAdapter(
        private val onClick: (DomesticAirportServerModel) -> Unit
    ) : RecyclerView.Adapter<AirportAdapter.Holder>() {
        private val items = ArrayList<DomesticAirportServerModel>()

        fun submit(list: List<DomesticAirportServerModel>) {
            items.clear()
            items.addAll(list)
            notifyDataSetChanged()
        }

        class Holder(view: View) : RecyclerView.ViewHolder(view) {
            val city: TextView = view.findViewById(R.id.txtTerminalCity)
            val name: TextView = view.findViewById(R.id.txtTerminalName)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_bus_terminal, parent, false))

        override fun getItemCount() = items.size

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val airport = items[position]
            holder.city.text = airport.city
            holder.name.text = airport.name
            holder.itemView.setOnClickListener { onClick(airport) }
        }
    }

    companion object {
        private const val ARG_ORIGIN_CODE = "arg_origin_code"
        private const val ARG_DESTINATION_CODE = "arg_destination_code"
        private const val ARG_IS_ORIGIN = "arg_is_origin"
        private const val ARG_IS_ROUND_TRIP = "arg_is_round_trip"
        private const val ARG_MESSAGE = "arg_message"
        private const val ARG_ORIGIN = "arg_origin"
        private const val ARG_DESTINATION = "arg_destination"

        @JvmStatic
        fun create(
            originCode: String,
            destinationCode: String,
            isOrigin: Boolean,
            isRoundTrip: Boolean,
            message: MessageBody?,
            origin: DomesticAirportServerModel?,
            destination: DomesticAirportServerModel?
        ) = DatePickerFragment().apply {
            arguments = bundleOf(
                ARG_ORIGIN_CODE to originCode,
                ARG_DESTINATION_CODE to destinationCode,
                ARG_IS_ORIGIN to isOrigin,
                ARG_IS_ROUND_TRIP to isRoundTrip,
                ARG_MESSAGE to message,
                ARG_ORIGIN to origin,
                ARG_DESTINATION to destination
            )
        }
    }
}
