/*
 * Holds a placeholder layout with no child fields, only its LinearLayout root. Both inflate
 * overloads hand the inflated view to bind, which checks for null and casts it.
 */
package br.com.cyvitia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import br.com.cyvitia.app.R;

public final class LayoutPlaceholderCardsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LayoutPlaceholderCardsBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPlaceholderCardsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPlaceholderCardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout's own root, and addView then attaches it only
    // when asked. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_placeholder_cards, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPlaceholderCardsBinding bind(@NonNull View rootView) {
    // A null argument throws an exception with message rootView before the cast is attempted.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any type other than LinearLayout throws ClassCastException here.
    return new LayoutPlaceholderCardsBinding((LinearLayout) rootView);
  }
}
