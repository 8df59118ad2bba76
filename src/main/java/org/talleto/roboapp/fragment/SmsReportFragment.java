/*
 * Shows the stored SMS records from DbSms in a RecyclerView, along with two counts for the current
 * day. One count is the rows of table smslistthree with type 'incoming', the other is rows with
 * any other type. The list is built through a DbSms instance kept in a field, while the counts use
 * a second instance that is opened and closed within onViewCreated. contactView must be found
 * before getscheduledata runs, because that method configures and fills it.
 */
package org.talleto.roboapp.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.talleto.roboapp.R;
import org.talleto.roboapp.adapter.smslist;
import org.talleto.roboapp.classes.SmsList;
import org.talleto.roboapp.database.DbSms;

public class SmsReportFragment extends Fragment {
    private DbSms mydb,mydb2;
    RecyclerView contactView;
    SharedPreferences pref;
    TextView smssended,smsoutsended;
    public SmsReportFragment() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_sms_report, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        smssended = view.findViewById(R.id.smscount);
        smsoutsended = view.findViewById(R.id.smsoutsended);
        mydb = new DbSms(getContext());
        contactView = view.findViewById(R.id.recyclerView);
        getscheduledata();
        pref = getContext().getSharedPreferences("ActivityPREF", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("fragment","no");
        editor.putBoolean("ispaint",false);
        editor.apply();
        mydb2 = new DbSms(getContext());

        // Today's date is formatted as year, month and day joined by hyphens, and the queries
        // compare it as text. A row is counted only if its entrydate was stored in exactly this
        // format.
        String date = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
        SQLiteDatabase db = mydb2.getWritableDatabase();
        Cursor cs = db.rawQuery("select * from smslistthree where entrydate='"+ date +"' and type='incoming'", null);
        smssended.setText(String.valueOf(cs.getCount()));
        cs.close();

        // Any type other than 'incoming' is counted here, while a row whose type is NULL matches
        // neither query under SQL comparison rules. Both counts come from the cursor's row count,
        // so every matching row is fetched.
        Cursor out = db.rawQuery("select * from smslistthree where entrydate='"+ date +"' and type!='incoming'", null);
        smsoutsended.setText(String.valueOf(out.getCount()));
        out.close();
        mydb2.close();


    }

    /**
     * Attaches a vertical LinearLayoutManager and fills the list from mydb.listContacts(), passing
     * this fragment and its context to the smslist adapter. An empty result hides the list and
     * shows a long toast instead, and no adapter is set.
     */
    public void getscheduledata() {
        LinearLayoutManager llm = new LinearLayoutManager(getContext());
        contactView.setLayoutManager(llm);
        contactView.setHasFixedSize(true);
        ArrayList<SmsList> array_list = mydb.listContacts();
        if(array_list.size()>0) {
            contactView.setVisibility(View.VISIBLE);
            org.talleto.roboapp.adapter.smslist adapter = new smslist(this, getContext(), array_list);
            contactView.setAdapter(adapter);
        }else{
            contactView.setVisibility(View.GONE);
            Toast.makeText(getContext(),"There is no contact in the database. Start adding now", Toast.LENGTH_LONG).show();
        }
    }
}
