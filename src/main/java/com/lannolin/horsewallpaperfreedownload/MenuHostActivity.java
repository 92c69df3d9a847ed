package com.lannolin.horsewallpaperfreedownload;

import android.os.Bundle;
import android.widget.ImageView;

public class MenuHostActivity extends androidx.appcompat.app.m implements MenuFragment.OnFragmentInteractionListener {

    public static final Companion Companion = new Companion();

    private static String stateKey = "state_of_fragment";

    private boolean menuShown;
    private int menuContainerId;
    private ImageView menuIcon;

    protected final void showMenu(int containerId, ImageView imgMenu) {

        menuIcon = imgMenu;
        menuContainerId = containerId;

        MenuFragment fragment = MenuFragment.Companion.newInstance(null, null);
        androidx.fragment.app.n fragmentManager = g();
        androidx.fragment.app.C transaction = fragmentManager.a();
        transaction.a(R.anim.slide_down, R.anim.slide_up);
        transaction.a(containerId, fragment);
        transaction.a((String) null);
        transaction.a();
        // icon shown while the menu is open
        imgMenu.setImageResource(2131165322);
        menuShown = true;
    }

    @Override
    public void onBackPressed() {
        if (menuShown) {
            hideMenu();
        } else {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            menuShown = savedInstanceState.getBoolean(stateKey);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(stateKey, menuShown);
    }

    protected final void hideMenu() {

        androidx.fragment.app.n fragmentManager = g();
        androidx.fragment.app.h fragmentId = fragmentManager.a(menuContainerId);

        if (fragmentId instanceof MenuFragment) {

            androidx.fragment.app.C transaction = fragmentManager.a();
            transaction.a(R.anim.slide_down, R.anim.slide_up);
            transaction.a(fragmentId);
            transaction.a();
            if (menuIcon != null) {
                menuIcon.setImageResource(R.drawable.ic_menu);
            }
        }

        menuShown = false;
    }

    protected final boolean isMenuShown() {
        return menuShown;
    }

    public static final class Companion {

        private Companion() {
        }
    }
}
