/*
 * Declares a view model that adds nothing to the base view model.
 */
package app.devices

import ui.base.BaseViewModel

class DeviceViewModel : BaseViewModel()
