/*
 * Draws a seek bar for the player's controller and turns touches into scrub events. The controller
 * sets the position, buffered position and duration in milliseconds. After each change, update()
 * converts those times into the right edges of the buffered and played rectangles and asks for a
 * redraw, so onDraw only paints the rectangles and a circle at the played end. A touch maps its x
 * back to a time through positionAt, the reverse of xAt, and reports it to each registered
 * OnScrubListener as a start, move or stop. While a drag lasts, the drawn played part follows the
 * finger instead of the player's position.
 */
package br.com.cyvitia.nativeplayer.tools

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import androidx.core.content.ContextCompat

import br.com.cyvitia.nativeplayer.R

import com.google.android.exoplayer2.ui.TimeBar
import com.google.android.exoplayer2.util.Util

import java.util.concurrent.CopyOnWriteArraySet

/***
 *
 * A time bar the player's controller drives: the whole bar, the buffered and the played part and a
 * round scrubber that can be dragged to seek.
 *
*/
open class DefaultTimeBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr), TimeBar {

    /** The whole bar, and the played part of it, which ends at the scrubber. */
    protected val progressBar = Rect()
    protected val scrubberBar = Rect()
    /**
     * Like scrubberBar, this is a copy of progressBar, and update() moves only its right edge,
     * here to the buffered time.
     */
    private val bufferedBar = Rect()

    private val playedPaint = Paint()
    private val bufferedPaint = Paint()
    private val unplayedPaint = Paint()
    /**
     * Only the scrubber is a circle, so only its paint smooths edges.
     */
    private val scrubberPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * These are pixel sizes read in init: the drawn thickness of the bar, the view's height when
     * the parent does not fix it, and the scrubber's diameter while dragged or focused.
     */
    private val barHeight: Int
    private val touchTargetHeight: Int
    private val scrubberSize: Int

    /**
     * A copy-on-write set, so the set may change while a touch event is iterating over it.
     */
    private val listeners = CopyOnWriteArraySet<TimeBar.OnScrubListener>()
    /**
     * A duration at or below zero counts as unknown: onDraw then shows only the empty track, and
     * onTouchEvent ignores touches.
     */
    private var duration = 0L
    private var position = 0L
    private var bufferedPosition = 0L
    /**
     * scrubPosition matters only while scrubbing is true, and during that time update() draws it
     * in place of position.
     */
    private var scrubbing = false
    private var scrubPosition = 0L

    init {
        val density = resources.displayMetrics.density
        val a = context.obtainStyledAttributes(attrs, R.styleable.PlayerView, defStyleAttr, 0)
        // The defaults scale dp to pixels: at density 2.0 the bar is 8 px high, the touch target
        // 52 px and the scrubber 24 px.
        barHeight = a.getDimensionPixelSize(R.styleable.PlayerView_bar_height, (4 * density).toInt())
        touchTargetHeight = a.getDimensionPixelSize(R.styleable.PlayerView_touch_target_height, (26 * density).toInt())
        scrubberSize = a.getDimensionPixelSize(R.styleable.PlayerView_scrubber_enabled_size, (12 * density).toInt())
        val scrubberColor = ContextCompat.getColor(context, R.color.scrubber)
        playedPaint.color = a.getColor(R.styleable.PlayerView_played_color, scrubberColor)
        scrubberPaint.color = a.getColor(R.styleable.PlayerView_scrubber_color, scrubberColor)
        bufferedPaint.color = a.getColor(R.styleable.PlayerView_buffered_color, ContextCompat.getColor(context, R.color.gray_400))
        unplayedPaint.color = a.getColor(R.styleable.PlayerView_unplayed_color, ContextCompat.getColor(context, R.color.gray_600))
        a.recycle()
        // The view is focusable because onDraw enlarges the scrubber when the bar has focus.
        isFocusable = true
    }

    override fun addListener(listener: TimeBar.OnScrubListener) {
        listeners.add(listener)
    }

    override fun removeListener(listener: TimeBar.OnScrubListener) {
        listeners.remove(listener)
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // Disabling the bar in the middle of a drag ends the drag as canceled, so listeners still
        // receive onScrubStop.
        if (scrubbing && !enabled) {
            stopScrubbing(true)
        }
    }

    // The bar is scrubbed by touch only, so the key increments are not used.
    override fun setKeyTimeIncrement(time: Long) {}

    override fun setKeyCountIncrement(count: Int) {}

    override fun setPosition(position: Long) {
        this.position = position
        update()
    }

    override fun setBufferedPosition(bufferedPosition: Long) {
        this.bufferedPosition = bufferedPosition
        update()
    }

    override fun setDuration(duration: Long) {
        this.duration = duration
        // If the duration becomes unknown in the middle of a drag, the drag is canceled, because
        // touches can no longer be mapped to a time.
        if (scrubbing && duration <= 0) {
            stopScrubbing(true)
        }
        update()
    }

