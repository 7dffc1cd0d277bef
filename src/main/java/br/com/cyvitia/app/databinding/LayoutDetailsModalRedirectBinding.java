/*
 * Binds layout_details_modal_redirect, which has the same shape as layout_details_account: a
 * ConstraintLayout root with the same three MaterialButton IDs, tx_add_profiles, tx_create_list
 * and tx_keep_watch. Because the IDs and root type match, bind from either class succeeds on a
 * view from the other layout. The two types differ in which layout resource inflate uses.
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

public final class LayoutDetailsModalRedirectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton txAddProfiles;

  @NonNull
  public final MaterialButton txCreateList;

  @NonNull
  public final MaterialButton txKeepWatch;

  /**
   * Only bind calls this constructor, after all three lookups have succeeded, so the fields are
   * never null.
   */
  private LayoutDetailsModalRedirectBinding(@NonNull ConstraintLayout rootView,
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
  public static LayoutDetailsModalRedirectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDetailsModalRedirectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This layout resource is what sets this class apart from LayoutDetailsAccountBinding, whose
    // bind logic is the same.
    View root = inflater.inflate(R.layout.layout_details_modal_redirect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDetailsModalRedirectBinding bind(@NonNull View rootView) {
    int id;
    // The three lookups run tx_add_profiles, tx_create_list, tx_keep_watch. When the first two
    // exist and the last does not, id is left at R.id.tx_keep_watch and that name appears in the
    // exception.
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

      return new LayoutDetailsModalRedirectBinding((ConstraintLayout) rootView, txAddProfiles,
          txCreateList, txKeepWatch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
