/*
 * Gives typed access to the item_list layout: a RelativeLayout root with a CardView, two
 * TextViews, an ImageView and an inner RelativeLayout. Views come from bind, which resolves the
 * five child ids in order and either returns them all together or throws, naming the first id that
 * is absent. The layout field is the root itself rather than a child found by id. The field set
 * differs from the generalitem_list binding only by the item_date TextView.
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

public final class ItemListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView itemDate;

  @NonNull
  public final ImageView itemImage;

  @NonNull
  public final TextView itemTitle;

  /**
   * The same object as rootView; getRoot returns it too.
   */
  @NonNull
  public final RelativeLayout layout;

  @NonNull
  public final RelativeLayout relativelayout;

  private ItemListBinding(@NonNull RelativeLayout rootView, @NonNull CardView cardView,
      @NonNull TextView itemDate, @NonNull ImageView itemImage, @NonNull TextView itemTitle,
      @NonNull RelativeLayout layout, @NonNull RelativeLayout relativelayout) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.itemDate = itemDate;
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
  public static ItemListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, but attachment is left to addView below so that the item
    // root is what bind receives.
    View root = inflater.inflate(R.layout.item_list, parent, false);
    // attachToParent may be true only with a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListBinding bind(@NonNull View rootView) {
    // Assigned before each lookup; after a break it identifies the missing view.
    int id;
    missingId: {
      id = R.id.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.item_date;
      TextView itemDate = ViewBindings.findChildViewById(rootView, id);
      if (itemDate == null) {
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

      // Cast from the root instead of looked up, so it cannot trigger the error path and does not
      // change id.
      RelativeLayout layout = (RelativeLayout) rootView;

      id = R.id.relativelayout;
      RelativeLayout relativelayout = ViewBindings.findChildViewById(rootView, id);
      if (relativelayout == null) {
        break missingId;
      }

      return new ItemListBinding((RelativeLayout) rootView, cardView, itemDate, itemImage, itemTitle,
          layout, relativelayout);
    }
    // Because the block exits at the first miss, if item_date and item_image are both missing only
    // item_date is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
