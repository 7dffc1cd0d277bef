/*
 * Binds layout_btn_allviews, a ConstraintLayout root containing one MaterialButton, btnGoto. Both
 * inflate overloads end in bind, which looks up that single button and either returns the binding
 * or throws an exception naming the missing ID.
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

public final class LayoutBtnAllviewsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Non-null by construction, because bind calls the constructor only after the lookup has
   * succeeded.
   */
  @NonNull
  public final MaterialButton btnGoto;

  private LayoutBtnAllviewsBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnGoto) {
    this.rootView = rootView;
    this.btnGoto = btnGoto;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBtnAllviewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBtnAllviewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_btn_allviews, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBtnAllviewsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_goto;
      // findChildViewById searches the root's descendants, so the button may sit at any depth
      // under the ConstraintLayout.
      MaterialButton btnGoto = ViewBindings.findChildViewById(rootView, id);
      if (btnGoto == null) {
        break missingId;
      }

      return new LayoutBtnAllviewsBinding((ConstraintLayout) rootView, btnGoto);
    }
    // There is only one lookup, so any failure here always concerns btn_goto.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
