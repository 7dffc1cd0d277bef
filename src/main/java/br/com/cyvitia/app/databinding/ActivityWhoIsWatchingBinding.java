/*
 * Binds activity_who_is_watching: an edit button, a RecyclerView of profiles, a title TextView and
 * a nested ActivitySplashScreenBinding built from the included splash layout. bind walks the ids
 * in the order btn_edit_perfil, rv_perfils, splash_loading, title. It builds the nested binding as
 * soon as the include's root is found. A failure in that nested bind propagates out of this one,
 * so the caller sees the splash layout's missing id instead of one from this list.
 */
package br.com.cyvitia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.cyvitia.app.R;

import com.google.android.material.button.MaterialButton;

/**
 * Binds activity_who_is_watching: the profile list, its title and edit button, and the splash
 * layout included as a loading cover.
 */
public final class ActivityWhoIsWatchingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnEditPerfil;

  @NonNull
  public final RecyclerView rvPerfils;

  /**
   * A full binding of the included splash layout, so its version label is reached through this
   * field, not through a lookup of its own.
   */
  @NonNull
  public final ActivitySplashScreenBinding splashLoading;

  @NonNull
  public final TextView title;

  private ActivityWhoIsWatchingBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnEditPerfil, @NonNull RecyclerView rvPerfils,
      @NonNull ActivitySplashScreenBinding splashLoading, @NonNull TextView title) {
    this.rootView = rootView;
    this.btnEditPerfil = btnEditPerfil;
    this.rvPerfils = rvPerfils;
    this.splashLoading = splashLoading;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWhoIsWatchingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWhoIsWatchingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that attachment happens at most once; attachToParent true
    // requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_who_is_watching, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWhoIsWatchingBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break leaves id naming the view that was not found, and the
    // throw below reports it.
    missingId: {
      id = R.id.btn_edit_perfil;
      MaterialButton btnEditPerfil = ViewBindings.findChildViewById(rootView, id);
      if (btnEditPerfil == null) {
        break missingId;
      }

      id = R.id.rv_perfils;
      RecyclerView rvPerfils = ViewBindings.findChildViewById(rootView, id);
      if (rvPerfils == null) {
        break missingId;
      }

      id = R.id.splash_loading;
      // splash_loading is the include's id, so this finds the root of the included
      // activity_splash_screen tree.
      View splashLoading = ViewBindings.findChildViewById(rootView, id);
      if (splashLoading == null) {
        break missingId;
      }
      // ActivitySplashScreenBinding.bind casts this root to ConstraintLayout and requires
      // tv_version_type under it, throwing its own NullPointerException naming tv_version_type if
      // it is absent; that exception leaves this method before title is checked.
      ActivitySplashScreenBinding binding_splashLoading = ActivitySplashScreenBinding.bind(splashLoading);

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; the outer root must also be a
      // ConstraintLayout or the cast throws a ClassCastException.
      return new ActivityWhoIsWatchingBinding((ConstraintLayout) rootView, btnEditPerfil, rvPerfils,
          binding_splashLoading, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
