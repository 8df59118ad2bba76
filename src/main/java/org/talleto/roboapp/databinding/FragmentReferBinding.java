/*
 * Holds typed references to the fifteen child views of the fragment_refer layout under a
 * RelativeLayout root. These are amount and label TextViews, their containing layouts, two
 * CardViews, a RecyclerView, the updateupi Button and the upiid EditText. inflate builds the tree
 * from R.layout.fragment_refer and passes its root to bind, which resolves every child by ID in
 * one fixed sequence and throws at the first gap. Once constructed, every field is final and
 * non-null, and getRoot returns the same RelativeLayout that bind cast.
 */
package org.talleto.roboapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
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

public final class FragmentReferBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView balanceamount;

  @NonNull
  public final RelativeLayout balancelayout;

  @NonNull
  public final TextView balancetext;

  @NonNull
  public final LinearLayout creddeblayout;

  @NonNull
  public final TextView creditamount;

  /**
   * Typed as CardView, not TextView, so TextView methods such as setText cannot be called through
   * this field.
   */
  @NonNull
  public final CardView credittext;

  @NonNull
  public final TextView credittxt;

  @NonNull
  public final TextView debitamount;

  /**
   * Also a CardView; debittxt is the TextView among the debit fields.
   */
  @NonNull
  public final CardView debittext;

  @NonNull
  public final TextView debittxt;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout txnlayout;

  @NonNull
  public final TextView txntext;

  @NonNull
  public final Button updateupi;

  @NonNull
  public final EditText upiid;

  /**
   * Fields are assigned in the order bind finds them. The constructor is private, so only bind can
   * create an instance, after its null checks.
   */
  private FragmentReferBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView balanceamount, @NonNull RelativeLayout balancelayout,
      @NonNull TextView balancetext, @NonNull LinearLayout creddeblayout,
      @NonNull TextView creditamount, @NonNull CardView credittext, @NonNull TextView credittxt,
      @NonNull TextView debitamount, @NonNull CardView debittext, @NonNull TextView debittxt,
      @NonNull RecyclerView recyclerView, @NonNull RelativeLayout txnlayout,
      @NonNull TextView txntext, @NonNull Button updateupi, @NonNull EditText upiid) {
    this.rootView = rootView;
    this.balanceamount = balanceamount;
    this.balancelayout = balancelayout;
    this.balancetext = balancetext;
    this.creddeblayout = creddeblayout;
    this.creditamount = creditamount;
    this.credittext = credittext;
    this.credittxt = credittxt;
    this.debitamount = debitamount;
    this.debittext = debittext;
    this.debittxt = debittxt;
    this.recyclerView = recyclerView;
    this.txnlayout = txnlayout;
    this.txntext = txntext;
    this.updateupi = updateupi;
    this.upiid = upiid;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReferBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout params declared in the XML are not applied and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the inflated root rather than parent, which bind
    // depends on.
    View root = inflater.inflate(R.layout.fragment_refer, parent, false);
    // When attachToParent is true, parent must not be null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReferBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id tracks the ID of the lookup in progress. A break exits the block with id naming the
    // missing view, which the code after the block reports.
    missingId: {
      id = R.id.balanceamount;
      // findChildViewById looks through the root's descendants, never the root itself, and returns
      // null when the ID is absent.
      TextView balanceamount = ViewBindings.findChildViewById(rootView, id);
      if (balanceamount == null) {
        break missingId;
      }

      id = R.id.balancelayout;
      RelativeLayout balancelayout = ViewBindings.findChildViewById(rootView, id);
      if (balancelayout == null) {
        break missingId;
      }

      id = R.id.balancetext;
      TextView balancetext = ViewBindings.findChildViewById(rootView, id);
      if (balancetext == null) {
        break missingId;
      }

      id = R.id.creddeblayout;
      LinearLayout creddeblayout = ViewBindings.findChildViewById(rootView, id);
      if (creddeblayout == null) {
        break missingId;
      }

      id = R.id.creditamount;
      TextView creditamount = ViewBindings.findChildViewById(rootView, id);
      if (creditamount == null) {
        break missingId;
      }

      id = R.id.credittext;
      CardView credittext = ViewBindings.findChildViewById(rootView, id);
      if (credittext == null) {
        break missingId;
      }

      id = R.id.credittxt;
      TextView credittxt = ViewBindings.findChildViewById(rootView, id);
      if (credittxt == null) {
        break missingId;
      }

      id = R.id.debitamount;
      TextView debitamount = ViewBindings.findChildViewById(rootView, id);
      if (debitamount == null) {
        break missingId;
      }

      id = R.id.debittext;
      CardView debittext = ViewBindings.findChildViewById(rootView, id);
      if (debittext == null) {
        break missingId;
      }

      id = R.id.debittxt;
      TextView debittxt = ViewBindings.findChildViewById(rootView, id);
      if (debittxt == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.txnlayout;
      RelativeLayout txnlayout = ViewBindings.findChildViewById(rootView, id);
      if (txnlayout == null) {
        break missingId;
      }

      id = R.id.txntext;
      TextView txntext = ViewBindings.findChildViewById(rootView, id);
      if (txntext == null) {
        break missingId;
      }

      id = R.id.updateupi;
      Button updateupi = ViewBindings.findChildViewById(rootView, id);
      if (updateupi == null) {
        break missingId;
      }

      // upiid is the last lookup, so reaching the return below means all fifteen views were found.
      id = R.id.upiid;
      EditText upiid = ViewBindings.findChildViewById(rootView, id);
      if (upiid == null) {
        break missingId;
      }

      // The cast requires the inflated layout's root to be a RelativeLayout; a different root type
      // throws ClassCastException here.
      return new FragmentReferBinding((RelativeLayout) rootView, balanceamount, balancelayout,
          balancetext, creddeblayout, creditamount, credittext, credittxt, debitamount, debittext,
          debittxt, recyclerView, txnlayout, txntext, updateupi, upiid);
    }
    // getResourceName turns the numeric ID into its package:type/entry form; for example, a
    // missing txntext gives a message ending in id/txntext.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
