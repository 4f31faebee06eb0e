/*
 * Opens the Result screen for an entry picked from the Steps history list. It reads the page
 * number from the entry, loads that page into a new AayaInfo and passes its fields under the same
 * extra keys that Search.openPage uses.
 */
package dialogs;

import android.content.DialogInterface;
import android.content.Intent;

import com.DaltaRo.QuraanKheera.Result;
import com.DaltaRo.QuraanKheera.Steps;

public final class ResultOpenListener implements DialogInterface.OnClickListener {

	public final Steps steps;

	public ResultOpenListener(final Steps activity) {
		steps = activity;
	}

	@Override
	public final void
	onClick(final DialogInterface dialog, final int id) {

		dialog.dismiss();

		final String historyEntry = steps.history.get(id);
		// The page is the second field after splitting on " , ", so an entry "x , 17" gives 17.
		final int pageNumInt =
			Integer.valueOf(historyEntry.split(" , ")[1]);

		final AayaInfo aayaInfo = new AayaInfo();
		aayaInfo.loadPage(pageNumInt);

		final Intent kheera =
			new Intent(steps.getApplicationContext(), Result.class);

		kheera.putExtra("PageNum_Str", aayaInfo.pageNumStr);
		kheera.putExtra("SooraName", aayaInfo.sooraName);
		kheera.putExtra("AayaNumber", aayaInfo.aayaNumber);
		kheera.putExtra("KheeraText", aayaInfo.kheeraText);
		kheera.putExtra("KheeraRemarks", aayaInfo.kheeraRemarks);
		kheera.putExtra("AayaText", aayaInfo.aayaText);
		kheera.putExtra("AayaText_NoAccent", aayaInfo.aayaTextNoAccent);
		steps.startActivityForResult(kheera, 1);
	}
}
