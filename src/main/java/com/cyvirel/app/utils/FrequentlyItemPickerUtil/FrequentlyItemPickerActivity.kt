/*
 * Lets the user type or pick a frequently used entry of one input type and returns it to the
 * caller as an activity result. onCreate reads the type id from the launching intent and builds a
 * list adapter for that type from the database helper, then wires the listeners. Typing filters
 * the list. Confirming the typed text or tapping a list item puts that value, plus the type id,
 * into a RESULT_OK intent. Every exit goes through closeSelf, including the error dialog shown
 * when no type id was passed.
 */
package com.cyvirel.app.utils.FrequentlyItemPickerUtil

import strings.StringResolver
import app.dialog2.MessageDialog
import com.dorlerio.aspardproject.app.R
import di.module.SettingsStore
import di.module.AppDatabaseHelper
import app.ui.extensions.hideKeyboard
import f.i.a.x.e.AppClickListener
import appconfig.AppComponent

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowManager.LayoutParams
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import ir.welvotra.android.frequently.FrequentlyInput
import ir.welvotra.android.frequently.FrequentlyInputType

import javax.inject.Inject

class FrequentlyItemPickerActivity : BaseActivity(), View.OnClickListener {

    /**
     * Stays null unless onCreate finds the type id extra. The confirm and item-selected handlers
     * dereference it with !!, so they expect the extra to have been present.
     */
    private var itemType: FrequentlyInputType? = null
    private var inputField: AppCompatEditText? = null
    private var itemList: RecyclerView? = null

    @Inject
    lateinit var baseDatabaseHelper: AppDatabaseHelper

    @Inject
    lateinit var preferences: SettingsStore

    /**
     * Assigned only in onCreate, once itemType is resolved; the text watcher and the list share
     * this instance.
     */
    private lateinit var adapter: ItemAdapter

    private fun initToolbar() {
        // The found toolbar is also stored in the inherited toolbar property before it becomes the
        // action bar.
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar_confirm_cancel).also { toolbar = it })
        supportActionBar?.setDisplayShowTitleEnabled(false)
    }

    private fun setupListeners() {
        findViewById<TextView>(R.id.tvConfirm)?.setOnClickListener(this)
        initToolbar()

        inputField?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Each change re-filters the list by the whole current text, not just the edited
                // span.
                adapter.filter(s.toString())
            }

            override fun afterTextChanged(s: Editable) {

            }

        })

        // Focus plus SOFT_INPUT_STATE_VISIBLE opens the keyboard as soon as the screen shows.
        inputField?.requestFocus()
        window?.setSoftInputMode(LayoutParams.SOFT_INPUT_STATE_VISIBLE)

        findViewById<ImageView>(R.id.img_up)?.let {
            it.setOnClickListener(object : AppClickListener() {
                override fun onViewClicked(view: View) {
                    // The up button closes the screen only while need_verification is false (false
                    // when unset); otherwise the tap does nothing.
                    val needVerification = preferences.getBoolean("need_verification", false)
                    if(!needVerification) {
                        finishScreen()
                    }
                }
            })
            // Long press opens the option sheet only in developer mode
            if (AppComponent.getInstance().isDebugMode()) {
                it.setOnLongClickListener { _ ->
                    exitHandler.show(this, true)
                    // Returning true consumes the long press.
                    true
                }
            }
        }

    }

    fun showTypeErrorDialog() {
        val messageDialog = MessageDialog.newInstance(2, StringResolver.resolve(R.string.ap_general_error), StringResolver.resolve(R.string.frequently_item_picker_type_error), getString(R.string.ap_general_return))
        messageDialog.setActionListener(object : MessageDialog.ActionListener {
            override fun onActionSelected(dialog: MessageDialog, whichButton: Int): Boolean {
                // Any button closes the screen, since with no type there is nothing to pick; true
                // marks the action handled.
                closeSelf()
                return true
            }
        })
        messageDialog.show(supportFragmentManager, "")
    }

    /**
     * Shared exit for back, confirm, cancel, item selection and the error dialog. The keyboard is
     * hidden before finish, and the transition animation is overridden right after it.
     */
    private fun closeSelf() {
        hideKeyboard(this)
        finish()
        overridePendingTransition(R.anim.dialog_activity_anim_in, R.anim.dialog_activity_anim_out)
    }

    override fun handleBack() {
        closeSelf()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tvConfirm -> {
                val intent = Intent()
                // Confirm returns the typed text, even if empty, under the submitted-text key,
                // unlike a picked item, which goes under keyFrequentlyItemSelected.
                intent.putExtra("keyFrequentlyItemTextSubmitted", inputField?.text.toString())
                intent.putExtra("keyFrequentlyItemTypeId", itemType!!.getId())
                setResult(Activity.RESULT_OK, intent)
                closeSelf()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_frequently_item_picker)

        inputField = findViewById(R.id.edtInput)
        itemList = findViewById(R.id.rvFrequentlyItemList)

        // If the extra is missing, itemType stays null, the hint and adapter setup below are
        // skipped and the error dialog is shown, though setupListeners still runs.
        if (intent.hasExtra("keyFrequentlyItemTypeId")) {
            itemType = FrequentlyInputType.getInstance(intent.getIntExtra("keyFrequentlyItemTypeId", 0))
        } else {
            showTypeErrorDialog()
        }

        itemType?.let {
            when (it) {
                // Only the merchant type swaps the hint for the code prompt; other types keep the
                // layout's hint.
                FrequentlyInputType.MERCHANT -> {
                    inputField?.hint = getString(R.string.ap_telepardaz_enter_code)
                }
                else -> {}
            }
        }

        itemType?.let {
            // The adapter gets the resolved type and database helper and reports taps through this
            // listener.
            adapter = ItemAdapter(this, it, baseDatabaseHelper, object : ItemAdapter.ItemSelectedListener {
                override fun onItemSelected(item: FrequentlyInput) {
                    val intent = Intent()
                    intent.putExtra("keyFrequentlyItemSelected", item)
                    intent.putExtra("keyFrequentlyItemTypeId", itemType!!.getId())
                    setResult(Activity.RESULT_OK, intent)
                    closeSelf()
                }
            })
            val layoutManager = LinearLayoutManager(this)
            layoutManager.orientation = RecyclerView.VERTICAL
            itemList?.layoutManager = layoutManager
            itemList?.adapter = adapter
        }

        setupListeners()

    }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        // Checks for id 15 first so the cancel action is added only once, since this method runs
        // each time the menu is prepared; onOptionsItemSelected matches the same id.
        if (menu != null && menu.findItem(15) == null) {
            menu.add(Menu.NONE, 15, 1, R.string.ap_general_cancel).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        }
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            15 -> {
                closeSelf()
            }
        }
        // After cancel closes the screen, the call still falls through to super.
        return super.onOptionsItemSelected(item)
    }

    companion object
}
