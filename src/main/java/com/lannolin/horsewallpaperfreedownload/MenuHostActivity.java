/*
 * Base activity that slides a MenuFragment into a container and back out, tracking in menuShown
 * whether it is open. The flag survives recreation through the saved-state bundle. showMenu adds
 * the fragment and switches the icon to a close image, while hideMenu removes whatever
 * MenuFragment sits in the recorded container and restores the menu icon. After recreation a
 * subclass calls initMenu to recover the container and icon, then setupMenu to show the close icon
 * if the menu was open. Back closes an open menu and otherwise finishes.
 */
package com.lannolin.horsewallpaperfreedownload;

import android.os.Bundle;
import android.widget.ImageView;

public class MenuHostActivity extends androidx.appcompat.app.AppCompatActivity implements MenuFragment.OnFragmentInteractionListener {

    public static final Companion Companion = new Companion();

    /**
     * Key for menuShown, written in onSaveInstanceState and read in onCreate.
     */
    private static String stateKey = "state_of_fragment";

    private boolean menuShown;
    /**
     * Set by showMenu or initMenu; hideMenu finds the fragment through it, so one of those must
     * run first.
     */
    private int menuContainerId;
    private ImageView menuIcon;

    protected final void showMenu(int containerId, ImageView imgMenu) {

        menuIcon = imgMenu;
        menuContainerId = containerId;

        MenuFragment fragment = MenuFragment.Companion.newInstance(null, null);
        androidx.fragment.app.FragmentManager fragmentManager = getSupportFragmentManager();
        androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.setCustomAnimations(R.anim.slide_down, R.anim.slide_up);
        transaction.add(containerId, fragment);
        // The back stack entry is not used to close the menu, because onBackPressed is overridden
        // to call hideMenu instead.
        transaction.addToBackStack(null);
        transaction.commit();
        // icon shown while the menu is open
        imgMenu.setImageResource(R.drawable.ic_close);
        menuShown = true;
    }

    @Override
    public void onBackPressed() {
        if (menuShown) {
            hideMenu();
        } else {
            // With no menu open, Back finishes the activity rather than popping the fragment back
            // stack.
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

        androidx.fragment.app.FragmentManager fragmentManager = getSupportFragmentManager();
        androidx.fragment.app.Fragment fragmentId = fragmentManager.findFragmentById(menuContainerId);

        // instanceof also rejects null, so when the container holds no menu only the flag is
        // reset.
        if (fragmentId instanceof MenuFragment) {

            androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.setCustomAnimations(R.anim.slide_down, R.anim.slide_up);
            transaction.remove(fragmentId);
            transaction.commit();
            if (menuIcon != null) {
                menuIcon.setImageResource(R.drawable.ic_menu);
            }
        }

        // Reset on every call, even when no fragment was found, so a later toggle opens the menu
        // again.
        menuShown = false;
    }

    // Records the menu container and icon, so a menu the FragmentManager restored can be hidden
    protected final void initMenu() {
        menuContainerId = R.id.menuContainer;
        menuIcon = (ImageView) findViewById(R.id.imgMenu);
    }

    // A menu restored after recreation shows the open-menu icon
    protected final void setupMenu() {
        if (menuShown) {
            // menuIcon must already be set by initMenu; otherwise this throws when a restored menu
            // was open.
            menuIcon.setImageResource(R.drawable.ic_close);
        }
    }

    protected final boolean isMenuShown() {
        return menuShown;
    }

    public static final class Companion {

        private Companion() {
        }
    }
}
