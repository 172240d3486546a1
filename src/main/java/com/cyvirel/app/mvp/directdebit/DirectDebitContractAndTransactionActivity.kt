/*
 * Shows two pages in a ViewPager, contracts at position 0 and transactions at position 1, and
 * keeps them in step with a radio-button tab group in both directions. Swiping changes which radio
 * button is checked through onPageSelected. Checking a radio button calls setPageType, which moves
 * the pager. The add button opens the package-selection screen for a result. On RESULT_OK the
 * activity returns to page 0 and refreshes the contract list fragment, which it finds through the
 * adapter's record of live fragments.
 */
package com.cyvirel.app.mvp.directdebit

import android.content.Intent
import android.os.Bundle
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.cyvirel.app.activities.APBaseActivity as ActivityContext
import com.cyvirel.app.base.BaseMVPFragment
import com.cyvirel.app.help.HelpExtra
import com.cyvirel.app.hybrid.HybridFragment
import com.cyvirel.app.mvp.analytics.DirectDebitEvents
import modules.app.core.util.FontManager
import ir.welvotra.android.core.json.Json
import shared.app.core.ui.click.ButtonClickHandler as SafeClickListener
import com.dorlerio.aspardproject.app.R
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView

class DirectDebitContractAndTransactionActivity : ActivityContext() {

    // The layout's views.
    private val vpDirectDebit get() = findViewById<ViewPager>(R.id.vpDirectDebit)
    /**
     * Like the other view properties, each access runs findViewById again instead of caching the
     * view, so these only resolve after setContentView has run in onCreate.
     */
    private val rdContracts get() = findViewById<RadioButton>(R.id.rdContracts)
    private val rdTransaction get() = findViewById<RadioButton>(R.id.rdTransaction)
    private val sgTabs get() = findViewById<RadioGroup>(R.id.sgTabs)
    private val txt_title get() = findViewById<TextView>(R.id.txt_title)
    private val btnAdd get() = findViewById<View>(R.id.btnAdd)
    private val btnBack get() = findViewById<ImageView>(R.id.btnBack)
    private val btnHelp get() = findViewById<ImageView>(R.id.btnHelp)
    private val directDebitRootView get() = findViewById<View>(R.id.directDebitRootView)

