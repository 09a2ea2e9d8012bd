/*
 * Builds a settings row from XML attributes: a title, an optional description, an icon, an arrow
 * or a selectable check image, over a background whose top and bottom corners can be rounded.
 * Attributes are read once in init. Later setters only replace the icon, text or check state, and
 * onCheckListener hears check changes from taps and from setCheck.
 */
package com.lemon.author.layout

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.core.view.isVisible
import com.lemon.author.R
import com.lemon.author.databinding.LayoutSettingMenuBinding
import com.lemon.author.ext.visibleIf

class SettingMenuLayout(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs) {

    var onCheckListener: ((isCheck: Boolean) -> Unit)? = null

    val binding: LayoutSettingMenuBinding by lazy {
        viewbinding.ViewBindingInflater.inflate(this, LayoutSettingMenuBinding::class.java)
    }

    init {
        context.obtainStyledAttributes(attrs, R.styleable.SettingMenuLayout).apply {
            val title = getString(R.styleable.SettingMenuLayout_SettingMenuLayout_title)
            val desc = getString(R.styleable.SettingMenuLayout_SettingMenuLayout_desc)
            val icon = getResourceId(R.styleable.SettingMenuLayout_SettingMenuLayout_icon, -1)
            val isTop = getBoolean(R.styleable.SettingMenuLayout_SettingMenuLayout_isTop, false)
            val isBottom =
                getBoolean(R.styleable.SettingMenuLayout_SettingMenuLayout_isBottom, false)
            // Type 1, the default, shows the description and, if showArrow allows, the arrow; type
            // 2 shows only the check image; any other value hides all three.
            val type = getInteger(R.styleable.SettingMenuLayout_SettingMenuLayout_type, 1)
            val showArrow =
                getBoolean(R.styleable.SettingMenuLayout_SettingMenuLayout_showArrow, true)
            recycle()
            binding.layoutTvTitle.text = title
            binding.layoutTvDesc.text = desc
            // A missing icon attribute yields -1 and hides the icon view.
            if (icon == -1) {
                binding.layoutIvIcon.isVisible = false
            } else {
                binding.layoutIvIcon.setImageResource(icon)
            }
            binding.layoutTvDesc.visibleIf(type == 1)
            binding.layoutIvArrow.visibleIf(type == 1 && showArrow)
            binding.layoutIvCheck.visibleIf(type == 2)
            // Resources of the view itself; the TypedArray is already recycled here
            val topRadius = if (isTop) this@SettingMenuLayout.resources.getDimension(R.dimen.radius_large).toInt() else 0
            val bottomRadius = if (isBottom) this@SettingMenuLayout.resources.getDimension(R.dimen.radius_large).toInt() else 0
            // The top radius goes in the first and third arguments and the bottom radius in the
            // second and fourth; for example, isTop alone gives radius_large, 0, radius_large, 0.
            binding.layoutIvBg.setCornerRadii(
                topRadius,
                bottomRadius,
                topRadius,
                bottomRadius
            )
        }
        // The tap flips the selection itself and reports the new value, so tapping a checked row
        // once reports false.
        binding.layoutIvCheck.setOnClickListener {
            it.isSelected = !it.isSelected
            onCheckListener?.invoke(it.isSelected)
        }
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // Disabled rows are drawn at 30% opacity, but the check image is not dimmed.
        val alpha = if (enabled) 1f else 0.3f
        binding.layoutIvIcon.alpha = alpha
        binding.layoutTvTitle.alpha = alpha
        binding.layoutTvDesc.alpha = alpha
        binding.layoutIvArrow.alpha = alpha
    }

    fun setIcon(resId: Int) {
        binding.layoutIvIcon.setImageResource(resId)
    }

    fun setTitle(title: String) {
        binding.layoutTvTitle.text = title
    }

    fun setDesc(text: String) {
        binding.layoutTvDesc.text = text
    }

    /**
     * This also fires the listener, even when the state is unchanged.
     */
    fun setCheck(check: Boolean) {
        binding.layoutIvCheck.isSelected = check
        onCheckListener?.invoke(check)
    }
}
