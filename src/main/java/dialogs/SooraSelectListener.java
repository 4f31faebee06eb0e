/*
 * Records the soora picked from the list in Search.sooraToFind, which Search saves in onStop and
 * shows on its label, then lists that soora's verses.
 */
package dialogs;

import android.content.DialogInterface;

import com.DaltaRo.QuraanKheera.Search;

public final class SooraSelectListener implements DialogInterface.OnClickListener {

	public final Search search;

	public SooraSelectListener(final Search activity) {
		search = activity;
	}

	@Override
	public final void
	onClick(final DialogInterface dialog, final int id) {
		dialog.dismiss();
		search.sooraToFind = search.aayaInfo.sooraNames.get(id);
		Search.showAayatOfSoora(search, search.sooraToFind);
	}
}
