/*
 * Builds the menu panel that MenuHostActivity slides into its container. onCreateView inflates the
 * layout and fills the title and version labels. It then calls initData, which builds six headers
 * and their child text lists, and MenuListAdapter shows them in an ExpandableListView. Header taps
 * go to MenuGroupClickListener, which acts by position, so header order matters.
 * Companion.newInstance packs two optional strings into the argument bundle that onCreate reads
 * back, and onAttach rejects any host that does not implement OnFragmentInteractionListener.
 */
package com.lannolin.horsewallpaperfreedownload;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

import com.lannolin.horsewallpaperfreedownload.adapter.MenuListAdapter;
import kotlin.Pair;

public final class MenuFragment extends androidx.fragment.app.Fragment {

    /**
     * Static holder, so callers write MenuFragment.Companion.newInstance(...).
     */
    public static final Companion Companion = new Companion();

    /**
     * Bundle keys shared by Companion.newInstance, which writes them, and onCreate, which reads
     * them; changing one side alone loses the arguments.
     */
    private static String param1Key = "param1";
    private static String param2Key = "param2";
    private static final String TAG = "MENU_FRAGMENT";

    private String param1;
    private String param2;
    private ExpandableListAdapter adapter;
    /**
     * Each header pairs a drawable resource id with its title text, and the title also keys
     * listDataChild.
     */
    private ArrayList<Pair<Integer, String>> listDataHeader;
    /**
     * Maps a header title to its child lines; two headers whose strings resolve to the same text
     * would share one entry.
     */
    private HashMap<String, ArrayList<String>> listDataChild;
    private ExpandableListView expandableList;
    private OnFragmentInteractionListener listener;
    private HashMap viewCache;

    /**
     * Has no methods; onAttach requires the host context to implement it.
     */
    public interface OnFragmentInteractionListener {

    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the host reference so the detached fragment no longer points at the activity.
        listener = null;
    }

