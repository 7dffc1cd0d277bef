/*
 * Keeps typed references to the views of the banner_program_aovivo_item layout. Callers use the
 * inflate overloads, which inflate the layout and pass its root to bind, or call bind directly
 * with an existing root. bind searches for each required view in a fixed order and builds the
 * object only when all seven are present. A missing view stops the search and produces a
 * NullPointerException whose message names that view's resource ID.
 */
package br.com.cyvitia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.cyvitia.app.R;

import com.google.android.material.button.MaterialButton;

public final class BannerProgramAovivoItemBinding implements ViewBinding {
  /**
   * Exposed through getRoot with the narrower ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnProgram;

  @NonNull
  public final CardView cardImage;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final AppCompatImageView logo;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView parentalRating;

  /**
   * Declared as plain View, so any view class with this ID passes the lookup.
   */
  @NonNull
  public final View view8;

  /**
   * image and logo share one type, as do name and parentalRating, so swapping either pair in the
   * call from bind would compile and mis-assign the views.
   */
  private BannerProgramAovivoItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnProgram, @NonNull CardView cardImage,
      @NonNull AppCompatImageView image, @NonNull AppCompatImageView logo, @NonNull TextView name,
      @NonNull TextView parentalRating, @NonNull View view8) {
    this.rootView = rootView;
    this.btnProgram = btnProgram;
    this.cardImage = cardImage;
    this.image = image;
    this.logo = logo;
    this.name = name;
    this.parentalRating = parentalRating;
    this.view8 = view8;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BannerProgramAovivoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BannerProgramAovivoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the parent only shapes layout params and bind receives the
    // layout root.
    View root = inflater.inflate(R.layout.banner_program_aovivo_item, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BannerProgramAovivoItemBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // Each break exits with id still set to the failed lookup. If only logo is absent, the message
    // names logo and name, parental_rating and view8 are never searched.
    missingId: {
      id = R.id.btn_program;
      MaterialButton btnProgram = ViewBindings.findChildViewById(rootView, id);
      if (btnProgram == null) {
        break missingId;
      }

      id = R.id.card_image;
      CardView cardImage = ViewBindings.findChildViewById(rootView, id);
      if (cardImage == null) {
        break missingId;
      }

      id = R.id.image;
      // The generic lookup result is cast to AppCompatImageView on assignment, so a view with this
      // ID of another class throws ClassCastException.
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.logo;
      AppCompatImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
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

      id = R.id.view8;
      View view8 = ViewBindings.findChildViewById(rootView, id);
      if (view8 == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, or the cast throws after every lookup has passed.
      return new BannerProgramAovivoItemBinding((ConstraintLayout) rootView, btnProgram, cardImage,
          image, logo, name, parentalRating, view8);
    }
    // getResourceName gives the full package:type/entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
