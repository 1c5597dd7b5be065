/*
 * Supplies one of many unrelated lazily built values through the single Kotlin Function0 entry
 * point, with the branch picked by the integer fixed at construction. The values include
 * colour-resource remapping tables for several reader themes, fresh empty collections, a time
 * offset, view-model state objects, a map serializer, ad position lists and constant log strings.
 * Nothing is cached here, so each invoke builds a new map, set or fallback config. The two night
 * variants copy the registry's night colour table and then override entries with a chain of puts,
 * so later puts replace earlier ones for the same key. The object shares no mutable state of its
 * own.
 */
package app.theme3;

import android.os.SystemClock;

import com.teltavik.reader.bl.R;
import com.teltavik.reader.main.mvvm.payment.activity.BlGooglePayActivity;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import ads.util.InternalUtilsKt;

import app.ads2.AdPositionManager;
import app.ads2.WaterfallCounter;
import app.platform.compat.PlatformShim;
import app.theme2.ThemeRegistry;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;

/**
 * One class serves every lambda in this group, told apart only by selector, so adding a value
 * means adding a case and handing out an instance with a new selector number.
 */
public final class ThemeValueSupplier implements Function0 {
    /**
     * Set once in the constructor and never changed, so an instance always returns the same kind
     * of value; numbers 0 to 28 have their own branch and any other value, negative ones included,
     * falls to the default branch.
     */
    public final int selector;

    public ThemeValueSupplier(int i) {
        this.selector = i;
    }