    /**
     * Stays null until initViews runs, and onActivityResult casts it to MyPagerAdapter without a
     * check.
     */
    private var pagerAdapter: FragmentPagerAdapter? = null
    /**
     * Only setPageType writes this. It starts as the contract page, which matches the pager's
     * initial item 0.
     */
    private var pageType: PageType = PageType.MY_CONTRACT_PAGE

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only resultCode is checked, so any request returning RESULT_OK resets to the contracts
        // tab and triggers a refresh.
        if (resultCode == RESULT_OK) {
            vpDirectDebit.currentItem = 0
            rdContracts.isChecked = true
            val myPagerAdapter = pagerAdapter as MyPagerAdapter
            // If no fragment is registered at position 0, the lookup or cast throws
            // NullPointerException. The catch turns that into null, so the refresh below is
            // skipped.
            val fragmentPoll = try {
                myPagerAdapter.getRegisteredFragment(vpDirectDebit.currentItem) as BaseMVPFragment<*>
            } catch (e: NullPointerException) {
                null
            }
            if (fragmentPoll is DirectDebitContractListFragment)
                (fragmentPoll as DirectDebitContractListFragment).refreshContracts()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_direct_debit_contract_transaction)
        initViews()
    }

    fun setToolbarTitle(strTitle: String) {
        txt_title.text = strTitle
    }

    fun initClickListeners() {
        btnAdd.setOnClickListener(SafeClickListener.wrap(object : View.OnClickListener {
            override fun onClick(v: View) {
                DirectDebitEvents.instance.onAddContractClicked(this@DirectDebitContractAndTransactionActivity.applicationContext)
                // The extra flag and request code 0 mark this launch. Its RESULT_OK is handled in
                // onActivityResult.
                val intent = Intent(this@DirectDebitContractAndTransactionActivity, DirectDebitSelectPackageActivity::class.java)
                intent.putExtra("keyIsOpenedFromContractList", true)
                this@DirectDebitContractAndTransactionActivity.startActivityForResult(intent, 0)
            }
        }))
        btnBack.setOnClickListener(SafeClickListener.wrap(object : View.OnClickListener {
            override fun onClick(v: View) {
                onBackPressed()
            }
        }))
        btnHelp.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Builds the help screen's intent with help id 0, the help title and the name
                // "DirectDebitHelp", then attaches a JSON-serialized HelpExtra under the "add"
                // key.
                val builder = HybridFragment.HybridArgsBuilder()
                builder.setHelpId(0)
                builder.setPageTitle(getString(R.string.title_activity_help))
                builder.setActivityName("DirectDebitHelp")
                val intent = builder.createIntent(this@DirectDebitContractAndTransactionActivity)
                intent.putExtra("add", Json.toJson(HelpExtra("help")))
                startActivity(intent)
            }
        })
    }

    fun initViews() {
        setupToolbar(R.id.toolbar_title_action)
        val title: String = getString(R.string.direct_debit_contract_management)
        setToolbarTitle(title)
        pagerAdapter = MyPagerAdapter(supportFragmentManager)
        vpDirectDebit.adapter = pagerAdapter
        // The initial page and tab state are set before the group listener is attached below, so
        // these checks do not call setPageType.
        vpDirectDebit.currentItem = 0
        rdTransaction.isChecked = false
        rdContracts.isChecked = true
        initClickListeners()
        vpDirectDebit.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float,
                                               positionOffsetPixels: Int) {

            }

            // Position 1 is the transactions page, and any other position is treated as contracts.
            override fun onPageSelected(position: Int) {
                if (position == 1) {
                    rdTransaction.isChecked = true
                    rdContracts.isChecked = false
                } else {
                    rdTransaction.isChecked = false
                    rdContracts.isChecked = true
                }
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })
        // The pageType guard stops a loop. setPageType moves the pager, onPageSelected re-checks
        // the same button, and the listener then sees pageType already matches.
        sgTabs.setOnCheckedChangeListener(RadioGroup.OnCheckedChangeListener { group, checkedId ->
            when (group.checkedRadioButtonId) {
                R.id.rdContracts -> {
                    if (pageType != PageType.MY_CONTRACT_PAGE)
                        setPageType(PageType.MY_CONTRACT_PAGE)
                }
                R.id.rdTransaction -> {
                    if (pageType != PageType.MY_TRANSACTION_PAGE)
                        setPageType(PageType.MY_TRANSACTION_PAGE)
                }
            }
        })
        FontManager.applyFont(directDebitRootView)
    }

    /**
     * Maps the enum to a fixed pager position: contracts to 0, transactions to 1.
     */
    fun setPageType(pageType: PageType) {
        this.pageType = pageType
        when (pageType) {
            PageType.MY_CONTRACT_PAGE -> {
                vpDirectDebit.currentItem = 0
            }
            PageType.MY_TRANSACTION_PAGE -> {
                vpDirectDebit.currentItem = 1
            }
        }
    }

    /**
     * Both list fragments are created eagerly when the adapter is constructed.
     * FragmentPagerAdapter only calls getItem when its FragmentManager has no fragment for that
     * page. After the activity is recreated, the live pages can therefore be restored instances
     * rather than these fields. That is why instantiateItem records the fragment it actually
     * receives.
     */
    internal class MyPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {

        // Fragments currently instantiated by the pager, keyed by position
        private val registeredFragments = SparseArray<Fragment>()
        private val transactionFragment = DirectDebitTransactionListFragment.getInstance()
        private val contractFragment = DirectDebitContractListFragment.newInstance()

        @Override
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            // super returns either an existing fragment from the manager or the result of getItem.
            val fragment: Fragment = super.instantiateItem(container, position) as Fragment
            registeredFragments.put(position, fragment)
            return fragment
        }

        @Override
        override fun getItem(position: Int): Fragment {
            when (position) {
                0 -> return this.contractFragment
                1 -> return this.transactionFragment
                else -> return Fragment()
            }
        }

        /**
         * Returns null, through a platform type, when the page has not been instantiated or has
         * been destroyed.
         */
        fun getRegisteredFragment(position: Int): Fragment {
            return registeredFragments.get(position)
        }

        @Override
        override fun destroyItem(collection: ViewGroup, position: Int, view: Any) {
            // Dropping the entry keeps the map limited to pages that are currently attached.
            registeredFragments.remove(position)
            super.destroyItem(collection, position, view)
        }

        @Override
        override fun getCount(): Int {
            // Must stay 2 to match positions 0 and 1 used in getItem, onPageSelected and
            // setPageType.
            return 2
        }

    }

    enum class PageType {
        MY_CONTRACT_PAGE,
        MY_TRANSACTION_PAGE
    }
}
