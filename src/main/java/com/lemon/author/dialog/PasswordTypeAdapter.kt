/*
 * Lists PasswordType items in a RecyclerView, one row with an icon and a title for each item. The
 * tapped item is passed to onItemClick.
 */
package com.lemon.author.dialog

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.lemon.author.databinding.ItemPasswordTypeBinding

class PasswordTypeAdapter(
    private val items: List<PasswordType>,
    private val onItemClick: (PasswordType) -> Unit
) : RecyclerView.Adapter<PasswordTypeAdapter.ViewHolder>() {

    /**
     * Declared inner so that bind can reach the adapter's onItemClick.
     */
    inner class ViewHolder(private val binding: ItemPasswordTypeBinding) :
        RecyclerView.ViewHolder(binding.root) {
        
        /**
         * Each bind replaces the row's click listener, so a recycled row reports the item it
         * currently shows.
         */
        fun bind(item: PasswordType) {
            binding.ivIcon.setImageResource(item.icon)
            binding.tvTitle.text = item.title
            
            // 设置点击事件
            binding.root.setOnClickListener {
                onItemClick(item)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false because RecyclerView adds the row view itself.
        val binding = ItemPasswordTypeBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int = items.size
}
