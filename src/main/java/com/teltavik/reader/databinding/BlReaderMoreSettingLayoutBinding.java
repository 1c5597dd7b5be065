/*
 * Binds a settings layout made of switches, divider images, containers, a close image, an
 * indicator and a status text. inflate builds the view tree from
 * R.layout.bl_reader_more_setting_layout and adds it to a parent if asked. It then requires 48
 * ids, in a fixed order, to give non-null results before it calls the constructor. Twenty-eight of
 * those views go to the constructor and 27 become public final fields beside the root; the other
 * 20 are checked for presence only. A local id variable follows each check, so the first absent
 * view is named in a NullPointerException.
 */
package com.teltavik.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.c_2;
import com.teltavik.reader.bl.R;
import com.teltavik.reader.common.utils.tablayout.BlMagicIndicator;
import com.teltavik.reader.libraries.theme.widgets.BlThemeImageView;
import com.teltavik.reader.libraries.theme.widgets.BlThemeLinearLayout;
import com.teltavik.reader.libraries.theme.widgets.BlThemeSwitchCompat;
import com.teltavik.reader.libraries.theme.widgets.BlThemeTextView;

/**
 * Holds references to the views of one inflated tree. Every field is final and set once in the
 * constructor, so the binding keeps pointing at the same view objects for its whole life, even if
 * the tree is changed later.
 */
public final class BlReaderMoreSettingLayoutBinding implements ViewBinding {
    /**
     * Root of the inflated tree. inflate casts it to BlThemeLinearLayout only after all 48 id
     * checks pass, and getRoot returns it typed as View.
     */
    @NonNull
    public final BlThemeLinearLayout rootView;

    /**
     * Switch found under R.id.always_show_virtual_key_pref_key. The field name drops the id's
     * trailing key, so search by the id, not the field name, when tracing it to the layout XML.
     */
    @NonNull
    public final BlThemeSwitchCompat alwaysShowVirtualKeyPref;

    /**
     * Image found under R.id.always_show_virtual_key_pref_key_divider, the second id checked in
     * inflate.
     */
    @NonNull
    public final BlThemeImageView alwaysShowVirtualKeyPrefKeyDivider;

    /**
     * Switch found under R.id.auto_buy_next_chapter_pref_key. As with the virtual-key switch, the
     * field name keeps the id's wording rather than ending in Pref.
     */
    @NonNull
    public final BlThemeSwitchCompat autoBuyNextChapterPrefKey;

    /**
     * Image found under R.id.auto_buy_next_chapter_pref_key_line. It is the one divider-style id
     * here that ends in line instead of divider.
     */
    @NonNull
    public final BlThemeImageView autoBuyNextChapterPrefKeyLine;

    /**
     * ConstraintLayout found under R.id.cl_always_show_virtual_key. It is the fifth id checked,
     * and the first container.
     */
    @NonNull
    public final ConstraintLayout clAlwaysShowVirtualKey;

    /**
     * Found under R.id.cl_auto_buy_next_chapter. The container just before it in check order,
     * cl_auto_add_bookshelf, is required but gets no field.
     */
    @NonNull
    public final ConstraintLayout clAutoBuyNextChapter;

    /**
     * ConstraintLayout found under R.id.cl_chapter_comment. Its switch and divider are the
     * separate fields prefChapterComment and prefChapterCommentDivider.
     */
    @NonNull
    public final ConstraintLayout clChapterComment;

    /**
     * Found under R.id.cl_day_night_setting and typed BlThemeLinearLayout, unlike the other cl
     * fields, which are ConstraintLayout. The cast in inflate and this field type must change
     * together if the XML tag for this id changes.
     */
    @NonNull
    public final BlThemeLinearLayout clDayNightSetting;

    /**
     * ConstraintLayout found under R.id.cl_orientation. It pairs with the prefOrientation switch
     * and the prefOrientationDivider image.
     */
    @NonNull
    public final ConstraintLayout clOrientation;

