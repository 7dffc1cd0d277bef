/*
 * Binds a single-button menu item: a ConstraintLayout root holding a required MaterialButton with
 * id btn_menu. inflate builds the item and defers to bind. bind returns a holder only when the
 * button exists, and otherwise throws an exception naming the id.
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

public final class MenuAccountItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Never null on a returned instance, because bind throws before construction when btn_menu is
   * missing.
   */
  @NonNull
  public final MaterialButton btnMenu;

  private MenuAccountItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnMenu) {
    this.rootView = rootView;
    this.btnMenu = btnMenu;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuAccountItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuAccountItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so root is the item's own view. Attaching to parent happens
    // below only when requested, and parent must then be non-null.
    View root = inflater.inflate(R.layout.menu_account_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuAccountItemBinding bind(@NonNull View rootView) {
    int id;
    // With one lookup, any break means btn_menu was not found, and the message reads like Missing
    // required view with ID: package:id/btn_menu.
    missingId: {
      id = R.id.btn_menu;
      MaterialButton btnMenu = ViewBindings.findChildViewById(rootView, id);
      if (btnMenu == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout after the button is found; a different root type throws
      // ClassCastException here.
      return new MenuAccountItemBinding((ConstraintLayout) rootView, btnMenu);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
