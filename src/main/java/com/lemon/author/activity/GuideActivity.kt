/*
 * The pager shows only each page's picture. The title, text and dot row sit outside it, and
 * showPage sets them whenever a page is selected. The continue button either moves the pager one
 * page on or, on the last page, ends the guide.
 */
package com.lemon.author.activity

import android.content.Context
import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.view.children
import androidx.viewpager2.widget.ViewPager2
import account.ui.BaseBindingAdapter
import app.prefs.AppPrefs
import com.lemon.author.R
import com.lemon.author.databinding.ActivityGuideBinding
import com.lemon.author.databinding.ItemGuideBinding
import navigator.start

/**
 * Four swipeable pages; continue on the last one marks the guide seen and opens the main screen.
 */
class GuideActivity : BaseActivity<ActivityGuideBinding>() {

    companion object {
        fun start(context: Context) = start(context, GuideActivity::class.java)
    }

    /**
     * Picture, title and text of each page.
     */
    private val pages = listOf(
        Triple(R.drawable.icon_guide_1, R.string.guide_title_1, R.string.guide_text_1),
        Triple(R.drawable.icon_guide_2, R.string.guide_title_2, R.string.guide_text_2),
        Triple(R.drawable.icon_guide_3, R.string.guide_title_3, R.string.guide_text_3),
        Triple(R.drawable.icon_guide_4, R.string.guide_title_4, R.string.guide_text_4),
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Binds only the picture; showPage shows the title and text of pages[position].
        binding.vp.adapter = object : BaseBindingAdapter<Triple<Int, Int, Int>, ItemGuideBinding>(pages) {
            override fun onBindViewHolder(
                holder: BindingViewHolder<ItemGuideBinding>,
                position: Int,
                item: Triple<Int, Int, Int>?
            ) {
                item?.let { holder.binding.ivGuide.setImageResource(it.first) }
            }
        }
        // Adds one dot per page, in page order, so a dot's index matches its page position. The
        // margins are in pixels.
        pages.forEach { _ ->
            binding.llDots.addView(ImageView(this).apply {
                setImageResource(R.drawable.bg_password_dot)
                layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT
                ).apply { setMargins(12, 0, 12, 0) }
            })
        }
        binding.vp.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) = showPage(position)
        })
        // Sets the first page's texts and dot right away rather than waiting on a selection
        // callback.
        showPage(0)

        binding.tvContinue.setOnClickListener {
            // With four pages lastIndex is 3. On pages 0 to 2 the button moves one page on, and on
            // page 3 it ends the guide.
            if (binding.vp.currentItem < pages.lastIndex) {
                binding.vp.currentItem += 1
            } else {
                // Marks the guide seen before MainActivity starts and this screen closes.
                AppPrefs.disableGuide()
                start(this, MainActivity::class.java)
                finish()
            }
        }
    }

    private fun showPage(position: Int) {
        binding.tvGuideTitle.setText(pages[position].second)
        binding.tvGuideText.setText(pages[position].third)
        // Exactly one dot is selected: the one at position.
        binding.llDots.children.forEachIndexed { index, dot -> dot.isSelected = index == position }
    }
}
