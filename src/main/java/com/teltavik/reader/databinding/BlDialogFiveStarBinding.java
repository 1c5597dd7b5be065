/*
 * Gives typed access to a close image, two text views and five vote images in the
 * bl_dialog_five_star layout, whose root is a RelativeLayout. Both inflate overloads end in bind,
 * which checks eleven IDs in a fixed order, from iv_close to tv_five_star_vote_5. bind builds the
 * binding only when every lookup is non-null; otherwise it throws, naming the first ID that came
 * back null. Fields are final and set once, so a binding always refers to the views it was built
 * with.
 */
package com.teltavik.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.c_2;
import com.teltavik.reader.bl.R;
import com.teltavik.reader.libraries.theme.widgets.BlThemeImageView;
import com.teltavik.reader.libraries.theme.widgets.BlThemeLinearLayout;
import com.teltavik.reader.libraries.theme.widgets.BlThemeTextView;

public final class BlDialogFiveStarBinding implements ViewBinding {
  /**
   * The layout root returned by getRoot. bind fills it by casting the view it was given, so that
   * view must be a RelativeLayout.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final BlThemeImageView ivClose;

  @NonNull
  public final BlThemeTextView tvFiveStarDesc1;

  @NonNull
  public final BlThemeTextView tvFiveStarDialogTitle;

  /**
   * Despite the tv prefix, the five vote fields are AppCompatImageView, matching the casts in
   * bind. They are ordered by their IDs, from tv_five_star_vote_1 to tv_five_star_vote_5.
   */
  @NonNull
  public final AppCompatImageView tvFiveStarVote1;

  @NonNull
  public final AppCompatImageView tvFiveStarVote2;

  @NonNull
  public final AppCompatImageView tvFiveStarVote3;

  @NonNull
  public final AppCompatImageView tvFiveStarVote4;

  @NonNull
  public final AppCompatImageView tvFiveStarVote5;

  /**
   * Stores the references as given. The non-null contract rests on bind, which calls this only
   * once all eleven checks have passed.
   */
  public BlDialogFiveStarBinding(@NonNull RelativeLayout rootView,
      @NonNull BlThemeImageView ivClose, @NonNull BlThemeTextView tvFiveStarDesc1,
      @NonNull BlThemeTextView tvFiveStarDialogTitle, @NonNull AppCompatImageView tvFiveStarVote1,
      @NonNull AppCompatImageView tvFiveStarVote2, @NonNull AppCompatImageView tvFiveStarVote3,
      @NonNull AppCompatImageView tvFiveStarVote4, @NonNull AppCompatImageView tvFiveStarVote5) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvFiveStarDesc1 = tvFiveStarDesc1;
    this.tvFiveStarDialogTitle = tvFiveStarDialogTitle;
    this.tvFiveStarVote1 = tvFiveStarVote1;
    this.tvFiveStarVote2 = tvFiveStarVote2;
    this.tvFiveStarVote3 = tvFiveStarVote3;
    this.tvFiveStarVote4 = tvFiveStarVote4;
    this.tvFiveStarVote5 = tvFiveStarVote5;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static BlDialogFiveStarBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlDialogFiveStarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is false here, so LayoutInflater returns the inflated root, the view bind must
    // receive, rather than the parent.
    View root = inflater.inflate(R.layout.bl_dialog_five_star, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true. The view is attached before bind
      // runs, so a failed lookup leaves it in parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any View, but every lookup is made against it and the final cast needs a
   * RelativeLayout. Callers therefore pass the root of this layout, not one of its children.
   */
  @NonNull
  public static BlDialogFiveStarBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // id is reassigned before each lookup, so after a break it names the failing view. For
    // example, if tv_five_star_vote_3 is absent, id holds R.id.tv_five_star_vote_3 and no
    // later ID is examined.
    missingId: {
      id = R.id.iv_close;
      BlThemeImageView ivClose = (BlThemeImageView) c_2.q(id, rootView);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_bg;
      AppCompatImageView llBg = (AppCompatImageView) c_2.q(id, rootView);
      if (llBg == null) {
        break missingId;
      }

      id = R.id.ll_content;
      BlThemeLinearLayout llContent = (BlThemeLinearLayout) c_2.q(id, rootView);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.tv_five_star_button_view;
      LinearLayout tvFiveStarButtonView = (LinearLayout) c_2.q(id, rootView);
      if (tvFiveStarButtonView == null) {
        break missingId;
      }

      id = R.id.tv_five_star_desc_1;
      BlThemeTextView tvFiveStarDesc1 = (BlThemeTextView) c_2.q(id, rootView);
      if (tvFiveStarDesc1 == null) {
        break missingId;
      }

      id = R.id.tv_five_star_dialog_title;
      BlThemeTextView tvFiveStarDialogTitle = (BlThemeTextView) c_2.q(id, rootView);
      if (tvFiveStarDialogTitle == null) {
        break missingId;
      }

      id = R.id.tv_five_star_vote_1;
      AppCompatImageView tvFiveStarVote1 = (AppCompatImageView) c_2.q(id, rootView);
      if (tvFiveStarVote1 == null) {
        break missingId;
      }

      id = R.id.tv_five_star_vote_2;
      AppCompatImageView tvFiveStarVote2 = (AppCompatImageView) c_2.q(id, rootView);
      if (tvFiveStarVote2 == null) {
        break missingId;
      }

      id = R.id.tv_five_star_vote_3;
      AppCompatImageView tvFiveStarVote3 = (AppCompatImageView) c_2.q(id, rootView);
      if (tvFiveStarVote3 == null) {
        break missingId;
      }

      id = R.id.tv_five_star_vote_4;
      AppCompatImageView tvFiveStarVote4 = (AppCompatImageView) c_2.q(id, rootView);
      if (tvFiveStarVote4 == null) {
        break missingId;
      }

      id = R.id.tv_five_star_vote_5;
      AppCompatImageView tvFiveStarVote5 = (AppCompatImageView) c_2.q(id, rootView);
      if (tvFiveStarVote5 == null) {
        break missingId;
      }

      // The root is cast only after every check has succeeded. A root of the wrong type therefore
      // raises ClassCastException, not the missing-view error.
      return new BlDialogFiveStarBinding((RelativeLayout) rootView, ivClose, tvFiveStarDesc1,
          tvFiveStarDialogTitle, tvFiveStarVote1, tvFiveStarVote2, tvFiveStarVote3, tvFiveStarVote4,
          tvFiveStarVote5);
    }
    // Turns the numeric ID into its full resource name for the message, then throws. bind never
    // returns null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
