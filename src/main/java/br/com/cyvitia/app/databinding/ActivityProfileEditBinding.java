/*
 * Binds the views of layout R.layout.activity_profile_edit to typed final fields, so callers reach
 * them without repeated id lookups. Callers get an instance through inflate, which inflates that
 * layout and hands the root to bind, or through bind directly on a root they already have. bind
 * resolves every required id in a fixed order. It then either builds the instance through the
 * private constructor or throws, naming the first id it could not find. The instance only holds
 * references set once in the constructor, and getRoot exposes the top-level FrameLayout.
 */
package br.com.cyvitia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.cyvitia.app.R;

import com.chaos.view.PinView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Instances come only from bind because the constructor is private, so each view field has passed
 * bind's null check before it is stored.
 */
public final class ActivityProfileEditBinding implements ViewBinding {
  /**
   * The inflated layout root; bind casts it to FrameLayout, so a layout whose top view is another
   * type fails with a ClassCastException instead of returning a binding.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView avatar;

  /**
   * Holds the binding of a nested layout rather than a view; bind finds the view with id
   * avatar_pin and stores what PerfilEditItemBinding.bind returns for it.
   */
  @NonNull
  public final PerfilEditItemBinding avatarPin;

  @NonNull
  public final MaterialButton btnBack;

  @NonNull
  public final MaterialButton btnDelete;

  @NonNull
  public final MaterialButton btnSave;

  @NonNull
  public final FrameLayout contentClassificationControl;

  @NonNull
  public final FrameLayout contentPin;

  /**
   * A ConstraintLayout Group, which applies its visibility to the views it references rather than
   * drawing content itself; the pin field below is the same type.
   */
  @NonNull
  public final Group edit;

  @NonNull
  public final RelativeLayout editAvatar;

  @NonNull
  public final TextView erroBirthdate;

  @NonNull
  public final TextView erroName;

  @NonNull
  public final TextView erroPinviewCode;

  @NonNull
  public final MaterialButton forgetPassword;

  @NonNull
  public final ImageView ivArrowRight;

  @NonNull
  public final ImageView ivArrowRightClassification;

  @NonNull
  public final Group pin;

  @NonNull
  public final PinView pinviewPinPerfil;

  @NonNull
  public final TextView statusPin;

  @NonNull
  public final TextInputLayout tilBirthday;

  @NonNull
  public final TextInputLayout tilName;

  @NonNull
  public final TextView tvBirthday;

  @NonNull
  public final TextView tvClassification;

  @NonNull
  public final TextView tvClassificationPerfil;

  @NonNull
  public final TextView tvEnterPin;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNotification;

  @NonNull
  public final TextView tvParentalControl;

  @NonNull
  public final TextView tvPin;

  @NonNull
  public final TextView tvTitle;

  /**
   * Arguments arrive in field order, already resolved by bind, so the constructor does nothing but
   * assign them.
   */
  private ActivityProfileEditBinding(@NonNull FrameLayout rootView, @NonNull ImageView avatar,
      @NonNull PerfilEditItemBinding avatarPin, @NonNull MaterialButton btnBack,
      @NonNull MaterialButton btnDelete, @NonNull MaterialButton btnSave,
      @NonNull FrameLayout contentClassificationControl, @NonNull FrameLayout contentPin,
      @NonNull Group edit, @NonNull RelativeLayout editAvatar, @NonNull TextView erroBirthdate,
      @NonNull TextView erroName, @NonNull TextView erroPinviewCode,
      @NonNull MaterialButton forgetPassword, @NonNull ImageView ivArrowRight,
      @NonNull ImageView ivArrowRightClassification, @NonNull Group pin,
      @NonNull PinView pinviewPinPerfil, @NonNull TextView statusPin,
      @NonNull TextInputLayout tilBirthday, @NonNull TextInputLayout tilName,
      @NonNull TextView tvBirthday, @NonNull TextView tvClassification,
      @NonNull TextView tvClassificationPerfil, @NonNull TextView tvEnterPin,
      @NonNull TextView tvName, @NonNull TextView tvNotification,
      @NonNull TextView tvParentalControl, @NonNull TextView tvPin, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.avatarPin = avatarPin;
    this.btnBack = btnBack;
    this.btnDelete = btnDelete;
    this.btnSave = btnSave;
    this.contentClassificationControl = contentClassificationControl;
    this.contentPin = contentPin;
    this.edit = edit;
    this.editAvatar = editAvatar;
    this.erroBirthdate = erroBirthdate;
    this.erroName = erroName;
    this.erroPinviewCode = erroPinviewCode;
    this.forgetPassword = forgetPassword;
    this.ivArrowRight = ivArrowRight;
    this.ivArrowRightClassification = ivArrowRightClassification;
    this.pin = pin;
    this.pinviewPinPerfil = pinviewPinPerfil;
    this.statusPin = statusPin;
    this.tilBirthday = tilBirthday;
    this.tilName = tilName;
    this.tvBirthday = tvBirthday;
    this.tvClassification = tvClassification;
    this.tvClassificationPerfil = tvClassificationPerfil;
    this.tvEnterPin = tvEnterPin;
    this.tvName = tvName;
    this.tvNotification = tvNotification;
    this.tvParentalControl = tvParentalControl;
    this.tvPin = tvPin;
    this.tvTitle = tvTitle;
  }

