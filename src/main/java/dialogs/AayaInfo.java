package dialogs;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/**
 * The aaya records, read from "aayat.txt" beside this class: one record a line, its fields
 * comma-separated as page, soora name, aaya number, kheera, remarks and aaya text. It also holds
 * the loaded record and the lists that Search fills and shows.
 */
public final class AayaInfo {

	/**
	 * One raw line per record, in file order; each is split again on every use rather than parsed
	 * once.
	 */
	public final String[] aayaRecords;
	public final int aayaRecordCount;

	/**
	 *  Distinct soora names of the records, in their order.
	 */
	public final ArrayList<String> sooraNames = new ArrayList<String>();
	public final CharSequence[] sooraNameItems;

	public final ArrayList<String> sooraAayaList = new ArrayList<String>();
	public final ArrayList<Integer> sooraAayaPages = new ArrayList<Integer>();
	public CharSequence[] sooraAayaItems;

	public final ArrayList<String> wordAayaList = new ArrayList<String>();
	public final ArrayList<Integer> wordAayaPages = new ArrayList<Integer>();
	public CharSequence[] wordAayaItems;

	/**
	 *  The record of the last loaded page; loadPage clears found when the page has none.
	 */
	public boolean found;
	public String pageNumStr = "";
	public String sooraName = "";
	public String aayaNumber = "";
	public String kheeraText = "";
	public String kheeraRemarks = "";
	public String aayaText = "";
	public String aayaTextNoAccent = "";

	public AayaInfo() {
		final ArrayList<String> lines = new ArrayList<String>();
		// A missing aayat.txt fails here with an exception instead of yielding an empty record
		// list.
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(
				AayaInfo.class.getResourceAsStream("aayat.txt"), StandardCharsets.UTF_8))) {
			String line;
			while ((line = reader.readLine()) != null) {
				lines.add(line);
			}
		} catch (final IOException e) {
			throw new IllegalStateException(e);
		}
		aayaRecords = lines.toArray(new String[lines.size()]);
		aayaRecordCount = aayaRecords.length;

		for (final String record : aayaRecords) {
			// Every line needs at least two comma-separated fields, so a blank line fails here. No
			// field may itself hold a comma.
			final String name = record.split(",")[1];
			// A linear contains keeps the first-seen order, so soora names list in record order.
			if (!sooraNames.contains(name)) {
				sooraNames.add(name);
			}
		}
		sooraNameItems = sooraNames.toArray(new CharSequence[sooraNames.size()]);
	}

	/**
	 *  Loads the record of the given page into the fields above.
	 */
	public final void loadPage(final int page) {
		for (final String record : aayaRecords) {
			final String[] fields = record.split(",");
			// The first record whose page matches wins. A non-numeric first field throws
			// NumberFormatException.
			if (Integer.parseInt(fields[0]) == page) {
				pageNumStr = fields[0];
				sooraName = fields[1];
				aayaNumber = fields[2];
				kheeraText = fields[3];
				kheeraRemarks = fields[4];
				// String.split drops trailing empty strings, so a record whose remarks and text
				// are empty has fewer than six fields.
				aayaText = fields[5];
				aayaTextNoAccent = removeAccents(aayaText);
				return;
			}
		}
		found = false;
		// The fields are reset to empty strings, not null, so callers can show them directly.
		pageNumStr = sooraName = aayaNumber = kheeraText = kheeraRemarks = aayaText = aayaTextNoAccent = "";
	}

	/**
	 *  The text without its marks (harakat, tanween, shadda, sukun, superscript alef, tatweel and
	 *  the Quranic annotation signs), with alef wasla written as a plain alef.
	 */
	public static String removeAccents(final String text) {
		return text.replaceAll("[\u064B-\u065F\u0670\u0640\u06D6-\u06ED]", "").replace('\u0671', '\u0627');
	}
}
