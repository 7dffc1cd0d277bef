/*
 * Binds layout_details_account, a ConstraintLayout root with three MaterialButtons: txAddProfiles,
 * txCreateList and txKeepWatch. Besides standalone inflation, LayoutEmptyProfileBinding passes its
 * included details view to bind. This class therefore also serves as the typed view of a nested
 * part of another layout.
 */
package br.com.cyvitia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.cyvitia.app.R;

import com.google.android.material.button.MaterialButton;

public final class LayoutDetailsAccountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton txAddProfiles;

  @NonNull
  public final MaterialButton txCreateList;

  @NonNull
  public final MaterialButton txKeepWatch;

  private LayoutDetailsAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton txAddProfiles, @NonNull MaterialButton txCreateList,
      @NonNull MaterialButton txKeepWatch) {
    this.rootView = rootView;
    this.txAddProfiles = txAddProfiles;
    this.txCreateList = txCreateList;
    this.txKeepWatch = txKeepWatch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDetailsAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDetailsAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null here, as the one-argument overload passes; the inflated root then gets no
    // layout parameters from any parent.
    View root = inflater.inflate(R.layout.layout_details_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * When called from LayoutEmptyProfileBinding.bind, a missing button throws from here, and the
   * exception passes out of that caller unchanged, naming the inner button's ID.
   */
  @NonNull
  public static LayoutDetailsAccountBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tx_add_profiles;
      MaterialButton txAddProfiles = ViewBindings.findChildViewById(rootView, id);
      if (txAddProfiles == null) {
        break missingId;
      }

      id = R.id.tx_create_list;
      MaterialButton txCreateList = ViewBindings.findChildViewById(rootView, id);
      if (txCreateList == null) {
        break missingId;
      }

      id = R.id.tx_keep_watch;
      MaterialButton txKeepWatch = ViewBindings.findChildViewById(rootView, id);
      if (txKeepWatch == null) {
        break missingId;
      }

      // The cast requires the view passed in to be a ConstraintLayout, including an included view
      // handed over by another binding.
      return new LayoutDetailsAccountBinding((ConstraintLayout) rootView, txAddProfiles,
          txCreateList, txKeepWatch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
