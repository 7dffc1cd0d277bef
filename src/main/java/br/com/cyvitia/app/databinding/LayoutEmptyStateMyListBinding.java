/*
 * Wraps an inflated empty-state layout whose root is a NestedScrollView and exposes two buttons,
 * an image and two text views from it as public final fields. Both inflate overloads end in bind,
 * which looks up each required child by id. It then either builds the holder or throws an
 * exception naming the first id it could not find, so a returned instance never holds a null view.
 */
package br.com.cyvitia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.cyvitia.app.R;

import com.google.android.material.button.MaterialButton;

public final class LayoutEmptyStateMyListBinding implements ViewBinding {
  /**
   * Private root, reachable only through getRoot. bind casts the passed view to NestedScrollView,
   * so a root of another type fails with ClassCastException once every child has been found.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MaterialButton btnLogin;

  @NonNull
  public final MaterialButton btnPlaceHolder;

  @NonNull
  public final ImageView imgEmpty;

  @NonNull
  public final TextView txvConteudoPlaceholder;

  @NonNull
  public final TextView txvTitlePlaceholder;

  private LayoutEmptyStateMyListBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialButton btnLogin, @NonNull MaterialButton btnPlaceHolder,
      @NonNull ImageView imgEmpty, @NonNull TextView txvConteudoPlaceholder,
      @NonNull TextView txvTitlePlaceholder) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.btnPlaceHolder = btnPlaceHolder;
    this.imgEmpty = imgEmpty;
    this.txvConteudoPlaceholder = txvConteudoPlaceholder;
    this.txvTitlePlaceholder = txvTitlePlaceholder;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEmptyStateMyListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEmptyStateMyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets attachToRoot false, and attaching is done by hand below. That way
    // root is the inflated view itself rather than the parent, which is what bind needs, while
    // parent still supplies layout params. Passing attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.layout_empty_state_my_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEmptyStateMyListBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before the null check, so a break leaves id holding the first
    // missing child. Example: if btn_login is found but btn_placeHolder is not, the later lookups
    // are skipped and the exception names R.id.btn_placeHolder.
    missingId: {
      id = R.id.btn_login;
      MaterialButton btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btn_placeHolder;
      MaterialButton btnPlaceHolder = ViewBindings.findChildViewById(rootView, id);
      if (btnPlaceHolder == null) {
        break missingId;
      }

      id = R.id.img_empty;
      ImageView imgEmpty = ViewBindings.findChildViewById(rootView, id);
      if (imgEmpty == null) {
        break missingId;
      }

      id = R.id.txv_conteudo_placeholder;
      TextView txvConteudoPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (txvConteudoPlaceholder == null) {
        break missingId;
      }

      id = R.id.txv_title_placeholder;
      TextView txvTitlePlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (txvTitlePlaceholder == null) {
        break missingId;
      }

      return new LayoutEmptyStateMyListBinding((NestedScrollView) rootView, btnLogin,
          btnPlaceHolder, imgEmpty, txvConteudoPlaceholder, txvTitlePlaceholder);
    }
    // Reached only through a break. getResourceName turns the numeric id into a name of the form
    // package:id/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
