/*
 * Keeps typed references to the views of the banner_program_item layout. This layout has a
 * complement text where the live banner binding has a program button. Inflation and direct binding
 * both go through bind, which looks up seven views in a fixed order. It constructs the object only
 * when all of them exist, and otherwise throws a NullPointerException naming the first missing ID.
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

public final class BannerProgramItemBinding implements ViewBinding {
  /**
   * Returned by getRoot as a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardImage;

  @NonNull
  public final TextView complement;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final AppCompatImageView logo;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView parentalRating;

  /**
   * Plain View type, so only the absence of this ID, not its class, can fail the lookup.
   */
  @NonNull
  public final View view8;

  /**
   * complement, name and parentalRating are all TextViews, and image and logo share a type, so
   * argument order in the call from bind must match these parameters exactly.
   */
  private BannerProgramItemBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardImage,
      @NonNull TextView complement, @NonNull AppCompatImageView image,
      @NonNull AppCompatImageView logo, @NonNull TextView name, @NonNull TextView parentalRating,
      @NonNull View view8) {
    this.rootView = rootView;
    this.cardImage = cardImage;
    this.complement = complement;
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
  public static BannerProgramItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BannerProgramItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching is left to the check below.
    View root = inflater.inflate(R.layout.banner_program_item, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BannerProgramItemBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // Lookup order sets which view is reported: if card_image is missing, it is named even when
    // other views are missing too.
    missingId: {
      id = R.id.card_image;
      CardView cardImage = ViewBindings.findChildViewById(rootView, id);
      if (cardImage == null) {
        break missingId;
      }

      id = R.id.complement;
      // A view with this ID that is not a TextView fails the cast on assignment with
      // ClassCastException, not the missing-view error.
      TextView complement = ViewBindings.findChildViewById(rootView, id);
      if (complement == null) {
        break missingId;
      }

      id = R.id.image;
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

      // The cast requires the bound root to be a ConstraintLayout.
      return new BannerProgramItemBinding((ConstraintLayout) rootView, cardImage, complement,
          image, logo, name, parentalRating, view8);
    }
    // Converts the failing int ID to its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
