/*
 * Helpers for RecyclerView items: inflating a layout with the parent's layout params without
 * attaching it, and making a staggered-grid item span every column.
 */
package recyclerview

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

fun ViewGroup.inflate(@LayoutRes layoutId: Int): View {
    return LayoutInflater.from(context).inflate(layoutId, this, false)
}

/**
 * 设置 ViewHolder 占满一行
 * 需在瀑布流 RecyclerView 中使用
 */
fun RecyclerView.ViewHolder.setFullSpan() {
    // 获取 itemView 的 LayoutParams
    val layoutParams = itemView.layoutParams
    // Other layout managers' params are left untouched, so the call does nothing outside a
    // staggered grid.
    if (layoutParams is StaggeredGridLayoutManager.LayoutParams) {
        layoutParams.isFullSpan = true
    }
}
