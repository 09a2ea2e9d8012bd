/*
 * Builds a compact settings item from XML attributes: an icon plus an optional title whose text
 * color can be set. Attributes are read once in init, and the TypedArray is recycled before the
 * views are filled. Later calls only swap the icon or title text, or dim both when the item is
 * disabled.
 */
package com.lemon.author.layout

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.core.view.isVisible
import com.lemon.author.R
import com.lemon.author.databinding.LayoutSettingMenuVerticalBinding

class SettingMenuVerticalLayout(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs) {

    var onCheckListener: ((isCheck: Boolean) -> Unit)? = null

    val binding: LayoutSettingMenuVerticalBinding by lazy {
        viewbinding.ViewBindingInflater.inflate(this, LayoutSettingMenuVerticalBinding::class.java)
    }

    init {
        context.obtainStyledAttributes(attrs, R.styleable.SettingMenuVerticalLayout).apply {
            val title = getString(R.styleable.SettingMenuVerticalLayout_SettingMenuVerticalLayout_title)
            val desc = getString(R.styleable.SettingMenuVerticalLayout_SettingMenuVerticalLayout_desc)
            val icon = getResourceId(R.styleable.SettingMenuVerticalLayout_SettingMenuVerticalLayout_icon, -1)
            // Without a titleTextColor attribute, the title falls back to the app's textColorMain
            // color.
            val titleTextColor = getColor(R.styleable.SettingMenuVerticalLayout_SettingMenuVerticalLayout_titleTextColor, context.getColor(R.color.textColorMain))
            recycle()
            binding.layoutTvTitle.text = title
            binding.layoutTvTitle.setTextColor(titleTextColor)
            binding.layoutIvIcon.setImageResource(icon)
            // The title view is hidden when the XML title is missing or empty.
            binding.layoutTvTitle.isVisible = !title.isNullOrEmpty()
        }
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // Disabled items show the icon and title at 30% opacity.
        val alpha = if (enabled) 1f else 0.3f
        binding.layoutIvIcon.alpha = alpha
        binding.layoutTvTitle.alpha = alpha
    }

    fun setIcon(resId: Int) {
        binding.layoutIvIcon.setImageResource(resId)
    }

    fun setTitle(title: String) {
        binding.layoutTvTitle.text = title
    }

    fun setDesc(desc: String){

    }

    fun setCheck(isCheck: Boolean){

    }
}
