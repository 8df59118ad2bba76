/*
 * Shows four grids of designs, all filled from one GET request whose JSON object carries one array
 * per section, with shimmer placeholders shown while it loads. onViewCreated does the work in
 * order: it sets a shared preference flag, starts the placeholders, wires four buttons to the
 * full-list activities, binds each empty list to a three-column grid, and then queues the request.
 * The response listener appends parsed rows to the four lists and notifies the adapters. One
 * second later it swaps the placeholders for the lists, while any network or parse failure ends in
 * notLoaded instead.
 */
package org.talleto.roboapp.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.facebook.shimmer.ShimmerFrameLayout;

import java.util.ArrayList;
import java.util.List;

import org.talleto.roboapp.R;
import org.talleto.roboapp.adapter.GeneralRecycleAdapter;
import org.talleto.roboapp.adapter.RecycleAdapter;
import org.talleto.roboapp.classes.Detail;
import org.json.JSONArray;
import org.json.JSONObject;

public class DesignFragment extends Fragment {

    /**
     * Each button opens the activity that lists one section in full; they are looked up and wired
     * in onViewCreated.
     */
    Button todaysview,upcomingview,generalview,motivationalview;
    /**
     * Both files are opened by name, so they are the same app-wide files the four list activities
     * open; only pref is written here.
     */
    SharedPreferences pref,pref4;
    /**
     * The framework recreates fragments through this no-argument constructor, so nothing can be
     * passed in here.
     */
    public DesignFragment() {
        // Required empty public constructor
    }

