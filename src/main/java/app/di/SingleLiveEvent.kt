package app.di

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * A LiveData of one-off events. Every observer present gets each new value; an observer that
 * joins later gets the last value only while it is still pending, that is delivered to nobody.
 */
class SingleLiveEvent<T> : MutableLiveData<T>() {
    val pending = AtomicBoolean(false)

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        // The value already there when this observer joins is skipped unless it is still pending.
        val skipCurrent = AtomicBoolean(value != null && !pending.get())
        super.observe(owner) { value ->
            if (!skipCurrent.getAndSet(false)) {
                pending.set(false)
                observer.onChanged(value)
            }
        }
    }
}
