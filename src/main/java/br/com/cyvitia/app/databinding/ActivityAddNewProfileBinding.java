/*
 * Finds each view of activity_add_new_profile once, by id, and keeps it in a final field, so
 * callers reach views without repeated lookups. A caller either inflates the layout through
 * inflate, which ends in bind, or passes an existing view tree to bind. bind looks up every id in
 * turn and stops at the first one it cannot find. The binding holds no state beyond these
 * references.
 */
package br.com.cyvitia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.cyvitia.app.R;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Binds the views of activity_add_new_profile: avatar, name and birthday fields, the six parental
 * rating buttons with their progress bar, and the PIN row.
 */
public final class ActivityAddNewProfileBinding implements ViewBinding {
  /**
   * Root of the layout; bind casts the view it receives to this type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final MaterialButton btnBack;

  @NonNull
  public final MaterialButton btnSave;

  @NonNull
  public final FrameLayout contentPin;

  @NonNull
  public final RelativeLayout editAvatar;

  @NonNull
  public final TextView erroBirthdate;

  @NonNull
  public final TextView erroName;

  @NonNull
  public final ProgressBar progressBar2;

  @NonNull
  public final RadioButton radioButton1;

  @NonNull
  public final RadioButton radioButton2;

  @NonNull
  public final RadioButton radioButton3;

  @NonNull
  public final RadioButton radioButton4;

  @NonNull
  public final RadioButton radioButton5;

  @NonNull
  public final RadioButton radioButton6;

  @NonNull
  public final TextView statusPin;

  @NonNull
  public final TextInputLayout tilBirthday;

  @NonNull
  public final TextInputLayout tilName;

  @NonNull
  public final TextView tvDescriptionClassification;

  @NonNull
  public final TextView tvNotification;

  /**
   * Private, so instances come only from bind after every view has been found, which keeps each
   * field non-null.
   */
  private ActivityAddNewProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView avatar, @NonNull MaterialButton btnBack, @NonNull MaterialButton btnSave,
      @NonNull FrameLayout contentPin, @NonNull RelativeLayout editAvatar,
      @NonNull TextView erroBirthdate, @NonNull TextView erroName,
      @NonNull ProgressBar progressBar2, @NonNull RadioButton radioButton1,
      @NonNull RadioButton radioButton2, @NonNull RadioButton radioButton3,
      @NonNull RadioButton radioButton4, @NonNull RadioButton radioButton5,
      @NonNull RadioButton radioButton6, @NonNull TextView statusPin,
      @NonNull TextInputLayout tilBirthday, @NonNull TextInputLayout tilName,
      @NonNull TextView tvDescriptionClassification, @NonNull TextView tvNotification) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.btnBack = btnBack;
    this.btnSave = btnSave;
    this.contentPin = contentPin;
    this.editAvatar = editAvatar;
    this.erroBirthdate = erroBirthdate;
    this.erroName = erroName;
    this.progressBar2 = progressBar2;
    this.radioButton1 = radioButton1;
    this.radioButton2 = radioButton2;
    this.radioButton3 = radioButton3;
    this.radioButton4 = radioButton4;
    this.radioButton5 = radioButton5;
    this.radioButton6 = radioButton6;
    this.statusPin = statusPin;
    this.tilBirthday = tilBirthday;
    this.tilName = tilName;
    this.tvDescriptionClassification = tvDescriptionClassification;
    this.tvNotification = tvNotification;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view given to bind, the one a caller puts on screen, e.g. with setContentView.
    return rootView;
  }

  @NonNull
  public static ActivityAddNewProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddNewProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated detached and added by hand only when asked; parent must be
    // non-null when attachToParent is true, or the addView call below throws.
    View root = inflater.inflate(R.layout.activity_add_new_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddNewProfileBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it names the first view that was not found.
    int id;
    // Labeled block: any break skips the constructor and falls through to the throw below.
    missingId: {
      // Lookups run in field order, so when several views are absent, the exception reports only
      // the first, e.g. avatar before btn_back.
      id = R.id.avatar;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // null when no view has the id.
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.btn_back;
      MaterialButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_save;
      MaterialButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.content_pin;
      FrameLayout contentPin = ViewBindings.findChildViewById(rootView, id);
      if (contentPin == null) {
        break missingId;
      }

      id = R.id.edit_avatar;
      RelativeLayout editAvatar = ViewBindings.findChildViewById(rootView, id);
      if (editAvatar == null) {
        break missingId;
      }

      id = R.id.erro_birthdate;
      TextView erroBirthdate = ViewBindings.findChildViewById(rootView, id);
      if (erroBirthdate == null) {
        break missingId;
      }

      id = R.id.erro_name;
      TextView erroName = ViewBindings.findChildViewById(rootView, id);
      if (erroName == null) {
        break missingId;
      }

      id = R.id.progressBar2;
      ProgressBar progressBar2 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar2 == null) {
        break missingId;
      }

      // All six radio buttons are required, and losing any one of them fails bind with that
      // button's id.
      id = R.id.radioButton1;
      RadioButton radioButton1 = ViewBindings.findChildViewById(rootView, id);
      if (radioButton1 == null) {
        break missingId;
      }

      id = R.id.radioButton2;
      RadioButton radioButton2 = ViewBindings.findChildViewById(rootView, id);
      if (radioButton2 == null) {
        break missingId;
      }

      id = R.id.radioButton3;
      RadioButton radioButton3 = ViewBindings.findChildViewById(rootView, id);
      if (radioButton3 == null) {
        break missingId;
      }

      id = R.id.radioButton4;
      RadioButton radioButton4 = ViewBindings.findChildViewById(rootView, id);
      if (radioButton4 == null) {
        break missingId;
      }

      id = R.id.radioButton5;
      RadioButton radioButton5 = ViewBindings.findChildViewById(rootView, id);
      if (radioButton5 == null) {
        break missingId;
      }

      id = R.id.radioButton6;
      RadioButton radioButton6 = ViewBindings.findChildViewById(rootView, id);
      if (radioButton6 == null) {
        break missingId;
      }

      id = R.id.status_pin;
      TextView statusPin = ViewBindings.findChildViewById(rootView, id);
      if (statusPin == null) {
        break missingId;
      }

      id = R.id.tilBirthday;
      TextInputLayout tilBirthday = ViewBindings.findChildViewById(rootView, id);
      if (tilBirthday == null) {
        break missingId;
      }

      id = R.id.tilName;
      TextInputLayout tilName = ViewBindings.findChildViewById(rootView, id);
      if (tilName == null) {
        break missingId;
      }

      id = R.id.tv_description_classification;
      TextView tvDescriptionClassification = ViewBindings.findChildViewById(rootView, id);
      if (tvDescriptionClassification == null) {
        break missingId;
      }

      id = R.id.tv_notification;
      TextView tvNotification = ViewBindings.findChildViewById(rootView, id);
      if (tvNotification == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is another layout type, even when every id
      // is present.
      return new ActivityAddNewProfileBinding((ConstraintLayout) rootView, avatar, btnBack, btnSave,
          contentPin, editAvatar, erroBirthdate, erroName, progressBar2, radioButton1, radioButton2,
          radioButton3, radioButton4, radioButton5, radioButton6, statusPin, tilBirthday, tilName,
          tvDescriptionClassification, tvNotification);
    }
    // getResourceName returns the package:type/entry form, so the message names the id as it is
    // written in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so a layout without one of these views fails as soon as it
    // is bound.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
