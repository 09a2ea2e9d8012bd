/*
 * Plays a one-off alpha fade on a view; because fill-after is not set, the view returns to its own
 * alpha when the animation ends.
 */
package com.lemon.author.ext

import android.view.View
import android.view.animation.AlphaAnimation

fun View.fadeView(fromAlpha: Float, toAlpha: Float, duration: Long) {
    val alphaAnimation = AlphaAnimation(fromAlpha, toAlpha)
    alphaAnimation.setDuration(duration)
    this.startAnimation(alphaAnimation)
}
