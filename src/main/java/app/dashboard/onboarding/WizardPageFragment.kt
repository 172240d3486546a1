/*
 * Shows one onboarding wizard page whose title, description, two option labels and two images are
 * resource ids that newInstance stores in the arguments. setupViews fills the views from those ids
 * and hides the description on short screens. Picking a radio option reports 1 or 2 to a
 * WizardViewModel shared with the parent fragment, then animates the chosen image to the front.
 * The binding exists only between onCreateView and onDestroyView, so every view access goes
 * through its nullable reference.
 */
package app.dashboard.onboarding

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import androidx.fragment.app.viewModels
import app.resources5.LayoutRes
import app.ui.binding2.FragmentWizardPageBinding
import app.ui.extensions.DimensionUtils
import app.ui.extensions.gone

class WizardPageFragment : HiltPreferenceFragment(LayoutRes.fragment_wizard_page, false, false) {

  /**
   * Scoped to the parent fragment, so all pages share the same selection state and step.
   */
  private val viewModel: WizardViewModel by viewModels(ownerProducer = { requireParentFragment() })
  private var binding: FragmentWizardPageBinding? = null

  companion object {

    fun newInstance(
      titleArg: Int,
      descArg: Int,
      option1Arg: Int,
      option2Arg: Int,
      image1Arg: Int,
      image2Arg: Int
    ): WizardPageFragment {
      return WizardPageFragment().apply {
        arguments = Bundle().apply {
          putInt("titleArg", titleArg)
          putInt("descArg", descArg)
          putInt("option1Arg", option1Arg)
          putInt("option2Arg", option2Arg)
          // Image keys start with a capital letter, and setupViews reads them with the same
          // spelling, so both sides must change together.
          putInt("Image1Arg", image1Arg)
          putInt("Image2Arg", image2Arg)
        }
      }
    }
  }

  private fun onOptionChecked(group: RadioGroup, checkedId: Int) {

    // Any id other than the first radio's counts as option 2, including -1 when the group's check
    // is cleared.
    when (checkedId) {
      binding?.firstRadio?.id -> {
        viewModel.onOptionSelected(1)
        animateSelection(true)
      }
      else -> {
        viewModel.onOptionSelected(2)
        animateSelection(false)
      }
    }
  }

  override fun setupViews(view: View) {
    // On the first step, when the view model allows forcing a theme, the choice is hidden
    // entirely.
    if (viewModel.canForceTheme() && viewModel.step == 0) {
      binding?.radioGroup?.gone()
    }
    binding?.radioGroup?.setOnCheckedChangeListener(::onOptionChecked)
    arguments?.apply {
      binding?.apply {
        titleText.setText(getInt("titleArg"))
        descriptionText.setText(getInt("descArg"))
        firstRadio.setText(getInt("option1Arg"))
        secondRadio.setText(getInt("option2Arg"))
        leftImage.setImageResource(getInt("Image1Arg"))
        rightImage.setImageResource(getInt("Image2Arg"))

        // Don't show the description text if screen height is too low
        val screenHeightDp = context?.let { DimensionUtils.pxToDp(it.resources.displayMetrics.heightPixels) }
          ?: Int.MAX_VALUE
        // Without a context the height falls back to Int.MAX_VALUE, which keeps the description
        // visible; only screens under 670 dp lose it.
        if (screenHeightDp < 670) {
          descriptionText.gone()
        }
      }
    }
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    binding = FragmentWizardPageBinding.inflate(inflater, container, false)
    return binding?.root
  }

  override fun onDestroyView() {
    // Cleared so the fragment holds no views after they are destroyed.
    binding = null
    super.onDestroyView()
  }

  fun animateSelection(isFirstSelected: Boolean) {
    AnimatorSet().apply {
      // For each image the slide-out (400 ms), slide-back (400 ms) and Z change run in sequence,
      // while the 800 ms scale runs alongside. With the first option chosen, the left image slides
      // left, comes forward and stays at 1.0. The right image slides right, goes behind and
      // shrinks to 0.9.
      play(slideAnimator(binding?.leftImage, true)) // translate to left a bit
        .before(slideAnimator(binding?.leftImage, isBack = true)) // back to original position
        .before(elevationAnimator(binding?.leftImage, isFirstSelected)) // change elevation so that the view is displayed in front/behind
      play(scaleAnimator(binding?.leftImage, !isFirstSelected)) // scale image

      play(slideAnimator(binding?.rightImage)) // translate to right a bit
        .before(slideAnimator(binding?.rightImage, true, true)) // back to original position
        .before(elevationAnimator(binding?.rightImage, !isFirstSelected)) // change elevation
      play(scaleAnimator(binding?.rightImage, isFirstSelected)) // scale image

    }.start()
  }

  fun scaleAnimator(view: View?, isScaleDown: Boolean): ObjectAnimator {
    // 0.9 marks the unselected image, and 1 restores full size.
    val scaleValue = if (isScaleDown) .9f else 1f
    return ObjectAnimator.ofPropertyValuesHolder(
      view,
      PropertyValuesHolder.ofFloat("scaleX", scaleValue),
      PropertyValuesHolder.ofFloat("scaleY", scaleValue)
    ).apply {
      duration = 800L
    }
  }

  fun slideAnimator(view: View?, isNegative: Boolean = false, isBack: Boolean = false): ObjectAnimator {
    val translate = if (isBack) 0f else 100f
    // translationX is absolute, so isBack returns the view to 0 whichever way it slid.
    return ObjectAnimator.ofFloat(view, "translationX", (if (isNegative) -1 else 1) * translate).apply {
      duration = 400L
    }
  }

  fun elevationAnimator(view: View?, goForward: Boolean): ObjectAnimator {
    return ObjectAnimator.ofFloat(view, "translationZ", (if (goForward) 1 else -1) * 100f).apply {
      // The 1 ms duration makes the depth swap effectively instant once the slide finishes.
      duration = 1L
    }
  }


}
