/*
 * View binding for the vod_player_control layout. It gives typed references to the play, pause,
 * rewind, fast-forward, repeat, time and progress views and to two control containers. inflate
 * inflates the layout, attaches it to a parent only when asked, and passes the root to bind. bind
 * looks up each required child by id in a fixed order. The first missing child stops the lookups
 * and throws an exception that names its resource. The binding is built only when every lookup
 * succeeds, and several ids come from the ExoPlayer UI library's R rather than this module's.
 */
package br.com.cyvitia.nativeplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.cyvitia.nativeplayer.LabeledTimeBar;
import br.com.cyvitia.nativeplayer.R;

public final class VodPlayerControlBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout bottomControl;

    /**
     * This is the same object as rootView, because bind passes the root for both.
     */
    @NonNull
    public final ConstraintLayout customLayout;

    @NonNull
    public final TextView exoDuration;

    @NonNull
    public final ImageView exoFfwd;

    @NonNull
    public final ImageView exoPause;

    @NonNull
    public final ImageView exoPlay;

    @NonNull
    public final TextView exoPosition;

    /**
     * The view with id exo_progress must be a LabeledTimeBar; otherwise the assignment in bind
     * fails with a ClassCastException.
     */
    @NonNull
    public final LabeledTimeBar exoProgress;

    @NonNull
    public final ImageView exoRepeatToggle;

    @NonNull
    public final ImageView exoRew;

    @NonNull
    public final LinearLayout upControl;

    /**
     * Receives views already found by bind, so every argument is non-null; rootView and
     * customLayout are the same object.
     */
    private VodPlayerControlBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout bottomControl, @NonNull ConstraintLayout customLayout,
            @NonNull TextView exoDuration, @NonNull ImageView exoFfwd,
            @NonNull ImageView exoPause, @NonNull ImageView exoPlay, @NonNull TextView exoPosition,
            @NonNull LabeledTimeBar exoProgress, @NonNull ImageView exoRepeatToggle,
            @NonNull ImageView exoRew, @NonNull LinearLayout upControl) {
        this.rootView = rootView;
        this.bottomControl = bottomControl;
        this.customLayout = customLayout;
        this.exoDuration = exoDuration;
        this.exoFfwd = exoFfwd;
        this.exoPause = exoPause;
        this.exoPlay = exoPlay;
        this.exoPosition = exoPosition;
        this.exoProgress = exoProgress;
        this.exoRepeatToggle = exoRepeatToggle;
        this.exoRew = exoRew;
        this.upControl = upControl;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VodPlayerControlBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and does not attach the result.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VodPlayerControlBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is set to false so the inflater returns the root itself, which is then added by
        // hand; attachToParent true with a null parent throws.
        View root = inflater.inflate(R.layout.vod_player_control, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VodPlayerControlBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing child can be reported by name.
        int id;
        // Any break leaves this labeled block, skips the return, and reaches the error path with
        // id still holding the lookup that failed.
        missingId: {
            id = R.id.bottom_control;
            ConstraintLayout bottomControl = ViewBindings.findChildViewById(rootView, id);
            if (bottomControl == null) {
                break missingId;
            }

            // No lookup is needed here, because the container is the root itself; it cannot be
            // missing, so id is not updated.
            ConstraintLayout customLayout = (ConstraintLayout) rootView;

            // This id, like exo_ffwd, exo_repeat_toggle and exo_rew, comes from the ExoPlayer UI
            // library's R, not this module's.
            id = com.google.android.exoplayer2.ui.R.id.exo_duration;
            TextView exoDuration = ViewBindings.findChildViewById(rootView, id);
            if (exoDuration == null) {
                break missingId;
            }

            id = com.google.android.exoplayer2.ui.R.id.exo_ffwd;
            ImageView exoFfwd = ViewBindings.findChildViewById(rootView, id);
            if (exoFfwd == null) {
                break missingId;
            }

            id = R.id.exo_pause;
            ImageView exoPause = ViewBindings.findChildViewById(rootView, id);
            if (exoPause == null) {
                break missingId;
            }

            id = R.id.exo_play;
            ImageView exoPlay = ViewBindings.findChildViewById(rootView, id);
            if (exoPlay == null) {
                break missingId;
            }

            id = R.id.exo_position;
            TextView exoPosition = ViewBindings.findChildViewById(rootView, id);
            if (exoPosition == null) {
                break missingId;
            }

            id = R.id.exo_progress;
            LabeledTimeBar exoProgress = ViewBindings.findChildViewById(rootView, id);
            if (exoProgress == null) {
                break missingId;
            }

            id = com.google.android.exoplayer2.ui.R.id.exo_repeat_toggle;
            ImageView exoRepeatToggle = ViewBindings.findChildViewById(rootView, id);
            if (exoRepeatToggle == null) {
                break missingId;
            }

            id = com.google.android.exoplayer2.ui.R.id.exo_rew;
            ImageView exoRew = ViewBindings.findChildViewById(rootView, id);
            if (exoRew == null) {
                break missingId;
            }

            id = R.id.up_control;
            LinearLayout upControl = ViewBindings.findChildViewById(rootView, id);
            if (upControl == null) {
                break missingId;
            }

            // Reached only when all ten lookups found a view. The cast throws ClassCastException
            // if the layout root is not a ConstraintLayout.
            return new VodPlayerControlBinding((ConstraintLayout) rootView, bottomControl,
                    customLayout, exoDuration, exoFfwd, exoPause, exoPlay, exoPosition, exoProgress,
                    exoRepeatToggle, exoRew, upControl);
        }
        // id still holds the failed lookup. For example, if exo_play is absent, the exo_play
        // resource name is reported, and the later exo_position and following lookups never ran.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
