/*
 * Maps a small mode number to a dialog-button action, with one shared instance per mode kept as a
 * static constant. onClick ignores the which argument. Modes 0 and 4 only read a static field,
 * modes 1 to 3 return without acting, and 5 or any other value cancels the dialog.
 */
package app.dialog;

import android.content.DialogInterface;

import bravoto.reports.detail.ReportMissingDetailsFragment;

public final class DialogButtonListener implements DialogInterface.OnClickListener {
	public static final DialogButtonListener CLOSE_ONLY = new DialogButtonListener(0);
	public static final DialogButtonListener CONFIRM = new DialogButtonListener(1);
	public static final DialogButtonListener DISMISS = new DialogButtonListener(2);
	public static final DialogButtonListener CANCEL_SELECTION = new DialogButtonListener(3);
	public static final DialogButtonListener RETRY = new DialogButtonListener(4);
	public static final DialogButtonListener BACK_NAVIGATION = new DialogButtonListener(5);

	/**
	 * Any int is accepted; values outside 0 to 4 take the cancel branch.
	 */
	public final int mode;

	public DialogButtonListener(int mode) {
		this.mode = mode;
	}

	@Override
	public final void onClick(DialogInterface dialogInterface, int which) {
		// The static reads below only make sure the owning classes are initialized.
		switch (this.mode) {
			case 0: {
				int initFlag = UnlinkProfileDialog.INIT_FLAG;
				return;
			}
			case 1:
			case 2: {
				break;
			}
			case 3: {
				break;
			}
			case 4: {
				int initFlag = ReportMissingDetailsFragment.DEFAULT_INDEX;
				return;
			}
			default: {
				dialogInterface.cancel();
				return;
			}
		}
	}
}
