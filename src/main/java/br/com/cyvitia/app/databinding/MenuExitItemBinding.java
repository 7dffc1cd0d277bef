/*
 * Binds the menu_exit_item row into a typed reference to its single MaterialButton. inflate
 * creates the row and passes it to bind, which requires a ConstraintLayout root containing
 * btn_exit and otherwise throws. It is the same inflate and bind pattern as the screen bindings,
 * applied to a single-view row.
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

/**
 * Binds menu_exit_item, the log-out row of the account menu.
 */
public final class MenuExitItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnExit;

  private MenuExitItemBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton btnExit) {
    this.rootView = rootView;
    this.btnExit = btnExit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuExitItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuExitItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent only supplies layout params; the row is added to it below when attachToParent
    // is true, so parent must then be non-null.
    View root = inflater.inflate(R.layout.menu_exit_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuExitItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // btn_exit is the only required view, so a failure here is the only way bind can reach the
      // throw.
      id = R.id.btn_exit;
      MaterialButton btnExit = ViewBindings.findChildViewById(rootView, id);
      if (btnExit == null) {
        break missingId;
      }

      return new MenuExitItemBinding((ConstraintLayout) rootView, btnExit);
    }
    // Produces a message ending in ":id/btn_exit", the only id this bind can report.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
