/*
 * Binds recently deleted accounts, showing icon, service, account and a remaining-days label whose
 * colour changes when few days are left.
 */
package account.ui

import com.blankj.utilcode.constant.TimeConstants
import com.blankj.utilcode.util.TimeUtils
import com.lemon.author.R
import com.lemon.author.databinding.ItemRecentlyDeleteBinding
import com.lemon.author.ext.loadImage
import com.lemon.author.http.response.Account
import java.util.Date

class DeletedAccountAdapter(items: List<Account>) : BaseBindingAdapter<Account, ItemRecentlyDeleteBinding>(items) {

    override fun onBindViewHolder(
        holder: BindingViewHolder<ItemRecentlyDeleteBinding>,
        position: Int,
        item: Account?
    ) {
        item ?: return
        // Adds 30 to the day span between deleteTime and now; a span of -5 gives 25, while -28
        // gives 2.
        val expireDays = TimeUtils.getTimeSpanByNow(
            Date(item.deleteTime), TimeConstants.DAY
        ) + 30
        val timeRemain = "\u5269\u4f59${expireDays}\u5929"
        // Only values of 3 or below, including zero and negatives, use alarmColor.
        val timeRemainColor = if (expireDays > 3) R.color.textColor3 else R.color.alarmColor
        holder.binding.ivIcon.loadImage(item.iconUri)
        holder.binding.tvService.text = item.service
        holder.binding.tvAccount.text = item.account
        holder.binding.tvTime.text = timeRemain
        holder.binding.tvTime.setTextColor(context.getColor(timeRemainColor))
    }
}
