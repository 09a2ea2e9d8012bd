/*
 * Builds and pushes RemoteViews for two home-screen widget layouts that show OTP accounts: a
 * single-account layout and a layout with up to three rows. The update functions build their views
 * with the matching build function and pass them to partiallyUpdateAppWidget, which merges the
 * changes into the widget's current views instead of replacing them. Both builders attach a tap
 * intent that opens SearchAccActivity with the widget id. They switch between an empty-state image
 * and the content block, and split six- or eight-digit codes with a space in the middle.
 */
package com.lemon.author.ext

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import android.widget.RemoteViews
import com.lemon.author.R
import com.lemon.author.activity.SearchAccActivity
import com.lemon.author.http.response.Account

/**
 * A null account is allowed and puts the widget into its empty state.
 */
fun Context.updateSingleWidget(appWidgetId: Int, account: Account?) {
    val views = this.buildSingleViews(appWidgetId, account)
    appWidgetManager().partiallyUpdateAppWidget(appWidgetId, views)
}

/**
 * Passing no accounts shows the empty state, and only the first three accounts are drawn.
 */
fun Context.updateMultiWidget(appWidgetId: Int, vararg accounts: Account) {
    val views = this.buildMultiViews(appWidgetId, *accounts)
    appWidgetManager().partiallyUpdateAppWidget(appWidgetId, views)
}






fun Context.buildSingleViews(
    appWidgetId: Int,
    account: Account?
): RemoteViews {
    // The widget id is the request code, so each widget gets its own PendingIntent. With
    // FLAG_UPDATE_CURRENT, rebuilding for the same id replaces that intent's extra instead of
    // creating a second one.
    val openAppIntent = PendingIntent.getActivity(
        this,
        appWidgetId,
        Intent(this, SearchAccActivity::class.java).putExtra(
            AppWidgetManager.EXTRA_APPWIDGET_ID,
            appWidgetId
        ),
        PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
    )

    return RemoteViews(packageName, R.layout.widget_single).apply {
        setOnClickPendingIntent(R.id.widget_root, openAppIntent)
        if (account == null) {
            setViewVisibility(R.id.widget_iv_empty, View.VISIBLE)
            setViewVisibility(R.id.widget_content, View.INVISIBLE)
        } else {
            setViewVisibility(R.id.widget_iv_empty, View.INVISIBLE)
            setViewVisibility(R.id.widget_content, View.VISIBLE)
            // Only the remaining-time text takes this color: alarmColor when isNearExpiry() is
            // true, and white otherwise.
            val textColor = when (account.isNearExpiry()) {
                true -> getColor(R.color.alarmColor)
                else -> getColor(R.color.white)
            }
            setTextViewText(R.id.widget_tv_time, remainingSeconds(account).toString())
            // Split the code in two halves: "123 456" or "1234 5678"
            val code = account.currentOtpCode()
            // Any other length, such as 5 or 7, blanks the code field instead of showing the code
            // unsplit.
            setTextViewText(
                R.id.widget_code,
                when (code.length) {
                    6 -> code.subSequence(0, 3).toString() + " " + code.subSequence(3, code.length)
                    8 -> code.subSequence(0, 4).toString() + " " + code.subSequence(4, code.length)
                    else -> ""
                }
            )
            setTextViewText(R.id.widget_tv_service, account.service)
            setTextViewText(R.id.widget_tv_email, account.account)
            setTextColor(R.id.widget_tv_time, textColor)
            setImageViewBitmap(R.id.widget_iv,  getIconBitmap(account))
            setImageViewBitmap(R.id.widget_iv_ring, getRingIcon(account))
        }
    }
}




/**
 * Rows are fixed at positions 0..2, and accounts past index 2 are ignored. Each id array below is
 * indexed by row position. The value arrays use getOrNull, so a missing account yields null (or ""
 * for the time) instead of throwing.
 */
