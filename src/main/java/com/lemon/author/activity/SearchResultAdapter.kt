/*
 * Shows Password search results as rows of name and account, and reports a tapped row's record to
 * one listener. setResults replaces the whole list and redraws every row. setOnItemClickListener
 * sets the single callback that each row's tap calls.
 */
package com.lemon.author.activity

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lemon.author.bean.Password
import com.lemon.author.databinding.ItemSearchPasswordResultBinding

class SearchResultAdapter : RecyclerView.Adapter<SearchResultAdapter.ViewHolder>() {

    private var results: List<Password> = emptyList()
    /**
     * Null until setOnItemClickListener is called; taps before then are ignored.
     */
    private var onItemClickListener: ((Password) -> Unit)? = null

    class ViewHolder(val binding: ItemSearchPasswordResultBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(password: Password) {
            binding.tvPlatform.text = password.name
            binding.tvEmail.text = password.account
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding =
            ItemSearchPasswordResultBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val result = results[position]
        holder.bind(result)

        // A new listener is attached on each bind, replacing the one left by the previous use of a
        // recycled view.
        holder.binding.root.setOnClickListener {
            onItemClickListener?.invoke(results[position])
        }
    }

    override fun getItemCount(): Int = results.size

    fun setResults(newResults: List<Password>) {
        // Stores the given list as-is rather than a copy, and then rebinds every row.
        results = newResults
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(listener: (Password) -> Unit) {
        onItemClickListener = listener
    }
}
