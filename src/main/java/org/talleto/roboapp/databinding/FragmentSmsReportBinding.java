/*
 * Holds typed references to the views of the fragment_sms_report layout: a RecyclerView and four
 * TextViews under a FrameLayout root. Callers either inflate through one of the overloads or pass
 * an existing view to bind. bind resolves each child id in turn and throws on the first one that
 * is absent, so a returned instance has all five views set. The fields are public and final for
 * direct reads.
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

public final class FragmentSmsReportBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView smscount;

  @NonNull
  public final TextView smsoutsended;

  @NonNull
  public final TextView smsoutview;

  @NonNull
  public final TextView smsview;

  private FragmentSmsReportBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull TextView smscount,
      @NonNull TextView smsoutsended, @NonNull TextView smsoutview, @NonNull TextView smsview) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.smscount = smscount;
    this.smsoutsended = smsoutsended;
    this.smsoutview = smsoutview;
    this.smsview = smsview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSmsReportBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means layout attributes on the root that depend on a parent are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSmsReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only to supply layout params; attaching happens below, so that the returned
    // view is the layout root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_sms_report, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSmsReportBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in field order and stop at the first miss; id then names that view.
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.smscount;
      TextView smscount = ViewBindings.findChildViewById(rootView, id);
      if (smscount == null) {
        break missingId;
      }

      id = R.id.smsoutsended;
      TextView smsoutsended = ViewBindings.findChildViewById(rootView, id);
      if (smsoutsended == null) {
        break missingId;
      }

      id = R.id.smsoutview;
      TextView smsoutview = ViewBindings.findChildViewById(rootView, id);
      if (smsoutview == null) {
        break missingId;
      }

      id = R.id.smsview;
      TextView smsview = ViewBindings.findChildViewById(rootView, id);
      if (smsview == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a FrameLayout.
      return new FragmentSmsReportBinding((FrameLayout) rootView, recyclerView, smscount,
          smsoutsended, smsoutview, smsview);
    }
    // Example: if smsoutview is missing, the three earlier lookups pass, id equals
    // R.id.smsoutview, and the message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
