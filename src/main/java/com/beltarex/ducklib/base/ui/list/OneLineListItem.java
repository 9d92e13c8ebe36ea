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
 * Standard "one line text" list item: a simple view
 * that contains one text and also a line (aka divider or separator).
 */
public class OneLineListItem extends FrameLayout {

  public TextView text;

  /**
   * Creates instance of the class.
   *
   * @param context context
   * @param attrs attributes of Xml tag
   */
  public OneLineListItem(Context context, AttributeSet attrs) {
    super(context, attrs);
    // The children below exist only after this inflation, so the lookups must come after it.
    inflate(getContext(), R.layout.widget_one_line_list_item, this);


    text = findViewById(R.id.text);
    View line = findViewById(R.id.line);


    // Without XML attributes, the text and line keep the values from the inflated layout.
    if (attrs != null) {
      TypedArray a =
          getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.oneLineListItem, 0, 0);
      try {
        // indices refer to the view's styleable attribute array
        TypedValue value = new TypedValue();
        // Index 4 is read without a hasValue check. When it is absent, the fresh TypedValue stays
        // empty with a null string, so the text is cleared.
        a.getValue(4, value);
        if (value.type == TypedValue.TYPE_REFERENCE) {
          // A reference is resolved through its resource id. Any other type is shown as the raw
          // string.
          text.setText(value.resourceId);
        } else {
          text.setText(value.string);
        }

        if (a.hasValue(5)) {
          text.setTextColor(a.getColor(5, 0));
        }

        if (a.hasValue(0)) {
          line.setBackgroundColor(a.getColor(0, 0));
        }

        // The margin casts require ConstraintLayout params on the children. They are set before
        // the first layout pass.
        if (a.hasValue(1)) {

          ((ConstraintLayout.LayoutParams) line.getLayoutParams()).leftMargin
              = a.getDimensionPixelSize(1, 0);
        }

        if (a.hasValue(2)) {
          ((ConstraintLayout.LayoutParams) line.getLayoutParams()).rightMargin
              = a.getDimensionPixelSize(2, 0);
        }

        if (a.hasValue(3)) {
          ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) text.getLayoutParams();
          // Index 3 applies one value to both the left and right margins of the text.
          lp.leftMargin = lp.rightMargin = a.getDimensionPixelSize(3, 0);
        }

      } finally {
        // Recycled in finally, so the TypedArray is released even if a setter throws.
        a.recycle();
      }
    }
  }
}
