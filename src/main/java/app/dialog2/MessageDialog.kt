/*
 * Shows a non-cancelable alert dialog whose title, message, button labels and colors, radio
 * choices, image and optional custom layout all come from the arguments Bundle that the
 * companion's build writes. onViewCreated reads those keys in a fixed order: texts, then the radio
 * list and custom layout, then button visibility, then the style picked by the "type" integer, and
 * finally the click listeners. Button clicks run the stored lambdas and the ActionListener, then
 * dismiss, and onDismiss fires dismissCallback. Callback fields live only on the instance, so they
 * must be set before the view is created and are not kept across recreation, unlike arguments.
 */
package app.dialog2

import android.content.DialogInterface
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.RadioButton

import androidx.core.content.ContextCompat
import androidx.core.os.BundleCompat
import androidx.core.view.ViewCompat
import androidx.core.widget.ImageViewCompat

import com.google.android.material.color.MaterialColors

import app.databinding.AppDialogBinding
import com.dorlerio.aspardproject.app.R.attr as AttrIds
import androidx.fragment.app.DialogFragment as BaseDialogFragment
import app.resources.ColorResources as ColorIds
import app.resources14.DrawableIds
import app.resources14.ResourceIds
import app.resources14.StyleIds
import app.ui.extensions.dp
import app.ui.extensions.gone
import app.ui.extensions.invisible
import app.ui.extensions.setBottomMargin
import app.ui.extensions.setTopMargin
import app.ui.extensions.show

open class MessageDialog : BaseDialogFragment() {
    /**
     * Non-null only between onCreateView and onDestroyView; every helper goes through binding?.,
     * so calls outside that window do nothing.
     */
    private var binding: AppDialogBinding? = null

    /**
     * Copied from the "args_data" argument in onViewCreated, so getSavedData returns null until
     * the view has been created.
     */
    private var savedData: Parcelable? = null

    /**
     * Both button handlers ignore the returned Boolean; whichButton is
     * ResourceIds.dialogAction1Btn or ResourceIds.dialogAction2Btn.
     */
    interface ActionListener {
        fun onActionSelected(dialog: MessageDialog, whichButton: Int): Boolean
    }

    /**
     * Cleared in onDestroyView, so a listener must be set again after the view is rebuilt.
     */
    private var actionListener: ActionListener? = null

    // Callbacks
    private var action1Callback: ((Int?, View?) -> Unit)? = null

    /**
     * Run by the second button's click, and also by the close button when closeCallback is null.
     */
    private var action2Callback: (() -> Unit)? = null

    /**
     * Invoked from onDismiss, which every button path reaches through dismissAllowingStateLoss.
     */
    private var dismissCallback: (() -> Unit)? = null

    /**
     * When set, the close button runs only this and dismisses, bypassing action2Callback and the
     * ActionListener.
     */
    var closeCallback: (() -> Unit)? = null

    /**
     * Receives the checked RadioButton id, which equals the item's index in "singleSelectList"
     * because onViewCreated assigns id = index.
     */
    var selectionCallback: ((Int) -> Unit)? = null

    /**
     * Invoked once in onViewCreated and only when "customLayout" is positive, so it has to be set
     * before the dialog is shown.
     */
    private var inflateCallback: ((View) -> Unit)? = null

    // Setter
    fun setAction1Callback(onClick: () -> Unit) {
        // Adapts the no-argument lambda to the (Int?, View?) shape the first button's handler
        // uses; both arguments are dropped.
        action1Callback = { which, _ -> onClick() }
    }

    /**
     * For type 6 the Int is the checked radio index and the View null; for type 8 the Int is null
     * and the View is the one found by "customLayoutReturnView"; other types pass null for both.
     */
    fun setAction1ViewCallback(onClick: (Int?, View?) -> Unit) {
        action1Callback = onClick
    }

    fun setAction2Callback(onClick: () -> Unit) {
        action2Callback = onClick
    }

    fun setInflateCallback(onInflate: (View) -> Unit) {
        inflateCallback = onInflate
    }

    fun setDismissCallback(onDismiss: () -> Unit) {
        dismissCallback = onDismiss
    }

    /**
     * Used for type 8; reveals layoutContainer, into which the custom layout was already inflated.
     */
    private fun showCustomContainer() {
        binding?.let { bind ->
            bind.layoutContainer.show()
        }
    }

