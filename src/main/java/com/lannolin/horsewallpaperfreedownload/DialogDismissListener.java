package com.lannolin.horsewallpaperfreedownload;

import android.view.View;

final class DialogDismissListener implements View.OnClickListener {
   final androidx.appcompat.app.l dialog;
   final Splash splash;

   @Override
   public final void onClick(View view) {
      // Closes the dialog first, then hands control to Splash. The click carries no choice.
      this.dialog.dismiss();
      Splash.markFirstRunAndStart(this.splash);
   }

   DialogDismissListener(Splash splash, androidx.appcompat.app.l dialog) {
      this.splash = splash;
      this.dialog = dialog;
   }
}
