/*
 * A TextView that paints its own background with one GradientDrawable, set up from layout
 * attributes when constructed and changeable later through setters. Each constructor calls
 * initAttributes. It reads radii, colors, gradient angle and stroke, attaches the drawable as the
 * background, and then applies those values through the same setters used at runtime. The setters
 * keep each public field and the drawable in step, but assigning a field directly does not change
 * the drawable.
 */
package com.belrinia.ui.view

import android.content.Context
import android.content.res.TypedArray
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import com.belrinia.ui.R

open class ShapeTextView : AppCompatTextView {

    /**
     * With no attribute set, every value falls back to its default and the gravity is left as it
     * is, because the gravity check only runs when attributes exist.
     */
    constructor(context: Context) : super(context) {
        initAttributes(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initAttributes(context, attrs)
    }

    /**
     * initAttributes reads without defStyleAttr, so that style reaches only the superclass.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initAttributes(context, attrs)
    }

    /**
     * Radii are in pixels, and mRadius is the fallback for any corner the layout leaves unset.
     */
    var mRadius: Int = 0
    var mLTRadius: Int = 0
    var mLBRadius: Int = 0
    var mRTRadius: Int = 0
    var mRBRadius: Int = 0

    var mFillColor: Int = 0

    var mGradientStartColor: Int = 0

    /**
     * The value -1 means no center color, giving a two-stop gradient.
     */
    var mGradientCenterColor: Int = 0

    var mGradientEndColor: Int = 0

    /**
     *  gradient orientation; 0 = LEFT_RIGHT, 45 = BL_TR, 90 = BOTTOM_TOP, 135 = BR_TL, 180 = RIGHT_LEFT, 225 = TR_BL, 270 = TOP_BOTTOM, 315 = TL_BR
     */
    var mGradientAngle: Int = 0

    var mStrokeWidth: Int = 0

    var mStrokeColor: Int = 0

    /**
     * The drawable is created on first access, which happens inside initAttributes, so it exists
     * before any setter runs.
     */
    val mDrawable: GradientDrawable by lazy {
        GradientDrawable()
    }

    fun initAttributes(context: Context, attributeSet: AttributeSet?) {
        val typedArray: TypedArray =
            context.obtainStyledAttributes(attributeSet, R.styleable.ShapeTextView)
        // The shared radius is read first because the four corner reads use it as their default;
        // for example, radius 8px with rightTop 0px rounds three corners and leaves the top-right
        // square.
        mRadius = typedArray.getDimensionPixelSize(
            R.styleable.ShapeTextView_ShapeTextView_radius,
            0
        )
        mLTRadius = typedArray.getDimensionPixelSize(
            R.styleable.ShapeTextView_ShapeTextView_leftTopRadius,
            mRadius
        )
        mLBRadius = typedArray.getDimensionPixelSize(
            R.styleable.ShapeTextView_ShapeTextView_leftBottomRadius,
            mRadius
        )
        mRTRadius = typedArray.getDimensionPixelSize(
            R.styleable.ShapeTextView_ShapeTextView_rightTopRadius,
            mRadius
        )
        mRBRadius = typedArray.getDimensionPixelSize(
            R.styleable.ShapeTextView_ShapeTextView_rightBottomRadius,
            mRadius
        )
        mFillColor = typedArray.getColor(R.styleable.ShapeTextView_ShapeTextView_fillColor, 0)
        mGradientStartColor =
            typedArray.getColor(R.styleable.ShapeTextView_ShapeTextView_gradientStartColor, 0)
        mGradientCenterColor =
            typedArray.getColor(R.styleable.ShapeTextView_ShapeTextView_gradientCenterColor, -1)
        mGradientEndColor =
            typedArray.getColor(R.styleable.ShapeTextView_ShapeTextView_gradientEndColor, 0)
        // The default of 270 selects TOP_BOTTOM in setGradientAngle.
        mGradientAngle = typedArray.getInt(
            R.styleable.ShapeTextView_ShapeTextView_gradientAngle,
            270
        )
        mStrokeWidth = typedArray.getDimensionPixelSize(
            R.styleable.ShapeTextView_ShapeTextView_strokeWidth,
            0
        )
        mStrokeColor =
            typedArray.getColor(R.styleable.ShapeTextView_ShapeTextView_strokeColor, 0)
        // The TypedArray is returned to its pool here and must not be read after this line.
        typedArray.recycle()

        // center the text unless the layout sets its own gravity
        var hasGravity = false
        // Raw attribute names are scanned, so only a gravity attribute written on the view itself
        // counts.
        if (attributeSet != null) {
            val attrCount = attributeSet.attributeCount
            for (i in 0 until attrCount) {
                if ("gravity" == attributeSet.getAttributeName(i)) {
                    hasGravity = true
                    break
                }
            }
            if (!hasGravity) {
                gravity = Gravity.CENTER
            }
        }

        // The drawable is attached before the setters below so that they change the background
        // already in use.
        background = mDrawable

        applyCornerRadii(mLTRadius, mLBRadius, mRTRadius, mRBRadius)
        setStroke(mStrokeWidth, mStrokeColor)

        // The gradient is used if either end color is non-zero; for example, a red start with an
        // unset end gives a red-to-transparent gradient.
        if (mGradientStartColor == 0 && mGradientEndColor == 0) {
            setFillColor(mFillColor)
        } else {
            setGradientColors(mGradientStartColor, mGradientCenterColor, mGradientEndColor)
            setGradientAngle(mGradientAngle)
        }
    }

    /**
     * Because centerColor has a default but endColor follows it, callers must pass endColor by
     * name to skip the center.
     */
    fun setGradientColors(startColor: Int, centerColor: Int = -1, endColor: Int) {
        mGradientStartColor = startColor
        mGradientCenterColor = centerColor
        mGradientEndColor = endColor
        if (centerColor == -1) {
            mDrawable.colors = intArrayOf(
                mGradientStartColor,
                mGradientEndColor
            )
        } else {
            mDrawable.colors = intArrayOf(
                mGradientStartColor,
                mGradientCenterColor,
                mGradientEndColor
            )
        }
    }

    fun setGradientAngle(angle: Int) {
        mGradientAngle = angle
        // Only multiples of 45 match: 405 gives 45 and BL_TR, while 30 or -90 match no branch, so
        // the orientation stays unchanged even though mGradientAngle stores the new value.
        when (angle % 360) {
            0 -> {
                mDrawable.orientation = GradientDrawable.Orientation.LEFT_RIGHT
            }
            45 -> {
                mDrawable.orientation = GradientDrawable.Orientation.BL_TR
            }
            90 -> {
                mDrawable.orientation = GradientDrawable.Orientation.BOTTOM_TOP
            }
            135 -> {
                mDrawable.orientation = GradientDrawable.Orientation.BR_TL
            }
            180 -> {
                mDrawable.orientation = GradientDrawable.Orientation.RIGHT_LEFT
            }
            225 -> {
                mDrawable.orientation = GradientDrawable.Orientation.TR_BL
            }
            270 -> {
                mDrawable.orientation = GradientDrawable.Orientation.TOP_BOTTOM
            }
            315 -> {
                mDrawable.orientation = GradientDrawable.Orientation.TL_BR
            }
        }
    }

    fun setFillColor(fillColor: Int) {
        this.mFillColor = fillColor
        // GradientDrawable.setColor switches the drawable to a solid color, which replaces any
        // gradient set earlier.
        mDrawable.setColor(this.mFillColor)
    }

    /**
     * The defaults reuse the current values, so setStroke(strokeWidth = 4) keeps the existing
     * color.
     */
    fun setStroke(strokeWidth: Int = this.mStrokeWidth, strokeColor: Int = this.mStrokeColor) {
        this.mStrokeWidth = strokeWidth
        this.mStrokeColor = strokeColor
        mDrawable.setStroke(this.mStrokeWidth, this.mStrokeColor)
    }


    fun setRadius(radius: Int) {
        this.mRadius = radius
        this.applyCornerRadii(this.mRadius, this.mRadius, radius, radius)
    }

    fun applyCornerRadii(
        leftTop: Int,
        leftBottom: Int,
        rightTop: Int,
        rightBottom: Int
    ) {
        mLTRadius = leftTop
        mLBRadius = leftBottom
        mRTRadius = rightTop
        mRBRadius = rightBottom

        // The array holds x and y radius pairs clockwise from the top-left: top-left, top-right,
        // bottom-right, bottom-left. That is why leftBottom comes last.
        mDrawable.cornerRadii = floatArrayOf(
            mLTRadius.toFloat(),
            mLTRadius.toFloat(),
            mRTRadius.toFloat(),
            mRTRadius.toFloat(),
            mRBRadius.toFloat(),
            mRBRadius.toFloat(),
            mLBRadius.toFloat(),
            mLBRadius.toFloat()
        )
    }

}
