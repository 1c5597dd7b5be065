/*
 * Obfuscated name the code uses for Material's BottomNavigationView.OnNavigationItemSelectedListener.
 */
package com.google.android.material.bottomnavigation;

public interface h_2 extends BottomNavigationView.OnNavigationItemSelectedListener {
}
