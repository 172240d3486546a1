package com.cyvirel.app.activities.bill

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.bill.BillIconAdapter
import app.bill.BillViewModel
import app.resources3.LayoutIds
import app.resources3.ResourceIds
import com.cyvirel.app.activities.main.BarcodeScannerActivity
import com.cyvirel.app.models.profile.bill.ServiceBillRequest
import com.cyvirel.app.mvp.bill.BillPaymentPanelActivity
import com.dorlerio.aspardproject.app.R
import com.dorlerio.aspardproject.model.BillBarcode
import ir.welvotra.android.core.message.domain.model.SourceType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The bill page (menu 608): the bill kinds from the synced bill data, each opening its deep link,
 * and a barcode scan that goes straight to the bill payment panel.
 */
class BillActivity : BaseBillActivity() {

    private val viewModel: BillViewModel by viewModels()

    private val scanLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val contents = result.data?.getStringExtra("contents")
        if (result.resultCode == Activity.RESULT_OK && contents != null) {
            onBarcodeScanned(contents)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Applied before setContentView so the inflated layout uses the chosen theme.
        themeManager.setTheme(this, -1)
        setContentView(LayoutIds.activity_bill)

        findViewById<Toolbar>(ResourceIds.bill_toolbar).setNavigationOnClickListener { finish() }
        findViewById<View>(ResourceIds.llBarcodeScanner).setOnClickListener {
            scanLauncher.launch(Intent(this, BarcodeScannerActivity::class.java))
        }

        val width = resources.displayMetrics.widthPixels
        val adapter = BillIconAdapter(this, width, width / SPAN_COUNT) { openDeepLink(it) }
        val list = findViewById<RecyclerView>(ResourceIds.recycler_view)
        list.layoutManager = GridLayoutManager(this, SPAN_COUNT)
        list.adapter = adapter

        val progress = findViewById<View>(ResourceIds.lyt_progress)
        viewModel.loading.observe(this) { progress.visibility = if (it) View.VISIBLE else View.GONE }
        viewModel.items.observe(this) { adapter.setItems(it) }
        viewModel.loadBillModels()
    }

    /**
     * An item without a deep link does nothing.
     */
    private fun openDeepLink(item: BillIconItem) {
        val link = item.deepLink?.trim().orEmpty()
        if (link.isEmpty()) return
        val activity = this
        lifecycleScope.launch(Dispatchers.IO) {
            appConfig.dispatch(link, activity, SourceType.DEEP_LINK, true)
        }
    }

    /**
     * A valid bill barcode opens the payment panel with its bill and payment ids; anything else
     * says the barcode is not a bill's.
     */
    private fun onBarcodeScanned(contents: String) {
        if (!viewModel.isBarcodeValid(contents)) {
            Toast.makeText(this, R.string.bill_invalid_barcode, Toast.LENGTH_LONG).show()
            return
        }
        val barcode = BillBarcode(contents)
        val request = ServiceBillRequest()
        request.billId = barcode.getPart(BillBarcode.BarcodePart.BillId)
        request.paymentId = barcode.getPart(BillBarcode.BarcodePart.PaymentId)
        request.sourceType = SourceType.QR
        val intent = Intent(this, BillPaymentPanelActivity::class.java)
        request.putIntoIntent(intent)
        startActivity(intent)
    }

    private companion object {
        const val SPAN_COUNT = 3
    }
}
