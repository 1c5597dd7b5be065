/*
 * Where a reader theme comes from: built in, made by the user, or a downloaded VIP theme.
 */
package com.teltavik.reader.main.data.theme;

public enum BlReaderThemeType {

    THEME_DEFAULT,
    THEME_CUSTOM,
    THEME_VIP_DOWNLOADED
}
