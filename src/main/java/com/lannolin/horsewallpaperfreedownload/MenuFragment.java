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
import d.Pair;

public final class MenuFragment extends androidx.fragment.app.h {

    public static final Companion Companion = new Companion();

    private static String param1Key = "param1";
    private static String param2Key = "param2";
    private static final String TAG = "MENU_FRAGMENT";

    private String param1;
    private String param2;
    private ExpandableListAdapter adapter;
    private ArrayList<Pair<Integer, String>> listDataHeader;
    private HashMap<String, ArrayList<String>> listDataChild;
    private ExpandableListView expandableList;
    private OnFragmentInteractionListener listener;
    private HashMap viewCache;

    public interface OnFragmentInteractionListener {

    }

    @Override
    public void P() {
        super.P();
        listener = null;
    }

    private void initData() {
        listDataHeader = new ArrayList<>();
        listDataChild = new HashMap<>();

        //header
        listDataHeader.add(new Pair<>(R.drawable.ic_photo, a(R.string.title_set_wallpaper)));
        listDataHeader.add(new Pair<>(R.drawable.ic_key, a(R.string.permissions)));
        listDataHeader.add(new Pair<>(R.drawable.ic_lock, a(R.string.privacy_policy)));
        listDataHeader.add(new Pair<>(R.drawable.ic_legal, a(R.string.legal_notice)));
        listDataHeader.add(new Pair<>(R.drawable.ic_share, a(R.string.share)));
        listDataHeader.add(new Pair<>(R.drawable.ic_more_apps, a(R.string.moreapps)));

        //how to set wallpaper
        ArrayList<String> howToSetWallpaper = new ArrayList<>();
        String howToSetWallpaperText = y().getString(R.string.how_to_set_wallpaper);
        howToSetWallpaper.add(howToSetWallpaperText.replace("", ""));

        //permission needed
        ArrayList<String> permissionNeeded = new ArrayList<>();
        permissionNeeded.add("" + a(R.string.contacts) +
                "" + a(R.string.permission_contacts_read_title) +
                "" + a(R.string.permission_contacts) +
                "" + a(R.string.permission_contacts_modify_title) +
                "" + a(R.string.permission_contacts));

        permissionNeeded.add("" + a(R.string.other) +
                "" + a(R.string.permission_network_receive_data_title) +
                "" + a(R.string.permission_network) +
                "" + a(R.string.permission_network_connections_title) +
                "" + a(R.string.permission_network) +
                "" + a(R.string.permission_network_access_title) +
                "" + a(R.string.permission_network) +
                "" + a(R.string.permission_set_wallpaper_title) +
                "" + a(R.string.permission_set_wallpaper) +
                "" + a(R.string.permission_adjust_wallpaper_size_title) +
                "" + a(R.string.permission_set_wallpaper) + "");

        //privacy policy
        ArrayList<String> privacyPolicy = new ArrayList<>();

        //legal notice
        ArrayList<String> legalNotice = new ArrayList<>();
        legalNotice.add(
                a(R.string.wallpaper_licence_1) +
                        "" + a(R.string.wallpaper_licence_2));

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
        listDataChild.put(listDataHeader.get(0).d(), howToSetWallpaper);
        listDataChild.put(listDataHeader.get(1).d(), permissionNeeded);
        listDataChild.put(listDataHeader.get(2).d(), privacyPolicy);
        listDataChild.put(listDataHeader.get(3).d(), legalNotice);
        listDataChild.put(listDataHeader.get(4).d(), share);
        listDataChild.put(listDataHeader.get(5).d(), moreApps);
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View fragmentView = inflater.inflate(R.layout.fragment_menu, container, false);

        TextView appTitle = (TextView) fragmentView.findViewById(R.id.txtAppName);
        TextView appVersion = (TextView) fragmentView.findViewById(R.id.txtAppVersion);

        appTitle.setText(a(R.string.app_name));

        appVersion.setText("2.11");

        initData();

        Context context = m();
        adapter = new MenuListAdapter(context, listDataHeader, listDataChild);
        expandableList = (ExpandableListView) fragmentView.findViewById(R.id.expandableList);
        expandableList.setAdapter(adapter);
        expandableList.setOnGroupClickListener(new MenuGroupClickListener(this));

        return fragmentView;
    }

    @Override
    public void c(Bundle savedInstanceState) {
        super.c(savedInstanceState);
        if (k() != null) {
            param1 = k().getString(param1Key);
            param2 = k().getString(param2Key);
        }
    }

    @Override
    public void a(Context context) {
        super.a(context);
        if (!(context instanceof OnFragmentInteractionListener)) {
            throw new RuntimeException(context + " must implement OnFragmentInteractionListener");
        }
        listener = (OnFragmentInteractionListener) context;
    }

    @Override
    public void O() {
        super.O();
        clearViewCache();
    }

    // Drops the cached child views
    public void clearViewCache() {
        HashMap cache = viewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    public static final class Companion {

        private Companion() {
        }

        public final MenuFragment newInstance(String param1, String param2) {
            MenuFragment fragment = new MenuFragment();
            Bundle args = new Bundle();

            args.putString(param1Key, param1);
            args.putString(param2Key, param2);

            fragment.m(args);
            return fragment;
        }
    }
}
