/*
 * Binds the fragment_episodes layout to typed fields. inflate builds the tree from the resource
 * and hands its root to bind. bind fetches the five children by id, in declaration order, and
 * keeps them with the ConstraintLayout root. The error Group, ImageView and two TextViews sit
 * beside the episode RecyclerView in one binding, so callers reach all of them through one object.
 * Any missing child makes bind throw a NullPointerException naming that id, so a constructed
 * binding never holds a null field.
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

public final class FragmentEpisodesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group is looked up like any other child, and bind fails if it is absent
   * under the root.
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

  private FragmentEpisodesBinding(@NonNull ConstraintLayout rootView, @NonNull Group groupError,
      @NonNull ImageView imageError, @NonNull RecyclerView listEpisodes,
      @NonNull TextView textError, @NonNull TextView titleError) {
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
  public static FragmentEpisodesBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEpisodesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_episodes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEpisodesBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the error below.
    int id;
    missingId: {
      // For example, if image_error is absent, the group_error check passes, id becomes
      // R.id.image_error, the break follows, and the message ends in :id/image_error.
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

      return new FragmentEpisodesBinding((ConstraintLayout) rootView, groupError, imageError,
          listEpisodes, textError, titleError);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
