/*
 * Gives typed access to the single required view of activity_splash_screen, the version TextView.
 * bind needs a ConstraintLayout root containing tv_version_type and throws otherwise.
 * ActivityWhoIsWatchingBinding also calls this bind on the same layout when it is included there,
 * so the same rules apply to that included root.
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
 * Binds activity_splash_screen, which only names the version label.
 */
public final class ActivitySplashScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvVersionType;

  private ActivitySplashScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvVersionType) {
    this.rootView = rootView;
    this.tvVersionType = tvVersionType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the root is added to it below, and only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_splash_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashScreenBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id set to tv_version_type, so the throw below names that view.
    missingId: {
      id = R.id.tv_version_type;
      TextView tvVersionType = ViewBindings.findChildViewById(rootView, id);
      if (tvVersionType == null) {
        break missingId;
      }

      // When this bind is reached through an include, the cast applies to the included root, so
      // that root must itself be a ConstraintLayout.
      return new ActivitySplashScreenBinding((ConstraintLayout) rootView, tvVersionType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
