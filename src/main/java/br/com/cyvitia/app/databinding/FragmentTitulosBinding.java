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

/**
 * Gives typed access to the views of the fragment_titulos layout. inflate loads it and passes the
 * root to bind, which finds six children by id and only then calls the private constructor, so
 * each public field is non-null. It reads the same ids, in the same order and with the same types,
 * as FragmentSearchShowsBinding but from a different layout. getRoot returns the ConstraintLayout
 * root.
 */
public final class FragmentTitulosBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A GridView, so its items come from an adapter set by the caller.
   */
  @NonNull
  public final GridView gridSearch;

  /**
   * Setting this ConstraintLayout Group's visibility applies to every view it references in the
   * layout, so they can be toggled together.
   */
  @NonNull
  public final Group groupError;

  @NonNull
  public final ImageView imageError;

  /**
   * Held as a plain ProgressBar; its visibility is left for the caller to control.
   */
  @NonNull
  public final ProgressBar progressCircular;

  @NonNull
  public final TextView textError;

  @NonNull
  public final TextView titleError;

  /**
   * Parameters are positional; textError and titleError share the TextView type, so swapping them
   * compiles but binds the wrong views.
   */
  private FragmentTitulosBinding(@NonNull ConstraintLayout rootView, @NonNull GridView gridSearch,
      @NonNull Group groupError, @NonNull ImageView imageError,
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
  public static FragmentTitulosBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the full form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTitulosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout root rather than parent. With attachToParent true, addView
    // then needs a non-null parent or it throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_titulos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTitulosBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is updated before each lookup, so a break leaves it on the first view not found.
    missingId: {
      id = R.id.grid_search;
      // The assignment casts to GridView, so an id that exists with another widget type throws
      // ClassCastException here.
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

      // Reached only after all six lookups succeed; the cast needs a ConstraintLayout root.
      return new FragmentTitulosBinding((ConstraintLayout) rootView, gridSearch, groupError,
          imageError, progressCircular, textError, titleError);
    }
    // Only the first missing view is reported: if progress_circular and title_error were both
    // absent, the message names progress_circular.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