    /**
     * Type 2. resetLayout runs first so the title row is visible and the close button gone before
     * the red text, background and icon tint are applied.
     */
    private fun applyErrorStyle() {
        resetLayout()

        binding?.apply {
            dialogTitleTxt.setTextColor(MaterialColors.getColor(root, AttrIds.pairRedError))
            context?.let { ctx ->
                titleBackground.setBackgroundColor(
                    ContextCompat.getColor(ctx, ColorIds.red_tag_20p)
                )
            }
            titleIcon.setImageResource(DrawableIds.ic_fill_error)
            ImageViewCompat.setImageTintList(
                titleIcon,
                ColorStateList.valueOf(MaterialColors.getColor(root, AttrIds.pairRedError))
            )
        }
    }

    /**
     * Type 7. It skips resetLayout, so the close button keeps its earlier visibility and is tinted
     * white over the "fullImage" bitmap.
     */
    private fun applyInfoStyle() {
        binding?.apply {
            // 以图片为标题
            fullImage.show()
            shiftView.show()
            // 关闭按钮
            context?.let {
                ImageViewCompat.setImageTintList(
                    closeButton,
                    ColorStateList.valueOf(ContextCompat.getColor(it, ColorIds.white))
                )
            }
            // 按钮间距 12dp
            dialogAction1Btn.setTopMargin(12.dp)
            dialogAction1Btn.setBottomMargin(12.dp)

        }
    }

    /**
     * Type 3. The listener fires on the next layout pass, once the description has been measured,
     * to decide whether separators are needed.
     */
    private fun applyTitleOnlyStyle() {
        binding?.apply {
            // 显示 Title
            dialogTitleTxt.show()
            descScrollView.show()
            // 监听高度变化
            descScrollView.viewTreeObserver.addOnGlobalLayoutListener(
                ScrollHeightListener(this)
             )
        }
    }

    /**
     * Type 4: hideMessage shows descScrollView, then shiftView is shown as well.
     */
    private fun applyMessageStyle() {
        hideMessage()
        binding?.apply {
            // 所有消息文本向下移动
            shiftView.show()
        }
    }

    /**
     * Type 5: shows descScrollView through hideMessage, plus the title text.
     */
    private fun applyTitleStyle() {
        hideMessage()
        binding?.apply {
            // 显示 Title
            dialogTitleTxt.show()
        }
    }

    /**
     * Type 6: shows the title and the radio list built earlier in onViewCreated; the first button
     * then invokes action1Callback only when an item is checked.
     */
    private fun applyInputStyle() {
        binding?.apply {
            dialogTitleTxt.show()
            radioScrollView.show()
        }
    }

    // 成功风格
    private fun applySuccessStyle() {
        // Type 1. Same sequence as the error style, with green title text and icon tint plus a
        // green background tint on the first button; the title background color is not changed
        // here.
        resetLayout()
        binding?.apply {
            // 标题颜色
            dialogTitleTxt.setTextColor(MaterialColors.getColor(root, AttrIds.pairGreenSuccess))

            // 更换标题图标
            titleIcon.setImageResource(DrawableIds.ic_check_fill_success)

            // 图标颜色
            ImageViewCompat.setImageTintList(
                titleIcon,
                ColorStateList.valueOf(MaterialColors.getColor(root, AttrIds.pairGreenSuccess))
            )

            // 按钮染色
            ViewCompat.setBackgroundTintList(
                dialogAction1Btn,
                ColorStateList.valueOf(MaterialColors.getColor(root, AttrIds.pairGreen))
            )
        }
    }

