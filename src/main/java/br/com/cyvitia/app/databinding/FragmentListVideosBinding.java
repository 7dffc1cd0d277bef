/*
 * Binds the fragment_list_videos layout. inflate builds the tree and calls bind, which resolves
 * six children by id under a ConstraintLayout root and stores them in final fields. The toolbar
 * child is an included layout, passed to ToolbarAuxBackBinding.bind before it is stored. bind
 * throws on the first id it cannot find, so a returned binding has no null fields.
 */
package br.com.cyvitia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.cyvitia.app.R;

import com.cooltechworks.views.shimmer.ShimmerRecyclerView;

public final class FragmentListVideosBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Barrier is a helper view, yet it is still required: if it is absent, bind
   * throws as it does for any other child.
   */
  @NonNull
  public final Barrier barrier2;

  @NonNull
  public final RecyclerView listVideos;

  @NonNull
  public final ProgressBar progressCircular;

  @NonNull
  public final ShimmerRecyclerView shimmerViewCards;

  /**
   * Typed as the nested binding, not the raw toolbar view. The raw view exists only as a local
   * inside bind.
   */
  @NonNull
  public final ToolbarAuxBackBinding toolbar;

  @NonNull
  public final View view4;

  private FragmentListVideosBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier2, @NonNull RecyclerView listVideos,
      @NonNull ProgressBar progressCircular, @NonNull ShimmerRecyclerView shimmerViewCards,
      @NonNull ToolbarAuxBackBinding toolbar, @NonNull View view4) {
    this.rootView = rootView;
    this.barrier2 = barrier2;
    this.listVideos = listVideos;
    this.progressCircular = progressCircular;
    this.shimmerViewCards = shimmerViewCards;
    this.toolbar = toolbar;
    this.view4 = view4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentListVideosBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentListVideosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false even when attaching, then added to parent by hand.
    // attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_list_videos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentListVideosBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the error below.
    int id;
    missingId: {
      id = R.id.barrier2;
      Barrier barrier2 = ViewBindings.findChildViewById(rootView, id);
      if (barrier2 == null) {
        break missingId;
      }

      id = R.id.list_videos;
      RecyclerView listVideos = ViewBindings.findChildViewById(rootView, id);
      if (listVideos == null) {
        break missingId;
      }

      id = R.id.progress_circular;
      ProgressBar progressCircular = ViewBindings.findChildViewById(rootView, id);
      if (progressCircular == null) {
        break missingId;
      }

      id = R.id.shimmer_view_cards;
      ShimmerRecyclerView shimmerViewCards = ViewBindings.findChildViewById(rootView, id);
      if (shimmerViewCards == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Fetched as a plain View and then handed to ToolbarAuxBackBinding.bind. If the toolbar is
      // missing, id stays R.id.toolbar, the error names it, and view4 is never looked up.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarAuxBackBinding binding_toolbar = ToolbarAuxBackBinding.bind(toolbar);

      id = R.id.view4;
      View view4 = ViewBindings.findChildViewById(rootView, id);
      if (view4 == null) {
        break missingId;
      }

      return new FragmentListVideosBinding((ConstraintLayout) rootView, barrier2, listVideos,
          progressCircular, shimmerViewCards, binding_toolbar, view4);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
