package navigator

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts

/**
 * Starts [clazz]; [block] fills the intent (extras) before it is sent.
 */
fun start(context: Context, clazz: Class<out Activity>, block: (Intent) -> Unit = {}) {
    val intent = Intent(context, clazz)
    block(intent)
    context.startActivity(intent)
}

/**
 * Registers a start-for-result launcher; call it while the activity is being created.
 */
fun registerLauncher(
    activity: ComponentActivity,
    callback: (ActivityResult) -> Unit
): ActivityResultLauncher<Intent> =
    activity.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        callback(it)
    }
