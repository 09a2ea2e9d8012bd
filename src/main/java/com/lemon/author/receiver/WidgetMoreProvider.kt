package com.lemon.author.receiver

/**
 * A widget of up to three accounts; SearchAccActivity configures it and AppViewModel redraws it every second. Its
 * updates, removals and restores go the same way as the one-account widget's.
 */
class WidgetMoreProvider : WidgetSingleProvider()
