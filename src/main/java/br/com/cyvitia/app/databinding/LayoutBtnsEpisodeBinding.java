/*
 * Binds layout_btns_episode, a ConstraintLayout root with four ImageButtons: btnAddList,
 * btnDeslike, btnLike and btnShare. Callers get the binding from either inflate overload, or from
 * bind on an existing view. bind resolves all four buttons before constructing, so every field is
 * set.
 */
package br.com.cyvitia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.cyvitia.app.R;

public final class LayoutBtnsEpisodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The button fields are public and final: callers read the buttons directly and cannot reassign
   * them, and the binding keeps no other state.
   */
  @NonNull
  public final ImageButton btnAddList;

  @NonNull
  public final ImageButton btnDeslike;

  @NonNull
  public final ImageButton btnLike;

  @NonNull
  public final ImageButton btnShare;

  private LayoutBtnsEpisodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnAddList, @NonNull ImageButton btnDeslike,
      @NonNull ImageButton btnLike, @NonNull ImageButton btnShare) {
    this.rootView = rootView;
    this.btnAddList = btnAddList;
    this.btnDeslike = btnDeslike;
    this.btnLike = btnLike;
    this.btnShare = btnShare;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBtnsEpisodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBtnsEpisodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_btns_episode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBtnsEpisodeBinding bind(@NonNull View rootView) {
    int id;
    // Buttons are searched in the order btn_add_list, btn_deslike, btn_like, btn_share. If
    // btn_like and btn_share were both missing, the break on btn_like stops the search and only
    // btn_like is reported.
    missingId: {
      id = R.id.btn_add_list;
      ImageButton btnAddList = ViewBindings.findChildViewById(rootView, id);
      if (btnAddList == null) {
        break missingId;
      }

      id = R.id.btn_deslike;
      ImageButton btnDeslike = ViewBindings.findChildViewById(rootView, id);
      if (btnDeslike == null) {
        break missingId;
      }

      id = R.id.btn_like;
      ImageButton btnLike = ViewBindings.findChildViewById(rootView, id);
      if (btnLike == null) {
        break missingId;
      }

      id = R.id.btn_share;
      ImageButton btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      return new LayoutBtnsEpisodeBinding((ConstraintLayout) rootView, btnAddList, btnDeslike,
          btnLike, btnShare);
    }
    // Builds the message from the resource name; for example, a missing btn_share yields text
    // ending in id/btn_share, preceded by the app package.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
