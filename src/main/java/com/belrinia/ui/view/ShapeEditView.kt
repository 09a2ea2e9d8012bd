/*
 * An EditText whose background is a GradientDrawable built from XML attributes and kept in step
 * with public setters. Every constructor calls initFromAttributes, which reads the attributes into
 * the protected fields, installs the drawable as the background, then applies the corners, the
 * stroke, and either a gradient or a solid fill. Each setter stores its values in the matching
 * fields and pushes them to the same drawable, so later calls change the live background.
 */
package com.belrinia.ui.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatEditText

import com.belrinia.ui.R

class ShapeEditView : AppCompatEditText {

    constructor(context: Context) : super(context) {
        initFromAttributes(context, null);
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initFromAttributes(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initFromAttributes(context, attrs)
    }

    /**
     * The one drawable that every setter writes to; initFromAttributes installs it as the
     * background, so changes made here show directly.
     */
    protected val mDrawable: GradientDrawable by lazy { GradientDrawable() }

    // 圓角半徑
    protected var mRadius = 0

    // 左上角圓角半徑
    protected var mLTRadius = 0

    // 左下角圓角半徑
    protected var mLBRadius = 0

    // 右上角圓角半徑
    protected var mRTRadius = 0

    // 右下角圓角半徑
    protected var mRBRadius = 0

    // 填充色
    protected var mFillColor = 0

    // 漸變色
    protected var mGradientStartColor = 0
    protected var mGradientCenterColor = 0
    protected var mGradientEndColor = 0
    protected var mGradientAngle = 0

    // 描邊
    protected var mStrokeWidth = 0
    protected var mStrokeColor = 0

    protected fun initFromAttributes(context: Context, attrs: AttributeSet?) {
        val ta = context.obtainStyledAttributes(attrs,
            R.styleable.ShapeEditView
        )
        // The shared radius defaults to 0 and is the fallback for each corner. For example, radius
        // 8dp with only leftTopRadius 0 gives a left-top corner of 0 and 8dp in pixels for the
        // other three corners.
        mRadius = ta.getDimensionPixelSize(
            R.styleable.ShapeEditView_ShapeEditView_radius,
            0
        )
        mLTRadius = ta.getDimensionPixelSize(
            R.styleable.ShapeEditView_ShapeEditView_leftTopRadius,
            mRadius
        )
        mLBRadius = ta.getDimensionPixelSize(
            R.styleable.ShapeEditView_ShapeEditView_leftBottomRadius,
            mRadius
        )
        mRTRadius = ta.getDimensionPixelSize(
            R.styleable.ShapeEditView_ShapeEditView_rightTopRadius,
            mRadius
        )
        mRBRadius = ta.getDimensionPixelSize(
            R.styleable.ShapeEditView_ShapeEditView_rightBottomRadius,
            mRadius
        )
        mFillColor = ta.getColor(
            R.styleable.ShapeEditView_ShapeEditView_fillColor,
            0
        )
        mGradientStartColor = ta.getColor(
            R.styleable.ShapeEditView_ShapeEditView_gradientStartColor,
            0
        )
        // Color.WHITE is the int -1, which setGradientColors reads as "no center". So when this
        // attribute is unset, the gradient has two stops, and an explicit white center is handled
        // the same way.
        mGradientCenterColor = ta.getColor(
            R.styleable.ShapeEditView_ShapeEditView_gradientCenterColor,
            Color.WHITE
        )
        mGradientEndColor = ta.getColor(
            R.styleable.ShapeEditView_ShapeEditView_gradientEndColor,
            0
        )
        // The default of 270 maps to TOP_BOTTOM in setGradientAngle.
        mGradientAngle = ta.getInt(
            R.styleable.ShapeEditView_ShapeEditView_gradientAngle,
            270
        )
        mStrokeWidth = ta.getDimensionPixelSize(
            R.styleable.ShapeEditView_ShapeEditView_strokeWidth,
            0
        )
        mStrokeColor = ta.getColor(
            R.styleable.ShapeEditView_ShapeEditView_strokeColor,
            0
        )
        // All reads must come before recycle, because the array must not be used after it.
        ta.recycle()

        // 設置圖形背景
        background = mDrawable

        // 設置圓角半徑
        setCornerRadii(mLTRadius, mLBRadius, mRTRadius, mRBRadius)

        // 設置描邊
        setStrokeStyle(mStrokeWidth, mStrokeColor)

        // 設置顏色或者漸變色
        if (mGradientStartColor != 0 || mGradientEndColor != 0) {
            // A gradient is chosen when either end color is nonzero; 0 is fully transparent, so if
            // both ends are unset or transparent, the view uses the fill color instead.
            setGradientColors(mGradientStartColor, mGradientCenterColor, mGradientEndColor)
            setGradientAngle(mGradientAngle)
        } else {
            setFillColor(mFillColor)
        }
    }

    /**
     * 設置統一圓角半徑
     *
     * @param radius
     */
    fun setRadius(radius: Int) {
        mRadius = radius
        // The per-corner fields are updated inside setCornerRadii, so all five radius fields end
        // up equal.
        setCornerRadii(radius, radius, radius, radius)
    }

    /**
     * 設置圓角半徑
     *
     * @param ltRadius
     * @param lbRadius
     * @param rtRadius
     * @param rbRadius
     */
    fun setCornerRadii(ltRadius: Int, lbRadius: Int, rtRadius: Int, rbRadius: Int) {
        mLTRadius = ltRadius
        mLBRadius = lbRadius
        mRTRadius = rtRadius
        mRBRadius = rbRadius
        // The drawable expects x/y pairs in the order top-left, top-right, bottom-right,
        // bottom-left. That is why lbRadius goes last even though it is the second parameter.
        mDrawable.cornerRadii = floatArrayOf(
            ltRadius.toFloat(),
            ltRadius.toFloat(),
            rtRadius.toFloat(),
            rtRadius.toFloat(),
            rbRadius.toFloat(),
            rbRadius.toFloat(),
            lbRadius.toFloat(),
            lbRadius.toFloat()
        )
    }

    /**
     * 設置描邊
     *
     * @param strokeWidth
     * @param strokeColor
     */
    fun setStrokeStyle(strokeWidth: Int = mStrokeWidth, strokeColor: Int = mStrokeColor) {
        mStrokeWidth = strokeWidth
        mStrokeColor = strokeColor
        // The defaults let a caller change only the width or only the color and keep the other
        // stored value.
        mDrawable.setStroke(mStrokeWidth, mStrokeColor)
    }

    /**
     * 設置填充色
     *
     * @param fillColor
     */
    fun setFillColor(fillColor: Int) {
        mFillColor = fillColor
        mDrawable.setColor(mFillColor)
    }

    /**
     * 設置漸變色
     *
     * @param startColor
     * @param centerColor
     * @param endColor
     */
    fun setGradientColors(
        startColor: Int,
        centerColor: Int = -1,
        endColor: Int
    ) {
        mGradientStartColor = startColor
        mGradientCenterColor = centerColor
        mGradientEndColor = endColor
        // -1 means no center and gives a two-stop gradient; any other value, including 0, becomes
        // a middle stop.
        if (centerColor == -1) {
            mDrawable.colors = intArrayOf(mGradientStartColor, mGradientEndColor)
        } else {
            mDrawable.colors =
                intArrayOf(mGradientStartColor, mGradientCenterColor, mGradientEndColor)
        }
    }

    /**
     * 設置漸變方向
     *
     * @param angle
     */
    fun setGradientAngle(angle: Int) {
        mGradientAngle = angle
        // Only 0 to 315 in steps of 45 match after the modulo; for example, 450 becomes 90 and
        // gives BOTTOM_TOP. Other angles, including negative ones such as -90, store the field but
        // leave the orientation unchanged.
        when (angle % 360) {
            0 -> mDrawable.orientation = GradientDrawable.Orientation.LEFT_RIGHT
            45 -> mDrawable.orientation = GradientDrawable.Orientation.BL_TR
            90 -> mDrawable.orientation = GradientDrawable.Orientation.BOTTOM_TOP
            135 -> mDrawable.orientation = GradientDrawable.Orientation.BR_TL
            180 -> mDrawable.orientation = GradientDrawable.Orientation.RIGHT_LEFT
            225 -> mDrawable.orientation = GradientDrawable.Orientation.TR_BL
            270 -> mDrawable.orientation = GradientDrawable.Orientation.TOP_BOTTOM
            315 -> mDrawable.orientation = GradientDrawable.Orientation.TL_BR
        }
    }
}
