/*
 * Shows one onboarding page made of a title, a body text and a Lottie animation, all taken from
 * the fragment's arguments. newInstance packs the two string resource ids and the animation file
 * name into a Bundle, so they survive when the fragment is re-created. onCreateView creates the
 * binding, bindViews fills it from those arguments, and onDestroyView drops it.
 */
package obmemex.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import app.resources.LayoutIds
import app.ui.binding.OnboardingPageBinding

class OnboardingPageFragment : HiltBaseFragment(LayoutIds.fragment_obmemex_onboarding_page, false, false) {

    /**
     * Set only between onCreateView and onDestroyView, and null outside that span.
     */
    private var binding: OnboardingPageBinding? = null

    companion object Factory {
        private const val ARG_TITLE = "ARG_TITLE"
        private const val ARG_BODY = "ARG_BODY"
        private const val ARG_IMAGE = "ARG_IMAGE"

        fun newInstance(@StringRes title: Int, @StringRes body: Int, lottieAnimFileStr: String): OnboardingPageFragment {
            val fragment = OnboardingPageFragment()
            fragment.arguments = Bundle().apply {
                putInt(ARG_TITLE, title)
                putInt(ARG_BODY, body)
                putString(ARG_IMAGE, lottieAnimFileStr)
            }
            return fragment
        }
    }

    override fun bindViews(view: View) {
        arguments?.let {
            // Does nothing when no view has been created, because binding is null then.
            binding?.apply {
                tvOnboardingTitle.setText(it.getInt(ARG_TITLE))
                tvOnboardingBody.setText(it.getInt(ARG_BODY))
                lottieView.setAnimation(it.getString(ARG_IMAGE))
                lottieView.playAnimation()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = OnboardingPageBinding.inflate_(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        // Releases the binding so the fragment does not keep the destroyed view hierarchy.
        binding = null
        super.onDestroyView()
    }
}
