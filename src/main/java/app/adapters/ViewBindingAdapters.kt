@file:JvmName("ViewBindingAdapters")

package app.adapters

import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.cardview.widget.CardView
import androidx.databinding.BindingAdapter

/**
 * Custom BindingAdapter extension
 */
@BindingAdapter("android:layout_height")
fun View.setLayoutHeight(newHeight: Int) {
    // Assigning layoutParams back, not just changing the height, is what makes the view lay itself
    // out again.
    val layoutParams = layoutParams
    layoutParams.height = newHeight
    this.layoutParams = layoutParams
}

@BindingAdapter("android:layout_marginTop")
fun View.setLayoutMarginTop(newMargin: Float) {
    // Only valid when the parent gives MarginLayoutParams; other params make this cast throw.
    val layoutParams = layoutParams as ViewGroup.MarginLayoutParams
    // toInt truncates, so 7.9 becomes a 7 px margin.
    layoutParams.topMargin = newMargin.toInt()
    this.layoutParams = layoutParams
}

@BindingAdapter("android:layout_marginBottom")
fun View.setLayoutMarginBottom(newMargin: Float) {
    val layoutParams = layoutParams as ViewGroup.MarginLayoutParams
    layoutParams.bottomMargin = newMargin.toInt()
    this.layoutParams = layoutParams
}

@BindingAdapter("android:layout_marginStart")
fun View.setLayoutMarginStart(newMargin: Float) {
    val layoutParams = layoutParams as ViewGroup.MarginLayoutParams
    layoutParams.marginStart = newMargin.toInt()
    this.layoutParams = layoutParams
}

@BindingAdapter("android:isSelected")
fun View.setIsSelected(isSelected: Boolean) {
    this.isSelected = isSelected
}

@BindingAdapter("android:visibility")
fun View.setVisible(isVisible: Boolean) {
    // False uses GONE, so the hidden view also gives up its space in the layout.
    visibility = if (isVisible) View.VISIBLE else View.GONE
}

@BindingAdapter("app:srcCompat")
fun ImageView.setSrcCompat(drawable: Drawable?) {
    setImageDrawable(drawable)
}

@BindingAdapter("visibleOrGone")
fun View.setVisibleOrGone(isVisible: Boolean) {
    // VISIBLE when true, GONE when false, so the hidden view gives up its space.
    visibility = if (isVisible) View.VISIBLE else View.GONE
}

@BindingAdapter("cardSize")
fun CardView.setCardSize(sizeDp: Int) {
    // The size is in dp and applies to both sides, so the card stays square.
    // A card not yet added to a parent has no layout params, so it gets plain ones.
    val size = (sizeDp * resources.displayMetrics.density).toInt()
    val layoutParams = layoutParams ?: ViewGroup.LayoutParams(size, size)
    layoutParams.width = size
    layoutParams.height = size
    this.layoutParams = layoutParams
}

@BindingAdapter("android:src")
fun ImageView.setImageDrawable(drawable: Drawable?) {
    setImageDrawable(drawable)
}
