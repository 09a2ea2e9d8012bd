// Stand-in for androidx.viewbinding:viewbinding (not served here): the interface every generated binding implements.
package androidx.viewbinding

import android.view.View

interface ViewBinding {
    val root: View
}
