/*
 * Styles TextView content with spans and swaps its end drawable. saveOriginalText,
 * setTextColorSpan and restoreOriginalText are meant to run in that order through the shared
 * originalTexts map: save copies the text, color spans are added to the copy, and restore displays
 * the copy and drops the entry. setClickableSpan edits the displayed text directly instead.
 */
package com.lemon.author.ext

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView

/**
 * Keyed by the view itself; an entry exists only between a save and the matching restore.
 */
val originalTexts = mutableMapOf<TextView, SpannableStringBuilder>()

fun TextView.saveOriginalText() = apply {
    originalTexts[this] = SpannableStringBuilder(text)
}

fun TextView.setEndDrawableRes(resId: Int) = setEndDrawable(resources.getDrawable(resId))

fun TextView.setClickableSpan(
    clickText: String,
    color: Int,
    underline: Boolean = true,
    click: () -> Unit
) = apply {
    kotlin.runCatching {
        val clickableSpan = object : ClickableSpan() {
            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = underline
                //设置颜色
                ds.color = color
            }

            override fun onClick(widget: View) {
                click.invoke()
            }
        }
        // Reuses the text when it is already a SpannableString, so spans added earlier survive
        // repeated calls.
        val spannableString = (text as? SpannableString) ?: SpannableString(text)
        // Only the first occurrence is linked. If clickText is absent, indexOf returns -1, setSpan
        // throws, and runCatching discards the error, leaving the displayed text unchanged.
        val start = spannableString.indexOf(clickText)
        spannableString.setSpan(
            clickableSpan,
            start,
            start + clickText.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        //防止点击横穿背景色
        highlightColor = Color.TRANSPARENT
        // A ClickableSpan receives taps only when a link movement method is set.
        movementMethod = LinkMovementMethod.getInstance()
        text = spannableString

    }
}

fun TextView.restoreOriginalText() = apply {
    text = originalTexts[this]
    originalTexts.remove(this)
}

fun TextView.setTextColorSpan(
    text: String,
    color: Int
) = apply {
    // Does nothing unless saveOriginalText ran first. The index is found in the displayed text, so
    // that text must still match the saved copy.
    val savedText = originalTexts[this]
    val spanTextColor = ForegroundColorSpan(color)
    savedText?.let {
        val indexOfMark = this.text.indexOf(text)
        savedText.setSpan(
            spanTextColor,
            indexOfMark,
            indexOfMark + text.length,
            Spannable.SPAN_EXCLUSIVE_INCLUSIVE
        )
    }
}

/**
 * Keeps the start, top and bottom drawables and replaces only the end one, which is sized to its
 * intrinsic bounds.
 */
fun TextView.setEndDrawable(drawableEnd: Drawable?) = apply {
    val drawables = compoundDrawablesRelative
    setCompoundDrawablesRelativeWithIntrinsicBounds(
        drawables[0],
        drawables[1],
        drawableEnd,
        drawables[3]
    )
}
