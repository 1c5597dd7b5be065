/*
 * Inflates the reading menu layout and collects its views into one immutable holder whose public
 * fields the rest of the reader uses. The three-argument inflate builds a fresh view tree and can
 * add it to a parent. It then looks up each required ID in a fixed order and casts each result to
 * its declared type. The first absent view stops it with a NullPointerException that names that
 * ID. Only when every lookup succeeds does it call the constructor, which just stores the
 * references, so every field of a binding built through inflate is non-null. getRoot returns the
 * top ConstraintLayout so the caller can place or show it.
 */
package com.teltavik.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.c_2;
import com.teltavik.reader.bl.R;
import com.teltavik.reader.libraries.theme.widgets.BlThemeImageView;
import com.teltavik.reader.libraries.theme.widgets.BlThemeLinearLayout;
import com.teltavik.reader.libraries.theme.widgets.BlThemeRelativeLayout;
import com.teltavik.reader.libraries.theme.widgets.BlThemeSeekBar;
import com.teltavik.reader.libraries.theme.widgets.BlThemeTextView;
import com.teltavik.reader.libraries.theme.widgets.BlThemeView;
import com.teltavik.reader.main.ui.BlIntervalCountdownTextView;

/**
 * Holds only final view references and registers no listeners and no other state. Every call to
 * inflate inflates a new copy of the layout, so two bindings never share views.
 */
public final class BlViewReadMenuBinding implements ViewBinding {

    /**
     * Top of the inflated tree. inflate gets it by casting the inflated root, so the layout's
     * outermost element must be a ConstraintLayout or binding fails with a ClassCastException.
     */
    public final ConstraintLayout rootView;
    /**
     * Each field's declared type matches the cast used for its ID in inflate. If a view's type
     * changes in the layout, the field type and the cast must change too, or inflation throws
     * ClassCastException at that lookup.
     */
    public final RelativeLayout bottomMenu;
    public final ConstraintLayout cacheModeLayout;
    public final BlThemeTextView tempVipTitle;
    public final BlThemeLinearLayout tempVipView;
    public final BlThemeImageView backIcon;
    public final AppCompatImageView bookFriendRecommendIcon;
    public final BlThemeLinearLayout cacheModeContainer;
    /**
     * dirContainer (ll_dir), dirIcon (reading_dir) and dirStub (view_stub_dir) are three separate
     * IDs that must all exist. Only the stub's content is created later, when a caller inflates
     * it.
     */
    public final BlThemeLinearLayout dirContainer;
    public final BlThemeLinearLayout foldContainer;
    public final BlThemeLinearLayout nightModeContainer;
    public final BlThemeLinearLayout pageSettingContainer;
    public final BlThemeLinearLayout previousSeekContainer;
    public final BlThemeLinearLayout vipContainer;
    public final BlThemeLinearLayout moreItemView;
    /**
     * Stub fields point at the ViewStub itself. ViewStub.inflate() removes the stub from its
     * parent and puts the new view in its place, so afterwards this reference points to a detached
     * view. A second inflate() on it then throws IllegalStateException, so callers should keep the
     * view that inflate() returns.
     */
    public final ViewStub addShelfStub;
    /**
     * Cast to a plain ConstraintLayout rather than a themed widget, so any theming for this area
     * has to come from its children or from callers.
     */
    public final ConstraintLayout bottomTtsLayout;
    public final BlThemeTextView chapterNumber;
    public final BlThemeLinearLayout chapterPosition;
    public final BlThemeLinearLayout chapterSeekContainer;
    public final BlThemeTextView chapterTitle;
    public final BlThemeImageView dirIcon;
    public final BlThemeTextView extraPageTip;
    /**
     * Typed as BlIntervalCountdownTextView rather than a themed text view, so callers can use that
     * class's own methods without casting again.
     */
    public final BlIntervalCountdownTextView hideAdCountdown;
    public final BlThemeTextView hideAdTitle;
    public final BlThemeLinearLayout hideAdView;
    public final BlThemeImageView lightSettingIcon;
    public final BlThemeTextView lightTitle;
    public final BlThemeImageView settingIcon;
    /**
     * bottomView comes from rl_bottom_view and topView from rl_top_view. These are different IDs
     * from bottomMenu (bottom_menu) and topMenu (top_menu), so each pair is two separate views of
     * different types.
     */
    public final BlThemeRelativeLayout bottomView;
    public final BlThemeLinearLayout topView;
    public final BlThemeTextView chapterNext;
    public final BlThemeTextView chapterPrevious;
    /**
     * The binding sets no range, progress or listener on this seek bar. Those values come from the
     * layout until callers change them.
     */
    public final BlThemeSeekBar chapterSeekBar;
    /**
     * Declared as plain View and assigned in inflate without a cast, so any view class at
     * R.id.statusView is accepted.
     */
    public final View statusView;
    public final LinearLayout topMenu;
    public final FrameLayout ttsFloatView;
    public final BlThemeImageView ttsIcon;
    public final BlThemeTextView downloadText;
    /**
     * customStub, dayNightStub, dirStub, secondLevelLayoutStub and settingStub follow the same
     * rule as addShelfStub: each one can be inflated once, independently of the others, and after
     * that its field no longer refers to a view in the tree.
     */
    public final ViewStub customStub;
    public final ViewStub dayNightStub;
    public final ViewStub dirStub;
    public final ViewStub secondLevelLayoutStub;
    public final ViewStub settingStub;

