/*
 * Shows and stores the SMS panel settings: three on/off switches, a choice between two SIMs, and a
 * switch that leads to the system request for exemption from battery optimization. All the work
 * happens in onViewCreated, which marks the shared "ActivityPREF" file, finds the views, attaches
 * listeners and then loads the saved values from the "smsPanel" preferences. Switch and radio
 * changes are written straight to "smsPanel" through one editor that all listeners share, and each
 * change is applied on its own. The radio labels come from the device's active subscriptions, but
 * only when READ_PHONE_STATE has been granted.
 */
package org.talleto.roboapp.fragment;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.Settings;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import java.util.List;

import org.talleto.roboapp.R;

public class SettingsFragment extends Fragment {
    RadioButton radioButton1, radioButton2;
    Switch smsoneday, sendonlyunknown,appstatus,BatterySwitch;
    RadioGroup simselection;
    private AlertDialog mAlertDialog;
    private AlertDialog.Builder builder;
    /**
     * pref is the "ActivityPREF" file that every fragment here marks when its view is created.
     * pref2 is "smsPanel", which holds the settings this screen writes.
     */
    SharedPreferences pref,pref2;
    public SettingsFragment() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_settings, container, false);

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Each time the view is created, "fragment" is reset to "no" and "ispaint" to false.
        // SmsReportFragment and SmsSendFragment make the same three writes.
        pref = getContext().getSharedPreferences("ActivityPREF", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("fragment","no");
        editor.putBoolean("ispaint",false);
        editor.apply();
        simselection = view.findViewById(R.id.simselection);
        radioButton1 = view.findViewById(R.id.radioButton1);
        radioButton2 = view.findViewById(R.id.radioButton2);
        appstatus = view.findViewById(R.id.appstatus);
        smsoneday = view.findViewById(R.id.smsoneday);
        sendonlyunknown = view.findViewById(R.id.sendonlyunknown);
        BatterySwitch = view.findViewById(R.id.BatterySwitch);
        // The listener ignores the new checked value. On Android 6.0 (M) and later, any toggle
        // while the app is not yet exempt opens the system request for this package, whether the
        // switch was turned on or off. Once the app is exempt, toggling does nothing, and below M
        // the switch has no effect at all.
        BatterySwitch.setOnCheckedChangeListener((compoundButton, b) -> {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                String packageName = getContext().getPackageName();
                PowerManager pm = (PowerManager) getContext().getSystemService(Context.POWER_SERVICE);
                if (!pm.isIgnoringBatteryOptimizations(packageName)) {
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
                    intent.setData(Uri.parse("package:"+packageName));
                    startActivity(intent);
                }
            }
        });
        // appstatus is forced on before its listener exists, so this write is not stored. The
        // saved value is applied further down.
        appstatus.setChecked(true);
        BatterySwitch.setChecked(false);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            String packageName = getContext().getPackageName();
            PowerManager pm = (PowerManager) getContext().getSystemService(Context.POWER_SERVICE);
            // The listener is already attached at this point, but this branch runs only when the
            // app is exempt. The listener's own check therefore fails, and no request screen
            // opens.
            if (pm.isIgnoringBatteryOptimizations(packageName)){
                BatterySwitch.setChecked(true);
            }
        }
        // Both radios are cleared before the saved choice is restored, so exactly one of them ends
        // up selected.
        radioButton1.setChecked(false);
        radioButton2.setChecked(false);
        pref2 = getContext().getSharedPreferences("smsPanel", Context.MODE_PRIVATE);
        final SharedPreferences.Editor smsEditor = pref2.edit();
        // These listeners are attached before the saved values are restored below, so that
        // restore only writes back what was just read.
        appstatus.setOnCheckedChangeListener((compoundButton, b) -> {
            smsEditor.putBoolean("appStatus", b);
            smsEditor.apply();
        });
        smsoneday.setOnCheckedChangeListener((compoundButton, b) -> {
            smsEditor.putBoolean("smsOneday", b);
            smsEditor.apply();
        });
        sendonlyunknown.setOnCheckedChangeListener((compoundButton, b) -> {
            smsEditor.putBoolean("sendOnlyUnknown", b);
            smsEditor.apply();
        });
        // Only "subScriptionIdOne" is read back. With nothing saved it defaults to true, so the
        // first SIM is selected on a fresh install. The radios use click listeners, so restoring
        // the selection here writes nothing.
        if(pref2.getBoolean("subScriptionIdOne",true)){
            radioButton1.setChecked(true);
        }else{
            radioButton2.setChecked(true);
        }
        // A click stores the choice three ways: two opposite flags and an index. The index is 0
        // for the first radio and 1 for the second, the same positions in the active subscription
        // list that label the radios below.
        radioButton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                smsEditor.putBoolean("subScriptionIdOne",true);
                smsEditor.putBoolean("subScriptionIdTwo",false);
                smsEditor.putInt("subScriptionId", 0);
                smsEditor.apply();
            }
        });
        radioButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                smsEditor.putBoolean("subScriptionIdOne",false);
                smsEditor.putBoolean("subScriptionIdTwo",true);
                smsEditor.putInt("subScriptionId", 1);
                smsEditor.apply();
            }
        });
        appstatus.setChecked(pref2.getBoolean("appStatus",true));
        smsoneday.setChecked(pref2.getBoolean("smsOneday",false));
        sendonlyunknown.setChecked(pref2.getBoolean("sendOnlyUnknown",false));
        SubscriptionManager subscriptionManager = SubscriptionManager.from(getContext());
        // Without READ_PHONE_STATE the method stops here, so the radio labels keep their layout
        // text and both radios stay visible.
        if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {return;}
        Log.d("sim count",String.valueOf(subscriptionManager.getActiveSubscriptionInfoCount()));
        // With two or more active subscriptions, the first two list entries label the radios, so
        // with three SIMs the third is never offered. With one or none, the first radio shows the
        // network operator name and the second is hidden, and the saved index is left unchanged.
        if(subscriptionManager.getActiveSubscriptionInfoCount() > 1){
            List<SubscriptionInfo> subscriptionInfos = subscriptionManager.getActiveSubscriptionInfoList();
            SubscriptionInfo subscriptionInfo1 = subscriptionInfos.get(0);
            SubscriptionInfo subscriptionInfo2 = subscriptionInfos.get(1);
            String simOne = subscriptionInfo1.getDisplayName().toString();
            String simTwo = subscriptionInfo2.getDisplayName().toString();
            radioButton1.setText(simOne);
            radioButton2.setText(simTwo);
        }else{
            TelephonyManager telephonyManager = (TelephonyManager) getContext().getSystemService(Context.TELEPHONY_SERVICE);
            String simOperator = telephonyManager.getNetworkOperatorName();
            radioButton1.setText(simOperator);
            radioButton2.setVisibility(View.GONE);
        }
    }
}
