/*
 * Word of a newer app version; the update itself is asked of the store.
 */
package com.teltavik.reader.main.data;

public class BlUpgradeInfo {
}
