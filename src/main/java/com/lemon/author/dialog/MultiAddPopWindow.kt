/*
 * Shows a three-row popup menu for copy, detail and edit. A tapped row is reported through
 * callback as 0, 1 or 2, and then the menu closes. The content is measured once in init, so
 * showAsDropDown can use its size to keep the menu on screen and centre it. Each show method dims
 * the activity window through setWindowAlpha, and dismiss restores it.
 */
package com.lemon.author.dialog

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.PopupWindow

import com.blankj.utilcode.util.ScreenUtils
import com.lemon.author.databinding.PopMultiAddBinding

class MultiAddPopWindow(val activity: Activity) : PopupWindow(activity) {

    val binding: PopMultiAddBinding = PopMultiAddBinding.inflate(LayoutInflater.from(activity))

    /**
     * Receives 0 for copy, 1 for detail and 2 for edit. When it is null, a click only closes the
     * menu.
     */
    var callback: ((Int) -> Unit)? = null

    init {
        contentView = binding.root
        isFocusable = true
        isOutsideTouchable = true
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        binding.ivDismiss.setOnClickListener {
            dismiss()
        }

        binding.apply {
            // Measuring against the screen size with no constraint fills measuredWidth and
            // measuredHeight before the first show. The bottom clamp and centring in
            // showAsDropDown read these values.
            val widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(ScreenUtils.getScreenWidth(), View.MeasureSpec.UNSPECIFIED)
            val heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(ScreenUtils.getScreenHeight(), View.MeasureSpec.UNSPECIFIED)
            contentView.measure(widthMeasureSpec, heightMeasureSpec)
            arrayOf(rowCopy, rowDetail, rowEdit).forEach { row ->
                row.setOnClickListener {
                    // Only these three rows get this listener, so the else branch is never
                    // reached.
                    val type = when (it) {
                        rowCopy -> 0
                        rowDetail -> 1
                        rowEdit -> 2
                        else -> 0
                    }
                    callback?.invoke(type)
                    dismiss()
                }
            }
        }
    }

    override fun dismiss() {
        super.dismiss()
        setWindowAlpha(1f)
    }

    /**
     * Any value other than exactly 1f sets both alpha and dimAmount to that value and adds
     * FLAG_DIM_BEHIND; 1f clears the flag. Assigning attributes back to the window is what applies
     * the change.
     */
    fun setWindowAlpha(alpha: Float) {
        activity.window.attributes.run {
            this.alpha = alpha
            this.dimAmount = alpha
            if (alpha == 1f) {
                activity.window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            } else {
                activity.window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            }
            activity.window.attributes = this
        }
    }

    override fun showAtLocation(parent: View?, gravity: Int, x: Int, y: Int) {
        super.showAtLocation(parent, gravity, x, y)
        // Dims the window behind as showAsDropDown does; dismiss sets alpha and dimAmount back to
        // 1.
        setWindowAlpha(0.6f)
    }

    override fun showAsDropDown(anchor: View, xoff: Int, yoff: Int, gravity: Int) {
        val location = IntArray(2)
        anchor.getLocationInWindow(location)

        // 计算菜单底部y坐标
        val menuBottom = location[1] + anchor.measuredHeight + yoff

        // 限定底部
        val screenHeight = ScreenUtils.getAppScreenHeight()
        // menuBottom holds the y where the menu's top would land. If it is past the screen height
        // minus the menu height, yoff is pulled up by the overflow. For example, screen 2000, menu
        // 400, anchor top 1700, anchor height 100 and yoff 0 give menuBottom 1800, bottom 1600 and
        // actualYoff -200.
        val bottom = screenHeight - binding.root.measuredHeight

        // 修正偏移量
        val actualYoff = if (menuBottom > bottom) {
            yoff + (bottom - menuBottom)
        } else {
            yoff
        }

        // Centred horizontally, the x offset centres the menu under the anchor, plus xoff.
        if (gravity == Gravity.CENTER_HORIZONTAL) {
            super.showAsDropDown(
                anchor,
                (anchor.measuredWidth / 2) - (binding.root.measuredWidth / 2) + xoff,
                actualYoff,
                gravity
            )
        } else {
            super.showAsDropDown(anchor, xoff, actualYoff, gravity)
        }
        setWindowAlpha(0.6f)
    }

    /**
     * WRAP_CONTENT becomes an UNSPECIFIED spec, and any other value becomes an EXACTLY spec using
     * its size.
     */
    fun toMeasureSpec(size: Int): Int {
        val specMode = when (size) {
            ViewGroup.LayoutParams.WRAP_CONTENT -> View.MeasureSpec.UNSPECIFIED
            else -> View.MeasureSpec.EXACTLY
        }
        return View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(size), specMode)
    }
}
