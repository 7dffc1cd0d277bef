/*
 * Wraps an inflated activity_avatar tree so callers get a typed reference to the avatar
 * RecyclerView and to the binding of the included toolbar. Both inflate overloads end in bind,
 * which resolves every required child once and throws if one is absent. The resulting object only
 * holds those references and returns the root from getRoot.
 */
package br.com.cyvitia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.cyvitia.app.R;

/**
 * Binds activity_avatar: the avatar grid under an included back toolbar.
 */
public final class ActivityAvatarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView listAvatars;

  @NonNull
  public final ToolbarAuxBackBinding toolbar;

  private ActivityAvatarBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView listAvatars, @NonNull ToolbarAuxBackBinding toolbar) {
    this.rootView = rootView;
    this.listAvatars = listAvatars;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater size the root from the parent's layout params
    // without attaching it, so the view is added at most once, by the step below; attachToParent
    // true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_avatar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAvatarBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so that after a break it still names the view that was missing;
    // list_avatars is checked before toolbar, so it is the one reported when both are absent.
    missingId: {
      id = R.id.list_avatars;
      RecyclerView listAvatars = ViewBindings.findChildViewById(rootView, id);
      if (listAvatars == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarAuxBackBinding binding_toolbar = ToolbarAuxBackBinding.bind(toolbar);

      return new ActivityAvatarBinding((ConstraintLayout) rootView, listAvatars, binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
