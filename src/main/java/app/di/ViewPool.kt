package app.di

import android.util.SparseArray
import android.view.View

/** Views kept for reuse, a pool per layout id. */
class ViewPool {
    val pools = SparseArray<Pool>()

    /** A stack of up to [capacity] views; [size] of them are held. */
    class Pool(capacity: Int) {
        var size = 0
        val views = Slots(capacity)

        /** Keeps [view] for reuse; false when the pool is full. */
        fun release(view: View): Boolean {
            if (size == views.capacity) return false
            views[size++] = view
            return true
        }
    }

    class Slots(val capacity: Int) {
        private val views = arrayOfNulls<View>(capacity)

        operator fun get(index: Int): View = views[index]!!

        operator fun set(index: Int, view: View?) {
            views[index] = view
        }
    }
}
