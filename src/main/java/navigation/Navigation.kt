/*
 * Top-level and extension shortcuts that open an activity through navigator.start.
 */
package navigation

import android.app.Activity
import android.content.Intent
import navigator.start

fun startActivity(activity: Activity, clazz: Class<out Activity>) = start(activity, clazz)

fun Activity.launchActivity(clazz: Class<out Activity>, block: (Intent) -> Unit) =
    start(this, clazz, block)
