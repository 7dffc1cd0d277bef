/*
 * Gives typed access to the views of the fragment_search_shows layout. inflate loads the layout
 * and passes its root to bind, which resolves six children by id and then calls the private
 * constructor, so no instance exists with a missing view. It checks the same ids in the same order
 * as FragmentTitulosBinding but reads a different layout. getRoot returns the ConstraintLayout
 * root for the caller to attach or show.
 */
package br.com.cyvitia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.cyvitia.app.R;

public final class FragmentSearchShowsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Uses the adapter-based GridView widget rather than a RecyclerView.
   */
  @NonNull
  public final GridView gridSearch;

  /**
   * Setting this ConstraintLayout Group's visibility changes all the views it references together.
   */
  @NonNull
  public final Group groupError;

  @NonNull
  public final ImageView imageError;

  @NonNull
  public final ProgressBar progressCircular;

  @NonNull
  public final TextView textError;

  @NonNull
  public final TextView titleError;

  private FragmentSearchShowsBinding(@NonNull ConstraintLayout rootView,
      @NonNull GridView gridSearch, @NonNull Group groupError, @NonNull ImageView imageError,
      @NonNull ProgressBar progressCircular, @NonNull TextView textError,
      @NonNull TextView titleError) {
    this.rootView = rootView;
    this.gridSearch = gridSearch;
    this.groupError = groupError;
    this.imageError = imageError;
    this.progressCircular = progressCircular;
    this.textError = textError;
    this.titleError = titleError;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchShowsBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent, so the root is not attached and gets no layout params from
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchShowsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself, which bind needs. When
    // attachToParent is true the root is added manually, so parent must then be non-null or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_search_shows, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchShowsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // A break from any check below leaves id set to the first view that could not be found; the
    // code after the block turns it into the error.
    missingId: {
      id = R.id.grid_search;
      // The result is cast to GridView on assignment, so a view with this id of another type
      // throws ClassCastException here instead of returning null.
      GridView gridSearch = ViewBindings.findChildViewById(rootView, id);
      if (gridSearch == null) {
        break missingId;
      }

      id = R.id.group_error;
      Group groupError = ViewBindings.findChildViewById(rootView, id);
      if (groupError == null) {
        break missingId;
      }

      id = R.id.image_error;
      ImageView imageError = ViewBindings.findChildViewById(rootView, id);
      if (imageError == null) {
        break missingId;
      }

      id = R.id.progress_circular;
      ProgressBar progressCircular = ViewBindings.findChildViewById(rootView, id);
      if (progressCircular == null) {
        break missingId;
      }

      id = R.id.text_error;
      TextView textError = ViewBindings.findChildViewById(rootView, id);
      if (textError == null) {
        break missingId;
      }

      id = R.id.title_error;
      TextView titleError = ViewBindings.findChildViewById(rootView, id);
      if (titleError == null) {
        break missingId;
      }

      // Only reached once all six lookups have succeeded. The cast fails with ClassCastException
      // if the layout root is not a ConstraintLayout.
      return new FragmentSearchShowsBinding((ConstraintLayout) rootView, gridSearch, groupError,
          imageError, progressCircular, textError, titleError);
    }
    // Because lookups stop at the first null, only one id is reported: if grid_search and
    // text_error were both missing, the message names grid_search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
