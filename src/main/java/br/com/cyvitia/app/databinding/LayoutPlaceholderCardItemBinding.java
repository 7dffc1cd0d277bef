/*
 * Holds a placeholder card item that has no child fields, only its CardView root. bind checks for
 * null and casts the root, and both inflate overloads end there.
 */
package br.com.cyvitia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import br.com.cyvitia.app.R;

public final class LayoutPlaceholderCardItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  private LayoutPlaceholderCardItemBinding(@NonNull CardView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPlaceholderCardItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPlaceholderCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the card itself, and it is attached by hand
    // only when asked, with a non-null parent.
    View root = inflater.inflate(R.layout.layout_placeholder_card_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPlaceholderCardItemBinding bind(@NonNull View rootView) {
    // Fails early with an exception naming rootView for a null argument, before the cast runs.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not a CardView throws ClassCastException here.
    return new LayoutPlaceholderCardItemBinding((CardView) rootView);
  }
}
