/*
 * View binding for the vod_player_view layout, whose root is the PlayerView itself. inflate
 * inflates the layout, attaches it to a parent only when asked, and passes the root to bind. bind
 * exposes that one view both as the root and as videoView.
 */
package br.com.cyvitia.nativeplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import br.com.cyvitia.nativeplayer.R;

import com.google.android.exoplayer2.ui.PlayerView;

public final class VodPlayerViewBinding implements ViewBinding {
    @NonNull
    private final PlayerView rootView;

    @NonNull
    public final PlayerView videoView;

    private VodPlayerViewBinding(@NonNull PlayerView rootView, @NonNull PlayerView videoView) {
        this.rootView = rootView;
        this.videoView = videoView;
    }

    @Override
    @NonNull
    public PlayerView getRoot() {
        return rootView;
    }

    @NonNull
    public static VodPlayerViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VodPlayerViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done by addView after inflation rather than by the inflater; attachToParent
        // true with a null parent throws.
        View root = inflater.inflate(R.layout.vod_player_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VodPlayerViewBinding bind(@NonNull View rootView) {
        // A null root is rejected explicitly, since the NonNull annotation is not checked at
        // runtime.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // No child lookup is done, because the root is the video view; the cast fails if the
        // layout root is not a PlayerView.
        PlayerView videoView = (PlayerView) rootView;

        return new VodPlayerViewBinding((PlayerView) rootView, videoView);
    }
}
