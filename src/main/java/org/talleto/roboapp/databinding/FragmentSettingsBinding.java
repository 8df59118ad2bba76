/*
 * Gives typed access to the views of the fragment_settings layout: a FrameLayout root holding four
 * Switches, two RadioButtons, a RadioGroup, two TextViews and an ImageView. Either inflate
 * overload builds the view tree and passes it to bind. bind looks up each child by resource id and
 * either returns a fully populated instance or throws, so an instance never holds a null view.
 * Every field is final and set once in the private constructor, so callers read the views directly
 * and cannot replace them later.
 */
package org.talleto.roboapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.talleto.roboapp.R;

public final class FragmentSettingsBinding implements ViewBinding {
  /**
   * Top view of the inflated layout; bind casts it to FrameLayout, so a layout whose root is
   * another type fails there with ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Switch BatterySwitch;

  @NonNull
  public final TextView GenStettings;

  @NonNull
  public final ImageView SelectTemplate;

  @NonNull
  public final Switch appstatus;

  @NonNull
  public final RadioButton radioButton1;

  @NonNull
  public final RadioButton radioButton2;

  @NonNull
  public final Switch sendonlyunknown;

  @NonNull
  public final RadioGroup simselection;

  @NonNull
  public final TextView simtext;

  @NonNull
  public final Switch smsoneday;

  /**
   * Private so that instances come only from bind, which has already checked every view for null.
   */
  private FragmentSettingsBinding(@NonNull FrameLayout rootView, @NonNull Switch BatterySwitch,
      @NonNull TextView GenStettings, @NonNull ImageView SelectTemplate, @NonNull Switch appstatus,
      @NonNull RadioButton radioButton1, @NonNull RadioButton radioButton2,
      @NonNull Switch sendonlyunknown, @NonNull RadioGroup simselection,
      @NonNull TextView simtext, @NonNull Switch smsoneday) {
    this.rootView = rootView;
    this.BatterySwitch = BatterySwitch;
    this.GenStettings = GenStettings;
    this.SelectTemplate = SelectTemplate;
    this.appstatus = appstatus;
    this.radioButton1 = radioButton1;
    this.radioButton2 = radioButton2;
    this.sendonlyunknown = sendonlyunknown;
    this.simselection = simselection;
    this.simtext = simtext;
    this.smsoneday = smsoneday;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout attributes on the root that need a parent to resolve are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching, because LayoutInflater would otherwise
    // return the parent instead of the new root; passing parent still gives the root layout params
    // that match that parent.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it still holds the id of the first view that
    // was not found.
    int id;
    // Breaking out of this labeled block is the single failure path; reaching the return means
    // every lookup succeeded.
    missingId: {
      id = R.id.BatterySwitch;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // null when no view has this id; a view with this id but another type throws
      // ClassCastException at this assignment.
      Switch BatterySwitch = ViewBindings.findChildViewById(rootView, id);
      if (BatterySwitch == null) {
        break missingId;
      }

      id = R.id.GenStettings;
      TextView GenStettings = ViewBindings.findChildViewById(rootView, id);
      if (GenStettings == null) {
        break missingId;
      }

      id = R.id.SelectTemplate;
      ImageView SelectTemplate = ViewBindings.findChildViewById(rootView, id);
      if (SelectTemplate == null) {
        break missingId;
      }

      id = R.id.appstatus;
      Switch appstatus = ViewBindings.findChildViewById(rootView, id);
      if (appstatus == null) {
        break missingId;
      }

      id = R.id.radioButton1;
      RadioButton radioButton1 = ViewBindings.findChildViewById(rootView, id);
      if (radioButton1 == null) {
        break missingId;
      }

      id = R.id.radioButton2;
      RadioButton radioButton2 = ViewBindings.findChildViewById(rootView, id);
      if (radioButton2 == null) {
        break missingId;
      }

      id = R.id.sendonlyunknown;
      Switch sendonlyunknown = ViewBindings.findChildViewById(rootView, id);
      if (sendonlyunknown == null) {
        break missingId;
      }

      id = R.id.simselection;
      RadioGroup simselection = ViewBindings.findChildViewById(rootView, id);
      if (simselection == null) {
        break missingId;
      }

      id = R.id.simtext;
      TextView simtext = ViewBindings.findChildViewById(rootView, id);
      if (simtext == null) {
        break missingId;
      }

      id = R.id.smsoneday;
      Switch smsoneday = ViewBindings.findChildViewById(rootView, id);
      if (smsoneday == null) {
        break missingId;
      }

      // Reached only when all ten lookups found a view.
      return new FragmentSettingsBinding((FrameLayout) rootView, BatterySwitch, GenStettings,
          SelectTemplate, appstatus, radioButton1, radioButton2, sendonlyunknown, simselection,
          simtext, smsoneday);
    }
    // getResourceName turns the int id into its full package:type/name form for the message; for
    // example, if simtext is absent, id still holds R.id.simtext from its last assignment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
