package br.com.cyvitia.app.utils

import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import com.google.android.material.appbar.AppBarLayout

/**
 * AppBarLayout behaviour that stops a fling of the scrolling content once the bar is fully
 * expanded or collapsed, so the bar does not jump back when the fling goes on.
 */
class FixAppBarLayoutBehavior : AppBarLayout.Behavior() {

    override fun onNestedScroll(
        coordinatorLayout: CoordinatorLayout, child: AppBarLayout, target: View,
        dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int,
        type: Int, consumed: IntArray
    ) {
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed,
            dxUnconsumed, dyUnconsumed, type, consumed)
        // Uses the part of the scroll the content could not take itself.
        stopNestedScrollIfNeeded(dyUnconsumed, child, target, type)
    }

    override fun onNestedPreScroll(
        coordinatorLayout: CoordinatorLayout, child: AppBarLayout, target: View,
        dx: Int, dy: Int, consumed: IntArray, type: Int
    ) {
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type)
        stopNestedScrollIfNeeded(dy, child, target, type)
    }

    private fun stopNestedScrollIfNeeded(dy: Int, child: AppBarLayout, target: View, type: Int) {
        // Only the fling (TYPE_NON_TOUCH) is stopped. A finger drag keeps its usual nested
        // scrolling.
        if (type == ViewCompat.TYPE_NON_TOUCH) {
            val offset = topAndBottomOffset
            // Offset 0 is fully expanded and -totalScrollRange is fully collapsed. dy < 0 moves
            // toward expanded and dy > 0 toward collapsed. With a range of 300, an offset of -300
            // and dy 12 stops the fling.
            if ((dy < 0 && offset == 0) || (dy > 0 && offset == -child.totalScrollRange)) {
                ViewCompat.stopNestedScroll(target, ViewCompat.TYPE_NON_TOUCH)
            }
        }
    }
}
