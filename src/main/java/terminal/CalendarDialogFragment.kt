package terminal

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
import app.base.LanguageManager
import app.base.isPersian
import app.ui.extensions.setVisibleOrGone
import app.viewmodel.ViewModelFactories
import com.dorlerio.aspardproject.app.R
import ir.welvotra.android.bus.data.remote.entity.TerminalServerModel
import ir.welvotra.android.bus.presentation.terminals.TerminalListViewModel
import ir.welvotra.android.passengers.domain.model.MessageBody
import kotlinx.coroutines.launch
import dagger.hilt.internal.GeneratedComponentManager
import app.componentmanager.FragmentComponentHolder

/**
 * The bus terminal search of the search page: a full-screen dialog listing the terminals the
 * back end finds for what is typed (the origin's or the destination's, as isOrigin says), with the
 * page's server message on top. Picking a terminal hands it to the listener and closes the dialog.
 * searchTitle and searchSubtitle are the codes of the trip's origin and destination ("0" while
 * unset), which the search is made for.
 */
class CalendarDialogFragment : DialogFragment(), GeneratedComponentManager<Any> {

    interface Listener {
        fun onTerminalSelected(model: TerminalServerModel, isOrigin: Boolean)
    }

    lateinit var languageManager: LanguageManager

    private val componentManager = FragmentComponentHolder(this)
    private var injected = false
    private var listener: Listener? = null
    private val viewModel: TerminalListViewModel by viewModels()

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = ViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    override fun onAttach(context: android.content.Context) {
        super.onAttach(context)
        if (!injected) {
            injected = true
            (generatedComponent() as TerminalSearchInjector).injectTerminalSearch(this)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, android.R.style.Theme_Material_Light_NoActionBar)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_bus_terminal_search, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = requireArguments()
        val isOrigin = args.getBoolean(ARG_IS_ORIGIN)
        view.findViewById<TextView>(R.id.txtTerminalSearchTitle).setText(
            if (isOrigin) R.string.ap_tourism_bus_origin_title else R.string.ap_tourism_bus_destination_title
        )
        val message = view.findViewById<TextView>(R.id.txtTerminalSearchMessage)
        val messageText = args.getParcelable<MessageBody>(ARG_MESSAGE)?.txt
        message.text = messageText
        message.setVisibleOrGone(!messageText.isNullOrEmpty())
        val error = view.findViewById<TextView>(R.id.txtTerminalSearchError)
        val loading = view.findViewById<View>(R.id.terminalSearchLoading)

        val adapter = TerminalAdapter(languageManager.isPersian()) { terminal ->
            listener?.onTerminalSelected(terminal, isOrigin)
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
                viewModel.search(s?.toString().orEmpty())
            }
        })
        viewModel.result.observe(viewLifecycleOwner) { adapter.submit(it.first) }
        viewModel.error.observe(viewLifecycleOwner) {
            error.text = it
            error.setVisibleOrGone(!it.isNullOrEmpty())
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.loading.collect { loading.setVisibleOrGone(it) }
        }

        if (savedInstanceState == null) {
            viewModel.setRoute(isOrigin, args.getBoolean(ARG_IS_TOURISM), args.getString(ARG_ORIGIN_CODE), args.getString(ARG_DESTINATION_CODE))
        }
    }

    private class TerminalAdapter(
        private val isPersian: Boolean,
        private val onClick: (TerminalServerModel) -> Unit
    ) : RecyclerView.Adapter<TerminalAdapter.Holder>() {
        private val items = ArrayList<TerminalServerModel>()

        fun submit(list: List<TerminalServerModel>) {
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
            val terminal = items[position]
            holder.city.text = terminal.getCity(isPersian)
            holder.name.text = terminal.getName(isPersian)
            holder.itemView.setOnClickListener { onClick(terminal) }
        }
    }

    companion object {
        private const val ARG_ORIGIN_CODE = "arg_origin_code"
        private const val ARG_DESTINATION_CODE = "arg_destination_code"
        private const val ARG_IS_ORIGIN = "arg_is_origin"
        private const val ARG_IS_TOURISM = "arg_is_tourism"
        private const val ARG_MESSAGE = "arg_message"
        private const val ARG_ORIGIN = "arg_origin"
        private const val ARG_DESTINATION = "arg_destination"

        @JvmStatic
        fun newInstance(
            searchTitle: String,
            searchSubtitle: String,
            isOrigin: Boolean,
            isTourism: Boolean,
            message: MessageBody?,
            origin: TerminalServerModel?,
            destination: TerminalServerModel?
        ) = CalendarDialogFragment().apply {
            arguments = bundleOf(
                ARG_ORIGIN_CODE to searchTitle,
                ARG_DESTINATION_CODE to searchSubtitle,
                ARG_IS_ORIGIN to isOrigin,
                ARG_IS_TOURISM to isTourism,
                ARG_MESSAGE to message,
                ARG_ORIGIN to origin,
                ARG_DESTINATION to destination
            )
        }
    }
}

/** Implemented by the fragment component: fills the terminal search's members. */
interface TerminalSearchInjector {
    fun injectTerminalSearch(dialog: CalendarDialogFragment)
}
