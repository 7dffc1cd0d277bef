/*
 * Holds the views of an onboarding layout rooted at a ConstraintLayout: three buttons, a CardView,
 * a LinearLayout, four plain Views and a ViewPager2. inflate creates the view tree and hands it to
 * bind. bind resolves all ten children in a fixed order and either returns the holder or throws an
 * exception naming the first child that is absent. Callers therefore receive either a holder whose
 * fields are all non-null or an exception, never a partly filled holder.
 */
package br.com.cyvitia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import br.com.cyvitia.app.R;

import com.google.android.material.button.MaterialButton;

public final class LayoutModalOnboardingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnBack;

  @NonNull
  public final MaterialButton btnIgnore;

  @NonNull
  public final MaterialButton btnNext;

  @NonNull
  public final CardView frameLayout;

  @NonNull
  public final LinearLayout linearLayout;

  /**
   * The four point fields are typed as plain View, so whatever widget class the layout uses for
   * them is accepted without a cast.
   */
  @NonNull
  public final View point1;

  @NonNull
  public final View point2;

  @NonNull
  public final View point3;

  @NonNull
  public final View point4;

  @NonNull
  public final ViewPager2 viewPager;

  private LayoutModalOnboardingBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnBack, @NonNull MaterialButton btnIgnore,
      @NonNull MaterialButton btnNext, @NonNull CardView frameLayout,
      @NonNull LinearLayout linearLayout, @NonNull View point1, @NonNull View point2,
      @NonNull View point3, @NonNull View point4, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnIgnore = btnIgnore;
    this.btnNext = btnNext;
    this.frameLayout = frameLayout;
    this.linearLayout = linearLayout;
    this.point1 = point1;
    this.point2 = point2;
    this.point3 = point3;
    this.point4 = point4;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutModalOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: no parent, and the root is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutModalOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's own root rather than
    // parent. The manual addView below then attaches it only when asked, and a true flag needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_modal_onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutModalOnboardingBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before every lookup, so after a break it identifies the missing child. For
    // example, if point_1 and point_2 exist but point_3 does not, the checks for point_4 and
    // viewPager never run and the message names point_3.
    missingId: {
      id = R.id.btn_back;
      MaterialButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_ignore;
      MaterialButton btnIgnore = ViewBindings.findChildViewById(rootView, id);
      if (btnIgnore == null) {
        break missingId;
      }

      id = R.id.btn_next;
      MaterialButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      // findChildViewById is generic, so the CardView type is applied at this assignment. A view
      // of another class under this id throws ClassCastException here instead of breaking to the
      // missing-id path.
      CardView frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.point_1;
      View point1 = ViewBindings.findChildViewById(rootView, id);
      if (point1 == null) {
        break missingId;
      }

      id = R.id.point_2;
      View point2 = ViewBindings.findChildViewById(rootView, id);
      if (point2 == null) {
        break missingId;
      }

      id = R.id.point_3;
      View point3 = ViewBindings.findChildViewById(rootView, id);
      if (point3 == null) {
        break missingId;
      }

      id = R.id.point_4;
      View point4 = ViewBindings.findChildViewById(rootView, id);
      if (point4 == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after every child is found, so a wrong root type
      // surfaces after the missing-id checks.
      return new LayoutModalOnboardingBinding((ConstraintLayout) rootView, btnBack, btnIgnore,
          btnNext, frameLayout, linearLayout, point1, point2, point3, point4, viewPager);
    }
    // Builds the message from the resource name of the last id tried, in the form
    // package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
