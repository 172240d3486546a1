package fragment

import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment

/**
 * One page of an older multi-page screen (the train list's depart, return and sort pages): a
 * fragment drawn from its layout, swapped in and out of the screen's container.
 */
abstract class PageFragment(@LayoutRes contentLayoutId: Int) : Fragment(contentLayoutId)
