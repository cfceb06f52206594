package app.devices

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer

/**
 * [LiveData] extension method for combining two LiveData instances using a [block]
 * operation
 */
fun <T, K, R> LiveData<T>.combineLatest(
    liveData: LiveData<K>,
    block: (T?, K?) -> R
): LiveData<R> {
    val result = MediatorLiveData<R>()
    
    // Both callbacks read the current value of both sources, not the emitted one. A source that
    // has not emitted yet reaches block as null.
    val onFirstChanged: (T?) -> Unit = { result.value = block(this.value, liveData.value) }
    result.addSource(this) { onFirstChanged.invoke(it) }
    
    val onSecondChanged: (K?) -> Unit = { result.value = block(this.value, liveData.value) }
    result.addSource(liveData) { onSecondChanged.invoke(it) }
    
    return result
}

/**
 * Extension method to observe a [LiveData] instance and handle it only once.
 */
fun <T> LiveData<T>.observeOnce(lifecycleOwner: LifecycleOwner, observer: Observer<T>) {
    observe(lifecycleOwner, object : Observer<T> {
        override fun onChanged(value: T) {
            observer.onChanged(value)
            // Removed only after the first delivered value. If nothing is delivered, the wrapper
            // lasts until the owner is destroyed.
            removeObserver(this)
        }
    })
}

/**
 * The same combination called with both sources as arguments: combineLatest(first, second) { a, b -> }.
 */
@JvmName("combineLatestOf")
fun <T, K, R> combineLatest(first: LiveData<T>, second: LiveData<K>, block: (T?, K?) -> R): LiveData<R> =
    first.combineLatest(second, block)
