/*
 * Shows at most one footer row holding the latest sync time, formatted into a string resource.
 * setSyncTime swaps the list's contents for the new time, clearSyncTime empties it, and both then
 * redraw. These changes only take effect when the backing list is mutable, which the default
 * argument provides.
 */
package account.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lemon.author.R
import com.lemon.author.databinding.LayoutMainFootBinding
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Footer adapter that shows the most recent sync time.
 */
class SyncTimeFootAdapter(
    items: List<Date> = mutableListOf()
) : BaseQuickAdapter<Date, BaseBindingAdapter.BindingViewHolder<ViewBinding>>(items) {

    companion object {
        /**
         * One formatter is shared by all instances, giving year/month/day and then 24-hour time to
         * the second, with Locale.US fixing the output's symbols regardless of the device locale.
         */
        private val dateFormat = SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.US)
    }

    /** Replaces the shown entry with [time]. */
    fun setSyncTime(time: Date) {
        (items as? MutableList<Date>)?.let {
            it.clear()
            it.add(time)
        }
        notifyDataSetChanged()
    }

    fun clearSyncTime() {
        (items as? MutableList<Date>)?.clear()
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ):BaseBindingAdapter.BindingViewHolder<ViewBinding>  {
        val binding = LayoutMainFootBinding.inflate(LayoutInflater.from(context), parent, false)
        return BaseBindingAdapter.BindingViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: BaseBindingAdapter.BindingViewHolder<ViewBinding>,
        position: Int,
        item: Date?
    ) {
        // Binding does nothing if the holder wraps a different binding type.
        val binding = holder.binding as? LayoutMainFootBinding
        binding?.itemTvTime?.text = com.lemon.author.ext.getString(R.string.recent_sync_time_pattern, dateFormat.format(item))
    }
}
