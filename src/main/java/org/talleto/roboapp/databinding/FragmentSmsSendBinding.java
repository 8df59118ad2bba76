/*
 * Binds the fragment_sms_send layout to typed fields: four Switches, four EditTexts, a Button, an
 * ImageView and a TextView beneath a FrameLayout root. inflate builds the view tree and hands it
 * to bind. bind checks all eleven child ids and either returns a complete instance or throws a
 * NullPointerException that names the first missing id. The constructor is private and every field
 * is final, so each instance's views are fixed when it is created and none is null.
 */
package org.talleto.roboapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.talleto.roboapp.R;

public final class FragmentSmsSendBinding implements ViewBinding {
  /**
   * Private; callers reach it through getRoot, which returns the same object.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView GenInfo;

  @NonNull
  public final Button SMSeditSave;

  @NonNull
  public final ImageView SelectTemplate;

  @NonNull
  public final Switch TemplateFour;

  @NonNull
  public final Switch TemplateOne;

  @NonNull
  public final Switch TemplateThree;

  @NonNull
  public final Switch TemplateTwo;

  @NonNull
  public final EditText incomingSMS;

  @NonNull
  public final EditText incomingmissSMS;

  @NonNull
  public final EditText outgoingSMS;

  @NonNull
  public final EditText outgoingmissSMS;

  private FragmentSmsSendBinding(@NonNull FrameLayout rootView, @NonNull TextView GenInfo,
      @NonNull Button SMSeditSave, @NonNull ImageView SelectTemplate, @NonNull Switch TemplateFour,
      @NonNull Switch TemplateOne, @NonNull Switch TemplateThree, @NonNull Switch TemplateTwo,
      @NonNull EditText incomingSMS, @NonNull EditText incomingmissSMS,
      @NonNull EditText outgoingSMS, @NonNull EditText outgoingmissSMS) {
    this.rootView = rootView;
    this.GenInfo = GenInfo;
    this.SMSeditSave = SMSeditSave;
    this.SelectTemplate = SelectTemplate;
    this.TemplateFour = TemplateFour;
    this.TemplateOne = TemplateOne;
    this.TemplateThree = TemplateThree;
    this.TemplateTwo = TemplateTwo;
    this.incomingSMS = incomingSMS;
    this.incomingmissSMS = incomingmissSMS;
    this.outgoingSMS = outgoingSMS;
    this.outgoingmissSMS = outgoingmissSMS;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSmsSendBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means layout attributes on the root that depend on a parent are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSmsSendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout root and not the parent; the
    // parent is still used to build matching layout params.
    View root = inflater.inflate(R.layout.fragment_sms_send, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSmsSendBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so after a break it holds the id of the view that failed.
    int id;
    missingId: {
      id = R.id.GenInfo;
      // The generic result is cast to TextView at this assignment; a view with this id but another
      // type throws ClassCastException rather than breaking.
      TextView GenInfo = ViewBindings.findChildViewById(rootView, id);
      if (GenInfo == null) {
        break missingId;
      }

      id = R.id.SMSeditSave;
      Button SMSeditSave = ViewBindings.findChildViewById(rootView, id);
      if (SMSeditSave == null) {
        break missingId;
      }

      id = R.id.SelectTemplate;
      ImageView SelectTemplate = ViewBindings.findChildViewById(rootView, id);
      if (SelectTemplate == null) {
        break missingId;
      }

      // The template switches are looked up in the order TemplateFour, TemplateOne, TemplateThree,
      // TemplateTwo, so when several of them are absent the error names TemplateFour.
      id = R.id.TemplateFour;
      Switch TemplateFour = ViewBindings.findChildViewById(rootView, id);
      if (TemplateFour == null) {
        break missingId;
      }

      id = R.id.TemplateOne;
      Switch TemplateOne = ViewBindings.findChildViewById(rootView, id);
      if (TemplateOne == null) {
        break missingId;
      }

      id = R.id.TemplateThree;
      Switch TemplateThree = ViewBindings.findChildViewById(rootView, id);
      if (TemplateThree == null) {
        break missingId;
      }

      id = R.id.TemplateTwo;
      Switch TemplateTwo = ViewBindings.findChildViewById(rootView, id);
      if (TemplateTwo == null) {
        break missingId;
      }

      id = R.id.incomingSMS;
      EditText incomingSMS = ViewBindings.findChildViewById(rootView, id);
      if (incomingSMS == null) {
        break missingId;
      }

      id = R.id.incomingmissSMS;
      EditText incomingmissSMS = ViewBindings.findChildViewById(rootView, id);
      if (incomingmissSMS == null) {
        break missingId;
      }

      id = R.id.outgoingSMS;
      EditText outgoingSMS = ViewBindings.findChildViewById(rootView, id);
      if (outgoingSMS == null) {
        break missingId;
      }

      id = R.id.outgoingmissSMS;
      EditText outgoingmissSMS = ViewBindings.findChildViewById(rootView, id);
      if (outgoingmissSMS == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned a view; a root that is not a FrameLayout
      // fails this cast with ClassCastException.
      return new FragmentSmsSendBinding((FrameLayout) rootView, GenInfo, SMSeditSave, SelectTemplate,
          TemplateFour, TemplateOne, TemplateThree, TemplateTwo, incomingSMS, incomingmissSMS,
          outgoingSMS, outgoingmissSMS);
    }
    // getResourceName gives the full package:type/name form of the id; for example, a missing
    // outgoingmissSMS leaves id at R.id.outgoingmissSMS, which is its last assignment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
