/*
 * Shows a list of PasswordType rows in a RecyclerView, each row inflated from ItemPasswordBinding.
 * The caller hands over the whole list through setData, which redraws every row. The caller also
 * registers two callbacks: one for a tap on the row and one for a tap on its add icon. Each
 * ViewHolder wires both views at bind time and passes the bound PasswordType to whichever callback
 * is set.
 */
package com.lemon.author.fragment

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lemon.author.databinding.ItemPasswordBinding

class PasswordTypeAdapter :
    RecyclerView.Adapter<PasswordTypeAdapter.PasswordViewHolder>() {

    private var passwordTypes: List<PasswordType> = emptyList()

    @SuppressLint("NotifyDataSetChanged")
    fun setData(data: List<PasswordType>) {
        // The list is kept by reference, and a full notify is used because no diff between the old
        // and new lists is computed.
        this.passwordTypes = data
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PasswordViewHolder {
        val binding = ItemPasswordBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PasswordViewHolder(binding)
    }

    override fun onBindViewHolder(holder: PasswordViewHolder, position: Int) {
        holder.bind(passwordTypes[position])
    }

    override fun getItemCount(): Int = passwordTypes.size

    /**
     * Both listeners are read when a click happens, not when a row is bound, so a listener set
     * after binding still gets clicks; while one is null, that tap does nothing.
     */
    private var itemClickListener: ((PasswordType) -> Unit)? = null
    private var addClickListener: ((PasswordType) -> Unit)? = null

    fun setAddClickListener(listener: (PasswordType) -> Unit) {
        this.addClickListener = listener
    }

    fun setItemClickListener(listener: (PasswordType) -> Unit) {
        this.itemClickListener = listener
    }

    inner class PasswordViewHolder(
        private val binding: ItemPasswordBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(passwordType: PasswordType) {
            binding.apply {
                ivIcon.setImageResource(passwordType.icon)
                tvTitle.text = passwordType.title
                // The count is wrapped in parentheses, so a count of 3 shows as (3).
                tvCount.text = "(${passwordType.count})"
                // Click listeners are set again on each bind because holders are recycled; each
                // lambda captures the item bound now, not one shown earlier in this holder.
                root.setOnClickListener { itemClickListener?.invoke(passwordType) }
                itemIvAdd.setOnClickListener {  addClickListener?.invoke(passwordType)}
            }
        }
    }
}
