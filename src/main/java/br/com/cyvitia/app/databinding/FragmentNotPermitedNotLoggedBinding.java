/*
 * Gives typed access to the fragment_not_permited_not_logged tree: two MaterialButtons, a TextView
 * and a nested ToolbarAuxCloseBinding for the included toolbar. Callers obtain it through inflate
 * or bind. bind resolves btn_modal_create_account, btn_modal_profile_login, toolbar and
 * tv_parental_control in that order, and the first id that cannot be found ends bind with a
 * NullPointerException carrying that id's resource name. The fields are final, and nothing is
 * looked up again after construction.
 */
package br.com.cyvitia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.cyvitia.app.R;

import com.google.android.material.button.MaterialButton;

/**
 * Binds fragment_not_permited_not_logged: the rating message with log-in and sign-up buttons under
 * an included close toolbar.
 */
public final class FragmentNotPermitedNotLoggedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnModalCreateAccount;

  @NonNull
  public final MaterialButton btnModalProfileLogin;

  /**
   * Uses the close-toolbar binding, unlike the back-toolbar binding of the activity layouts,
   * although the include carries the same R.id.toolbar id.
   */
  @NonNull
  public final ToolbarAuxCloseBinding toolbar;

  @NonNull
  public final TextView tvParentalControl;

  /**
   * Private; bind is the only caller, and only after every lookup has returned a view.
   */
  private FragmentNotPermitedNotLoggedBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnModalCreateAccount, @NonNull MaterialButton btnModalProfileLogin,
      @NonNull ToolbarAuxCloseBinding toolbar, @NonNull TextView tvParentalControl) {
    this.rootView = rootView;
    this.btnModalCreateAccount = btnModalCreateAccount;
    this.btnModalProfileLogin = btnModalProfileLogin;
    this.toolbar = toolbar;
    this.tvParentalControl = tvParentalControl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNotPermitedNotLoggedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotPermitedNotLoggedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; the root is added to it below, once and only when
    // requested, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_not_permited_not_logged, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotPermitedNotLoggedBinding bind(@NonNull View rootView) {
    int id;
    // A break from any null check below jumps past the constructor call to the throw, carrying the
    // id of the view that failed.
    missingId: {
      // Checked first, so if several views are missing the create-account button is the one
      // reported.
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

      id = R.id.toolbar;
      // Finds the root of the included toolbar layout by the include's id; the views inside it are
      // left to ToolbarAuxCloseBinding.bind.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Built before tv_parental_control is checked, so a missing text view discards this nested
      // binding.
      ToolbarAuxCloseBinding binding_toolbar = ToolbarAuxCloseBinding.bind(toolbar);

      id = R.id.tv_parental_control;
      TextView tvParentalControl = ViewBindings.findChildViewById(rootView, id);
      if (tvParentalControl == null) {
        break missingId;
      }

      // The cast requires the fragment layout's root to be a ConstraintLayout.
      return new FragmentNotPermitedNotLoggedBinding((ConstraintLayout) rootView,
          btnModalCreateAccount, btnModalProfileLogin, binding_toolbar, tvParentalControl);
    }
    // Turns the failing id into its package:type/entry name, so the message ends in, for example,
    // ":id/tv_parental_control".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
