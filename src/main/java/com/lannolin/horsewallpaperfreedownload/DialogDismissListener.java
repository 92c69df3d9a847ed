/*
 * Click handler that dismisses the given dialog and then calls Splash.acceptConsent with the
 * stored splash, so the dialog is closed before consent handling continues.
 */
package com.lannolin.horsewallpaperfreedownload;

import android.view.View;

final class DialogDismissListener implements View.OnClickListener {
   final androidx.appcompat.app.AlertDialog dialog;
   final Splash splash;

   @Override
   public final void onClick(View view) {
      this.dialog.dismiss();
      Splash.acceptConsent(this.splash);
   }

   DialogDismissListener(Splash splash, androidx.appcompat.app.AlertDialog dialog) {
      this.splash = splash;
      this.dialog = dialog;
   }
}
