/*
 * Turns an inflated activity_sbt_vod_player tree into one object holding typed, final references
 * to nineteen child views, from the PlayerView to the rating labels and the next-episode controls.
 * inflate builds the tree and hands it to bind, which looks up each view by id in a fixed
 * sequence. bind either constructs the binding with all of them or throws, naming the first one it
 * did not find. No view is looked up again afterwards: callers read the public fields directly and
 * get the root from getRoot.
 */
package br.com.cyvitia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.cyvitia.app.R;
import br.com.cyvitia.nativeplayer.PlayerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;

/**
 * Binds activity_sbt_vod_player: the native player, its rating overlays, the error and loading
 * layers and the next-episode panel.
 */
public final class ActivitySbtVodPlayerBinding implements ViewBinding {
  /**
   * The view that was passed to bind, kept so getRoot can return it; bind casts it to
   * ConstraintLayout, so a layout with any other root type fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btRetry;

  @NonNull
  public final MaterialButton btnProgram;

  @NonNull
  public final CircularProgressIndicator cbLoading;

  @NonNull
  public final FrameLayout frameNextVideo;

  @NonNull
  public final ImageView imBackground;

  @NonNull
  public final ImageView imThumb;

  @NonNull
  public final FrameLayout loading;

  @NonNull
  public final MaterialButton mbClose;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView parentalRating;

  /**
   * Bound from its own id, parental_rating_first, separate from parental_rating; both must exist
   * in the layout even if only one is shown at a time.
   */
  @NonNull
  public final TextView parentalRatingFirst;

  @NonNull
  public final ConstraintLayout playerError;

  @NonNull
  public final TextView textClassification;

  @NonNull
  public final TextView textClassificationFirst;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvJustification;

  @NonNull
  public final TextView tvLeftTime;

  @NonNull
  public final TextView tvTitleNext;

  /**
   * Declared as the nativeplayer PlayerView, so the generic lookup in bind returns that type; a
   * view with the web_player id of another class fails at that assignment with a
   * ClassCastException, not with the missing-view message.
   */
  @NonNull
  public final PlayerView webPlayer;

  /**
   * Private, so an instance comes only from bind, which has already checked each argument for
   * null.
   */
  private ActivitySbtVodPlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btRetry, @NonNull MaterialButton btnProgram,
      @NonNull CircularProgressIndicator cbLoading, @NonNull FrameLayout frameNextVideo,
      @NonNull ImageView imBackground, @NonNull ImageView imThumb, @NonNull FrameLayout loading,
      @NonNull MaterialButton mbClose, @NonNull TextView name, @NonNull TextView parentalRating,
      @NonNull TextView parentalRatingFirst, @NonNull ConstraintLayout playerError,
      @NonNull TextView textClassification, @NonNull TextView textClassificationFirst,
      @NonNull TextView title, @NonNull TextView tvJustification, @NonNull TextView tvLeftTime,
      @NonNull TextView tvTitleNext, @NonNull PlayerView webPlayer) {
    this.rootView = rootView;
    this.btRetry = btRetry;
    this.btnProgram = btnProgram;
    this.cbLoading = cbLoading;
    this.frameNextVideo = frameNextVideo;
    this.imBackground = imBackground;
    this.imThumb = imThumb;
    this.loading = loading;
    this.mbClose = mbClose;
    this.name = name;
    this.parentalRating = parentalRating;
    this.parentalRatingFirst = parentalRatingFirst;
    this.playerError = playerError;
    this.textClassification = textClassification;
    this.textClassificationFirst = textClassificationFirst;
    this.title = title;
    this.tvJustification = tvJustification;
    this.tvLeftTime = tvLeftTime;
    this.tvTitleNext = tvTitleNext;
    this.webPlayer = webPlayer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySbtVodPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container and is not attached; the
    // caller must add getRoot() to a window or container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySbtVodPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching but still passes parent, so layout_width and layout_height in the
    // XML are honoured against the parent's type; attachment is handled separately below.
    View root = inflater.inflate(R.layout.activity_sbt_vod_player, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySbtVodPlayerBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so that after a break the code below can turn the
    // missing view's id into a name.
    int id;
    // Breaking out of this labeled block skips the constructor and falls through to the throw;
    // only a complete set of views reaches the return.
    missingId: {
      // Lookups run in this order, so when several views are missing the exception names the
      // earliest; for example, if both bt_retry and title are absent, bt_retry is reported.
      id = R.id.bt_retry;
      ImageView btRetry = ViewBindings.findChildViewById(rootView, id);
      if (btRetry == null) {
        break missingId;
      }

      id = R.id.btn_program;
      MaterialButton btnProgram = ViewBindings.findChildViewById(rootView, id);
      if (btnProgram == null) {
        break missingId;
      }

      id = R.id.cb_loading;
      CircularProgressIndicator cbLoading = ViewBindings.findChildViewById(rootView, id);
      if (cbLoading == null) {
        break missingId;
      }

      id = R.id.frame_nextVideo;
      FrameLayout frameNextVideo = ViewBindings.findChildViewById(rootView, id);
      if (frameNextVideo == null) {
        break missingId;
      }

      id = R.id.im_background;
      ImageView imBackground = ViewBindings.findChildViewById(rootView, id);
      if (imBackground == null) {
        break missingId;
      }

      id = R.id.im_thumb;
      ImageView imThumb = ViewBindings.findChildViewById(rootView, id);
      if (imThumb == null) {
        break missingId;
      }

      id = R.id.loading;
      FrameLayout loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.mb_close;
      MaterialButton mbClose = ViewBindings.findChildViewById(rootView, id);
      if (mbClose == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.parental_rating;
      TextView parentalRating = ViewBindings.findChildViewById(rootView, id);
      if (parentalRating == null) {
        break missingId;
      }

      id = R.id.parental_rating_first;
      TextView parentalRatingFirst = ViewBindings.findChildViewById(rootView, id);
      if (parentalRatingFirst == null) {
        break missingId;
      }

      id = R.id.player_error;
      ConstraintLayout playerError = ViewBindings.findChildViewById(rootView, id);
      if (playerError == null) {
        break missingId;
      }

      id = R.id.text_classification;
      TextView textClassification = ViewBindings.findChildViewById(rootView, id);
      if (textClassification == null) {
        break missingId;
      }

      id = R.id.text_classification_first;
      TextView textClassificationFirst = ViewBindings.findChildViewById(rootView, id);
      if (textClassificationFirst == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tvJustification;
      TextView tvJustification = ViewBindings.findChildViewById(rootView, id);
      if (tvJustification == null) {
        break missingId;
      }

      id = R.id.tv_leftTime;
      TextView tvLeftTime = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftTime == null) {
        break missingId;
      }

      id = R.id.tv_title_next;
      TextView tvTitleNext = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleNext == null) {
        break missingId;
      }

      // The last required view; reaching the return means all nineteen lookups found a view.
      id = R.id.web_player;
      PlayerView webPlayer = ViewBindings.findChildViewById(rootView, id);
      if (webPlayer == null) {
        break missingId;
      }

      return new ActivitySbtVodPlayerBinding((ConstraintLayout) rootView, btRetry, btnProgram,
          cbLoading, frameNextVideo, imBackground, imThumb, loading, mbClose, name, parentalRating,
          parentalRatingFirst, playerError, textClassification, textClassificationFirst, title,
          tvJustification, tvLeftTime, tvTitleNext, webPlayer);
    }
    // getResourceName gives the package:type/entry form, so a missing bt_retry produces "Missing
    // required view with ID: " followed by a name ending in ":id/bt_retry".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
