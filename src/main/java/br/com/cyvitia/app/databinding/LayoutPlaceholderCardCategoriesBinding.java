/*
 * Exposes the single required child of a placeholder layout, a LinearLayout with id ln_top, under
 * a ConstraintLayout root. inflate builds the views and defers to bind. bind either returns a
 * holder with a non-null lnTop or throws an exception naming the missing id. The root cast happens
 * only after the child is found.
 */
package br.com.cyvitia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.cyvitia.app.R;

public final class LayoutPlaceholderCardCategoriesBinding implements ViewBinding {
  /**
   * Private root returned by getRoot; bind casts the given view to ConstraintLayout, so a root of
   * another type throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout lnTop;

  private LayoutPlaceholderCardCategoriesBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout lnTop) {
    this.rootView = rootView;
    this.lnTop = lnTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPlaceholderCardCategoriesBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root stays detached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPlaceholderCardCategoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout root rather than parent. When
    // attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.layout_placeholder_card_categories, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPlaceholderCardCategoriesBinding bind(@NonNull View rootView) {
    int id;
    // With only one lookup, a break here always means ln_top is absent, and the exception names
    // it, for example package:id/ln_top.
    missingId: {
      id = R.id.ln_top;
      // The LinearLayout type is applied at this assignment, so a view of another class under
      // ln_top throws ClassCastException rather than taking the missing-id path.
      LinearLayout lnTop = ViewBindings.findChildViewById(rootView, id);
      if (lnTop == null) {
        break missingId;
      }

      return new LayoutPlaceholderCardCategoriesBinding((ConstraintLayout) rootView, lnTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