    /**
     * ConstraintLayout found under R.id.cl_pull_down_add_bookmark. The matching divider id is
     * pull_down_add_bookmark_divider, which has no pref prefix.
     */
    @NonNull
    public final ConstraintLayout clPullDownAddBookmark;

    /**
     * ConstraintLayout found under R.id.cl_slider_cache_enable, the last cl id that is kept as a
     * field.
     */
    @NonNull
    public final ConstraintLayout clSliderCacheEnable;

    /**
     * Image found under R.id.iv_close. The other iv id in the layout, iv_day_night_setting_arrow,
     * is required but not stored.
     */
    @NonNull
    public final BlThemeImageView ivClose;

    /**
     * BlMagicIndicator found under R.id.magic_indicator_light_times. It is the only field of this
     * type, and the label text next to it, tv_light_times, is checked but not kept.
     */
    @NonNull
    public final BlMagicIndicator magicIndicatorLightTimes;

    /**
     * Switch found under R.id.pref_auto_add_bookshelf. Its container cl_auto_add_bookshelf and its
     * divider pref_auto_add_bookshelf_divider must exist, but neither is exposed.
     */
    @NonNull
    public final BlThemeSwitchCompat prefAutoAddBookshelf;

    /**
     * Switch found under R.id.pref_chapter_comment.
     */
    @NonNull
    public final BlThemeSwitchCompat prefChapterComment;

    /**
     * Image found under R.id.pref_chapter_comment_divider. It is checked right after its switch.
     */
    @NonNull
    public final BlThemeImageView prefChapterCommentDivider;

    /**
     * Switch found under R.id.pref_orientation.
     */
    @NonNull
    public final BlThemeSwitchCompat prefOrientation;

    /**
     * Image found under R.id.pref_orientation_divider.
     */
    @NonNull
    public final BlThemeImageView prefOrientationDivider;

    /**
     * Switch found under R.id.pref_pull_down_add_bookmark_enable. The field name keeps the Enable
     * suffix from the id.
     */
    @NonNull
    public final BlThemeSwitchCompat prefPullDownAddBookmarkEnable;

    /**
     * Switch found under R.id.pref_slider_cache_enable.
     */
    @NonNull
    public final BlThemeSwitchCompat prefSliderCacheEnable;

    /**
     * Image found under R.id.pref_slider_cache_enable_divider.
     */
    @NonNull
    public final BlThemeImageView prefSliderCacheEnableDivider;

    /**
     * Switch found under R.id.pref_traditional_chinese. Its container cl_traditional_chinese is
     * required but not given a field.
     */
    @NonNull
    public final BlThemeSwitchCompat prefTraditionalChinese;

    /**
     * Image found under R.id.pull_down_add_bookmark_divider. It belongs to the pull-down bookmark
     * row despite lacking the pref prefix its neighbours have.
     */
    @NonNull
    public final BlThemeImageView pullDownAddBookmarkDivider;

    /**
     * Found under R.id.push_notification and cast only to the plain LinearLayout type. Any
     * LinearLayout subclass declared for this id therefore passes the cast.
     */
    @NonNull
    public final LinearLayout pushNotification;

    /**
     * Image found under R.id.push_notification_divider.
     */
    @NonNull
    public final BlThemeImageView pushNotificationDivider;

    /**
     * BlThemeTextView found under R.id.push_notification_status. It is the only text view kept as
     * a field; every tv_ text view is checked but dropped.
     */
    @NonNull
    public final BlThemeTextView pushNotificationStatus;

    /**
     * Switch found under R.id.volume_slide_page_pref_key, the last id checked. As with the
     * virtual-key switch, the field name does not match the id.
     */
    @NonNull
    public final BlThemeSwitchCompat volumeSlidePagePref;

