/*
 * Holds typed references to the fragment_schedule_report layout: a RecyclerView and four TextViews
 * under a FrameLayout root. inflate builds the tree and passes its root to bind. bind finds the
 * five children by ID in order and throws on the first one absent. Otherwise it casts the root and
 * returns a holder of final fields.
 */
package org.talleto.roboapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.talleto.roboapp.R;

public final class FragmentScheduleReportBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView schedulecount;

  @NonNull
  public final TextView schedulecsendount;

  @NonNull
  public final TextView schedulesendview;

  @NonNull
  public final TextView scheduleview;

  private FragmentScheduleReportBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull TextView schedulecount,
      @NonNull TextView schedulecsendount, @NonNull TextView schedulesendview,
      @NonNull TextView scheduleview) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.schedulecount = schedulecount;
    this.schedulecsendount = schedulecsendount;
    this.schedulesendview = schedulesendview;
    this.scheduleview = scheduleview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScheduleReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScheduleReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the new root instead of parent, so bind gets the layout root;
    // parent only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_schedule_report, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScheduleReportBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always carries the ID being looked up, so a break leaves it on the missing view.
    missingId: {
      id = R.id.recyclerView;
      // findChildViewById searches the root's descendants only and returns null for an absent ID.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.schedulecount;
      TextView schedulecount = ViewBindings.findChildViewById(rootView, id);
      if (schedulecount == null) {
        break missingId;
      }

      id = R.id.schedulecsendount;
      TextView schedulecsendount = ViewBindings.findChildViewById(rootView, id);
      if (schedulecsendount == null) {
        break missingId;
      }

      id = R.id.schedulesendview;
      TextView schedulesendview = ViewBindings.findChildViewById(rootView, id);
      if (schedulesendview == null) {
        break missingId;
      }

      id = R.id.scheduleview;
      TextView scheduleview = ViewBindings.findChildViewById(rootView, id);
      if (scheduleview == null) {
        break missingId;
      }

      // Reaching here means all five lookups succeeded; the cast then requires a FrameLayout root,
      // or it throws ClassCastException.
      return new FragmentScheduleReportBinding((FrameLayout) rootView, recyclerView, schedulecount,
          schedulecsendount, schedulesendview, scheduleview);
    }
    // For example, if schedulesendview is missing, the lookups of recyclerView, schedulecount and
    // schedulecsendount have passed, id is R.id.schedulesendview, and the message ends in
    // id/schedulesendview.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
