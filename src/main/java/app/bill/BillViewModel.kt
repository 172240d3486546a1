/*
 * Loads the bill icon list from a sync request and validates bill barcodes for the bill screen.
 * loadBillModels raises the loading flag, fetches a page on viewModelScope, then clears the flag
 * on both outcomes. On success the payload is parsed into a BillModel and its icons are published.
 * isBarcodeValid is independent and synchronous.
 */
package app.bill

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.items.ItemRepository
import app.lifecycle.Logger2
import app.lifecycle2.ApiResult
import app.service.Service2
import app.service.SyncDataResult
import com.cyvirel.app.activities.bill.BillIconItem
import com.dorlerio.aspardproject.model.BillBarcode
import com.cyvirel.app.mvp.bill.BillIdValidator
import kotlinx.coroutines.launch
import sync2.SyncRequests

class BillViewModel(
    private val syncService: ItemRepository
) : ViewModel() {

    /**
     * Observers should read loading and items; only this class writes the mutable backing values.
     */
    private val _loading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = _loading
    private val _items = MutableLiveData<List<BillIconItem>>()
    val items: LiveData<List<BillIconItem>> = _items
    fun loadBillModels() {
        // Set before the coroutine starts, so observers see loading immediately on the calling
        // thread.
        _loading.value = true
        viewModelScope.launch {
            val request = SyncRequests.createRequest(
                service = Service2.BillOld
            )
            when (val result = syncService.fetchPage(request)) {
                is ApiResult.Success<*> -> {
                    try {
                        // Cleared before parsing, so a failed cast or parse still ends the loading
                        // state.
                        _loading.value = false
                        val syncResult = result.value as SyncDataResult
                        val syncData = syncResult.data
                        if (!syncData.isNullOrBlank()) {
                            syncData.parseBillModel()?.let {
                                // Items are only replaced when the model and its icons are both
                                // non-null, otherwise the previously published list stays.
                                it.icons?.let { icons -> _items.value = icons }
                            }
                        }
                    } catch (ex: Exception) {
                        Logger2.logException(ex)
                    }
                }
                is ApiResult.Failure<*> -> {
                    _loading.value = false
                }
            }
        }
    }

    /**
     * Only InvalidBarcodeException is turned into false, and any other exception from the barcode
     * or validator reaches the caller.
     */
    fun isBarcodeValid(content: String): Boolean {
        return try {
            val validator = BillIdValidator()
            val barcode = BillBarcode(content)
            validator.isValidBillInfo(
                barcode.getPart(BillBarcode.BarcodePart.BillId),
                barcode.getPart(BillBarcode.BarcodePart.PaymentId)
            )
        } catch (ex: BillBarcode.InvalidBarcodeException) {
            false
        }
    }
}
