/*
 * Holds the reader's typography and page-turn settings as one shared object. Each value is read
 * from preferences on first request and then kept in a cache field. Font size, line spacing and
 * paragraph spacing feed getPageLayout, which turns them into a PageTransform. The slider mode
 * feeds createSliderStyle and the scroll-mode checks. Day or night variants are picked by the
 * theme manager's day/night flag. A cache at -1, or null for the Boolean caches, means "not yet
 * read", and no method here resets one.
 */
package com.teltavik.reader.main.application;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import app.reader.anim.CoverPageAnimation;
import app.reader.anim.CoverSliderStyle;
import app.reader.anim.NoneSliderStyle;
import app.reader.anim.SlidePageAnimation;
import app.reader.anim.SlidingLayoutAdapter;
import app.reader.anim.VerticalScrollSlider;
import com.teltavik.reader.bl.R;
import com.teltavik.reader.common.common.CommonProvider;
import com.teltavik.reader.main.mvvm.read.activity.BlReadingNewActivity;
import app.core.ThemeManager;
import reader.PageTransform;

public final class ReadingPreferences {
    public static ReadingPreferences instance;
    /**
     * Parallel to lineHeights: a font size's position here picks the line height at the same
     * position, so both arrays must keep the same length and order.
     */
    public final int[] fontSizes = {14, 16, 18, 20, 21, 22, 23, 24, 25, 26, 28, 32, 36, 40};
    public final int[] lineHeights = {52, 54, 54, 56, 56, 56, 58, 58, 58, 58, 60, 60, 62, 62};
    public boolean scrollDay = true;
    public boolean scrollNight = true;
    public boolean slideEnabled;
    public int fontSizeDay = 127;
    public int fontSizeNight = 127;
    public int fontSizeIndex = -1;
    public Boolean screenOrientationCache;
    public Boolean clickScrollCache;

    public int sliderModeCache = -1;
    public int clickRuleCache = -1;
    public int fontSizeCache = -1;
    public int pageStyleCache = -1;
    public int lineSpacingCache = -1;
    public float paragraphSpacingCache = -1f;

    /**
     * Creates the shared instance lazily on the first call; later calls return that same object.
     */
    public static ReadingPreferences getInstance() {
        if (instance == null) instance = new ReadingPreferences();
        return instance;
    }

    public static boolean isScreenOrientationPref(Context context) {
        return com.facebook.appevents.m_2.m(context,
                "pref_screen_orientation", true);
    }

    public final boolean isClickScrollEnabledForTheme() {
        return ((ThemeManager) CommonProvider.getThemeManager()).isDayNightMode() ? scrollNight : scrollDay;
    }

    public final int getFontSizeForTheme() {
        return ((ThemeManager) CommonProvider.getThemeManager()).isDayNightMode() ? fontSizeNight : fontSizeDay;
    }

    public final int getClickRule(Context context) {
        // Read once while negative: the global_slide_next boolean becomes 1 or 0, and that number
        // is passed with the key pref_reading_click_rule to m_2.n, whose result is cached.
        if (clickRuleCache < 0) {
            clickRuleCache = com.facebook.appevents.m_2.m(context,
                    context.getString(R.string.global_slide_next_pref_key), false) ? 1 : 0;
            clickRuleCache = com.facebook.appevents.m_2
                    .n(context, clickRuleCache, "pref_reading_click_rule");
        }
        return clickRuleCache;
    }

    public final int getFontSize(Context context) {
        // Cached after the first read; 23 is the default passed with pref_fontsize, and it sits at
        // index 6 of fontSizes.
        if (fontSizeCache == -1) {
            fontSizeCache = com.facebook.appevents.m_2.n(context,
                    23, "pref_fontsize");
        }
        return fontSizeCache;
    }

    public final float getLineSpacing(Context context) {
        if (lineSpacingCache == -1) {
            lineSpacingCache = com.facebook.appevents.m_2.n(context,
                    165, "pref_line_spacing_multiplier");
        }
        // Values below 100 are scaled up by ten before use
        if (lineSpacingCache < 100) {
            lineSpacingCache *= 10;
        }
        // The cache holds the multiplier times 100, so the default 165 yields 1.65. A stored 16 is
        // rewritten to 160 on the first call, yields 1.6, and stays 160.
        return lineSpacingCache / 100f;
    }

