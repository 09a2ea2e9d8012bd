/*
 * Wraps a caller's item or child click listener in a DebouncedClickListener, with a default
 * interval of 500 ms, and registers it on the adapter. The result of the adapter's register call
 * is returned.
 */
package recyclerview

import android.view.View
import androidx.annotation.IdRes
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter

/**
 * 带防抖处理的点击事件
 * @param interval 防抖时间间隔(毫秒)，默认500ms
 * @param block 点击回调
 */
fun <T : Any, VH : RecyclerView.ViewHolder> BaseQuickAdapter<T, VH>.setDebouncedItemClick(
    interval: Long = 500L,
    block: BaseQuickAdapter.OnItemClickListener<T>
): BaseQuickAdapter<T, VH> {
    // Each call builds a new listener, so its last-click time is not shared with earlier
    // registrations.
    return this.setOnItemClickListener(object : DebouncedClickListener<T>(interval) {
        override fun onDebouncedClick(adapter: BaseQuickAdapter<T, *>, view: View, position: Int) {
            block.onClick(adapter, view, position)
        }
    })
}

/**
 * 带防抖处理的item子view点击事件
 * @param viewId 子view ID
 * @param interval 防抖时间间隔(毫秒)，默认500ms
 * @param block 点击回调
 */
fun <T : Any, VH : RecyclerView.ViewHolder> BaseQuickAdapter<T, VH>.setDebouncedChildClick(
    @IdRes viewId: Int,
    interval: Long = 500L,
    block: BaseQuickAdapter.OnItemChildClickListener<T>
): BaseQuickAdapter<T, VH> {
    // Bound to viewId; each child id registered this way keeps its own last-click time, so clicks
    // on different children do not block each other.
    return this.addOnItemChildClickListener(viewId, object : DebouncedClickListener<T>(interval) {
        override fun onDebouncedClick(adapter: BaseQuickAdapter<T, *>, view: View, position: Int) {
            block.onItemClick(adapter, view, position)
        }
    })
}
