/*
 * Formats a double with exactly two decimals, so 1.5 gives 1.50.
 */
package com.lemon.author.ext

import java.text.DecimalFormat

private val DECIMAL_FORMAT = DecimalFormat("0.00")

fun Double.formatDouble(): String = DECIMAL_FORMAT.format(this)
