/*
 * Exposes the five child views of the perfil_edit_item layout as typed fields: the avatar and edit
 * images, the lock icon, the name and the parental rating. The inflate overloads build the layout
 * and delegate to bind, which also serves a root that an include has already inflated. bind checks
 * the children in a fixed order and returns only when all five exist. Otherwise it throws, naming
 * the first one that is missing.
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
 * Binds perfil_edit_item: a profile tile with avatar, edit mark, lock, rating and name. Also bound
 * through the avatar_pin include of activity_profile_edit.
 */
public final class PerfilEditItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final ImageView avatarEdit;

  @NonNull
  public final ImageView ivLocked;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView parentalRating;

  /**
   * Private, so instances come only from bind, and every field is non-null once the object is
   * built.
   */
  private PerfilEditItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView avatar,
      @NonNull ImageView avatarEdit, @NonNull ImageView ivLocked, @NonNull TextView name,
      @NonNull TextView parentalRating) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.avatarEdit = avatarEdit;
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
  public static PerfilEditItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PerfilEditItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed to the inflater as false and applied by hand below, so the root is
    // added only once. A true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.perfil_edit_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PerfilEditItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is avatar, avatar_edit, iv_locked, name, parental_rating. id keeps the last
    // attempted ID, so if both iv_locked and name are absent the message names iv_locked.
    missingId: {
      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.avatar_edit;
      ImageView avatarEdit = ViewBindings.findChildViewById(rootView, id);
      if (avatarEdit == null) {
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

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new PerfilEditItemBinding((ConstraintLayout) rootView, avatar, avatarEdit, ivLocked,
          name, parentalRating);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
