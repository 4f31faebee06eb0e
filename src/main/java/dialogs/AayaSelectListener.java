/*
 * Opens the page of the verse picked in a soora's verse list, using the picked position as an
 * index into sooraAayaPages, then refreshes the Search label.
 */
package dialogs;

import android.content.DialogInterface;

import com.DaltaRo.QuraanKheera.Search;

public final class AayaSelectListener implements DialogInterface.OnClickListener {

	public final Search search;

	public AayaSelectListener(final Search activity) {
		search = activity;
	}

	@Override
	public final void
	onClick(final DialogInterface dialog, final int id) {
		dialog.dismiss();
		Search.openPage(search, search.aayaInfo.sooraAayaPages.get(id));
		search.updateSooraLabel();
	}
}
