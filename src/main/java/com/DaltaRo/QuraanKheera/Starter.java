/*
 * Splash window, slightly smaller than the display, that shows the version string and closes on
 * its own after about five seconds or when onClick_About runs. The timer is created in onStart and
 * cancelled in onStop, so its count pauses while the window is hidden.
 */
package com.DaltaRo.QuraanKheera;

import android.app.Activity;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import java.util.Timer;
import java.util.TimerTask;

public class Starter extends Activity {

  public Timer timer;
  public int   elapsedSeconds = 0;


  /**
   * The public (View) signature fits the form of a layout click handler; it closes the splash
   * early.
   */
  public void onClick_About(final View target) {
    finish();
  }

  @Override
  public final void onCreate(final Bundle savedInstanceState) {

    super.onCreate(savedInstanceState);
    // Must come before setContentView; it removes the title bar.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    setContentView(R.layout.starter);

    final Display display = getWindowManager().getDefaultDisplay();
    final WindowManager.LayoutParams params = getWindow().getAttributes();
    params.width  = display.getWidth() - 20;
    params.height = display.getHeight() - 60;
    getWindow().setAttributes(params);

    ((TextView) findViewById(R.id.ByDaltaRo)).setText(getString(R.string.app_version) + " - By Sample Author");
  }


  @Override
  public final void onStart() {

    super.onStart();

    timer = new Timer("Local Time");
    final Runnable tick = new Runnable() {
      @Override
      public final void run() {
        // The first tick fires at once, so the count reaches 6, and the splash finishes, about
        // five seconds after onStart.
        if (++elapsedSeconds > 5) {
          finish();
        }
      }
    };

    timer.scheduleAtFixedRate(new TimerTask() {
        @Override
        public final void run() {
          runOnUiThread(tick);
        }
      }, 0, 1000);
  }


  @Override
  public final void onStop() {

    super.onStop();

    // Cancelling here pairs with the new timer made in each onStart.
    timer.cancel();
    timer.purge();
    timer = null;
  }
}
