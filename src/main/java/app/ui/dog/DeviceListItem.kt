/*
 * List row model for one device that computes its display strings once, at construction, from the
 * device and a Context.
 */
package app.ui.dog

import android.content.Context
import app.api.model.Device
import app.api.model.DeviceType
import app.utils.formatDate
import app.dispatch.ListItem
import com.beltarex.bravoto.R

class DeviceListItem(val device: Device, context: Context) : ListItem {

    override fun getLayoutRes(): Int = R.layout.list_item_dog_device_layout

    /**
     * Harness names get a localized prefix; for both types a null name falls back to the device
     * code.
     */
    val deviceName = when (device.type) {
        DeviceType.HARNESS -> "${context.getString(R.string.device_harness)} ${device.name ?: device.code}"
        DeviceType.COLLAR -> device.name ?: device.code
    }

    /**
     * A null linkedAt shows the not-linked text; otherwise the date, formatted as dd/MM/yyyy,
     * fills the linked-at string.
     */
    val linkedText = if (device.linkedAt == null) {
        context.getString(R.string.device_not_linked)
    } else {
        context.getString(
            R.string.device_linked_at,
            formatDate(device.linkedAt, "dd/MM/yyyy")
        )
    }
}
