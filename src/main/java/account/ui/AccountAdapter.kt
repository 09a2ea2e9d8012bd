/*
 * Shows accounts as normal rows or edit rows, and isEditMode picks one of the two for the whole
 * list. onBindViewHolder checks which binding a holder carries before filling it, so both layouts
 * share one holder type. For one second after its secretId is copied, a normal row shows a copy
 * hint in place of its code. Drag moves change the data first and are then reported to
 * positionChangeListener.
 */
package account.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lemon.author.R
import com.lemon.author.activity.BaseActivity
import com.lemon.author.activity.SubscribeActivity
import com.lemon.author.databinding.ItemAccountBinding
import com.lemon.author.databinding.ItemAccountEditBinding
import com.lemon.author.ext.bindAccountItem
import com.lemon.author.ext.bindEditItem
import com.lemon.author.ext.nowMillis
import com.lemon.author.ext.setVisible
import com.lemon.author.http.response.Account
import com.chad.library.adapter.base.dragswipe.listener.DragAndSwipeDataCallback
import extensions.openActivity

class AccountAdapter(items: List<Account>) :
    BaseQuickAdapter<Account, BaseBindingAdapter.BindingViewHolder<ViewBinding>>(items),
    DragAndSwipeDataCallback {
    companion object {
        const val TYPE_ACCOUNT = 1
        const val TYPE_ACCOUNT_EDIT = 2
    }

    var isEditMode = false
    /**
     * Keyed by secretId; onBindViewHolder compares each stored value with nowMillis.
     */
    var copiedTimes: MutableMap<String, Long> = mutableMapOf()
    var positionChangeListener: ((Int, Int) -> Unit)? = null

    init {
        // Resolves context when the click happens and opens SubscribeActivity only if it is a
        // BaseActivity; otherwise the click does nothing.
        addOnItemChildClickListener(R.id.layout_expire_time) { _, _, _ ->
            (context as? BaseActivity<*>)?.openActivity(SubscribeActivity::class.java)
        }
    }

    override fun onCreateViewHolder(
        context: Context, parent: ViewGroup, viewType: Int
    ): BaseBindingAdapter.BindingViewHolder<ViewBinding> {
        // Any view type other than TYPE_ACCOUNT_EDIT inflates the normal row.
        val binding: ViewBinding = when (viewType) {
            TYPE_ACCOUNT_EDIT -> ItemAccountEditBinding.inflate(
                LayoutInflater.from(context), parent, false
            )
            else -> ItemAccountBinding.inflate(LayoutInflater.from(context), parent, false)
        }
        return BaseBindingAdapter.BindingViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: BaseBindingAdapter.BindingViewHolder<ViewBinding>, position: Int, item: Account?
    ) {
        val binding = holder.binding
        if (binding is ItemAccountBinding && item != null) {
            bindAccountItem(binding, item)
            // Copied within the last second: show the copy hint instead of the code
            val copiedTime = copiedTimes[item.secretId]
            // Example: copied at 10000 and bound at 10600 gives 600, so tvCopy shows and the
            // progress bar and digits hide; at 11000 the gap is 1000, not below it, so the code
            // shows again.
            val copied = copiedTime != null && nowMillis() - copiedTime < 1000L
            binding.tvCopy.setVisible(copied)
            binding.progressBar.setVisible(!copied)
            binding.layoutDigits.setVisible(!copied)
        }

        if (binding is ItemAccountEditBinding && item != null) {
            bindEditItem(binding, item)
        }
    }

    override fun getItemViewType(position: Int, list: List<Account>): Int {
        // Every row gets the same type, so toggling isEditMode changes the layout only of rows
        // that are bound again after the flag changes.
        return if (isEditMode) TYPE_ACCOUNT_EDIT
        else TYPE_ACCOUNT
    }

    /**
     * Moves with move first, then reports the same from/to indices to positionChangeListener.
     */
    override fun dataMove(from: Int, to: Int) {
        this.move(from, to)
        positionChangeListener?.invoke(from, to)
    }

    override fun dataRemoveAt(position: Int) {}
}
