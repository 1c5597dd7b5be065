/*
 * Binds R.layout.bl_drama_dir_bottom_sheet, whose root is a BlThemeLinearLayout, to eighteen final
 * fields: a book cover image, several LinearLayout sections, two RecyclerViews, a
 * SmartRefreshLayout, a ViewPager2, a BlThemeGradientExpandableTextView and a set of
 * BlThemeTextViews. inflate creates the tree and passes the root to bind. bind resolves twenty-one
 * ids in a fixed order and constructs the binding only after every one yields a view. A single
 * missing id stops the walk and raises NullPointerException with that id's resource name, so bind
 * never returns a binding with a null field.
 */
package com.teltavik.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.c_2;
import com.teltavik.reader.bl.R;
import com.teltavik.reader.common.ui.theme.BlThemeGradientExpandableTextView;
import com.teltavik.reader.common.widget.BlBookCoverImageView;
import com.teltavik.reader.libraries.theme.widgets.BlThemeImageView;
import com.teltavik.reader.libraries.theme.widgets.BlThemeLinearLayout;
import com.teltavik.reader.libraries.theme.widgets.BlThemeTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class BlDramaDirBottomSheetBinding implements ViewBinding {
  /**
   * Typed BlThemeLinearLayout rather than a plain LinearLayout; bind casts the given root to this
   * class, so the layout's top element must be one or binding fails with ClassCastException.
   */
  @NonNull
  public final BlThemeLinearLayout rootView;

  @NonNull
  public final BlBookCoverImageView coverImage;

  @NonNull
  public final LinearLayout appbarContent;

  @NonNull
  public final LinearLayout episodeContent;

  @NonNull
  public final LinearLayout introContent;

  @NonNull
  public final BlThemeLinearLayout originBookButton;

  @NonNull
  public final LinearLayout recommendTitle;

  /**
   * Bound to R.id.recycler_view, while rangesRecyclerView comes from R.id.rv_ranges; both are
   * RecyclerViews, so only the id tells them apart.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rangesRecyclerView;

  @NonNull
  public final BlThemeTextView description;

  @NonNull
  public final BlThemeTextView episodeTab;

  /**
   * Bound to R.id.tv_intro_content, whereas introContent comes from R.id.ll_intro_content; the two
   * names share a word but are separate views of different types.
   */
  @NonNull
  public final BlThemeGradientExpandableTextView introText;

  @NonNull
  public final BlThemeTextView introMoreView;

  @NonNull
  public final BlThemeTextView introTab;

  @NonNull
  public final BlThemeTextView introTag;

  @NonNull
  public final BlThemeTextView name;

  @NonNull
  public final BlThemeTextView originBookName;

  @NonNull
  public final ViewPager2 episodePages;

  /**
   * Many parameters share a type: seven BlThemeTextViews, four LinearLayouts and two
   * RecyclerViews. Swapping two arguments of the same type would compile and silently bind the
   * wrong view, so bind passes them in exactly this order.
   */
  public BlDramaDirBottomSheetBinding(@NonNull BlThemeLinearLayout rootView,
      @NonNull BlBookCoverImageView coverImage, @NonNull LinearLayout appbarContent,
      @NonNull LinearLayout episodeContent, @NonNull LinearLayout introContent,
      @NonNull BlThemeLinearLayout originBookButton, @NonNull LinearLayout recommendTitle,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RecyclerView rangesRecyclerView, @NonNull BlThemeTextView description,
      @NonNull BlThemeTextView episodeTab, @NonNull BlThemeGradientExpandableTextView introText,
      @NonNull BlThemeTextView introMoreView, @NonNull BlThemeTextView introTab,
      @NonNull BlThemeTextView introTag, @NonNull BlThemeTextView name,
      @NonNull BlThemeTextView originBookName, @NonNull ViewPager2 episodePages) {
    // Every field is assigned once here and is final, so a binding cannot be pointed at other
    // views later.
    this.rootView = rootView;
    this.coverImage = coverImage;
    this.appbarContent = appbarContent;
    this.episodeContent = episodeContent;
    this.introContent = introContent;
    this.originBookButton = originBookButton;
    this.recommendTitle = recommendTitle;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.rangesRecyclerView = rangesRecyclerView;
    this.description = description;
    this.episodeTab = episodeTab;
    this.introText = introText;
    this.introMoreView = introMoreView;
    this.introTab = introTab;
    this.introTag = introTag;
    this.name = name;
    this.originBookName = originBookName;
    this.episodePages = episodePages;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static BlDramaDirBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment; the caller receives a detached root without container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlDramaDirBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here so the inflater returns the sheet's own root, which bind must
    // receive; the parent, if given, only supplies layout params.
    View root = inflater.inflate(R.layout.bl_drama_dir_bottom_sheet, parent, false);
    // A true flag with a null parent makes addView throw NullPointerException before any binding
    // happens.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlDramaDirBottomSheetBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Twenty-one ids are checked top to bottom; the first null result leaves this block, and only
    // when all pass does control reach the constructor call.
    missingId: {
      id = R.id.iv_cover;
      BlBookCoverImageView coverImage = (BlBookCoverImageView) c_2.q(R.id.iv_cover, rootView);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.iv_right;
      BlThemeImageView ivRight = (BlThemeImageView) c_2.q(R.id.iv_right, rootView);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.ll_appbar_content;
      LinearLayout appbarContent = (LinearLayout) c_2.q(R.id.ll_appbar_content, rootView);
      if (appbarContent == null) {
        break missingId;
      }

      id = R.id.ll_episode_content;
      LinearLayout episodeContent = (LinearLayout) c_2.q(R.id.ll_episode_content, rootView);
      if (episodeContent == null) {
        break missingId;
      }

      id = R.id.ll_intro_content;
      LinearLayout introContent = (LinearLayout) c_2.q(R.id.ll_intro_content, rootView);
      if (introContent == null) {
        break missingId;
      }

      id = R.id.ll_origin_book;
      // BlDramaDirRightSheetBinding uses the same ids, ll_origin_book and tv_origin_book_name, for
      // its origin book views; each binding passes its own root to the lookup, so the two never
      // share views.
      BlThemeLinearLayout originBookButton = (BlThemeLinearLayout) c_2.q(R.id.ll_origin_book, rootView);
      if (originBookButton == null) {
        break missingId;
      }

      id = R.id.ll_recommend_title;
      LinearLayout recommendTitle = (LinearLayout) c_2.q(R.id.ll_recommend_title, rootView);
      if (recommendTitle == null) {
        break missingId;
      }

      id = R.id.ll_tabs;
      LinearLayout llTabs = (LinearLayout) c_2.q(R.id.ll_tabs, rootView);
      if (llTabs == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) c_2.q(R.id.recycler_view, rootView);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) c_2.q(R.id.refreshLayout, rootView);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_ranges;
      RecyclerView rangesRecyclerView = (RecyclerView) c_2.q(R.id.rv_ranges, rootView);
      if (rangesRecyclerView == null) {
        break missingId;
      }

      id = R.id.tv_add_book_shelf;
      BlThemeTextView tvAddBookShelf = (BlThemeTextView) c_2.q(R.id.tv_add_book_shelf, rootView);
      if (tvAddBookShelf == null) {
        break missingId;
      }

      id = R.id.tv_des;
      BlThemeTextView description = (BlThemeTextView) c_2.q(R.id.tv_des, rootView);
      if (description == null) {
        break missingId;
      }

      id = R.id.tv_episode_tab;
      BlThemeTextView episodeTab = (BlThemeTextView) c_2.q(R.id.tv_episode_tab, rootView);
      if (episodeTab == null) {
        break missingId;
      }

      id = R.id.tv_intro_content;
      // The cast runs before the null check, so a view of another class at this id throws
      // ClassCastException rather than the missing-view exception.
      BlThemeGradientExpandableTextView introText = (BlThemeGradientExpandableTextView) c_2.q(R.id.tv_intro_content, rootView);
      if (introText == null) {
        break missingId;
      }

      id = R.id.tv_intro_more_view;
      BlThemeTextView introMoreView = (BlThemeTextView) c_2.q(R.id.tv_intro_more_view, rootView);
      if (introMoreView == null) {
        break missingId;
      }

      id = R.id.tv_intro_tab;
      BlThemeTextView introTab = (BlThemeTextView) c_2.q(R.id.tv_intro_tab, rootView);
      if (introTab == null) {
        break missingId;
      }

      id = R.id.tv_intro_tag;
      BlThemeTextView introTag = (BlThemeTextView) c_2.q(R.id.tv_intro_tag, rootView);
      if (introTag == null) {
        break missingId;
      }

      id = R.id.tv_name;
      BlThemeTextView name = (BlThemeTextView) c_2.q(R.id.tv_name, rootView);
      if (name == null) {
        break missingId;
      }

      id = R.id.tv_origin_book_name;
      BlThemeTextView originBookName = (BlThemeTextView) c_2.q(R.id.tv_origin_book_name, rootView);
      if (originBookName == null) {
        break missingId;
      }

      id = R.id.vp_episode_pages;
      ViewPager2 episodePages = (ViewPager2) c_2.q(R.id.vp_episode_pages, rootView);
      if (episodePages == null) {
        break missingId;
      }

      // The root cast to BlThemeLinearLayout happens only after every id check succeeds, so a
      // wrong root type surfaces as ClassCastException, never as a missing-view error.
      return new BlDramaDirBottomSheetBinding((BlThemeLinearLayout) rootView, coverImage,
          appbarContent, episodeContent, introContent, originBookButton, recommendTitle,
          recyclerView, refreshLayout, rangesRecyclerView, description, episodeTab, introText,
          introMoreView, introTab, introTag, name, originBookName, episodePages);
    }
    // Example: if rv_ranges is missing, the ten lookups before it succeed, id holds R.id.rv_ranges
    // at the break, and the message names it; the ten lookups after it, through vp_episode_pages,
    // are skipped.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first absent id is reported, because the walk stops at the break; a layout missing
    // several ids shows them one run at a time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
