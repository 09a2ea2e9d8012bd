/*
 * Binds subscription offers into rows and highlights the row whose index equals selectedPosition,
 * 0 by default, through the views' selected state and a colour. Changing selectedPosition does not
 * rebind rows by itself. After the default binding of each row, the optional listener gets the
 * holder, position and item so callers can adjust the row further.
 */
package account.ui

import android.graphics.Paint
import android.view.View
import com.lemon.author.R
import com.lemon.author.databinding.ItemSubscribeWx2Binding
import com.lemon.author.ext.getColor
import com.lemon.author.http.response.Product

class SubscribeWxAdapter(
    items: List<Item>,
) : BaseBindingAdapter<SubscribeWxAdapter.Item, ItemSubscribeWx2Binding>(items) {

    var selectedPosition = 0
    /**
     * Called at the end of every bind, so anything it changes in the row overrides the defaults
     * set above.
     */
    var listener: ((holder:BindingViewHolder<ItemSubscribeWx2Binding>, position: Int, item:Item?)-> Unit)? = null

    override fun onBindViewHolder(
        holder: BaseBindingAdapter.BindingViewHolder<ItemSubscribeWx2Binding>,
        position: Int,
        item: Item?
    ) {
        val isSelected = position == selectedPosition
        // This value is computed here but is not applied to any view below.
        val textColor = getColor(if (isSelected) R.color.mainColor else R.color.textColor3)
        holder.binding.apply {
            // Assigning the flags replaces every paint flag with these two, and it runs on each
            // bind so recycled views keep the strike-through.
            tvOriginalPrice.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
            tvTitle.text = item?.title
            tvPrice.text = item?.price
            tvOriginalPrice.text = item?.originalPrice
            tvPricePerDay.text = item?.pricePerDay
            tvPriceUnit.text = item?.priceUnit
            tvLabel.text = item?.label
            // A null or empty label hides the view, so no empty badge takes up space.
            tvLabel.visibility = if (item?.label.isNullOrEmpty()) View.GONE else View.VISIBLE
            tvTitle.isSelected = isSelected
            tvPrice.isSelected = isSelected
            tvOriginalPriceUnit.isSelected = isSelected
            tvOriginalPrice.isSelected = isSelected
            tvPricePerDay.isSelected = isSelected
            tvPriceUnit.isSelected = isSelected
            // Null gives null != false, which is true, and empty gives true, so both hide the
            // original price.
            tvOriginalPrice.visibility = if (item?.originalPrice?.isEmpty() != false) View.GONE else View.VISIBLE
            // The wrapping layout follows the price view's visibility, so both hide together.
            layoutOriginalPrice.visibility = tvOriginalPrice.visibility
            listener?.invoke(holder, position, item)
        }

    }

    data class Item(
        val title: String,
        val price: String,
        val originalPrice: String,
        val pricePerDay: String,
        val label: String,
        val priceUnit:String,
        val product: Product,
    )

}
