/*
 * Binds bl_reader_dir_layout views: a BlThemeLinearLayout root, a BlDownLoadButton, a
 * RelativeLayout, a BlBookCoverImageView, two BlThemeTextView children, a plain TextView, a
 * BlMagicIndicator and a ViewPager2. The two-argument inflate inflates, optionally attaches,
 * checks ten ids in order and constructs the binding from eight of them. If any lookup returns
 * null, it throws a NullPointerException naming the first such id.
 */
package com.teltavik.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.c_2;
import com.teltavik.reader.bl.R;
import com.teltavik.reader.common.utils.tablayout.BlMagicIndicator;
import com.teltavik.reader.common.widget.BlBookCoverImageView;
import com.teltavik.reader.common.widget.BlDownLoadButton;
import com.teltavik.reader.libraries.theme.widgets.BlThemeImageView;
import com.teltavik.reader.libraries.theme.widgets.BlThemeLinearLayout;
import com.teltavik.reader.libraries.theme.widgets.BlThemeTextView;

public final class BlReaderDirLayoutBinding implements ViewBinding {
  @NonNull
  public final BlThemeLinearLayout rootView;

  @NonNull
  public final BlDownLoadButton downloadBtn;

  @NonNull
  public final BlBookCoverImageView ivBookCover;

  @NonNull
  public final BlMagicIndicator magicIndicator;

  @NonNull
  public final RelativeLayout rlDownload;

  @NonNull
  public final BlThemeTextView tvBookDes;

  @NonNull
  public final BlThemeTextView tvBookName;

  @NonNull
  public final TextView tvCoverBookName;

  @NonNull
  public final ViewPager2 viewpager;

  /**
   * Stores references only. tvBookDes and tvBookName share a type, so the argument order here and
   * at the final call must agree.
   */
  public BlReaderDirLayoutBinding(@NonNull BlThemeLinearLayout rootView,
      @NonNull BlDownLoadButton downloadBtn, @NonNull BlBookCoverImageView ivBookCover,
      @NonNull BlMagicIndicator magicIndicator, @NonNull RelativeLayout rlDownload,
      @NonNull BlThemeTextView tvBookDes, @NonNull BlThemeTextView tvBookName,
      @NonNull TextView tvCoverBookName, @NonNull ViewPager2 viewpager) {
    this.rootView = rootView;
    this.downloadBtn = downloadBtn;
    this.ivBookCover = ivBookCover;
    this.magicIndicator = magicIndicator;
    this.rlDownload = rlDownload;
    this.tvBookDes = tvBookDes;
    this.tvBookName = tvBookName;
    this.tvCoverBookName = tvCoverBookName;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static BlReaderDirLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlReaderDirLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value as the inflated root, which the
    // BlThemeLinearLayout cast at the end needs.
    View root = inflater.inflate(R.layout.bl_reader_dir_layout, parent, false);
    // Attaching runs before the checks, so on a missing child the root is already in the parent. A
    // null parent with attachToParent true throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // Looks up every required child view; the first missing one is reported by its resource name.
    int id;
    // id tracks the current lookup, so the message below always names the id that broke out.
    missingId: {
      id = R.id.download_btn;
      BlDownLoadButton downloadBtn = c_2.q(R.id.download_btn, root);
      if (downloadBtn == null) {
        break missingId;
      }

      id = R.id.iv_book_cover;
      BlBookCoverImageView ivBookCover = c_2.q(R.id.iv_book_cover, root);
      if (ivBookCover == null) {
        break missingId;
      }

      // iv_right, and rl_download_vip_tag below, are required for success even though neither is
      // kept in a field.
      id = R.id.iv_right;
      BlThemeImageView ivRight = c_2.q(R.id.iv_right, root);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.magic_indicator;
      BlMagicIndicator magicIndicator = c_2.q(R.id.magic_indicator, root);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.rl_download;
      RelativeLayout rlDownload = c_2.q(R.id.rl_download, root);
      if (rlDownload == null) {
        break missingId;
      }

      id = R.id.rl_download_vip_tag;
      AppCompatImageView rlDownloadVipTag = c_2.q(R.id.rl_download_vip_tag, root);
      if (rlDownloadVipTag == null) {
        break missingId;
      }

      id = R.id.tv_book_des;
      BlThemeTextView tvBookDes = c_2.q(R.id.tv_book_des, root);
      if (tvBookDes == null) {
        break missingId;
      }

      id = R.id.tv_book_name;
      BlThemeTextView tvBookName = c_2.q(R.id.tv_book_name, root);
      if (tvBookName == null) {
        break missingId;
      }

      id = R.id.tv_cover_book_name;
      TextView tvCoverBookName = c_2.q(R.id.tv_cover_book_name, root);
      if (tvCoverBookName == null) {
        break missingId;
      }

      // viewpager is checked last, so it is reported only when all nine earlier lookups returned
      // non-null.
      id = R.id.viewpager;
      ViewPager2 viewpager = c_2.q(R.id.viewpager, root);
      if (viewpager == null) {
        break missingId;
      }

      return new BlReaderDirLayoutBinding((BlThemeLinearLayout) root, downloadBtn, ivBookCover,
          magicIndicator, rlDownload, tvBookDes, tvBookName, tvCoverBookName, viewpager);
    }
    // Example: a layout missing iv_right leaves id equal to iv_right after download_btn and
    // iv_book_cover pass, giving a message ending in id/iv_right.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
