/*
 * Gives typed access to the views of the activity_parental_control layout, so callers reach them
 * without repeated id lookups. An instance comes from inflate, which inflates the layout and
 * passes its root to bind, or from bind called directly on a root that is already inflated. bind
 * resolves each required id in a fixed order, and only when every lookup succeeds does it call the
 * private constructor, which stores the views in public final fields. If any id is missing,
 * binding ends with a NullPointerException that names that id, so a partly filled instance is
 * never created. The toolbar entry is a nested binding built from an included view, not a plain
 * View.
 */
package br.com.cyvitia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.cyvitia.app.R;

import com.chaos.view.PinView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputLayout;

public final class ActivityParentalControlBinding implements ViewBinding {
/**
 * The root passed to bind, cast to ConstraintLayout; it is private and exposed only through
 * getRoot.
 */
@NonNull
private final ConstraintLayout rootView;

/**
 * Each public field below is final and set once by the constructor. Because bind checks every
 * lookup for null first, no field is null on an instance that was built.
 */
@NonNull
public final MaterialButton btnContinue;

@NonNull
public final MaterialButton btnResend;

@NonNull
public final MaterialCheckBox checkboxPinPerfil;

/**
 * A ConstraintLayout Group is a helper and not a container. Setting its visibility changes the
 * visibility of the views it references, and the same holds for codeSms, pinPerfil, withPassword
 * and withoutPassword.
 */
@NonNull
public final Group classification;

@NonNull
public final ConstraintLayout classificationControl;

@NonNull
public final Group codeSms;

@NonNull
public final FrameLayout contentClassificationControl;

@NonNull
public final FrameLayout contentToken;

@NonNull
public final TextView erroPassword;

@NonNull
public final TextView erroPinviewCode;

@NonNull
public final TextView erroSendPin;

@NonNull
public final MaterialButton forgetPassword;

@NonNull
public final ImageButton ibAction;

@NonNull
public final AppCompatImageView imActionLeft;

@NonNull
public final FrameLayout loadingSocial;

@NonNull
public final TextView moreParetal;

@NonNull
public final Group pinPerfil;

/**
 * PinView comes from the com.chaos.view library. Like every other field, it is looked up by id and
 * cast to this declared type.
 */
@NonNull
public final PinView pinviewPinCode;

@NonNull
public final PinView pinviewPinPerfil;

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
public final ConstraintLayout snackConstraint;

@NonNull
public final TextView subtitlePinPerfil;

@NonNull
public final TextView subtitlePinRequestPassaword;

@NonNull
public final TextView subtitlePinSendPin;

@NonNull
public final TextView subtitlePinWriteCodeEmail;

@NonNull
public final TextInputLayout tilPassword;

@NonNull
public final TextView titleClassificationChoose;

@NonNull
public final TextView titlePinConfirmUser;

@NonNull
public final TextView titlePinPerfil;

@NonNull
public final TextView titlePinRequestPassaword;

@NonNull
public final TextView titlePinValidateCode;

/**
 * Holds a binding object rather than a View. bind builds it with ToolbarParentalBinding.bind from
 * the view whose id is toolbar.
 */
@NonNull
public final ToolbarParentalBinding toolbar;

@NonNull
public final TextView tvClassification1;

@NonNull
public final TextView tvClassification2;

@NonNull
public final TextView tvClassification3;

@NonNull
public final TextView tvClassification4;

@NonNull
public final TextView tvClassification5;

@NonNull
public final TextView tvClassification6;

@NonNull
public final TextView tvDescriptionClassification;

/**
 * Typed as AppCompatTextView, while the other text fields are TextView. The layout must therefore
 * provide that class or a subclass under tv_message, or bind fails with a ClassCastException.
 */
@NonNull
public final AppCompatTextView tvMessage;

@NonNull
public final TextView tvTitleClassification;

@NonNull
public final Group withPassword;

@NonNull
public final Group withoutPassword;

/**
 * Private, so bind is the only way to create an instance. Many parameters share a type (over
 * twenty are TextView), so if two arguments are swapped in the call inside bind the code still
 * compiles but the fields point at the wrong views. Keep this order and the call site in step.
 */
private ActivityParentalControlBinding(@NonNull ConstraintLayout rootView,
    @NonNull MaterialButton btnContinue, @NonNull MaterialButton btnResend,
    @NonNull MaterialCheckBox checkboxPinPerfil, @NonNull Group classification,
    @NonNull ConstraintLayout classificationControl, @NonNull Group codeSms,
    @NonNull FrameLayout contentClassificationControl, @NonNull FrameLayout contentToken,
    @NonNull TextView erroPassword, @NonNull TextView erroPinviewCode,
    @NonNull TextView erroSendPin, @NonNull MaterialButton forgetPassword,
    @NonNull ImageButton ibAction, @NonNull AppCompatImageView imActionLeft,
    @NonNull FrameLayout loadingSocial, @NonNull TextView moreParetal, @NonNull Group pinPerfil,
    @NonNull PinView pinviewPinCode, @NonNull PinView pinviewPinPerfil,
    @NonNull ProgressBar progressBar2, @NonNull RadioButton radioButton1,
    @NonNull RadioButton radioButton2, @NonNull RadioButton radioButton3,
    @NonNull RadioButton radioButton4, @NonNull RadioButton radioButton5,
    @NonNull RadioButton radioButton6, @NonNull ConstraintLayout snackConstraint,
    @NonNull TextView subtitlePinPerfil, @NonNull TextView subtitlePinRequestPassaword,
    @NonNull TextView subtitlePinSendPin, @NonNull TextView subtitlePinWriteCodeEmail,
    @NonNull TextInputLayout tilPassword, @NonNull TextView titleClassificationChoose,
    @NonNull TextView titlePinConfirmUser, @NonNull TextView titlePinPerfil,
    @NonNull TextView titlePinRequestPassaword, @NonNull TextView titlePinValidateCode,
    @NonNull ToolbarParentalBinding toolbar, @NonNull TextView tvClassification1,
    @NonNull TextView tvClassification2, @NonNull TextView tvClassification3,
    @NonNull TextView tvClassification4, @NonNull TextView tvClassification5,
    @NonNull TextView tvClassification6, @NonNull TextView tvDescriptionClassification,
    @NonNull AppCompatTextView tvMessage, @NonNull TextView tvTitleClassification,
    @NonNull Group withPassword, @NonNull Group withoutPassword) {
  // Plain assignments with no checks, because bind has already proved that each argument is
  // non-null and of the declared type.
  this.rootView = rootView;
  this.btnContinue = btnContinue;
  this.btnResend = btnResend;
  this.checkboxPinPerfil = checkboxPinPerfil;
  this.classification = classification;
  this.classificationControl = classificationControl;
  this.codeSms = codeSms;
  this.contentClassificationControl = contentClassificationControl;
  this.contentToken = contentToken;
  this.erroPassword = erroPassword;
  this.erroPinviewCode = erroPinviewCode;
  this.erroSendPin = erroSendPin;
  this.forgetPassword = forgetPassword;
  this.ibAction = ibAction;
  this.imActionLeft = imActionLeft;
  this.loadingSocial = loadingSocial;
  this.moreParetal = moreParetal;
  this.pinPerfil = pinPerfil;
  this.pinviewPinCode = pinviewPinCode;
  this.pinviewPinPerfil = pinviewPinPerfil;
  this.progressBar2 = progressBar2;
  this.radioButton1 = radioButton1;
  this.radioButton2 = radioButton2;
  this.radioButton3 = radioButton3;
  this.radioButton4 = radioButton4;
  this.radioButton5 = radioButton5;
  this.radioButton6 = radioButton6;
  this.snackConstraint = snackConstraint;
  this.subtitlePinPerfil = subtitlePinPerfil;
  this.subtitlePinRequestPassaword = subtitlePinRequestPassaword;
  this.subtitlePinSendPin = subtitlePinSendPin;
  this.subtitlePinWriteCodeEmail = subtitlePinWriteCodeEmail;
  this.tilPassword = tilPassword;
  this.titleClassificationChoose = titleClassificationChoose;
  this.titlePinConfirmUser = titlePinConfirmUser;
  this.titlePinPerfil = titlePinPerfil;
  this.titlePinRequestPassaword = titlePinRequestPassaword;
  this.titlePinValidateCode = titlePinValidateCode;
  this.toolbar = toolbar;
  this.tvClassification1 = tvClassification1;
  this.tvClassification2 = tvClassification2;
  this.tvClassification3 = tvClassification3;
  this.tvClassification4 = tvClassification4;
  this.tvClassification5 = tvClassification5;
  this.tvClassification6 = tvClassification6;
  this.tvDescriptionClassification = tvDescriptionClassification;
  this.tvMessage = tvMessage;
  this.tvTitleClassification = tvTitleClassification;
  this.withPassword = withPassword;
  this.withoutPassword = withoutPassword;
}

/**
 * Returns the same ConstraintLayout that was handed to bind. Every call returns the same object
 * and nothing is inflated again.
 */
@Override
@NonNull
public ConstraintLayout getRoot() {
  return rootView;
}

/**
 * Inflates with no parent and without attaching. The layout_ attributes on the layout's root
 * therefore have no parent to be resolved against, as LayoutInflater does with a null root.
 */
@NonNull
public static ActivityParentalControlBinding inflate(@NonNull LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

/**
 * The parent, when given, is used for layout params. It is added to the parent only if
 * attachToParent is true.
 */
@NonNull
public static ActivityParentalControlBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // Always passes false, so the inflater returns the layout's own root. With true it would return
  // the parent, and bind would then search from the parent and cast it to ConstraintLayout. A
  // non-null parent still lets the inflater create matching LayoutParams for the root.
  View root = inflater.inflate(R.layout.activity_parental_control, parent, false);
  // Precondition: a caller that passes true must also pass a non-null parent, because the addView
  // call below dereferences it.
  if (attachToParent) {
    parent.addView(root);
  }
  // Attaching happens before binding, so if bind throws, the view stays attached to the parent.
  return bind(root);
}

/**
 * Builds a new binding on each call, with no caching. rootView must be the root of this layout and
 * a ConstraintLayout. The cast happens only at the final constructor call, so a wrong root type is
 * reported after all id lookups have passed.
 */
@NonNull
public static ActivityParentalControlBinding bind(@NonNull View rootView) {
  // Each required view is looked up in turn; the first missing one aborts with its id.
  int id;
  // Labeled block. Any break jumps past the return to the error path after the block, and id then
  // holds the id whose lookup failed. For example, if btn_continue is found but btn_resend is not,
  // id is R.id.btn_resend at the break and the message names btn_resend. The ids after it are
  // never looked up.
  missingId: {
    // id is assigned before each lookup so it always names the view currently being checked. The
    // error path relies on this.
    id = R.id.btn_continue;
    // findChildViewById is generic, so the cast to MaterialButton happens at this assignment. A
    // view of another class under this id throws ClassCastException here, not the missing-view
    // exception.
    MaterialButton btnContinue = ViewBindings.findChildViewById(rootView, id);
    if (btnContinue == null) {
      break missingId;
    }

    id = R.id.btn_resend;
    MaterialButton btnResend = ViewBindings.findChildViewById(rootView, id);
    if (btnResend == null) {
      break missingId;
    }

    id = R.id.checkbox_pin_perfil;
    MaterialCheckBox checkboxPinPerfil = ViewBindings.findChildViewById(rootView, id);
    if (checkboxPinPerfil == null) {
      break missingId;
    }

    id = R.id.classification;
    Group classification = ViewBindings.findChildViewById(rootView, id);
    if (classification == null) {
      break missingId;
    }

    id = R.id.classification_control;
    ConstraintLayout classificationControl = ViewBindings.findChildViewById(rootView, id);
    if (classificationControl == null) {
      break missingId;
    }

    id = R.id.code_sms;
    Group codeSms = ViewBindings.findChildViewById(rootView, id);
    if (codeSms == null) {
      break missingId;
    }

    id = R.id.content_classification_control;
    FrameLayout contentClassificationControl = ViewBindings.findChildViewById(rootView, id);
    if (contentClassificationControl == null) {
      break missingId;
    }

    id = R.id.content_token;
    FrameLayout contentToken = ViewBindings.findChildViewById(rootView, id);
    if (contentToken == null) {
      break missingId;
    }

    id = R.id.erro_password;
    TextView erroPassword = ViewBindings.findChildViewById(rootView, id);
    if (erroPassword == null) {
      break missingId;
    }

    id = R.id.erro_pinview_code;
    TextView erroPinviewCode = ViewBindings.findChildViewById(rootView, id);
    if (erroPinviewCode == null) {
      break missingId;
    }

    id = R.id.erro_send_pin;
    TextView erroSendPin = ViewBindings.findChildViewById(rootView, id);
    if (erroSendPin == null) {
      break missingId;
    }

    id = R.id.forget_password;
    MaterialButton forgetPassword = ViewBindings.findChildViewById(rootView, id);
    if (forgetPassword == null) {
      break missingId;
    }

    id = R.id.ib_action;
    ImageButton ibAction = ViewBindings.findChildViewById(rootView, id);
    if (ibAction == null) {
      break missingId;
    }

    id = R.id.im_action_left;
    AppCompatImageView imActionLeft = ViewBindings.findChildViewById(rootView, id);
    if (imActionLeft == null) {
      break missingId;
    }

    id = R.id.loading_social;
    FrameLayout loadingSocial = ViewBindings.findChildViewById(rootView, id);
    if (loadingSocial == null) {
      break missingId;
    }

    id = R.id.more_paretal;
    TextView moreParetal = ViewBindings.findChildViewById(rootView, id);
    if (moreParetal == null) {
      break missingId;
    }

    // The checks run in the order the fields are declared, so when several ids are absent, the one
    // reported is the earliest in this sequence.
    id = R.id.pin_perfil;
    Group pinPerfil = ViewBindings.findChildViewById(rootView, id);
    if (pinPerfil == null) {
      break missingId;
    }

    id = R.id.pinview_pin_code;
    PinView pinviewPinCode = ViewBindings.findChildViewById(rootView, id);
    if (pinviewPinCode == null) {
      break missingId;
    }

    id = R.id.pinview_pin_perfil;
    PinView pinviewPinPerfil = ViewBindings.findChildViewById(rootView, id);
    if (pinviewPinPerfil == null) {
      break missingId;
    }

    // Ids such as progressBar2 and radioButton1 through radioButton6 keep their camel-case names
    // from the layout, so the R.id names here are not snake_case like most others.
    id = R.id.progressBar2;
    ProgressBar progressBar2 = ViewBindings.findChildViewById(rootView, id);
    if (progressBar2 == null) {
      break missingId;
    }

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

    id = R.id.snack_constraint;
    ConstraintLayout snackConstraint = ViewBindings.findChildViewById(rootView, id);
    if (snackConstraint == null) {
      break missingId;
    }

    id = R.id.subtitle_pin_perfil;
    TextView subtitlePinPerfil = ViewBindings.findChildViewById(rootView, id);
    if (subtitlePinPerfil == null) {
      break missingId;
    }

    id = R.id.subtitle_pin_request_passaword;
    TextView subtitlePinRequestPassaword = ViewBindings.findChildViewById(rootView, id);
    if (subtitlePinRequestPassaword == null) {
      break missingId;
    }

    id = R.id.subtitle_pin_send_pin;
    TextView subtitlePinSendPin = ViewBindings.findChildViewById(rootView, id);
    if (subtitlePinSendPin == null) {
      break missingId;
    }

    id = R.id.subtitle_pin_write_code_email;
    TextView subtitlePinWriteCodeEmail = ViewBindings.findChildViewById(rootView, id);
    if (subtitlePinWriteCodeEmail == null) {
      break missingId;
    }

    id = R.id.tilPassword;
    TextInputLayout tilPassword = ViewBindings.findChildViewById(rootView, id);
    if (tilPassword == null) {
      break missingId;
    }

    id = R.id.title_classification_choose;
    TextView titleClassificationChoose = ViewBindings.findChildViewById(rootView, id);
    if (titleClassificationChoose == null) {
      break missingId;
    }

    id = R.id.title_pin_confirm_user;
    TextView titlePinConfirmUser = ViewBindings.findChildViewById(rootView, id);
    if (titlePinConfirmUser == null) {
      break missingId;
    }

    id = R.id.title_pin_perfil;
    TextView titlePinPerfil = ViewBindings.findChildViewById(rootView, id);
    if (titlePinPerfil == null) {
      break missingId;
    }

    id = R.id.title_pin_request_passaword;
    TextView titlePinRequestPassaword = ViewBindings.findChildViewById(rootView, id);
    if (titlePinRequestPassaword == null) {
      break missingId;
    }

    id = R.id.title_pin_validate_code;
    TextView titlePinValidateCode = ViewBindings.findChildViewById(rootView, id);
    if (titlePinValidateCode == null) {
      break missingId;
    }

    // The included toolbar is fetched as a plain View, because the field stores a binding built
    // from it rather than the view itself.
    id = R.id.toolbar;
    View toolbar = ViewBindings.findChildViewById(rootView, id);
    if (toolbar == null) {
      break missingId;
    }
    // Runs immediately, before the tv_classification ids are checked. Anything this call throws
    // therefore surfaces ahead of any later missing-id error.
    ToolbarParentalBinding binding_toolbar = ToolbarParentalBinding.bind(toolbar);

    id = R.id.tv_classification_1;
    TextView tvClassification1 = ViewBindings.findChildViewById(rootView, id);
    if (tvClassification1 == null) {
      break missingId;
    }

    id = R.id.tv_classification_2;
    TextView tvClassification2 = ViewBindings.findChildViewById(rootView, id);
    if (tvClassification2 == null) {
      break missingId;
    }

    id = R.id.tv_classification_3;
    TextView tvClassification3 = ViewBindings.findChildViewById(rootView, id);
    if (tvClassification3 == null) {
      break missingId;
    }

    id = R.id.tv_classification_4;
    TextView tvClassification4 = ViewBindings.findChildViewById(rootView, id);
    if (tvClassification4 == null) {
      break missingId;
    }

    id = R.id.tv_classification_5;
    TextView tvClassification5 = ViewBindings.findChildViewById(rootView, id);
    if (tvClassification5 == null) {
      break missingId;
    }

    id = R.id.tv_classification_6;
    TextView tvClassification6 = ViewBindings.findChildViewById(rootView, id);
    if (tvClassification6 == null) {
      break missingId;
    }

    id = R.id.tv_description_classification;
    TextView tvDescriptionClassification = ViewBindings.findChildViewById(rootView, id);
    if (tvDescriptionClassification == null) {
      break missingId;
    }

    id = R.id.tv_message;
    AppCompatTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
    if (tvMessage == null) {
      break missingId;
    }

    id = R.id.tv_title_classification;
    TextView tvTitleClassification = ViewBindings.findChildViewById(rootView, id);
    if (tvTitleClassification == null) {
      break missingId;
    }

    id = R.id.with_password;
    Group withPassword = ViewBindings.findChildViewById(rootView, id);
    if (withPassword == null) {
      break missingId;
    }

    // Last lookup. Reaching the return below means all required ids were found under rootView.
    id = R.id.without_password;
    Group withoutPassword = ViewBindings.findChildViewById(rootView, id);
    if (withoutPassword == null) {
      break missingId;
    }

    // Arguments follow the constructor's parameter order exactly. The cast of rootView to
    // ConstraintLayout happens here and throws ClassCastException if the root is another type.
    return new ActivityParentalControlBinding((ConstraintLayout) rootView, btnContinue, btnResend,
        checkboxPinPerfil, classification, classificationControl, codeSms,
        contentClassificationControl, contentToken, erroPassword, erroPinviewCode, erroSendPin,
        forgetPassword, ibAction, imActionLeft, loadingSocial, moreParetal, pinPerfil,
        pinviewPinCode, pinviewPinPerfil, progressBar2, radioButton1, radioButton2, radioButton3,
        radioButton4, radioButton5, radioButton6, snackConstraint, subtitlePinPerfil,
        subtitlePinRequestPassaword, subtitlePinSendPin, subtitlePinWriteCodeEmail, tilPassword,
        titleClassificationChoose, titlePinConfirmUser, titlePinPerfil, titlePinRequestPassaword,
        titlePinValidateCode, binding_toolbar, tvClassification1, tvClassification2,
        tvClassification3, tvClassification4, tvClassification5, tvClassification6,
        tvDescriptionClassification, tvMessage, tvTitleClassification, withPassword,
        withoutPassword);
  }
  // Reached only through a break. getResourceName turns the failing numeric id into its full
  // resource name (package:type/entry), so the message shows a readable name instead of a number.
  String missingId = rootView.getResources().getResourceName(id);
  // Thrown as NullPointerException, so a caller wanting to handle a layout that lacks a required
  // view must catch that type; the message is the fixed prefix followed by the resource name.
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
