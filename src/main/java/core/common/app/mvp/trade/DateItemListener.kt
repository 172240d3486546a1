package core.common.app.mvp.trade

import com.cyvirel.app.mvp.trade.TradeMyAccountReceiveMoneyDateFragment
import com.cyvirel.app.mvp.trade.model.TradeAccountReceiveMoneyDateModel

/**
 * A picked date puts its whole receivable amount into the page's amount field.
 */
class DateItemListener(private val fragment: TradeMyAccountReceiveMoneyDateFragment) {
    fun onDateSelected(model: TradeAccountReceiveMoneyDateModel) {
        fragment.setPriceText(model.value)
    }
}
