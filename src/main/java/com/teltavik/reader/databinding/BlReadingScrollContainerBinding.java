/*
 * Wraps the view tree of the bl_reading_scroll_container layout in one object whose final fields
 * give direct access to its child views, its ViewStubs and three nested bindings. Both inflate
 * overloads inflate the layout and pass the root to bind. Bind resolves every required id through
 * c_2.q in a fixed order and casts each result to its expected type. It either returns a fully
 * populated binding or throws a NullPointerException naming the first id that yielded null, so
 * callers never receive a partly filled instance.
 */
package com.teltavik.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.c_2;
import com.teltavik.reader.bl.R;
import com.teltavik.reader.libraries.slider.BlSlidingLayout;
import com.teltavik.reader.libraries.theme.widgets.BlThemeTextView;
import com.teltavik.reader.main.mvvm.read.widget.BlReaderContentLayout;
import com.teltavik.reader.main.mvvm.read.widget.BlReaderMarkLayout;

public final class BlReadingScrollContainerBinding implements ViewBinding {
  @NonNull
  public final BlReaderMarkLayout rootView;

  @NonNull
  public final Space bannerAnchorSpace;

  @NonNull
  public final FrameLayout contentLayout;

  @NonNull
  public final BlReadingFakeLayoutBinding fakeReadingLayout;

  @NonNull
  public final BlReaderContentLayout readerContentLayout;

  /**
   * These ViewStub fields hold the stub objects found at bind time, not any view the stub may
   * later be replaced with.
   */
  @NonNull
  public final ViewStub readingAutoSlideFastSetting;

  @NonNull
  public final ViewStub readingBanner;

  @NonNull
  public final BlReadingBonusBinding readingBonus;

  @NonNull
  public final ViewStub readingTtsFastSetting;

  @NonNull
  public final BlReadingBottomStatusBinding scrollReadingBottomStatus;

  @NonNull
  public final BlSlidingLayout slReadingContainer;

  @NonNull
  public final BlThemeTextView tvScrollReadingTitle;

  @NonNull
  public final LinearLayout tvScrollReadingTitleView;

  public BlReadingScrollContainerBinding(@NonNull BlReaderMarkLayout rootView,
      @NonNull Space bannerAnchorSpace, @NonNull FrameLayout contentLayout,
      @NonNull BlReadingFakeLayoutBinding fakeReadingLayout,
      @NonNull BlReaderContentLayout readerContentLayout,
      @NonNull ViewStub readingAutoSlideFastSetting, @NonNull ViewStub readingBanner,
      @NonNull BlReadingBonusBinding readingBonus, @NonNull ViewStub readingTtsFastSetting,
      @NonNull BlReadingBottomStatusBinding scrollReadingBottomStatus,
      @NonNull BlSlidingLayout slReadingContainer, @NonNull BlThemeTextView tvScrollReadingTitle,
      @NonNull LinearLayout tvScrollReadingTitleView) {
    this.rootView = rootView;
    this.bannerAnchorSpace = bannerAnchorSpace;
    this.contentLayout = contentLayout;
    this.fakeReadingLayout = fakeReadingLayout;
    this.readerContentLayout = readerContentLayout;
    this.readingAutoSlideFastSetting = readingAutoSlideFastSetting;
    this.readingBanner = readingBanner;
    this.readingBonus = readingBonus;
    this.readingTtsFastSetting = readingTtsFastSetting;
    this.scrollReadingBottomStatus = scrollReadingBottomStatus;
    this.slReadingContainer = slReadingContainer;
    this.tvScrollReadingTitle = tvScrollReadingTitle;
    this.tvScrollReadingTitleView = tvScrollReadingTitleView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns the same BlReaderMarkLayout that bind cast from the view it was given.
    return rootView;
  }

