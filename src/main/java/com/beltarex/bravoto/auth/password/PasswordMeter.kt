/*
 * A compound view that inflates view_password_meter and colours two groups of child views. It
 * tints three bars by a strength level, and tints three check icons green or grey for length,
 * mixed case and digits. In init it takes the starting values from XML attributes and then passes
 * them through the public setters, so the views match from the start. After that, each setter
 * stores its value and retints right away.
 */
package com.beltarex.bravoto.auth.password

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.beltarex.bravoto.R

/**
 * View used to draw a meter (progress bar) for a qualitative value and check list for quantitative properties
 */
class PasswordMeter(
    context: Context,
    attrs: AttributeSet?,
) : FrameLayout(context, attrs, 0) {
    /**
     * Lookups run on first access, which comes only after init has inflated the layout, so the
     * children exist by then.
     */
    private val firstLevelView by lazy {
        findViewById<View>(R.id.v_pwd_strength_1_1)
    }
    private val secondLevelView by lazy {
        findViewById<View>(R.id.v_pwd_strength_1_2)
    }
    private val thirdLevelView by lazy {
        findViewById<View>(R.id.v_pwd_strength_1_3)
    }
    private val pwdStrengthLengthView by lazy {
        findViewById<ImageView>(R.id.v_pwd_strength_2_1)
    }
    private val pwdStrengthCaseView by lazy {
        findViewById<ImageView>(R.id.v_pwd_strength_2_2)
    }
    private val pwdStrengthDigitView by lazy {
        findViewById<ImageView>(R.id.v_pwd_strength_2_3)
    }
    /**
     * Each colour list is resolved from the context once, on first use, and then reused by every
     * setter.
     */
    private val greenTintList by lazy {
        getContext().getColorStateList(
            R.color.colorPrimary,
        )
    }
    private val yellowTintList by lazy { getContext().getColorStateList(R.color.warning) }
    private val redTintList by lazy { getContext().getColorStateList(R.color.danger100) }
    private val greyTintList by lazy { getContext().getColorStateList(R.color.gray20) }

    /**
     * 0 - grey
     * 1 - red
     * 2 - yellow
     * 3 - green
     */
    private var level = 0
    /**
     * These hold the last value set; init fills them from XML and then hands them to the setters.
     */
    private var isLongerThan8 = false
    private var isMultiCase = false
    private var hasDigits = false

    /**
     * Sets whether the password meter checks has at least one digit
     */
    fun setHasDigits(hasDigits: Boolean) {
        this.hasDigits = hasDigits
        pwdStrengthDigitView.imageTintList =
            if (hasDigits) greenTintList else greyTintList
    }

    /**
     * Sets whether the password meter checks is longer than 8 characters
     */
    fun setIsLongerThan8(isLongerThan8: Boolean) {
        this.isLongerThan8 = isLongerThan8
        pwdStrengthLengthView.imageTintList =
            if (isLongerThan8) greenTintList else greyTintList
    }

    /**
     * Sets whether the password meter checks has lowercase and uppercase letters
     */
    fun setIsMultiCase(isMultiCase: Boolean) {
        this.isMultiCase = isMultiCase
        pwdStrengthCaseView.imageTintList =
            if (isMultiCase) greenTintList else greyTintList
    }

    init {
        inflate(getContext(), R.layout.view_password_meter, this)

        // With attrs null or an attribute absent, the defaults 0 and false are used.
        context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.PasswordMeter,
            0,
            0,
        ).apply {
            try {
                level = getInt(R.styleable.PasswordMeter_level, 0)
                this@PasswordMeter.isLongerThan8 =
                    getBoolean(R.styleable.PasswordMeter_isLongerThan8, false)
                this@PasswordMeter.isMultiCase =
                    getBoolean(R.styleable.PasswordMeter_isMultiCase, false)
                this@PasswordMeter.hasDigits = getBoolean(R.styleable.PasswordMeter_hasDigits, false)
            } finally {
                // recycle runs in finally, so the TypedArray is released even if a read throws.
                recycle()
            }
        }
        // Without these calls the children would keep the tints from the layout file and ignore
        // the XML attributes.
        setLevel(level)
        setIsLongerThan8(isLongerThan8)
        setIsMultiCase(isMultiCase)
        setHasDigits(hasDigits)
    }

    /**
     * Sets the current meter level
     */
    fun setLevel(level: Int) {
        this.level = level
        // Example: level 2 makes the first two bars yellow and the third grey. A value outside
        // 0..3 matches no branch, so the bars keep their old tints while level still stores the
        // new number.
        when (level) {
            1 -> {
                firstLevelView.backgroundTintList = redTintList
                secondLevelView.backgroundTintList = greyTintList
                thirdLevelView.backgroundTintList = greyTintList
            }
            2 -> {
                firstLevelView.backgroundTintList = yellowTintList
                secondLevelView.backgroundTintList = yellowTintList
                thirdLevelView.backgroundTintList = greyTintList
            }
            3 -> {
                firstLevelView.backgroundTintList = greenTintList
                secondLevelView.backgroundTintList = greenTintList
                thirdLevelView.backgroundTintList = greenTintList
            }
            0 -> {
                firstLevelView.backgroundTintList = greyTintList
                secondLevelView.backgroundTintList = greyTintList
                thirdLevelView.backgroundTintList = greyTintList
            }
        }
    }
}
