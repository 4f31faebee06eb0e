package com.DaltaRo.QuraanKheera;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: launches the app under Robolectric as the launcher does, from the manifest's launcher
 * intent, and prints the main screen and the Starter splash that it opens.
 * Run it with: mvn -q test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

  @Test
  public void start() throws Exception {
    final Context context = RuntimeEnvironment.getApplication();
    // Uses the manifest's launcher activity. If there is none this returns null and the next line
    // throws.
    final Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
    final Class<? extends Activity> launcher =
        Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
    final Activity main = Robolectric.buildActivity(launcher, launch).setup().get();
    System.out.println("Main screen (" + launcher.getSimpleName() + "):");
    System.out.println("  " + ((TextView) main.findViewById(R.id.NewKheera_TV)).getText());
    System.out.println("  " + ((TextView) main.findViewById(R.id.GoToPage_TV)).getText());

    // The main screen starts the splash itself on launch.
    final Intent splash = shadowOf(main).getNextStartedActivity();
    final Activity starter = Robolectric.buildActivity(Starter.class, splash).setup().get();
    // The short class name drops the package when it matches the app's package.
    System.out.println("Splash (" + splash.getComponent().getShortClassName() + "):");
    System.out.println("  " + ((TextView) starter.findViewById(R.id.ByDaltaRo)).getText());
  }
}
