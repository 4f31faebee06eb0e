/*
 * Shows one page's details, received as string extras, as labelled Arabic text, in a font size and
 * style the user can change from the menu. The size and style persist in the MyPref preferences.
 * onCreate loads the saved size and style, applies them, then fills the views. The menu opens the
 * size or style dialog, shares the shown text, or goes back. onStop writes the current size and
 * style back, so the next Result screen starts with them.
 */
package com.DaltaRo.QuraanKheera;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

public class Result extends Activity {

  /**
   *  Identifiers.
   */
  public final static int ZERO = 0;

  /**
   *  User control variables.
   */
  public int fontSize;
  /**
   * Style index: 0 selects the system bold face, and any higher n loads the asset font at
   * support/n.
   */
  public int fontStyle;

  /**
   *  The String components of the Kheera to be displayed in this class.
   */
  public String  pageNumStr      = "";
  public String  sooraName       = "";
  public String  aayaNumber      = "";
  
  public String  aayaText        = "";
  
  public String  kheeraText      = "";
  public String  kheeraRemarks   = "";

  /**
   *  Screen views.
   */
  public TextView titleView;
  public TextView pageNumberView;
  public TextView sooraNumberView;
  public TextView aayaTextView;

  public TextView kheeraView;
  public TextView kheeraRemarksView;


  /**
   *  This function displays the given kheera according to the
   *  current specifications on screen.
   */
  @Override
  public final void onCreate(final Bundle savedInstanceState) {

    super.onCreate(savedInstanceState);
    setContentView(R.layout.result);

    titleView         = (TextView) findViewById(R.id.Title);
    pageNumberView    = (TextView) findViewById(R.id.Quran_pageNumber);
    sooraNumberView   = (TextView) findViewById(R.id.Quran_sooraNumber);
    kheeraView        = (TextView) findViewById(R.id.Kheera);
    kheeraRemarksView = (TextView) findViewById(R.id.KheeraRemarks);
    aayaTextView      = (TextView) findViewById(R.id.AayaText);

    // Get stored preferences and apply them
    final SharedPreferences mPrefs = getSharedPreferences("MyPref", MODE_PRIVATE);
    // The size defaults to 20 when nothing is saved yet and applies to every text view except the
    // title.
    fontSize = mPrefs.getInt("FontSize", 20);
    pageNumberView.setTextSize(fontSize);
    sooraNumberView.setTextSize(fontSize);
    kheeraView.setTextSize(fontSize);
    kheeraRemarksView.setTextSize(fontSize);
    aayaTextView.setTextSize(fontSize);

    // setFontStyle uses aayaTextView, so it must run after the findViewById calls above.
    fontStyle = mPrefs.getInt("FontStyle", 1);
    setFontStyle(fontStyle);

    // Proceed to the main body of displaying the kheera
    final Bundle extras = getIntent().getExtras();

    // Get the String components of the Kheera
    pageNumStr    = extras.getString("PageNum_Str");
    // Expects the starting intent to carry these keys, as Search.openPage and ResultOpenListener
    // supply; a missing key gives null, which prints as "null" after its label.
    sooraName     = extras.getString("SooraName");
    aayaNumber    = extras.getString("AayaNumber");
    
    kheeraText    = extras.getString("KheeraText");
    kheeraRemarks = extras.getString("KheeraRemarks");

    aayaText      = extras.getString("AayaText");

    // Display the Kheera to screen, its String data prefixed with Arabic labels
    pageNumberView.setText("الصفحه : " + pageNumStr);
    sooraNumberView.setText("سورة " + sooraName + " - الآيه " + aayaNumber);
    kheeraView.setText("الخيره : " + kheeraText);
    kheeraRemarksView.setText("الملاحظات : " + kheeraRemarks);
    aayaTextView.setText(aayaText);
  }
  

  /**
   *  Set Quraan Font Style.
   */
  public final void setFontStyle(final int font) {
    fontStyle = font;
    // The style dialog passes the list position, so position 0 gives the default bold face and
    // position 2 loads support/2.
    if (fontStyle > 0) {
      final Typeface tf = Typeface.createFromAsset(getAssets(), "support/" + font);
      aayaTextView.setTypeface(tf);
    } else {
      aayaTextView.setTypeface(Typeface.DEFAULT_BOLD);
    }
  }


