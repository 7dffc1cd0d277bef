/*
 * Binds the views of the fragment_not_permited layout for callers. inflate builds the tree, and
 * bind looks up four views plus the included toolbar, wrapping the toolbar view in a
 * ToolbarAuxCloseBinding. It throws naming the first id not found.
 */
package br.com.cyvitia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.cyvitia.app.R;

import com.google.android.material.button.MaterialButton;

public final class FragmentNotPermitedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton btnOk;

  /**
   * Typed as the nested ToolbarAuxCloseBinding, not a view; the toolbar's inner views are reached
   * through it.
   */
  @NonNull
  public final ToolbarAuxCloseBinding toolbar;

  @NonNull
  public final TextView tvParentalControl;

  @NonNull
  public final TextView tvSubtile;

  @NonNull
  public final TextView tvTitle;

  private FragmentNotPermitedBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton btnOk, @NonNull ToolbarAuxCloseBinding toolbar,
      @NonNull TextView tvParentalControl, @NonNull TextView tvSubtile, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.toolbar = toolbar;
    this.tvParentalControl = tvParentalControl;
    this.tvSubtile = tvSubtile;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNotPermitedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotPermitedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached by the inflater, so that the call returns this layout's root, the view bind
    // needs; the parent only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_not_permited, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotPermitedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_ok;
      MaterialButton btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // This local holds the raw included view; the field of the same name receives the wrapped
      // toolbarBinding instead.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarAuxCloseBinding toolbarBinding = ToolbarAuxCloseBinding.bind(toolbar);

      id = R.id.tv_parental_control;
      TextView tvParentalControl = ViewBindings.findChildViewById(rootView, id);
      if (tvParentalControl == null) {
        break missingId;
      }

      id = R.id.tv_subtile;
      TextView tvSubtile = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtile == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Only reached after all five lookups succeed; the cast requires the layout root to be a
      // RelativeLayout.
      return new FragmentNotPermitedBinding((RelativeLayout) rootView, btnOk, toolbarBinding,
          tvParentalControl, tvSubtile, tvTitle);
    }
    // If tv_subtile were the first missing view, id would still equal R.id.tv_subtile here, and
    // the message would carry that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
