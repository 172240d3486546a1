/*
 * A counter widget that shows a number between two labels and changes it by one with add and minus
 * buttons. Each click reads the current value back from the count text, writes the new one through
 * the count setter, then asks the listener, which can veto it and force the old value back. The
 * setter refuses negatives and shakes the minus button with error feedback instead, so the count
 * never goes below zero.
 */
package tr.com.telriro.android.flight.widgets

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.button.MaterialButton
import app.ui.extensions.setClickAction as click
import tr.com.telriro.android.core.feedback.playErrorFeedback
import com.dorlerio.aspardproject.app.R

class CountView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ConstraintLayout(context, attrs) {

    private lateinit var topTextView: TextView
    private lateinit var bottomTextView: TextView
    private lateinit var countTextView: TextView

    private lateinit var addButton: MaterialButton
    private lateinit var minusButton: MaterialButton
    var listener: OnCountChangeListener? = null

    /**
     * The views must be inflated first, because the labels are filled from the styled attributes
     * right after.
     */
    init {
        initViews()
        context.obtainStyledAttributes(attrs, R.styleable.CountView, 0, 0).apply {
            topTextView.text = getString(R.styleable.CountView_topText)
            bottomTextView.text = getString(R.styleable.CountView_bottomText)
            recycle()
        }
        setupClickListeners()
    }

    fun initViews() {
        ViewGroup.inflate(context, R.layout.sp_flight_count_view, this)
        topTextView = findViewById(R.id.tv_top)
        bottomTextView = findViewById(R.id.tv_bottom)
        countTextView = findViewById(R.id.tv_count)
        addButton = findViewById(R.id.btn_add)
        minusButton = findViewById(R.id.btn_minus)
    }

    fun setupClickListeners() {
        addButton.click {
            val currentCount = count
            count = currentCount + 1
            // With no listener, the safe call yields null, which is not false, so the change
            // stands.
            if (currentCount != count) {
                // The listener may veto the change; restore the previous value then
                if (listener?.onCountChanged(this, currentCount, count) == false) {
                    count = currentCount
                }
            }
        }
        minusButton.click {
            val currentCount = count
            count = currentCount - 1
            // At zero the setter rejects -1 and the text stays 0, so this check skips the
            // listener.
            if (currentCount != count) {
                if (listener?.onCountChanged(this, currentCount, count) == false) {
                    count = currentCount
                }
            }
        }
    }

    /**
     * The value is kept only in the count text and the getter parses it, so that text must hold an
     * integer before the first click.
     */
    var count: Int
        set(count) {
            if (count >= 0) {
                countTextView.text = count.toString()
            } else {
                shakeButton(false)
            }
        }
        get() = countTextView.text.toString().toInt()


    fun shakeButton(isAdd: Boolean) {
        // Swings the chosen button from -6 to 6 pixels, 50 ms per run, six runs in all (one plus
        // five repeats).
        ValueAnimator.ofFloat(-6f, 6f).apply {
            duration = 50
            repeatCount = 5
            addUpdateListener {
                val translation = it.animatedValue as Float
                if (isAdd) addButton.translationX = translation
                else minusButton.translationX = translation
            }
        }.start()
        playErrorFeedback(context)
    }

    interface OnCountChangeListener {
        fun onCountChanged(countView: CountView, oldCount: Int, newCount: Int): Boolean
    }


}
