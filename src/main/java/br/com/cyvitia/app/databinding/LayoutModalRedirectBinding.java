/*
 * Binds a redirect modal rooted at a RelativeLayout. It exposes two buttons and a text view
 * directly, and two nested binding objects for included sub-layouts. bind looks up each child by
 * id in a fixed order. For the details and toolbar children, it passes the found view to that
 * type's own bind, so their inner views are resolved there. Any missing top-level id stops the
 * sequence and raises an exception that names it.
 */
package br.com.cyvitia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.cyvitia.app.R;

import com.google.android.material.button.MaterialButton;

public final class LayoutModalRedirectBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton btnModalCreateAccount;

  @NonNull
  public final MaterialButton btnModalProfileLogin;

  /**
   * Holds a nested binding rather than a View; its own fields give access to the views inside the
   * details sub-layout.
   */
  @NonNull
  public final LayoutDetailsModalRedirectBinding details;

  @NonNull
  public final ToolbarAuxCloseBinding toolbar;

  @NonNull
  public final TextView txvModalRedirect;

  private LayoutModalRedirectBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton btnModalCreateAccount, @NonNull MaterialButton btnModalProfileLogin,
      @NonNull LayoutDetailsModalRedirectBinding details, @NonNull ToolbarAuxCloseBinding toolbar,
      @NonNull TextView txvModalRedirect) {
    this.rootView = rootView;
    this.btnModalCreateAccount = btnModalCreateAccount;
    this.btnModalProfileLogin = btnModalProfileLogin;
    this.details = details;
    this.toolbar = toolbar;
    this.txvModalRedirect = txvModalRedirect;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutModalRedirectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutModalRedirectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so root is the modal's own root view. Attaching happens by hand
    // below and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_modal_redirect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutModalRedirectBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and each writes its id first. A break therefore leaves id on the
    // first absent child, and the children after it are not looked up.
    missingId: {
      id = R.id.btn_modal_create_account;
      MaterialButton btnModalCreateAccount = ViewBindings.findChildViewById(rootView, id);
      if (btnModalCreateAccount == null) {
        break missingId;
      }

      id = R.id.btn_modal_profile_login;
      MaterialButton btnModalProfileLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnModalProfileLogin == null) {
        break missingId;
      }

      id = R.id.details;
      // Looked up as a plain View because only its container is needed here; its inner structure
      // is handled by LayoutDetailsModalRedirectBinding.bind on the next line.
      View details = ViewBindings.findChildViewById(rootView, id);
      if (details == null) {
        break missingId;
      }
      // Runs before the toolbar lookup, so any exception raised while binding details surfaces
      // before toolbar is even searched.
      LayoutDetailsModalRedirectBinding detailsBinding = LayoutDetailsModalRedirectBinding.bind(details);

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Wraps the toolbar sub-layout in its own binding, the same way details is wrapped.
      ToolbarAuxCloseBinding binding_toolbar = ToolbarAuxCloseBinding.bind(toolbar);

      id = R.id.txv_modal_redirect;
      TextView txvModalRedirect = ViewBindings.findChildViewById(rootView, id);
      if (txvModalRedirect == null) {
        break missingId;
      }

      // The constructor receives the two nested binding objects, not the raw details and toolbar
      // views.
      return new LayoutModalRedirectBinding((RelativeLayout) rootView, btnModalCreateAccount,
          btnModalProfileLogin, detailsBinding, binding_toolbar, txvModalRedirect);
    }
    // The message carries the resource name of the missing id, in the form package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
