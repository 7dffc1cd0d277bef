package br.com.cyvitia.nativeplayer

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet

import androidx.core.content.ContextCompat

import br.com.cyvitia.nativeplayer.tools.DefaultTimeBar

import com.google.android.exoplayer2.util.Util

/***
 *
 * Represents a styled time bar that has a view drawn beside it.
 *
*/
class LabeledTimeBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : DefaultTimeBar(context, attrs, defStyle) {

    /**
     * The paint is built once and reused on every frame, so onDraw never allocates.
     */
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var timerText = "00:00"

    init {
        paint.textSize = resources.getDimensionPixelSize(R.dimen.label_text_sizes).toFloat()
        paint.color = ContextCompat.getColor(context, R.color.white)
    }

    /***
     *
     * Draw the time bar and the text at the current position of the scrubber.
     *
     * @param canvas The context of our screen.
     *
    */
    public override fun onDraw(canvas: Canvas) {
        // The bar is drawn first so the label lands on top of it.
        super.onDraw(canvas)

        // The text's width
        val textWidth = paint.measureText(timerText)

        // The scrubber's current position in our view.
        val xPosition = Util.constrainValue(
            scrubberBar.right, scrubberBar.left, progressBar.right
        )

        // The text's final position on X
        val finalXPosition = xPosition - textWidth / 2

        // Drawing our view above the scrubber.
        canvas.drawText(
            timerText,
            finalXPosition,
            scrubberBar.centerY() - 38f,
            paint
        )
    }

    /***
     * Updates the label shown on the scrubber.
     *
     * @param toString The label on the scrubber.
     *
    */
    fun updateScrubber(toString: String) {
        // No invalidate is called here, so the new label shows only on the next redraw of the bar.
        this.timerText = toString
    }
}
