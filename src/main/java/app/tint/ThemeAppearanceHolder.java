/*
 * Exposes a nullable theme appearance value and a tint() action.
 */
package app.tint;

public interface ThemeAppearanceHolder {
    Integer getThemeAppearance();

    void setThemeAppearance(Integer num);

    void tint();
}
