/*
 * Shows a screen that draws a random odd page from 1 to 603, loads it into an AayaInfo and, if it
 * was found, starts the Result activity with that page's fields and records a timestamped entry in
 * a history of at most ten. The history is read from the MyPref preferences under keys Prev-0 to
 * Prev-9 in onCreate and written back in onStop. Entries added during a tap therefore reach
 * storage once finish() stops the activity. The options menu either closes the screen or lists the
 * history in a dialog whose taps go to ResultOpenListener.
 */
package com.DaltaRo.QuraanKheera;

import dialogs.AayaInfo;
import dialogs.ResultOpenListener;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Random;

public class Steps extends Activity {

    /**
     * Holds the newest entry first; index 0 is stored under key Prev-0.
     */
    public final ArrayList<String> history = new ArrayList<String>();
    public static final int MENU_BACK_ID = 0;

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case MENU_BACK_ID:
                finish();
                return true;

            // Item id 1 is the history entry added in onCreateOptionsMenu.
            case 1:
                if(history.size() == 0)
                    Toast.makeText(Steps.this, "\u0644\u0627 \u062a\u0648\u062c\u062f", Toast.LENGTH_LONG).show();
                else {
                    // Dialog rows follow list order, so the newest entry appears on top.
                    final CharSequence[] items = history.toArray(new CharSequence[history.size()]);
                    AlertDialog.Builder resultDialog = new AlertDialog.Builder(this);
                    resultDialog.setTitle("\u062e\u064a\u0631\u0629 \u0633\u0627\u0628\u0642\u0629");
                    resultDialog.setItems(items, new ResultOpenListener(this));
                    resultDialog.create().show();
                }
                return true;

            default:
                return false;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.kheera_steps);

        // load previous kheeras
        SharedPreferences preferences = getSharedPreferences("MyPref", MODE_PRIVATE);
        String tmpStr;
        // Reads up to ten stored entries in key order and skips empty ones, so the list keeps the
        // saved newest-first order.
        for (int i = 0; i < 10; i++) {
            tmpStr = preferences.getString("Prev-" + i, "");
            if (tmpStr != "")
                history.add(tmpStr);
        }
        TextView Go = (TextView)findViewById(R.id.Go);

        Go.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                AayaInfo KheeraObj = new AayaInfo();
                int PageNum = -1;
                // Each draw gives a value from 1 to 603; the loop stops at the first odd value and
                // tries at most 100 times.
                for (int i = 0; i < 100; i++) {
                    PageNum = (new Random()).nextInt(603) + 1;
                    if (PageNum > 0 && PageNum < 604 && PageNum % 2 == 1)
                        break;
                }
                // found is set before loadPage so that loadPage can clear it, and it is checked
                // after the call.
                KheeraObj.found = true;
                KheeraObj.loadPage(PageNum);

                if (KheeraObj.found) {
                    Intent i = new Intent(getApplicationContext(), Result.class);
                    i.putExtra("PageNum_Str", KheeraObj.pageNumStr);
                    i.putExtra("SooraName", KheeraObj.sooraName);
                    i.putExtra("AayaNumber", KheeraObj.aayaNumber);
                    i.putExtra("KheeraText", KheeraObj.kheeraText);
                    i.putExtra("KheeraRemarks", KheeraObj.kheeraRemarks);
                    i.putExtra("AayaText", KheeraObj.aayaText);
                    i.putExtra("AayaText_NoAccent", KheeraObj.aayaTextNoAccent);
                    startActivityForResult(i, 1);

                    // save at the history log
                    Date dt = new GregorianCalendar().getTime();
                    // Date counts months from 0 and years from 1900, hence the offsets here and
                    // below.
                    int day = dt.getDate();
                    int month = dt.getMonth() + 1;
                    int year = dt.getYear() + 1900;
                    String Timestamp = String.format("%02d/%02d/%04d", day, month, year); // date
                    Timestamp += " " + String.format("%02d:%02d:%02d", dt.getHours(), dt.getMinutes(), dt.getSeconds()); // time
                    // The entry reads as zero-padded day/month/year, then time, then the page
                    // string after a comma.
                    Timestamp += " , " + KheeraObj.pageNumStr;
                    // With ten entries already, index 9 is the oldest, so removing it before
                    // inserting at 0 keeps the list at ten.
                    if (history.size() >= 10)   // add the newest entry and drop oldest entry
                    {
                        history.remove(9);
                    }
                    history.add(0, Timestamp);
                } else
                    Toast.makeText(Steps.this, "\u062d\u0627\u0648\u0644 \u0645\u0631\u0629 \u0623\u062e\u0631\u0649", Toast.LENGTH_LONG).show();
                // Runs whether or not a page was found; finishing leads to onStop, which saves the
                // updated history.
                finish();   // close this screen
            }
        });
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        menu.add(0, MENU_BACK_ID, 0, R.string.Back).setIcon(R.drawable.ic_menu_back);
        menu.add(0, 1, 0, R.string.PreviousKheera).setIcon(R.drawable.ic_menu_history);
        return true;
    }

    @Override
    public final void onStop() {
        super.onStop();
        // save kheeras
        SharedPreferences.Editor editor = getSharedPreferences("MyPref", MODE_PRIVATE).edit();
        // Writes keys from Prev-0 onward in list order, matching the keys onCreate reads; commit
        // writes the changes synchronously.
        for (int i = 0; i < history.size(); i++)
            editor.putString("Prev-" + i, history.get(i));
        editor.commit();
    }
}
