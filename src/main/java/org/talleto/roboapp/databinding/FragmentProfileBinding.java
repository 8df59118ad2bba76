/*
 * Holds typed references to the eight child views of the fragment_profile layout under a
 * LinearLayout root: the activatebtn and logoutbtn buttons and six TextViews. Both inflate
 * overloads build the tree from R.layout.fragment_profile and pass its root to bind. bind looks up
 * each child by ID in a fixed order and throws on the first one absent. Otherwise it returns a
 * holder of final fields, whose getRoot yields the inflated root.
 */
package org.talleto.roboapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.talleto.roboapp.R;

public final class FragmentProfileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button activatebtn;

  @NonNull
  public final TextView clemail;

  @NonNull
  public final TextView clmobile;

  @NonNull
  public final TextView clname;

  @NonNull
  public final TextView clplan;

  @NonNull
  public final TextView clregdate;

  @NonNull
  public final TextView clvalidity;

  @NonNull
  public final Button logoutbtn;

  /**
   * Private, so instances only come from bind, which has already checked every view for null.
   */
  private FragmentProfileBinding(@NonNull LinearLayout rootView,
      @NonNull Button activatebtn, @NonNull TextView clemail, @NonNull TextView clmobile,
      @NonNull TextView clname, @NonNull TextView clplan, @NonNull TextView clregdate,
      @NonNull TextView clvalidity, @NonNull Button logoutbtn) {
    this.rootView = rootView;
    this.activatebtn = activatebtn;
    this.clemail = clemail;
    this.clmobile = clmobile;
    this.clname = clname;
    this.clplan = clplan;
    this.clregdate = clregdate;
    this.clvalidity = clvalidity;
    this.logoutbtn = logoutbtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout's own root, not parent; attaching
    // is done separately below so bind still receives that root.
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup first stores its ID in id, and breaking out of this block skips construction. id
    // is then left pointing at the view that was not found.
    missingId: {
      id = R.id.activatebtn;
      // findChildViewById searches only below rootView, so the root itself never matches, and a
      // root that is not a ViewGroup yields null.
      Button activatebtn = ViewBindings.findChildViewById(rootView, id);
      if (activatebtn == null) {
        break missingId;
      }

      id = R.id.clemail;
      TextView clemail = ViewBindings.findChildViewById(rootView, id);
      if (clemail == null) {
        break missingId;
      }

      id = R.id.clmobile;
      TextView clmobile = ViewBindings.findChildViewById(rootView, id);
      if (clmobile == null) {
        break missingId;
      }

      id = R.id.clname;
      TextView clname = ViewBindings.findChildViewById(rootView, id);
      if (clname == null) {
        break missingId;
      }

      id = R.id.clplan;
      TextView clplan = ViewBindings.findChildViewById(rootView, id);
      if (clplan == null) {
        break missingId;
      }

      id = R.id.clregdate;
      TextView clregdate = ViewBindings.findChildViewById(rootView, id);
      if (clregdate == null) {
        break missingId;
      }

      id = R.id.clvalidity;
      TextView clvalidity = ViewBindings.findChildViewById(rootView, id);
      if (clvalidity == null) {
        break missingId;
      }

      id = R.id.logoutbtn;
      Button logoutbtn = ViewBindings.findChildViewById(rootView, id);
      if (logoutbtn == null) {
        break missingId;
      }

      return new FragmentProfileBinding((LinearLayout) rootView, activatebtn, clemail,
          clmobile, clname, clplan, clregdate, clvalidity, logoutbtn);
    }
    // For example, if every lookup up to clregdate succeeds but clvalidity is absent, id is
    // R.id.clvalidity and the message ends with that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
