/*
 * Formats a date as year/month/day followed by 24-hour hours:minutes.
 */
package com.lemon.author.ext

import com.blankj.utilcode.util.TimeUtils
import java.util.Date

fun Date.formatDateTime(): String {
    return TimeUtils.getSafeDateFormat("yyyy/MM/dd, HH:mm").format(this)
}
