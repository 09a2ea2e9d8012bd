/*
 * Click listener for adapter items and item children that forwards a click to onDebouncedClick
 * only when at least interval milliseconds have passed since the last accepted click.
 */
package recyclerview

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter

/**
 * 防抖点击监听器
 */
abstract class DebouncedClickListener<T : Any>(private val interval: Long) : 
    BaseQuickAdapter.OnItemClickListener<T>, 
    BaseQuickAdapter.OnItemChildClickListener<T> {
    
    /**
     * Starts at 0, so the first click always passes; one instance registered for both kinds of
     * click shares this time.
     */
    private var lastClickTime: Long = 0L

    override fun onClick(adapter: BaseQuickAdapter<T, *>, view: View, position: Int) {
        val currentTime = System.currentTimeMillis()
        // A negative difference means the clock moved back and is accepted too; with interval 500,
        // clicks at 1000 and 1300 give one call, and a third at 1600 gives another.
        if (currentTime - lastClickTime >= interval || currentTime - lastClickTime < 0) {
            lastClickTime = currentTime
            onDebouncedClick(adapter, view, position)
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<T, *>, view: View, position: Int) {
        val currentTime = System.currentTimeMillis()
        if (currentTime - lastClickTime >= interval || currentTime - lastClickTime < 0) {
            lastClickTime = currentTime
            onDebouncedClick(adapter, view, position)
        }
    }

    /**
     * 当点击事件通过防抖检查后调用
     */
    abstract fun onDebouncedClick(adapter: BaseQuickAdapter<T, *>, view: View, position: Int)
}
