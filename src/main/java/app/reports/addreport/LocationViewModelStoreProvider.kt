/*
 * Resolves the owner lazily. Each call runs ownerProducer, casts its result to ViewModelStoreOwner
 * and returns that owner's viewModelStore.
 */
package app.reports.addreport

import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

internal class LocationViewModelStoreProvider(
    private val ownerProducer: () -> Any,
) : Lambda<Any>(0), () -> Any {
    override fun invoke(): Any {
        return (ownerProducer.invoke() as ViewModelStoreOwner).viewModelStore
    }
}
