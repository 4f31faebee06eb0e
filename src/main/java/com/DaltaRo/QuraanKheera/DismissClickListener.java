/*
 * Empty click handler for alert buttons; the alert dialog closes by itself.
 */
package com.DaltaRo.QuraanKheera;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener {

  public DismissClickListener() {
  }

  @Override
  public final void
  onClick(final DialogInterface dialog, final int id) {
  }
}
