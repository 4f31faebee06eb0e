/*
 * Shows a nearly full-screen About window that has the launcher icon in its title bar and three
 * text blocks, built from string resources, in the bundled asset font. The window closes itself
 * after about thirty seconds. onCreate builds the views once. onStart starts a one-second timer
 * whose ticks move to the UI thread to count and finish. onStop cancels that timer, so the count
 * pauses while the window is hidden and resumes where it stopped.
 */
package com.DaltaRo.QuraanKheera;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Display;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import java.util.Timer;
import java.util.TimerTask;

public class About extends Activity {

  public TextView  contactView;
  public Timer     timer;
  public int       elapsedSeconds = 0;

  @Override
  public final void onCreate(final Bundle savedInstanceState) {

    super.onCreate(savedInstanceState);
    // requestWindowFeature must run before the first setContentView; setFeatureDrawableResource
    // then fills the right icon slot it enables.
    requestWindowFeature(Window.FEATURE_RIGHT_ICON);
    setContentView(R.layout.main);
    setFeatureDrawableResource(Window.FEATURE_RIGHT_ICON,
                               R.drawable.ic_launcher);
    setTitle(getString(R.string.About) + "                    ");

    final Display display = getWindowManager().getDefaultDisplay();
    final WindowManager.LayoutParams params = getWindow().getAttributes();
    // The window is 20 pixels narrower and 60 shorter than the display, so a 480x800 display gives
    // 460x740.
    params.width  = display.getWidth() - 20;
    params.height = display.getHeight() - 60;
    getWindow().setAttributes(params);

    setContentView(R.layout.about);
    final TextView besmellahView  = (TextView) findViewById(R.id.Besmellah);
    final TextView aboutTextView  = (TextView) findViewById(R.id.AboutText);
    contactView                   = (TextView) findViewById(R.id.Contact);

    final Typeface tf = Typeface.createFromAsset(getAssets(), "support/1");
    besmellahView.setTypeface(tf);
    aboutTextView.setTypeface(tf);
    contactView.setTypeface(tf);

    besmellahView.setText(getString(R.string.About1) + "\n\n" + getString(R.string.About2));
    aboutTextView.setText(getString(R.string.About3) + "\n\n" + getString(R.string.About4) + "\n\n" + getString(R.string.About5) + "\n\n" + getString(R.string.About6));
    contactView.setText(getString(R.string.Contact1) + "\n" + getString(R.string.Contact2) + "\n\n" + getString(R.string.Contact3) + "\n" + getString(R.string.Contact4) + "\n\n" + getString(R.string.Contact5) + "\n" + getString(R.string.Contact6) + "\n" +getString(R.string.Contact7));
  }


  @Override
  public final void onStart() {

    super.onStart();

    timer = new Timer("Local Time");
    final Runnable tick = new Runnable() {
      @Override
      public final void run() {
        // The first tick fires at once, so the count reaches 31, and the window finishes, about 30
        // seconds after onStart.
        if (++elapsedSeconds > 30) {
          finish();
        }
      }
    };

    timer.scheduleAtFixedRate(new TimerTask() {
        @Override
        public final void run() {
          // Timer tasks run on the timer's own thread, so runOnUiThread keeps the counter and
          // finish() on the main thread.
          runOnUiThread(tick);
        }
      }, 0, 1000);
  }


  @Override
  public final void onStop() {

    super.onStop();

    // onStart creates a new timer each time, so this cancel pairs with it and keeps timers from
    // stacking up.
    timer.cancel();
    timer.purge();
    timer = null;
  }
}
