/*
 * Lists the system icons, each with its name and image, and shows a check mark only on the row at
 * selectedPosition, which is the first row by default.
 */
package account.ui

import android.view.View
import com.lemon.author.SystemIconManager
import com.lemon.author.databinding.ItemSystemIconBinding
import com.lemon.author.ext.loadImage

class SystemIconAdapter(
    items: List<SystemIconManager.SystemIcon>
) : BaseBindingAdapter<SystemIconManager.SystemIcon,ItemSystemIconBinding>(items) {

    var selectedPosition = 0

    override fun onBindViewHolder(
        holder: BaseBindingAdapter.BindingViewHolder<ItemSystemIconBinding>,
        position: Int,
        item: SystemIconManager.SystemIcon?
    ) {
        // A null item leaves the holder's previous contents untouched.
        item?.let {
            holder.binding.apply {
                val isSelected = position == selectedPosition
                tvName.text = it.name
                ivIcon.loadImage(it.icon)
                // INVISIBLE keeps the check mark's space, so rows line up whether or not they are
                // selected.
                ivCheck.visibility = if (isSelected) View.VISIBLE else View.INVISIBLE
            }
        }
    }
}