    /**
     * Dispatches on selector and returns the value for that branch; the static return type is
     * Object, so callers must cast to what their selector yields, for example a Map for 0 to 4 or
     * a Long for 7.
     */
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.selector) {
            case 0:
                // Builds a read-only map from each generic reader theme colour resource id to its
                // counterpart in this theme's palette; the keys are the shared reader_theme ids,
                // so a caller can look up any generic id and get the themed one, and an id not
                // listed here maps to nothing.
                return MapsKt.mapOf(TuplesKt.to(Integer.valueOf(R.color.reader_theme_color_item_primary), Integer.valueOf(R.color.reader_swordsman_color_item_primary)), TuplesKt.to(Integer.valueOf(R.color.reader_theme_color_text_primary), Integer.valueOf(R.color.reader_swordsman_color_text_primary)), TuplesKt.to(Integer.valueOf(R.color.reader_theme_color_text_secondary), Integer.valueOf(R.color.reader_swordsman_color_text_secondary)), TuplesKt.to(Integer.valueOf(R.color.reader_theme_color_text_thirdly), Integer.valueOf(R.color.reader_swordsman_color_text_thirdly)), TuplesKt.to(Integer.valueOf(R.color.reader_theme_color_text_unclickable), Integer.valueOf(R.color.reader_swordsman_color_text_unclickable)), TuplesKt.to(Integer.valueOf(R.color.reader_theme_color_background), Integer.valueOf(R.color.reader_swordsman_color_background)), TuplesKt.to(Integer.valueOf(R.color.reader_theme_color_pop_bar), Integer.valueOf(R.color.reader_swordsman_color_pop_bar)), TuplesKt.to(Integer.valueOf(R.color.reader_theme_color_pop_bar_tag), Integer.valueOf(R.color.reader_swordsman_color_pop_bar_tag)), TuplesKt.to(Integer.valueOf(R.color.reader_theme_color_navigation_bar), Integer.valueOf(R.color.reader_swordsman_color_navigation_bar)), TuplesKt.to(Integer.valueOf(R.color.reader_theme_color_highlight_bg), Integer.valueOf(R.color.reader_swordsman_color_highlight_bg)), TuplesKt.to(Integer.valueOf(R.color.reader_theme_color_placeholder_background), Integer.valueOf(R.color.reader_swordsman_color_placeholder_background)), TuplesKt.to(Integer.valueOf(R.color.reader_theme_color_background_press), Integer.valueOf(R.color.reader_swordsman_color_background_press)), TuplesKt.to(Integer.valueOf(R.color.reader_theme_color_thumb_bg), Integer.valueOf(R.color.reader_swordsman_color_thumb_bg)), TuplesKt.to(Integer.valueOf(R.color.reader_theme_color_divider_line), Integer.valueOf(R.color.reader_swordsman_color_divider_line)), TuplesKt.to(Integer.valueOf(R.color.reader_theme_color_item_primary_alpha10), Integer.valueOf(R.color.reader_swordsman_color_item_primary_alpha10)), TuplesKt.to(Integer.valueOf(R.color.reader_theme_color_text_thirdly_alpha3), Integer.valueOf(R.color.reader_swordsman_color_text_thirdly_alpha3)), TuplesKt.to(Integer.valueOf(R.color.reader_theme_color_text_thirdly_alpha10), Integer.valueOf(R.color.reader_swordsman_color_text_thirdly_alpha10)), TuplesKt.to(Integer.valueOf(R.color.reader_theme_color_text_thirdly_alpha20), Integer.valueOf(R.color.reader_swordsman_color_text_thirdly_alpha20)), TuplesKt.to(Integer.valueOf(R.color.reader_theme_color_text_thirdly_alpha30), Integer.valueOf(R.color.reader_swordsman_color_text_thirdly_alpha30)), TuplesKt.to(Integer.valueOf(R.color.reader_theme_color_ad_background), Integer.valueOf(R.color.reader_swordsman_color_ad_background)), TuplesKt.to(Integer.valueOf(R.color.reader_theme_color_ad_background_secondary), Integer.valueOf(R.color.reader_swordsman_color_ad_background_secondary)));
            case 1:
                // Same key set and order as case 0, only the values point at the valleynight
                // palette; if a new generic reader colour is added, each of the mapOf branches
                // needs a matching pair or lookups for it will miss.
                return MapsKt.mapOf(TuplesKt.to(Integer.valueOf(R.color.reader_theme_color_item_primary), Integer.valueOf(R.color.reader_valleynight_color_item_primary)), TuplesKt.to(Integer.valueOf(R.color.reader_theme_color_text_primary), Integer.valueOf(R.color.reader_valleynight_color_text_primary)), TuplesKt.to(Integer.valueOf(R.color.reader_theme_color_text_secondary), Integer.valueOf(R.color.reader_valleynight_color_text_secondary)), TuplesKt.to(Integer.valueOf(R.color.reader_theme_color_text_thirdly), Integer.valueOf(R.color.reader_valleynight_color_text_thirdly)), TuplesKt.to(Integer.valueOf(R.color.reader_theme_color_text_unclickable), Integer.valueOf(R.color.reader_valleynight_color_text_unclickable)), TuplesKt.to(Integer.valueOf(R.color.reader_theme_color_background), Integer.valueOf(R.color.reader_valleynight_color_background)), TuplesKt.to(Integer.valueOf(R.color.reader_theme_color_pop_bar), Integer.valueOf(R.color.reader_valleynight_color_pop_bar)), TuplesKt.to(Integer.valueOf(R.color.reader_theme_color_pop_bar_tag), Integer.valueOf(R.color.reader_valleynight_color_pop_bar_tag)), TuplesKt.to(Integer.valueOf(R.color.reader_theme_color_navigation_bar), Integer.valueOf(R.color.reader_valleynight_color_navigation_bar)), TuplesKt.to(Integer.valueOf(R.color.reader_theme_color_highlight_bg), Integer.valueOf(R.color.reader_valleynight_color_highlight_bg)), TuplesKt.to(Integer.valueOf(R.color.reader_theme_color_placeholder_background), Integer.valueOf(R.color.reader_valleynight_color_placeholder_background)), TuplesKt.to(Integer.valueOf(R.color.reader_theme_color_background_press), Integer.valueOf(R.color.reader_valleynight_color_background_press)), TuplesKt.to(Integer.valueOf(R.color.reader_theme_color_thumb_bg), Integer.valueOf(R.color.reader_valleynight_color_thumb_bg)), TuplesKt.to(Integer.valueOf(R.color.reader_theme_color_divider_line), Integer.valueOf(R.color.reader_valleynight_color_divider_line)), TuplesKt.to(Integer.valueOf(R.color.reader_theme_color_item_primary_alpha10), Integer.valueOf(R.color.reader_valleynight_color_item_primary_alpha10)), TuplesKt.to(Integer.valueOf(R.color.reader_theme_color_text_thirdly_alpha3), Integer.valueOf(R.color.reader_valleynight_color_text_thirdly_alpha3)), TuplesKt.to(Integer.valueOf(R.color.reader_theme_color_text_thirdly_alpha10), Integer.valueOf(R.color.reader_valleynight_color_text_thirdly_alpha10)), TuplesKt.to(Integer.valueOf(R.color.reader_theme_color_text_thirdly_alpha20), Integer.valueOf(R.color.reader_valleynight_color_text_thirdly_alpha20)), TuplesKt.to(Integer.valueOf(R.color.reader_theme_color_text_thirdly_alpha30), Integer.valueOf(R.color.reader_valleynight_color_text_thirdly_alpha30)), TuplesKt.to(Integer.valueOf(R.color.reader_theme_color_ad_background), Integer.valueOf(R.color.reader_valleynight_color_ad_background)), TuplesKt.to(Integer.valueOf(R.color.reader_theme_color_ad_background_secondary), Integer.valueOf(R.color.reader_valleynight_color_ad_background_secondary)));
            case 2:
                // Starts from a mutable copy of the registry's night colour table, so the
                // overrides below change only this returned map and the registry's own map keeps
                // its entries; keys not overridden keep their night values.
                Map valleyNightColors = MapsKt.toMutableMap(ThemeRegistry.getNightColors());
                // Java evaluates the putAndReturn call first and uses its result as the key of
                // this put, so whatever that call stores happens before the background value is
                // stored.
                valleyNightColors.put(InternalUtilsKt.putAndReturn(R.color.reader_valleynight_color_item_primary, valleyNightColors, R.color.theme_color_primary, R.color.theme_color_background), Integer.valueOf(R.color.reader_valleynight_color_background));
                Integer valleyNightBackground = Integer.valueOf(R.color.reader_valleynight_color_background);
                int valleyNightSecondaryKey = R.color.theme_color_background_secondary;
                // Points the secondary background key at the same valleynight background id used
                // just above, so both background keys resolve to one colour.
                valleyNightColors.put(Integer.valueOf(valleyNightSecondaryKey), valleyNightBackground);
                valleyNightColors.put(InternalUtilsKt.putAndReturn(R.color.reader_valleynight_color_pop_bar, valleyNightColors, R.color.theme_color_pop_bar, R.color.theme_color_pop_bar_tag), Integer.valueOf(R.color.reader_valleynight_color_pop_bar_tag));
                Integer valleyNightPopBarTag = Integer.valueOf(R.color.reader_valleynight_color_pop_bar_tag);
                int valleyNightInputKey = R.color.theme_color_input_background;
                // The input background key reuses the pop bar tag colour instead of a separate
                // input colour.
                valleyNightColors.put(Integer.valueOf(valleyNightInputKey), valleyNightPopBarTag);
                // The calls nest fourteen deep; Java evaluates the innermost one, with the
                // placeholder background arguments, first, and each result becomes the key
                // argument of the call around it. The outermost result is the key for this final
                // put with the vip button end colour. Order matters because every call writes into
                // the same map: reordering the nesting changes which entries are written first and
                // which key the outer put gets.
                valleyNightColors.put(InternalUtilsKt.putAndReturn(R.color.reader_valleynight_color_vip_button_start, valleyNightColors, InternalUtilsKt.putAndReturn(R.color.reader_valleynight_color_vip_pop_bar_tag, valleyNightColors, InternalUtilsKt.putAndReturn(R.color.reader_valleynight_color_vip_pop_bar, valleyNightColors, InternalUtilsKt.putAndReturn(R.color.reader_valleynight_color_vip_background, valleyNightColors, InternalUtilsKt.putAndReturn(R.color.reader_valleynight_color_text_thirdly_alpha30, valleyNightColors, InternalUtilsKt.putAndReturn(R.color.reader_valleynight_color_text_thirdly_alpha20, valleyNightColors, InternalUtilsKt.putAndReturn(R.color.reader_valleynight_color_text_thirdly_alpha10, valleyNightColors, InternalUtilsKt.putAndReturn(R.color.reader_valleynight_color_text_unclickable, valleyNightColors, InternalUtilsKt.putAndReturn(R.color.reader_valleynight_color_text_thirdly, valleyNightColors, InternalUtilsKt.putAndReturn(R.color.reader_valleynight_color_text_secondary, valleyNightColors, InternalUtilsKt.putAndReturn(R.color.reader_valleynight_color_text_primary, valleyNightColors, InternalUtilsKt.putAndReturn(R.color.reader_valleynight_color_divider_line, valleyNightColors, InternalUtilsKt.putAndReturn(R.color.reader_valleynight_color_thumb_bg, valleyNightColors, InternalUtilsKt.putAndReturn(R.color.reader_valleynight_color_placeholder_background, valleyNightColors, R.color.theme_color_placeholder_background, R.color.theme_color_thumb_bg), R.color.theme_color_divider_line), R.color.theme_color_text_primary), R.color.theme_color_text_secondary), R.color.theme_color_text_thirdly), R.color.theme_color_text_unclickable), R.color.theme_color_text_thirdly_alpha10), R.color.theme_color_text_thirdly_alpha20), R.color.theme_color_text_thirdly_alpha30), R.color.theme_night_color_vip_background), R.color.theme_night_color_vip_pop_bar), R.color.theme_night_color_vip_pop_bar_tag), R.color.theme_night_color_vip_button_start), R.color.theme_night_color_vip_button_end), Integer.valueOf(R.color.reader_valleynight_color_vip_button_end));
                // Tag background also takes the pop bar tag colour, so after this branch three
                // keys share that one value: pop bar tag via the chain, input background and tag
                // background.
                valleyNightColors.put(Integer.valueOf(R.color.theme_color_tag_bg), Integer.valueOf(R.color.reader_valleynight_color_pop_bar_tag));
                // Returned map is the mutable copy, so a caller that changes it affects only its
                // own copy and never the registry table.
                return valleyNightColors;
            case 3:
                // Same generic-to-themed table as cases 0 and 1, with wishstar palette ids as
                // values.
                return MapsKt.mapOf(TuplesKt.to(Integer.valueOf(R.color.reader_theme_color_item_primary), Integer.valueOf(R.color.reader_wishstar_color_item_primary)), TuplesKt.to(Integer.valueOf(R.color.reader_theme_color_text_primary), Integer.valueOf(R.color.reader_wishstar_color_text_primary)), TuplesKt.to(Integer.valueOf(R.color.reader_theme_color_text_secondary), Integer.valueOf(R.color.reader_wishstar_color_text_secondary)), TuplesKt.to(Integer.valueOf(R.color.reader_theme_color_text_thirdly), Integer.valueOf(R.color.reader_wishstar_color_text_thirdly)), TuplesKt.to(Integer.valueOf(R.color.reader_theme_color_text_unclickable), Integer.valueOf(R.color.reader_wishstar_color_text_unclickable)), TuplesKt.to(Integer.valueOf(R.color.reader_theme_color_background), Integer.valueOf(R.color.reader_wishstar_color_background)), TuplesKt.to(Integer.valueOf(R.color.reader_theme_color_pop_bar), Integer.valueOf(R.color.reader_wishstar_color_pop_bar)), TuplesKt.to(Integer.valueOf(R.color.reader_theme_color_pop_bar_tag), Integer.valueOf(R.color.reader_wishstar_color_pop_bar_tag)), TuplesKt.to(Integer.valueOf(R.color.reader_theme_color_navigation_bar), Integer.valueOf(R.color.reader_wishstar_color_navigation_bar)), TuplesKt.to(Integer.valueOf(R.color.reader_theme_color_highlight_bg), Integer.valueOf(R.color.reader_wishstar_color_highlight_bg)), TuplesKt.to(Integer.valueOf(R.color.reader_theme_color_placeholder_background), Integer.valueOf(R.color.reader_wishstar_color_placeholder_background)), TuplesKt.to(Integer.valueOf(R.color.reader_theme_color_background_press), Integer.valueOf(R.color.reader_wishstar_color_background_press)), TuplesKt.to(Integer.valueOf(R.color.reader_theme_color_thumb_bg), Integer.valueOf(R.color.reader_wishstar_color_thumb_bg)), TuplesKt.to(Integer.valueOf(R.color.reader_theme_color_divider_line), Integer.valueOf(R.color.reader_wishstar_color_divider_line)), TuplesKt.to(Integer.valueOf(R.color.reader_theme_color_item_primary_alpha10), Integer.valueOf(R.color.reader_wishstar_color_item_primary_alpha10)), TuplesKt.to(Integer.valueOf(R.color.reader_theme_color_text_thirdly_alpha3), Integer.valueOf(R.color.reader_wishstar_color_text_thirdly_alpha3)), TuplesKt.to(Integer.valueOf(R.color.reader_theme_color_text_thirdly_alpha10), Integer.valueOf(R.color.reader_wishstar_color_text_thirdly_alpha10)), TuplesKt.to(Integer.valueOf(R.color.reader_theme_color_text_thirdly_alpha20), Integer.valueOf(R.color.reader_wishstar_color_text_thirdly_alpha20)), TuplesKt.to(Integer.valueOf(R.color.reader_theme_color_text_thirdly_alpha30), Integer.valueOf(R.color.reader_wishstar_color_text_thirdly_alpha30)), TuplesKt.to(Integer.valueOf(R.color.reader_theme_color_ad_background), Integer.valueOf(R.color.reader_wishstar_color_ad_background)), TuplesKt.to(Integer.valueOf(R.color.reader_theme_color_ad_background_secondary), Integer.valueOf(R.color.reader_wishstar_color_ad_background_secondary)));
            case 4:
                // Mirror of case 2 for the wishstar palette: copy the night table, then overlay
                // wishstar ids, so the two branches must be edited together to stay in step.
                Map wishStarColors = MapsKt.toMutableMap(ThemeRegistry.getNightColors());
                wishStarColors.put(InternalUtilsKt.putAndReturn(R.color.reader_wishstar_color_item_primary, wishStarColors, R.color.theme_color_primary, R.color.theme_color_background), Integer.valueOf(R.color.reader_wishstar_color_background));
                Integer wishStarBackground = Integer.valueOf(R.color.reader_wishstar_color_background);
                int wishStarSecondaryKey = R.color.theme_color_background_secondary;
                // As in case 2, the secondary background reuses the main wishstar background
                // colour.
                wishStarColors.put(Integer.valueOf(wishStarSecondaryKey), wishStarBackground);
                wishStarColors.put(InternalUtilsKt.putAndReturn(R.color.reader_wishstar_color_pop_bar, wishStarColors, R.color.theme_color_pop_bar, R.color.theme_color_pop_bar_tag), Integer.valueOf(R.color.reader_wishstar_color_pop_bar_tag));
                Integer wishStarPopBarTag = Integer.valueOf(R.color.reader_wishstar_color_pop_bar_tag);
                int wishStarInputKey = R.color.theme_color_input_background;
                // Input background shares the wishstar pop bar tag colour, matching the
                // valleynight branch.
                wishStarColors.put(Integer.valueOf(wishStarInputKey), wishStarPopBarTag);
                // Nested exactly like the valleynight chain, innermost call first, with each
                // result feeding the key argument of the next call out; only the wishstar value
                // ids differ, so a key added to one chain should be added at the same depth in the
                // other.
                wishStarColors.put(InternalUtilsKt.putAndReturn(R.color.reader_wishstar_color_vip_button_start, wishStarColors, InternalUtilsKt.putAndReturn(R.color.reader_wishstar_color_vip_pop_bar_tag, wishStarColors, InternalUtilsKt.putAndReturn(R.color.reader_wishstar_color_vip_pop_bar, wishStarColors, InternalUtilsKt.putAndReturn(R.color.reader_wishstar_color_vip_background, wishStarColors, InternalUtilsKt.putAndReturn(R.color.reader_wishstar_color_text_thirdly_alpha30, wishStarColors, InternalUtilsKt.putAndReturn(R.color.reader_wishstar_color_text_thirdly_alpha20, wishStarColors, InternalUtilsKt.putAndReturn(R.color.reader_wishstar_color_text_thirdly_alpha10, wishStarColors, InternalUtilsKt.putAndReturn(R.color.reader_wishstar_color_text_unclickable, wishStarColors, InternalUtilsKt.putAndReturn(R.color.reader_wishstar_color_text_thirdly, wishStarColors, InternalUtilsKt.putAndReturn(R.color.reader_wishstar_color_text_secondary, wishStarColors, InternalUtilsKt.putAndReturn(R.color.reader_wishstar_color_text_primary, wishStarColors, InternalUtilsKt.putAndReturn(R.color.reader_wishstar_color_divider_line, wishStarColors, InternalUtilsKt.putAndReturn(R.color.reader_wishstar_color_thumb_bg, wishStarColors, InternalUtilsKt.putAndReturn(R.color.reader_wishstar_color_placeholder_background, wishStarColors, R.color.theme_color_placeholder_background, R.color.theme_color_thumb_bg), R.color.theme_color_divider_line), R.color.theme_color_text_primary), R.color.theme_color_text_secondary), R.color.theme_color_text_thirdly), R.color.theme_color_text_unclickable), R.color.theme_color_text_thirdly_alpha10), R.color.theme_color_text_thirdly_alpha20), R.color.theme_color_text_thirdly_alpha30), R.color.theme_night_color_vip_background), R.color.theme_night_color_vip_pop_bar), R.color.theme_night_color_vip_pop_bar_tag), R.color.theme_night_color_vip_button_start), R.color.theme_night_color_vip_button_end), Integer.valueOf(R.color.reader_wishstar_color_vip_button_end));
                // Leaves the tag background with the same colour as the pop bar tag and input
                // background.
                wishStarColors.put(Integer.valueOf(R.color.theme_color_tag_bg), Integer.valueOf(R.color.reader_wishstar_color_pop_bar_tag));
                // Caller gets a fresh mutable map on every invoke, since the copy and overrides
                // run each time.
                return wishStarColors;
            case 5:
                // This branch never returns a value; any caller whose selector is 5 gets an
                // IllegalStateException with this message, so it acts as a default that fails fast
                // when no value was supplied.
                throw new IllegalStateException("CompositionLocal LocalSavedStateRegistryOwner not present");
            case 6:
                // A new empty insertion-ordered set on every call, so two callers never share one
                // set.
                return new LinkedHashSet();
            case 7:
                // On Android, currentTimeMillis is wall-clock epoch time and elapsedRealtime
                // counts milliseconds since boot, so the difference is the wall-clock time at
                // boot. For example 1,000,000 minus 300,000 gives 700,000; adding a later
                // elapsedRealtime reading to that offset turns it into wall-clock time. If the
                // user changes the clock later, an offset taken earlier no longer matches.
                return Long.valueOf(System.currentTimeMillis() - SystemClock.elapsedRealtime());
            case 14:
                // Cases 14, 15 to 17, 21, 22, 26, 28 and the default return constant message text;
                // the text is only returned here, and any use of it happens in the caller.
                return "广告正在加载中...";
            case 15: {
                // Static read keeps the activity class initialized
                int stable = BlGooglePayActivity.stable;
                return "on connected 检查待上报的交易";
            }
            case 16: {
                // Same static read as case 15; the local is never used, only the class access
                // matters, and the string returned does not depend on it.
                int stable = BlGooglePayActivity.stable;
                return "queryProductDetails";
            }
            case 17: {
                // Again the read is only for its side effect on class initialization, and this
                // case's value is the fixed text below.
                int stable = BlGooglePayActivity.stable;
                return "未找到可用套餐";
            }
            case 18:
                // Cases 18, 19 and 20 each give a new empty insertion-ordered map per call, so
                // callers holding different selectors or calling twice never share entries.
                return new LinkedHashMap();
            case 19:
                return new LinkedHashMap();
            case 20:
                return new LinkedHashMap();
            case 21:
                // Fixed message text, returned unchanged on every call.
                return "丢弃缓存广告(瀑布流广告直接移除,bidding广告移入竞价失败列表)";
            case 22:
                // Another constant log line; it is the same string object on every call because
                // Java interns literals.
                return "======================结束添加缓存广告======================";
            case 23: {
                // Reads the manager's static config once into a local so the null check and the
                // list call below use the same reference, even if the field changes in between.
                PlatformShim config = AdPositionManager.config;
                // When no config is set, a throwaway PlatformShim built with 3 answers
                // instead; it is not stored back into the manager, so each call while the field is
                // null builds a new one.
                return (config == null ? new PlatformShim(3) : config).getListItems();
            }
            case 24: {
                PlatformShim config = AdPositionManager.config;
                // Same null fallback as case 23, but it returns the config's empty list accessor.
                return (config == null ? new PlatformShim(3) : config).getEmptyList();
            }
            case 25: {
                PlatformShim config = AdPositionManager.config;
                // Same null fallback again, returning the pending items; cases 23 to 25 must keep
                // the same fallback so all three lists come from the same kind of default when the
                // manager holds none.
                return (config == null ? new PlatformShim(3) : config).getPendingItems();
            }
            case 26:
                // Constant message text returned as is.
                return "广告为空或广告无效，无法添加备用缓存";
            case 27: {
                // Static read keeps the counter class initialized
                ConcurrentHashMap bestGroupIndexes = WaterfallCounter.counterMaps;
                // The map read above is never used; the value is only this constant text, and
                // nothing is reset here.
                return "重置所有广告商的最佳组号为0";
            }
            case 28:
                // Constant message text; like the other string branches it has no side effect.
                return "SDK执行销毁";
            default:
                // Reached for any selector not matched above, including negatives and numbers
                // above 28, so a wrong selector quietly yields this string instead of failing.
                return "创建并初始化第三方适配器";
        }
    }
}