    public final float getParagraphSpacing(Context context) {
        if (paragraphSpacingCache == -1f) {
            paragraphSpacingCache = 0.4875f;
            if (context != null) {
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
                // getFloat throws when the key holds a non-float value; the entry is then removed,
                // and the cache keeps 0.4875 either way. A null context also yields 0.4875.
                try {
                    paragraphSpacingCache = prefs.getFloat("pref_paragraph_spacing_multiplier", 0.4875f);
                } catch (Exception e) {
                    prefs.edit().remove("pref_paragraph_spacing_multiplier").apply();
                }
            }
        }
        return paragraphSpacingCache;
    }

    public final PageTransform getPageLayout(BlReadingNewActivity activity) {
        int fontSize = getFontSize(activity);
        float lineSpacing = getLineSpacing(activity);
        float paragraphSpacing = getParagraphSpacing(activity);

        // Stays 0 when the size is not in fontSizes, giving line height 52; size 23 matches index
        // 6 and gives 58.
        int lineHeightIndex = 0;
        for (int i = 0; i < fontSizes.length; i++) {
            if (fontSizes[i] == fontSize) {
                lineHeightIndex = i;
                break;
            }
        }

        // With size 23, spacing 1.65 and paragraph spacing 0.4875, this gives y 23, x 27, flags
        // 58, pivotX and scale 1.65, and pivotY 2.1375.
        PageTransform layout = new PageTransform();
        layout.y = fontSize;
        layout.x = fontSize + 4;
        layout.flags = lineHeights[lineHeightIndex];
        layout.pivotX = lineSpacing;
        layout.scale = lineSpacing;
        layout.pivotY = lineSpacing + paragraphSpacing;
        return layout;
    }

    public final int getSliderMode(Context context) {
        if (sliderModeCache < 0) {
            sliderModeCache = com.facebook.appevents.m_2
                    .n(context, 1, "pref_reading_slider_mode");
        }
        return sliderModeCache;
    }

    /**
     * Mode 1 or any unknown mode gives SlidePageAnimation, 2 a VerticalScrollSlider with all flags
     * cleared, 0 a CoverPageAnimation, 3 a CoverSliderStyle with minimum move distance 4, and 4
     * NoneSliderStyle; every call builds a new object.
     */
    public final SlidingLayoutAdapter createSliderStyle(BlReadingNewActivity activity) {
        int mode = getSliderMode(activity);
        if (mode == 1) return new SlidePageAnimation();
        if (mode == 2) {
            VerticalScrollSlider slider = new VerticalScrollSlider();
            //slider.setScrolling(false);
            //slider.setDragging(false);
            //slider.touchTarget = null;
            //slider.flinging = false;
            //slider.reachedTop = false;
            //slider.reachedBottom = false;
            return slider;
        }
        if (mode == 0) {
            CoverPageAnimation animation = new CoverPageAnimation();
            animation.direction = 0;
            animation.cancelled = false;
            return animation;
        }
        if (mode == 3) {
            CoverSliderStyle style = new CoverSliderStyle();
            style.startX = 0;
            style.startY = 0;
            style.minMoveDistance = 4;
            style.moveDistance = 0;
            style.currentPage = null;
            return style;
        }
        if (mode == 4) return new NoneSliderStyle();
        return new SlidePageAnimation();
    }

    public final boolean isPullDownAddBookmark(Context context) {
        // In vertical scroll mode (slider mode 2) this returns false without reading the bookmark
        // preference.
        if (isSliderScrollMode(context)) return false;
        return com.facebook.appevents.m_2.m(context,
                context.getString(R.string.pull_down_add_bookmark_pref_key), true);
    }

    public final boolean isCompactLayout(Context context) {
        // Landscape leaves less height for the recommendation grid.
        return context.getResources().getConfiguration().orientation
                == android.content.res.Configuration.ORIENTATION_LANDSCAPE;
    }

    public final boolean isSliderScrollMode(Context context) {
        return getSliderMode(context) == 2;
    }

    public final boolean isSliderClickScrollEnabled(Context context) {
        // Null means unread; the first call stores the m_2.m result for
        // PREF_SLIDER_CLICK_SCROLL_ENABLE with default true.
        if (clickScrollCache == null) clickScrollCache = com.facebook.appevents.m_2
                .m(context, "PREF_SLIDER_CLICK_SCROLL_ENABLE", true);
        return clickScrollCache;
    }
}
