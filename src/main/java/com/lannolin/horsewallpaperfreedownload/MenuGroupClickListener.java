/*
 * Handles taps on MenuFragment's headers by position. Position 2 opens the privacy policy page in
 * a browser. Position 4 shares the app name with a store link built from the package name, and 5
 * opens the developer page; other positions add nothing. It always returns false, so the list
 * still performs its own expand or collapse.
 */
package com.lannolin.horsewallpaperfreedownload;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.Toast;

import com.lannolin.horsewallpaperfreedownload.utils.AppHelper;
import com.crashlytics.android.Crashlytics;

final class MenuGroupClickListener implements ExpandableListView.OnGroupClickListener {
    final MenuFragment fragment;

    @Override
    public final boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        switch (groupPosition) {
            case 2:
                try {
                    Uri url = Uri.parse("https://privacy.example/privacy-policy");
                    Intent launchBrowser = new Intent(Intent.ACTION_VIEW, url);
                    Activity activity = fragment.getActivity();
                    // Starts the browser only if some app can handle the view intent; a null
                    // package manager throws and is handled below.
                    if (launchBrowser.resolveActivity(activity != null ? activity.getPackageManager() : null) != null) {
                        fragment.startActivity(launchBrowser);
                    } else {
                        //Nothing found, nothing done
                        Toast.makeText(fragment.getContext(), fragment.getString(R.string.error_msg), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    // Any failure here, including one from starting the activity, shows the error
                    // toast and is reported to Crashlytics.
                    Toast.makeText(fragment.getContext(), fragment.getString(R.string.error_msg), Toast.LENGTH_SHORT).show();
                    Crashlytics.logException(e);
                }
                break;
            case 4: {
                // share wallpaper
                Context context = fragment.getContext();
                AppHelper.INSTANCE.shareText(
                        fragment.getString(R.string.app_name),
                        AppHelper.INSTANCE.buildPlayStoreUrl(context != null ? context.getPackageName() : null),
                        fragment.getContext());
                break;
            }
            case 5:
                // more apps
                AppHelper.INSTANCE.openDeveloperPage(fragment.getContext());
                break;
        }
        return false;
    }

    MenuGroupClickListener(MenuFragment fragment) {
        this.fragment = fragment;
    }
}
