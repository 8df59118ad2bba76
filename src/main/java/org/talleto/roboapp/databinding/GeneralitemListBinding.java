/*
 * Maps the generalitem_list layout, whose root is a RelativeLayout, to typed fields for a
 * CardView, an ImageView, a TextView and a nested RelativeLayout. bind resolves the four child ids
 * in order and throws on the first one that is missing. The layout field is not looked up; it is
 * set to the root itself. Use inflate for a new view, or bind for a view that has already been
 * inflated.
 */
package org.talleto.roboapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.talleto.roboapp.R;

public final class GeneralitemListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView itemImage;

  @NonNull
  public final TextView itemTitle;

  /**
   * Same object as rootView and getRoot(), not a separate child view.
   */
  @NonNull
  public final RelativeLayout layout;

  @NonNull
  public final RelativeLayout relativelayout;

  private GeneralitemListBinding(@NonNull RelativeLayout rootView, @NonNull CardView cardView,
      @NonNull ImageView itemImage, @NonNull TextView itemTitle, @NonNull RelativeLayout layout,
      @NonNull RelativeLayout relativelayout) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.itemImage = itemImage;
    this.itemTitle = itemTitle;
    this.layout = layout;
    this.relativelayout = relativelayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GeneralitemListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GeneralitemListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the returned view as the item root, while parent still supplies
    // its layout params; if attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.generalitem_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GeneralitemListBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup, so the error path reports the view that failed.
    int id;
    missingId: {
      id = R.id.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.item_image;
      ImageView itemImage = ViewBindings.findChildViewById(rootView, id);
      if (itemImage == null) {
        break missingId;
      }

      id = R.id.item_title;
      TextView itemTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemTitle == null) {
        break missingId;
      }

      // Taken from the root rather than found by id, so it can never be missing; findChildViewById
      // would not match the root itself anyway.
      RelativeLayout layout = (RelativeLayout) rootView;

      // The cast above leaves id unchanged, so a miss here reports relativelayout and not
      // item_title.
      id = R.id.relativelayout;
      RelativeLayout relativelayout = ViewBindings.findChildViewById(rootView, id);
      if (relativelayout == null) {
        break missingId;
      }

      return new GeneralitemListBinding((RelativeLayout) rootView, cardView, itemImage, itemTitle,
          layout, relativelayout);
    }
    // getResourceName converts the failing id into its full resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
