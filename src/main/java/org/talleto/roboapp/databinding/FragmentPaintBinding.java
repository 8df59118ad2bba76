/*
 * Gives callers typed, non-null references to thirteen views of the fragment_paint layout, whose
 * root is a LinearLayout. The inflate overloads build the tree and pass it to bind, which checks
 * each id in turn and builds the binding only when all are present; getRoot then returns that
 * root.
 */
package org.talleto.roboapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.talleto.roboapp.R;

public final class FragmentPaintBinding implements ViewBinding {
  /**
   * Narrowed to LinearLayout by the cast in bind, so the layout's top element has to be a
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView businessname;

  /**
   * CardView comes from the androidx cardview library; like the other fields it is located once
   * and never reassigned.
   */
  @NonNull
  public final CardView card;

  @NonNull
  public final Button editbusiness;

  @NonNull
  public final ImageView font;

  @NonNull
  public final RelativeLayout fontlayout;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView ivLogoSelected;

  @NonNull
  public final RelativeLayout logolayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView save;

  @NonNull
  public final RelativeLayout savelayout;

  @NonNull
  public final ImageView share;

  @NonNull
  public final RelativeLayout sharelayout;

  /**
   * Private, so a binding exists only when bind has found every view passed here.
   */
  private FragmentPaintBinding(@NonNull LinearLayout rootView, @NonNull TextView businessname,
      @NonNull CardView card, @NonNull Button editbusiness, @NonNull ImageView font,
      @NonNull RelativeLayout fontlayout, @NonNull ImageView image,
      @NonNull ImageView ivLogoSelected, @NonNull RelativeLayout logolayout,
      @NonNull RecyclerView recyclerView, @NonNull ImageView save,
      @NonNull RelativeLayout savelayout, @NonNull ImageView share,
      @NonNull RelativeLayout sharelayout) {
    this.rootView = rootView;
    this.businessname = businessname;
    this.card = card;
    this.editbusiness = editbusiness;
    this.font = font;
    this.fontlayout = fontlayout;
    this.image = image;
    this.ivLogoSelected = ivLogoSelected;
    this.logolayout = logolayout;
    this.recyclerView = recyclerView;
    this.save = save;
    this.savelayout = savelayout;
    this.share = share;
    this.sharelayout = sharelayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaintBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attach, so the root's own layout_
    // attributes are not applied against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params, with attach off, so the returned view is this
    // layout's root; attaching happens below, and a true flag with a null parent fails there.
    View root = inflater.inflate(R.layout.fragment_paint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds an existing tree without inflating; calling it twice on one tree gives two bindings over
   * the same view objects.
   */
  @NonNull
  public static FragmentPaintBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // Lookups go in field order and stop at the first gap, so if both save and share are missing
    // only save is reported.
    missingId: {
      id = R.id.businessname;
      TextView businessname = ViewBindings.findChildViewById(rootView, id);
      if (businessname == null) {
        break missingId;
      }

      id = R.id.card;
      // The lookup result is cast to CardView here, so a different class under this id throws
      // ClassCastException instead of the missing-view error.
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.editbusiness;
      Button editbusiness = ViewBindings.findChildViewById(rootView, id);
      if (editbusiness == null) {
        break missingId;
      }

      id = R.id.font;
      ImageView font = ViewBindings.findChildViewById(rootView, id);
      if (font == null) {
        break missingId;
      }

      id = R.id.fontlayout;
      RelativeLayout fontlayout = ViewBindings.findChildViewById(rootView, id);
      if (fontlayout == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.ivLogoSelected;
      ImageView ivLogoSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivLogoSelected == null) {
        break missingId;
      }

      id = R.id.logolayout;
      RelativeLayout logolayout = ViewBindings.findChildViewById(rootView, id);
      if (logolayout == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.save;
      ImageView save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = R.id.savelayout;
      RelativeLayout savelayout = ViewBindings.findChildViewById(rootView, id);
      if (savelayout == null) {
        break missingId;
      }

      id = R.id.share;
      ImageView share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      id = R.id.sharelayout;
      RelativeLayout sharelayout = ViewBindings.findChildViewById(rootView, id);
      if (sharelayout == null) {
        break missingId;
      }

      // Several arguments share a type, such as font, image, ivLogoSelected, save and share as
      // ImageViews, so their order must match the constructor exactly or views land in the wrong
      // fields without any compile error.
      return new FragmentPaintBinding((LinearLayout) rootView, businessname, card, editbusiness,
          font, fontlayout, image, ivLogoSelected, logolayout, recyclerView, save, savelayout,
          share, sharelayout);
    }
    // id is the lookup that failed, giving a message such as org.talleto.roboapp:id/card.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout lacking any of these ids surfaces as NullPointerException, the type callers must
    // catch to handle it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
