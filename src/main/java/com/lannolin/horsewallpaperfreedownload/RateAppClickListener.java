package com.lannolin.horsewallpaperfreedownload;

import android.content.Context;
import android.view.View;

import com.lannolin.horsewallpaperfreedownload.utils.AppHelper;

final class RateAppClickListener implements View.OnClickListener {
    final RatePromptAction prompt;
    final androidx.appcompat.app.l dialog;

    @Override
    public final void onClick(View view) {
        AppHelper appHelper = AppHelper.instance;
        Context context = OptionActivity.getContext(prompt.activity);
        String packageName = prompt.activity.getPackageName();
        appHelper.rateApp(context, packageName);
        PrefsStore.sharedPrefs.putInt(
                OptionActivity.getContext(prompt.activity),
                PrefsStore.sharedPrefs.getPrefsName(),
                1,
                "userRate"
        );
        dialog.dismiss();
    }

    RateAppClickListener(RatePromptAction prompt, androidx.appcompat.app.l dialog) {
        this.prompt = prompt;
        this.dialog = dialog;
    }
}
