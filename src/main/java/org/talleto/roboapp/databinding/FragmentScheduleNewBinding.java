/*
 * Holds typed references to the eight child views of the fragment_schedule_new layout under a
 * FrameLayout root: four EditTexts, three Buttons and the btnview LinearLayout. inflate builds the
 * tree and hands its root to bind, which resolves each child by ID and throws on the first one
 * missing. The fields and lookup order match FragmentScheduleSmsBinding; only the layout inflated
 * differs.
 */
package org.talleto.roboapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.talleto.roboapp.R;

public final class FragmentScheduleNewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout btnview;

  @NonNull
  public final EditText message;

  @NonNull
  public final EditText mobile;

  @NonNull
  public final EditText name;

  @NonNull
  public final Button selectcontact;

  @NonNull
  public final Button sendButton;

  @NonNull
  public final Button setTimebtn;

  @NonNull
  public final EditText time;

  /**
   * Reachable only through bind, so every argument has already passed a null check.
   */
  private FragmentScheduleNewBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout btnview,
      @NonNull EditText message, @NonNull EditText mobile, @NonNull EditText name,
      @NonNull Button selectcontact, @NonNull Button sendButton, @NonNull Button setTimebtn,
      @NonNull EditText time) {
    this.rootView = rootView;
    this.btnview = btnview;
    this.message = message;
    this.mobile = mobile;
    this.name = name;
    this.selectcontact = selectcontact;
    this.sendButton = sendButton;
    this.setTimebtn = setTimebtn;
    this.time = time;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScheduleNewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's XML layout params are dropped and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScheduleNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the inflated root itself, which bind must receive; attaching, if
    // asked, happens next.
    View root = inflater.inflate(R.layout.fragment_schedule_new, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScheduleNewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step writes id before its lookup, so after a break id still holds the ID that failed;
    // the throw after the block relies on that.
    missingId: {
      id = R.id.btnview;
      LinearLayout btnview = ViewBindings.findChildViewById(rootView, id);
      if (btnview == null) {
        break missingId;
      }

      id = R.id.message;
      EditText message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.mobile;
      EditText mobile = ViewBindings.findChildViewById(rootView, id);
      if (mobile == null) {
        break missingId;
      }

      id = R.id.name;
      EditText name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.selectcontact;
      Button selectcontact = ViewBindings.findChildViewById(rootView, id);
      if (selectcontact == null) {
        break missingId;
      }

      id = R.id.sendButton;
      Button sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      id = R.id.setTimebtn;
      Button setTimebtn = ViewBindings.findChildViewById(rootView, id);
      if (setTimebtn == null) {
        break missingId;
      }

      id = R.id.time;
      EditText time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        // time is the final check, so falling past it means all eight views exist.
        break missingId;
      }

      // The root must be a FrameLayout; any other root type makes this cast throw
      // ClassCastException.
      return new FragmentScheduleNewBinding((FrameLayout) rootView, btnview, message, mobile, name,
          selectcontact, sendButton, setTimebtn, time);
    }
    // For example, with name absent but btnview, message and mobile present, id is R.id.name and
    // the message ends in id/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
