/*
 * Binds the fragment_categorie layout. inflate builds the view tree from the resource and passes
 * its root to bind. bind looks up the GridView and ShimmerRecyclerView children by id and stores
 * them, with the RelativeLayout root, in final fields. A missing child makes bind throw rather
 * than return a partial binding, so every field is non-null once an instance exists.
 */
package br.com.cyvitia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.cyvitia.app.R;

import com.cooltechworks.views.shimmer.ShimmerRecyclerView;

public final class FragmentCategorieBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final GridView listShows;

  @NonNull
  public final ShimmerRecyclerView shimmerViewCards;

  /**
   * Private, so instances come only from bind, after each child has been found.
   */
  private FragmentCategorieBinding(@NonNull RelativeLayout rootView, @NonNull GridView listShows,
      @NonNull ShimmerRecyclerView shimmerViewCards) {
    this.rootView = rootView;
    this.listShows = listShows;
    this.shimmerViewCards = shimmerViewCards;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCategorieBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCategorieBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it only supplies layout params here. Attaching is done by hand
    // below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_categorie, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCategorieBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the error below.
    int id;
    missingId: {
      id = R.id.list_shows;
      GridView listShows = ViewBindings.findChildViewById(rootView, id);
      if (listShows == null) {
        break missingId;
      }

      id = R.id.shimmer_view_cards;
      ShimmerRecyclerView shimmerViewCards = ViewBindings.findChildViewById(rootView, id);
      if (shimmerViewCards == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed to bind is not a RelativeLayout.
      return new FragmentCategorieBinding((RelativeLayout) rootView, listShows, shimmerViewCards);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
