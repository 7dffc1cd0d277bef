/*
 * Binds the views of the fragment_mylist layout. The inflate methods create the tree and pass its
 * root to bind, which checks five ids in order and wraps the included empty-state view in its own
 * binding. It throws naming the first id it cannot find.
 */
package br.com.cyvitia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.cyvitia.app.R;

import com.cooltechworks.views.shimmer.ShimmerRecyclerView;

public final class FragmentMylistBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnBackList;

  @NonNull
  public final GridView gridList;

  /**
   * Nested binding built from the view with id layout_no_login, not a view itself; its inner views
   * are reached through this object.
   */
  @NonNull
  public final LayoutEmptyStateMyListBinding layoutNoLogin;

  @NonNull
  public final TextView myListTxt;

  /**
   * ShimmerRecyclerView comes from the shimmer library rather than the platform, so this layout
   * depends on that library being present.
   */
  @NonNull
  public final ShimmerRecyclerView shimmerViewList;

  private FragmentMylistBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnBackList, @NonNull GridView gridList,
      @NonNull LayoutEmptyStateMyListBinding layoutNoLogin, @NonNull TextView myListTxt,
      @NonNull ShimmerRecyclerView shimmerViewList) {
    this.rootView = rootView;
    this.btnBackList = btnBackList;
    this.gridList = gridList;
    this.layoutNoLogin = layoutNoLogin;
    this.myListTxt = myListTxt;
    this.shimmerViewList = shimmerViewList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMylistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMylistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the call returns the layout root that bind expects; attaching, if
    // asked, happens on the next lines.
    View root = inflater.inflate(R.layout.fragment_mylist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMylistBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_back_list;
      ImageButton btnBackList = ViewBindings.findChildViewById(rootView, id);
      if (btnBackList == null) {
        break missingId;
      }

      id = R.id.grid_list;
      GridView gridList = ViewBindings.findChildViewById(rootView, id);
      if (gridList == null) {
        break missingId;
      }

      id = R.id.layout_no_login;
      View layout_no_loginView = ViewBindings.findChildViewById(rootView, id);
      if (layout_no_loginView == null) {
        break missingId;
      }
      // Wrapping happens after the null check; a missing layout_no_login ends bind with the
      // exception below instead.
      LayoutEmptyStateMyListBinding layoutNoLogin = LayoutEmptyStateMyListBinding.bind(layout_no_loginView);

      id = R.id.my_list_txt;
      TextView myListTxt = ViewBindings.findChildViewById(rootView, id);
      if (myListTxt == null) {
        break missingId;
      }

      id = R.id.shimmer_view_list;
      ShimmerRecyclerView shimmerViewList = ViewBindings.findChildViewById(rootView, id);
      if (shimmerViewList == null) {
        break missingId;
      }

      // The layout root must be a ConstraintLayout for this cast to succeed.
      return new FragmentMylistBinding((ConstraintLayout) rootView, btnBackList, gridList,
          layoutNoLogin, myListTxt, shimmerViewList);
    }
    // id still holds the id of the failed lookup, for example grid_list if that view is the first
    // one absent, and is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
