/*
 * Builds int lookup tables that map enum ordinals to small case numbers for switch statements.
 * Slots left unset stay 0, meaning no matching case.
 */
package app.reader.ui;

import com.teltavik.reader.main.ad.BlRewardedAdManager;

public abstract class ReadingEnumSwitchMaps {
    public static final int[] $SwitchMap$readerstate$ReaderState;
    public static final int[] $SwitchMap$player$PlayerState;

    static {
        int[] iArr = new int[app.reader.tts.TtsPanelState.values().length];
        try {
            iArr[2] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[4] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[1] = 3;
        } catch (NoSuchFieldError e) {
        }
        // Maps each VideoEntryPoint by ordinal to a case number: CACHE_CHAPTERS 1, AUTO_SLIDE 2,
        // BOOK_ACTIVATE 3, UNLOCK_CHAPTER 4, ADD_QUOTA 5, ADD_QUOTA_SECOND 6, AUTHOR_BONUS 7. So a
        // switch on UNLOCK_CHAPTER lands on case 4.
        int[] entryPointArr = new int[BlRewardedAdManager.VideoEntryPoint.values().length];
        // Each assignment sits in its own try so that a missing constant, raised as
        // NoSuchFieldError, skips only that entry and not the whole table.
        try {
            entryPointArr[BlRewardedAdManager.VideoEntryPoint.CACHE_CHAPTERS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            entryPointArr[BlRewardedAdManager.VideoEntryPoint.AUTO_SLIDE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            entryPointArr[BlRewardedAdManager.VideoEntryPoint.BOOK_ACTIVATE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            entryPointArr[BlRewardedAdManager.VideoEntryPoint.UNLOCK_CHAPTER.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            entryPointArr[BlRewardedAdManager.VideoEntryPoint.ADD_QUOTA.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            entryPointArr[BlRewardedAdManager.VideoEntryPoint.ADD_QUOTA_SECOND.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            entryPointArr[BlRewardedAdManager.VideoEntryPoint.AUTHOR_BONUS.ordinal()] = 7;
        } catch (NoSuchFieldError e) {
        }
        // The field $SwitchMap$readerstate$ReaderState, named as it stands, is given the
        // entry-point table built above.
        $SwitchMap$readerstate$ReaderState = entryPointArr;
        int[] stateArr = new int[app.media.PlaybackState.values().length];
        try {
            stateArr[5] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            stateArr[3] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            stateArr[2] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            stateArr[1] = 4;
        } catch (NoSuchFieldError e) {
        }
        // The PlayerMode table sets only ordinal 0 to 1, so every other mode reads as 0. This
        // table is what $SwitchMap$player$PlayerState holds.
        int[] modeArr = new int[app.reader.tts.ReadMode.values().length];
        try {
            modeArr[0] = 1;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$player$PlayerState = modeArr;
    }
}
