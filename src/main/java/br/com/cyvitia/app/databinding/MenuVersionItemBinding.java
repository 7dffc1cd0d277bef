/*
 * Holds typed references to the views of the menu_version_item layout so callers need no lookups
 * of their own. Either inflate overload creates the layout and hands its root to bind, which looks
 * up the version view and builds the object. bind can also wrap a root that was inflated
 * elsewhere. A missing view ends in a NullPointerException that names its resource ID.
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

/**
 * Binds menu_version_item, the version row of the account menu.
 */
public final class MenuVersionItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView version;

  private MenuVersionItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView version) {
    this.rootView = rootView;
    this.version = version;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuVersionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuVersionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while the attach flag is false lets the inflater size the root from the
    // parent's layout params without adding it. When attachToParent is true, parent must not be
    // null.
    View root = inflater.inflate(R.layout.menu_version_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuVersionItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.version;
      TextView version = ViewBindings.findChildViewById(rootView, id);
      if (version == null) {
        break missingId;
      }

      return new MenuVersionItemBinding((ConstraintLayout) rootView, version);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
