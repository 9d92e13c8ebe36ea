/*
 * Inflates a primary text, a secondary text and a divider into this frame, then styles them from
 * optional XML attributes read by index from the twoLinesListItem styleable. Texts accept either a
 * string resource or a literal. Colors and margins are applied only when present, so otherwise the
 * layout's own values stay.
 */
package com.beltarex.ducklib.base.ui.list;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.beltarex.bravoto.R;


/**
 * Standard "two lines text" list item: a simple view
 * that contains two texts and also a line (aka divider or separator).
 */
public class TwoLinesListItem extends FrameLayout {

  public static final int defaultIndex = 0;

  /**
   * Public so that callers can change the texts and the divider after construction.
   */
  public TextView primaryText;
  public TextView secondaryText;
  public View divider;

  /**
   * Creates instance of the class.
   *
   * @param context context
   * @param attrs attributes of Xml tag
   */
  public TwoLinesListItem(Context context, AttributeSet attrs) {
    super(context, attrs);
    inflate(getContext(), R.layout.widget_two_lines_list_item, this);

    primaryText = findViewById(R.id.primary);
    secondaryText = findViewById(R.id.secondary);
    divider = findViewById(R.id.line);

    if (attrs != null) {
      TypedArray a = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.twoLinesListItem, 0, 0);
      try {
        // indices refer to the view's styleable attribute array
        TypedValue value = new TypedValue();
        // A reference is passed as a resource id, so the string is resolved from resources; any
        // other value uses its raw string.
        a.getValue(4, value);
        if (value.type == TypedValue.TYPE_REFERENCE) {
          primaryText.setText(value.resourceId);
        } else {
          primaryText.setText(value.string);
        }

        // A fresh TypedValue keeps the secondary read from inheriting fields left over from the
        // primary one.
        value = new TypedValue();
        a.getValue(6, value);
        if (value.type == TypedValue.TYPE_REFERENCE) {
          secondaryText.setText(value.resourceId);
        } else {
          secondaryText.setText(value.string);
        }

        if (a.hasValue(5)) {
          primaryText.setTextColor(a.getColor(5, 0));
        }

        if (a.hasValue(7)) {
          secondaryText.setTextColor(a.getColor(7, 0));
        }

        if (a.hasValue(0)) {
          divider.setBackgroundColor(a.getColor(0, 0));
        }

        // The divider's left and right margins are separate attributes, indices 1 and 2, so each
        // can be set alone.
        if (a.hasValue(1)) {

          ((ConstraintLayout.LayoutParams) divider.getLayoutParams()).leftMargin
              = a.getDimensionPixelSize(1, 0);
        }

        if (a.hasValue(2)) {
          ((ConstraintLayout.LayoutParams) divider.getLayoutParams()).rightMargin
              = a.getDimensionPixelSize(2, 0);
        }

        // Index 3 sets both horizontal margins of the primary text only; the secondary text keeps
        // the layout's margins.
        if (a.hasValue(3)) {
          ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) primaryText.getLayoutParams();
          lp.leftMargin = lp.rightMargin = a.getDimensionPixelSize(3, 0);
        }

      } finally {
        // Recycled in finally so the array is released even when a cast throws.
        a.recycle();
      }
    }
  }


}
