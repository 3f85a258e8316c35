/*
 * Merges two LiveData sources into one derived value. Each emission from either source caches that
 * source's latest value and recomputes combine from both cached values.
 */
package de.zenririo.bvgta.qs.utils

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer

class CombinedLiveData<T, K, S>(
    source1: LiveData<T?>,
    source2: LiveData<K?>,
    private val combine: (T?, K?) -> S
) : MediatorLiveData<S>() {
    /**
     * Each cached value stays null until its source first emits, so combine must accept null on
     * either side.
     */
    private var data1: T? = null
    private var data2: K? = null

    init {
        // This calls super directly because this class's own addSource overrides always throw.
        super.addSource(source1) { x: T? ->
            data1 = x
            value = combine(data1, data2)
        }
        super.addSource(source2) { y: K? ->
            data2 = y
            value = combine(data1, data2)
        }
    }

    // Remove support for addSource and removeSource by overriding them to throw UnsupportedOperationException
    @Deprecated("Unsupported operation", level = DeprecationLevel.HIDDEN)
    override fun <T> addSource(source: LiveData<T?>, onChanged: Observer<in T?>) {
        // Sources are fixed at construction, so callers cannot add or remove them.
        throw UnsupportedOperationException()
    }

    @Deprecated("Unsupported operation", level = DeprecationLevel.HIDDEN)
    override fun <T> removeSource(toRemote: LiveData<T?>) {
        throw UnsupportedOperationException()
    }
}