    /**
     * Stores each argument as given and checks none of them for null. Only inflate verifies that
     * every view exists before calling it. Many parameters share a type, such as the
     * BlThemeLinearLayout containers and the BlThemeTextView labels. A swapped argument at the
     * call in inflate still compiles and silently binds the wrong view, so the parameter order and
     * the argument order must be kept in step.
     */
    public BlViewReadMenuBinding(ConstraintLayout rootView, RelativeLayout bottomMenu, ConstraintLayout cacheModeLayout, BlThemeTextView tempVipTitle, BlThemeLinearLayout tempVipView, BlThemeImageView backIcon, AppCompatImageView bookFriendRecommendIcon, BlThemeLinearLayout cacheModeContainer, BlThemeLinearLayout dirContainer, BlThemeLinearLayout foldContainer, BlThemeLinearLayout nightModeContainer, BlThemeLinearLayout pageSettingContainer, BlThemeLinearLayout previousSeekContainer, BlThemeLinearLayout vipContainer, BlThemeLinearLayout moreItemView, ViewStub addShelfStub, ConstraintLayout bottomTtsLayout, BlThemeTextView chapterNumber, BlThemeLinearLayout chapterPosition, BlThemeLinearLayout chapterSeekContainer, BlThemeTextView chapterTitle, BlThemeImageView dirIcon, BlThemeTextView extraPageTip, BlIntervalCountdownTextView hideAdCountdown, BlThemeTextView hideAdTitle, BlThemeLinearLayout hideAdView, BlThemeImageView lightSettingIcon, BlThemeTextView lightTitle, BlThemeImageView settingIcon, BlThemeRelativeLayout bottomView, BlThemeLinearLayout topView, BlThemeTextView chapterNext, BlThemeTextView chapterPrevious, BlThemeSeekBar chapterSeekBar, View statusView, LinearLayout topMenu, FrameLayout ttsFloatView, BlThemeImageView ttsIcon, BlThemeTextView downloadText, ViewStub customStub, ViewStub dayNightStub, ViewStub dirStub, ViewStub secondLevelLayoutStub, ViewStub settingStub) {
        // Each field is assigned once from the parameter of the same name. Because the fields are
        // final, a binding cannot be pointed at other views after it is built.
        this.rootView = rootView;
        this.bottomMenu = bottomMenu;
        this.cacheModeLayout = cacheModeLayout;
        this.tempVipTitle = tempVipTitle;
        this.tempVipView = tempVipView;
        this.backIcon = backIcon;
        this.bookFriendRecommendIcon = bookFriendRecommendIcon;
        this.cacheModeContainer = cacheModeContainer;
        this.dirContainer = dirContainer;
        this.foldContainer = foldContainer;
        this.nightModeContainer = nightModeContainer;
        this.pageSettingContainer = pageSettingContainer;
        this.previousSeekContainer = previousSeekContainer;
        this.vipContainer = vipContainer;
        this.moreItemView = moreItemView;
        this.addShelfStub = addShelfStub;
        this.bottomTtsLayout = bottomTtsLayout;
        this.chapterNumber = chapterNumber;
        this.chapterPosition = chapterPosition;
        this.chapterSeekContainer = chapterSeekContainer;
        this.chapterTitle = chapterTitle;
        this.dirIcon = dirIcon;
        this.extraPageTip = extraPageTip;
        this.hideAdCountdown = hideAdCountdown;
        this.hideAdTitle = hideAdTitle;
        this.hideAdView = hideAdView;
        this.lightSettingIcon = lightSettingIcon;
        this.lightTitle = lightTitle;
        this.settingIcon = settingIcon;
        this.bottomView = bottomView;
        this.topView = topView;
        this.chapterNext = chapterNext;
        this.chapterPrevious = chapterPrevious;
        this.chapterSeekBar = chapterSeekBar;
        this.statusView = statusView;
        this.topMenu = topMenu;
        this.ttsFloatView = ttsFloatView;
        this.ttsIcon = ttsIcon;
        this.downloadText = downloadText;
        this.customStub = customStub;
        this.dayNightStub = dayNightStub;
        this.dirStub = dirStub;
        this.secondLevelLayoutStub = secondLevelLayoutStub;
        this.settingStub = settingStub;
    }

