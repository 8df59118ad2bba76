/*
 * Gives callers typed, non-null references to the views of the fragment_design layout, whose root
 * is a NestedScrollView. Either inflate overload builds the tree and passes it to bind, which
 * looks up twenty-one ids in a fixed order and constructs the binding only after all are found,
 * throwing on the first gap. The four RecyclerView fields, the four ShimmerFrameLayout fields and
 * the section layouts, texts and buttons all sit below that single scrolling root, which getRoot
 * returns.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;

import org.talleto.roboapp.R;

public final class FragmentDesignBinding implements ViewBinding {
  /**
   * Typed as NestedScrollView because bind casts the received root to that class; a layout whose
   * top element is anything else fails at that cast.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final RecyclerView cardList;

  @NonNull
  public final RecyclerView generalList;

  @NonNull
  public final LinearLayout generallayout;

  @NonNull
  public final TextView generaltext;

  @NonNull
  public final Button generalview;

  @NonNull
  public final RecyclerView motivationalList;

  @NonNull
  public final LinearLayout motivationallayout;

  @NonNull
  public final Button motivationalview;

  /**
   * The four shimmer containers come from the com.facebook.shimmer library and are bound like any
   * other view; nothing in this class starts or stops their effect.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerViewContainer;

  @NonNull
  public final ShimmerFrameLayout shimmerViewContainer1;

  @NonNull
  public final ShimmerFrameLayout shimmerViewContainer2;

  @NonNull
  public final ShimmerFrameLayout shimmerViewContainer3;

  @NonNull
  public final LinearLayout todayslayout;

  @NonNull
  public final TextView todaystext;

  @NonNull
  public final Button todaysview;

  @NonNull
  public final LinearLayout todaytextlayout;

  @NonNull
  public final LinearLayout upcomigtextlayout;

  @NonNull
  public final RecyclerView upcomingList;

  @NonNull
  public final LinearLayout upcominglayout;

  @NonNull
  public final TextView upcomingtext;

  @NonNull
  public final Button upcomingview;

  /**
   * Takes views that bind has already checked; it stores them as given and does no lookup or
   * validation of its own.
   */
  private FragmentDesignBinding(@NonNull NestedScrollView rootView, @NonNull RecyclerView cardList,
      @NonNull RecyclerView generalList, @NonNull LinearLayout generallayout,
      @NonNull TextView generaltext, @NonNull Button generalview,
      @NonNull RecyclerView motivationalList, @NonNull LinearLayout motivationallayout,
      @NonNull Button motivationalview, @NonNull ShimmerFrameLayout shimmerViewContainer,
      @NonNull ShimmerFrameLayout shimmerViewContainer1,
      @NonNull ShimmerFrameLayout shimmerViewContainer2,
      @NonNull ShimmerFrameLayout shimmerViewContainer3, @NonNull LinearLayout todayslayout,
      @NonNull TextView todaystext, @NonNull Button todaysview,
      @NonNull LinearLayout todaytextlayout, @NonNull LinearLayout upcomigtextlayout,
      @NonNull RecyclerView upcomingList, @NonNull LinearLayout upcominglayout,
      @NonNull TextView upcomingtext, @NonNull Button upcomingview) {
    this.rootView = rootView;
    this.cardList = cardList;
    this.generalList = generalList;
    this.generallayout = generallayout;
    this.generaltext = generaltext;
    this.generalview = generalview;
    this.motivationalList = motivationalList;
    this.motivationallayout = motivationallayout;
    this.motivationalview = motivationalview;
    this.shimmerViewContainer = shimmerViewContainer;
    this.shimmerViewContainer1 = shimmerViewContainer1;
    this.shimmerViewContainer2 = shimmerViewContainer2;
    this.shimmerViewContainer3 = shimmerViewContainer3;
    this.todayslayout = todayslayout;
    this.todaystext = todaystext;
    this.todaysview = todaysview;
    this.todaytextlayout = todaytextlayout;
    this.upcomigtextlayout = upcomigtextlayout;
    this.upcomingList = upcomingList;
    this.upcominglayout = upcominglayout;
    this.upcomingtext = upcomingtext;
    this.upcomingview = upcomingview;
  }

  /**
   * Returns the NestedScrollView itself, so callers can scroll it or add it to a container without
   * casting from View.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attach; the root's layout_ attributes then have
   * no parent to be resolved against.
   */
  @NonNull
  public static FragmentDesignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent with a null parent fails with NullPointerException at the add below;
   * pass false when there is no container.
   */
  @NonNull
  public static FragmentDesignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent goes to the inflater only so it can derive layout params for the root; attaching
    // stays off so the call returns the NestedScrollView rather than parent.
    View root = inflater.inflate(R.layout.fragment_design, parent, false);
    if (attachToParent) {
      // The add happens before binding, so the tree is already in parent when bind runs, and a
      // missing view then throws with the tree still attached.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Reads views from a tree that already exists and inflates nothing, so the same tree can be
   * bound more than once, each call giving a separate binding over the same view objects.
   */
  @NonNull
  public static FragmentDesignBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // The lookups follow the same order as the fields, so the first absent id in this list is the
    // one reported; if shimmer_view_container2 and upcomingList are both missing, only
    // shimmer_view_container2 is named.
    missingId: {
      id = R.id.cardList;
      // The generic lookup is cast to RecyclerView at this assignment, so a view of another class
      // under cardList throws ClassCastException rather than taking the missing-view branch.
      RecyclerView cardList = ViewBindings.findChildViewById(rootView, id);
      if (cardList == null) {
        break missingId;
      }

      id = R.id.generalList;
      RecyclerView generalList = ViewBindings.findChildViewById(rootView, id);
      if (generalList == null) {
        break missingId;
      }

      id = R.id.generallayout;
      LinearLayout generallayout = ViewBindings.findChildViewById(rootView, id);
      if (generallayout == null) {
        break missingId;
      }

      id = R.id.generaltext;
      TextView generaltext = ViewBindings.findChildViewById(rootView, id);
      if (generaltext == null) {
        break missingId;
      }

      id = R.id.generalview;
      Button generalview = ViewBindings.findChildViewById(rootView, id);
      if (generalview == null) {
        break missingId;
      }

      id = R.id.motivationalList;
      RecyclerView motivationalList = ViewBindings.findChildViewById(rootView, id);
      if (motivationalList == null) {
        break missingId;
      }

      id = R.id.motivationallayout;
      LinearLayout motivationallayout = ViewBindings.findChildViewById(rootView, id);
      if (motivationallayout == null) {
        break missingId;
      }

      id = R.id.motivationalview;
      Button motivationalview = ViewBindings.findChildViewById(rootView, id);
      if (motivationalview == null) {
        break missingId;
      }

      // Resource ids keep their underscores while the field names are camel case, so
      // shimmer_view_container maps to shimmerViewContainer; renaming a field does not change the
      // R.id name the lookup must use.
      id = R.id.shimmer_view_container;
      ShimmerFrameLayout shimmerViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (shimmerViewContainer == null) {
        break missingId;
      }

      id = R.id.shimmer_view_container1;
      ShimmerFrameLayout shimmerViewContainer1 = ViewBindings.findChildViewById(rootView, id);
      if (shimmerViewContainer1 == null) {
        break missingId;
      }

      id = R.id.shimmer_view_container2;
      ShimmerFrameLayout shimmerViewContainer2 = ViewBindings.findChildViewById(rootView, id);
      if (shimmerViewContainer2 == null) {
        break missingId;
      }

      id = R.id.shimmer_view_container3;
      ShimmerFrameLayout shimmerViewContainer3 = ViewBindings.findChildViewById(rootView, id);
      if (shimmerViewContainer3 == null) {
        break missingId;
      }

      id = R.id.todayslayout;
      LinearLayout todayslayout = ViewBindings.findChildViewById(rootView, id);
      if (todayslayout == null) {
        break missingId;
      }

      id = R.id.todaystext;
      TextView todaystext = ViewBindings.findChildViewById(rootView, id);
      if (todaystext == null) {
        break missingId;
      }

      id = R.id.todaysview;
      Button todaysview = ViewBindings.findChildViewById(rootView, id);
      if (todaysview == null) {
        break missingId;
      }

      id = R.id.todaytextlayout;
      LinearLayout todaytextlayout = ViewBindings.findChildViewById(rootView, id);
      if (todaytextlayout == null) {
        break missingId;
      }

      id = R.id.upcomigtextlayout;
      LinearLayout upcomigtextlayout = ViewBindings.findChildViewById(rootView, id);
      if (upcomigtextlayout == null) {
        break missingId;
      }

      id = R.id.upcomingList;
      RecyclerView upcomingList = ViewBindings.findChildViewById(rootView, id);
      if (upcomingList == null) {
        break missingId;
      }

      id = R.id.upcominglayout;
      LinearLayout upcominglayout = ViewBindings.findChildViewById(rootView, id);
      if (upcominglayout == null) {
        break missingId;
      }

      id = R.id.upcomingtext;
      TextView upcomingtext = ViewBindings.findChildViewById(rootView, id);
      if (upcomingtext == null) {
        break missingId;
      }

      id = R.id.upcomingview;
      Button upcomingview = ViewBindings.findChildViewById(rootView, id);
      if (upcomingview == null) {
        break missingId;
      }

      // Arguments must line up with the constructor's parameters; several share a type, such as
      // the four RecyclerViews and the four ShimmerFrameLayouts, so a swap among them compiles and
      // quietly binds the wrong view.
      return new FragmentDesignBinding((NestedScrollView) rootView, cardList, generalList,
          generallayout, generaltext, generalview, motivationalList, motivationallayout,
          motivationalview, shimmerViewContainer, shimmerViewContainer1, shimmerViewContainer2,
          shimmerViewContainer3, todayslayout, todaystext, todaysview, todaytextlayout,
          upcomigtextlayout, upcomingList, upcominglayout, upcomingtext, upcomingview);
    }
    // id holds the lookup that failed, and getResourceName turns it into a readable name such as
    // org.talleto.roboapp:id/cardList.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException whichever view is absent, so code that wants to recover from
    // an incomplete layout has to catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
