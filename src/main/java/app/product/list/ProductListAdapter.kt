/*
 * Shows products as fixed-width cards and keeps one selected product, matched by id. A new list
 * resets the selection to its first item. A full bind fills the name, the price with a half-size
 * first character, the struck-through original price, the corner label and the click handler. A
 * bind with payloads, such as the Unit payload from SelectProductCoroutine, only restyles the
 * selection. selectProduct is shared state: bind reads it and SelectProductCoroutine writes it.
 */
package app.product.list

import app.lanravel.fumos.R
import android.text.SpannableString
import android.text.style.RelativeSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.lanravel.fumos.App
import app.ui.binding.RelativeCardBinding2
import comments.ClickHandler
import kotlinx.coroutines.Job
import products.Product
import adapter.batch.AsyncListAdapter

public class ProductListAdapter(public val itemWidth: Int) : AsyncListAdapter<Product, ProductViewHolder>() {
    public var selectProduct: Product? = null

    override fun submitList(newList: List<Product>): Job {
        // getOrNull keeps an empty list from throwing and leaves no product selected.
        selectProduct = newList.getOrNull(0)
        return super.submitList(newList)
    }

    override fun onBindViewHolder(holder: ProductViewHolder, position: Int) {
    }

    override fun onBindViewHolder(holder: ProductViewHolder, position: Int, payloads: MutableList<Any>) {
        onBindViewHolder(holder, position)
        val product = getItem(position)
        // Matching is by id, so a product from a newer list with the same id still shows as
        // selected.
        val selected = product.id == selectProduct?.id
        // Empty payloads mean a full bind. Non-empty payloads come from a partial notify and only
        // need the selection look refreshed.
        if (payloads.isEmpty()) {
            val onClickListener = ClickHandler(this, product, 9)
            holder.binding.subtitleText.setText(product.name)
            val priceText: TextView = holder.binding.footerText
            val app = App.Companion
            val string = SpannableString(app.context.getString(R.string.vip_price, product.displayPrice()))
            val sizeSpan = RelativeSizeSpan(0.5f)
            // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE. The range 0 to 1 draws only the first
            // character of the formatted price at half size.
            string.setSpan(sizeSpan, 0, 1, 33)
            priceText.setText(string)
            val originalPriceText: TextView = holder.binding.infoText
            // Only a positive discount shows the original price. Zero or a negative value hides it
            // with GONE, which removes its space.
            if (product.discount > 0) {
                originalPriceText.setVisibility(View.VISIBLE)
                originalPriceText.setText(app.context.getString(R.string.vip_price, product.originalPrice()))
                // Strike through the original price.
                originalPriceText.setPaintFlags((originalPriceText.getPaintFlags() or 16).toInt())
            } else {
                originalPriceText.setVisibility(View.GONE)
            }
            val cornerTextView: TextView = holder.binding.titleText
            val cornerText = product.cornerText
            // A null or empty corner label uses INVISIBLE, so the label keeps its space and the
            // card layout does not shift.
            if (cornerText == null || cornerText.isEmpty()) {
                cornerTextView.setVisibility(View.INVISIBLE)
            } else {
                cornerTextView.setVisibility(View.VISIBLE)
                cornerTextView.setText(product.cornerText)
            }
            holder.binding.root.setOnClickListener(onClickListener)
            holder.updateSelectionState(selected)
        } else {
            holder.updateSelectionState(selected)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductViewHolder {
        val width = itemWidth
        val binding = RelativeCardBinding2.inflate(LayoutInflater.from(parent.getContext()), parent)
        // The width goes to the holder, which applies it to the card root once, when it is
        // created.
        return ProductViewHolder(binding, width)
    }
}
