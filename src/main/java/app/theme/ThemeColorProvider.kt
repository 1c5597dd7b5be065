/*
 * Resolves an integer index to a value built on demand, acting as a zero-argument function whose
 * invoke switches on index. Indices 0–6 return app-level objects or a fixed string, 19 returns a
 * string map of device and app details, and every other index returns a map from one color
 * resource id to another. Indices 11, 13, 15, 24 and 27 start from ThemeRegistry.getNightColors()
 * and then overwrite entries through nested putAndReturn calls and direct puts, so the order of
 * those calls decides the final values. Nothing is cached, and any index outside 0–28 falls back
 * to the snow table.
 */
package app.theme

import ads.util.putAndReturn
import android.os.Build
import app.media.TtsController
import app.theme2.ThemeRegistry
import app.config.ConfigHolder
import com.teltavik.reader.bl.R
import com.teltavik.reader.common.common.CommonProvider
import com.teltavik.reader.main.di.AppProvider
import com.teltavik.reader.main.di.manager.PushManager
import device.DeviceIds

/**
 * The only state is the index fixed at construction. Because it is a val, one instance always
 * takes the same branch. Implementing () -> Any? lets an instance be passed wherever a no-argument
 * function returning Any? is expected. Callers must cast the result themselves, for example to
 * Map<Int, Int> for the color indices or Map<String, String?> for index 19.
 */
class ThemeColorProvider(val index: Int) : () -> Any? {

    /**
     * Delegates to the primary constructor with index 19. Calling invoke on an instance made this
     * way therefore always returns the device and app parameter map built in that branch.
     */
    constructor(config: ConfigHolder) : this(19)

