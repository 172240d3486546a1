package shared.app.core.features.raja

import com.cyvirel.app.mvp.raja.RajaTrainListFragment
import com.cyvirel.app.mvp.raja.RajaTrainModel

/** A tapped train row: handed to the list's host as the picked train. */
class TrainClickListener(private val fragment: RajaTrainListFragment) : (RajaTrainModel) -> Unit {
    override fun invoke(train: RajaTrainModel) {
        fragment.listener?.onTrainSelected(train)
    }
}
