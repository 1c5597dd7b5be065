/*
 * Builds two static lookup tables, one per login enum. Each table is indexed by an enum constant's
 * ordinal and holds a small case number. The static initializer fills both tables once and then
 * publishes them through the two final fields.
 */
package login.listeners;

import loginstate.LoadStatus;
import loginstate.LoginAction;

// Ordinal-to-case tables for switches over the login enums
public abstract class LoginStateMapper {
    public static final int[] $SwitchMap$loginstate$LoadStatus;
    public static final int[] $SwitchMap$loginstate$LoginAction;

    static {
        // Sized by LoadStatus's constant count; ordinals 0 to 3 get case numbers 1 to 4, and any
        // further slot keeps the default 0.
        int[] loadStatusMap = new int[LoadStatus.values().length];
        try {
            loadStatusMap[0] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            loadStatusMap[1] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            loadStatusMap[2] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            loadStatusMap[3] = 4;
        } catch (NoSuchFieldError e) {
        }
        // Only ordinals 2, 3 and 4 are mapped, to 1, 2 and 3, so ordinals 0 and 1 stay 0.
        int[] loginActionMap = new int[LoginAction.values().length];
        try {
            loginActionMap[2] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            loginActionMap[3] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            loginActionMap[4] = 3;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$loginstate$LoadStatus = loadStatusMap;
        $SwitchMap$loginstate$LoginAction = loginActionMap;
    }
}
