/*
 * Keeps typed references to the views of the activity_youtube_player layout. The two inflate
 * overloads inflate without attaching, optionally add the root to a parent, and then call bind.
 * bind looks up each required view under the root in a fixed order. When all are found it passes
 * them to the private constructor, so each public field is non-null and final. The first lookup
 * that returns null ends the search, and bind throws a NullPointerException naming that view's
 * resource ID.
 */
package br.com.cyvitia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.cyvitia.app.R;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;

public final class ActivityYoutubePlayerBinding implements ViewBinding {
  /**
   * Returned by getRoot as a ConstraintLayout, so callers can use it with setContentView without a
   * cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnProgram;

  /**
   * Typed as the Material CircularProgressIndicator, so the layout's view with this ID must be
   * that class or a subclass.
   */
  @NonNull
  public final CircularProgressIndicator cbLoading;

  @NonNull
  public final FrameLayout frameNextVideo;

  @NonNull
  public final ImageView imBackground;

  @NonNull
  public final ImageView imThumb;

  @NonNull
  public final ImageView imgPlay;

  @NonNull
  public final FrameLayout loading;

  @NonNull
  public final MaterialButton mbClose;

  @NonNull
  public final MaterialButton mbExit;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView parentalRating;

  @NonNull
  public final TextView textClassification;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvJustification;

  @NonNull
  public final TextView tvLeftTime;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvTitleNext;

  /**
   * Declared as plain View, so any view class with this ID passes the lookup.
   */
  @NonNull
  public final View viewJustification;

  @NonNull
  public final WebView webPlayer;

  /**
   * Eight of these parameters are TextViews, so swapping two of them in the call inside bind would
   * still compile but would store the wrong views in the fields.
   */
  private ActivityYoutubePlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnProgram, @NonNull CircularProgressIndicator cbLoading,
      @NonNull FrameLayout frameNextVideo, @NonNull ImageView imBackground,
      @NonNull ImageView imThumb, @NonNull ImageView imgPlay, @NonNull FrameLayout loading,
      @NonNull MaterialButton mbClose, @NonNull MaterialButton mbExit, @NonNull TextView name,
      @NonNull TextView parentalRating, @NonNull TextView textClassification,
      @NonNull TextView title, @NonNull TextView tvJustification, @NonNull TextView tvLeftTime,
      @NonNull TextView tvNext, @NonNull TextView tvTitleNext, @NonNull View viewJustification,
      @NonNull WebView webPlayer) {
    this.rootView = rootView;
    this.btnProgram = btnProgram;
    this.cbLoading = cbLoading;
    this.frameNextVideo = frameNextVideo;
    this.imBackground = imBackground;
    this.imThumb = imThumb;
    this.imgPlay = imgPlay;
    this.loading = loading;
    this.mbClose = mbClose;
    this.mbExit = mbExit;
    this.name = name;
    this.parentalRating = parentalRating;
    this.textClassification = textClassification;
    this.title = title;
    this.tvJustification = tvJustification;
    this.tvLeftTime = tvLeftTime;
    this.tvNext = tvNext;
    this.tvTitleNext = tvTitleNext;
    this.viewJustification = viewJustification;
    this.webPlayer = webPlayer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityYoutubePlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityYoutubePlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the view afterwards means bind always gets the inflated layout
    // root, not the parent.
    View root = inflater.inflate(R.layout.activity_youtube_player, parent, false);
    // Requires a non-null parent whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityYoutubePlayerBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // Leaving the block by break skips the constructor and falls through to the throw, with id
    // still set to the failing lookup.
    missingId: {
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

      // Each R.id name must match the layout's android:id value as written, so renaming an id in
      // the layout fails compilation here instead of at run time.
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

      id = R.id.img_play;
      ImageView imgPlay = ViewBindings.findChildViewById(rootView, id);
      if (imgPlay == null) {
        break missingId;
      }

      // R.id.loading and R.id.title are also looked up by the live player binding; the same int ID
      // is harmless because each search is limited to the given rootView.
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

      id = R.id.mb_exit;
      MaterialButton mbExit = ViewBindings.findChildViewById(rootView, id);
      if (mbExit == null) {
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

      id = R.id.text_classification;
      TextView textClassification = ViewBindings.findChildViewById(rootView, id);
      if (textClassification == null) {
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

      id = R.id.tv_next;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tv_title_next;
      TextView tvTitleNext = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleNext == null) {
        break missingId;
      }

      id = R.id.view_justification;
      // A view of any class satisfies this lookup, so only its absence can fail here.
      View viewJustification = ViewBindings.findChildViewById(rootView, id);
      if (viewJustification == null) {
        break missingId;
      }

      id = R.id.web_player;
      WebView webPlayer = ViewBindings.findChildViewById(rootView, id);
      if (webPlayer == null) {
        break missingId;
      }

      // Argument order must follow the constructor's parameter order, not the order of the
      // lookups.
      return new ActivityYoutubePlayerBinding((ConstraintLayout) rootView, btnProgram, cbLoading,
          frameNextVideo, imBackground, imThumb, imgPlay, loading, mbClose, mbExit, name,
          parentalRating, textClassification, title, tvJustification, tvLeftTime, tvNext,
          tvTitleNext, viewJustification, webPlayer);
    }
    // getResourceName turns the int ID into its full package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
