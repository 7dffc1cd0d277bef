package br.com.cyvitia.nativeplayer;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import br.com.cyvitia.nativeplayer.databinding.VodPlayerControlBinding;
import br.com.cyvitia.nativeplayer.databinding.VodPlayerViewBinding;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.TimeBar;
import com.google.android.exoplayer2.util.Util;

import java.util.Formatter;
import java.util.Locale;

import static br.com.cyvitia.nativeplayer.tools.UtilsKt.checkAndRequestPermissions;

/**
 * The app's video player: ExoPlayer's view (vod_player_view, with the vod_player_control
 * controller) playing the DASH, HLS or progressive stream given by {@link #setDashString}, and
 * reporting its states, controls and ad breaks to the screen that holds it.
 */
public class PlayerView extends FrameLayout {

    /** Live streams have no time bar and no seeking. */
    public enum VideoType { LIVE, VOD }

    public interface PlayerStateListener {
        void onBuffering();

        void onReady();

        void onPlay();

        void onPause();

        void onEnded();

        void onError(int errorCode);

        void showingControls();

        void hidingControls();

        /** The episode is near its end, so the next one can be offered. */
        void readyForNextEpisode();

        /** The viewer went back from the end, so the offer of the next episode is withdrawn. */
        void notReadyForNextEpisode();
    }

    public interface PlayerAdListener {
        void adsStarted();

        void adsCompleted();
    }

    /** Time before the end of a video from which the next episode is offered. */
    private static final long NEXT_EPISODE_MS = 10000;

    private final VodPlayerViewBinding binding;
    private final VodPlayerControlBinding control;
    /**
     * Main looper, so the progress loop touches the player and views on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final StringBuilder timeBuilder = new StringBuilder();
    /**
     * Writes into timeBuilder. The pair is reused for every time label.
     */
    private final Formatter timeFormatter = new Formatter(timeBuilder, Locale.getDefault());

    @Nullable
    private SimpleExoPlayer player;
    @Nullable
    private String dashString;
    private VideoType videoType = VideoType.VOD;
    @Nullable
    private PlayerStateListener stateListener;
    @Nullable
    private PlayerAdListener adListener;
    /**
     * The last state reported, so the next-episode callbacks fire only when it changes.
     */
    private boolean readyForNextEpisode;

    public PlayerView(@NonNull Context context) {
        this(context, null);
    }

    public PlayerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The dash attribute lets a layout give the stream address. setDashString can replace it
        // before initializePlayer.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PlayerView, defStyleAttr, 0);
        dashString = a.getString(R.styleable.PlayerView_dash);
        a.recycle();

        binding = VodPlayerViewBinding.inflate(LayoutInflater.from(context), this, true);
        // The controller layout lives inside the video view, so it is bound after inflation and
        // must contain custom_layout.
        control = VodPlayerControlBinding.bind(binding.videoView.findViewById(R.id.custom_layout));
        binding.videoView.setControllerVisibilityListener(visibility -> {
            if (stateListener == null) {
                return;
            }
            if (visibility == View.VISIBLE) {
                stateListener.showingControls();
            } else {
                stateListener.hidingControls();
            }
        });
        control.exoProgress.addListener(new TimeBar.OnScrubListener() {
            @Override
            public void onScrubStart(@NonNull TimeBar timeBar, long position) {
                // While dragging, the label shows the dragged time, not the playing time.
                updateLabel(position);
            }

            @Override
            public void onScrubMove(@NonNull TimeBar timeBar, long position) {
                updateLabel(position);
            }

            @Override
            public void onScrubStop(@NonNull TimeBar timeBar, long position, boolean canceled) {}
        });

