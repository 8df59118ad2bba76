/*
 * Binds the activity_design_motivational layout to a RecyclerView named cardList and a
 * ShimmerFrameLayout loading placeholder under a RelativeLayout root. The inflate methods create
 * the views and delegate to bind. bind resolves cardList first and then the shimmer container, and
 * the first one missing raises a NullPointerException naming its resource id.
 */
package org.talleto.roboapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;

import org.talleto.roboapp.R;

public final class ActivityDesignMotivationalBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Non-null in any instance, since bind constructs one only after both lookups succeed.
     */
    @NonNull
    public final RecyclerView cardList;

    @NonNull
    public final ShimmerFrameLayout shimmerViewContainer;

    /**
     * Private, so instances come only from bind.
     */
    private ActivityDesignMotivationalBinding(@NonNull RelativeLayout rootView,
            @NonNull RecyclerView cardList, @NonNull ShimmerFrameLayout shimmerViewContainer) {
        this.rootView = rootView;
        this.cardList = cardList;
        this.shimmerViewContainer = shimmerViewContainer;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityDesignMotivationalBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root keeps no LayoutParams until a caller adds it to a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDesignMotivationalBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached, and the attach step below is done separately.
        View root = inflater.inflate(R.layout.activity_design_motivational, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDesignMotivationalBinding bind(@NonNull View rootView) {
        // A missing view leaves the block with its id kept for the error message.
        int id;
        missingId: {
            id = R.id.cardList;
            // Searches every descendant of rootView for the id.
            RecyclerView cardList = ViewBindings.findChildViewById(rootView, id);
            if (cardList == null) {
                break missingId;
            }

            id = R.id.shimmer_view_container;
            ShimmerFrameLayout shimmerViewContainer = ViewBindings.findChildViewById(rootView, id);
            if (shimmerViewContainer == null) {
                break missingId;
            }

            // The root must be a RelativeLayout, or this cast throws ClassCastException.
            return new ActivityDesignMotivationalBinding((RelativeLayout) rootView, cardList,
                    shimmerViewContainer);
        }
        // Gives the full resource name, e.g. "org.talleto.roboapp:id/shimmer_view_container".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
