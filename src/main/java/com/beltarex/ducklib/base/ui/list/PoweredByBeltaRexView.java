/*
 * Inflates the text-and-logo layout as this frame's child, then reads one optional attribute that
 * gives both children the same left and right margin.
 */
package com.beltarex.ducklib.base.ui.list;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.beltarex.bravoto.R;


/**
 * Standard "powered by" view that consists of a text and a logo.
 */
public class PoweredByBeltaRexView extends FrameLayout {

  /**
   * Creates new instance of class.
   *
   * @param context context
   * @param attrs xml attributes
   */
  public PoweredByBeltaRexView(Context context, AttributeSet attrs) {
    super(context, attrs);
    inflate(getContext(), R.layout.widget_powered_by_beltarex, this);

    TextView text = findViewById(R.id.text);
    ImageView logo = findViewById(R.id.logo);

    // attrs is null when the view is built in code; the layout's own margins then stay as they
    // are.
    if (attrs != null) {
      TypedArray a =
          getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.poweredByView, 0, 0);
      try {
        // Example: 12dp on a density-2 screen becomes 24 px, set on both sides of the text and of
        // the logo.
        if (a.hasValue(0)) {
          int margin = a.getDimensionPixelSize(0, 0);

          // These casts hold only while text and logo sit directly inside a ConstraintLayout in
          // the inflated layout.
          ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) text.getLayoutParams();
          lp.leftMargin = lp.rightMargin = margin;

          lp = (ConstraintLayout.LayoutParams) logo.getLayoutParams();
          lp.leftMargin = lp.rightMargin = margin;
        }
      } finally {
        // Recycling in finally releases the array even if a cast throws; a must not be used
        // afterwards.
        a.recycle();
      }
    }
  }
}
