/*
 * Gives callers typed, non-null references to the views of the fragment_dashboard layout, so they
 * need no id lookups of their own. Both inflate overloads build the view tree and hand it to bind.
 * bind looks up twenty-one ids in a fixed order and calls the private constructor only when every
 * one was found. So a binding either holds all of its views or is never made, and getRoot returns
 * the outer LinearLayout that the tree hangs from.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import org.talleto.roboapp.R;

public final class FragmentDashboardBinding implements ViewBinding {
  /**
   * Holds the exact view passed to bind, narrowed to LinearLayout by the cast there; it stays
   * private and leaves only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field is final and set once by the constructor, so a binding keeps pointing at one
   * view tree for its whole life; a newly inflated layout needs a new binding.
   */
  @NonNull
  public final TextView DaysLeft;

  @NonNull
  public final TextView ServiceType;

  @NonNull
  public final LinearLayout SliderDots;

  @NonNull
  public final Button activatebtn;

  @NonNull
  public final ImageView cardViewImage;

  @NonNull
  public final ImageView cardViewImageFour;

  @NonNull
  public final ImageView cardViewImageThree;

  @NonNull
  public final ImageView cardViewImageTwo;

  @NonNull
  public final RelativeLayout dashtodesign;

  @NonNull
  public final ImageView dashtodesigntext;

  @NonNull
  public final RelativeLayout dashtoprofile;

  @NonNull
  public final ImageView dashtoprofiletext;

  @NonNull
  public final RelativeLayout dashtorefer;

  @NonNull
  public final ImageView dashtorefertext;

  @NonNull
  public final RelativeLayout dashtosms;

  @NonNull
  public final ImageView dashtosmstext;

  @NonNull
  public final LinearLayout first;

  @NonNull
  public final LinearLayout llFirstcoureses;

  @NonNull
  public final LinearLayout llSecondcoureses;

  @NonNull
  public final Button updatebtn;

  @NonNull
  public final ViewPager viewPager;

  private FragmentDashboardBinding(@NonNull LinearLayout rootView, @NonNull TextView DaysLeft,
      @NonNull TextView ServiceType, @NonNull LinearLayout SliderDots, @NonNull Button activatebtn,
      @NonNull ImageView cardViewImage, @NonNull ImageView cardViewImageFour,
      @NonNull ImageView cardViewImageThree, @NonNull ImageView cardViewImageTwo,
      @NonNull RelativeLayout dashtodesign, @NonNull ImageView dashtodesigntext,
      @NonNull RelativeLayout dashtoprofile, @NonNull ImageView dashtoprofiletext,
      @NonNull RelativeLayout dashtorefer, @NonNull ImageView dashtorefertext,
      @NonNull RelativeLayout dashtosms, @NonNull ImageView dashtosmstext,
      @NonNull LinearLayout first, @NonNull LinearLayout llFirstcoureses,
      @NonNull LinearLayout llSecondcoureses, @NonNull Button updatebtn,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.DaysLeft = DaysLeft;
    this.ServiceType = ServiceType;
    this.SliderDots = SliderDots;
    this.activatebtn = activatebtn;
    this.cardViewImage = cardViewImage;
    this.cardViewImageFour = cardViewImageFour;
    this.cardViewImageThree = cardViewImageThree;
    this.cardViewImageTwo = cardViewImageTwo;
    this.dashtodesign = dashtodesign;
    this.dashtodesigntext = dashtodesigntext;
    this.dashtoprofile = dashtoprofile;
    this.dashtoprofiletext = dashtoprofiletext;
    this.dashtorefer = dashtorefer;
    this.dashtorefertext = dashtorefertext;
    this.dashtosms = dashtosms;
    this.dashtosmstext = dashtosmstext;
    this.first = first;
    this.llFirstcoureses = llFirstcoureses;
    this.llSecondcoureses = llSecondcoureses;
    this.updatebtn = updatebtn;
    this.viewPager = viewPager;
  }

  /**
   * Meets the ViewBinding contract with a covariant LinearLayout return type, so callers can use
   * layout methods without a cast; it returns the same object bind received.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the inflater has no container to build the root's layout params from and
   * the root's layout_ attributes go unused; the three-argument form avoids this when the target
   * parent is known.
   */
  @NonNull
  public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, because it is used directly to add the
   * view; with false, parent only serves as a template for layout params and may be null.
   */
  @NonNull
  public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach set to false lets the inflater give the root params
    // suited to parent while still returning the root itself; with true it would return parent,
    // and bind would receive parent instead of this layout's root.
    View root = inflater.inflate(R.layout.fragment_dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the add, so if a required view is missing the exception comes with the tree
    // already attached to parent.
    return bind(root);
  }

  /**
   * Accepts any inflated tree whose root is a LinearLayout holding all twenty-one ids; a root of
   * another type fails at the final cast with ClassCastException even when every lookup succeeds.
   */
  @NonNull
  public static FragmentDashboardBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // Lookups run in the same order as the fields, so when several ids are absent only the first
    // in this sequence is reported; with both ServiceType and viewPager missing, the message names
    // ServiceType and viewPager is never looked up.
    missingId: {
      id = R.id.DaysLeft;
      // The lookup searches the views beneath rootView and returns null when none carries the id;
      // its result is cast to the variable's type, so a view of another class under this id throws
      // ClassCastException instead of reaching the missing-view path.
      TextView DaysLeft = ViewBindings.findChildViewById(rootView, id);
      if (DaysLeft == null) {
        break missingId;
      }

      id = R.id.ServiceType;
      TextView ServiceType = ViewBindings.findChildViewById(rootView, id);
      if (ServiceType == null) {
        break missingId;
      }

      id = R.id.SliderDots;
      LinearLayout SliderDots = ViewBindings.findChildViewById(rootView, id);
      if (SliderDots == null) {
        break missingId;
      }

      id = R.id.activatebtn;
      Button activatebtn = ViewBindings.findChildViewById(rootView, id);
      if (activatebtn == null) {
        break missingId;
      }

      id = R.id.card_view_image;
      ImageView cardViewImage = ViewBindings.findChildViewById(rootView, id);
      if (cardViewImage == null) {
        break missingId;
      }

      id = R.id.card_view_image_four;
      ImageView cardViewImageFour = ViewBindings.findChildViewById(rootView, id);
      if (cardViewImageFour == null) {
        break missingId;
      }

      id = R.id.card_view_image_three;
      ImageView cardViewImageThree = ViewBindings.findChildViewById(rootView, id);
      if (cardViewImageThree == null) {
        break missingId;
      }

      id = R.id.card_view_image_two;
      ImageView cardViewImageTwo = ViewBindings.findChildViewById(rootView, id);
      if (cardViewImageTwo == null) {
        break missingId;
      }

      id = R.id.dashtodesign;
      RelativeLayout dashtodesign = ViewBindings.findChildViewById(rootView, id);
      if (dashtodesign == null) {
        break missingId;
      }

      id = R.id.dashtodesigntext;
      ImageView dashtodesigntext = ViewBindings.findChildViewById(rootView, id);
      if (dashtodesigntext == null) {
        break missingId;
      }

      id = R.id.dashtoprofile;
      RelativeLayout dashtoprofile = ViewBindings.findChildViewById(rootView, id);
      if (dashtoprofile == null) {
        break missingId;
      }

      id = R.id.dashtoprofiletext;
      ImageView dashtoprofiletext = ViewBindings.findChildViewById(rootView, id);
      if (dashtoprofiletext == null) {
        break missingId;
      }

      id = R.id.dashtorefer;
      RelativeLayout dashtorefer = ViewBindings.findChildViewById(rootView, id);
      if (dashtorefer == null) {
        break missingId;
      }

      id = R.id.dashtorefertext;
      ImageView dashtorefertext = ViewBindings.findChildViewById(rootView, id);
      if (dashtorefertext == null) {
        break missingId;
      }

      id = R.id.dashtosms;
      RelativeLayout dashtosms = ViewBindings.findChildViewById(rootView, id);
      if (dashtosms == null) {
        break missingId;
      }

      id = R.id.dashtosmstext;
      ImageView dashtosmstext = ViewBindings.findChildViewById(rootView, id);
      if (dashtosmstext == null) {
        break missingId;
      }

      id = R.id.first;
      LinearLayout first = ViewBindings.findChildViewById(rootView, id);
      if (first == null) {
        break missingId;
      }

      id = R.id.ll_firstcoureses;
      LinearLayout llFirstcoureses = ViewBindings.findChildViewById(rootView, id);
      if (llFirstcoureses == null) {
        break missingId;
      }

      id = R.id.ll_secondcoureses;
      LinearLayout llSecondcoureses = ViewBindings.findChildViewById(rootView, id);
      if (llSecondcoureses == null) {
        break missingId;
      }

      id = R.id.updatebtn;
      Button updatebtn = ViewBindings.findChildViewById(rootView, id);
      if (updatebtn == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded. The arguments must follow the constructor's
      // parameter order and only their types are checked, so swapping cardViewImageTwo and
      // cardViewImageThree would still compile and fill the wrong fields.
      return new FragmentDashboardBinding((LinearLayout) rootView, DaysLeft, ServiceType,
          SliderDots, activatebtn, cardViewImage, cardViewImageFour, cardViewImageThree,
          cardViewImageTwo, dashtodesign, dashtodesigntext, dashtoprofile, dashtoprofiletext,
          dashtorefer, dashtorefertext, dashtosms, dashtosmstext, first, llFirstcoureses,
          llSecondcoureses, updatebtn, viewPager);
    }
    // id still holds the last id tried, which is the one not found, so the message names that
    // view, e.g. org.talleto.roboapp:id/DaysLeft.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers wanting to handle a layout that lacks a required view must catch
    // NullPointerException, as that is the type thrown here even though nothing null was
    // dereferenced.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
