/*
 * Holds only the ConstraintLayout root of a placeholder layout and has no child fields. Both
 * inflate paths end in bind, which checks for null and casts the root.
 */
package br.com.cyvitia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import br.com.cyvitia.app.R;

public final class LayoutPlaceholderShowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private LayoutPlaceholderShowBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPlaceholderShowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPlaceholderShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the result is the placeholder's own root. It is added to
    // parent by hand only when attachToParent is true, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.layout_placeholder_show, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPlaceholderShowBinding bind(@NonNull View rootView) {
    // Throws with the message rootView for a null argument, so the cast never sees null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a ConstraintLayout throws ClassCastException at this cast.
    return new LayoutPlaceholderShowBinding((ConstraintLayout) rootView);
  }
}
