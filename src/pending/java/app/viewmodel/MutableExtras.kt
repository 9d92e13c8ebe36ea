package app.viewmodel

import androidx.lifecycle.viewmodel.CreationExtras

class MutableExtras(
    initialExtras: CreationExtras
) : CreationExtras() {
    init {
        // Copies the given extras in, so later puts here leave the source untouched.
        map.putAll(initialExtras.map)
    }

    override fun <T> get(key: Key<T>): T? = map[key] as? T
}
