/*
 * Binds the avatar, lock icon, name and parental rating views of perfils_item into one object.
 * Callers either inflate the layout here or pass an existing root to bind, and both paths end in
 * bind. bind checks each child by ID in the order the fields are declared. It fails fast with a
 * NullPointerException naming the first ID not found.
 */
package br.com.cyvitia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.cyvitia.app.R;

/**
 * Binds perfils_item: a profile tile with avatar, lock, rating and name.
 */
public final class PerfilsItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final ImageView ivLocked;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView parentalRating;

  /**
   * Only bind calls this, and only after every lookup has succeeded.
   */
  private PerfilsItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView avatar,
      @NonNull ImageView ivLocked, @NonNull TextView name, @NonNull TextView parentalRating) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.ivLocked = ivLocked;
    this.name = name;
    this.parentalRating = parentalRating;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PerfilsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Adding the root to parent here, rather than through the inflater, keeps a single attach path.
   * With attachToParent true, a null parent throws at addView.
   */
  @NonNull
  public static PerfilsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.perfils_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PerfilsItemBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of the labeled block skips the return and lands on the error path, with id
    // still set to the failed lookup. For example, id is R.id.name when only the name view is
    // absent.
    missingId: {
      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.iv_locked;
      ImageView ivLocked = ViewBindings.findChildViewById(rootView, id);
      if (ivLocked == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.parental_rating;
      TextView parentalRating = ViewBindings.findChildViewById(rootView, id);
      if (parentalRating == null) {
        break missingId;
      }

      return new PerfilsItemBinding((ConstraintLayout) rootView, avatar, ivLocked, name,
          parentalRating);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