  /**
   *  Dialog Creation / Update.
   */
  @Override
	public final Dialog onCreateDialog(final int id) {

    // Android builds the dialog for each id once, on the first showDialog call, and reuses it
    // after that.
    final AlertDialog.Builder builder;
    final DialogInterface.OnClickListener onClick;
    final int itemsId;
    // Id 1 gives the size list; any other id, which from the menu is 2, gives the style list.
    if (id == 1) {      // Selection of the font size.

      builder = new AlertDialog.Builder(this).setTitle(getString(R.string.FontSize)).setIcon(R.drawable.ic_menu_font_size);
      onClick = new DialogInterface.OnClickListener() {
        @Override
        public final void onClick(final DialogInterface dialog, final int which) {
          // Calculate the suitable font size
          // => Method: Add twice the selected value to 10
          final String[] optionsStr   = getResources().getStringArray(R.array.fontList);
          // The chosen entry's text is parsed as a number, so an entry of "5" gives 10 + 2 * 5 =
          // 20.
          fontSize = 10 + 2 * Integer.valueOf(optionsStr[which]);
          pageNumberView.setTextSize(fontSize);
          sooraNumberView.setTextSize(fontSize);
          kheeraView.setTextSize(fontSize);
          kheeraRemarksView.setTextSize(fontSize);
          aayaTextView.setTextSize(fontSize);
        }
      };
      itemsId = R.array.fontList;

    } else {            // Selection of the font style.

      builder = new AlertDialog.Builder(this).setTitle(getString(R.string.FontStyle)).setIcon(R.drawable.ic_menu_font_type);
      onClick = new DialogInterface.OnClickListener() {
        @Override
        public final void onClick(final DialogInterface dialog, final int which) {
          setFontStyle(which);
        }
      };
      itemsId = R.array.fontStyleList;
    }

    // Both branches fill the list from a string array resource, so each clicked position matches
    // the array index the handler reads.
    return builder.setItems(itemsId, onClick).create();
	}

	/**
	 *  Creation and setup of the program menu button.
	 */
	@Override
	public final boolean onCreateOptionsMenu(final Menu menu) {

	  menu.add(ZERO, ZERO, 0, R.string.Share  ).setIcon(R.drawable.ic_menu_share);
	  menu.add(ZERO, 1   , 0, R.string.FontSize ).setIcon(R.drawable.ic_menu_font_size);
	  // onOptionsItemSelected goes by id, not by insertion order, so Back keeps id 3 even though
	  // it is added before Font Style.
	  menu.add(ZERO, 3   , 0, R.string.Back).setIcon(R.drawable.ic_menu_back);
	  menu.add(ZERO, 2   , 0, R.string.FontStyle).setIcon(R.drawable.ic_menu_font_type);
	  return true;
	}

	/**
	 *  Menu actions.
	 */
  @Override
  public final boolean onOptionsItemSelected(final MenuItem item) {

    final String shareText;
    final String title;
    final Intent shareIntent;
    
    switch (item.getItemId()) {

      // Builds a plain-text share whose subject is the title plus a blank line and whose body is
      // the shown kheera, remarks and soora labels, in that order.
      case ZERO:

        // Get the title of the Kheera  
        title = titleView.getText() + "\n\n";
        
        // Get Kheera information 
        shareText = kheeraView.getText() + "\n\n" +
        kheeraRemarksView.getText() + "\n\n" +
        sooraNumberView.getText() + "\n\n";

        shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, title);
        shareIntent.putExtra(Intent.EXTRA_TEXT, shareText);
        // The chooser asks the user to pick the target app each time.
        startActivity(Intent.createChooser(shareIntent, getString(R.string.Share)));

        break;

      case 1:  showDialog(1);             break;
      case 2:  showDialog(2);             break;
      case 3:  finish();                  break;
      // Unknown ids return false so the framework can handle them.
      default: return false;
    }

    return true;
  }

  @Override
  public final void onStop() {
    super.onStop();

    // Store user modifications
    final SharedPreferences mPrefs = getSharedPreferences("MyPref", MODE_PRIVATE);
    // Saving in onStop carries changes from either dialog over to the next Result screen, which
    // reads them in onCreate.
    final SharedPreferences.Editor editor = mPrefs.edit();
    editor.putInt("FontSize", fontSize);
    editor.putInt("FontStyle", fontStyle);
    // commit writes the values synchronously before returning.
    editor.commit();
  }
}
