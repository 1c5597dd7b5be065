/*
 * Obfuscated name the code uses for Material's BottomNavigationView.OnNavigationItemReselectedListener.
 */
package com.google.android.material.bottomnavigation;

public interface g_2 extends BottomNavigationView.OnNavigationItemReselectedListener {
}
