/*
 * Slides the attached view down by its own height while nested content scrolls one way, and back
 * to its resting place when it scrolls the other way, using the height recorded at each layout
 * pass.
 */
package com.beltarex.ducklib.base.ui.bottom_nav;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

public class BottomNavigationViewBehavior extends CoordinatorLayout.Behavior<View> {
    public int bottomNavHeight;

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, View child, View directTargetChild, View target, int axes, int type) {
        // Exact equality, so a scroll that reports both axes is not followed.
        return axes == ViewCompat.SCROLL_AXIS_VERTICAL;
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
        bottomNavHeight = child.getHeight();
        // Returning false leaves laying out the child to CoordinatorLayout.
        return false;
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, View child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        // Example: with bottomNavHeight 56 and dyConsumed 10, the view animates to translationY 56
        // over 200 ms; a dyConsumed of 0 changes nothing.
        if (dyConsumed > 0) {
            child.clearAnimation();
            child.animate().translationY(bottomNavHeight).setDuration(200);
        } else if (dyConsumed < 0) {
            child.clearAnimation();
            child.animate().translationY(0).setDuration(200);
        }
    }
}
