/*
 * Tests drawing a kheera in Steps, the history of past draws, and the Result screen with its menu.
 * All of it works through the "MyPref" preferences, whose "Prev-" entries, "FontSize" and
 * "FontStyle" the tests write and read directly. pickFromHistory seeds the history, opens it
 * through the Steps menu and returns the intent Steps starts, so the Result tests get a Result
 * intent made by the app. Drawing is random, so the Go test repeats draws until it has seen both a
 * page with a record and one without.
 */
package com.DaltaRo.QuraanKheera;

import static com.DaltaRo.QuraanKheera.AppTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Jobs 4 to 7: drawing a kheera, the history, the Result screen and its menu.
 */
@RunWith(RobolectricTestRunner.class)
public class KheeraTest {

  static SharedPreferences prefs() {
    // Must use the same file name and mode as the app, or the activities would not see the seeded
    // entries.
    return RuntimeEnvironment.getApplication().getSharedPreferences("MyPref", Context.MODE_PRIVATE);
  }

  /** Opens the history of Steps with the given entries and picks the one at index pick. */
  static Intent pickFromHistory(final int pick, final String... entries) {
    for (int i = 0; i < entries.length; i++) {
      // commit writes synchronously, so the Steps activity built next already reads every entry,
      // with index 0 holding the first one given.
      prefs().edit().putString("Prev-" + i, entries[i]).commit();
    }
    final Steps steps = Robolectric.buildActivity(Steps.class).setup().get();
    shadowOf(steps).clickMenuItem(1);
    final ShadowAlertDialog list = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
    // Menu item id 1 opens the history, and its list must show the entries in stored order, so
    // pick indexes them as given.
    assertArrayEquals(entries, list.getItems());
    list.clickOnItem(pick);
    return shadowOf(steps).getNextStartedActivity();
  }

  @Test
  public void goDrawsAnOddPageOpensItsResultAndKeepsTenNewestFirst() {
    for (int i = 0; i < 10; i++) {
      // Seeds ten entries at page 2i+1, so Prev-0 holds page 1 and Prev-9 holds page 19.
      prefs().edit().putString("Prev-" + i, "01/01/2026 10:00:0" + i + " , " + (2 * i + 1)).commit();
    }
    boolean missed = false;
    Intent result = null;
    ActivityController<Steps> drawn = null;
    // Keeps drawing, up to 2000 times, until both a hit and a miss have been seen; the first hit's
    // intent and controller are kept.
    for (int tries = 0; tries < 2000 && (result == null || !missed); tries++) {
      // Clears toasts so that each try judges only its own.
      ShadowToast.reset();
      final ActivityController<Steps> controller = Robolectric.buildActivity(Steps.class).setup();
      controller.get().findViewById(R.id.Go).performClick();
      assertTrue(controller.get().isFinishing());
      final Intent started = shadowOf(controller.get()).getNextStartedActivity();
      if (started == null) {
        // A page with no record: the try-again toast, and no Result.
        assertNotNull(ShadowToast.getLatestToast());
        missed = true;
      } else if (result == null) {
        assertNull(ShadowToast.getLatestToast());
        result = started;
        drawn = controller;
      }
    }
    assertTrue(missed);
    assertEquals(Result.class.getName(), result.getComponent().getClassName());
    final int page = Integer.parseInt(result.getStringExtra("PageNum_Str"));
    assertTrue(page % 2 == 1 && page <= 29);
    assertNotEquals("", result.getStringExtra("SooraName"));
    assertNotEquals("", result.getStringExtra("KheeraText"));

    // Pausing and stopping the drawing activity writes the history that is checked next.
    drawn.pause().stop();
    assertTrue(prefs().getString("Prev-0", "").matches("\\d\\d/\\d\\d/\\d{4} \\d\\d:\\d\\d:\\d\\d , " + page));
    assertEquals("01/01/2026 10:00:00 , 1", prefs().getString("Prev-1", ""));
    // Each older entry moves down one place: Prev-9 now holds the old Prev-8 (page 17), the old
    // page 19 is dropped, and nothing reaches Prev-10.
    assertEquals("01/01/2026 10:00:08 , 17", prefs().getString("Prev-9", ""));
    assertEquals("", prefs().getString("Prev-10", ""));
  }

