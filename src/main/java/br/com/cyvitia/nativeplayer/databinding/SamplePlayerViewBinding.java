/*
 * View binding for the sample_player_view layout. inflate builds the view tree, attaches it to a
 * parent only when asked, and hands the root to bind. bind wraps the root as a FrameLayout. The
 * binding holds only its root and exposes no child views.
 */
package br.com.cyvitia.nativeplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import br.com.cyvitia.nativeplayer.R;

public final class SamplePlayerViewBinding implements ViewBinding {

    private final FrameLayout rootView;

    private SamplePlayerViewBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SamplePlayerViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SamplePlayerViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attach set to false so the root itself comes back, then adds it by hand;
        // passing attachToParent true with a null parent throws.
        View root = inflater.inflate(R.layout.sample_player_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SamplePlayerViewBinding bind(@NonNull View rootView) {
        // The NonNull annotation is not enforced at runtime, so a null root is rejected here with
        // the parameter name.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the layout's root is not a FrameLayout.
        return new SamplePlayerViewBinding((FrameLayout) rootView);
    }
}
