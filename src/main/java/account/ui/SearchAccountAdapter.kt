/*
 * Binds search results and, in edit mode, shows a selection switch on each row, marked by
 * membership in selectedAccounts.
 */
package account.ui

import android.view.View
import com.lemon.author.databinding.ItemSearchAccountBinding
import com.lemon.author.ext.bindSearchItem
import com.lemon.author.http.response.Account

class SearchAccountAdapter(items: List<Account>) : BaseBindingAdapter<Account, ItemSearchAccountBinding>(items) {
    var editMode = false
    val selectedAccounts = mutableListOf<Account>()

    override fun onBindViewHolder(
        holder: BindingViewHolder<ItemSearchAccountBinding>,
        position: Int,
        item: Account?
    ) {
        item ?: return
        holder.binding.sw.visibility = if (editMode) View.VISIBLE else View.GONE
        // Matches by secretId rather than object identity, so a different Account instance with
        // the same secretId shows as selected.
        holder.binding.sw.isSelected = selectedAccounts.any { it.secretId == item.secretId }
        bindSearchItem(holder.binding, item)
    }
}