    private RecyclerView mTodaysRecyclerView, mUpcomingRecyclerView, mMotivationalRecyclerView, mGeneralRecyclerView;
    private RecycleAdapter mTodaysAdapter, mUpcomingAdapter;
    private GeneralRecycleAdapter mMotivationalAdapter, mGeneralAdapter;
    /**
     * Replaced by fresh lists in onViewCreated, so a recreated view starts empty instead of adding
     * to rows from an earlier response.
     */
    private List<Detail> mTodaysList = new ArrayList<>(), mUpcomingList = new ArrayList<>(), mMotivationalList = new ArrayList<>(),
            mGeneralList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Inflates without attaching (false) because the fragment manager adds the returned view to
     * container itself.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        return inflater.inflate(R.layout.fragment_design, container, false);
    }

    /**
     * Runs once per created view; every listener below captures view and the placeholder locals,
     * so it acts on this view only.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

        pref = getContext().getSharedPreferences("ActivityPREF", Context.MODE_PRIVATE);
        pref4 = getActivity().getSharedPreferences("DesignPREF", Context.MODE_PRIVATE);
        // apply changes the in-memory value at once and writes to disk in the background; the flag
        // is set to "no" every time the view is created.
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("fragment","no");
        editor.apply();


        // The four placeholders run until the response is parsed. After a network error or a parse
        // exception notLoaded stops and hides them and says so.
        ShimmerFrameLayout shimmerViewContainer = view.findViewById(R.id.shimmer_view_container);
        shimmerViewContainer.startShimmer();

        ShimmerFrameLayout shimmerViewContainer1 = view.findViewById(R.id.shimmer_view_container1);
        shimmerViewContainer1.startShimmer();

        ShimmerFrameLayout shimmerViewContainer2 = view.findViewById(R.id.shimmer_view_container2);
        shimmerViewContainer2.startShimmer();

        ShimmerFrameLayout shimmerViewContainer3 = view.findViewById(R.id.shimmer_view_container3);
        shimmerViewContainer3.startShimmer();
        Runnable notLoaded = () -> {
            // Stops and hides all four placeholders; the lists are left as the layout set them,
            // since only the success path makes them visible.
            for (ShimmerFrameLayout placeholder : new ShimmerFrameLayout[]{shimmerViewContainer,
                    shimmerViewContainer1, shimmerViewContainer2, shimmerViewContainer3}) {
                placeholder.stopShimmer();
                placeholder.setVisibility(View.GONE);
            }
            Toast.makeText(view.getContext(), "Designs Not Loaded", Toast.LENGTH_LONG).show();
        };

        //Button click for more view
        todaysview = view.findViewById(R.id.todaysview);
        // Each tap starts a new activity from the fragment's context; that screen fetches its
        // section again from its own endpoint, and nothing is passed in the Intent.
        todaysview.setOnClickListener(view1 -> {
            Intent i=new Intent(getContext(),DesignTodaysActivity.class);
            getContext().startActivity(i);
        });

        upcomingview = view.findViewById(R.id.upcomingview);
        upcomingview.setOnClickListener(view1 -> {
            Intent i=new Intent(getContext(),DesignUpcomingActivity.class);
            getContext().startActivity(i);
        });


        motivationalview = view.findViewById(R.id.motivationalview);
        motivationalview.setOnClickListener(view1 -> {
            Intent i=new Intent(getContext(),DesignMotivationalActivity.class);
            getContext().startActivity(i);
        });

        generalview = view.findViewById(R.id.generalview);
        generalview.setOnClickListener(view1 -> {
            Intent i = new Intent(getContext(), DesignGeneralActivity.class);
            getContext().startActivity(i);
        });

        //todays
        mTodaysList = new ArrayList<>();
        mTodaysRecyclerView = view.findViewById(R.id.cardList);
        // Three columns: seven rows lay out as 3, 3 and 1 cards.
        mTodaysRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        mTodaysAdapter = new RecycleAdapter(getContext(),mTodaysList);
        mTodaysRecyclerView.setAdapter(mTodaysAdapter);


        //upcoming
        mUpcomingList = new ArrayList<>();
        mUpcomingRecyclerView = view.findViewById(R.id.upcomingList);
        mUpcomingRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        mUpcomingAdapter = new RecycleAdapter(getContext(),mUpcomingList);
        mUpcomingRecyclerView.setAdapter(mUpcomingAdapter);

        mMotivationalList = new ArrayList<>();
        //motivational
        mMotivationalRecyclerView = view.findViewById(R.id.motivationalList);
        mMotivationalRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        // Motivational and general use GeneralRecycleAdapter, while today's and upcoming use
        // RecycleAdapter; all four are fed the same kind of Detail rows.
        mMotivationalAdapter = new GeneralRecycleAdapter(getContext(),mMotivationalList);
        mMotivationalRecyclerView.setAdapter(mMotivationalAdapter);

        //general
        mGeneralList = new ArrayList<>();
        mGeneralRecyclerView = view.findViewById(R.id.generalList);
        mGeneralRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        mGeneralAdapter = new GeneralRecycleAdapter(getContext(),mGeneralList);
        mGeneralRecyclerView.setAdapter(mGeneralAdapter);

        // The endpoint name is appended to the base string from resources with no separator added.
        String url = this.getResources().getString(R.string.url) + "getalldesignlistdesign";
        // Volley delivers this listener on the main thread, so it can change lists and views
        // directly.
        StringRequest stringReq = new StringRequest(Request.Method.GET,url, response -> {
            try {
                JSONObject result = new JSONObject(response);
                // getString returns the value's text even when it is a nested array, and new
                // JSONArray reparses it, so the key may hold an array or a string of array text. A
                // missing key, or text that is not an array, throws JSONException.
                JSONArray array1 = new JSONArray(result.getString("todaydesign"));
                // Every element needs "name", "image" and "date". A missing key throws and skips
                // the remaining sections and the notify calls. Sections already filled keep their
                // rows without being redrawn.
                for (int i = 0; i < array1.length(); i++) {
                    JSONObject jsonObject1 = array1.getJSONObject(i);
                    // The last argument is the element's index within its own section, so each
                    // section counts from 0. Two today items get 0 and 1, and the first upcoming
                    // item gets 0 again.
                    mTodaysList.add(new Detail(jsonObject1.getString("name"), jsonObject1.getString("image"), jsonObject1.getString("date"),i));
                }

                JSONArray array2 = new JSONArray(result.getString("upcomingdesign"));
                for (int i = 0; i < array2.length(); i++) {
                    JSONObject jsonObject2 = array2.getJSONObject(i);
                    mUpcomingList.add(new Detail(jsonObject2.getString("name"), jsonObject2.getString("image"), jsonObject2.getString("date"),i));
                }

                JSONArray array3 = new JSONArray(result.getString("motivationaldesign"));
                for (int i = 0; i < array3.length(); i++) {
                    JSONObject jsonObject3 = array3.getJSONObject(i);
                    mMotivationalList.add(new Detail(jsonObject3.getString("name"), jsonObject3.getString("image"), jsonObject3.getString("date"),i));
                }

                JSONArray array4 = new JSONArray(result.getString("generaldesign"));
                for (int i = 0; i < array4.length(); i++) {
                    JSONObject jsonObject4 = array4.getJSONObject(i);
                    mGeneralList.add(new Detail(jsonObject4.getString("name"), jsonObject4.getString("image"), jsonObject4.getString("date"),i));
                }

                // Reached only after all four sections parse, so the grids redraw together.
                mTodaysAdapter.notifyDataSetChanged();
                mUpcomingAdapter.notifyDataSetChanged();
                mMotivationalAdapter.notifyDataSetChanged();
                mGeneralAdapter.notifyDataSetChanged();

                // new Handler() binds to the current thread's looper, the main one here; the swap
                // happens 1000 ms after the adapters are notified, however soon the data was
                // ready.
                new Handler().postDelayed(() -> {
                    // After the above response stop and hide shimmer
                    shimmerViewContainer.stopShimmer();

                    shimmerViewContainer1.stopShimmer();

                    shimmerViewContainer2.stopShimmer();

                    shimmerViewContainer3.stopShimmer();

                    view.findViewById(R.id.shimmer_view_container).setVisibility(View.GONE);

                    view.findViewById(R.id.shimmer_view_container1).setVisibility(View.GONE);

                    view.findViewById(R.id.shimmer_view_container2).setVisibility(View.GONE);

                    view.findViewById(R.id.shimmer_view_container3).setVisibility(View.GONE);

                    // The lists are made visible only on this path.
                    view.findViewById(R.id.cardList).setVisibility(View.VISIBLE);

                    view.findViewById(R.id.upcomingList).setVisibility(View.VISIBLE);

                    view.findViewById(R.id.motivationalList).setVisibility(View.VISIBLE);

                    view.findViewById(R.id.generalList).setVisibility(View.VISIBLE);

                }, 1000);
            } catch (Exception e) {
                // Catches any exception from parsing, the notify calls or the scheduling, logs it,
                // and hides the placeholders; rows already added stay in their lists.
                Log.d("Login Error:", e.toString());
                notLoaded.run();
            }
        }, error -> {
            // Volley calls this for connection failures, timeouts and error status codes; no list
            // is changed.
            Log.d("Login Error:", error.toString());
            notLoaded.run();
        });
        // A new request queue is created on every onViewCreated, and stopped once its request is
        // done.
        RequestQueue requestQueue = Volley.newRequestQueue(getContext());
        requestQueue.addRequestEventListener((request, event) -> {
            if (event == RequestQueue.RequestEvent.REQUEST_FINISHED) requestQueue.stop();
        });
        requestQueue.add(stringReq);


    }

}
