/*
 * Shows a bottom-anchored list of text rows, each with an optional icon and a per-row text color,
 * and reports which row was tapped. The caller fills the rows, icons, title and callbacks on the
 * dialog fields before showing it. onCreate wires the list and the cancel button once. Each
 * onStart re-binds every row and the title, so changes made between shows appear the next time the
 * dialog opens.
 */
package com.lemon.author.dialog

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import androidx.recyclerview.widget.LinearLayoutManager
import com.belrinia.base.dialog.CCBaseDialog
import com.lemon.author.R
import com.lemon.author.databinding.DialogSelectorBinding
import com.lemon.author.databinding.ItemDialogSelectorBinding
import com.lemon.author.ext.gone
import com.lemon.author.ext.visible
import account.ui.BaseBindingAdapter

class SelectorDialog(
    context: Context
) : CCBaseDialog<DialogSelectorBinding>(context) {

    /**
     * Lazy, so the adapter is built on first use in onCreate, after `items` (declared below) has
     * been initialized.
     */
    private val adapter by lazy {
        object : BaseBindingAdapter<String, ItemDialogSelectorBinding>(items) {
            override fun onBindViewHolder(
                holder: BaseBindingAdapter.BindingViewHolder<ItemDialogSelectorBinding>,
                position: Int,
                item: String?
            ) {
                holder.binding.tvItem.text = item
                // Icons are matched to rows by position. With 3 items and 1 icon, only row 0 gets
                // an icon, and rows 1 and 2 show centered text.
                val icon = icons.getOrNull(position)
                if (icon!=null){
                    holder.binding.ivIcon.visible(true)
                    holder.binding.ivIcon.setImageResource(icon)
                    holder.binding.itemLayout.gravity = Gravity.CENTER_VERTICAL
                }else {
                    holder.binding.ivIcon.gone(true)
                    holder.binding.itemLayout.gravity = Gravity.CENTER
                }

                // a result of -1 falls back to the default text color
                colorProvider?.let {
                    // Called with the row position. When no provider is set, the text color is not
                    // touched.
                    val result = it.invoke(position)
                    if (result != -1){
                        holder.binding.tvItem.setTextColor(result)
                    }else {
                        holder.binding.tvItem.setTextColor(
                            hostContext.getColor(
                                R.color.textColorMain
                            )
                        )
                    }
                }
            }
        }
    }
    /**
     * setItems clears and refills this same list instance rather than replacing it.
     */
    val items = mutableListOf<String>()
    private val icons = mutableListOf<Int>()
    var title: String = ""
    /**
     * Maps a row position to a color int, where -1 selects the default text color.
     */
    var colorProvider:((Int)-> Int)?= null
    var onItemClick:((position:Int)-> Unit)?= null

    fun setItems(data: List<String>) {
        items.clear()
        items.addAll(data)
    }

    fun setIcons(data: List<Int>) {
        icons.clear()
        icons.addAll(data)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.setGravity(Gravity.BOTTOM)
        // Only the row position is forwarded to onItemClick.
        adapter.setOnItemClickListener { _, _, position ->
            onItemClick?.invoke(position)
        }
        binding.rv.layoutManager = LinearLayoutManager(hostContext)
        binding.rv.adapter = adapter

        binding.tvCancel.setOnClickListener { dismiss() }
    }

    override fun onStart() {
        super.onStart()
        // Rebinds all rows on every start, so items, icons or colors set after creation are shown.
        adapter.notifyDataSetChanged()
        binding.tvTitle.text = title
        // An empty title hides the title view.
        binding.tvTitle.gone(title.isEmpty())


    }


}