    /**
     * Type 9: yellow title text, background and icon after resetLayout; the first button keeps its
     * default tint.
     */
    private fun applyWarningStyle() {
        resetLayout()
        binding?.apply {
            // 标题颜色
            dialogTitleTxt.setTextColor(MaterialColors.getColor(root, AttrIds.pairYellowWarning))

            // 更换标题背景
            context?.let {
                titleBackground.setBackgroundColor(
                    ContextCompat.getColor(it, ColorIds.yellow_tag_20p)
                )
            }

            // 更换标题图标
            titleIcon.setImageResource(DrawableIds.ic_caution_fill_warning)

            // 图标颜色
            ImageViewCompat.setImageTintList(
                titleIcon,
                ColorStateList.valueOf(MaterialColors.getColor(root, AttrIds.pairYellowWarning))
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // STYLE_NO_TITLE removes the window's own title bar; isCancelable = false means back
        // presses and outside touches do not dismiss, so only the buttons close the dialog.
        setStyle(STYLE_NO_TITLE, StyleIds.DarkTheme_Dialog)
        isCancelable = false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // attachToRoot is false because the DialogFragment places the returned root in the dialog
        // window itself.
        binding = AppDialogBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        // Dropping the binding lets the view hierarchy be collected; actionListener is cleared at
        // the same time.
        binding = null
        actionListener = null
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs after super, so the fragment's own dismissal handling is done before the callback
        // fires.
        dismissCallback?.invoke()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A transparent window background leaves only the layout's own background drawn.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.window?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
        )

        // Restore saved data
        arguments?.let {
            // BundleCompat gives the typed lookup across API levels; a missing or null entry
            // leaves savedData null.
            BundleCompat.getParcelable(it, "args_data", Parcelable::class.java)?.let { data ->
                savedData = data
            }
        }

        // Basic Text
        arguments?.getString("title")?.let { binding?.dialogTitleTxt?.text = it }
        // Null strings that build stored for absent arguments are skipped, leaving the layout's
        // default text.
        arguments?.getString("message")?.let { binding?.descText?.text = it }

        // Buttons
        arguments?.getString("action1")?.let { binding?.dialogAction1Btn?.text = it }
        // Labels must be set before updateButtonVisibility, which shows a button only when its
        // text is non-empty.
        arguments?.getString("action2")?.let { binding?.dialogAction2Btn?.text = it }

        // Full Image
        arguments?.let {
            BundleCompat.getParcelable(it, "fullImage", Bitmap::class.java)?.let { bitmap ->
                binding?.fullImage?.setImageBitmap(bitmap)
            }
        }

        // Radio Group
        arguments?.let {
            // Each item becomes a RadioButton whose id is its list index, e.g. ["A","B","C"] gives
            // ids 0, 1, 2, so checkedRadioButtonId reports the index and -1 means nothing checked.
            it.getStringArrayList("singleSelectList")?.forEachIndexed { index, itemString ->
                binding?.radioGroup?.let { group ->
                    // 创建 RadioButton
                    val radioButton = RadioButton(context).apply {
                        id = index
                        text = itemString
                        setPadding(16.dp, 12.dp, 16.dp, 12.dp)
                        textSize = 14f
                        buttonTintList = ColorStateList.valueOf(
                            ContextCompat.getColor(
                                view.context,
                                ColorIds.green_primary_dark
                            )
                        )
                    }

                    // 添加到 RadioGroup
                    group.addView(radioButton)
                }
            }

            // The list is read again only to count it; with no items the default-check step is
            // skipped.
            val size = it.getStringArrayList("singleSelectList")?.size ?: 0
            if (size > 0) {
                // 默认选中项
                it.getInt("singleSelectListDefaultItemId").also { index ->
                    binding?.radioGroup?.apply {
                        // build stores 0 when no default is given, so the first item is checked;
                        // the index picks a child by position, then checks its id. This runs
                        // before the change listener is attached below, so the default check does
                        // not reach selectionCallback.
                        check(getChildAt(index).id)
                    }
                }
            }
        }

        // Custom Inflate
        arguments?.let {
            // build stores -1 when no layout is given, so only a positive resource id inflates
            // anything.
            val layoutId = it.getInt("customLayout")
            if (layoutId > 0) {
                // With a non-null parent, inflate attaches the layout to layoutContainer and
                // returns that parent, so inflateCallback receives layoutContainer rather than the
                // inflated layout's own root.
                val customView = layoutInflater.inflate(layoutId, binding?.layoutContainer)

                inflateCallback?.invoke(customView)
            }
        }

        // 每个按钮的 Text Color
        arguments?.let {
            // The value is a color resource id; the -1 that build stores for null fails the > 0
            // test, and the button keeps its themed text color.
            it.getInt("action1Color").also { action1Color ->
                if (action1Color > 0) {
                    binding?.dialogAction1Btn?.setTextColor(
                        ContextCompat.getColor(requireContext(), action1Color)
                    )
                }
            }
        }

        arguments?.let {
            // Same rule for the second button's color.
            it.getInt("action2Color").also { action2Color ->
                if (action2Color > 0) {
                    binding?.dialogAction2Btn?.setTextColor(
                        ContextCompat.getColor(requireContext(), action2Color)
                    )
                }
            }
        }

        // Cancel Button
        arguments?.let {
            // invisible keeps the button's space in the layout; the error, success and warning
            // styles later call resetLayout, which hides it with gone regardless of this flag.
            if (it.getBoolean("hideCloseButton")) {
                binding?.closeButton.invisible()
            }
        }

        // Show Buttons
        updateButtonVisibility()

        // Styles
        arguments?.getInt("type")?.let { type ->
            when (type) {
                // A missing "type" reads as 0 and matches no branch, leaving the inflated layout
                // plus the texts set above. The apply receiver is unused; each style method reads
                // the binding field itself.
                1 -> binding?.apply { applySuccessStyle() }
                2 -> binding?.apply { applyErrorStyle() }
                9 -> binding?.apply { applyWarningStyle() }
                3 -> binding?.apply { applyTitleOnlyStyle() }
                4 -> binding?.apply { applyMessageStyle() }
                5 -> binding?.apply { applyTitleStyle() }
                7 -> binding?.apply { applyInfoStyle() }
                6 -> binding?.apply { applyInputStyle() }
                8 -> binding?.apply { showCustomContainer() }
            }
        }

        // Selection Callback
        binding?.radioGroup?.setOnCheckedChangeListener { _, checkId ->
            selectionCallback?.invoke(checkId)
        }

        // Button Callbacks
        binding?.dialogAction1Btn?.setOnClickListener {
            // The type is read again from arguments at click time, so the branch matches the style
            // chosen above.
            when (arguments?.getInt("type")) {
                6 -> { // For Radio Group
                    // With nothing checked the callback is skipped, but the listener notification
                    // and dismissal after the when still run.
                    if (binding?.radioGroup != null && binding?.radioGroup?.checkedRadioButtonId == -1) {
                        // No item selected do nothing
                    } else {
                        action1Callback?.invoke(
                            if (binding != null && binding?.radioGroup != null) {
                                binding?.radioGroup?.checkedRadioButtonId
                            } else {
                                null
                            }, null
                        )
                    }
                }

                8 -> { // For Custom Layout
                    // view is the root passed to onViewCreated; findViewById with the -1 default,
                    // or an id not in the tree, yields null.
                    action1Callback?.invoke(
                        null,
                        view.findViewById(arguments?.getInt("customLayoutReturnView") ?: -1)
                    )
                }

                else -> {
                    // Default action
                    action1Callback?.invoke(null, null)
                }
            }

            // Runs after the action1Callback branch and before dismissal.
            actionListener?.onActionSelected(this, ResourceIds.dialogAction1Btn)
            dismissAllowingStateLoss()
        }
        // Runs action2Callback, then the listener, then dismisses; dismissAllowingStateLoss does
        // not throw if the click arrives after state is saved.
        binding?.dialogAction2Btn?.setOnClickListener {
            action2Callback?.invoke()
            actionListener?.onActionSelected(this, ResourceIds.dialogAction2Btn)
            dismissAllowingStateLoss()
        }
        binding?.closeButton?.setOnClickListener {
            if (closeCallback != null) {
                closeCallback?.invoke()
                dismissAllowingStateLoss()
            } else {
                // Delegating to the second button's click handler makes close behave like that
                // button, including action2Callback and the ActionListener.
                binding?.dialogAction2Btn?.performClick()
            }
        }

    }


    fun getSavedData(): Parcelable? = savedData

    /**
     * Only ever shows; a button with empty text keeps the visibility the layout gives it.
     */
    private fun updateButtonVisibility() {
        binding?.apply {
            if (dialogAction1Btn.text.isNotEmpty()) {
                dialogAction1Btn.show()
            }

            if (dialogAction2Btn.text.isNotEmpty()) {
                dialogAction2Btn.show()
            }
        }
    }

    /**
     * Shows descScrollView; called by applyMessageStyle and applyTitleStyle.
     */
    private fun hideMessage() {
        binding?.apply {
            descScrollView.show()
        }
    }

    /**
     * Shared first step of the success, error and warning styles: close button gone, title,
     * background, icon and description shown, and a 12dp top margin on the title.
     */
    private fun resetLayout() {
        binding?.apply {
            closeButton.gone()
            dialogTitleTxt.show()
            titleBackground.show()
            titleIcon.show()
            descScrollView.show()
            dialogTitleTxt.setTopMargin(12.dp)
        }
    }

    /**
     * Removes itself on its first callback, so it measures one layout pass and does not keep the
     * binding afterward.
     */
    class ScrollHeightListener(
        private val binding: AppDialogBinding
    ) : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            // 移除监听器，避免重复触发
            binding.descScrollView.viewTreeObserver.removeOnGlobalLayoutListener(this)

            // 计算可滚动的差值
            val scrollViewHeight = binding.descScrollView.measuredHeight
            // Reads child 0, the single content view of the scroll container.
            val childHeight = binding.descScrollView.getChildAt(0).height

            // For example, a 300px scroll view holding a 420px child gives -120, so both
            // separators show; a 200px child gives 100 and they stay as laid out.
            val difference = scrollViewHeight - childHeight

            // 如果 difference < 0，显示上下分割线
            if (difference < 0) {
                binding.topSeparator.show()
                binding.bottomSeparator.show()
            }
        }
    }

    /**
     * Companion object for creating MessageDialog instances
     */
    companion object DialogFactory {

        /**
         * action2 stays null, so updateButtonVisibility never shows the second button for this
         * dialog.
         */
        @JvmStatic
        fun newOneAction(
            type: Int,
            title: String? = null,
            message: String? = null,
            action1: String?
        ): MessageDialog {
            return build(
                type = type,
                title = title,
                message = message,
                action1 = action1
            )
        }

        @JvmStatic
        fun newTwoActions(
            type: Int,
            title: String?,
            message: String?,
            action1: String?,
            action2: String?
        ): MessageDialog {
            return build(
                type = type,
                title = title,
                message = message,
                action1 = action1,
                action2 = action2
            )
        }

        /**
         * JvmOverloads generates Java overloads that drop trailing defaulted parameters.
         */
        @JvmStatic
        @JvmOverloads
        fun newInstance(
            type: Int,
            title: String? = null,
            message: String? = null,
            action1: String? = null,
            action2: String? = null
        ): MessageDialog {
            return build(
                type = type,
                title = title,
                message = message,
                action1 = action1,
                action2 = action2
            )
        }

        /**
         * Exposes colors, radio list, image and custom layout, but not hideCloseButton, argsData
         * or the default item index, which only build accepts.
         */
        @JvmStatic
        fun createCustom(
            type: Int,
            title: String?,
            message: String?,
            action1: String?,
            action2: String?,
            action1Color: Int?,
            action2Color: Int?,
            singleSelectList: ArrayList<String>?,
            fullImage: Bitmap?,
            customLayout: Int?,
            customLayoutReturnView: Int? = null
        ): MessageDialog {
            return build(
                type = type,
                title = title,
                message = message,
                action1 = action1,
                action2 = action2,
                action1Color = action1Color,
                action2Color = action2Color,
                singleSelectList = singleSelectList,
                fullImage = fullImage,
                customLayout = customLayout,
                customLayoutReturnView = customLayoutReturnView
            )
        }

        /**
         * Every factory ends here. Options go into the arguments Bundle so they survive fragment
         * recreation; nullable Ints become -1, except the default item index, which becomes 0.
         */
        fun build(
            type: Int,
            title: String? = null,
            message: String? = null,
            action1: String? = null,
            action2: String? = null,
            action1Color: Int? = null,
            action2Color: Int? = null,
            singleSelectList: ArrayList<String>? = null,
            fullImage: Bitmap? = null,
            customLayout: Int? = null,
            customLayoutReturnView: Int? = null,
            hideCloseButton: Boolean = false,
            argsData: Parcelable? = null,
            singleSelectListDefaultItemId: Int? = null
        ): MessageDialog {
            return MessageDialog().apply {
                arguments = Bundle().apply {
                    putInt("type", type)
                    putString("title", title)
                    putString("message", message)
                    putString("action1", action1)
                    putString("action2", action2)
                    // -1 keeps the > 0 color checks in onViewCreated false.
                    putInt("action1Color", action1Color ?: -1)
                    putInt("action2Color", action2Color ?: -1)
                    putStringArrayList("singleSelectList", singleSelectList)
                    putParcelable("fullImage", fullImage)
                    // -1 makes onViewCreated skip inflation and pass -1 to findViewById for type
                    // 8.
                    putInt("customLayout", customLayout ?: -1)
                    putInt("customLayoutReturnView", customLayoutReturnView ?: -1)
                    putBoolean("hideCloseButton", hideCloseButton)
                    putParcelable("args_data", argsData)
                    putInt("singleSelectListDefaultItemId", singleSelectListDefaultItemId ?: 0)
                }
            }
        }
    }

    /**
     * Has to be called again after the view is recreated, because onDestroyView clears the field.
     */
    fun setActionListener(listener: ActionListener?) {
        this.actionListener = listener
    }
}