    /** About one pixel of the bar's time, so the scrubber moves smoothly. */
    override fun getPreferredUpdateDelay(): Long {
        val width = progressBar.width()
        // For example, a 600000 ms video on a 600 px bar gives 1000 ms per pixel. Long.MAX_VALUE
        // is returned before layout or without a duration, when there is nothing to move.
        return if (width == 0 || duration <= 0) Long.MAX_VALUE else duration / width
    }

    // Ads are not played by this player, so there are no ad markers to draw.
    override fun setAdGroupTimesMs(adGroupTimesMs: LongArray?, playedAdGroups: BooleanArray?, adGroupCount: Int) {}

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)
        // The width is taken as given. The height is the touch target unless the parent fixes it
        // or caps it lower: AT_MOST 20 px with a 52 px target gives 20.
        val height = when (heightMode) {
            MeasureSpec.EXACTLY -> heightSize
            MeasureSpec.AT_MOST -> minOf(touchTargetHeight, heightSize)
            else -> touchTargetHeight
        }
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        val top = (h - barHeight) / 2
        // The bar is centred vertically and inset by half the scrubber on each side, so the circle
        // stays inside the view at either end. With w 300, no padding and a 24 px scrubber, the
        // bar runs from 12 to 288.
        progressBar.set(paddingLeft + scrubberSize / 2, top, w - paddingRight - scrubberSize / 2, top + barHeight)
        update()
    }

    override fun onDraw(canvas: Canvas) {
        canvas.save()
        canvas.drawRect(progressBar, unplayedPaint)
        if (duration > 0) {
            canvas.drawRect(bufferedBar, bufferedPaint)
            canvas.drawRect(scrubberBar, playedPaint)
            // The scrubber is full size while dragged or focused and three quarters otherwise, so
            // 24 px gives a radius of 12 or 9.
            val radius = (if (scrubbing || isFocused) scrubberSize else scrubberSize * 3 / 4) / 2f
            canvas.drawCircle(scrubberBar.right.toFloat(), scrubberBar.centerY().toFloat(), radius, scrubberPaint)
        }
        canvas.restore()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Returning false for the down event means the view gets none of the later move or up
        // events of that gesture.
        if (!isEnabled || duration <= 0) {
            return false
        }
        val x = event.x.toInt()
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                if (event.y.toInt() in 0..height) {
                    scrubbing = true
                    // This keeps a scrolling parent from taking over the gesture while the finger
                    // drags.
                    parent?.requestDisallowInterceptTouchEvent(true)
                    scrubPosition = positionAt(x)
                    listeners.forEach { it.onScrubStart(this, scrubPosition) }
                    update()
                    return true
                }
            }
            MotionEvent.ACTION_MOVE -> {
                if (scrubbing) {
                    scrubPosition = positionAt(x)
                    listeners.forEach { it.onScrubMove(this, scrubPosition) }
                    update()
                    return true
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (scrubbing) {
                    // ACTION_UP reports a finished seek, and ACTION_CANCEL a canceled one.
                    stopScrubbing(event.action == MotionEvent.ACTION_CANCEL)
                    return true
                }
            }
        }
        return false
    }

    /**
     * Listeners get the last scrubPosition, and update() then returns the drawn time to the
     * player's position.
     */
    private fun stopScrubbing(canceled: Boolean) {
        scrubbing = false
        parent?.requestDisallowInterceptTouchEvent(false)
        listeners.forEach { it.onScrubStop(this, scrubPosition, canceled) }
        update()
    }

    private fun positionAt(x: Int): Long {
        val clampedX = Util.constrainValue(x, progressBar.left, progressBar.right)
        // x is clamped to the bar, so touches past either end map to 0 or to the duration. For
        // example, with left 12, width 276 and a duration of 600000, x 150 gives 600000 × 138 /
        // 276 = 300000.
        return if (progressBar.width() == 0) 0L else duration * (clampedX - progressBar.left) / progressBar.width()
    }

    private fun xAt(time: Long): Int {
        // This is the reverse of positionAt, with the time clamped to 0..duration. The product is
        // a Long before the division, so long videos do not overflow an Int.
        return if (duration <= 0) progressBar.left
        else progressBar.left + (progressBar.width() * Util.constrainValue(time, 0L, duration) / duration).toInt()
    }

    /** Moves the buffered and played parts to the current times and redraws. */
    private fun update() {
        bufferedBar.set(progressBar)
        bufferedBar.right = xAt(bufferedPosition)
        scrubberBar.set(progressBar)
        // While dragging, the played part ends at the finger's time, not at the player's.
        scrubberBar.right = xAt(if (scrubbing) scrubPosition else position)
        invalidate()
    }
}
