/*
 * Turns emitted progress fractions into one-shot milestone events. Each reached threshold is
 * recorded in the shared milestones list, so later emissions at or above it stay silent.
 */
package ir.welvotra.android.dashboard.presentation.home

import androidx.compose.runtime.snapshots.SnapshotStateList
import kotlinx.coroutines.flow.FlowCollector

class ProgressMilestoneCollector(
    private val milestones: SnapshotStateList<Int>,
    private val onMilestone: (String) -> Unit
) : FlowCollector<Float> {

    override suspend fun emit(value: Float) {
        // Truncates, so 0.249 gives 24 and fires nothing. A single emission of 0.6 from a fresh
        // list fires the 25 and 50 milestones in that order.
        val percentCompleted = (value * 100).toInt()

        if (percentCompleted >= 25 && !milestones.contains(25)) {
            onMilestone.invoke("ND_SP25")
            milestones.add(25)
        }

        if (percentCompleted >= 50 && !milestones.contains(50)) {
            onMilestone.invoke("ND_SP50")
            milestones.add(50)
        }

        if (percentCompleted >= 75 && !milestones.contains(75)) {
            onMilestone.invoke("ND_SP75")
            milestones.add(75)
        }

        // This tier fires at 99 percent but is recorded as 100, so a jump straight to 1.0 still
        // fires all four milestones in order.
        if (percentCompleted >= 99 && !milestones.contains(100)) {
            onMilestone.invoke("ND_SP100")
            milestones.add(100)
        }
    }
}
