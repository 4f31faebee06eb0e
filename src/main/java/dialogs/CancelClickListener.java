/*
 * Empty handler for a Cancel button; the alert dialog closes by itself.
 */
package dialogs;

import android.content.DialogInterface;

public final class CancelClickListener implements DialogInterface.OnClickListener {

	public CancelClickListener() {
	}

	@Override
	public final void
	onClick(final DialogInterface dialog, final int id) {
	}
}