    /**
     * Evaluates the when on every call. Results reflect global state from AppProvider,
     * PushManager, ThemeRegistry and CommonProvider at the moment of the call, and every map is
     * rebuilt each time. The return type is Any? because the branches mix objects, strings and
     * maps of different key and value types.
     */
    override fun invoke(): Any? {
        // Dispatch is on the exact integer value with no range check. For example, -1 or 29 match
        // no listed case and fall to else, which returns the snow table. Adding a new theme
        // therefore needs its own case; otherwise its index silently gets snow colors.
        return when (index) {
            // Index 0 forwards the current value from AppProvider.getAppState() unchanged, so two
            // calls can return different objects if that state changes in between.
            0 -> AppProvider.get_appStateManager()

            // Index 1 forwards AppProvider.getAppVersion() as returned, with no conversion to
            // string.
            1 -> AppProvider.get_appInfoManager().appVersion

            // Index 2 returns whatever AppProvider.getLocalConfig() yields at call time; nothing
            // is copied or cached here.
            2 -> AppProvider.getAppConfigManager()

            // Index 3 fetches the push registration id on each call. A caller that invokes before
            // and after registration may therefore see different results.
            3 -> AppProvider.getPushManager().regId

            // Index 4 returns a constant string literal. No lookup happens, and the same text
            // comes back on every call.
            4 -> "regId上报成功"

            // Index 5 constructs a new TtsController on every invoke, so two calls give two
            // distinct instances. A caller that needs one shared controller must keep the first
            // result.
            5 -> TtsController()

            // Index 6 returns the object from AppProvider.getAppViewModel() as is.
            6 -> AppProvider.getAppViewModel()

            // Cow table with 21 entries, each keyed by a generic reader_theme_color_* id and
            // valued by the matching reader_cow_color_* id. For example, looking up
            // reader_theme_color_background gives reader_cow_color_background. All keys are
            // distinct, so mapOf keeps every pair. Iteration follows the written order.
            7 ->  mapOf(
                R.color.reader_theme_color_item_primary to R.color.reader_cow_color_item_primary,R.color.reader_theme_color_text_primary to R.color.reader_cow_color_text_primary,R.color.reader_theme_color_text_secondary to R.color.reader_cow_color_text_secondary,R.color.reader_theme_color_text_thirdly to R.color.reader_cow_color_text_thirdly,R.color.reader_theme_color_text_unclickable to R.color.reader_cow_color_text_unclickable,R.color.reader_theme_color_background to R.color.reader_cow_color_background,R.color.reader_theme_color_pop_bar to R.color.reader_cow_color_pop_bar,R.color.reader_theme_color_pop_bar_tag to R.color.reader_cow_color_pop_bar_tag,R.color.reader_theme_color_navigation_bar to R.color.reader_cow_color_navigation_bar,R.color.reader_theme_color_highlight_bg to R.color.reader_cow_color_highlight_bg,R.color.reader_theme_color_placeholder_background to R.color.reader_cow_color_placeholder_background,R.color.reader_theme_color_background_press to R.color.reader_cow_color_background_press,R.color.reader_theme_color_thumb_bg to R.color.reader_cow_color_thumb_bg,R.color.reader_theme_color_divider_line to R.color.reader_cow_color_divider_line,R.color.reader_theme_color_item_primary_alpha10 to R.color.reader_cow_color_item_primary_alpha10,R.color.reader_theme_color_text_thirdly_alpha3 to R.color.reader_cow_color_text_thirdly_alpha3,R.color.reader_theme_color_text_thirdly_alpha10 to R.color.reader_cow_color_text_thirdly_alpha10,R.color.reader_theme_color_text_thirdly_alpha20 to R.color.reader_cow_color_text_thirdly_alpha20,R.color.reader_theme_color_text_thirdly_alpha30 to R.color.reader_cow_color_text_thirdly_alpha30,R.color.reader_theme_color_ad_background to R.color.reader_cow_color_ad_background,R.color.reader_theme_color_ad_background_secondary to R.color.reader_cow_color_ad_background_secondary,
            )

            // Default table with the same 21 reader_theme_color_* keys, mapped to
            // reader_default_color_* ids. Any new generic key added to one reader table must be
            // added to all of them, including the else branch. Otherwise a lookup on that key
            // returns null for themes that lack it.
            8 ->  mapOf(
                R.color.reader_theme_color_item_primary to R.color.reader_default_color_item_primary,R.color.reader_theme_color_text_primary to R.color.reader_default_color_text_primary,R.color.reader_theme_color_text_secondary to R.color.reader_default_color_text_secondary,R.color.reader_theme_color_text_thirdly to R.color.reader_default_color_text_thirdly,R.color.reader_theme_color_text_unclickable to R.color.reader_default_color_text_unclickable,R.color.reader_theme_color_background to R.color.reader_default_color_background,R.color.reader_theme_color_pop_bar to R.color.reader_default_color_pop_bar,R.color.reader_theme_color_pop_bar_tag to R.color.reader_default_color_pop_bar_tag,R.color.reader_theme_color_navigation_bar to R.color.reader_default_color_navigation_bar,R.color.reader_theme_color_highlight_bg to R.color.reader_default_color_highlight_bg,R.color.reader_theme_color_placeholder_background to R.color.reader_default_color_placeholder_background,R.color.reader_theme_color_background_press to R.color.reader_default_color_background_press,R.color.reader_theme_color_thumb_bg to R.color.reader_default_color_thumb_bg,R.color.reader_theme_color_divider_line to R.color.reader_default_color_divider_line,R.color.reader_theme_color_item_primary_alpha10 to R.color.reader_default_color_item_primary_alpha10,R.color.reader_theme_color_text_thirdly_alpha3 to R.color.reader_default_color_text_thirdly_alpha3,R.color.reader_theme_color_text_thirdly_alpha10 to R.color.reader_default_color_text_thirdly_alpha10,R.color.reader_theme_color_text_thirdly_alpha20 to R.color.reader_default_color_text_thirdly_alpha20,R.color.reader_theme_color_text_thirdly_alpha30 to R.color.reader_default_color_text_thirdly_alpha30,R.color.reader_theme_color_ad_background to R.color.reader_default_color_ad_background,R.color.reader_theme_color_ad_background_secondary to R.color.reader_default_color_ad_background_secondary,
            )

            // Green table: the 21 reader_theme_color_* keys mapped one-to-one to
            // reader_green_color_* ids, returned as a read-only map.
            9 ->  mapOf(
                R.color.reader_theme_color_item_primary to R.color.reader_green_color_item_primary,R.color.reader_theme_color_text_primary to R.color.reader_green_color_text_primary,R.color.reader_theme_color_text_secondary to R.color.reader_green_color_text_secondary,R.color.reader_theme_color_text_thirdly to R.color.reader_green_color_text_thirdly,R.color.reader_theme_color_text_unclickable to R.color.reader_green_color_text_unclickable,R.color.reader_theme_color_background to R.color.reader_green_color_background,R.color.reader_theme_color_pop_bar to R.color.reader_green_color_pop_bar,R.color.reader_theme_color_pop_bar_tag to R.color.reader_green_color_pop_bar_tag,R.color.reader_theme_color_navigation_bar to R.color.reader_green_color_navigation_bar,R.color.reader_theme_color_highlight_bg to R.color.reader_green_color_highlight_bg,R.color.reader_theme_color_placeholder_background to R.color.reader_green_color_placeholder_background,R.color.reader_theme_color_background_press to R.color.reader_green_color_background_press,R.color.reader_theme_color_thumb_bg to R.color.reader_green_color_thumb_bg,R.color.reader_theme_color_divider_line to R.color.reader_green_color_divider_line,R.color.reader_theme_color_item_primary_alpha10 to R.color.reader_green_color_item_primary_alpha10,R.color.reader_theme_color_text_thirdly_alpha3 to R.color.reader_green_color_text_thirdly_alpha3,R.color.reader_theme_color_text_thirdly_alpha10 to R.color.reader_green_color_text_thirdly_alpha10,R.color.reader_theme_color_text_thirdly_alpha20 to R.color.reader_green_color_text_thirdly_alpha20,R.color.reader_theme_color_text_thirdly_alpha30 to R.color.reader_green_color_text_thirdly_alpha30,R.color.reader_theme_color_ad_background to R.color.reader_green_color_ad_background,R.color.reader_theme_color_ad_background_secondary to R.color.reader_green_color_ad_background_secondary,
            )

            // Night2 reader table: the 21 generic reader keys mapped to reader_night2_color_* ids.
            // Index 11 builds a separate map that reuses these same night2 ids under the app-wide
            // theme_color_* keys.
            10 ->  mapOf(
                R.color.reader_theme_color_item_primary to R.color.reader_night2_color_item_primary,R.color.reader_theme_color_text_primary to R.color.reader_night2_color_text_primary,R.color.reader_theme_color_text_secondary to R.color.reader_night2_color_text_secondary,R.color.reader_theme_color_text_thirdly to R.color.reader_night2_color_text_thirdly,R.color.reader_theme_color_text_unclickable to R.color.reader_night2_color_text_unclickable,R.color.reader_theme_color_background to R.color.reader_night2_color_background,R.color.reader_theme_color_pop_bar to R.color.reader_night2_color_pop_bar,R.color.reader_theme_color_pop_bar_tag to R.color.reader_night2_color_pop_bar_tag,R.color.reader_theme_color_navigation_bar to R.color.reader_night2_color_navigation_bar,R.color.reader_theme_color_highlight_bg to R.color.reader_night2_color_highlight_bg,R.color.reader_theme_color_placeholder_background to R.color.reader_night2_color_placeholder_background,R.color.reader_theme_color_background_press to R.color.reader_night2_color_background_press,R.color.reader_theme_color_thumb_bg to R.color.reader_night2_color_thumb_bg,R.color.reader_theme_color_divider_line to R.color.reader_night2_color_divider_line,R.color.reader_theme_color_item_primary_alpha10 to R.color.reader_night2_color_item_primary_alpha10,R.color.reader_theme_color_text_thirdly_alpha3 to R.color.reader_night2_color_text_thirdly_alpha3,R.color.reader_theme_color_text_thirdly_alpha10 to R.color.reader_night2_color_text_thirdly_alpha10,R.color.reader_theme_color_text_thirdly_alpha20 to R.color.reader_night2_color_text_thirdly_alpha20,R.color.reader_theme_color_text_thirdly_alpha30 to R.color.reader_night2_color_text_thirdly_alpha30,R.color.reader_theme_color_ad_background to R.color.reader_night2_color_ad_background,R.color.reader_theme_color_ad_background_secondary to R.color.reader_night2_color_ad_background_secondary,
            )

            // Builds a mutable map that is new on every invoke, so a caller changing the returned
            // map does not affect later calls. It covers the app-wide theme_color_* keys rather
            // than the reader_theme_color_* keys of the plain tables.
            11 -> mutableMapOf<Int, Int>().apply {
                // Copies the night colors first as the base layer. Every later put with the same
                // key replaces the copied value, and keys the code below never touches keep their
                // value from getNightColors. Moving this call after the puts would undo the
                // overrides.
                putAll(ThemeRegistry.getNightColors())
                // Held in a local so the key returned by the next call and
                // theme_color_background_secondary receive the same id. Changing it here changes
                // both.
                val background = R.color.reader_night2_color_background
                // putAndReturn runs first with reader_night2_color_item_primary, this map,
                // theme_color_primary and theme_color_background. Then put stores background under
                // whatever key putAndReturn returns.
                put(putAndReturn(R.color.reader_night2_color_item_primary, this,
                    R.color.theme_color_primary, R.color.theme_color_background), background)
                // Example: after this line, theme_color_background_secondary resolves to
                // reader_night2_color_background, the same id assigned through the putAndReturn
                // call above.
                put(R.color.theme_color_background_secondary, background)
                // Local reused three times: as the value for the key returned by the pop bar call,
                // and for theme_color_input_background and theme_color_tag_bg.
                val popBarTag = R.color.reader_night2_color_pop_bar_tag
                // Same shape as the item_primary call: putAndReturn receives
                // reader_night2_color_pop_bar with theme_color_pop_bar and
                // theme_color_pop_bar_tag. popBarTag is then stored under the key it returns.
                put(putAndReturn(R.color.reader_night2_color_pop_bar, this,
                    R.color.theme_color_pop_bar, R.color.theme_color_pop_bar_tag), popBarTag)
                // Gives input_background the pop bar tag color. The 14 nested calls below run
                // innermost first: Kotlin evaluates each argument before the enclosing call
                // starts, so the placeholder_background call runs first and the vip_button_start
                // call runs last. Each call passes its result as the third argument of the call
                // around it. When adding a color, add one opening call and one matching trailing
                // theme id, or every later pairing shifts by one. The outermost result becomes the
                // key for reader_night2_color_vip_button_end.
                put(R.color.theme_color_input_background, popBarTag)
                // Each call stores the theme color under the given key and hands back the next key in the chain
                put(putAndReturn(R.color.reader_night2_color_vip_button_start, this,
                    putAndReturn(R.color.reader_night2_color_vip_pop_bar_tag, this,
                    putAndReturn(R.color.reader_night2_color_vip_pop_bar, this,
                    putAndReturn(R.color.reader_night2_color_vip_background, this,
                    putAndReturn(R.color.reader_night2_color_text_thirdly_alpha30, this,
                    putAndReturn(R.color.reader_night2_color_text_thirdly_alpha20, this,
                    putAndReturn(R.color.reader_night2_color_text_thirdly_alpha10, this,
                    putAndReturn(R.color.reader_night2_color_text_unclickable, this,
                    putAndReturn(R.color.reader_night2_color_text_thirdly, this,
                    putAndReturn(R.color.reader_night2_color_text_secondary, this,
                    putAndReturn(R.color.reader_night2_color_text_primary, this,
                    putAndReturn(R.color.reader_night2_color_divider_line, this,
                    putAndReturn(R.color.reader_night2_color_thumb_bg, this,
                    putAndReturn(R.color.reader_night2_color_placeholder_background, this,
                    R.color.theme_color_placeholder_background,
                    R.color.theme_color_thumb_bg),
                    R.color.theme_color_divider_line),
                    R.color.theme_color_text_primary),
                    R.color.theme_color_text_secondary),
                    R.color.theme_color_text_thirdly),
                    R.color.theme_color_text_unclickable),
                    R.color.theme_color_text_thirdly_alpha10),
                    R.color.theme_color_text_thirdly_alpha20),
                    R.color.theme_color_text_thirdly_alpha30),
                    R.color.theme_night_color_vip_background),
                    R.color.theme_night_color_vip_pop_bar),
                    R.color.theme_night_color_vip_pop_bar_tag),
                    R.color.theme_night_color_vip_button_start),
                    R.color.theme_night_color_vip_button_end),
                    R.color.reader_night2_color_vip_button_end)
                // Written last so it replaces any tag_bg value copied from getNightColors or set
                // earlier in this block. Example: theme_color_tag_bg ends up as
                // reader_night2_color_pop_bar_tag.
                put(R.color.theme_color_tag_bg, popBarTag)
            }

            // Night3 reader table with the same 21 generic keys, mapped to reader_night3_color_*
            // ids. Index 13 applies these night3 ids to the app-wide keys.
            12 ->  mapOf(
                R.color.reader_theme_color_item_primary to R.color.reader_night3_color_item_primary,R.color.reader_theme_color_text_primary to R.color.reader_night3_color_text_primary,R.color.reader_theme_color_text_secondary to R.color.reader_night3_color_text_secondary,R.color.reader_theme_color_text_thirdly to R.color.reader_night3_color_text_thirdly,R.color.reader_theme_color_text_unclickable to R.color.reader_night3_color_text_unclickable,R.color.reader_theme_color_background to R.color.reader_night3_color_background,R.color.reader_theme_color_pop_bar to R.color.reader_night3_color_pop_bar,R.color.reader_theme_color_pop_bar_tag to R.color.reader_night3_color_pop_bar_tag,R.color.reader_theme_color_navigation_bar to R.color.reader_night3_color_navigation_bar,R.color.reader_theme_color_highlight_bg to R.color.reader_night3_color_highlight_bg,R.color.reader_theme_color_placeholder_background to R.color.reader_night3_color_placeholder_background,R.color.reader_theme_color_background_press to R.color.reader_night3_color_background_press,R.color.reader_theme_color_thumb_bg to R.color.reader_night3_color_thumb_bg,R.color.reader_theme_color_divider_line to R.color.reader_night3_color_divider_line,R.color.reader_theme_color_item_primary_alpha10 to R.color.reader_night3_color_item_primary_alpha10,R.color.reader_theme_color_text_thirdly_alpha3 to R.color.reader_night3_color_text_thirdly_alpha3,R.color.reader_theme_color_text_thirdly_alpha10 to R.color.reader_night3_color_text_thirdly_alpha10,R.color.reader_theme_color_text_thirdly_alpha20 to R.color.reader_night3_color_text_thirdly_alpha20,R.color.reader_theme_color_text_thirdly_alpha30 to R.color.reader_night3_color_text_thirdly_alpha30,R.color.reader_theme_color_ad_background to R.color.reader_night3_color_ad_background,R.color.reader_theme_color_ad_background_secondary to R.color.reader_night3_color_ad_background_secondary,
            )

            // Same construction as index 11, with every source id taken from the night3 set. A
            // fresh mutable map is built per call.
            13 -> mutableMapOf<Int, Int>().apply {
                // Base layer of night colors, overwritten below key by key. Entries not named
                // below keep their getNightColors value.
                putAll(ThemeRegistry.getNightColors())
                // Shared by the key returned from the item_primary call and by
                // theme_color_background_secondary, so both resolve to
                // reader_night3_color_background.
                val background = R.color.reader_night3_color_background
                // The putAndReturn call completes before put runs. Its return value picks the key
                // that receives the night3 background.
                put(putAndReturn(R.color.reader_night3_color_item_primary, this,
                    R.color.theme_color_primary, R.color.theme_color_background), background)
                // Keeps the secondary background equal to the main background id for this theme.
                put(R.color.theme_color_background_secondary, background)
                // Reused for the pop bar key, the input background and the tag background.
                val popBarTag = R.color.reader_night3_color_pop_bar_tag
                // putAndReturn is given reader_night3_color_pop_bar plus the two pop bar theme
                // keys. The key it returns then gets popBarTag.
                put(putAndReturn(R.color.reader_night3_color_pop_bar, this,
                    R.color.theme_color_pop_bar, R.color.theme_color_pop_bar_tag), popBarTag)
                // Input background shares the pop bar tag color, here
                // reader_night3_color_pop_bar_tag.
                put(R.color.theme_color_input_background, popBarTag)
                // Fourteen nested calls. The one with reader_night3_color_placeholder_background
                // executes first, and each result feeds the next outer call as its third argument.
                // The final result is the key under which reader_night3_color_vip_button_end is
                // stored. The nesting order and the trailing theme ids must stay aligned.
                put(putAndReturn(R.color.reader_night3_color_vip_button_start, this,
                    putAndReturn(R.color.reader_night3_color_vip_pop_bar_tag, this,
                    putAndReturn(R.color.reader_night3_color_vip_pop_bar, this,
                    putAndReturn(R.color.reader_night3_color_vip_background, this,
                    putAndReturn(R.color.reader_night3_color_text_thirdly_alpha30, this,
                    putAndReturn(R.color.reader_night3_color_text_thirdly_alpha20, this,
                    putAndReturn(R.color.reader_night3_color_text_thirdly_alpha10, this,
                    putAndReturn(R.color.reader_night3_color_text_unclickable, this,
                    putAndReturn(R.color.reader_night3_color_text_thirdly, this,
                    putAndReturn(R.color.reader_night3_color_text_secondary, this,
                    putAndReturn(R.color.reader_night3_color_text_primary, this,
                    putAndReturn(R.color.reader_night3_color_divider_line, this,
                    putAndReturn(R.color.reader_night3_color_thumb_bg, this,
                    putAndReturn(R.color.reader_night3_color_placeholder_background, this,
                    R.color.theme_color_placeholder_background,
                    R.color.theme_color_thumb_bg),
                    R.color.theme_color_divider_line),
                    R.color.theme_color_text_primary),
                    R.color.theme_color_text_secondary),
                    R.color.theme_color_text_thirdly),
                    R.color.theme_color_text_unclickable),
                    R.color.theme_color_text_thirdly_alpha10),
                    R.color.theme_color_text_thirdly_alpha20),
                    R.color.theme_color_text_thirdly_alpha30),
                    R.color.theme_night_color_vip_background),
                    R.color.theme_night_color_vip_pop_bar),
                    R.color.theme_night_color_vip_pop_bar_tag),
                    R.color.theme_night_color_vip_button_start),
                    R.color.theme_night_color_vip_button_end),
                    R.color.reader_night3_color_vip_button_end)
                // Last write for theme_color_tag_bg, so reader_night3_color_pop_bar_tag wins over
                // any earlier value for that key.
                put(R.color.theme_color_tag_bg, popBarTag)
            }

            // Night1 reader table: 21 reader_theme_color_* keys mapped to reader_night1_color_*
            // ids. Index 15 uses the same night1 ids for the app-wide keys.
            14 ->  mapOf(
                R.color.reader_theme_color_item_primary to R.color.reader_night1_color_item_primary,R.color.reader_theme_color_text_primary to R.color.reader_night1_color_text_primary,R.color.reader_theme_color_text_secondary to R.color.reader_night1_color_text_secondary,R.color.reader_theme_color_text_thirdly to R.color.reader_night1_color_text_thirdly,R.color.reader_theme_color_text_unclickable to R.color.reader_night1_color_text_unclickable,R.color.reader_theme_color_background to R.color.reader_night1_color_background,R.color.reader_theme_color_pop_bar to R.color.reader_night1_color_pop_bar,R.color.reader_theme_color_pop_bar_tag to R.color.reader_night1_color_pop_bar_tag,R.color.reader_theme_color_navigation_bar to R.color.reader_night1_color_navigation_bar,R.color.reader_theme_color_highlight_bg to R.color.reader_night1_color_highlight_bg,R.color.reader_theme_color_placeholder_background to R.color.reader_night1_color_placeholder_background,R.color.reader_theme_color_background_press to R.color.reader_night1_color_background_press,R.color.reader_theme_color_thumb_bg to R.color.reader_night1_color_thumb_bg,R.color.reader_theme_color_divider_line to R.color.reader_night1_color_divider_line,R.color.reader_theme_color_item_primary_alpha10 to R.color.reader_night1_color_item_primary_alpha10,R.color.reader_theme_color_text_thirdly_alpha3 to R.color.reader_night1_color_text_thirdly_alpha3,R.color.reader_theme_color_text_thirdly_alpha10 to R.color.reader_night1_color_text_thirdly_alpha10,R.color.reader_theme_color_text_thirdly_alpha20 to R.color.reader_night1_color_text_thirdly_alpha20,R.color.reader_theme_color_text_thirdly_alpha30 to R.color.reader_night1_color_text_thirdly_alpha30,R.color.reader_theme_color_ad_background to R.color.reader_night1_color_ad_background,R.color.reader_theme_color_ad_background_secondary to R.color.reader_night1_color_ad_background_secondary,
            )

            // Index 15 follows the index 11 steps with reader_night1_color_* sources. The returned
            // map is mutable and new per call.
            15 -> mutableMapOf<Int, Int>().apply {
                // Starting point copied from ThemeRegistry. The puts below override individual
                // keys, and later writes replace earlier ones.
                putAll(ThemeRegistry.getNightColors())
                // One id for both background keys: the key returned by the next call and
                // theme_color_background_secondary.
                val background = R.color.reader_night1_color_background
                // Runs putAndReturn with the night1 item primary and the primary and background
                // theme keys, then stores background under the key it returns.
                put(putAndReturn(R.color.reader_night1_color_item_primary, this,
                    R.color.theme_color_primary, R.color.theme_color_background), background)
                // Mirrors the main background so the secondary surface matches in night1.
                put(R.color.theme_color_background_secondary, background)
                // Shared value for the pop bar chain result, theme_color_input_background and
                // theme_color_tag_bg.
                val popBarTag = R.color.reader_night1_color_pop_bar_tag
                // The pop bar call returns the key that receives reader_night1_color_pop_bar_tag.
                put(putAndReturn(R.color.reader_night1_color_pop_bar, this,
                    R.color.theme_color_pop_bar, R.color.theme_color_pop_bar_tag), popBarTag)
                // Input background set to the night1 pop bar tag id.
                put(R.color.theme_color_input_background, popBarTag)
                // Innermost call first (night1 placeholder_background, with
                // theme_color_placeholder_background and theme_color_thumb_bg). Each outer call
                // wraps the previous result. reader_night1_color_vip_button_end is stored under
                // the outermost call's result.
                put(putAndReturn(R.color.reader_night1_color_vip_button_start, this,
                    putAndReturn(R.color.reader_night1_color_vip_pop_bar_tag, this,
                    putAndReturn(R.color.reader_night1_color_vip_pop_bar, this,
                    putAndReturn(R.color.reader_night1_color_vip_background, this,
                    putAndReturn(R.color.reader_night1_color_text_thirdly_alpha30, this,
                    putAndReturn(R.color.reader_night1_color_text_thirdly_alpha20, this,
                    putAndReturn(R.color.reader_night1_color_text_thirdly_alpha10, this,
                    putAndReturn(R.color.reader_night1_color_text_unclickable, this,
                    putAndReturn(R.color.reader_night1_color_text_thirdly, this,
                    putAndReturn(R.color.reader_night1_color_text_secondary, this,
                    putAndReturn(R.color.reader_night1_color_text_primary, this,
                    putAndReturn(R.color.reader_night1_color_divider_line, this,
                    putAndReturn(R.color.reader_night1_color_thumb_bg, this,
                    putAndReturn(R.color.reader_night1_color_placeholder_background, this,
                    R.color.theme_color_placeholder_background,
                    R.color.theme_color_thumb_bg),
                    R.color.theme_color_divider_line),
                    R.color.theme_color_text_primary),
                    R.color.theme_color_text_secondary),
                    R.color.theme_color_text_thirdly),
                    R.color.theme_color_text_unclickable),
                    R.color.theme_color_text_thirdly_alpha10),
                    R.color.theme_color_text_thirdly_alpha20),
                    R.color.theme_color_text_thirdly_alpha30),
                    R.color.theme_night_color_vip_background),
                    R.color.theme_night_color_vip_pop_bar),
                    R.color.theme_night_color_vip_pop_bar_tag),
                    R.color.theme_night_color_vip_button_start),
                    R.color.theme_night_color_vip_button_end),
                    R.color.reader_night1_color_vip_button_end)
                // Final override of tag_bg with the night1 pop bar tag id, applied after the base
                // copy and the chain.
                put(R.color.theme_color_tag_bg, popBarTag)
            }

            // Pink table: the 21 generic reader keys mapped to reader_pink_color_* ids. It uses
            // the same key set as every other reader table, so lookups behave identically across
            // themes.
            16 ->  mapOf(
                R.color.reader_theme_color_item_primary to R.color.reader_pink_color_item_primary,R.color.reader_theme_color_text_primary to R.color.reader_pink_color_text_primary,R.color.reader_theme_color_text_secondary to R.color.reader_pink_color_text_secondary,R.color.reader_theme_color_text_thirdly to R.color.reader_pink_color_text_thirdly,R.color.reader_theme_color_text_unclickable to R.color.reader_pink_color_text_unclickable,R.color.reader_theme_color_background to R.color.reader_pink_color_background,R.color.reader_theme_color_pop_bar to R.color.reader_pink_color_pop_bar,R.color.reader_theme_color_pop_bar_tag to R.color.reader_pink_color_pop_bar_tag,R.color.reader_theme_color_navigation_bar to R.color.reader_pink_color_navigation_bar,R.color.reader_theme_color_highlight_bg to R.color.reader_pink_color_highlight_bg,R.color.reader_theme_color_placeholder_background to R.color.reader_pink_color_placeholder_background,R.color.reader_theme_color_background_press to R.color.reader_pink_color_background_press,R.color.reader_theme_color_thumb_bg to R.color.reader_pink_color_thumb_bg,R.color.reader_theme_color_divider_line to R.color.reader_pink_color_divider_line,R.color.reader_theme_color_item_primary_alpha10 to R.color.reader_pink_color_item_primary_alpha10,R.color.reader_theme_color_text_thirdly_alpha3 to R.color.reader_pink_color_text_thirdly_alpha3,R.color.reader_theme_color_text_thirdly_alpha10 to R.color.reader_pink_color_text_thirdly_alpha10,R.color.reader_theme_color_text_thirdly_alpha20 to R.color.reader_pink_color_text_thirdly_alpha20,R.color.reader_theme_color_text_thirdly_alpha30 to R.color.reader_pink_color_text_thirdly_alpha30,R.color.reader_theme_color_ad_background to R.color.reader_pink_color_ad_background,R.color.reader_theme_color_ad_background_secondary to R.color.reader_pink_color_ad_background_secondary,
            )

            // Day table in the app-wide key space: 17 theme_color_* keys mapped to day_color_*
            // ids. Unlike the reader tables it has no navigation bar, highlight or ad keys, but it
            // adds input_background, vip_bg and tag_bg.
            17 ->  mapOf(
                R.color.theme_color_background to R.color.day_color_background,R.color.theme_color_background_secondary to R.color.day_color_background_secondary,R.color.theme_color_placeholder_background to R.color.day_color_placeholder_background,R.color.theme_color_input_background to R.color.day_color_input_background,R.color.theme_color_pop_bar to R.color.day_color_pop_bar,R.color.theme_color_pop_bar_tag to R.color.day_color_pop_bar_tag,R.color.theme_color_thumb_bg to R.color.day_color_thumb_bg,R.color.theme_color_divider_line to R.color.day_color_divider_line,R.color.theme_color_text_primary to R.color.day_color_text_primary,R.color.theme_color_text_secondary to R.color.day_color_text_secondary,R.color.theme_color_text_thirdly to R.color.day_color_text_thirdly,R.color.theme_color_text_unclickable to R.color.day_color_text_unclickable,R.color.theme_color_text_thirdly_alpha10 to R.color.day_color_text_thirdly_alpha10,R.color.theme_color_text_thirdly_alpha20 to R.color.day_color_text_thirdly_alpha20,R.color.theme_color_text_thirdly_alpha30 to R.color.day_color_text_thirdly_alpha30,R.color.theme_color_vip_bg to R.color.day_color_vip_bg,R.color.theme_color_tag_bg to R.color.day_color_tag_bg,
            )

            // Night counterpart of the day table, with the same 17 theme_color_* keys mapped to
            // night_color_* ids. A key added to one of these two tables should be added to the
            // other, or lookups for it return null in one mode.
            18 ->  mapOf(
                R.color.theme_color_background to R.color.night_color_background,R.color.theme_color_background_secondary to R.color.night_color_background_secondary,R.color.theme_color_placeholder_background to R.color.night_color_placeholder_background,R.color.theme_color_input_background to R.color.night_color_input_background,R.color.theme_color_pop_bar to R.color.night_color_pop_bar,R.color.theme_color_pop_bar_tag to R.color.night_color_pop_bar_tag,R.color.theme_color_thumb_bg to R.color.night_color_thumb_bg,R.color.theme_color_divider_line to R.color.night_color_divider_line,R.color.theme_color_text_primary to R.color.night_color_text_primary,R.color.theme_color_text_secondary to R.color.night_color_text_secondary,R.color.theme_color_text_thirdly to R.color.night_color_text_thirdly,R.color.theme_color_text_unclickable to R.color.night_color_text_unclickable,R.color.theme_color_text_thirdly_alpha10 to R.color.night_color_text_thirdly_alpha10,R.color.theme_color_text_thirdly_alpha20 to R.color.night_color_text_thirdly_alpha20,R.color.theme_color_text_thirdly_alpha30 to R.color.night_color_text_thirdly_alpha30,R.color.theme_color_vip_bg to R.color.night_color_vip_bg,R.color.theme_color_tag_bg to R.color.night_color_tag_bg,
            )

            // Device and app parameter map reached by index 19 or the ConfigHolder constructor.
            // buildMap keeps insertion order, so iteration follows the put order below. The map
            // has 11 entries, and a value may be null because the value type is String?.
            19 -> buildMap<String, String?> {
                // The app id comes from CommonProvider.getAppKey() and is read on every invoke.
                put("appid", CommonProvider.getAppKey().appId)
                CommonProvider.getDeviceInfoManager()
                // Build.MODEL is the device model string supplied by the Android platform.
                put("model", Build.MODEL)
                CommonProvider.getDeviceInfoManager()
                // Called before the brand, OS version and device_id entries are added, so it
                // always runs before getDeviceId is read below.
                DeviceIds.printMsg()
                // Build.BRAND is the platform-supplied brand string for the device.
                put("brand", Build.BRAND)
                CommonProvider.getDeviceInfoManager()
                // Build.VERSION.RELEASE is the user-visible Android version string, not the
                // numeric SDK level.
                put("osversion", Build.VERSION.RELEASE)
                // The device id is fetched on every build of the map. Nothing here stores it
                // between calls.
                put("device_id", CommonProvider.getDeviceInfoManager().getUniqueDeviceId())
                // toString turns the network type into text, so the map holds a string whatever
                // type getNetworkType returns.
                put("optype", CommonProvider.getNetworkManager().getNetworkType().toString())
                // ostype is the constant string "0" on every call.
                put("ostype", "0")
                // The numeric version code is converted with toString, for example a code of 120
                // becomes the string "120".
                put("version_code", CommonProvider.getAppInfoManager().versionCodeInfo.toString())
                // version_name is stored as returned by the app info manager, without conversion.
                put("version_name", CommonProvider.getAppInfoManager().appVersion)
                // package_name is read from the app info manager on every call.
                put("package_name", CommonProvider.getAppInfoManager().packageName)
                CommonProvider.getAppConfigManager()
                // channel is a fixed string literal, identical on every call.
                put("channel", "blbook")
            }

            // Autumn table: 21 reader_theme_color_* keys mapped one-to-one to
            // reader_autumn_color_* ids.
            20 ->  mapOf(
                R.color.reader_theme_color_item_primary to R.color.reader_autumn_color_item_primary,R.color.reader_theme_color_text_primary to R.color.reader_autumn_color_text_primary,R.color.reader_theme_color_text_secondary to R.color.reader_autumn_color_text_secondary,R.color.reader_theme_color_text_thirdly to R.color.reader_autumn_color_text_thirdly,R.color.reader_theme_color_text_unclickable to R.color.reader_autumn_color_text_unclickable,R.color.reader_theme_color_background to R.color.reader_autumn_color_background,R.color.reader_theme_color_pop_bar to R.color.reader_autumn_color_pop_bar,R.color.reader_theme_color_pop_bar_tag to R.color.reader_autumn_color_pop_bar_tag,R.color.reader_theme_color_navigation_bar to R.color.reader_autumn_color_navigation_bar,R.color.reader_theme_color_highlight_bg to R.color.reader_autumn_color_highlight_bg,R.color.reader_theme_color_placeholder_background to R.color.reader_autumn_color_placeholder_background,R.color.reader_theme_color_background_press to R.color.reader_autumn_color_background_press,R.color.reader_theme_color_thumb_bg to R.color.reader_autumn_color_thumb_bg,R.color.reader_theme_color_divider_line to R.color.reader_autumn_color_divider_line,R.color.reader_theme_color_item_primary_alpha10 to R.color.reader_autumn_color_item_primary_alpha10,R.color.reader_theme_color_text_thirdly_alpha3 to R.color.reader_autumn_color_text_thirdly_alpha3,R.color.reader_theme_color_text_thirdly_alpha10 to R.color.reader_autumn_color_text_thirdly_alpha10,R.color.reader_theme_color_text_thirdly_alpha20 to R.color.reader_autumn_color_text_thirdly_alpha20,R.color.reader_theme_color_text_thirdly_alpha30 to R.color.reader_autumn_color_text_thirdly_alpha30,R.color.reader_theme_color_ad_background to R.color.reader_autumn_color_ad_background,R.color.reader_theme_color_ad_background_secondary to R.color.reader_autumn_color_ad_background_secondary,
            )

            // Catsunset table: the same 21 generic keys mapped to reader_catsunset_color_* ids,
            // returned read-only.
            21 ->  mapOf(
                R.color.reader_theme_color_item_primary to R.color.reader_catsunset_color_item_primary,R.color.reader_theme_color_text_primary to R.color.reader_catsunset_color_text_primary,R.color.reader_theme_color_text_secondary to R.color.reader_catsunset_color_text_secondary,R.color.reader_theme_color_text_thirdly to R.color.reader_catsunset_color_text_thirdly,R.color.reader_theme_color_text_unclickable to R.color.reader_catsunset_color_text_unclickable,R.color.reader_theme_color_background to R.color.reader_catsunset_color_background,R.color.reader_theme_color_pop_bar to R.color.reader_catsunset_color_pop_bar,R.color.reader_theme_color_pop_bar_tag to R.color.reader_catsunset_color_pop_bar_tag,R.color.reader_theme_color_navigation_bar to R.color.reader_catsunset_color_navigation_bar,R.color.reader_theme_color_highlight_bg to R.color.reader_catsunset_color_highlight_bg,R.color.reader_theme_color_placeholder_background to R.color.reader_catsunset_color_placeholder_background,R.color.reader_theme_color_background_press to R.color.reader_catsunset_color_background_press,R.color.reader_theme_color_thumb_bg to R.color.reader_catsunset_color_thumb_bg,R.color.reader_theme_color_divider_line to R.color.reader_catsunset_color_divider_line,R.color.reader_theme_color_item_primary_alpha10 to R.color.reader_catsunset_color_item_primary_alpha10,R.color.reader_theme_color_text_thirdly_alpha3 to R.color.reader_catsunset_color_text_thirdly_alpha3,R.color.reader_theme_color_text_thirdly_alpha10 to R.color.reader_catsunset_color_text_thirdly_alpha10,R.color.reader_theme_color_text_thirdly_alpha20 to R.color.reader_catsunset_color_text_thirdly_alpha20,R.color.reader_theme_color_text_thirdly_alpha30 to R.color.reader_catsunset_color_text_thirdly_alpha30,R.color.reader_theme_color_ad_background to R.color.reader_catsunset_color_ad_background,R.color.reader_theme_color_ad_background_secondary to R.color.reader_catsunset_color_ad_background_secondary,
            )

            // Cloud table: the 21 reader keys mapped to reader_cloud_color_* ids. Insertion order
            // matches the other reader tables.
            22 ->  mapOf(
                R.color.reader_theme_color_item_primary to R.color.reader_cloud_color_item_primary,R.color.reader_theme_color_text_primary to R.color.reader_cloud_color_text_primary,R.color.reader_theme_color_text_secondary to R.color.reader_cloud_color_text_secondary,R.color.reader_theme_color_text_thirdly to R.color.reader_cloud_color_text_thirdly,R.color.reader_theme_color_text_unclickable to R.color.reader_cloud_color_text_unclickable,R.color.reader_theme_color_background to R.color.reader_cloud_color_background,R.color.reader_theme_color_pop_bar to R.color.reader_cloud_color_pop_bar,R.color.reader_theme_color_pop_bar_tag to R.color.reader_cloud_color_pop_bar_tag,R.color.reader_theme_color_navigation_bar to R.color.reader_cloud_color_navigation_bar,R.color.reader_theme_color_highlight_bg to R.color.reader_cloud_color_highlight_bg,R.color.reader_theme_color_placeholder_background to R.color.reader_cloud_color_placeholder_background,R.color.reader_theme_color_background_press to R.color.reader_cloud_color_background_press,R.color.reader_theme_color_thumb_bg to R.color.reader_cloud_color_thumb_bg,R.color.reader_theme_color_divider_line to R.color.reader_cloud_color_divider_line,R.color.reader_theme_color_item_primary_alpha10 to R.color.reader_cloud_color_item_primary_alpha10,R.color.reader_theme_color_text_thirdly_alpha3 to R.color.reader_cloud_color_text_thirdly_alpha3,R.color.reader_theme_color_text_thirdly_alpha10 to R.color.reader_cloud_color_text_thirdly_alpha10,R.color.reader_theme_color_text_thirdly_alpha20 to R.color.reader_cloud_color_text_thirdly_alpha20,R.color.reader_theme_color_text_thirdly_alpha30 to R.color.reader_cloud_color_text_thirdly_alpha30,R.color.reader_theme_color_ad_background to R.color.reader_cloud_color_ad_background,R.color.reader_theme_color_ad_background_secondary to R.color.reader_cloud_color_ad_background_secondary,
            )

            // Dreamstar reader table. Index 24 reuses these dreamstar ids to override the app-wide
            // theme_color_* keys on top of the night colors.
            23 ->  mapOf(
                R.color.reader_theme_color_item_primary to R.color.reader_dreamstar_color_item_primary,R.color.reader_theme_color_text_primary to R.color.reader_dreamstar_color_text_primary,R.color.reader_theme_color_text_secondary to R.color.reader_dreamstar_color_text_secondary,R.color.reader_theme_color_text_thirdly to R.color.reader_dreamstar_color_text_thirdly,R.color.reader_theme_color_text_unclickable to R.color.reader_dreamstar_color_text_unclickable,R.color.reader_theme_color_background to R.color.reader_dreamstar_color_background,R.color.reader_theme_color_pop_bar to R.color.reader_dreamstar_color_pop_bar,R.color.reader_theme_color_pop_bar_tag to R.color.reader_dreamstar_color_pop_bar_tag,R.color.reader_theme_color_navigation_bar to R.color.reader_dreamstar_color_navigation_bar,R.color.reader_theme_color_highlight_bg to R.color.reader_dreamstar_color_highlight_bg,R.color.reader_theme_color_placeholder_background to R.color.reader_dreamstar_color_placeholder_background,R.color.reader_theme_color_background_press to R.color.reader_dreamstar_color_background_press,R.color.reader_theme_color_thumb_bg to R.color.reader_dreamstar_color_thumb_bg,R.color.reader_theme_color_divider_line to R.color.reader_dreamstar_color_divider_line,R.color.reader_theme_color_item_primary_alpha10 to R.color.reader_dreamstar_color_item_primary_alpha10,R.color.reader_theme_color_text_thirdly_alpha3 to R.color.reader_dreamstar_color_text_thirdly_alpha3,R.color.reader_theme_color_text_thirdly_alpha10 to R.color.reader_dreamstar_color_text_thirdly_alpha10,R.color.reader_theme_color_text_thirdly_alpha20 to R.color.reader_dreamstar_color_text_thirdly_alpha20,R.color.reader_theme_color_text_thirdly_alpha30 to R.color.reader_dreamstar_color_text_thirdly_alpha30,R.color.reader_theme_color_ad_background to R.color.reader_dreamstar_color_ad_background,R.color.reader_theme_color_ad_background_secondary to R.color.reader_dreamstar_color_ad_background_secondary,
            )

            // Index 24 builds its map like index 11 but draws every source id from the dreamstar
            // set. A new mutable map is made per call.
            24 -> mutableMapOf<Int, Int>().apply {
                // Copies the night colors first, so dreamstar overrides only the keys written
                // below and everything else stays as the night set.
                putAll(ThemeRegistry.getNightColors())
                // Shared by the key returned from the item_primary call and by
                // theme_color_background_secondary.
                val background = R.color.reader_dreamstar_color_background
                // putAndReturn runs with the dreamstar item primary and the primary and background
                // theme keys. background is then stored under the key it returns.
                put(putAndReturn(R.color.reader_dreamstar_color_item_primary, this,
                    R.color.theme_color_primary, R.color.theme_color_background), background)
                // Keeps the secondary background equal to reader_dreamstar_color_background.
                put(R.color.theme_color_background_secondary, background)
                // Reused for the pop bar result key, the input background and the tag background.
                val popBarTag = R.color.reader_dreamstar_color_pop_bar_tag
                // The dreamstar pop bar call returns the key that receives popBarTag.
                put(putAndReturn(R.color.reader_dreamstar_color_pop_bar, this,
                    R.color.theme_color_pop_bar, R.color.theme_color_pop_bar_tag), popBarTag)
                // Input background takes the dreamstar pop bar tag id.
                put(R.color.theme_color_input_background, popBarTag)
                // The nested calls run from the dreamstar placeholder_background outward to
                // vip_button_start, each result passed inward-to-outward as the third argument.
                // reader_dreamstar_color_vip_button_end goes under the final result.
                put(putAndReturn(R.color.reader_dreamstar_color_vip_button_start, this,
                    putAndReturn(R.color.reader_dreamstar_color_vip_pop_bar_tag, this,
                    putAndReturn(R.color.reader_dreamstar_color_vip_pop_bar, this,
                    putAndReturn(R.color.reader_dreamstar_color_vip_background, this,
                    putAndReturn(R.color.reader_dreamstar_color_text_thirdly_alpha30, this,
                    putAndReturn(R.color.reader_dreamstar_color_text_thirdly_alpha20, this,
                    putAndReturn(R.color.reader_dreamstar_color_text_thirdly_alpha10, this,
                    putAndReturn(R.color.reader_dreamstar_color_text_unclickable, this,
                    putAndReturn(R.color.reader_dreamstar_color_text_thirdly, this,
                    putAndReturn(R.color.reader_dreamstar_color_text_secondary, this,
                    putAndReturn(R.color.reader_dreamstar_color_text_primary, this,
                    putAndReturn(R.color.reader_dreamstar_color_divider_line, this,
                    putAndReturn(R.color.reader_dreamstar_color_thumb_bg, this,
                    putAndReturn(R.color.reader_dreamstar_color_placeholder_background, this,
                    R.color.theme_color_placeholder_background,
                    R.color.theme_color_thumb_bg),
                    R.color.theme_color_divider_line),
                    R.color.theme_color_text_primary),
                    R.color.theme_color_text_secondary),
                    R.color.theme_color_text_thirdly),
                    R.color.theme_color_text_unclickable),
                    R.color.theme_color_text_thirdly_alpha10),
                    R.color.theme_color_text_thirdly_alpha20),
                    R.color.theme_color_text_thirdly_alpha30),
                    R.color.theme_night_color_vip_background),
                    R.color.theme_night_color_vip_pop_bar),
                    R.color.theme_night_color_vip_pop_bar_tag),
                    R.color.theme_night_color_vip_button_start),
                    R.color.theme_night_color_vip_button_end),
                    R.color.reader_dreamstar_color_vip_button_end)
                // Written after everything else, so tag_bg always ends as
                // reader_dreamstar_color_pop_bar_tag in this map.
                put(R.color.theme_color_tag_bg, popBarTag)
            }

            // Dune table: 21 generic reader keys mapped to reader_dune_color_* ids.
            25 ->  mapOf(
                R.color.reader_theme_color_item_primary to R.color.reader_dune_color_item_primary,R.color.reader_theme_color_text_primary to R.color.reader_dune_color_text_primary,R.color.reader_theme_color_text_secondary to R.color.reader_dune_color_text_secondary,R.color.reader_theme_color_text_thirdly to R.color.reader_dune_color_text_thirdly,R.color.reader_theme_color_text_unclickable to R.color.reader_dune_color_text_unclickable,R.color.reader_theme_color_background to R.color.reader_dune_color_background,R.color.reader_theme_color_pop_bar to R.color.reader_dune_color_pop_bar,R.color.reader_theme_color_pop_bar_tag to R.color.reader_dune_color_pop_bar_tag,R.color.reader_theme_color_navigation_bar to R.color.reader_dune_color_navigation_bar,R.color.reader_theme_color_highlight_bg to R.color.reader_dune_color_highlight_bg,R.color.reader_theme_color_placeholder_background to R.color.reader_dune_color_placeholder_background,R.color.reader_theme_color_background_press to R.color.reader_dune_color_background_press,R.color.reader_theme_color_thumb_bg to R.color.reader_dune_color_thumb_bg,R.color.reader_theme_color_divider_line to R.color.reader_dune_color_divider_line,R.color.reader_theme_color_item_primary_alpha10 to R.color.reader_dune_color_item_primary_alpha10,R.color.reader_theme_color_text_thirdly_alpha3 to R.color.reader_dune_color_text_thirdly_alpha3,R.color.reader_theme_color_text_thirdly_alpha10 to R.color.reader_dune_color_text_thirdly_alpha10,R.color.reader_theme_color_text_thirdly_alpha20 to R.color.reader_dune_color_text_thirdly_alpha20,R.color.reader_theme_color_text_thirdly_alpha30 to R.color.reader_dune_color_text_thirdly_alpha30,R.color.reader_theme_color_ad_background to R.color.reader_dune_color_ad_background,R.color.reader_theme_color_ad_background_secondary to R.color.reader_dune_color_ad_background_secondary,
            )

            // Nightsky reader table with the 21 generic keys. Index 27 applies the same nightsky
            // ids to the app-wide keys over the night colors.
            26 ->  mapOf(
                R.color.reader_theme_color_item_primary to R.color.reader_nightsky_color_item_primary,R.color.reader_theme_color_text_primary to R.color.reader_nightsky_color_text_primary,R.color.reader_theme_color_text_secondary to R.color.reader_nightsky_color_text_secondary,R.color.reader_theme_color_text_thirdly to R.color.reader_nightsky_color_text_thirdly,R.color.reader_theme_color_text_unclickable to R.color.reader_nightsky_color_text_unclickable,R.color.reader_theme_color_background to R.color.reader_nightsky_color_background,R.color.reader_theme_color_pop_bar to R.color.reader_nightsky_color_pop_bar,R.color.reader_theme_color_pop_bar_tag to R.color.reader_nightsky_color_pop_bar_tag,R.color.reader_theme_color_navigation_bar to R.color.reader_nightsky_color_navigation_bar,R.color.reader_theme_color_highlight_bg to R.color.reader_nightsky_color_highlight_bg,R.color.reader_theme_color_placeholder_background to R.color.reader_nightsky_color_placeholder_background,R.color.reader_theme_color_background_press to R.color.reader_nightsky_color_background_press,R.color.reader_theme_color_thumb_bg to R.color.reader_nightsky_color_thumb_bg,R.color.reader_theme_color_divider_line to R.color.reader_nightsky_color_divider_line,R.color.reader_theme_color_item_primary_alpha10 to R.color.reader_nightsky_color_item_primary_alpha10,R.color.reader_theme_color_text_thirdly_alpha3 to R.color.reader_nightsky_color_text_thirdly_alpha3,R.color.reader_theme_color_text_thirdly_alpha10 to R.color.reader_nightsky_color_text_thirdly_alpha10,R.color.reader_theme_color_text_thirdly_alpha20 to R.color.reader_nightsky_color_text_thirdly_alpha20,R.color.reader_theme_color_text_thirdly_alpha30 to R.color.reader_nightsky_color_text_thirdly_alpha30,R.color.reader_theme_color_ad_background to R.color.reader_nightsky_color_ad_background,R.color.reader_theme_color_ad_background_secondary to R.color.reader_nightsky_color_ad_background_secondary,
            )

            // Index 27 repeats the override sequence of index 11 with reader_nightsky_color_*
            // sources, returning a fresh mutable map each call.
            27 -> mutableMapOf<Int, Int>().apply {
                // Base layer from ThemeRegistry. Later puts on the same keys replace these
                // entries.
                putAll(ThemeRegistry.getNightColors())
                // One id reused so the main and secondary backgrounds stay identical for nightsky.
                val background = R.color.reader_nightsky_color_background
                // putAndReturn completes before put, and its return value is the key that gets the
                // nightsky background.
                put(putAndReturn(R.color.reader_nightsky_color_item_primary, this,
                    R.color.theme_color_primary, R.color.theme_color_background), background)
                // Secondary background mirrors the main background id.
                put(R.color.theme_color_background_secondary, background)
                // Shared by three entries: the pop bar result key, theme_color_input_background
                // and theme_color_tag_bg.
                val popBarTag = R.color.reader_nightsky_color_pop_bar_tag
                // The nightsky pop bar call picks the key that receives popBarTag.
                put(putAndReturn(R.color.reader_nightsky_color_pop_bar, this,
                    R.color.theme_color_pop_bar, R.color.theme_color_pop_bar_tag), popBarTag)
                // Input background set to reader_nightsky_color_pop_bar_tag.
                put(R.color.theme_color_input_background, popBarTag)
                // Innermost nightsky placeholder_background call runs first, and each result
                // becomes the third argument of the call around it.
                // reader_nightsky_color_vip_button_end is stored under the outermost result. Keep
                // the number of opening calls and trailing theme ids equal.
                put(putAndReturn(R.color.reader_nightsky_color_vip_button_start, this,
                    putAndReturn(R.color.reader_nightsky_color_vip_pop_bar_tag, this,
                    putAndReturn(R.color.reader_nightsky_color_vip_pop_bar, this,
                    putAndReturn(R.color.reader_nightsky_color_vip_background, this,
                    putAndReturn(R.color.reader_nightsky_color_text_thirdly_alpha30, this,
                    putAndReturn(R.color.reader_nightsky_color_text_thirdly_alpha20, this,
                    putAndReturn(R.color.reader_nightsky_color_text_thirdly_alpha10, this,
                    putAndReturn(R.color.reader_nightsky_color_text_unclickable, this,
                    putAndReturn(R.color.reader_nightsky_color_text_thirdly, this,
                    putAndReturn(R.color.reader_nightsky_color_text_secondary, this,
                    putAndReturn(R.color.reader_nightsky_color_text_primary, this,
                    putAndReturn(R.color.reader_nightsky_color_divider_line, this,
                    putAndReturn(R.color.reader_nightsky_color_thumb_bg, this,
                    putAndReturn(R.color.reader_nightsky_color_placeholder_background, this,
                    R.color.theme_color_placeholder_background,
                    R.color.theme_color_thumb_bg),
                    R.color.theme_color_divider_line),
                    R.color.theme_color_text_primary),
                    R.color.theme_color_text_secondary),
                    R.color.theme_color_text_thirdly),
                    R.color.theme_color_text_unclickable),
                    R.color.theme_color_text_thirdly_alpha10),
                    R.color.theme_color_text_thirdly_alpha20),
                    R.color.theme_color_text_thirdly_alpha30),
                    R.color.theme_night_color_vip_background),
                    R.color.theme_night_color_vip_pop_bar),
                    R.color.theme_night_color_vip_pop_bar_tag),
                    R.color.theme_night_color_vip_button_start),
                    R.color.theme_night_color_vip_button_end),
                    R.color.reader_nightsky_color_vip_button_end)
                // Final write for theme_color_tag_bg, so the nightsky pop bar tag id overrides any
                // earlier value.
                put(R.color.theme_color_tag_bg, popBarTag)
            }

            // Pursuedreams table: 21 reader keys mapped to reader_pursuedreams_color_* ids. Any
            // index not matched above, negative or above 28, falls through to the snow table that
            // follows.
            28 ->  mapOf(
                R.color.reader_theme_color_item_primary to R.color.reader_pursuedreams_color_item_primary,R.color.reader_theme_color_text_primary to R.color.reader_pursuedreams_color_text_primary,R.color.reader_theme_color_text_secondary to R.color.reader_pursuedreams_color_text_secondary,R.color.reader_theme_color_text_thirdly to R.color.reader_pursuedreams_color_text_thirdly,R.color.reader_theme_color_text_unclickable to R.color.reader_pursuedreams_color_text_unclickable,R.color.reader_theme_color_background to R.color.reader_pursuedreams_color_background,R.color.reader_theme_color_pop_bar to R.color.reader_pursuedreams_color_pop_bar,R.color.reader_theme_color_pop_bar_tag to R.color.reader_pursuedreams_color_pop_bar_tag,R.color.reader_theme_color_navigation_bar to R.color.reader_pursuedreams_color_navigation_bar,R.color.reader_theme_color_highlight_bg to R.color.reader_pursuedreams_color_highlight_bg,R.color.reader_theme_color_placeholder_background to R.color.reader_pursuedreams_color_placeholder_background,R.color.reader_theme_color_background_press to R.color.reader_pursuedreams_color_background_press,R.color.reader_theme_color_thumb_bg to R.color.reader_pursuedreams_color_thumb_bg,R.color.reader_theme_color_divider_line to R.color.reader_pursuedreams_color_divider_line,R.color.reader_theme_color_item_primary_alpha10 to R.color.reader_pursuedreams_color_item_primary_alpha10,R.color.reader_theme_color_text_thirdly_alpha3 to R.color.reader_pursuedreams_color_text_thirdly_alpha3,R.color.reader_theme_color_text_thirdly_alpha10 to R.color.reader_pursuedreams_color_text_thirdly_alpha10,R.color.reader_theme_color_text_thirdly_alpha20 to R.color.reader_pursuedreams_color_text_thirdly_alpha20,R.color.reader_theme_color_text_thirdly_alpha30 to R.color.reader_pursuedreams_color_text_thirdly_alpha30,R.color.reader_theme_color_ad_background to R.color.reader_pursuedreams_color_ad_background,R.color.reader_theme_color_ad_background_secondary to R.color.reader_pursuedreams_color_ad_background_secondary,
            )

            else ->  mapOf(
                R.color.reader_theme_color_item_primary to R.color.reader_snow_color_item_primary,R.color.reader_theme_color_text_primary to R.color.reader_snow_color_text_primary,R.color.reader_theme_color_text_secondary to R.color.reader_snow_color_text_secondary,R.color.reader_theme_color_text_thirdly to R.color.reader_snow_color_text_thirdly,R.color.reader_theme_color_text_unclickable to R.color.reader_snow_color_text_unclickable,R.color.reader_theme_color_background to R.color.reader_snow_color_background,R.color.reader_theme_color_pop_bar to R.color.reader_snow_color_pop_bar,R.color.reader_theme_color_pop_bar_tag to R.color.reader_snow_color_pop_bar_tag,R.color.reader_theme_color_navigation_bar to R.color.reader_snow_color_navigation_bar,R.color.reader_theme_color_highlight_bg to R.color.reader_snow_color_highlight_bg,R.color.reader_theme_color_placeholder_background to R.color.reader_snow_color_placeholder_background,R.color.reader_theme_color_background_press to R.color.reader_snow_color_background_press,R.color.reader_theme_color_thumb_bg to R.color.reader_snow_color_thumb_bg,R.color.reader_theme_color_divider_line to R.color.reader_snow_color_divider_line,R.color.reader_theme_color_item_primary_alpha10 to R.color.reader_snow_color_item_primary_alpha10,R.color.reader_theme_color_text_thirdly_alpha3 to R.color.reader_snow_color_text_thirdly_alpha3,R.color.reader_theme_color_text_thirdly_alpha10 to R.color.reader_snow_color_text_thirdly_alpha10,R.color.reader_theme_color_text_thirdly_alpha20 to R.color.reader_snow_color_text_thirdly_alpha20,R.color.reader_theme_color_text_thirdly_alpha30 to R.color.reader_snow_color_text_thirdly_alpha30,R.color.reader_theme_color_ad_background to R.color.reader_snow_color_ad_background,R.color.reader_theme_color_ad_background_secondary to R.color.reader_snow_color_ad_background_secondary,
            )
        }

    }
}
