/*
 * Binds the grid_item_mylist layout into one object with a public final field per view: a
 * ConstraintLayout root holding two images, a title, a description, an episode title and a linear
 * progress bar. Both inflate overloads end in bind, and so can a caller holding an existing view.
 * bind resolves every child by ID before the constructor runs, so a built instance never holds a
 * null field.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.cyvitia.app.R;

public final class GridItemMylistBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgPlay;

  @NonNull
  public final ImageView imgThumbList;

  @NonNull
  public final TextView programTitleList;

  @NonNull
  public final ProgressBar progressLinear;

  @NonNull
  public final TextView txtDescriptionList;

  @NonNull
  public final TextView txtEpisodeTitle;

  private GridItemMylistBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgPlay,
      @NonNull ImageView imgThumbList, @NonNull TextView programTitleList,
      @NonNull ProgressBar progressLinear, @NonNull TextView txtDescriptionList,
      @NonNull TextView txtEpisodeTitle) {
    this.rootView = rootView;
    this.imgPlay = imgPlay;
    this.imgThumbList = imgThumbList;
    this.programTitleList = programTitleList;
    this.progressLinear = progressLinear;
    this.txtDescriptionList = txtDescriptionList;
    this.txtEpisodeTitle = txtEpisodeTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GridItemMylistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GridItemMylistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the inflater uses parent for layout without adding to it;
    // adding happens only through the addView below, when attachToParent is true.
    View root = inflater.inflate(R.layout.grid_item_mylist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GridItemMylistBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress; after a break it is still the ID that failed, which
    // the message after the block reports.
    int id;
    // Lookups run in declaration order and stop at the first missing view: if img_play is found
    // but img_thumb_list is not, the break leaves id set to R.id.img_thumb_list and the last four
    // views are never searched.
    missingId: {
      id = R.id.img_play;
      ImageView imgPlay = ViewBindings.findChildViewById(rootView, id);
      if (imgPlay == null) {
        break missingId;
      }

      id = R.id.img_thumb_list;
      ImageView imgThumbList = ViewBindings.findChildViewById(rootView, id);
      if (imgThumbList == null) {
        break missingId;
      }

      id = R.id.program_title_list;
      TextView programTitleList = ViewBindings.findChildViewById(rootView, id);
      if (programTitleList == null) {
        break missingId;
      }

      id = R.id.progress_linear;
      ProgressBar progressLinear = ViewBindings.findChildViewById(rootView, id);
      if (progressLinear == null) {
        break missingId;
      }

      id = R.id.txt_description_list;
      TextView txtDescriptionList = ViewBindings.findChildViewById(rootView, id);
      if (txtDescriptionList == null) {
        break missingId;
      }

      id = R.id.txt_episode_title;
      TextView txtEpisodeTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtEpisodeTitle == null) {
        break missingId;
      }

      return new GridItemMylistBinding((ConstraintLayout) rootView, imgPlay, imgThumbList,
          programTitleList, progressLinear, txtDescriptionList, txtEpisodeTitle);
    }
    // getResourceName turns the numeric ID into a readable name of the form package:id/entry, so
    // the exception names the view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