  @Test
  public void previousKheerasOpenTheirPageOrToastWhenEmptyAndBackCloses() {
    // With nothing seeded the history is empty, so the menu shows a toast and opens no dialog.
    final Steps empty = Robolectric.buildActivity(Steps.class).setup().get();
    shadowOf(empty).clickMenuItem(1);
    assertNotNull(ShadowToast.getLatestToast());
    assertNull(ShadowAlertDialog.getLatestAlertDialog());
    shadowOf(empty).clickMenuItem(0);
    assertTrue(empty.isFinishing());

    // Picks index 1, the entry ending in " , 3", so page 3 opens; its record holds aaya 6.
    final Intent result = pickFromHistory(1, "02/01/2026 09:00:00 , 5", "01/01/2026 09:00:00 , 3");
    assertEquals(Result.class.getName(), result.getComponent().getClassName());
    assertEquals("3", result.getStringExtra("PageNum_Str"));
    assertEquals("6", result.getStringExtra("AayaNumber"));
  }

  @Test
  public void resultShowsTheRecordInTheSavedFontOrTheDefaults() {
    final Intent intent = pickFromHistory(0, "01/01/2026 09:00:00 , 1");
    Result result = Robolectric.buildActivity(Result.class, intent).setup().get();
    assertEquals("الصفحه : 1", text(result, R.id.Quran_pageNumber));
    assertEquals("سورة الفاتحة - الآيه 1", text(result, R.id.Quran_sooraNumber));
    assertEquals("الخيره : " + intent.getStringExtra("KheeraText"), text(result, R.id.Kheera));
    assertEquals("الملاحظات : " + intent.getStringExtra("KheeraRemarks"), text(result, R.id.KheeraRemarks));
    assertEquals(intent.getStringExtra("AayaText"), text(result, R.id.AayaText));
    assertTrue(text(result, R.id.AayaText).startsWith("بِسۡمِ"));
    // With nothing saved, the aaya text has size 20 and is not bold.
    assertEquals(20f, ((TextView) result.findViewById(R.id.AayaText)).getTextSize(), 0f);
    assertNotEquals(Typeface.DEFAULT_BOLD, ((TextView) result.findViewById(R.id.AayaText)).getTypeface());

    // Saved values are read when Result is built, so a new instance is needed; style 0 means bold.
    prefs().edit().putInt("FontSize", 14).putInt("FontStyle", 0).commit();
    result = Robolectric.buildActivity(Result.class, intent).setup().get();
    assertEquals(14f, ((TextView) result.findViewById(R.id.Kheera)).getTextSize(), 0f);
    assertEquals(Typeface.DEFAULT_BOLD, ((TextView) result.findViewById(R.id.AayaText)).getTypeface());
  }

  @Test
  public void resultMenuChangesAndSavesTheFontSharesAndGoesBack() {
    final Intent intent = pickFromHistory(0, "01/01/2026 09:00:00 , 5");
    final ActivityController<Result> controller = Robolectric.buildActivity(Result.class, intent).setup();
    final Result result = controller.get();
    final TextView aaya = (TextView) result.findViewById(R.id.AayaText);

    shadowOf(result).clickMenuItem(1);
    final String[] sizes = result.getResources().getStringArray(R.array.fontList);
    shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
    // Menu id 1 opens the size list; picking entry 0 sets the size to 10 plus twice that entry, so
    // an entry of 3 would give 16.
    assertEquals(10 + 2 * Integer.parseInt(sizes[0]), aaya.getTextSize(), 0f);
    // Menu id 2 opens the style list: item 0 sets bold, item 1 a face that is not bold, and the
    // last pick is the one saved.
    shadowOf(result).clickMenuItem(2);
    shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
    assertEquals(Typeface.DEFAULT_BOLD, aaya.getTypeface());
    shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
    assertNotEquals(Typeface.DEFAULT_BOLD, aaya.getTypeface());
    controller.pause().stop();
    assertEquals(10 + 2 * Integer.parseInt(sizes[0]), prefs().getInt("FontSize", 0));
    assertEquals(1, prefs().getInt("FontStyle", 0));

    // Menu id 0 shares through a chooser that wraps a plain-text intent whose text starts with the
    // kheera line; menu id 3 closes Result.
    shadowOf(result).clickMenuItem(0);
    final Intent chooser = shadowOf(result).getNextStartedActivity();
    assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
    final Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals("text/plain", share.getType());
    assertEquals(result.getString(R.string.Title) + "\n\n", share.getStringExtra(Intent.EXTRA_SUBJECT));
    assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith(text(result, R.id.Kheera)));
    shadowOf(result).clickMenuItem(3);
    assertTrue(result.isFinishing());
  }
}
