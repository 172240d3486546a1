package ir.welvotra.android.core.ui.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatEditText

/**
 * A one-line numeric field for a verification code of codeLength digits, drawn as one slot per
 * digit. The listener hears every change, with whether the code is complete.
 */
class PinEntryView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    interface PinListener {
        fun onPinChanged(pin: PinEntryView, codeCompleted: Boolean)
    }

    /** The same callback, named for the screens that only care whether the code is complete. */
    interface PinEntryListener : PinListener {
        fun onCompletionChanged(pin: PinEntryView, isInputCompleted: Boolean)

        override fun onPinChanged(pin: PinEntryView, codeCompleted: Boolean) = onCompletionChanged(pin, codeCompleted)
    }

    private var listener: PinListener? = null
    var codeLength: Int = DEFAULT_CODE_LENGTH
        private set

    private val slotPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 2 * resources.displayMetrics.density
    }
    private val digitPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textAlign = Paint.Align.CENTER }

    init {
        inputType = InputType.TYPE_CLASS_NUMBER
        isCursorVisible = false
        isSingleLine = true
        gravity = Gravity.CENTER
        background = null
        filters = arrayOf(InputFilter.LengthFilter(codeLength))
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                listener?.onPinChanged(this@PinEntryView, isCodeCompleted())
                invalidate()
            }
        })
    }

    fun setListener(listener: PinListener?) {
        this.listener = listener
    }

    /** Changes the number of digits; text longer than the new length is cut. */
    fun setCodeLength(length: Int) {
        if (length <= 0) return
        codeLength = length
        filters = arrayOf(InputFilter.LengthFilter(length))
        val current = text?.toString().orEmpty()
        if (current.length > length) setText(current.substring(0, length))
        requestLayout()
        invalidate()
    }

    fun isCodeCompleted(): Boolean = (text?.length ?: 0) == codeLength

    override fun onDraw(canvas: Canvas) {
        val value = text?.toString().orEmpty()
        val slotWidth = width.toFloat() / codeLength
        val gap = slotWidth * 0.15f
        val bottom = height - paddingBottom.toFloat()
        digitPaint.textSize = textSize
        digitPaint.color = currentTextColor
        for (i in 0 until codeLength) {
            // Slots run left to right whatever the layout direction: codes are read as typed.
            val left = i * slotWidth + gap
            val right = (i + 1) * slotWidth - gap
            slotPaint.color = if (i < value.length) currentTextColor else Color.LTGRAY
            canvas.drawLine(left, bottom, right, bottom, slotPaint)
            if (i < value.length) {
                val y = (height - digitPaint.descent() - digitPaint.ascent()) / 2
                canvas.drawText(value[i].toString(), (left + right) / 2, y, digitPaint)
            }
        }
    }

    companion object {
        const val DEFAULT_CODE_LENGTH = 5
    }
}