  @NonNull
  public static BlReadingScrollContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attach, so the returned root is detached and the caller decides where
    // it goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlReadingScrollContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so attaching happens only through the explicit
    // addView below; a non-null parent still lets the inflater build layout params for the root.
    View root = inflater.inflate(R.layout.bl_reading_scroll_container, parent, false);
    // Passing attachToParent as true requires a non-null parent, because parent.addView is called
    // on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a root inflated elsewhere; the root must be a BlReaderMarkLayout, or the cast inside
   * throws ClassCastException, which does not go through the missing-view message.
   */
  @NonNull
  public static BlReadingScrollContainerBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    // The id variable is reassigned before each check, so after a break it still holds the failing
    // id. For example, if banner_anchor_space resolves but fl_content does not, the error names
    // fl_content and no later id is tried.
    missingId: {
      id = R.id.banner_anchor_space;
      Space bannerAnchorSpace = (Space) c_2.q(id, rootView);
      if (bannerAnchorSpace == null) {
        break missingId;
      }

      id = R.id.fl_content;
      FrameLayout contentLayout = (FrameLayout) c_2.q(id, rootView);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.ly_fake_reading_layout;
      View lyFakeReadingLayout = c_2.q(id, rootView);
      if (lyFakeReadingLayout == null) {
        break missingId;
      }
      // Any exception thrown by the nested bind propagates from here, before the ids that follow
      // are checked.
      BlReadingFakeLayoutBinding fakeReadingLayout = BlReadingFakeLayoutBinding.bind(lyFakeReadingLayout);

      id = R.id.main_layout;
      LinearLayout mainLayout = (LinearLayout) c_2.q(id, rootView);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.reader_content_layout;
      BlReaderContentLayout readerContentLayout = (BlReaderContentLayout) c_2.q(id, rootView);
      if (readerContentLayout == null) {
        break missingId;
      }

      // The root cast comes after reader_content_layout, so a root of the wrong type is noticed
      // only once the earlier ids have all resolved.
      BlReaderMarkLayout markLayout = (BlReaderMarkLayout) rootView;

      id = R.id.reading_auto_slide_fast_setting;
      ViewStub readingAutoSlideFastSetting = (ViewStub) c_2.q(id, rootView);
      if (readingAutoSlideFastSetting == null) {
        break missingId;
      }

      id = R.id.reading_banner;
      ViewStub readingBanner = (ViewStub) c_2.q(id, rootView);
      if (readingBanner == null) {
        break missingId;
      }

      id = R.id.reading_bonus;
      View readingBonus = c_2.q(id, rootView);
      if (readingBonus == null) {
        break missingId;
      }
      // The trailing underscore separates the nested binding from the raw readingBonus view it was
      // built from.
      BlReadingBonusBinding readingBonus_ = BlReadingBonusBinding.bind(readingBonus);

      id = R.id.reading_tts_fast_setting;
      ViewStub readingTtsFastSetting = (ViewStub) c_2.q(id, rootView);
      if (readingTtsFastSetting == null) {
        break missingId;
      }

      id = R.id.scroll_reading_bottom_status;
      View scrollReadingBottomStatus = c_2.q(id, rootView);
      if (scrollReadingBottomStatus == null) {
        break missingId;
      }
      BlReadingBottomStatusBinding scrollReadingBottomStatus_ = BlReadingBottomStatusBinding.bind(scrollReadingBottomStatus);

      id = R.id.sl_reading_container;
      BlSlidingLayout slReadingContainer = (BlSlidingLayout) c_2.q(id, rootView);
      if (slReadingContainer == null) {
        break missingId;
      }

      id = R.id.tv_scroll_reading_title;
      BlThemeTextView tvScrollReadingTitle = (BlThemeTextView) c_2.q(id, rootView);
      if (tvScrollReadingTitle == null) {
        break missingId;
      }

      id = R.id.tv_scroll_reading_title_view;
      LinearLayout tvScrollReadingTitleView = (LinearLayout) c_2.q(id, rootView);
      if (tvScrollReadingTitleView == null) {
        break missingId;
      }

      // Reached only when every id has resolved, so every argument is non-null and matches the
      // @NonNull fields.
      return new BlReadingScrollContainerBinding(markLayout, bannerAnchorSpace,
          contentLayout, fakeReadingLayout, readerContentLayout, readingAutoSlideFastSetting,
          readingBanner, readingBonus_, readingTtsFastSetting, scrollReadingBottomStatus_,
          slReadingContainer, tvScrollReadingTitle, tvScrollReadingTitleView);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the message is
    // readable; it throws Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
