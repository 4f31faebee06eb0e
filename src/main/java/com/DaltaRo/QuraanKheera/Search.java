package com.DaltaRo.QuraanKheera;

import dialogs.AayaInfo;
import dialogs.AayaSelectListener;
import dialogs.CancelClickListener;
import dialogs.PageSelectListener;
import dialogs.SearchInputListener;
import dialogs.SooraSelectListener;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.InputType;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

/**
 * Search screen. The last page, soora and word entered persist across visits in "MyPref".
 */
public class Search extends Activity {

  /**
   *  Identifiers.
   */
  public final static int   ZERO          = 0;
  /**
   * Set by showSearchDialog and read by SearchInputListener; 0 is page, 1 is soora, 2 is word.
   */
  public int                searchMode    = ZERO;

  /**
   *  Search information.
   */
  public final AayaInfo   aayaInfo    = new AayaInfo();
  public String           pageToFind  = "";
  public String           sooraToFind = "";
  public String           wordToFind  = "";

  /**
   *  Views.
   */
  public TextView         aayaView;


  /**
   *  Sets up the search screen.
   */
  @Override
  public final void onCreate(final Bundle savedInstanceState) {

    super.onCreate(savedInstanceState);
    setContentView(R.layout.search);
    
    // Get stored preferences and apply them
    final SharedPreferences mPrefs = getSharedPreferences("MyPref", MODE_PRIVATE);
    pageToFind  = mPrefs.getString("Page_ToFind", "");
    sooraToFind = mPrefs.getString("Soora_ToFind", "");
    wordToFind  = mPrefs.getString("Word_ToFind", "");
    
    final TextView titleView = (TextView) findViewById(R.id.Search_Title);
    final TextView pageView  = (TextView) findViewById(R.id.Search_ByPage);
    final TextView sooraView = (TextView) findViewById(R.id.Search_BySoora);
    final TextView wordView  = (TextView) findViewById(R.id.Search_ByWord);
    aayaView                 = (TextView) findViewById(R.id.Search_ByAaya);
    
    // Must run after aayaView is found, because it updates that view.
    updateSooraLabel();

    final Typeface tf = Typeface.createFromAsset(getAssets(), "support/1");

    titleView.setTypeface(tf);
    pageView.setTypeface(tf);
    sooraView.setTypeface(tf);
    wordView.setTypeface(tf);
    aayaView.setTypeface(tf);

    // searching via page number input
    pageView.setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(final View v) {
        showSearchDialog(Search.this, 0);
      }
    });

    // searching via soorah list
    sooraView.setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(final View v) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(Search.this);
        builder.setTitle(getString(R.string.Search_Soora_Title));
        builder.setIcon(R.drawable.ic_launcher);
        builder.setItems(aayaInfo.sooraNameItems, new SooraSelectListener(Search.this)).create().show();
      }
    });

    // searching Aayat of every soorah
    aayaView.setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(final View v) {
        // With no soora saved, this view is hidden, so an empty name is never searched here.
        showAayatOfSoora(Search.this, sooraToFind);
      }
    });

    // searching for a word in Aayaat
    wordView.setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(final View v) {
        showSearchDialog(Search.this, 2);
      }
    });
  }

  /**
   *  This function updates the label showing the
   *  selected Soorah (if any). 
   */
  public final void updateSooraLabel() {
      
    // An empty saved soora means none has been chosen yet, so the shortcut is hidden.
    if (sooraToFind.length() > 0) {
      aayaView.setVisibility(View.VISIBLE);
      aayaView.setText("سورة " + sooraToFind);
    } else {
      aayaView.setVisibility(View.GONE);
    }
  }


  /**
   *  Displays an alert dialog with a message, in order to show
   *  user his mistakes in the selection of the preferred Aaya.
   */
  public final void showMessage(final String title, final String message) {

    final AlertDialog.Builder infoTextAlert = new AlertDialog.Builder(Search.this);
    infoTextAlert.setTitle(title);
    infoTextAlert.setMessage(message);
    infoTextAlert.setIcon(R.drawable.ic_launcher);
    infoTextAlert.setPositiveButton(getString(R.string.OK), new DismissClickListener());
    infoTextAlert.show();
  }


    /**
     *  Opens the Result screen for the given page number if it is valid
     *  (odd, from 1 to 603); otherwise shows an error message.
     */
    public final static void openPage(final Search search, final int pageResult) {

      // Backup the selected page number in the search screen
      search.pageToFind = String.valueOf(pageResult);

      // Only odd pages from 1 to 603 are accepted; for example 2 or 605 shows the error. The
      // non-short-circuit | evaluates all three tests.
      if ((pageResult<1)|(pageResult>603)|((pageResult%2)==0)) {

        search.showMessage(search.getString(R.string.Error_Title), search.getString(R.string.Error_Msg1));

      } else {

        // Loads into the shared aayaInfo, whose fields are then copied into the extras.
        search.aayaInfo.loadPage(pageResult);

        final Intent kheera = new Intent(search.getApplicationContext(), Result.class);
        kheera.putExtra("PageNum_Str", search.aayaInfo.pageNumStr);
        kheera.putExtra("SooraName", search.aayaInfo.sooraName);
        kheera.putExtra("AayaNumber", search.aayaInfo.aayaNumber);
        kheera.putExtra("KheeraText", search.aayaInfo.kheeraText);
        kheera.putExtra("KheeraRemarks", search.aayaInfo.kheeraRemarks);
        kheera.putExtra("AayaText", search.aayaInfo.aayaText);
        kheera.putExtra("AayaText_NoAccent", search.aayaInfo.aayaTextNoAccent);
        search.startActivityForResult(kheera, 1);
      }
    }


      /**
       *  A dialog with: Title, Message, OK-Button, and input number box
       *  this dialog is essential to handle the following coming up actions:
       *    1 - If user selected to jump to a specific page, from a number.
       *    2 - If user selected to jump to a the first Aaya* of some Sorah.
       *    3 - If user selected to search for some part of Aaya* text.
       */
      public final static void showSearchDialog(final Search search, final int mode) {
          
        // Stored on the activity, because the OK listener reads the mode later.
        search.searchMode = mode;
          
        // prepare the alert box
        final AlertDialog.Builder alertbox = new AlertDialog.Builder(search);
        // prepare text input
        final EditText text = new EditText(search);
        final String titleTopText;
        final String titleBottomText;
        switch (search.searchMode) {
          case 0:
            titleTopText = search.getString(R.string.Dialog_title0);
            titleBottomText = search.getString(R.string.Dialog_message0);
            text.setInputType(InputType.TYPE_CLASS_NUMBER);
            text.setText(search.pageToFind);
            break;
          // Mode 1 leaves the box empty with default input, and SearchInputListener ignores this
          // mode.
          case 1:
            titleTopText = search.getString(R.string.Dialog_title1);
            titleBottomText = search.getString(R.string.Dialog_message1);
            break;
          case 2:
            titleTopText = search.getString(R.string.Dialog_title2);
            titleBottomText = search.getString(R.string.Dialog_message2);
            text.setText(search.wordToFind);
            break;
          default:
            titleTopText = "";
            titleBottomText = "";
            break;
        }

        alertbox.setTitle(titleTopText);
        alertbox.setMessage(titleBottomText);
        alertbox.setIcon(R.drawable.ic_launcher);
        // set the edittext-view into the search dialog box 
        alertbox.setView(text);
        // set the handler for clicking button
        alertbox.setPositiveButton(search.getString(R.string.OK), new SearchInputListener(search, text));
        // set the handler for cancel button
        alertbox.setNegativeButton(search.getString(R.string.Cancel), new CancelClickListener());
        // show it
        alertbox.show();
      }

      
      /**
       *  Shows the list of the Aayat of the given Soorah;
       *  selecting one opens its page.
       */
      public final static void showAayatOfSoora(final Search search, final String soorah) {

        // create array list for the Aaya which satisfies the selected Soorah
        // also, a corresponding array list holding page numbers of the selected Aayat
        int counter = 0;

        // Both lists are cleared together so that row indexes stay matched with page numbers.
        search.aayaInfo.sooraAayaList.clear();
        search.aayaInfo.sooraAayaPages.clear();

        while (counter < search.aayaInfo.aayaRecordCount) {
          // Record fields used here: 0 is page, 1 is soora name, 2 is aaya number, 5 is text. A
          // record with fewer than six fields throws.
          final String [] tempArray = search.aayaInfo.aayaRecords[counter++].split(",");
          // The soora is compared by exact name match.
          if (tempArray[1].equals(soorah)) {
            search.aayaInfo.sooraAayaList.add(("الآيه " + tempArray[2] + "\n\n" + tempArray[5] + "\n"));
            // A non-numeric page field throws NumberFormatException here.
            search.aayaInfo.sooraAayaPages.add(Integer.valueOf(tempArray[0]));
          }
        }
        search.aayaInfo.sooraAayaItems = new CharSequence[search.aayaInfo.sooraAayaList.size()];
        search.aayaInfo.sooraAayaItems = search.aayaInfo.sooraAayaList.toArray(search.aayaInfo.sooraAayaItems);

        final AlertDialog.Builder infoTextAlert = new AlertDialog.Builder(search);
        infoTextAlert.setTitle("سورة " + soorah + " (عدد الآيات = " + search.aayaInfo.sooraAayaItems.length + ")");
        infoTextAlert.setIcon(R.drawable.ic_launcher);
        infoTextAlert.setItems(search.aayaInfo.sooraAayaItems, new AayaSelectListener(search)).create().show();
      }
      
      
      /**
       *  Searches the Aayat for the given word (at least 3 letters)
       *  and lists the matches; selecting one opens its page.
       */
      public final static void searchWord(final Search search, final String word) {

        // Words under 3 characters are rejected and the previous results are kept.
        if (word.length() < 3) {
          search.showMessage(search.getString(R.string.Dialog_title2), search.getString(R.string.Dialog_message2));
          return;
        } else {

          // create array list for the Aaya which contains the searched word
          // also, a corresponding array list holding page numbers of the found Aayat
          int counter = 0;

          search.aayaInfo.wordAayaList.clear();
          search.aayaInfo.wordAayaPages.clear();

          while (counter < search.aayaInfo.aayaRecordCount) {
            final String [] tempArray = search.aayaInfo.aayaRecords[counter++].split(",");
            // Accents are removed only from the aaya text, so input typed with accents may not
            // match.
            if (AayaInfo.removeAccents(tempArray[5]).contains(word)) {
              search.aayaInfo.wordAayaList.add(("سورة " + tempArray[1] + " - الآية " + tempArray[2] + "\n\n" + tempArray[5] + "\n"));
              search.aayaInfo.wordAayaPages.add(Integer.valueOf(tempArray[0]));
            }
          }

          search.aayaInfo.wordAayaItems = new CharSequence[search.aayaInfo.wordAayaList.size()];
          search.aayaInfo.wordAayaItems = search.aayaInfo.wordAayaList.toArray(search.aayaInfo.wordAayaItems);
          // The word is saved only after a search that passed the length check, even when nothing
          // matched.
          search.wordToFind = word;
        }

        if (search.aayaInfo.wordAayaItems.length > 0) {
          // Search result title
          final AlertDialog.Builder infoTextAlert = new AlertDialog.Builder(search);
          infoTextAlert.setTitle(search.getString(R.string.Search_Results) + "\"" + word + "\" (" + search.aayaInfo.wordAayaItems.length + ")");
          infoTextAlert.setItems(search.aayaInfo.wordAayaItems, new PageSelectListener(search)).create().show();
        } else {
          search.showMessage(search.getString(R.string.Dialog_title2), search.getString(R.string.Error_Search));
        }
      }
      


	/**
	 *  Creation and setup of the program menu button.
	 */
	@Override
	public final boolean onCreateOptionsMenu(final Menu menu) {

    // The single item, id 0, closes the screen.
    menu.add(ZERO, ZERO, 0, R.string.Back).setIcon(R.drawable.ic_menu_back);
		return true;
	}

	/**
	 *  Menu actions.
	 */
  @Override
  public final boolean onOptionsItemSelected(final MenuItem item) {

    switch (item.getItemId()) {

      case ZERO: finish(); return true;
      default: return false;
    }
  }

  @Override
  public final void onStop() {
    super.onStop();

    // Store user modifications
    final SharedPreferences mPrefs = getSharedPreferences("MyPref", MODE_PRIVATE);
    final SharedPreferences.Editor editor = mPrefs.edit();
    // Values come from the last actions, not from the contents of any dialog box.
    editor.putString("Page_ToFind", pageToFind);
    editor.putString("Soora_ToFind", sooraToFind);
    editor.putString("Word_ToFind", wordToFind);
    editor.commit();
  }
}
