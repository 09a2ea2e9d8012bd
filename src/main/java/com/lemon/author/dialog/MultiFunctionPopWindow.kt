/*
 * Shows a four-row popup menu for one account. Copy, detail, edit and delete report 0 to 3,
 * together with the account, through callback, and then the menu closes. With account null, a
 * click only closes the menu. The content is measured in init, so showAsDropDown can clamp the
 * menu to the screen bottom and centre it. showAsDropDown also dims the activity window, and
 * dismiss undoes the dimming.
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
import com.lemon.author.databinding.PopMultiFunctionBinding
import com.lemon.author.http.response.Account

class MultiFunctionPopWindow(val activity: Activity) : PopupWindow(activity) {

    private val binding: PopMultiFunctionBinding = PopMultiFunctionBinding.inflate(LayoutInflater.from(activity))

    var callback: ((Int, Account) -> Unit)? = null

    /**
     * Read when a row is clicked, not when the menu is shown, so changing it while the menu is
     * open changes what the callback receives.
     */
    var account: Account? = null

    init {
        contentView = binding.root
        isFocusable = true
        isOutsideTouchable = true
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(ScreenUtils.getScreenWidth(), View.MeasureSpec.UNSPECIFIED)
        val heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(ScreenUtils.getScreenHeight(), View.MeasureSpec.UNSPECIFIED)
        contentView.measure(widthMeasureSpec, heightMeasureSpec)

        binding.apply {
            arrayOf(rowCopy, rowDetail, rowEdit, rowDelete).forEach { row ->
                row.setOnClickListener {
                    val type = when (it) {
                        rowCopy -> 0
                        rowDetail -> 1
                        rowEdit -> 2
                        rowDelete -> 3
                        else -> 0
                    }
                    // Dismiss runs whatever account holds, so the menu closes even when nothing is
                    // reported.
                    account?.let { account -> callback?.invoke(type, account) }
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
     * Any value other than exactly 1f sets alpha and dimAmount to that value and adds
     * FLAG_DIM_BEHIND; 1f clears the flag. Reassigning attributes is what applies the change.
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

    override fun showAsDropDown(anchor: View, xoff: Int, yoff: Int, gravity: Int) {
        val location = IntArray(2)
        anchor.getLocationInWindow(location)

        // 计算菜单底部y坐标
        val menuBottom = location[1] + anchor.measuredHeight + yoff

        // 限定底部
        val screenHeight = ScreenUtils.getAppScreenHeight()
        // If the menu's top at menuBottom lies below the screen height minus the menu height, yoff
        // is reduced by the overflow so the menu ends at the screen bottom. For example, bottom
        // 1600 and menuBottom 1750 give yoff minus 150.
        val bottom = screenHeight - binding.root.measuredHeight

        // 修正偏移量
        val actualYoff = if (menuBottom > bottom) {
            yoff + (bottom - menuBottom)
        } else {
            yoff
        }

        // Centred horizontally, the menu is centred under the anchor: anchor 200 and menu 300
        // give x offset -50 + xoff.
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
     * WRAP_CONTENT maps to UNSPECIFIED, and other values map to EXACTLY with their size.
     */
    fun toMeasureSpec(size: Int): Int {
        val specMode = when (size) {
            ViewGroup.LayoutParams.WRAP_CONTENT -> View.MeasureSpec.UNSPECIFIED
            else -> View.MeasureSpec.EXACTLY
        }
        return View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(size), specMode)
    }
}
