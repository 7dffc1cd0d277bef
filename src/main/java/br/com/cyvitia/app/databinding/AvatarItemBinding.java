/*
 * Binds the avatar_item layout's button and check-mark image to typed fields. bind fills both or
 * throws a NullPointerException naming the first one it cannot find.
 */
package br.com.cyvitia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.cyvitia.app.R;

public final class AvatarItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * R.id.avatar is an ImageView in the channel item binding, but an ImageButton here; the declared
   * type in each binding decides the cast on lookup.
   */
  @NonNull
  public final ImageButton avatar;

  @NonNull
  public final ImageView checked;

  private AvatarItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton avatar,
      @NonNull ImageView checked) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.checked = checked;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvatarItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvatarItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is not attached during inflation; the parent only supplies layout params.
    View root = inflater.inflate(R.layout.avatar_item, parent, false);
    // attachToParent true with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvatarItemBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // The lookup order is avatar first, so if both views are absent, the message names avatar.
    missingId: {
      id = R.id.avatar;
      ImageButton avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.checked;
      ImageView checked = ViewBindings.findChildViewById(rootView, id);
      if (checked == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new AvatarItemBinding((ConstraintLayout) rootView, avatar, checked);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
