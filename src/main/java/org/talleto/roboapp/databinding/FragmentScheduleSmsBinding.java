/*
 * Holds typed references to the eight child views of the fragment_schedule_sms layout under a
 * FrameLayout root: four EditTexts, three Buttons and the btnview LinearLayout. Both inflate
 * overloads build the tree from R.layout.fragment_schedule_sms and pass its root to bind, which
 * checks each child in a fixed order and throws on the first gap. The fields and lookup order are
 * the same as in FragmentScheduleNewBinding, bound to a different layout.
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

public final class FragmentScheduleSmsBinding implements ViewBinding {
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
   * Private, so an instance exists only after bind has checked all eight views for null.
   */
  private FragmentScheduleSmsBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout btnview,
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
  public static FragmentScheduleSmsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so nothing is attached and the root's XML layout params are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScheduleSmsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false yields the inflated root rather than parent; bind needs that root, and
    // attaching is handled separately.
    View root = inflater.inflate(R.layout.fragment_schedule_sms, parent, false);
    if (attachToParent) {
      // parent is dereferenced here, so it must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScheduleSmsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is written before every lookup; a break skips construction and leaves id naming the
    // absent view.
    missingId: {
      id = R.id.btnview;
      // findChildViewById looks below rootView only and returns null when no descendant has the
      // ID.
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
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new FragmentScheduleSmsBinding((FrameLayout) rootView, btnview, message, mobile, name,
          selectcontact, sendButton, setTimebtn, time);
    }
    // For example, if sendButton is absent, id is R.id.sendButton and the message ends in
    // id/sendButton; later views such as setTimebtn are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
