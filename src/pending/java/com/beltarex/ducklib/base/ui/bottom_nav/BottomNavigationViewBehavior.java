package com.beltarex.ducklib.base.ui.bottom_nav;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * Slides the child down by its own height when content scrolls one way, and back to 0 when it
 * scrolls the other way.
 */
public class BottomNavigationViewBehavior extends CoordinatorLayout.c_2 {
    public int bottomNavHeight;

    @Override
    public boolean q(CoordinatorLayout coordinatorLayout, View child, View directTargetChild, View target, int axes, int type) {
        // 2 is the vertical scroll axis
        return axes == 2;
    }

    @Override
    public boolean h(CoordinatorLayout parent, View child, int layoutDirection) {
        // The height is refreshed on each call. Before the first call it is 0, so a hide would not
        // move the child.
        bottomNavHeight = child.getHeight();
        return false;
    }

    @Override
    public void l(CoordinatorLayout coordinatorLayout, View child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        // A consumed distance of zero leaves the child where it is. Both directions animate over
        // 200 ms.
        if (dyConsumed > 0) {
            child.clearAnimation();
            child.animate().translationY(bottomNavHeight).setDuration(200);
        } else if (dyConsumed < 0) {
            child.clearAnimation();
            child.animate().translationY(0).setDuration(200);
        }
    }
}