        // The phone state broadcasts that pause the player (CallReceiver) need this permission.
        if (context instanceof Activity) {
            checkAndRequestPermissions((Activity) context);
        }
    }

    private final Player.Listener playerListener = new Player.Listener() {
        @Override
        public void onPlaybackStateChanged(int state) {
            if (stateListener == null) {
                return;
            }
            if (state == Player.STATE_BUFFERING) {
                stateListener.onBuffering();
            } else if (state == Player.STATE_READY) {
                stateListener.onReady();
            } else if (state == Player.STATE_ENDED) {
                stateListener.onEnded();
            }
        }

        @Override
        public void onIsPlayingChanged(boolean isPlaying) {
            if (stateListener == null) {
                return;
            }
            if (isPlaying) {
                stateListener.onPlay();
            } else {
                stateListener.onPause();
            }
        }

        @Override
        public void onPlayerError(@NonNull ExoPlaybackException error) {
            if (stateListener != null) {
                // Only ExoPlaybackException's type reaches the listener.
                stateListener.onError(error.type);
            }
        }
    };

    /** Every second: the time on the scrubber's label, and the offer of the next episode. */
    private final Runnable progress = new Runnable() {
        @Override
        public void run() {
            if (player == null) {
                return;
            }
            long position = player.getCurrentPosition();
            long duration = player.getDuration();
            updateLabel(position);
            // Offered only for VOD with a known duration. With a duration of 600000 and a position
            // of 591000, 9000 ≤ 10000, so it is ready. Live streams are never offered.
            boolean ready = videoType == VideoType.VOD && duration != C.TIME_UNSET
                    && duration - position <= NEXT_EPISODE_MS;
            // Reported only on a change, so seeking back out of the last ten seconds sends
            // notReadyForNextEpisode once.
            if (ready != readyForNextEpisode && stateListener != null) {
                if (ready) {
                    stateListener.readyForNextEpisode();
                } else {
                    stateListener.notReadyForNextEpisode();
                }
            }
            readyForNextEpisode = ready;
            // Reposts itself every second until releasePlayer removes it. With no player it
            // returns above and stops reposting.
            handler.postDelayed(this, 1000);
        }
    };

    private void updateLabel(long position) {
        control.exoProgress.updateScrubber(Util.getStringForTime(timeBuilder, timeFormatter, position));
    }

    @Nullable
    public String getDashString() {
        return dashString;
    }

    /** The address of the stream: a DASH (.mpd) or HLS (.m3u8) manifest, or a media file. */
    public void setDashString(@Nullable String dashString) {
        this.dashString = dashString;
    }

    public void setStateListener(@Nullable PlayerStateListener stateListener) {
        this.stateListener = stateListener;
    }

    public void setAdListener(@Nullable PlayerAdListener adListener) {
        this.adListener = adListener;
    }

    /** Shows the controls that fit the type: a live stream has no time bar and no seek buttons. */
    public void changeCustomPlayer(VideoType type) {
        videoType = type;
        boolean vod = type == VideoType.VOD;
        // The bottom control holds the time bar, so a live stream shows none.
        control.bottomControl.setVisibility(vod ? View.VISIBLE : View.GONE);
        binding.videoView.setShowRewindButton(vod);
        binding.videoView.setShowFastForwardButton(vod);
    }

    public void initializePlayer(int startPosition) {
        initializePlayer(startPosition, null);
    }

    /**
     * Builds the player and starts the stream at startPosition seconds.
     *
     * @param adTag The ad server's tag. Ads (IMA) are a service that is not rebuilt here: the tag is
     *              accepted and reported to the ad listener as an ad break that played no ad, so the
     *              screen goes on as after a real break.
     */
    public void initializePlayer(int startPosition, @Nullable String adTag) {
        // releasePlayer ends this player and the progress loop.
        player = new SimpleExoPlayer.Builder(getContext()).build();
        player.addListener(playerListener);
        binding.videoView.setPlayer(player);
        // The address must be set by the attribute or setDashString before this call.
        player.setMediaItem(MediaItem.fromUri(dashString));
        if (startPosition > 0) {
            // Seconds to the milliseconds ExoPlayer takes. The long factor keeps the product out
            // of int overflow: 90 gives 90000.
            player.seekTo(startPosition * 1000L);
        }
        // Both callbacks are sent at once, before playback starts.
        if (adTag != null && adListener != null) {
            adListener.adsStarted();
            adListener.adsCompleted();
        }
        player.setPlayWhenReady(true);
        player.prepare();
        // Starts the once-a-second loop.
        handler.post(progress);
    }

    public boolean hasPlayer() {
        return player != null;
    }

    public void play() {
        if (player != null) {
            player.play();
        }
    }

    public void pause() {
        if (player != null) {
            player.pause();
        }
    }

    public void releasePlayer() {
        // Stops the loop first, so no tick reads a player that is being released.
        handler.removeCallbacks(progress);
        // Reset so the next player's first tick in the last ten seconds reports readiness again.
        readyForNextEpisode = false;
        if (player != null) {
            // Detaches the view before release, so it keeps no released player.
            binding.videoView.setPlayer(null);
            player.release();
            player = null;
        }
    }

    public void setVolume(float volume) {
        if (player != null) {
            player.setVolume(volume);
        }
    }

    /** Hides the status and navigation bars; a swipe shows them for a moment. */
    public void hideSystemUi(@NonNull Window window) {
        WindowInsetsControllerCompat controller = new WindowInsetsControllerCompat(window, window.getDecorView());
        controller.hide(WindowInsetsCompat.Type.systemBars());
        controller.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
    }

    /** The position in seconds, or null without a player. */
    @Nullable
    public Long getCurrentTime() {
        // Whole seconds, truncated: 1999 ms gives 1.
        return player == null ? null : player.getCurrentPosition() / 1000;
    }

    /** The duration in seconds (C.TIME_UNSET / 1000 while unknown), or null without a player. */
    @Nullable
    public Long getDurationTime() {
        return player == null ? null : player.getDuration() / 1000;
    }

    public boolean isPlayingVideo() {
        return player != null && player.isPlaying();
    }
}
