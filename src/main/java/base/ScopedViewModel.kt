package base

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel

/**
 * A view model with its own coroutine scope: Main-dispatched, so LiveData can be set inside
 * launch, and cancelled when the view model is cleared.
 */
open class ScopedViewModel : ViewModel() {
    private val viewModelScope = MainScope()

    fun scope(): CoroutineScope = viewModelScope

    override fun onCleared() {
        super.onCleared()
        viewModelScope.cancel()
    }
}
