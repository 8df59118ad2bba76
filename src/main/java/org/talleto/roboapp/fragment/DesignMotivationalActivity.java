/*
 * Lists every motivational design in a three-column grid, fetched with one GET request whose body
 * is a bare JSON array. onCreate sets the shared preference flag, starts the placeholder, and
 * binds the empty list to the adapter before it queues the request. On success the listener
 * appends one Detail per element, notifies the adapter, and after one second replaces the
 * placeholder with the grid. Failures go to notLoaded, and every toolbar item leads back.
 */
package org.talleto.roboapp.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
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
import org.talleto.roboapp.classes.Detail;
import org.json.JSONArray;
import org.json.JSONObject;

public class DesignMotivationalActivity extends AppCompatActivity {


    ProgressDialog loading;
    /**
     * Opened by name, so these are the same files DesignFragment and the other list screens use;
     * only pref is written.
     */
    SharedPreferences pref,pref4;
    private RecyclerView mRecyclerView;
    private GeneralRecycleAdapter mAdapter;
    /**
     * Receives one Detail per response element in order; replaced by an empty list in onCreate
     * before the adapter is built.
     */
    private List<Detail> mList = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_design_motivational);
        // Shows the up arrow, whose tap reaches onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);



        pref = getSharedPreferences("ActivityPREF", Context.MODE_PRIVATE);
        pref4 = getSharedPreferences("DesignPREF", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("fragment","no");
        editor.apply();

        // Stopped after a successful parse; on a network or parse error notLoaded stops and hides
        // the placeholder and says so.
        final ShimmerFrameLayout shimmerViewContainer = findViewById(R.id.shimmer_view_container);
        shimmerViewContainer.startShimmer();
        Runnable notLoaded = () -> {
            shimmerViewContainer.stopShimmer();
            shimmerViewContainer.setVisibility(View.GONE);
            Toast.makeText(this, "Designs Not Loaded", Toast.LENGTH_LONG).show();
        };

        mList = new ArrayList<>();

        mRecyclerView =  findViewById(R.id.cardList);

        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));

        // The same adapter type as the motivational section of DesignFragment.
        mAdapter = new GeneralRecycleAdapter(this,mList);
        mRecyclerView.setAdapter(mAdapter);

        // The endpoint name is appended to the resource base string as it stands, with no
        // separator added.
        String url = this.getResources().getString(R.string.url) + "designmotivationallistdesign";
        StringRequest stringReq = new StringRequest(Request.Method.GET,url, response -> {
            try {
                // The body must parse as a JSON array; any other shape throws and lands in the
                // catch below.
                JSONArray array = new JSONArray(response);
                for (int i = 0; i < array.length(); i++) {
                    JSONObject jsonObject = array.getJSONObject(i);
                    // The element's name, image and date are required, and i is its position, so
                    // four elements give 0 to 3. A missing key at element 2 leaves elements 0 and
                    // 1 in mList with no redraw.
                    mList.add(new Detail(jsonObject.getString("name"), jsonObject.getString("image"), jsonObject.getString("date"),i));
                }
                mAdapter.notifyDataSetChanged();

                // Posted to the main looper; the grid becomes visible 1000 ms after notifying, and
                // only on success.
                new Handler().postDelayed(() -> {
                    // After the above response stop and hide shimmer
                    shimmerViewContainer.stopShimmer();
                    findViewById(R.id.cardList).setVisibility(View.VISIBLE);
                    findViewById(R.id.shimmer_view_container).setVisibility(View.GONE);

                }, 1000);
            } catch (Exception e) {
                // Catches JSON and any other exception alike, and logs it with the same tag as the
                // error listener.
                Log.d("Login Error:", e.toString());
                notLoaded.run();
            }
        }, error -> {
            Log.d("Login Error:", error.toString());
            notLoaded.run();
        });
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        // The queue serves this one request; its threads stop once the request is done.
        requestQueue.addRequestEventListener((request, event) -> {
            if (event == RequestQueue.RequestEvent.REQUEST_FINISHED) requestQueue.stop();
        });
        requestQueue.add(stringReq);

        mAdapter.setOnItemClickListener((parent, v, position, id) -> {

        });
    }

    /**
     * Any item, including the up arrow, finishes the screen through onBackPressed, and true marks
     * the event as consumed.
     */
    @Override
    public boolean onOptionsItemSelected( MenuItem item) {
        int id = item.getItemId();
        onBackPressed();
        return true;
    }
}