    // tvVolumeSlideVipTag is required to be present but is not kept as a field
    public BlReaderMoreSettingLayoutBinding(@NonNull BlThemeLinearLayout rootView,
                                             @NonNull BlThemeSwitchCompat alwaysShowVirtualKeyPref,
                                             @NonNull BlThemeImageView alwaysShowVirtualKeyPrefKeyDivider,
                                             @NonNull BlThemeSwitchCompat autoBuyNextChapterPrefKey,
                                             @NonNull BlThemeImageView autoBuyNextChapterPrefKeyLine,
                                             @NonNull ConstraintLayout clAlwaysShowVirtualKey,
                                             @NonNull ConstraintLayout clAutoBuyNextChapter,
                                             @NonNull ConstraintLayout clChapterComment,
                                             @NonNull BlThemeLinearLayout clDayNightSetting,
                                             @NonNull ConstraintLayout clOrientation,
                                             @NonNull ConstraintLayout clPullDownAddBookmark,
                                             @NonNull ConstraintLayout clSliderCacheEnable,
                                             @NonNull BlThemeImageView ivClose,
                                             @NonNull BlMagicIndicator magicIndicatorLightTimes,
                                             @NonNull BlThemeSwitchCompat prefAutoAddBookshelf,
                                             @NonNull BlThemeSwitchCompat prefChapterComment,
                                             @NonNull BlThemeImageView prefChapterCommentDivider,
                                             @NonNull BlThemeSwitchCompat prefOrientation,
                                             @NonNull BlThemeImageView prefOrientationDivider,
                                             @NonNull BlThemeSwitchCompat prefPullDownAddBookmarkEnable,
                                             @NonNull BlThemeSwitchCompat prefSliderCacheEnable,
                                             @NonNull BlThemeImageView prefSliderCacheEnableDivider,
                                             @NonNull BlThemeSwitchCompat prefTraditionalChinese,
                                             @NonNull BlThemeImageView pullDownAddBookmarkDivider,
                                             @NonNull LinearLayout pushNotification,
                                             @NonNull BlThemeImageView pushNotificationDivider,
                                             @NonNull BlThemeTextView pushNotificationStatus,
                                             @NonNull AppCompatImageView tvVolumeSlideVipTag,
                                             @NonNull BlThemeSwitchCompat volumeSlidePagePref) {
        // Copies each argument into its same-named field with no checks. The @NonNull annotations
        // are not enforced at runtime, so a direct caller passing null ends up with a null field;
        // inflate reaches this call only with non-null views.
        this.rootView = rootView;
        this.alwaysShowVirtualKeyPref = alwaysShowVirtualKeyPref;
        this.alwaysShowVirtualKeyPrefKeyDivider = alwaysShowVirtualKeyPrefKeyDivider;
        this.autoBuyNextChapterPrefKey = autoBuyNextChapterPrefKey;
        this.autoBuyNextChapterPrefKeyLine = autoBuyNextChapterPrefKeyLine;
        this.clAlwaysShowVirtualKey = clAlwaysShowVirtualKey;
        this.clAutoBuyNextChapter = clAutoBuyNextChapter;
        this.clChapterComment = clChapterComment;
        this.clDayNightSetting = clDayNightSetting;
        this.clOrientation = clOrientation;
        this.clPullDownAddBookmark = clPullDownAddBookmark;
        this.clSliderCacheEnable = clSliderCacheEnable;
        this.ivClose = ivClose;
        this.magicIndicatorLightTimes = magicIndicatorLightTimes;
        this.prefAutoAddBookshelf = prefAutoAddBookshelf;
        this.prefChapterComment = prefChapterComment;
        this.prefChapterCommentDivider = prefChapterCommentDivider;
        this.prefOrientation = prefOrientation;
        this.prefOrientationDivider = prefOrientationDivider;
        this.prefPullDownAddBookmarkEnable = prefPullDownAddBookmarkEnable;
        this.prefSliderCacheEnable = prefSliderCacheEnable;
        this.prefSliderCacheEnableDivider = prefSliderCacheEnableDivider;
        this.prefTraditionalChinese = prefTraditionalChinese;
        this.pullDownAddBookmarkDivider = pullDownAddBookmarkDivider;
        this.pushNotification = pushNotification;
        this.pushNotificationDivider = pushNotificationDivider;
        this.pushNotificationStatus = pushNotificationStatus;
        this.volumeSlidePagePref = volumeSlidePagePref;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Returns the same final rootView on every call, widened to View as ViewBinding requires.
        // Callers needing the BlThemeLinearLayout type can read the public field instead.
        return rootView;
    }