fun Context.buildMultiViews(
    appWidgetId: Int,
    vararg accounts: Account
): RemoteViews {

    val openAppIntent = PendingIntent.getActivity(
        this,
        appWidgetId,
        Intent(this, SearchAccActivity::class.java).putExtra(
            AppWidgetManager.EXTRA_APPWIDGET_ID,
            appWidgetId
        ),
        PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
    )

    val layoutIds = intArrayOf(
        R.id.widget_layout_1,
        R.id.widget_layout_2,
        R.id.widget_layout_3
    )

    val iconIds = intArrayOf(
        R.id.widget_iv_icon_1,
        R.id.widget_iv_icon_2,
        R.id.widget_iv_icon_3
    )

    val codeTvIds = intArrayOf(
        R.id.widget_tv_code_1,
        R.id.widget_tv_code_2,
        R.id.widget_tv_code_3
    )

    val serviceTvIds = intArrayOf(
        R.id.widget_tv_service_1,
        R.id.widget_tv_service_2,
        R.id.widget_tv_service_3
    )

    val accountTvIds = intArrayOf(
        R.id.widget_tv_account_1,
        R.id.widget_tv_account_2,
        R.id.widget_tv_account_3
    )

    val ringIds = intArrayOf(
        R.id.widget_iv_ring_1,
        R.id.widget_iv_ring_2,
        R.id.widget_iv_ring_3
    )

    val timeIds = intArrayOf(
        R.id.widget_tv_time_1,
        R.id.widget_tv_time_2,
        R.id.widget_tv_time_3
    )

    val iconArr: Array<Bitmap?> = arrayOf(
        accounts.getOrNull(0)?.let(::getIconBitmap),
        accounts.getOrNull(1)?.let(::getIconBitmap),
        accounts.getOrNull(2)?.let(::getIconBitmap)
    )

    val codeArr: Array<String?> = arrayOf(
        accounts.getOrNull(0)?.currentOtpCode(),
        accounts.getOrNull(1)?.currentOtpCode(),
        accounts.getOrNull(2)?.currentOtpCode()
    )

    val serviceArr: Array<String?> = arrayOf(
        accounts.getOrNull(0)?.service,
        accounts.getOrNull(1)?.service,
        accounts.getOrNull(2)?.service
    )

    val accountArr: Array<String?> = arrayOf(
        accounts.getOrNull(0)?.account,
        accounts.getOrNull(1)?.account,
        accounts.getOrNull(2)?.account
    )

    // The time text here comes from remainingTime, while the single widget shows remainingSeconds.
    // Rows without an account get an empty string.
    val timeArr = arrayOf(
        accounts.getOrNull(0)?.let(::remainingTime) ?: "",
        accounts.getOrNull(1)?.let(::remainingTime) ?: "",
        accounts.getOrNull(2)?.let(::remainingTime) ?: ""
    )

    // This is true for each row position that has an account, and it drives that row's visibility
    // in the loop.
    val showRangeArr = booleanArrayOf(
        accounts.getOrNull(0) != null,
        accounts.getOrNull(1) != null,
        accounts.getOrNull(2) != null
    )

    val ringArr: Array<Bitmap?> = arrayOf(
        accounts.getOrNull(0)?.let(::getRingIcon),
        accounts.getOrNull(1)?.let(::getRingIcon),
        accounts.getOrNull(2)?.let(::getRingIcon)
    )

    return RemoteViews(packageName, R.layout.widget_more).apply {

        setOnClickPendingIntent(R.id.widget_root, openAppIntent)

        // With no accounts, the early return skips the row loop, so the row views are left as they
        // were under the partial update.
        if (accounts.isEmpty()) {
            setViewVisibility(R.id.widget_iv_empty, View.VISIBLE)
            setViewVisibility(R.id.widget_content, View.INVISIBLE)
            return@apply
        } else {
            setViewVisibility(R.id.widget_content, View.VISIBLE)
            setViewVisibility(R.id.widget_iv_empty, View.INVISIBLE)
        }

        repeat(3) {
            val item = accounts.getOrNull(it)
            // For a missing row, null compared to true is false, so its time text is white.
            val textColor = when (item?.isNearExpiry() == true) {
                true -> getColor(R.color.alarmColor)
                else -> getColor(R.color.white)
            }
            setTextViewText(timeIds[it], timeArr[it])
            // For a row without an account, codeArr holds null and the text is set to null. A
            // present code is split as in buildSingleViews, so "12345678" becomes "1234 5678".
            setTextViewText(
                codeTvIds[it],
                codeArr[it]?.run {
                    when (this.length) {
                        6 -> {
                            this.subSequence(0, 3).toString() + " " + this.subSequence(
                                3,
                                this.length
                            )
                        }

                        8 -> {
                            this.subSequence(0, 4).toString() + " " + this.subSequence(
                                4,
                                this.length
                            )
                        }

                        else -> ""
                    }
                }
            )
            setTextViewText(serviceTvIds[it], serviceArr[it])
            setTextViewText(accountTvIds[it], accountArr[it])
            setTextColor(timeIds[it], textColor)
            setViewVisibility(
                layoutIds[it],
                when (showRangeArr[it]) {
                    true -> View.VISIBLE;false -> View.INVISIBLE
                }
            )
            // Bitmaps are set only when present. An empty row gets no image call and is hidden by
            // the visibility step above.
            iconArr[it]?.run {
                setImageViewBitmap(iconIds[it], this)
            }
            ringArr[it]?.run {
                setImageViewBitmap(ringIds[it], this)
            }
        }
    }
}
