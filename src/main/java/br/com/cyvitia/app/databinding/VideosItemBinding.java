/*
 * Binds the videos_item layout, whose root is a LinearLayout, to six typed child views. inflate
 * builds the layout and passes the root to bind. bind checks each child in declaration order and
 * throws, naming the first absent one. Otherwise it returns an instance whose final fields are all
 * non-null.
 */
package br.com.cyvitia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.cyvitia.app.R;

public final class VideosItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView imgPlay;

  @NonNull
  public final ProgressBar progressLinear;

  @NonNull
  public final TextView season;

  @NonNull
  public final TextView titleProgram;

  private VideosItemBinding(@NonNull LinearLayout rootView, @NonNull TextView description,
      @NonNull ImageView image, @NonNull ImageView imgPlay, @NonNull ProgressBar progressLinear,
      @NonNull TextView season, @NonNull TextView titleProgram) {
    this.rootView = rootView;
    this.description = description;
    this.image = image;
    this.imgPlay = imgPlay;
    this.progressLinear = progressLinear;
    this.season = season;
    this.titleProgram = titleProgram;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideosItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching, so the root gets no LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideosItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here the parent only supplies layout params. Attaching happens below, so inflate returns the
    // LinearLayout root that bind expects.
    View root = inflater.inflate(R.layout.videos_item, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return VideosItemBinding.bind(root);
  }

  @NonNull
  public static VideosItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    // Only the first gap is reported. For example, with description present but season and
    // title_program missing, the break happens at season and only season's ID reaches the message.
    missingId: {
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.img_play;
      ImageView imgPlay = ViewBindings.findChildViewById(rootView, id);
      if (imgPlay == null) {
        break missingId;
      }

      id = R.id.progress_linear;
      ProgressBar progressLinear = ViewBindings.findChildViewById(rootView, id);
      if (progressLinear == null) {
        break missingId;
      }

      id = R.id.season;
      TextView season = ViewBindings.findChildViewById(rootView, id);
      if (season == null) {
        break missingId;
      }

      id = R.id.title_program;
      TextView titleProgram = ViewBindings.findChildViewById(rootView, id);
      if (titleProgram == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException at this cast, after every
      // lookup has passed.
      return new VideosItemBinding((LinearLayout) rootView, description, image, imgPlay,
          progressLinear, season, titleProgram);
    }
    // Turns the ID left by the break into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
