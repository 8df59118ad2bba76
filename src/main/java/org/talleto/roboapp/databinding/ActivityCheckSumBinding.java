/*
 * Binds the activity_check_sum layout, which exposes only its RelativeLayout root, through
 * inflate, bind and getRoot.
 */
package org.talleto.roboapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import org.talleto.roboapp.R;

public final class ActivityCheckSumBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    private ActivityCheckSumBinding(@NonNull RelativeLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCheckSumBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCheckSumBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached and then added to parent by hand when asked, so that
        // case needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_check_sum, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCheckSumBinding bind(@NonNull View rootView) {
        // There are no child lookups here, so this null check is the only validation.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The cast needs the layout's root to be a RelativeLayout; otherwise a ClassCastException
        // is thrown.
        return new ActivityCheckSumBinding((RelativeLayout) rootView);
    }
}
