/*
 * Binds the list_block layout, whose root is a CardView, to two TextViews and two ImageViews. bind
 * checks the four ids in order. It returns an instance only when all of them are present and
 * otherwise throws a NullPointerException carrying the missing id's resource name. Callers can
 * inflate a fresh copy or bind a view that was inflated elsewhere.
 */
package org.talleto.roboapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.talleto.roboapp.R;

public final class ListBlockBinding implements ViewBinding {
  /**
   * Root card of the layout, returned by getRoot and reached only through it.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView contactName;

  @NonNull
  public final ImageView deleteContact;

  @NonNull
  public final ImageView editContact;

  @NonNull
  public final TextView phoneNum;

  private ListBlockBinding(@NonNull CardView rootView, @NonNull TextView contactName,
      @NonNull ImageView deleteContact, @NonNull ImageView editContact,
      @NonNull TextView phoneNum) {
    this.rootView = rootView;
    this.contactName = contactName;
    this.deleteContact = deleteContact;
    this.editContact = editContact;
    this.phoneNum = phoneNum;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListBlockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListBlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the CardView is returned rather than the parent; parent is
    // still used for layout params.
    View root = inflater.inflate(R.layout.list_block, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent would fail here, so callers pass a parent
      // whenever they ask to attach.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListBlockBinding bind(@NonNull View rootView) {
    // Holds the id of the latest lookup, which is the failing one when the block is left by break.
    int id;
    missingId: {
      id = R.id.contactName;
      TextView contactName = ViewBindings.findChildViewById(rootView, id);
      if (contactName == null) {
        break missingId;
      }

      id = R.id.deleteContact;
      ImageView deleteContact = ViewBindings.findChildViewById(rootView, id);
      if (deleteContact == null) {
        break missingId;
      }

      id = R.id.editContact;
      ImageView editContact = ViewBindings.findChildViewById(rootView, id);
      if (editContact == null) {
        break missingId;
      }

      id = R.id.phoneNum;
      TextView phoneNum = ViewBindings.findChildViewById(rootView, id);
      if (phoneNum == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a CardView.
      return new ListBlockBinding((CardView) rootView, contactName, deleteContact, editContact,
          phoneNum);
    }
    // Example: if editContact is missing, id equals R.id.editContact and phoneNum is never looked
    // up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