    /**
     * Delegates with a null parent. The inflater therefore has no parent to build layout params
     * from, and the root's layout_ attributes from the XML are dropped. The caller gets a detached
     * tree and decides where it goes.
     */
    public static BlViewReadMenuBinding inflate(LayoutInflater layoutInflater) {
        // attachToParent is false, which also keeps the addView branch from running on the null
        // parent.
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    /**
     * Returns the menu's own ConstraintLayout, never the parent passed to inflate. With
     * attachToParent true, that root is the child that was added to the parent.
     */
    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootView;
    }

    /**
     * Runs in a fixed order: inflate, optionally attach, then verify and collect views, building
     * the binding only after the last lookup succeeds. When attachToParent is true, viewGroup must
     * be non-null, because addView is called on it directly and a null parent throws a
     * NullPointerException before any lookup.
     */
    public static BlViewReadMenuBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Passes the parent with attachToRoot false. The inflater can then still build layout
        // params for the root from the parent's type, while the attach step is left to the
        // explicit addView below. The returned view is therefore always the layout root, never the
        // parent.
        View root = layoutInflater.inflate(R.layout.bl_view_read_menu, viewGroup, false);
        // Attaching happens before any lookup. If a required view is missing and the method
        // throws, root has already been added to viewGroup.
        if (attachToParent) {
            // addView(root) keeps the layout params the inflater set from viewGroup, so the XML's
            // layout_ attributes apply, and it appends root as the parent's last child.
            viewGroup.addView(root);
        }
        // Some views are only checked for presence and are not bound to a field.
        int i = R.id.bottom_menu;
        // Before each lookup, i is set to the ID about to be checked. When any result is null,
        // control falls out through every closing brace to the throw, where i still holds the
        // failing ID. The first absent view in this order is the one reported, even when later
        // ones are also missing.
        RelativeLayout bottomMenu = (RelativeLayout) c_2.q(R.id.bottom_menu, root);
        // Each null check nests the next lookup inside it. A non-null result only means something
        // was found at that ID. Its type is enforced separately by the cast, which throws
        // ClassCastException instead of reaching the missing-view message.
        if (bottomMenu != null) {
            i = R.id.cl_cache_mode;
            // cacheModeLayout (cl_cache_mode) and cacheModeContainer (ll_cache_mode) are different
            // IDs with different types, so the layout must contain both.
            ConstraintLayout cacheModeLayout = (ConstraintLayout) c_2.q(R.id.cl_cache_mode, root);
            if (cacheModeLayout != null) {
                i = R.id.getTempVipTitle;
                BlThemeTextView tempVipTitle = (BlThemeTextView) c_2.q(R.id.getTempVipTitle, root);
                if (tempVipTitle != null) {
                    i = R.id.get_temp_vip_view;
                    BlThemeLinearLayout tempVipView = (BlThemeLinearLayout) c_2.q(R.id.get_temp_vip_view, root);
                    if (tempVipView != null) {
                        i = R.id.iv_back;
                        BlThemeImageView backIcon = (BlThemeImageView) c_2.q(R.id.iv_back, root);
                        if (backIcon != null) {
                            i = R.id.iv_book_friend_recommend;
                            AppCompatImageView bookFriendRecommendIcon = (AppCompatImageView) c_2.q(R.id.iv_book_friend_recommend, root);
                            if (bookFriendRecommendIcon != null) {
                                i = R.id.ll_cache_mode;
                                BlThemeLinearLayout cacheModeContainer = (BlThemeLinearLayout) c_2.q(R.id.ll_cache_mode, root);
                                if (cacheModeContainer != null) {
                                    i = R.id.ll_cache_vip_tag;
                                    // cacheVipTag is required but never stored. Its absence stops
                                    // inflation just as a bound view's would, yet no field exposes
                                    // it afterwards.
                                    AppCompatImageView cacheVipTag = (AppCompatImageView) c_2.q(R.id.ll_cache_vip_tag, root);
                                    if (cacheVipTag != null) {
                                        i = R.id.ll_dir;
                                        BlThemeLinearLayout dirContainer = (BlThemeLinearLayout) c_2.q(R.id.ll_dir, root);
                                        if (dirContainer != null) {
                                            i = R.id.ll_fold;
                                            // foldContainer is kept as a field, while
                                            // reading_fold_icon and reading_fold_title, checked
                                            // further down, are required but never stored. Code
                                            // that needs those two must look them up itself.
                                            BlThemeLinearLayout foldContainer = (BlThemeLinearLayout) c_2.q(R.id.ll_fold, root);
                                            if (foldContainer != null) {
                                                i = R.id.ll_night_mode;
                                                BlThemeLinearLayout nightModeContainer = (BlThemeLinearLayout) c_2.q(R.id.ll_night_mode, root);
                                                if (nightModeContainer != null) {
                                                    i = R.id.ll_page_setting;
                                                    BlThemeLinearLayout pageSettingContainer = (BlThemeLinearLayout) c_2.q(R.id.ll_page_setting, root);
                                                    if (pageSettingContainer != null) {
                                                        i = R.id.ll_previous_seek;
                                                        BlThemeLinearLayout previousSeekContainer = (BlThemeLinearLayout) c_2.q(R.id.ll_previous_seek, root);
                                                        if (previousSeekContainer != null) {
                                                            i = R.id.ll_vip_view;
                                                            BlThemeLinearLayout vipContainer = (BlThemeLinearLayout) c_2.q(R.id.ll_vip_view, root);
                                                            if (vipContainer != null) {
                                                                i = R.id.more_item_view;
                                                                BlThemeLinearLayout moreItemView = (BlThemeLinearLayout) c_2.q(R.id.more_item_view, root);
                                                                if (moreItemView != null) {
                                                                    i = R.id.reading_add_shelf_view;
                                                                    // Stubs are looked up like any other view. This
                                                                    // always finds them here, because the layout was
                                                                    // just inflated and none of its stubs has been
                                                                    // replaced yet.
                                                                    ViewStub addShelfStub = (ViewStub) c_2.q(R.id.reading_add_shelf_view, root);
                                                                    if (addShelfStub != null) {
                                                                        i = R.id.reading_bottom_tts;
                                                                        ConstraintLayout bottomTtsLayout = (ConstraintLayout) c_2.q(R.id.reading_bottom_tts, root);
                                                                        if (bottomTtsLayout != null) {
                                                                            i = R.id.reading_chapter_line;
                                                                            // chapterLine must exist and be a BlThemeView, but
                                                                            // it is only checked and then dropped when the
                                                                            // method returns.
                                                                            BlThemeView chapterLine = (BlThemeView) c_2.q(R.id.reading_chapter_line, root);
                                                                            if (chapterLine != null) {
                                                                                i = R.id.reading_chapter_number;
                                                                                BlThemeTextView chapterNumber = (BlThemeTextView) c_2.q(R.id.reading_chapter_number, root);
                                                                                if (chapterNumber != null) {
                                                                                    i = R.id.reading_chapter_position;
                                                                                    BlThemeLinearLayout chapterPosition = (BlThemeLinearLayout) c_2.q(R.id.reading_chapter_position, root);
                                                                                    if (chapterPosition != null) {
                                                                                        i = R.id.reading_chapter_return_icon;
                                                                                        // chapterReturnIcon is also checked only. Removing
                                                                                        // it from the layout stops inflation even though no
                                                                                        // field refers to it.
                                                                                        BlThemeImageView chapterReturnIcon = (BlThemeImageView) c_2.q(R.id.reading_chapter_return_icon, root);
                                                                                        if (chapterReturnIcon != null) {
                                                                                            i = R.id.reading_chapter_seek;
                                                                                            BlThemeLinearLayout chapterSeekContainer = (BlThemeLinearLayout) c_2.q(R.id.reading_chapter_seek, root);
                                                                                            if (chapterSeekContainer != null) {
                                                                                                i = R.id.reading_chapter_title;
                                                                                                BlThemeTextView chapterTitle = (BlThemeTextView) c_2.q(R.id.reading_chapter_title, root);
                                                                                                if (chapterTitle != null) {
                                                                                                    i = R.id.reading_dir;
                                                                                                    BlThemeImageView dirIcon = (BlThemeImageView) c_2.q(R.id.reading_dir, root);
                                                                                                    if (dirIcon != null) {
                                                                                                        i = R.id.reading_extra_page_tip;
                                                                                                        BlThemeTextView extraPageTip = (BlThemeTextView) c_2.q(R.id.reading_extra_page_tip, root);
                                                                                                        if (extraPageTip != null) {
                                                                                                            i = R.id.reading_fold_icon;
                                                                                                            // Like cacheVipTag, foldIcon and foldTitle must
                                                                                                            // exist as BlThemeImageView and BlThemeTextView, but
                                                                                                            // the locals go out of scope when the method
                                                                                                            // returns.
                                                                                                            BlThemeImageView foldIcon = (BlThemeImageView) c_2.q(R.id.reading_fold_icon, root);
                                                                                                            if (foldIcon != null) {
                                                                                                                i = R.id.reading_fold_title;
                                                                                                                BlThemeTextView foldTitle = (BlThemeTextView) c_2.q(R.id.reading_fold_title, root);
                                                                                                                if (foldTitle != null) {
                                                                                                                    i = R.id.reading_hide_ad_countdown;
                                                                                                                    // A plain text view at this ID would pass the null
                                                                                                                    // check but fail this cast with ClassCastException.
                                                                                                                    BlIntervalCountdownTextView hideAdCountdown = (BlIntervalCountdownTextView) c_2.q(R.id.reading_hide_ad_countdown, root);
                                                                                                                    if (hideAdCountdown != null) {
                                                                                                                        i = R.id.reading_hide_ad_title;
                                                                                                                        BlThemeTextView hideAdTitle = (BlThemeTextView) c_2.q(R.id.reading_hide_ad_title, root);
                                                                                                                        if (hideAdTitle != null) {
                                                                                                                            i = R.id.reading_hide_ad_view;
                                                                                                                            BlThemeLinearLayout hideAdView = (BlThemeLinearLayout) c_2.q(R.id.reading_hide_ad_view, root);
                                                                                                                            if (hideAdView != null) {
                                                                                                                                i = R.id.reading_light_setting;
                                                                                                                                BlThemeImageView lightSettingIcon = (BlThemeImageView) c_2.q(R.id.reading_light_setting, root);
                                                                                                                                if (lightSettingIcon != null) {
                                                                                                                                    i = R.id.reading_light_title;
                                                                                                                                    BlThemeTextView lightTitle = (BlThemeTextView) c_2.q(R.id.reading_light_title, root);
                                                                                                                                    if (lightTitle != null) {
                                                                                                                                        i = R.id.reading_setting;
                                                                                                                                        BlThemeImageView settingIcon = (BlThemeImageView) c_2.q(R.id.reading_setting, root);
                                                                                                                                        if (settingIcon != null) {
                                                                                                                                            i = R.id.rl_bottom_view;
                                                                                                                                            // rl_bottom_view is cast to BlThemeRelativeLayout,
                                                                                                                                            // while rl_top_view below is cast to
                                                                                                                                            // BlThemeLinearLayout. The casts, not the IDs,
                                                                                                                                            // decide what type each element must have.
                                                                                                                                            BlThemeRelativeLayout bottomView = (BlThemeRelativeLayout) c_2.q(R.id.rl_bottom_view, root);
                                                                                                                                            if (bottomView != null) {
                                                                                                                                                i = R.id.rl_top_view;
                                                                                                                                                BlThemeLinearLayout topView = (BlThemeLinearLayout) c_2.q(R.id.rl_top_view, root);
                                                                                                                                                if (topView != null) {
                                                                                                                                                    i = R.id.sb_chapter_next;
                                                                                                                                                    // sb_chapter_next and sb_chapter_previous are cast
                                                                                                                                                    // to BlThemeTextView. Only sb_chapter_seek is cast
                                                                                                                                                    // to BlThemeSeekBar.
                                                                                                                                                    BlThemeTextView chapterNext = (BlThemeTextView) c_2.q(R.id.sb_chapter_next, root);
                                                                                                                                                    if (chapterNext != null) {
                                                                                                                                                        i = R.id.sb_chapter_previous;
                                                                                                                                                        BlThemeTextView chapterPrevious = (BlThemeTextView) c_2.q(R.id.sb_chapter_previous, root);
                                                                                                                                                        if (chapterPrevious != null) {
                                                                                                                                                            i = R.id.sb_chapter_seek;
                                                                                                                                                            // The seek bar must be a BlThemeSeekBar. A framework
                                                                                                                                                            // SeekBar at this ID would fail the cast.
                                                                                                                                                            BlThemeSeekBar chapterSeekBar = (BlThemeSeekBar) c_2.q(R.id.sb_chapter_seek, root);
                                                                                                                                                            if (chapterSeekBar != null) {
                                                                                                                                                                i = R.id.statusView;
                                                                                                                                                                // Assigned without a cast, so any view class at this
                                                                                                                                                                // ID satisfies the check.
                                                                                                                                                                View statusView = c_2.q(R.id.statusView, root);
                                                                                                                                                                if (statusView != null) {
                                                                                                                                                                    i = R.id.top_menu;
                                                                                                                                                                    LinearLayout topMenu = (LinearLayout) c_2.q(R.id.top_menu, root);
                                                                                                                                                                    if (topMenu != null) {
                                                                                                                                                                        i = R.id.tts_float_view;
                                                                                                                                                                        FrameLayout ttsFloatView = (FrameLayout) c_2.q(R.id.tts_float_view, root);
                                                                                                                                                                        if (ttsFloatView != null) {
                                                                                                                                                                            i = R.id.tts_icon;
                                                                                                                                                                            // With bottomTtsLayout and ttsFloatView, this is the
                                                                                                                                                                            // third required tts view. A layout lacking any of
                                                                                                                                                                            // tts_icon, reading_bottom_tts or tts_float_view
                                                                                                                                                                            // cannot be bound by this class.
                                                                                                                                                                            BlThemeImageView ttsIcon = (BlThemeImageView) c_2.q(R.id.tts_icon, root);
                                                                                                                                                                            if (ttsIcon != null) {
                                                                                                                                                                                i = R.id.tv_download;
                                                                                                                                                                                BlThemeTextView downloadText = (BlThemeTextView) c_2.q(R.id.tv_download, root);
                                                                                                                                                                                if (downloadText != null) {
                                                                                                                                                                                    i = R.id.tv_reading_title;
                                                                                                                                                                                    // readingTitle, vipText and vipIcon are the last
                                                                                                                                                                                    // checked-only views. Any of them missing stops
                                                                                                                                                                                    // inflation even though no field exposes them.
                                                                                                                                                                                    BlThemeTextView readingTitle = (BlThemeTextView) c_2.q(R.id.tv_reading_title, root);
                                                                                                                                                                                    if (readingTitle != null) {
                                                                                                                                                                                        i = R.id.tv_vip;
                                                                                                                                                                                        BlThemeTextView vipText = (BlThemeTextView) c_2.q(R.id.tv_vip, root);
                                                                                                                                                                                        if (vipText != null) {
                                                                                                                                                                                            i = R.id.tv_vip_icon;
                                                                                                                                                                                            BlThemeImageView vipIcon = (BlThemeImageView) c_2.q(R.id.tv_vip_icon, root);
                                                                                                                                                                                            if (vipIcon != null) {
                                                                                                                                                                                                i = R.id.view_stub_custom;
                                                                                                                                                                                                // The stubs are checked last. A stub removed from
                                                                                                                                                                                                // the layout makes inflation throw even when every
                                                                                                                                                                                                // visible menu view is present.
                                                                                                                                                                                                ViewStub customStub = (ViewStub) c_2.q(R.id.view_stub_custom, root);
                                                                                                                                                                                                if (customStub != null) {
                                                                                                                                                                                                    i = R.id.view_stub_day_night;
                                                                                                                                                                                                    ViewStub dayNightStub = (ViewStub) c_2.q(R.id.view_stub_day_night, root);
                                                                                                                                                                                                    if (dayNightStub != null) {
                                                                                                                                                                                                        i = R.id.view_stub_dir;
                                                                                                                                                                                                        ViewStub dirStub = (ViewStub) c_2.q(R.id.view_stub_dir, root);
                                                                                                                                                                                                        if (dirStub != null) {
                                                                                                                                                                                                            i = R.id.view_stub_second_level_layout;
                                                                                                                                                                                                            // Like every stub here, this ID must stay on a
                                                                                                                                                                                                            // ViewStub element. inflate never meets an
                                                                                                                                                                                                            // already-inflated stub, because it always works on
                                                                                                                                                                                                            // a freshly inflated layout.
                                                                                                                                                                                                            ViewStub secondLevelLayoutStub = (ViewStub) c_2.q(R.id.view_stub_second_level_layout, root);
                                                                                                                                                                                                            if (secondLevelLayoutStub != null) {
                                                                                                                                                                                                                i = R.id.view_stub_setting;
                                                                                                                                                                                                                ViewStub settingStub = (ViewStub) c_2.q(R.id.view_stub_setting, root);
                                                                                                                                                                                                                if (settingStub != null) {
                                                                                                                                                                                                                    // Reached only when every lookup above was non-null.
                                                                                                                                                                                                                    // The root is cast to ConstraintLayout only here, so
                                                                                                                                                                                                                    // a wrong root type shows up as ClassCastException
                                                                                                                                                                                                                    // after all views were found. The arguments follow
                                                                                                                                                                                                                    // the constructor's parameter order, and the eight
                                                                                                                                                                                                                    // checked-only views are left out.
                                                                                                                                                                                                                    return new BlViewReadMenuBinding((ConstraintLayout) root, bottomMenu, cacheModeLayout, tempVipTitle, tempVipView, backIcon, bookFriendRecommendIcon, cacheModeContainer, dirContainer, foldContainer, nightModeContainer, pageSettingContainer, previousSeekContainer, vipContainer, moreItemView, addShelfStub, bottomTtsLayout, chapterNumber, chapterPosition, chapterSeekContainer, chapterTitle, dirIcon, extraPageTip, hideAdCountdown, hideAdTitle, hideAdView, lightSettingIcon, lightTitle, settingIcon, bottomView, topView, chapterNext, chapterPrevious, chapterSeekBar, statusView, topMenu, ttsFloatView, ttsIcon, downloadText, customStub, dayNightStub, dirStub, secondLevelLayoutStub, settingStub);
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
                }
            }
        }
        // Reached when any lookup was null. getResourceName turns i into the resource's full name
        // for the message. For example, if reading_setting is absent, i was set to
        // R.id.reading_setting just before that lookup, and the message names that resource.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(i)));
    }
}
