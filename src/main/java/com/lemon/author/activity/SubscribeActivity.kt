/*
 * The product list fills items, which the adapter shares; each entry has a weekly price label.
 * Tapping a product moves adapter.selectedPosition, and the two payment rows set tradeMethod.
 * subscribe sends the selected product and tradeMethod to pay, hands the returned order to
 * WXManager.pay, then calls checkPay with its number.
 */
package com.lemon.author.activity

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import account.ui.SubscribeWxAdapter
import com.lemon.author.R
import com.lemon.author.databinding.ActivitySubscribeBinding
import com.lemon.author.ext.formatDouble
import com.qr.auth.wxapi.WXManager

/**
 * The subscription offer: the server's products, a payment method, and the order, which is
 * polled until paid. Closing the screen ends the polling with its view model.
 */
class SubscribeActivity : BaseActivity<ActivitySubscribeBinding>() {

    private val items = mutableListOf<SubscribeWxAdapter.Item>()
    private val adapter = SubscribeWxAdapter(items)
    /**
     * Starts as "WECHAT"; selectTradeMethod sets it only to "WECHAT" or "ALIPAY".
     */
    private var tradeMethod = "WECHAT"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.ivClose.setOnClickListener { finish() }
        binding.rv.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        binding.rv.adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            adapter.selectedPosition = position
            // The whole list is redrawn so the old and new selections both repaint.
            adapter.notifyDataSetChanged()
        }
        binding.layoutWx.setOnClickListener { selectTradeMethod("WECHAT") }
        binding.layoutAli.setOnClickListener { selectTradeMethod("ALIPAY") }
        selectTradeMethod(tradeMethod)
        binding.tvSubscribe.setOnClickListener { subscribe() }

        accountViewModel.queryProductList(dataCallback { products ->
            items.clear()
            products.orEmpty().forEach {
                // The weekly price spreads the price over the product's days; a lifetime product
                // (0 days) has none.
                val perWeek = (it.price.toDoubleOrNull() ?: 0.0) / it.days.coerceAtLeast(1) * 7
                items.add(
                    SubscribeWxAdapter.Item(
                        it.title, it.price, it.originalPrice,
                        if (it.days > 0) getString(R.string.price_per_week_pattern, perWeek.formatDouble()) else "",
                        it.label, it.priceUnit, it
                    )
                )
            }
            adapter.notifyDataSetChanged()
        })
    }

    private fun selectTradeMethod(method: String) {
        tradeMethod = method
        binding.ivWxCheck.isSelected = method == "WECHAT"
        binding.ivAliCheck.isSelected = method == "ALIPAY"
    }

    private fun subscribe() {
        // With no products loaded, or a selected position outside the list, nothing happens.
        val product = items.getOrNull(adapter.selectedPosition)?.product ?: return
        loadingDialog.show()
        accountViewModel.pay(product.productId, tradeMethod, dataCallback(finish = { loadingDialog.dismiss() }) { order ->
            order ?: return@dataCallback
            WXManager.pay(order)
            // Only a true result closes the screen.
            accountViewModel.checkPay(order.orderNo, dataCallback { paid -> if (paid) finish() })
        })
    }
}
