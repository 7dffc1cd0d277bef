/*
 * Binds the video_home_item layout to typed fields, with the same nine children and CardView root
 * as VideoCardItemBinding. inflate creates the view tree and hands it to bind. bind looks each
 * child up by ID in a fixed order, stops at the first absent one and throws with that view's
 * resource name. Once built, an instance cannot change, and all of its views are non-null.
 */
package br.com.cyvitia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.cyvitia.app.R;

import com.google.android.material.button.MaterialButton;

public final class VideoHomeItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView classification;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView imgPlay;

  @NonNull
  public final MaterialButton mbAddList;

  @NonNull
  public final MaterialButton mbOpenShow;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView placeHolderTitle;

  @NonNull
  public final ProgressBar progressLinear;

  @NonNull
  public final TextView title;

  private VideoHomeItemBinding(@NonNull CardView rootView, @NonNull TextView classification,
      @NonNull ImageView image, @NonNull ImageView imgPlay, @NonNull MaterialButton mbAddList,
      @NonNull MaterialButton mbOpenShow, @NonNull TextView name,
      @NonNull TextView placeHolderTitle, @NonNull ProgressBar progressLinear,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.classification = classification;
    this.image = image;
    this.imgPlay = imgPlay;
    this.mbAddList = mbAddList;
    this.mbOpenShow = mbOpenShow;
    this.name = name;
    this.placeHolderTitle = placeHolderTitle;
    this.progressLinear = progressLinear;
    this.title = title;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoHomeItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout attributes are not turned into LayoutParams and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoHomeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself, which is what bind needs.
    // When attachToParent is set, the view is added to parent by hand afterwards.
    View root = inflater.inflate(R.layout.video_home_item, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return VideoHomeItemBinding.bind(root);
  }

  @NonNull
  public static VideoHomeItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    // Lookup order decides which ID is reported when several views are absent. For example, with
    // both image and title missing, the break happens while id still holds image.
    missingId: {
      id = R.id.classification;
      TextView classification = ViewBindings.findChildViewById(rootView, id);
      if (classification == null) {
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

      id = R.id.mb_add_list;
      MaterialButton mbAddList = ViewBindings.findChildViewById(rootView, id);
      if (mbAddList == null) {
        break missingId;
      }

      id = R.id.mb_open_show;
      MaterialButton mbOpenShow = ViewBindings.findChildViewById(rootView, id);
      if (mbOpenShow == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.place_holder_title;
      TextView placeHolderTitle = ViewBindings.findChildViewById(rootView, id);
      if (placeHolderTitle == null) {
        break missingId;
      }

      id = R.id.progress_linear;
      ProgressBar progressLinear = ViewBindings.findChildViewById(rootView, id);
      if (progressLinear == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // A layout root that is not a CardView throws ClassCastException rather than the
      // missing-view error, because this cast comes after all the lookups.
      return new VideoHomeItemBinding((CardView) rootView, classification, image, imgPlay,
          mbAddList, mbOpenShow, name, placeHolderTitle, progressLinear, title);
    }
    // id holds the ID that caused the break, and its full resource name goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
