/*
 * Opens the page of the verse picked from the word results, whose positions match wordAayaPages
 * because Search.searchWord fills both lists together.
 */
package dialogs;

import android.content.DialogInterface;

import com.DaltaRo.QuraanKheera.Search;

public final class PageSelectListener implements DialogInterface.OnClickListener {

	public final Search search;

	public PageSelectListener(final Search activity) {
		search = activity;
	}

	@Override
	public final void
	onClick(final DialogInterface dialog, final int id) {
		dialog.dismiss();
		Search.openPage(search, search.aayaInfo.wordAayaPages.get(id));
	}
}
