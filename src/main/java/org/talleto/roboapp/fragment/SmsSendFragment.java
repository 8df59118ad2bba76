/*
 * Edits four SMS text templates and a switch for each, kept in the "smsPanel" preferences, and
 * sends the texts to a server when saved. Switch changes are stored as soon as they happen. The
 * template texts are stored only when the save button is pressed, which then calls saveMessage to
 * post them with Volley. The request URL uses the client id stored in "ActivityPREF", so both
 * preference files are opened in onViewCreated before any listener can run.
 */
package org.talleto.roboapp.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.HashMap;
import java.util.Map;

import org.talleto.roboapp.R;
import org.json.JSONObject;

public class SmsSendFragment extends Fragment {
    Button SMSeditSave;
    EditText incomingSMS,incomingmissSMS,outgoingSMS,outgoingmissSMS;
    Switch TemplateOne,TemplateTwo,TemplateThree,TemplateFour;
    SharedPreferences pref,pref2;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_sms_send, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        pref = getContext().getSharedPreferences("ActivityPREF", Context.MODE_PRIVATE);
        pref2 = getContext().getSharedPreferences("smsPanel", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("fragment","no");
        editor.putBoolean("ispaint",false);
        editor.apply();
        SMSeditSave = view.findViewById(R.id.SMSeditSave);
        incomingSMS = view.findViewById(R.id.incomingSMS);
        incomingmissSMS = view.findViewById(R.id.incomingmissSMS);
        outgoingSMS = view.findViewById(R.id.outgoingSMS);
        outgoingmissSMS = view.findViewById(R.id.outgoingmissSMS);
        // The switch numbers do not follow the order of the text fields. One maps to
        // incomingStatus, Two to outgoingStatus, Three to incomingmissStatus and Four to
        // outgoingmissStatus.
        TemplateOne = view.findViewById(R.id.TemplateOne);
        TemplateThree = view.findViewById(R.id.TemplateThree);
        TemplateTwo = view.findViewById(R.id.TemplateTwo);
        TemplateFour = view.findViewById(R.id.TemplateFour);

        // One editor serves every switch listener and the save button. Each apply commits whatever
        // has been put on it up to that moment.
        final SharedPreferences.Editor smsEditor = pref2.edit();

        TemplateOne.setOnCheckedChangeListener((compoundButton, b) -> {
            smsEditor.putBoolean("incomingStatus", b);
            smsEditor.apply();
        });
        TemplateTwo.setOnCheckedChangeListener((compoundButton, b) -> {
            smsEditor.putBoolean("outgoingStatus", b);
            smsEditor.apply();
        });
        TemplateThree.setOnCheckedChangeListener((compoundButton, b) -> {
            smsEditor.putBoolean("incomingmissStatus", b);
            smsEditor.apply();
        });
        TemplateFour.setOnCheckedChangeListener((compoundButton, b) -> {
            smsEditor.putBoolean("outgoingmissStatus", b);
            smsEditor.apply();
        });



        // Restoring happens after the listeners are attached, so a switch whose stored value
        // differs from its layout state writes that same value back. Missing texts restore as
        // empty and missing switches as off.
        incomingSMS.setText(pref2.getString("incomingSMS",""));
        incomingmissSMS.setText(pref2.getString("incomingmissSMS",""));
        outgoingSMS.setText(pref2.getString("outgoingSMS",""));
        outgoingmissSMS.setText(pref2.getString("outgoingmissSMS",""));
        TemplateOne.setChecked(pref2.getBoolean("incomingStatus",false));
        TemplateThree.setChecked(pref2.getBoolean("incomingmissStatus",false));
        TemplateTwo.setChecked(pref2.getBoolean("outgoingStatus",false));
        TemplateFour.setChecked(pref2.getBoolean("outgoingmissStatus",false));

        // The success toast appears once the texts are saved locally, before the server replies. A
        // failed upload later shows a second toast from saveMessage.
        SMSeditSave.setOnClickListener(view1 -> {
            smsEditor.putString("incomingSMS",String.valueOf(incomingSMS.getText()));
            smsEditor.putString("incomingmissSMS",String.valueOf(incomingmissSMS.getText()));
            smsEditor.putString("outgoingSMS",String.valueOf(outgoingSMS.getText()));
            smsEditor.putString("outgoingmissSMS",String.valueOf(outgoingmissSMS.getText()));
            smsEditor.apply();
            Toast.makeText(getContext(),"Update Successfully", Toast.LENGTH_LONG).show();
            saveMessage();
        });
    }

    /**
     * Posts the four current template texts to the server's updatesmsinfo action for the stored
     * client id, which is 0 when none was saved. For example, with clid 42 the URL is the url
     * string resource followed by "updatesmsinfo&clid=42".
     */
    private void saveMessage() {
        String url = getResources().getString(R.string.url) + "updatesmsinfo&clid=" + (pref.getInt("clid", 0));
        StringRequest stringRequest = new StringRequest(com.android.volley.Request.Method.POST,
                url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // A non-JSON reply is only logged; the user has already seen the success toast.
                try {
                    JSONObject jsonObject = new JSONObject(response);
                } catch (Exception e) {
                    Log.d("Reward Data Error:", e.toString());
                }
            }
        },new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("Reward Data Error:", error.toString());
                Toast.makeText(SMSeditSave.getContext(), "Not Updated On Server", Toast.LENGTH_LONG).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> postParam = new HashMap<String,String>();
                postParam.put("incoming", incomingSMS.getText().toString());
                postParam.put("outgoing", outgoingSMS.getText().toString());
                postParam.put("incmiss", incomingmissSMS.getText().toString());
                postParam.put("outmiss", outgoingmissSMS.getText().toString());
                return postParam;
            }
        };
        RequestQueue requestQueue = Volley.newRequestQueue(getContext());
        // The queue serves this one request; its threads stop once the request is done.
        requestQueue.addRequestEventListener((request, event) -> {
            if (event == RequestQueue.RequestEvent.REQUEST_FINISHED) requestQueue.stop();
        });
        requestQueue.add(stringRequest);
    }
}
