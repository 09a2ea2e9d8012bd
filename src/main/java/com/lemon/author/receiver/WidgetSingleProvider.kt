package com.lemon.author.receiver

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import com.lemon.author.ext.appViewModel

/**
 * A one-account widget; SearchAccActivity configures it and AppViewModel redraws it every second.
 */
open class WidgetSingleProvider : AppWidgetProvider() {

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        // New widgets get an empty account list first, so they are drawn and can take accounts.
        appViewModel().loadWidgetIds()
        appViewModel().refreshWidgetIds(*appWidgetIds)
    }

    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        // The accounts of a removed widget become free for other widgets.
        appWidgetIds.forEach { appViewModel().clearWidget(it) }
    }

    override fun onRestored(context: Context, oldWidgetIds: IntArray, newWidgetIds: IntArray) {
        // After a restore the host gives the widgets new ids; their accounts follow.
        oldWidgetIds.forEachIndexed { i, oldId -> appViewModel().moveWidget(oldId, newWidgetIds[i]) }
    }
}
