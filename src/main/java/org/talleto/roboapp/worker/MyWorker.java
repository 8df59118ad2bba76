/*
 * A WorkManager job that takes a phone number, message text, name and id from its input data,
 * sends the text as a multipart SMS, then passes the id to DbSchedule.updateData. When more than
 * one SIM is active, the SIM slot comes from an int stored under "subScriptionId" in the
 * "smsPanel" preferences; otherwise the default SmsManager sends.
 */
package org.talleto.roboapp.worker;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.SmsManager;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import java.util.ArrayList;

import org.talleto.roboapp.database.DbSchedule;

public class MyWorker extends Worker {
    Context mContext;
    SharedPreferences pref;
    SharedPreferences pref2;
    /**
     * Stays false unless more than one subscription is active and the stored slot holds one, so
     * the send loop falls back to the default SmsManager.
     */
    boolean dualsim;
    SubscriptionInfo subscriptionInfo;



    public DbSchedule mydb;


    public MyWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
        mContext = context;
        pref2 = context.getSharedPreferences("smsPanel", Context.MODE_PRIVATE);
        mydb = new DbSchedule(context);



    }

    @NonNull
    @Override
    public Result doWork() {
        String u_mobile = getInputData().getString("mobile");
        String u_msgbody = getInputData().getString("message");
        String autoName = getInputData().getString("name");
        String unid = getInputData().getString("unid");

        sendSms(autoName,u_msgbody,u_mobile,unid);
        // Success is returned even when sendSms stopped early for a missing permission, so
        // WorkManager will not retry the job.
        return Result.success();
    }

    /**
     * Sends the scheduled SMS and marks its row.
     */
    private void sendSms(String aname, String u_msgbody, String u_mobile, String unid) {
        Log.d("schedule","received");
        // With nothing stored, slot 0 is used, which is the first SIM slot.
        int slot = pref2.getInt("subScriptionId", 0);
        SubscriptionManager sm =null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            sm = getApplicationContext().getSystemService(SubscriptionManager.class);
        }

        // Without READ_PHONE_STATE nothing is sent and updateData is never called for this id.
        if (ActivityCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                     return;
        }
        SubscriptionManager sm2 = SubscriptionManager.from(getApplicationContext());
        // With more than one active SIM, send through the slot stored in preferences
        if (sm2.getActiveSubscriptionInfoCount() > 1) {
            subscriptionInfo = sm.getActiveSubscriptionInfoForSimSlotIndex(slot);
            // A stored slot with no active SIM in it sends through the default SmsManager.
            dualsim = subscriptionInfo != null;
        }
        SmsManager smsManager = SmsManager.getDefault();
        // divideMessage splits a body longer than one SMS into segment-sized parts, which
        // sendMultipartTextMessage delivers as one concatenated message.
        ArrayList<String> parts = smsManager.divideMessage(u_msgbody);
        // The array holds a single number, so the loop body runs once.
        String[] phoneNumbers = new String[]{u_mobile};
        for(String number : phoneNumbers) {
            if (dualsim) {
                SmsManager smsManagerSim = SmsManager.getSmsManagerForSubscriptionId(subscriptionInfo.getSubscriptionId());
                smsManagerSim.sendMultipartTextMessage(number, null,parts, null, null);
                // No sent or delivery intents are passed, so the row is updated right after the
                // send call without any confirmation that the SMS went out.
                mydb.updateData(unid);
            } else {
                smsManager.sendMultipartTextMessage(number, null,parts, null, null);
                mydb.updateData(unid);
            }
        }
        }
    }
