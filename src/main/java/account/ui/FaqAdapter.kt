/*
 * Renders expandable FAQ entries, where each item's isOpen decides whether the description shows
 * and whether the arrow is turned. After the description text is set, linkGuideText rewrites it so
 * the first occurrence of a fixed phrase becomes a coloured link. Tapping that link opens
 * FAQGuideActivity.
 */
package account.ui

import android.content.Intent
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import com.lemon.author.R
import com.lemon.author.activity.FAQGuideActivity
import com.lemon.author.databinding.ItemFaqBinding
import com.lemon.author.ext.setGone

class FaqAdapter(items: List<FaqAdapter.Item>) : BaseBindingAdapter<FaqAdapter.Item, ItemFaqBinding>(items) {

    data class Item(
        val title: String,
        val desc: String,
        var isOpen: Boolean = false,
    )

    override fun onBindViewHolder(holder: BindingViewHolder<ItemFaqBinding>, position: Int, item: Item?) {
        item ?: return
        holder.binding.tvTitle.text = item.title
        holder.binding.tvDesc.text = item.desc
        /**
         * Must come after tvDesc's text is set, because linkGuideText reads the current text back
         * from the view.
         */
        linkGuideText(holder.binding.tvDesc)
        if (item.isOpen) {
            // Open rows turn the arrow 90 degrees and show the description; closed rows reset
            // both, since holders are reused between items.
            holder.binding.ivArrow.rotation = 90F
            holder.binding.tvDesc.setGone(false)
        } else {
            holder.binding.ivArrow.rotation = 0F
            holder.binding.tvDesc.setGone(true)
        }
    }

    fun linkGuideText(view: TextView) {
        val value = view.text.toString()
        val linkKey = "2FA Guides"
        val startIndex = value.indexOf(linkKey)
        // Set before the early return, so the view gets link handling even when the phrase is
        // absent.
        view.movementMethod = LinkMovementMethod.getInstance()
        if (startIndex == -1) return
        val spanStr = SpannableString(value)
        val clickableSpan: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                val intent = Intent(context, FAQGuideActivity::class.java)
                context.startActivity(intent)
            }
        }
        view.setHintTextColor(Color.TRANSPARENT)
        // Both spans cover the same range; for the text "See 2FA Guides", startIndex is 4 and the
        // range ends at 14.
        spanStr.setSpan(
            clickableSpan,
            startIndex,
            startIndex + linkKey.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spanStr.setSpan(
            ForegroundColorSpan(context.getColor(R.color.mainColor)),
            startIndex,
            startIndex + linkKey.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        view.text = spanStr
    }
}