    /**
     * Both collections are recreated on each call, so running it again after the view is recreated
     * does not duplicate entries.
     */
    private void initData() {
        listDataHeader = new ArrayList<>();
        listDataChild = new HashMap<>();

        //header
        listDataHeader.add(new Pair<>(R.drawable.ic_photo, getString(R.string.title_set_wallpaper)));
        // List position is the groupPosition MenuGroupClickListener switches on: 2 opens the
        // privacy page, 4 shares the app, 5 opens more apps.
        listDataHeader.add(new Pair<>(R.drawable.ic_key, getString(R.string.permissions)));
        listDataHeader.add(new Pair<>(R.drawable.ic_lock, getString(R.string.privacy_policy)));
        listDataHeader.add(new Pair<>(R.drawable.ic_legal, getString(R.string.legal_notice)));
        listDataHeader.add(new Pair<>(R.drawable.ic_share, getString(R.string.share)));
        listDataHeader.add(new Pair<>(R.drawable.ic_more_apps, getString(R.string.moreapps)));

        //how to set wallpaper
        ArrayList<String> howToSetWallpaper = new ArrayList<>();
        // The setup instructions are one string resource, shown as a single child line.
        String howToSetWallpaperText = getResources().getString(R.string.how_to_set_wallpaper);
        howToSetWallpaper.add(howToSetWallpaperText.replace("", ""));

        //permission needed
        ArrayList<String> permissionNeeded = new ArrayList<>();
        // Contacts permissions form one child line: the section label, then each permission title
        // followed by its description.
        permissionNeeded.add("" + getString(R.string.contacts) +
                "" + getString(R.string.permission_contacts_read_title) +
                "" + getString(R.string.permission_contacts) +
                "" + getString(R.string.permission_contacts_modify_title) +
                "" + getString(R.string.permission_contacts));

        // The remaining permissions form a second line built the same way; the network description
        // follows three titles and the wallpaper description follows two.
        permissionNeeded.add("" + getString(R.string.other) +
                "" + getString(R.string.permission_network_receive_data_title) +
                "" + getString(R.string.permission_network) +
                "" + getString(R.string.permission_network_connections_title) +
                "" + getString(R.string.permission_network) +
                "" + getString(R.string.permission_network_access_title) +
                "" + getString(R.string.permission_network) +
                "" + getString(R.string.permission_set_wallpaper_title) +
                "" + getString(R.string.permission_set_wallpaper) +
                "" + getString(R.string.permission_adjust_wallpaper_size_title) +
                "" + getString(R.string.permission_set_wallpaper) + "");

        //privacy policy
        ArrayList<String> privacyPolicy = new ArrayList<>();

        //legal notice
        ArrayList<String> legalNotice = new ArrayList<>();
        // Both licence strings are joined into one child line.
        legalNotice.add(
                getString(R.string.wallpaper_licence_1) +
                        "" + getString(R.string.wallpaper_licence_2));

        //share
        ArrayList<String> share = new ArrayList<>();

        //more apps
        ArrayList<String> moreApps = new ArrayList<>();

        // Adding child data
        // 0 - how to set
        // 1 - permission needed
        // 2 - privacy policy
        // 3 - legal notice
        // 4 - share
        // 5 - more apps
        listDataChild.put(listDataHeader.get(0).getSecond(), howToSetWallpaper);
        listDataChild.put(listDataHeader.get(1).getSecond(), permissionNeeded);
        // Privacy, share and more apps get empty lists, so tapping those headers only runs the
        // click handler and expands nothing.
        listDataChild.put(listDataHeader.get(2).getSecond(), privacyPolicy);
        listDataChild.put(listDataHeader.get(3).getSecond(), legalNotice);
        listDataChild.put(listDataHeader.get(4).getSecond(), share);
        listDataChild.put(listDataHeader.get(5).getSecond(), moreApps);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View fragmentView = inflater.inflate(R.layout.fragment_menu, container, false);

        TextView appTitle = (TextView) fragmentView.findViewById(R.id.txtAppName);
        TextView appVersion = (TextView) fragmentView.findViewById(R.id.txtAppVersion);

        appTitle.setText(getString(R.string.app_name));

        appVersion.setText("2.11");

        // Must run before the adapter is built, because the adapter receives the collections it
        // fills.
        initData();

        // View creation happens after onAttach, so a host context is available here.
        Context context = getContext();
        adapter = new MenuListAdapter(context, listDataHeader, listDataChild);
        expandableList = (ExpandableListView) fragmentView.findViewById(R.id.expandableList);
        expandableList.setAdapter(adapter);
        // Taps on headers are routed by position to MenuGroupClickListener.
        expandableList.setOnGroupClickListener(new MenuGroupClickListener(this));

        return fragmentView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments exist only when the fragment was made through Companion.newInstance; otherwise
        // both params stay null.
        if (getArguments() != null) {
            param1 = getArguments().getString(param1Key);
            param2 = getArguments().getString(param2Key);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails at attach time with a clear message rather than later on a cast; MenuHostActivity
        // implements the interface.
        if (!(context instanceof OnFragmentInteractionListener)) {
            throw new RuntimeException(context + " must implement OnFragmentInteractionListener");
        }
        listener = (OnFragmentInteractionListener) context;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after the view is torn down, so cached child views are not kept past it.
        clearViewCache();
    }

    // Drops the cached child views
    public void clearViewCache() {
        // Null-checked because the cache may never have been created.
        HashMap cache = viewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    public static final class Companion {

        private Companion() {
        }

        /**
         * Null values are accepted; MenuHostActivity.showMenu passes null for both.
         */
        public final MenuFragment newInstance(String param1, String param2) {
            MenuFragment fragment = new MenuFragment();
            Bundle args = new Bundle();

            args.putString(param1Key, param1);
            args.putString(param2Key, param2);

            // Stored as arguments so the values come back if the system recreates the fragment.
            fragment.setArguments(args);
            return fragment;
        }
    }
}
