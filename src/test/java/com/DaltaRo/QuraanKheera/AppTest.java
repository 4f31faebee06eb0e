/*
 * Checks under Robolectric that the main activity shows its two entries and starts the Starter
 * splash. The splash must finish when tapped, or by itself after more than four seconds. The main
 * menu opens About or finishes, and About shows its texts in a non-default font and closes itself.
 * The text and millisUntilFinished helpers are also imported by the other test classes. Timer
 * checks spend real time sleeping and then idle the main looper, so anything posted to it runs.
 */
package com.DaltaRo.QuraanKheera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Looper;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Jobs 1 to 3: launch with the splash, the main menu, and About.
 */
@RunWith(RobolectricTestRunner.class)
public class AppTest {

  static String text(final Activity activity, final int id) {
    return ((TextView) activity.findViewById(id)).getText().toString();
  }

  /** Runs the timer's ticks until the activity finishes; returns the milliseconds it took. */
  static long millisUntilFinished(final Activity activity, final long limit) throws InterruptedException {
    final long start = System.currentTimeMillis();
    // Polls every 50 ms of real time, and idle() runs whatever has been posted to the main looper.
    // The loop ends when the activity is finishing or once limit ms have passed, and the assertion
    // below makes the second case a failure.
    while (!activity.isFinishing() && System.currentTimeMillis() - start < limit) {
      Thread.sleep(50);
      shadowOf(Looper.getMainLooper()).idle();
    }
    assertTrue(activity.isFinishing());
    return System.currentTimeMillis() - start;
  }

  @Test
  public void launchShowsEntriesAndASplashThatClosesOnTapOrByItself() throws Exception {
    final QuraanKheera main = Robolectric.buildActivity(QuraanKheera.class).setup().get();
    assertEquals(main.getString(R.string.NewKheera), text(main, R.id.NewKheera_TV));
    assertEquals(main.getString(R.string.GoToPage), text(main, R.id.GoToPage_TV));

    // During setup the main activity starts the splash, and this intent is reused for both Starter
    // instances below.
    final Intent splash = shadowOf(main).getNextStartedActivity();
    assertEquals(Starter.class.getName(), splash.getComponent().getClassName());
    final Starter tapped = Robolectric.buildActivity(Starter.class, splash).setup().get();
    assertEquals(main.getString(R.string.app_version) + " - By Sample Author", text(tapped, R.id.ByDaltaRo));
    // The first child of the content frame is the splash layout's root, so clicking it stands for
    // a tap anywhere on the splash.
    assertFalse(tapped.isFinishing());
    ((ViewGroup) tapped.findViewById(android.R.id.content)).getChildAt(0).performClick();
    assertTrue(tapped.isFinishing());

    final Starter waited = Robolectric.buildActivity(Starter.class, splash).setup().get();
    // Left untapped, this splash must close by itself after more than 4000 ms and within the 10000
    // ms limit.
    final long took = millisUntilFinished(waited, 10000);
    assertTrue("closed after " + took + " ms", took > 4000);
  }

  @Test
  public void mainMenuExitsOrOpensAbout() {
    final QuraanKheera main = Robolectric.buildActivity(QuraanKheera.class).setup().get();
    // Consumes the splash intent, so the next started activity read below is the one the menu
    // opens.
    shadowOf(main).getNextStartedActivity();
    // clickMenuItem takes a menu item id: id 1 opens About and id 0 finishes the main screen.
    shadowOf(main).clickMenuItem(1);
    assertEquals(About.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    assertFalse(main.isFinishing());
    shadowOf(main).clickMenuItem(0);
    assertTrue(main.isFinishing());
  }

  @Test
  public void aboutShowsItsTextsInTheAppFontAndClosesAfterAbout31Seconds() throws Exception {
    final About about = Robolectric.buildActivity(About.class).setup().get();
    assertTrue(about.getTitle().toString().startsWith(about.getString(R.string.About)));
    assertTrue(about.getWindow().hasFeature(Window.FEATURE_RIGHT_ICON));
    assertEquals(about.getString(R.string.About1) + "\n\n" + about.getString(R.string.About2), text(about, R.id.Besmellah));
    assertTrue(text(about, R.id.AboutText).startsWith(about.getString(R.string.About3)));
    assertTrue(text(about, R.id.Contact).endsWith(about.getString(R.string.Contact7)));
    final Typeface font = ((TextView) about.findViewById(R.id.AboutText)).getTypeface();
    // Differing from both default faces shows that a font of the app's own is applied.
    assertNotEquals(Typeface.DEFAULT, font);
    assertNotEquals(Typeface.DEFAULT_BOLD, font);

    // Lets the first tick run, then stands two ticks before the 31st.
    Thread.sleep(100);
    shadowOf(Looper.getMainLooper()).idle();
    assertFalse(about.isFinishing());
    // Writing the field directly skips most of the wait: from 28, the remaining ticks must take
    // more than 2000 ms and finish within 6000 ms.
    about.elapsedSeconds = 28;
    final long took = millisUntilFinished(about, 6000);
    assertTrue("closed after " + took + " ms", took > 2000);
  }
}
