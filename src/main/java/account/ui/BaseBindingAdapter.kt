/*
 * Base for adapters with a single item layout: it creates holders that wrap a view binding, so
 * subclasses only fill in data through holder.binding.
 */
package account.ui

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import extensions.inflateBinding

abstract class BaseBindingAdapter<T, V : ViewBinding>(items: List<T>) :
    BaseQuickAdapter<T, BaseBindingAdapter.BindingViewHolder<V>>(items) {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): BindingViewHolder<V> {
        // Inflates the view binding of this adapter's item layout
        return BindingViewHolder(inflateBinding(context, parent, false))
    }

    /**
     * Uses the binding's root as the item view and keeps the binding reachable for bind code.
     */
    class BindingViewHolder<V : ViewBinding>(val binding: V) : RecyclerView.ViewHolder(binding.root)
}
