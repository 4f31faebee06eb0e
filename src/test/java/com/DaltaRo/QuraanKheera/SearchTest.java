/*
 * Tests the three Search entries, by page, by sura and by word, and that Search remembers its
 * inputs across instances. open taps an entry and returns the text its input dialog starts with,
 * type fills that dialog and presses OK, and started reads the activity Search launched. The
 * checks rely on the bundled records, such as page 5 holding aaya 25 of البقرة.
 */
package com.DaltaRo.QuraanKheera;

import static com.DaltaRo.QuraanKheera.AppTest.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Jobs 8 to 11: search by page, by sura and by word, and what Search remembers.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

  static ShadowAlertDialog latest() {
    return shadowOf(ShadowAlertDialog.getLatestAlertDialog());
  }

  /** Taps a search entry; returns the text that its dialog holds. */
  static String open(final Search search, final int entry) {
    search.findViewById(entry).performClick();
    // The dialog's view is the EditText itself, and its starting text is whatever Search
    // remembered.
    return ((EditText) latest().getView()).getText().toString();
  }

  /** Types into the open search dialog and presses OK. */
  static void type(final String input) {
    final AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
    ((EditText) shadowOf(dialog).getView()).setText(input);
    dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    // Idling runs whatever the OK click posted, so any new dialog or started activity exists
    // before the caller checks.
    shadowOf(Looper.getMainLooper()).idle();
  }

  static Intent started(final Search search) {
    // Returns null when nothing was started, and each call consumes the intent it returns.
    return shadowOf(search).getNextStartedActivity();
  }

  @Test
  public void searchByPageOpensAnOddPageAndRejectsOthers() {
    final Search search = Robolectric.buildActivity(Search.class).setup().get();
    open(search, R.id.Search_ByPage);
    type("5");
    final Intent result = started(search);
    assertEquals(Result.class.getName(), result.getComponent().getClassName());
    assertEquals("5", result.getStringExtra("PageNum_Str"));
    assertEquals("البقرة", result.getStringExtra("SooraName"));
    assertEquals("25", result.getStringExtra("AayaNumber"));

    // Pages 4 and 605 are both refused with the Error_Msg1 dialog, and no Result opens.
    for (final String page : new String[] {"4", "605"}) {
      open(search, R.id.Search_ByPage);
      type(page);
      assertNull(started(search));
      assertEquals(search.getString(R.string.Error_Msg1), latest().getMessage());
    }

    open(search, R.id.Search_ByPage);
    final AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
    type("abc");
    assertNull(started(search));
    // Input that is not a number opens nothing, so the latest dialog is still the input dialog.
    assertSame(before, ShadowAlertDialog.getLatestAlertDialog());
  }

  @Test
  public void searchBySooraListsItsAayatOpensOneAndKeepsTheShortcut() {
    final Search search = Robolectric.buildActivity(Search.class).setup().get();
    final View shortcut = search.findViewById(R.id.Search_ByAaya);
    assertEquals(View.GONE, shortcut.getVisibility());

    search.findViewById(R.id.Search_BySoora).performClick();
    // The sura list holds each name once, in record order, and the shortcut stays hidden until a
    // sura is chosen.
    assertArrayEquals(new CharSequence[] {"الفاتحة", "البقرة"}, latest().getItems());
    latest().clickOnItem(1);
    // The title gives the sura's aaya count, and each item begins with its aaya number and a blank
    // line.
    assertEquals("سورة البقرة (عدد الآيات = 14)", latest().getTitle().toString());
    assertTrue(latest().getItems()[0].toString().startsWith("الآيه 6\n\n"));
    latest().clickOnItem(1);
    assertEquals("5", started(search).getStringExtra("PageNum_Str"));
    assertEquals(View.VISIBLE, shortcut.getVisibility());
    assertEquals("سورة البقرة", text(search, R.id.Search_ByAaya));

    // The shortcut reopens the same sura's list directly; its last item, index 13, is on page 29.
    shortcut.performClick();
    assertEquals(14, latest().getItems().length);
    latest().clickOnItem(13);
    assertEquals("29", started(search).getStringExtra("PageNum_Str"));
  }

  @Test
  public void searchByWordIgnoresMarksAndReportsShortOrMissingWords() {
    final Search search = Robolectric.buildActivity(Search.class).setup().get();
    open(search, R.id.Search_ByWord);
    // Two letters count as too short, while a word with no match gets Error_Search instead.
    type("ال");
    assertEquals(search.getString(R.string.Dialog_message2), latest().getMessage());
    open(search, R.id.Search_ByWord);
    type("زيتون");
    assertEquals(search.getString(R.string.Error_Search), latest().getMessage());

    open(search, R.id.Search_ByWord);
    type("الناس");
    assertEquals(search.getString(R.string.Search_Results) + "\"الناس\" (2)", latest().getTitle().toString());
    // The second hit is aaya 164 of البقرة, on page 25.
    assertTrue(latest().getItems()[1].toString().startsWith("سورة البقرة - الآية 164\n\n"));
    latest().clickOnItem(1);
    final Intent result = started(search);
    assertEquals("25", result.getStringExtra("PageNum_Str"));
    // The typed word carries no marks, and the unmarked text passed to Result contains it.
    assertTrue(result.getStringExtra("AayaText_NoAccent").contains("ينفع الناس"));
  }

  @Test
  public void searchRemembersThePageSooraAndWordAndBackCloses() {
    ActivityController<Search> controller = Robolectric.buildActivity(Search.class).setup();
    Search search = controller.get();
    open(search, R.id.Search_ByPage);
    type("7");
    open(search, R.id.Search_ByWord);
    type("الصيام");
    search.findViewById(R.id.Search_BySoora).performClick();
    latest().clickOnItem(0);
    shadowOf(search).clickMenuItem(0);
    assertTrue(search.isFinishing());
    // Destroying the instance before building a new one shows that the inputs outlive it.
    controller.pause().stop().destroy();

    search = Robolectric.buildActivity(Search.class).setup().get();
    // The new instance starts each dialog with the last page and word typed, and labels the
    // shortcut with the last sura chosen.
    assertEquals("7", open(search, R.id.Search_ByPage));
    assertEquals("الصيام", open(search, R.id.Search_ByWord));
    assertEquals("سورة الفاتحة", text(search, R.id.Search_ByAaya));
  }
}
