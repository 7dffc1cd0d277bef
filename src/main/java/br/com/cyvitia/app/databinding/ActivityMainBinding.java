/*
 * Binds the views of the activity_main layout to typed final fields so callers reach them without
 * repeated lookups. A binding comes either from inflate, which inflates the layout and hands the
 * new root to bind, or from bind alone on a view tree that already exists. bind looks up
 * twenty-six child ids in a fixed order and builds the instance only when every one is present.
 * Otherwise it throws, naming the first absent id. After construction the fields never change, so
 * the binding only mirrors the tree it was built from.
 */
package br.com.cyvitia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.cyvitia.app.R;
import br.com.cyvitia.nativeplayer.PlayerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.button.MaterialButton;

/**
 * Holds one reference per required view; all fields are final and set once in the private
 * constructor, so new instances come only from bind.
 */
public final class ActivityMainBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, as the ViewBinding interface requires; it is the
   * same object passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btFullscreen;

  @NonNull
  public final ImageView btMute;

  @NonNull
  public final ImageView btRetry;

  @NonNull
  public final ImageView btRetryMini;

  @NonNull
  public final ImageView btVolumeMini;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final MaterialButton closeMini;

  @NonNull
  public final TextView dateCanal;

  @NonNull
  public final TextView epgClassification;

  @NonNull
  public final ConstraintLayout frameLayoutPlayer;

  /**
   * Typed as plain View, so callers must cast before using any subclass-specific method.
   */
  @NonNull
  public final View imOpenPlayer;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ProgressBar loadingPlayer;

  @NonNull
  public final Group miniPlayerContent;

  @NonNull
  public final LinearLayout navigationScreens;

  @NonNull
  public final BottomNavigationView navigationView;

  @NonNull
  public final MaterialButton noAr;

  @NonNull
  public final MaterialButton openPlayer;

  @NonNull
  public final ConstraintLayout playerError;

  @NonNull
  public final TextView playerErrorOps;

  @NonNull
  public final TextView playerErrorTitle;

  @NonNull
  public final PlayerView playerLive;

  @NonNull
  public final RelativeLayout rlContainer;

  @NonNull
  public final ConstraintLayout rlMiniPlayer;

  @NonNull
  public final TextView titleCanal;

  @NonNull
  public final ConstraintLayout toolbarSbt;

  /**
   * Private so that a binding can only be built through bind, which has already checked every
   * argument for null; the constructor stores the references without checks of its own.
   */
  private ActivityMainBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btFullscreen,
      @NonNull ImageView btMute, @NonNull ImageView btRetry, @NonNull ImageView btRetryMini,
      @NonNull ImageView btVolumeMini, @NonNull Button btnLogin,
      @NonNull MaterialButton closeMini, @NonNull TextView dateCanal,
      @NonNull TextView epgClassification, @NonNull ConstraintLayout frameLayoutPlayer,
      @NonNull View imOpenPlayer, @NonNull ImageView imageView,
      @NonNull ProgressBar loadingPlayer, @NonNull Group miniPlayerContent,
      @NonNull LinearLayout navigationScreens, @NonNull BottomNavigationView navigationView,
      @NonNull MaterialButton noAr, @NonNull MaterialButton openPlayer,
      @NonNull ConstraintLayout playerError, @NonNull TextView playerErrorOps,
      @NonNull TextView playerErrorTitle, @NonNull PlayerView playerLive,
      @NonNull RelativeLayout rlContainer, @NonNull ConstraintLayout rlMiniPlayer,
      @NonNull TextView titleCanal, @NonNull ConstraintLayout toolbarSbt) {
    this.rootView = rootView;
    this.btFullscreen = btFullscreen;
    this.btMute = btMute;
    this.btRetry = btRetry;
    this.btRetryMini = btRetryMini;
    this.btVolumeMini = btVolumeMini;
    this.btnLogin = btnLogin;
    this.closeMini = closeMini;
    this.dateCanal = dateCanal;
    this.epgClassification = epgClassification;
    this.frameLayoutPlayer = frameLayoutPlayer;
    this.imOpenPlayer = imOpenPlayer;
    this.imageView = imageView;
    this.loadingPlayer = loadingPlayer;
    this.miniPlayerContent = miniPlayerContent;
    this.navigationScreens = navigationScreens;
    this.navigationView = navigationView;
    this.noAr = noAr;
    this.openPlayer = openPlayer;
    this.playerError = playerError;
    this.playerErrorOps = playerErrorOps;
    this.playerErrorTitle = playerErrorTitle;
    this.playerLive = playerLive;
    this.rlContainer = rlContainer;
    this.rlMiniPlayer = rlMiniPlayer;
    this.titleCanal = titleCanal;
    this.toolbarSbt = toolbarSbt;
  }

  /**
   * Returns the layout root passed to bind; this is the view to place on screen, for example with
   * setContentView.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent; with a null parent the inflater has no container to
   * build the root's layout parameters from.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates activity_main and returns its binding. When attachToParent is true, parent must be
   * non-null because it is dereferenced to add the view.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout parameters for the
    // root from parent, while attachment is left to the explicit addView below, so the inflated
    // root itself is returned rather than the parent.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind throws if the inflated layout lacks any required id, so removing or renaming one of
    // them in the layout surfaces here at inflation time.
    return bind(root);
  }

  /**
   * Resolves every required view beneath rootView and returns a binding, or throws
   * NullPointerException for the first id not found; rootView must be a ConstraintLayout or the
   * final cast fails with ClassCastException.
   */
  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that, after a break, it still holds the id whose
    // lookup failed, which the error message needs.
    int id;
    // Labelled block used as a forward jump: any failed lookup breaks out to the throw below,
    // while success returns from inside it, so the code after the block runs only on failure.
    missingId: {
      // Each step assigns id before its lookup, in a fixed order; with bt_fullscreen present and
      // bt_mute absent, id is R.id.bt_mute at the break and the ids after it are never searched.
      id = R.id.bt_fullscreen;
      // findChildViewById searches the children of rootView and casts the match to the declared
      // type without checking it, so a view of another class under this id fails with
      // ClassCastException on assignment rather than yielding null.
      ImageView btFullscreen = ViewBindings.findChildViewById(rootView, id);
      if (btFullscreen == null) {
        break missingId;
      }

      id = R.id.bt_mute;
      ImageView btMute = ViewBindings.findChildViewById(rootView, id);
      if (btMute == null) {
        break missingId;
      }

      id = R.id.bt_retry;
      ImageView btRetry = ViewBindings.findChildViewById(rootView, id);
      if (btRetry == null) {
        break missingId;
      }

      id = R.id.bt_retry_mini;
      ImageView btRetryMini = ViewBindings.findChildViewById(rootView, id);
      if (btRetryMini == null) {
        break missingId;
      }

      id = R.id.bt_volume_mini;
      ImageView btVolumeMini = ViewBindings.findChildViewById(rootView, id);
      if (btVolumeMini == null) {
        break missingId;
      }

      id = R.id.btnLogin;
      Button btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.close_mini;
      MaterialButton closeMini = ViewBindings.findChildViewById(rootView, id);
      if (closeMini == null) {
        break missingId;
      }

      id = R.id.date_canal;
      TextView dateCanal = ViewBindings.findChildViewById(rootView, id);
      if (dateCanal == null) {
        break missingId;
      }

      id = R.id.epg_classification;
      TextView epgClassification = ViewBindings.findChildViewById(rootView, id);
      if (epgClassification == null) {
        break missingId;
      }

      id = R.id.frameLayoutPlayer;
      ConstraintLayout frameLayoutPlayer = ViewBindings.findChildViewById(rootView, id);
      if (frameLayoutPlayer == null) {
        break missingId;
      }

      id = R.id.im_open_player;
      View imOpenPlayer = ViewBindings.findChildViewById(rootView, id);
      if (imOpenPlayer == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.loading_player;
      ProgressBar loadingPlayer = ViewBindings.findChildViewById(rootView, id);
      if (loadingPlayer == null) {
        break missingId;
      }

      id = R.id.mini_player_content;
      Group miniPlayerContent = ViewBindings.findChildViewById(rootView, id);
      if (miniPlayerContent == null) {
        break missingId;
      }

      id = R.id.navigation_screens;
      LinearLayout navigationScreens = ViewBindings.findChildViewById(rootView, id);
      if (navigationScreens == null) {
        break missingId;
      }

      id = R.id.navigationView;
      BottomNavigationView navigationView = ViewBindings.findChildViewById(rootView, id);
      if (navigationView == null) {
        break missingId;
      }

      id = R.id.no_ar;
      MaterialButton noAr = ViewBindings.findChildViewById(rootView, id);
      if (noAr == null) {
        break missingId;
      }

      id = R.id.open_player;
      MaterialButton openPlayer = ViewBindings.findChildViewById(rootView, id);
      if (openPlayer == null) {
        break missingId;
      }

      id = R.id.playerError;
      ConstraintLayout playerError = ViewBindings.findChildViewById(rootView, id);
      if (playerError == null) {
        break missingId;
      }

      id = R.id.player_error_ops;
      TextView playerErrorOps = ViewBindings.findChildViewById(rootView, id);
      if (playerErrorOps == null) {
        break missingId;
      }

      id = R.id.player_error_title;
      TextView playerErrorTitle = ViewBindings.findChildViewById(rootView, id);
      if (playerErrorTitle == null) {
        break missingId;
      }

      id = R.id.player_live;
      PlayerView playerLive = ViewBindings.findChildViewById(rootView, id);
      if (playerLive == null) {
        break missingId;
      }

      id = R.id.rl_container;
      RelativeLayout rlContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlContainer == null) {
        break missingId;
      }

      id = R.id.rl_mini_player;
      ConstraintLayout rlMiniPlayer = ViewBindings.findChildViewById(rootView, id);
      if (rlMiniPlayer == null) {
        break missingId;
      }

      id = R.id.title_canal;
      TextView titleCanal = ViewBindings.findChildViewById(rootView, id);
      if (titleCanal == null) {
        break missingId;
      }

      id = R.id.toolbar_sbt;
      ConstraintLayout toolbarSbt = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSbt == null) {
        break missingId;
      }

      // Reached only when all twenty-six lookups returned non-null. The argument order must match
      // the constructor's parameter order, because several parameters share a type and a swap
      // would still compile.
      return new ActivityMainBinding((ConstraintLayout) rootView, btFullscreen, btMute, btRetry,
          btRetryMini, btVolumeMini, btnLogin, closeMini, dateCanal, epgClassification,
          frameLayoutPlayer, imOpenPlayer, imageView, loadingPlayer, miniPlayerContent,
          navigationScreens, navigationView, noAr, openPlayer, playerError, playerErrorOps,
          playerErrorTitle, playerLive, rlContainer, rlMiniPlayer, titleCanal, toolbarSbt);
    }
    // getResourceName turns the numeric id into its full resource name, with package, type and
    // entry, so the message names the view rather than a raw integer; reusing the label's name for
    // a local is legal because Java keeps labels and variables in separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here rather than returning null means callers never receive a partly populated
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