  /**
   * Narrows the View return type of ViewBinding.getRoot to FrameLayout, so callers can use the
   * root as a layout without casting.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no parent-derived layout params and is not attached;
   * the caller is responsible for placing it.
   */
  @NonNull
  public static ActivityProfileEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProfileEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, lets the inflater build layout params that match it, while false
    // keeps the call from attaching the root.
    View root = inflater.inflate(R.layout.activity_profile_edit, parent, false);
    // Attaching by hand here keeps root as the inflated layout's own top view. Inflating with
    // attach set to true would return the parent instead, and bind needs the layout's root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The labeled block is left at the first null lookup with id still holding that lookup's id. For
   * example, if avatar and avatar_pin resolve but btn_back is absent, the break happens with id
   * equal to R.id.btn_back, and the exception names that resource. Only when all 29 lookups
   * succeed does the block return an instance.
   */
  @NonNull
  public static ActivityProfileEditBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.avatar_pin;
      // Looked up as a plain View because the field stores a binding of the included layout, not
      // this view's own type.
      View avatarPin = ViewBindings.findChildViewById(rootView, id);
      if (avatarPin == null) {
        break missingId;
      }
      // The found view is wrapped at once, and the constructor receives this wrapper rather than
      // the raw view.
      PerfilEditItemBinding binding_avatarPin = PerfilEditItemBinding.bind(avatarPin);

      id = R.id.btn_back;
      MaterialButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_delete;
      MaterialButton btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btn_save;
      MaterialButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.content_classification_control;
      FrameLayout contentClassificationControl = ViewBindings.findChildViewById(rootView, id);
      if (contentClassificationControl == null) {
        break missingId;
      }

      id = R.id.content_pin;
      FrameLayout contentPin = ViewBindings.findChildViewById(rootView, id);
      if (contentPin == null) {
        break missingId;
      }

      id = R.id.edit;
      Group edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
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

      id = R.id.erro_pinview_code;
      TextView erroPinviewCode = ViewBindings.findChildViewById(rootView, id);
      if (erroPinviewCode == null) {
        break missingId;
      }

      id = R.id.forget_password;
      MaterialButton forgetPassword = ViewBindings.findChildViewById(rootView, id);
      if (forgetPassword == null) {
        break missingId;
      }

      id = R.id.iv_arrow_right;
      ImageView ivArrowRight = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowRight == null) {
        break missingId;
      }

      id = R.id.iv_arrow_right_classification;
      ImageView ivArrowRightClassification = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowRightClassification == null) {
        break missingId;
      }

      id = R.id.pin;
      Group pin = ViewBindings.findChildViewById(rootView, id);
      if (pin == null) {
        break missingId;
      }

      id = R.id.pinview_pin_perfil;
      PinView pinviewPinPerfil = ViewBindings.findChildViewById(rootView, id);
      if (pinviewPinPerfil == null) {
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

      id = R.id.tvBirthday;
      TextView tvBirthday = ViewBindings.findChildViewById(rootView, id);
      if (tvBirthday == null) {
        break missingId;
      }

      id = R.id.tv_classification;
      TextView tvClassification = ViewBindings.findChildViewById(rootView, id);
      if (tvClassification == null) {
        break missingId;
      }

      id = R.id.tv_classification_perfil;
      TextView tvClassificationPerfil = ViewBindings.findChildViewById(rootView, id);
      if (tvClassificationPerfil == null) {
        break missingId;
      }

      id = R.id.tvEnterPin;
      TextView tvEnterPin = ViewBindings.findChildViewById(rootView, id);
      if (tvEnterPin == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_notification;
      TextView tvNotification = ViewBindings.findChildViewById(rootView, id);
      if (tvNotification == null) {
        break missingId;
      }

      id = R.id.tvParentalControl;
      TextView tvParentalControl = ViewBindings.findChildViewById(rootView, id);
      if (tvParentalControl == null) {
        break missingId;
      }

      id = R.id.tv_pin;
      TextView tvPin = ViewBindings.findChildViewById(rootView, id);
      if (tvPin == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Every argument is a non-null local from the lookups above; the cast relies on the layout's
      // top view being a FrameLayout.
      return new ActivityProfileEditBinding((FrameLayout) rootView, avatar, binding_avatarPin,
          btnBack, btnDelete, btnSave, contentClassificationControl, contentPin, edit, editAvatar,
          erroBirthdate, erroName, erroPinviewCode, forgetPassword, ivArrowRight,
          ivArrowRightClassification, pin, pinviewPinPerfil, statusPin, tilBirthday, tilName,
          tvBirthday, tvClassification, tvClassificationPerfil, tvEnterPin, tvName, tvNotification,
          tvParentalControl, tvPin, tvTitle);
    }
    // Reached only through a break, so id is the first missing one; getResourceName turns it into
    // a readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
