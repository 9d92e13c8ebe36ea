/*
 * Supplies a new LinkDeviceViewModelFactory for the fragment on each call.
 */
package app.devicelink

class ViewModelFactoryProvider(val fragment: LinkDeviceFragment) : () -> LinkDeviceViewModelFactory {
    override fun invoke(): LinkDeviceViewModelFactory {
        return LinkDeviceViewModelFactory(fragment)
    }
}
