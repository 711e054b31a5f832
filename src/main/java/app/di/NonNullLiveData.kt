package app.di

import androidx.lifecycle.MutableLiveData

/** A MutableLiveData that always holds a value, starting with [initial]. */
class NonNullLiveData<T : Any>(initial: T) : MutableLiveData<T>(initial) {
    @Suppress("UNCHECKED_CAST")
    override fun getValue(): T = super.getValue() as T
}