    @NonNull
    public static BlReaderMoreSettingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and attachToParent false. Without a parent, LayoutInflater
        // ignores the root's layout_ attributes, and the caller must add the returned root to a
        // container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BlReaderMoreSettingLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here. With a non-null parent, LayoutInflater still uses
        // that parent to build LayoutParams for the root, and the actual add happens by hand
        // below.
        View rootView = inflater.inflate(R.layout.bl_reader_more_setting_layout, parent, false);
        // Passing true with a null parent throws NullPointerException at addView. The add also
        // happens before any id check, so a failed check later leaves rootView already inside
        // parent.
        if (attachToParent) {
            parent.addView(rootView);
        }
        // id always holds the resource id of the lookup being tried. When a null result ends the
        // chain, it names the view that was missing.
        int id;
        // Checks run in alphabetical order of resource name, from always_show_virtual_key_pref_key
        // to volume_slide_page_pref_key. Only the first missing id in that order is reported; for
        // example, with both iv_close and tv_title absent, the message names iv_close.
        id = R.id.always_show_virtual_key_pref_key;
        // Each view is the result of c_2.q for the id and rootView, cast before its null check. A
        // non-null result of another class throws ClassCastException at the cast instead of
        // producing the missing-view message.
        BlThemeSwitchCompat alwaysShowVirtualKeyPref = (BlThemeSwitchCompat) c_2.q(R.id.always_show_virtual_key_pref_key, rootView);
        if (alwaysShowVirtualKeyPref != null) {
            id = R.id.always_show_virtual_key_pref_key_divider;
            BlThemeImageView alwaysShowVirtualKeyPrefKeyDivider = (BlThemeImageView) c_2.q(R.id.always_show_virtual_key_pref_key_divider, rootView);
            if (alwaysShowVirtualKeyPrefKeyDivider != null) {
                id = R.id.auto_buy_next_chapter_pref_key;
                BlThemeSwitchCompat autoBuyNextChapterPrefKey = (BlThemeSwitchCompat) c_2.q(R.id.auto_buy_next_chapter_pref_key, rootView);
                if (autoBuyNextChapterPrefKey != null) {
                    id = R.id.auto_buy_next_chapter_pref_key_line;
                    BlThemeImageView autoBuyNextChapterPrefKeyLine = (BlThemeImageView) c_2.q(R.id.auto_buy_next_chapter_pref_key_line, rootView);
                    if (autoBuyNextChapterPrefKeyLine != null) {
                        id = R.id.cl_always_show_virtual_key;
                        ConstraintLayout clAlwaysShowVirtualKey = (ConstraintLayout) c_2.q(R.id.cl_always_show_virtual_key, rootView);
                        if (clAlwaysShowVirtualKey != null) {
                            id = R.id.cl_auto_add_bookshelf;
                            // cl_auto_add_bookshelf must be present but is not passed on. The same
                            // holds for cl_traditional_chinese, cl_volume_slide_page,
                            // iv_day_night_setting_arrow, pref_auto_add_bookshelf_divider and
                            // every tv_ id except tv_volume_slide_vip_tag: 20 ids in all.
                            ConstraintLayout clAutoAddBookshelf = (ConstraintLayout) c_2.q(R.id.cl_auto_add_bookshelf, rootView);
                            if (clAutoAddBookshelf != null) {
                                id = R.id.cl_auto_buy_next_chapter;
                                ConstraintLayout clAutoBuyNextChapter = (ConstraintLayout) c_2.q(R.id.cl_auto_buy_next_chapter, rootView);
                                if (clAutoBuyNextChapter != null) {
                                    id = R.id.cl_chapter_comment;
                                    ConstraintLayout clChapterComment = (ConstraintLayout) c_2.q(R.id.cl_chapter_comment, rootView);
                                    if (clChapterComment != null) {
                                        id = R.id.cl_day_night_setting;
                                        // Cast to BlThemeLinearLayout to match the field type, not
                                        // ConstraintLayout like the other cl ids.
                                        BlThemeLinearLayout clDayNightSetting = (BlThemeLinearLayout) c_2.q(R.id.cl_day_night_setting, rootView);
                                        if (clDayNightSetting != null) {
                                            id = R.id.cl_orientation;
                                            ConstraintLayout clOrientation = (ConstraintLayout) c_2.q(R.id.cl_orientation, rootView);
                                            if (clOrientation != null) {
                                                id = R.id.cl_pull_down_add_bookmark;
                                                ConstraintLayout clPullDownAddBookmark = (ConstraintLayout) c_2.q(R.id.cl_pull_down_add_bookmark, rootView);
                                                if (clPullDownAddBookmark != null) {
                                                    id = R.id.cl_slider_cache_enable;
                                                    ConstraintLayout clSliderCacheEnable = (ConstraintLayout) c_2.q(R.id.cl_slider_cache_enable, rootView);
                                                    if (clSliderCacheEnable != null) {
                                                        id = R.id.cl_traditional_chinese;
                                                        // Presence check only: a null here throws with
                                                        // cl_traditional_chinese, even though no field
                                                        // refers to it.
                                                        ConstraintLayout clTraditionalChinese = (ConstraintLayout) c_2.q(R.id.cl_traditional_chinese, rootView);
                                                        if (clTraditionalChinese != null) {
                                                            id = R.id.cl_volume_slide_page;
                                                            // Presence check only for cl_volume_slide_page; its
                                                            // switch is stored as volumeSlidePagePref.
                                                            ConstraintLayout clVolumeSlidePage = (ConstraintLayout) c_2.q(R.id.cl_volume_slide_page, rootView);
                                                            if (clVolumeSlidePage != null) {
                                                                id = R.id.iv_close;
                                                                BlThemeImageView ivClose = (BlThemeImageView) c_2.q(R.id.iv_close, rootView);
                                                                if (ivClose != null) {
                                                                    id = R.id.iv_day_night_setting_arrow;
                                                                    // The arrow image is required for inflate to
                                                                    // succeed, but the binding exposes no reference to
                                                                    // it.
                                                                    BlThemeImageView ivDayNightSettingArrow = (BlThemeImageView) c_2.q(R.id.iv_day_night_setting_arrow, rootView);
                                                                    if (ivDayNightSettingArrow != null) {
                                                                        id = R.id.magic_indicator_light_times;
                                                                        // The one BlMagicIndicator cast. It is checked
                                                                        // before any pref_ id because of alphabetical order.
                                                                        BlMagicIndicator magicIndicatorLightTimes = (BlMagicIndicator) c_2.q(R.id.magic_indicator_light_times, rootView);
                                                                        if (magicIndicatorLightTimes != null) {
                                                                            id = R.id.pref_auto_add_bookshelf;
                                                                            BlThemeSwitchCompat prefAutoAddBookshelf = (BlThemeSwitchCompat) c_2.q(R.id.pref_auto_add_bookshelf, rootView);
                                                                            if (prefAutoAddBookshelf != null) {
                                                                                id = R.id.pref_auto_add_bookshelf_divider;
                                                                                // The divider for the auto-add-bookshelf switch is
                                                                                // required, yet it is dropped after this check,
                                                                                // unlike the other pref dividers.
                                                                                BlThemeImageView prefAutoAddBookshelfDivider = (BlThemeImageView) c_2.q(R.id.pref_auto_add_bookshelf_divider, rootView);
                                                                                if (prefAutoAddBookshelfDivider != null) {
                                                                                    id = R.id.pref_chapter_comment;
                                                                                    BlThemeSwitchCompat prefChapterComment = (BlThemeSwitchCompat) c_2.q(R.id.pref_chapter_comment, rootView);
                                                                                    if (prefChapterComment != null) {
                                                                                        id = R.id.pref_chapter_comment_divider;
                                                                                        BlThemeImageView prefChapterCommentDivider = (BlThemeImageView) c_2.q(R.id.pref_chapter_comment_divider, rootView);
                                                                                        if (prefChapterCommentDivider != null) {
                                                                                            id = R.id.pref_orientation;
                                                                                            BlThemeSwitchCompat prefOrientation = (BlThemeSwitchCompat) c_2.q(R.id.pref_orientation, rootView);
                                                                                            if (prefOrientation != null) {
                                                                                                id = R.id.pref_orientation_divider;
                                                                                                BlThemeImageView prefOrientationDivider = (BlThemeImageView) c_2.q(R.id.pref_orientation_divider, rootView);
                                                                                                if (prefOrientationDivider != null) {
                                                                                                    id = R.id.pref_pull_down_add_bookmark_enable;
                                                                                                    BlThemeSwitchCompat prefPullDownAddBookmarkEnable = (BlThemeSwitchCompat) c_2.q(R.id.pref_pull_down_add_bookmark_enable, rootView);
                                                                                                    if (prefPullDownAddBookmarkEnable != null) {
                                                                                                        id = R.id.pref_slider_cache_enable;
                                                                                                        BlThemeSwitchCompat prefSliderCacheEnable = (BlThemeSwitchCompat) c_2.q(R.id.pref_slider_cache_enable, rootView);
                                                                                                        if (prefSliderCacheEnable != null) {
                                                                                                            id = R.id.pref_slider_cache_enable_divider;
                                                                                                            BlThemeImageView prefSliderCacheEnableDivider = (BlThemeImageView) c_2.q(R.id.pref_slider_cache_enable_divider, rootView);
                                                                                                            if (prefSliderCacheEnableDivider != null) {
                                                                                                                id = R.id.pref_traditional_chinese;
                                                                                                                BlThemeSwitchCompat prefTraditionalChinese = (BlThemeSwitchCompat) c_2.q(R.id.pref_traditional_chinese, rootView);
                                                                                                                if (prefTraditionalChinese != null) {
                                                                                                                    id = R.id.pull_down_add_bookmark_divider;
                                                                                                                    BlThemeImageView pullDownAddBookmarkDivider = (BlThemeImageView) c_2.q(R.id.pull_down_add_bookmark_divider, rootView);
                                                                                                                    if (pullDownAddBookmarkDivider != null) {
                                                                                                                        id = R.id.push_notification;
                                                                                                                        // Plain LinearLayout cast. It still throws
                                                                                                                        // ClassCastException if the view under this id is
                                                                                                                        // not a LinearLayout.
                                                                                                                        LinearLayout pushNotification = (LinearLayout) c_2.q(R.id.push_notification, rootView);
                                                                                                                        if (pushNotification != null) {
                                                                                                                            id = R.id.push_notification_divider;
                                                                                                                            BlThemeImageView pushNotificationDivider = (BlThemeImageView) c_2.q(R.id.push_notification_divider, rootView);
                                                                                                                            if (pushNotificationDivider != null) {
                                                                                                                                id = R.id.push_notification_status;
                                                                                                                                BlThemeTextView pushNotificationStatus = (BlThemeTextView) c_2.q(R.id.push_notification_status, rootView);
                                                                                                                                if (pushNotificationStatus != null) {
                                                                                                                                    id = R.id.tv_always_show_virtual_key;
                                                                                                                                    // From here to tv_volume_slide, each BlThemeTextView
                                                                                                                                    // is required but bound only to a local. Removing
                                                                                                                                    // one from the layout still makes inflate throw
                                                                                                                                    // until its check is removed too.
                                                                                                                                    BlThemeTextView tvAlwaysShowVirtualKey = (BlThemeTextView) c_2.q(R.id.tv_always_show_virtual_key, rootView);
                                                                                                                                    if (tvAlwaysShowVirtualKey != null) {
                                                                                                                                        id = R.id.tv_auto_add_bookshelf;
                                                                                                                                        BlThemeTextView tvAutoAddBookshelf = (BlThemeTextView) c_2.q(R.id.tv_auto_add_bookshelf, rootView);
                                                                                                                                        if (tvAutoAddBookshelf != null) {
                                                                                                                                            id = R.id.tv_auto_add_bookshelf_tips;
                                                                                                                                            BlThemeTextView tvAutoAddBookshelfTips = (BlThemeTextView) c_2.q(R.id.tv_auto_add_bookshelf_tips, rootView);
                                                                                                                                            if (tvAutoAddBookshelfTips != null) {
                                                                                                                                                id = R.id.tv_auto_buy_next_chapter;
                                                                                                                                                BlThemeTextView tvAutoBuyNextChapter = (BlThemeTextView) c_2.q(R.id.tv_auto_buy_next_chapter, rootView);
                                                                                                                                                if (tvAutoBuyNextChapter != null) {
                                                                                                                                                    id = R.id.tv_auto_buy_next_chapter_tips;
                                                                                                                                                    BlThemeTextView tvAutoBuyNextChapterTips = (BlThemeTextView) c_2.q(R.id.tv_auto_buy_next_chapter_tips, rootView);
                                                                                                                                                    if (tvAutoBuyNextChapterTips != null) {
                                                                                                                                                        id = R.id.tv_chapter_comment;
                                                                                                                                                        BlThemeTextView tvChapterComment = (BlThemeTextView) c_2.q(R.id.tv_chapter_comment, rootView);
                                                                                                                                                        if (tvChapterComment != null) {
                                                                                                                                                            id = R.id.tv_font_import;
                                                                                                                                                            BlThemeTextView tvFontImport = (BlThemeTextView) c_2.q(R.id.tv_font_import, rootView);
                                                                                                                                                            if (tvFontImport != null) {
                                                                                                                                                                id = R.id.tv_light_times;
                                                                                                                                                                BlThemeTextView tvLightTimes = (BlThemeTextView) c_2.q(R.id.tv_light_times, rootView);
                                                                                                                                                                if (tvLightTimes != null) {
                                                                                                                                                                    id = R.id.tv_orientation;
                                                                                                                                                                    BlThemeTextView tvOrientation = (BlThemeTextView) c_2.q(R.id.tv_orientation, rootView);
                                                                                                                                                                    if (tvOrientation != null) {
                                                                                                                                                                        id = R.id.tv_pull_down_add_bookmark;
                                                                                                                                                                        BlThemeTextView tvPullDownAddBookmark = (BlThemeTextView) c_2.q(R.id.tv_pull_down_add_bookmark, rootView);
                                                                                                                                                                        if (tvPullDownAddBookmark != null) {
                                                                                                                                                                            id = R.id.tv_pull_down_add_bookmark_tips;
                                                                                                                                                                            BlThemeTextView tvPullDownAddBookmarkTips = (BlThemeTextView) c_2.q(R.id.tv_pull_down_add_bookmark_tips, rootView);
                                                                                                                                                                            if (tvPullDownAddBookmarkTips != null) {
                                                                                                                                                                                id = R.id.tv_slider_cache_enable;
                                                                                                                                                                                BlThemeTextView tvSliderCacheEnable = (BlThemeTextView) c_2.q(R.id.tv_slider_cache_enable, rootView);
                                                                                                                                                                                if (tvSliderCacheEnable != null) {
                                                                                                                                                                                    id = R.id.tv_title;
                                                                                                                                                                                    BlThemeTextView tvTitle = (BlThemeTextView) c_2.q(R.id.tv_title, rootView);
                                                                                                                                                                                    if (tvTitle != null) {
                                                                                                                                                                                        id = R.id.tv_traditional_chinese;
                                                                                                                                                                                        BlThemeTextView tvTraditionalChinese = (BlThemeTextView) c_2.q(R.id.tv_traditional_chinese, rootView);
                                                                                                                                                                                        if (tvTraditionalChinese != null) {
                                                                                                                                                                                            id = R.id.tv_volume_slide;
                                                                                                                                                                                            BlThemeTextView tvVolumeSlide = (BlThemeTextView) c_2.q(R.id.tv_volume_slide, rootView);
                                                                                                                                                                                            if (tvVolumeSlide != null) {
                                                                                                                                                                                                id = R.id.tv_volume_slide_vip_tag;
                                                                                                                                                                                                // An AppCompatImageView despite its tv prefix. It is
                                                                                                                                                                                                // the one dropped view that still reaches the
                                                                                                                                                                                                // constructor as an argument.
                                                                                                                                                                                                AppCompatImageView tvVolumeSlideVipTag = (AppCompatImageView) c_2.q(R.id.tv_volume_slide_vip_tag, rootView);
                                                                                                                                                                                                if (tvVolumeSlideVipTag != null) {
                                                                                                                                                                                                    id = R.id.volume_slide_page_pref_key;
                                                                                                                                                                                                    // The last check; after it passes, all 48 results
                                                                                                                                                                                                    // are non-null.
                                                                                                                                                                                                    BlThemeSwitchCompat volumeSlidePagePref = (BlThemeSwitchCompat) c_2.q(R.id.volume_slide_page_pref_key, rootView);
                                                                                                                                                                                                    if (volumeSlidePagePref != null) {
                                                                                                                                                                                                        // The root is cast to BlThemeLinearLayout only here,
                                                                                                                                                                                                        // after every check, so a different root type fails
                                                                                                                                                                                                        // with ClassCastException at this point. The
                                                                                                                                                                                                        // arguments are positional and many share a type, so
                                                                                                                                                                                                        // swapping two switches or two dividers would still
                                                                                                                                                                                                        // compile; keep this order matched to the
                                                                                                                                                                                                        // constructor's parameter list.
                                                                                                                                                                                                        return new BlReaderMoreSettingLayoutBinding((BlThemeLinearLayout) rootView, alwaysShowVirtualKeyPref, alwaysShowVirtualKeyPrefKeyDivider,
                                                                                                                                                                                                                autoBuyNextChapterPrefKey, autoBuyNextChapterPrefKeyLine, clAlwaysShowVirtualKey, clAutoBuyNextChapter,
                                                                                                                                                                                                                clChapterComment, clDayNightSetting, clOrientation, clPullDownAddBookmark, clSliderCacheEnable,
                                                                                                                                                                                                                ivClose, magicIndicatorLightTimes, prefAutoAddBookshelf, prefChapterComment, prefChapterCommentDivider,
                                                                                                                                                                                                                prefOrientation, prefOrientationDivider, prefPullDownAddBookmarkEnable, prefSliderCacheEnable,
                                                                                                                                                                                                                prefSliderCacheEnableDivider, prefTraditionalChinese, pullDownAddBookmarkDivider, pushNotification,
                                                                                                                                                                                                                pushNotificationDivider, pushNotificationStatus, tvVolumeSlideVipTag, volumeSlidePagePref);
                                                                                                                                                                                                    }
                                                                                                                                                                                                }
                                                                                                                                                                                            }
                                                                                                                                                                                        }
                                                                                                                                                                                    }
                                                                                                                                                                                }
                                                                                                                                                                            }
                                                                                                                                                                        }
                                                                                                                                                                    }
                                                                                                                                                                }
                                                                                                                                                            }
                                                                                                                                                        }
                                                                                                                                                    }
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached whenever any check fails. getResourceName turns the last id assigned into its
        // full package:type/entry name; for example, a layout without pref_orientation stops at
        // that check, and the message ends with the name of R.id.pref_orientation.
        String missingId = rootView.getResources().getResourceName(id);
        // The caller sees a missing view as a NullPointerException; nothing in this method catches
        // it.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
