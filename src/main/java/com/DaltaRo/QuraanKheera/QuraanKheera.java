/*
 * Home screen where two text views open the Steps and Search activities and the options menu
 * offers Exit and About. onCreate also starts Starter right away, so that splash appears over this
 * screen each time it is created. Menu item ids are plain ints that onCreateOptionsMenu and
 * onOptionsItemSelected must keep in step.
 */
package com.DaltaRo.QuraanKheera;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

public class QuraanKheera extends Activity {

  /**
   *  Identifiers.
   */
  public final static int   ZERO          = 0;
  
  /**
   *  Views.
   */
  public TextView           newKheeraView;
  public TextView           goToPageView;


  @Override
  public final void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
    // Only delegates to the superclass; no result from a started activity is read here.
    super.onActivityResult(requestCode, resultCode, data);
  }


  @Override
  public final void onCreate(final Bundle savedInstanceState) {

    super.onCreate(savedInstanceState);
    setContentView(R.layout.main);

    // Find the views
    newKheeraView = (TextView) findViewById(R.id.NewKheera_TV);
    goToPageView  = (TextView) findViewById(R.id.GoToPage_TV);

    // Set the onClick Functions
    newKheeraView.setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(final View v) {
        // Each tap starts a new instance, and nothing waits for a result.
        startActivity(new Intent(QuraanKheera.this, Steps.class));
      }
    });

    goToPageView.setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(final View v) {
        startActivity(new Intent(QuraanKheera.this, Search.class));
      }
    });
    
    // Starting activity
    startActivity(new Intent(this, Starter.class));
  }


  /**
   *  Creation and setup of the program menu button.
   */
	@Override
	public final boolean onCreateOptionsMenu(final Menu menu) {
	  
    // ZERO serves as the group id for both items and as Exit's item id, and the ids 0 and 1 must
    // match the cases in onOptionsItemSelected.
    menu.add(ZERO, ZERO, 0, R.string.Exit).setIcon(android.R.drawable.ic_menu_close_clear_cancel);
    menu.add(ZERO, 1   , 0, R.string.About).setIcon(R.drawable.ic_menu_info);
		return true;
	}

	/**
	 *  Menu actions.
	 */
	@Override
	public final boolean onOptionsItemSelected(final MenuItem item) {
	  switch (item.getItemId()) {
      case ZERO: finish();                                                            return true;
      case 1   : startActivity(new Intent(this, About.class));                        return true;
	  }
	  // Returning false passes unknown items on to the framework's default handling.
	  return false;
	}
}
