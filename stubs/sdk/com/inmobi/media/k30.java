// Stand-in for the InMobi SDK, which no registry serves.
package com.inmobi.media;

import android.location.Location;

public class k30 {
    public static void a(Location location) {}
    public static String a(int value) { return String.valueOf(value); }
    public static String b(int value) { return String.valueOf(value); }
    public static String a(String value) { return value; }
    public static String b(String value) { return value; }
    public static String c(String value) { return value; }
    public static String d(String value) { return value; }
    public static String e(String value) { return value; }
    public static String f(String value) { return value; }
    public static String g(String value) { return value; }
    public static String h(String value) { return value; }
    public static String i(String value) { return value; }
    public static String j(String value) { return value; }
}
