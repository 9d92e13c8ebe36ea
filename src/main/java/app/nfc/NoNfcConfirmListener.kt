package app.nfc

import android.app.Activity
import android.content.Context
import android.content.DialogInterface

/**
 * Confirm button of the "no NFC" dialog: remembers the confirmation under "main"/NoNFCConfirmed,
 * so the dialog is not shown again.
 */
class NoNfcConfirmListener(private val activity: Activity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        activity.getSharedPreferences("main", Context.MODE_PRIVATE).edit()
            .putBoolean("NoNFCConfirmed", true)
            .apply()
        dialog.dismiss()
    }
}
