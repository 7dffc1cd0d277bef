/*
 * Gives typed access to the views of the fragment_search_episodes layout. inflate loads that
 * layout and hands its root to bind, which finds each required child by id and passes them all to
 * the private constructor. A binding therefore exists only when all five children were found. The
 * fields are fixed once built, and getRoot returns the layout's ConstraintLayout root, the view a
 * caller attaches or shows as content.
 */
package br.com.cyvitia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.cyvitia.app.R;

public final class FragmentSearchEpisodesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout helper. Changing its visibility applies to every view it references in the
   * layout, so a set of views can be shown or hidden in one call.
   */
  @NonNull
  public final Group groupError;

  @NonNull
  public final ImageView imageError;

  @NonNull
  public final RecyclerView listEpisodes;

  @NonNull
  public final TextView textError;

  @NonNull
  public final TextView titleError;

  private FragmentSearchEpisodesBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group groupError, @NonNull ImageView imageError,
      @NonNull RecyclerView listEpisodes, @NonNull TextView textError,
      @NonNull TextView titleError) {
    this.rootView = rootView;
    this.groupError = groupError;
    this.imageError = imageError;
    this.listEpisodes = listEpisodes;
    this.textError = textError;
    this.titleError = titleError;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchEpisodesBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the inflated views get no layout params from a container, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchEpisodesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so this call returns the layout's own root rather than
    // parent, while parent can still supply layout params. When attachToParent is true the root is
    // then added by hand, so parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_search_episodes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchEpisodesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each lookup sets id before searching, so a break leaves id naming the view that was not
    // found; reaching the return means all five lookups succeeded.
    missingId: {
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

      id = R.id.list_episodes;
      RecyclerView listEpisodes = ViewBindings.findChildViewById(rootView, id);
      if (listEpisodes == null) {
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

      // The cast assumes the layout's root is a ConstraintLayout; any other root type makes this
      // throw ClassCastException.
      return new FragmentSearchEpisodesBinding((ConstraintLayout) rootView, groupError, imageError,
          listEpisodes, textError, titleError);
    }
    // Lookups run in a fixed order, so only the first absent view is reported: if image_error and
    // text_error were both missing, the message names image_error, in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
