/*
 * Shows a tappable label that expands a panel of three passenger counters (adult, child, infant)
 * and keeps their values within a total cap and adult-to-child/infant ratio rules. Each plus or
 * minus press goes to changeCount, which reads all three counter texts, steps one value and hands
 * the trio to applyCounts. applyCounts either writes the new value back or shows a toast, then
 * always calls updateLabel, which caches the counts in public fields and writes the total into the
 * label. Tapping the label rotates the arrow icon and toggles the expandable panel. validateCount
 * and validateAll re-check the current counter values against the same rules without changing
 * them.
 */
package com.cyvirel.app.views.widgets.spinnermenu

import android.animation.ObjectAnimator
import android.content.Context
import android.content.res.TypedArray
import android.text.InputFilter
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat

import com.cyvirel.app.views.widgets.edittext.ApLabelCounterEditText

import dm.AnimInterpolators

import m9.CountClickListener

import com.dorlerio.aspardproject.app.R

/**
 * Styling comes from the AppLabelWithSpinner styleable; the only constructor takes a context and
 * possibly null attributes.
 */
class ApLabelWithSpinner constructor(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    /**
     * Label text view; the text, hint, gravity, input and error setters of this class forward to
     * it, and updateLabel writes the passenger total here.
     */
    var txtTextBox: TextView? = null
    /**
     * Holds the arrow icon, bound to the image_right view id: the click handler rotates it and
     * initView gives it the arrowIcon attribute.
     */
    var ivIconLeft: ImageView? = null
    /**
     * Bound to the image_left view id; receives the rightIcon attribute and shares the arrow's
     * scale type.
     */
    var ivIconRight: ImageView? = null
    /**
     * Panel holding the counters; its expanded state, read before each toggle, decides the arrow's
     * rotation direction.
     */
    var expandableLayout: ExpandableLinearLayout? = null
    var appLabel: LinearLayout? = null
    var infantCountBtn: ApLabelCounterEditText? = null
    var childCountBtn: ApLabelCounterEditText? = null
    var adultCountBtn: ApLabelCounterEditText? = null
    /**
     * childrenCount, infantsCount, adultCount and passengerCount are snapshots written only by
     * updateLabel, so they lag behind the counters until the next count change or
     * setPassengerCounts call.
     */
    var childrenCount: Int = 0
    var infantsCount: Int = 0
    /**
     * Upper bound on adults plus children plus infants, checked by applyCounts and validateCount;
     * being a var, changing it alters both checks at once.
     */
    var MAX_PASSENGER_COUNT = 9
    /**
     * An adult count below this is rejected with its own toast before the ratio rules are checked.
     */
    var MIN_ADULT_PASSENGER_COUNT = 1
    var passengerCount = 1
    var adultCount = 1


    /**
     * Initialize view - inflate layout, set listeners, etc.
     */
    init {
        // Runs after the property initializers above, so the views found here are not reset to
        // null afterwards.
        initView(context, attrs, 0, 0)
    }


    private fun onArrowClicked(
        spinner: ApLabelWithSpinner,
        context: Context,
        view: View?
    ) {
        // The state is read before toggling: an expanded panel gets a 0 to 180 spin of the arrow,
        // a collapsed one gets 180 to 0 plus the arrow_up drawable, and only then is the panel
        // toggled.
        if (spinner.expandableLayout != null && spinner.expandableLayout!!.isExpanded()) {
            spinner.animateRotation(spinner.ivIconLeft, 0f, 180f).start()
        } else {
            spinner.animateRotation(spinner.ivIconLeft, 180f, 0f).start()
            spinner.ivIconLeft?.setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.arrow_up
                )
            )
        }
        spinner.expandableLayout?.toggle()
    }

    private fun setMultipleLine(lines: Int) {
        txtTextBox?.setSingleLine(false)
        txtTextBox?.setLines(lines)
    }

    fun animateRotation(
        imageView: View?,
        rotationStart: Float,
        rotationEnd: Float
    ): ObjectAnimator {
        // Returns the animator unstarted, so callers must call start(); the "rotation" property
        // name makes ObjectAnimator drive the view's setRotation.
        val imageViewObjectAnimator =
            ObjectAnimator.ofFloat(imageView, "rotation", rotationStart, rotationEnd)
        imageViewObjectAnimator.duration = 300 // animation duration in ms
        imageViewObjectAnimator.interpolator = AnimInterpolators.create(8)
        return imageViewObjectAnimator
    }

    /**
     * Inflate XML layout..
     */
    fun initView(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleId: Int
    ) {
        // inflate XML
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // attachToRoot is true, so the returned view is this layout itself and each lookup below
        // searches its new children; each cast fails at runtime if the layout lacks the id or
        // holds a different view type there.
        val rootView = inflater.inflate(R.layout.view_ap_label_with_spinner, this, true)

        txtTextBox = rootView.findViewById<View>(R.id.text_view_ap_label_with_icon) as TextView
        ivIconLeft = rootView.findViewById<View>(R.id.image_right) as ImageView
        ivIconRight = rootView.findViewById<View>(R.id.image_left) as ImageView
        expandableLayout = rootView.findViewById<View>(R.id.expandableLayout) as ExpandableLinearLayout
        appLabel = rootView.findViewById<View>(R.id.lyt_view_ap_label_with_icon) as LinearLayout

        infantCountBtn = rootView.findViewById<View>(R.id.apc_baby_count_search_flight) as ApLabelCounterEditText
        childCountBtn = rootView.findViewById<View>(R.id.apc_child_count_search_flight) as ApLabelCounterEditText
        adultCountBtn = rootView.findViewById<View>(R.id.apc_adult_count_search_flight) as ApLabelCounterEditText


        // The adult counter starts at 1 so a fresh view already meets the minimum-adult rule,
        // matching the initial cached adultCount and passengerCount of 1.
        adultCountBtn?.run {
            setText("1")
            setMinCount(1)
        }

        // Each listener routes into changeCount with its own ButtonType, so every press is
        // validated against the other two counters' current text.
        infantCountBtn?.setCountClickListener(object : CountClickListener {
            override fun onPlus() {
                changeCount(ButtonType.INFANT, true)
            }

            override fun onMinus() {
                changeCount(ButtonType.INFANT, false)

            }
        })

        childCountBtn?.setCountClickListener(object : CountClickListener {
            override fun onPlus() {
                changeCount(ButtonType.CHILD, true)

            }

            override fun onMinus() {
                changeCount(ButtonType.CHILD, false)

            }
        })

        adultCountBtn?.setCountClickListener(object : CountClickListener {
            override fun onPlus() {
                changeCount(ButtonType.ADULT, true)

            }

            override fun onMinus() {
                changeCount(ButtonType.ADULT, false)

            }
        })

        // Set before the early return, so a view created without attributes also expands and
        // collapses from a tap.
        appLabel?.setOnClickListener {
            onArrowClicked(
                this@ApLabelWithSpinner,
                context,
                it
            )
        }

        // nothing more to apply without attributes
        if (attrs == null) {
            return
        }

        //get style attributes
        val a: TypedArray =
            getContext().obtainStyledAttributes(attrs, R.styleable.AppLabelWithSpinner)

        val text = a.getString(R.styleable.AppLabelWithSpinner_labelText)

        val hint = a.getString(R.styleable.AppLabelWithSpinner_android_hint)
        val maxLength =
            a.getInteger(R.styleable.AppLabelWithSpinner_android_maxLength, 20)

        // Multiple line or single line
        val lines =
            a.getInteger(R.styleable.AppLabelWithSpinner_android_lines, 1)
        val gravity = a.getInt(R.styleable.AppLabelWithSpinner_android_gravity, Gravity.CENTER)
        val inputType = a.getInt(R.styleable.AppLabelWithSpinner_android_inputType, 1)
        val imeOptions = a.getInt(
            R.styleable.AppLabelWithSpinner_android_imeOptions,
            0
        )
        // -1 marks a missing size; only a positive size is applied later, in pixel units.
        val textSize =
            a.getDimensionPixelSize(R.styleable.AppLabelWithSpinner_TextSize, -1)

        //Set icons type (center_crop,center_inside)
        val color = a.getInt(
            R.styleable.AppLabelWithSpinner_android_scaleType,
            ImageView.ScaleType.CENTER_INSIDE.ordinal
        )

        // Both icon ids default to 0 when absent and are passed to setIconResources either way.
        val arrowIcon = a.getResourceId(R.styleable.AppLabelWithSpinner_arrowIcon, 0)
        val rightIcon = a.getResourceId(R.styleable.AppLabelWithSpinner_rightIcon, 0)

        //clear styled attributes
        a.recycle()

        //set text state
        if (text != null) {
            // Without a labelText attribute the label keeps its inflated text; the hint, by
            // contrast, is applied even when null.
            setText(text)
        }
        setHint(hint)
        setLines(lines)
        setGravity(gravity)
        setInputType(inputType)
        setImeOptions(imeOptions)
        setMaxLength(maxLength)
        //apply the text size only when one is given
        if (textSize > 0) {
            txtTextBox?.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize.toFloat())
        }
        setIconResources(arrowIcon, rightIcon)
        // The scale-type attribute's int is used as an index into ScaleType.values(); without the
        // attribute, CENTER_INSIDE's ordinal selects CENTER_INSIDE.
        setScaleType(ImageView.ScaleType.values()[color])
    }


    /**
     * Checks the current counter texts against the rules applyCounts uses, without changing any
     * value: on success it writes the counter's own value back and returns true, on a breach it
     * shows a toast and returns false. A negative child or infant count, or an adult count failing
     * the inner check, falls through to the final false without a toast. Missing counters or texts
     * count as 0.
     */
    fun validateCount(buttonType: ButtonType): Boolean {


        val adultCount = adultCountBtn?.text?.let {
            it.toInt()
        } ?: 0

        val childCount = childCountBtn?.text?.let {
            it.toInt()
        } ?: 0

        val infantCount = infantCountBtn?.text?.let {
            it.toInt()
        } ?: 0

        // The total cap is checked first for every ButtonType, so at most one toast is shown per
        // call.
        if (adultCount + childCount + infantCount > MAX_PASSENGER_COUNT) {
            Toast.makeText(
                context,
                context.getString(R.string.ap_tourism_error_passenger_count_more_than_max),
                Toast.LENGTH_LONG
            ).show()
            return false
        }

        when (buttonType) {
            ButtonType.CHILD -> {

                // Each adult covers up to three children and infants together; e.g. 2 adults and 1
                // infant allow 5 children, so 6 is refused.
                if (childCount > adultCount * 3 - infantCount) {
                    Toast.makeText(
                        context,
                        context.getString(R.string.ap_tourism_error_passengers_count_rule),
                        Toast.LENGTH_LONG
                    ).show()
                    return false
                } else if (childCount >= 0) {
                    childCountBtn?.setText("$childCount")
                    return true
                }
            }

            ButtonType.INFANT -> {
                // When children already outnumber adults, infants may only fill what is left of
                // three per adult; in every case infants may not outnumber adults. E.g. adults 1,
                // children 2, infants 1: 1 > 3 - 2 is false and 1 > 1 is false, so it passes.
                if (childCount > adultCount && infantCount > adultCount * 3 - childCount) {
                    Toast.makeText(
                        context,
                        context.getString(R.string.ap_tourism_error_passengers_count_rule),
                        Toast.LENGTH_LONG
                    ).show()
                    return false
                } else if (infantCount > adultCount) {
                    Toast.makeText(
                        context,
                        context.getString(R.string.ap_tourism_error_passengers_count_rule),
                        Toast.LENGTH_LONG
                    ).show()
                    return false
                } else if (infantCount >= 0) {
                    infantCountBtn?.setText("$infantCount")
                    return true
                }
            }
            ButtonType.ADULT -> {
                // Adults must reach the minimum, be at least as many as infants and cover three
                // times the children plus infants; e.g. 1 adult with 2 infants fails the second
                // test and shows the ratio toast.
                if (adultCount < MIN_ADULT_PASSENGER_COUNT) {
                    Toast.makeText(
                        context,
                        context.getString(R.string.ap_tourism_error_passenger_count_less_than_one),
                        Toast.LENGTH_LONG
                    ).show()
                    return false
                } else if (adultCount >= infantCount &&
                    adultCount * 3 >= childCount + infantCount
                ) {
                    if (adultCount >= 1) {
                        adultCountBtn?.setText("$adultCount")
                        return true
                    }
                } else {
                    Toast.makeText(
                        context,
                        context.getString(R.string.ap_tourism_error_passengers_count_rule),
                        Toast.LENGTH_LONG
                    ).show()
                    return false
                }
            }
        }

        // Reached for a negative child or infant count, or when the inner adult check fails.
        return false
    }

    /**
     * Reads all three counters (a missing counter or text counts as 0), steps the one chosen by
     * buttonType by one and passes all three to applyCounts, which decides whether the step is
     * kept; a minus press at 0 yields -1, and applyCounts writes child and infant values only when
     * they are zero or more.
     */
    fun changeCount(buttonType: ButtonType, isPlus: Boolean) {
        var adultCount = adultCountBtn?.run {
            text?.run {
                toInt()
            } ?: 0
        } ?: 0

        var childCount = childCountBtn?.run {
            text?.run {
                toInt()
            } ?: 0
        } ?: 0

        var infantCount = infantCountBtn?.run {
            text?.run {
                toInt()
            } ?: 0
        } ?: 0

        // ADULT is handled by the else arms.
        if (isPlus) {
            when (buttonType) {
                ButtonType.CHILD -> childCount++
                ButtonType.INFANT -> infantCount++
                else -> adultCount++
            }
        } else {
            when (buttonType) {
                ButtonType.CHILD -> childCount--
                ButtonType.INFANT -> infantCount--
                else -> adultCount--
            }
        }

        applyCounts(adultCount, childCount, infantCount, buttonType)
    }

    /**
     * The first id goes to ivIconLeft, the rotating arrow; the second to ivIconRight.
     */
    fun setIconResources(
        imageResourceLeft: Int,
        imageResourceRight: Int
    ) {
        ivIconLeft?.setImageResource(imageResourceLeft)
        ivIconRight?.setImageResource(imageResourceRight)
    }

    /**
     * Writes the given counts straight into the counters with no rule check; with withIncreament
     * each counter is then stepped up once through changeCount, so passing 1 adult ends at 2 if
     * the rules allow. Adults go first, so the adult step is checked against the child and infant
     * values still shown from before. Negative child or infant counts leave those counters
     * unchanged. With the step, each changeCount already refreshes the label; without it,
     * updateLabel runs once at the end.
     */
    fun setPassengerCounts(
        adultCount: Int,
        childCount: Int,
        infantCount: Int,
        withIncreament: Boolean
    ) {
        adultCountBtn?.setText("$adultCount")
        if (withIncreament) {
            changeCount(ButtonType.ADULT, true)
        }
        if (childCount >= 0) {
            childCountBtn?.setText("$childCount")
            if (withIncreament) {
                changeCount(ButtonType.CHILD, true)
            }
        }

        if (infantCount >= 0) {
            infantCountBtn?.setText("$infantCount")
            if (withIncreament) {
                changeCount(ButtonType.INFANT, true)
            }
        }

        if (!withIncreament) {
            updateLabel()
        }
    }


    /**
     * A missing adult counter or text counts as 1 here, unlike the 0 used by changeCount. E.g. 2
     * adults, 1 child and 0 infants give passengerCount 3 and the label "3" followed by two spaces
     * and the passenger label string.
     */
    fun updateLabel() {
        val adultCount = adultCountBtn?.run {
            text?.run {
                toInt()
            } ?: 1
        } ?: 1

        val childCount = childCountBtn?.run {
            text?.run {
                toInt()
            } ?: 0
        } ?: 0

        val infantCount = infantCountBtn?.run {
            text?.run {
                toInt()
            } ?: 0
        } ?: 0

        passengerCount = adultCount + childCount + infantCount
        // The qualifier is needed because the locals shadow the fields of the same names.
        this@ApLabelWithSpinner.adultCount = adultCount
        this@ApLabelWithSpinner.childrenCount = childCount
        this@ApLabelWithSpinner.infantsCount = infantCount

        // setText also clears any error set by setError, so every count change removes a shown
        // error.
        setText(
            passengerCount.toString() + "  " + resources.getString(R.string.ap_tourism_passenger_label)
        )
    }

    /**
     * Same rules as validateCount, but on proposed values: a passing value is written only to the
     * counter named by buttonType, while a breach shows a toast and leaves every counter as it
     * was. Nothing is returned; callers see the outcome only in the counter text.
     */
    fun applyCounts(
        adultCount: Int,
        childCount: Int,
        infantCount: Int,
        buttonType: ButtonType
    ) {
        // Also applies to minus presses: from a total of 11 set through setPassengerCounts, a step
        // down to 10 is still refused.
        if (adultCount + childCount + infantCount > MAX_PASSENGER_COUNT) {
            Toast.makeText(
                context,
                context.getString(R.string.ap_tourism_error_passenger_count_more_than_max),
                Toast.LENGTH_LONG
            ).show()

        } else {

            when (buttonType) {
                ButtonType.CHILD -> {
                    if (childCount > adultCount * 3 - infantCount) {
                        Toast.makeText(
                            context,
                            context.getString(R.string.ap_tourism_error_passengers_count_rule),
                            Toast.LENGTH_LONG
                        ).show()
                    } else if (childCount >= 0) {
                        // A -1 from a minus press at 0 skips both arms, so the counter stays at 0
                        // without a toast.
                        childCountBtn?.setText("$childCount")
                    }
                }

                ButtonType.INFANT -> {
                    if (childCount > adultCount && infantCount > adultCount * 3 - childCount) {
                        Toast.makeText(
                            context,
                            context.getString(R.string.ap_tourism_error_passengers_count_rule),
                            Toast.LENGTH_LONG
                        ).show()
                    } else if (infantCount > adultCount) {
                        Toast.makeText(
                            context,
                            context.getString(R.string.ap_tourism_error_passengers_count_rule),
                            Toast.LENGTH_LONG
                        ).show()
                    } else if (infantCount >= 0) {
                        infantCountBtn?.setText("$infantCount")
                    }
                }
                ButtonType.ADULT -> {
                    if (adultCount < MIN_ADULT_PASSENGER_COUNT) {
                        Toast.makeText(
                            context,
                            context.getString(R.string.ap_tourism_error_passenger_count_less_than_one),
                            Toast.LENGTH_LONG
                        ).show()
                    } else if (adultCount >= infantCount &&
                        adultCount * 3 >= childCount + infantCount
                    ) {
                        if (adultCount >= 1) {
                            adultCountBtn?.setText("$adultCount")
                        }
                    } else {
                        Toast.makeText(
                            context,
                            context.getString(R.string.ap_tourism_error_passengers_count_rule),
                            Toast.LENGTH_LONG
                        ).show()
                    }
                }
            }
        }
        // Runs whether or not the change was accepted, so the label and cached fields match the
        // counters afterwards.
        updateLabel()
    }


    /**
     * Only a visible label shows the error and takes focus; a hidden one ignores the call. The
     * next setText, including each updateLabel, clears it.
     */
    public fun setError(strError: String) {
        txtTextBox?.run {
            if (visibility == View.VISIBLE) {
                error = strError
                requestFocus()
            }
        }
    }

    /**
     * 1 or fewer, including 0 and negatives, means single line.
     */
    public fun setLines(lines: Int) {
        if (lines <= 1) {
            setSingleLine()
        } else {
            setMultipleLine(lines)
        }
    }


    /**
     * Both icons share one scale type.
     */
    public fun setScaleType(scaleType: ImageView.ScaleType) {
        ivIconLeft?.scaleType = scaleType
        ivIconRight?.scaleType = scaleType
    }


    /**
     * Set text to the label
     *
     * @param text given text
     */
    public fun setText(text: String) {
        txtTextBox?.run {
            this.text = text
            error = null
        }
    }


    /**
     * Turn multi-line display off
     */
    public fun setSingleLine() {
        txtTextBox?.setSingleLine(true)
    }

    /**
     * Adults are checked first, and && stops at the first failure, so at most one toast appears.
     */
    public fun validateAll(): Boolean {
        return validateCount(ButtonType.ADULT) && validateCount(ButtonType.CHILD)
                && validateCount(ButtonType.INFANT)
    }


    /**
     * Positions the label text instead of this layout's children; while txtTextBox is still null
     * the call does nothing.
     */
    public override fun setGravity(gravity: Int) {
        txtTextBox?.setGravity(gravity)
    }

    public fun setHint(hint: String?) {
        txtTextBox?.setHint(hint)
    }

    public fun setImeOptions(imeOptions: Int) {
        txtTextBox?.setImeOptions(imeOptions)
    }

    public fun setInputType(inputType: Int) {
        txtTextBox?.setInputType(inputType)
    }

    /**
     * Replaces any existing input filters with this single length filter.
     */
    public fun setMaxLength(maxLength: Int) {
        txtTextBox?.setFilters(arrayOf(InputFilter.LengthFilter(maxLength)))
    }

    /**
     * Uses TextView's default unit, scaled pixels, unlike the pixel size applied from the TextSize
     * attribute.
     */
    public fun setTextSize(size: Float) {
        txtTextBox?.setTextSize(size)
    }

    /**
     * Selects which counter changeCount steps and which rule block applyCounts and validateCount
     * run.
     */
    enum class ButtonType {
        CHILD, INFANT, ADULT
    }
}
