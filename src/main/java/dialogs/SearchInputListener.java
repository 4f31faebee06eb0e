/*
 * Handles OK in the search input dialog: it hides the keyboard, closes the dialog, then acts on
 * the typed text according to Search.searchMode.
 */
package dialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.DaltaRo.QuraanKheera.Search;

public final class SearchInputListener implements DialogInterface.OnClickListener {

	public final Search search;
	public final EditText text;

	public SearchInputListener(final Search activity, final EditText editbox) {
		search = activity;
		text =	editbox;
	}

	@Override
	public final void
	onClick(final DialogInterface dialog, final int id) {

		final InputMethodManager imm =
			(InputMethodManager) search.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(text.getWindowToken(), 0);
		dialog.dismiss();

		final Editable input = text.getText();
		// Mode 0 opens a page and mode 2 runs a word search. Any exception is caught and ignored,
		// so empty or non-numeric page input just closes the dialog, and mode 1 does nothing.
		try {
			if (search.searchMode == 0) {
				Search.openPage(search, Integer.valueOf(input.toString()));
			} else if (search.searchMode == 2) {
				Search.searchWord(search, input.toString());
			}
		} catch (final Exception e) {
			// Do nothing
		}
	}
}
