/*
 * Sends an automatic SMS to the other party after a phone call ends, choosing the text by whether
 * the call was missed, answered or outgoing and whether it connected. onReceive passes four gates
 * (login flag, validity date, master switch, READ_PHONE_STATE), reads texts and toggles from the
 * smsPanel preferences, picks a SIM, then dispatches by API level and Build.MANUFACTURER. The
 * older API path and three manufacturer branches track call-state transitions from the broadcast
 * extras in static fields, while other devices register a PhoneStateListener that tracks them.
 * Before sending, a branch may check the DbBlock blocklist, the contacts and, with smsOneday,
 * same-day rows in DbSms, and each send is recorded through DbSms.addSMS.
 */
package org.talleto.roboapp.background;

import android.Manifest;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Handler;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.telephony.PhoneStateListener;
import android.telephony.SmsManager;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.talleto.roboapp.database.DbBlock;
import org.talleto.roboapp.database.DbSms;

/**
 * State is split in two kinds. Static fields outlive a single onReceive call and carry the
 * previous call state and call direction from one broadcast to the next. Instance fields hold
 * values for the runnables and the listener created by one onReceive call. A runnable reads an
 * instance field when it runs, not when it is posted, so it sees the field's value at that moment.
 * The final locals inside onReceive, by contrast, are fixed at the time of the broadcast.
 */
public class callReceiver extends BroadcastReceiver {
    /**
     * Direction flag for the pre-API-28 path and for the listener path. RINGING sets it to true,
     * OFFHOOK reached from RINGING keeps it true, and OFFHOOK reached from any other state sets it
     * to false. At IDLE those paths first rule out a missed call, which they detect from the
     * previous state being RINGING. After that, this flag tells an answered incoming call from an
     * outgoing one. Example: IDLE to OFFHOOK gives false (outgoing), while RINGING to OFFHOOK
     * gives true (answered).
     */
    private static boolean isIncoming;
    /**
     * Direction flag for the first manufacturer branch on API 28 and later. It is set the same way
     * as isIncoming, but only that branch reads or writes it. At IDLE, when the previous state was
     * not RINGING, a true value selects the answered-call reply and a false value falls through to
     * the outgoing-call runnable.
     */
    private static boolean isIncomingnew;
    /**
     * Holds the incoming_number extra taken from the RINGING broadcast in the first manufacturer
     * branch. The replies in that branch read their number from the call log instead.
     */
    private static String savedNumber;
    /**
     * Stamped at an OFFHOOK that was not preceded by RINGING, in the first manufacturer branch and
     * in the listener path. The listener path subtracts it from callEndTime when the call reaches
     * IDLE, and it replies to an outgoing call only when more than two whole seconds have passed.
     */
    private static Date callStartTime;
    /**
     * The call-state listener that the last broadcast registered, on API 28+ phones of other makers.
     */
    private static PhoneStateListener phoneStateListener;
    /**
     * Stamped when a call ends, in the listener path just before the elapsed-time subtraction, and
     * inside the first manufacturer branch's outgoing runnable. Being static, it keeps its last
     * value across broadcasts.
     */
    private static Date callEndTime;
    /**
     * Previous call state for the pre-API-28 path and for the listener, starting at IDLE. Each
     * handler returns early when the new state equals this value, and assigns the new state only
     * after its switch. The cases therefore always compare against the state from before the
     * current event. Example: RINGING then IDLE is read as a missed call because this field still
     * holds RINGING while the IDLE case runs.
     */
    private static int lastState = TelephonyManager.CALL_STATE_IDLE;
    /**
     * Previous call state for the three manufacturer branches on API 28 and later, starting at
     * IDLE. It works like lastState but is a separate field, so the debounce and missed-call test
     * of these branches depend only on transitions that these branches saw.
     */
    private static int lastStatenew = TelephonyManager.CALL_STATE_IDLE;
    /**
     * Seconds taken from the DURATION column of the call-log row that a runnable reads. A value
     * above zero selects the connected-call text for outgoing calls, and zero or less selects the
     * unanswered-call text. The field is per instance and is overwritten by each runnable that
     * reads the log.
     */
    int callDuration = 0;
    /**
     * Value of the NUMBER column of the same call-log row. The runnables remove whitespace from it
     * and keep its last ten characters as the key for the blocklist, the day check and the send.
     */
    String callingNumber = null;
    /**
     * Value of the TYPE column of that row. The runnables map it to the labels OUTGOING, INCOMING
     * or MISSED, and the label chooses which reply applies.
     */
    int callType;
    String deviceMan = android.os.Build.MANUFACTURER;
    String deviceName = deviceMan.toLowerCase();
    /**
     * Helper for the blocklist table. A row whose mobile column exactly equals the ten-character
     * number stops the reply, and only a toast is shown.
     */
    DbBlock mydb;
    /**
     * Helper for the smslistthree table. addSMS records each reply that was sent, and when
     * smsOneday is on, the same-day query counts these rows by mobile, entry date and type before
     * a send.
     */
    DbSms mydb2;
    /**
     * ActivityPREF holds the session flag isLogin and the plan's validity date. smsPanel holds the
     * reply texts, the per-case switches, the master switch, the contact filter and the SIM slot.
     */
    SharedPreferences pref;
    SharedPreferences pref2;
    /**
     * Caller number for the pre-API-28 path, taken from the incoming_number extra, and for the
     * listener path, taken from each onCallStateChanged call. Because it is a field, the delayed
     * runnables of the older path read it when they run.
     */
    String number;
    /**
     * True only when more than one subscription is active and the stored slot holds one. In that
     * case sends go through that subscription's own SmsManager instead of the default one.
     * onReceive assigns it in both arms of the subscription count check before any send is
     * reached, so the initial true never decides a send.
     */
    boolean dualsim = true;
    /**
     * Active subscription in the stored SIM slot. It is non-null whenever dualsim is true, and
     * every send that dereferences it does so under that flag. getSubscriptionId() on it gives the
     * id passed to getSmsManagerForSubscriptionId.
     */
    SubscriptionInfo subscriptionInfo;

    /**
     * Handles each broadcast: it checks the gates, reads the settings, chooses a SIM, then runs
     * the handler for the API level and manufacturer. Preferences are read again on every
     * broadcast, so a change in smsPanel takes effect at the next call-state change. The listener
     * path is the exception: its listener keeps the values captured when it was registered until a
     * later broadcast replaces it.
     */
    @Override
    public void onReceive(Context context, Intent intent) {

        // Both files are opened in private mode. pref carries the login and validity values
        // checked first. pref2 carries all auto-reply settings, and the runnables also read it
        // again when they run.
        pref = context.getSharedPreferences("ActivityPREF", Context.MODE_PRIVATE);
        pref2 = context.getSharedPreferences("smsPanel", Context.MODE_PRIVATE);
        // The database helpers are created for each broadcast and kept in fields. The runnables
        // and the listener reach them through this receiver instance after onReceive has returned.
        mydb = new DbBlock(context);
        mydb2 = new DbSms(context);
        // appStatus defaults to true, so replies stay on until smsPanel stores false. isLogin
        // defaults to false, so before any login has been saved nothing runs, and the call-state
        // fields are not updated either.
        boolean appStatus = pref2.getBoolean("appStatus", true);
        boolean islogin = pref.getBoolean("isLogin", false);
        if (islogin) {

            // Formatting today as yyyy-MM-dd and parsing the result back gives midnight of today
            // in the default time zone. The later comparison with the validity date therefore
            // ignores the time of day, and a call late in the evening is judged by its date alone.
            Date today1 = Calendar.getInstance().getTime();
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");

            Date todayWithZeroTime = null;
            try {
                String date = formatter.format(today1);
                todayWithZeroTime = formatter.parse(date);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            Date todayWithZeroTime2 = null;

            try {
                // The validity string is parsed with the same pattern, so both Dates fall at
                // midnight and compareTo orders them by calendar day only.
                todayWithZeroTime2 = formatter.parse(pref.getString("validity", ""));
            } catch (ParseException e) {
                e.printStackTrace();
            }

            // The plan stays valid while the validity date is today or later
            boolean isActive = todayWithZeroTime2.compareTo(todayWithZeroTime) > 0;
            // com covers the one case the strict comparison misses, a validity equal to today.
            // newval is true only when validity is earlier than today. Example: with validity
            // equal to today, isActive is false, com is true and newval is false, so the reply
            // logic runs. With validity the day before today, both are false, newval is true and
            // only the expiry toast shows.
            boolean com = (todayWithZeroTime.compareTo(todayWithZeroTime2) == 0);
            boolean newval = !(isActive || com);


            // An expired plan only shows a toast. No call state is recorded, so lastState and
            // lastStatenew keep whatever they held before the plan expired until a later broadcast
            // arrives after renewal.
            if (newval) {
                Toast.makeText(context, "Validity Expire Upgrade Plan", Toast.LENGTH_LONG).show();
            } else {
                // With the master switch off, the final else shows a toast on every broadcast and
                // nothing else runs, including the updates to the state fields.
                if (appStatus) {
                    // Reply texts, each with a built-in default used when smsPanel has no value. A
                    // text is sent exactly as stored, and divideMessage splits it into SMS-sized
                    // parts just before sending.
                    String incomingsms1 = pref2.getString("incomingSMS", "Thanks For Calling Me");
                    String incomingmsiscall1 = pref2.getString("incomingmissSMS", "I am busy now");
                    String outgoingSMS1 = pref2.getString("outgoingSMS", "Thanks For your valuable time");
                    String outgoingmissSMS1 = pref2.getString("outgoingmissSMS", "Call me back when you free");

                    // Per-case switches for the missed, answered, outgoing connected and outgoing
                    // unanswered replies. Three default to false, so those replies stay off until
                    // enabled. outgoingmissStatus defaults to true, so the unanswered-outgoing
                    // reply is on from the start.
                    boolean incomingoff = pref2.getBoolean("incomingStatus", false);
                    boolean missoff = pref2.getBoolean("incomingmissStatus", false);
                    boolean outgoingoff = pref2.getBoolean("outgoingStatus", false);
                    boolean outmissoff = pref2.getBoolean("outgoingmissStatus", true);
                    // smsOneday limits replies to one per number, per day and per stored type,
                    // checked against DbSms rows. subScriptionId is a SIM slot index with default
                    // 0. It is passed to getActiveSubscriptionInfoForSimSlotIndex below and
                    // written as text with each recorded message.
                    boolean smsOneday = pref2.getBoolean("smsOneday", false);
                    int subscriptionId = pref2.getInt("subScriptionId", 0);

                    final SubscriptionManager sm = context.getSystemService(SubscriptionManager.class);
                    // The permission check comes before the subscription queries below, which need
                    // READ_PHONE_STATE. Without the permission onReceive returns quietly, with no
                    // toast and no update to the state fields for this broadcast.
                    if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                        return;
                    }
                    // With more than one active subscription, the stored slot decides the sending
                    // SIM. With one or none, dualsim is false, and the sends in every branch use
                    // the default manager. Example: two SIMs with slot 1 stored gives the
                    // subscription in slot 1, while a stored slot 2 finds no subscription and
                    // falls back to the default manager.
                    if (SubscriptionManager.from(context).getActiveSubscriptionInfoCount() > 1) {
                        subscriptionInfo =
                                sm.getActiveSubscriptionInfoForSimSlotIndex(subscriptionId);
                        // A stored slot with no active SIM in it sends through the default
                        // SmsManager.
                        dualsim = subscriptionInfo != null;
                    } else {
                        dualsim = false;
                    }


                    // Default manager shared by the runnables and the listener. Every branch uses
                    // its divideMessage to split the text, including branches whose send goes
                    // through a per-subscription manager.
                    final SmsManager sms = SmsManager.getDefault();

                    // Final copies let the anonymous Runnables and the PhoneStateListener capture
                    // the settings read at this broadcast. A runnable posted now uses these texts
                    // and toggles even if smsPanel changes during its delay. The one exception is
                    // the listener's unanswered-outgoing reply, which reads its text again when it
                    // runs.
                    final String incomingmissSMS = incomingmsiscall1;
                    final String incomingSMS = incomingsms1;
                    final String outgoingmissSMS = outgoingmissSMS1;
                    final String outgoingSMS = outgoingSMS1;
                    final boolean incomingmissStatus = missoff;
                    final boolean incomingStatus = incomingoff;
                    final boolean outgoingStatus = outgoingoff;
                    final boolean outgoingmissStatus = outmissoff;

                    // Compared case-insensitively below to choose a branch on API 28 and later. In
                    // the older path, the outgoing runnable also uses it to decide whether to read
                    // the first or the last call-log row.
                    String manufacturer = android.os.Build.MANUFACTURER;

                    // Below API 28, the state and the caller number come directly from the
                    // broadcast extras. Transitions are tracked in lastState and isIncoming, and
                    // every reply is posted as a delayed runnable on the current thread's looper.
                    if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.P) {

                        // The state extra is one of the TelephonyManager EXTRA_STATE strings. It
                        // is mapped to the CALL_STATE int codes so that it can be compared with
                        // lastState and used in the switch.
                        String state = intent.getExtras().getString("state");

                        number = intent.getExtras().getString("incoming_number");

                        // stateNew starts at IDLE, so a state string that matches neither OFFHOOK
                        // nor RINGING counts as IDLE. Those two strings are tested only when the
                        // state is not the IDLE string.
                        int stateNew = TelephonyManager.CALL_STATE_IDLE;

                        if (!state.equals(TelephonyManager.EXTRA_STATE_IDLE)) {
                            if (state.equals(TelephonyManager.EXTRA_STATE_OFFHOOK)) {
                                stateNew = TelephonyManager.CALL_STATE_OFFHOOK;
                            } else if (state.equals(TelephonyManager.EXTRA_STATE_RINGING)) {
                                stateNew = TelephonyManager.CALL_STATE_RINGING;
                            }
                        }

                        Intent intent1 = new Intent(context.getApplicationContext(), callReceiver.class);
                        PendingIntent.getActivity(context.getApplicationContext(), 0, intent1, 0);
                        // A repeated state returns before lastState is changed, so only the first
                        // broadcast of each state acts. Without this, a second IDLE broadcast
                        // would post a second runnable and a second SMS for the same call.
                        if (lastState == stateNew) {
                            //No change, debounce extras
                            return;
                        }
                        // Three outcomes at IDLE. After RINGING the call was missed. After an
                        // answered incoming call the answered reply applies. Any other IDLE ends
                        // an outgoing call, and it is handled only when at least one of the two
                        // outgoing switches is on. OFFHOOK and RINGING only set the direction
                        // flag.
                        switch (stateNew) {
                            case TelephonyManager.CALL_STATE_IDLE:
                                //Call Ended
                                if (lastState == TelephonyManager.CALL_STATE_RINGING) {
                                    Toast.makeText(context, "onMissedCall", Toast.LENGTH_LONG).show();

                                    // Handler() binds to the looper of the thread running
                                    // onReceive, so the runnable runs on that thread three seconds
                                    // later, after onReceive has returned. It reads number and the
                                    // helpers from this instance when it runs.
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {

                                            // The toggle is checked inside the runnable. The
                                            // missed-call toast above shows even when the reply is
                                            // switched off. A hidden caller or a number under ten
                                            // digits gets no SMS.
                                            if (incomingmissStatus && number != null && number.replaceAll("\\s", "").length() > 9) {

                                                // Example: "+44 7700 900123" loses its spaces to
                                                // become "+447700900123" (13 characters), and the
                                                // last ten characters, "7700900123", become the key
                                                // for the blocklist, the day check, the send and the
                                                // record. The length test in the enclosing if
                                                // guarantees at least ten characters.
                                                String callingNumber = number.replaceAll("\\s", "");
                                                String callingNumber9 = callingNumber.substring(callingNumber.length() - 10);


                                                // The blocklist query matches the mobile column
                                                // exactly against the ten-character key, with no
                                                // wildcard, so a blocked entry matches only when it
                                                // was stored in that same ten-character form.
                                                Cursor cursor = mydb.getWritableDatabase().rawQuery("select * from blocklist where mobile=?", new String[]{callingNumber9});
                                                if (cursor.getCount() == 0) {

                                                    // divideMessage splits the text into parts that each
                                                    // fit in one SMS, and sendMultipartTextMessage sends
                                                    // them as one concatenated message. No sent or
                                                    // delivery intents are passed, so the result of the
                                                    // send is not reported back here.
                                                    ArrayList<String> parts = sms.divideMessage(incomingmissSMS);

                                                    // With smsOneday on, any row in smslistthree for
                                                    // this mobile, today's yyyy-MM-dd date and type
                                                    // "incoming" blocks the send. Missed-call and
                                                    // answered-call replies are both stored as
                                                    // "incoming", so they share one daily quota per
                                                    // number: after a missed-call reply, an answered
                                                    // call from the same number that day gets none.
                                                    if (smsOneday) {
                                                        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
                                                        if (mydb2.getWritableDatabase().rawQuery("select * from smslistthree where mobile=? and entrydate=? and type='incoming'", new String[]{callingNumber9, today}).getCount() == 0) {
                                                            // With a chosen SIM the message goes through that
                                                            // subscription's manager, and otherwise through the
                                                            // default one. In both arms the recorded row carries
                                                            // subscriptionId, the stored slot index, as text.
                                                            // The toasts differ only in the word "Send" or
                                                            // "Sending".
                                                            if (dualsim) {
                                                                SmsManager.getSmsManagerForSubscriptionId(subscriptionInfo.getSubscriptionId()).sendMultipartTextMessage(callingNumber9, null, parts, null, null);
                                                                mydb2.addSMS(callingNumber9, incomingmissSMS, "incoming", String.valueOf(subscriptionId));
                                                                Toast.makeText(context, "Incoming MissCall Send" + callingNumber9, Toast.LENGTH_LONG).show();
                                                            } else {
                                                                sms.sendMultipartTextMessage(callingNumber9, null, parts, null, null);
                                                                mydb2.addSMS(callingNumber9, incomingmissSMS, "incoming", String.valueOf(subscriptionId));
                                                                Toast.makeText(context, "Incoming MissCall Sending" + callingNumber9, Toast.LENGTH_LONG).show();
                                                            }
                                                        } else {
                                                            // The quota for today is already used: only a toast
                                                            // shows, and no message is sent or recorded.
                                                            Toast.makeText(context, "SMS Count 1+", Toast.LENGTH_LONG).show();
                                                        }
                                                    } else {
                                                        if (dualsim) {
                                                            SmsManager.getSmsManagerForSubscriptionId(subscriptionInfo.getSubscriptionId()).sendMultipartTextMessage(callingNumber9, null, parts, null, null);
                                                            mydb2.addSMS(callingNumber9, incomingmissSMS, "incoming", String.valueOf(subscriptionId));
                                                            Toast.makeText(context, "Incoming MissCall Send" + callingNumber9, Toast.LENGTH_LONG).show();
                                                        } else {
                                                            sms.sendMultipartTextMessage(callingNumber9, null, parts, null, null);
                                                            mydb2.addSMS(callingNumber9, incomingmissSMS, "incoming", String.valueOf(subscriptionId));
                                                            Toast.makeText(context, "Incoming MissCall Sending" + callingNumber9, Toast.LENGTH_LONG).show();
                                                        }

                                                    }
                                                } else {
                                                    // A blocked number gets only this toast. Nothing is
                                                    // sent and no row is written, so the block also
                                                    // leaves the day quota untouched.
                                                    Toast.makeText(context, "Contact Blocked", Toast.LENGTH_LONG).show();
                                                }

                                            }

                                        }
                                    }, 3000);

                                } else if (isIncoming) {

                                    // Answered incoming call: lastState was OFFHOOK, and
                                    // isIncoming was set true at the OFFHOOK that followed
                                    // RINGING. The reply waits three seconds like the missed-call
                                    // one.
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {

                                            // Same guards as the missed path: the answered-call
                                            // switch, a non-null number, and at least ten
                                            // characters once whitespace is removed. A shorter or
                                            // hidden number ends the runnable with no toast.
                                            if (incomingStatus && number != null && number.replaceAll("\\s", "").length() > 9) {


                                                String callingNumber = number.replaceAll("\\s", "");
                                                final String callingNumber9 = callingNumber.substring(callingNumber.length() - 10);


                                                // sendOnlyUnknown is read when the runnable runs,
                                                // not at broadcast time, so a change to the switch
                                                // during the three-second delay still applies to
                                                // this call.
                                                boolean checkstatus = pref2.getBoolean("sendOnlyUnknown", false);

                                                if (checkstatus) {

                                                    // contactstatus starts as "saved". Each contact
                                                    // number that is compared and does not match sets it
                                                    // to "unknown", and a match sets it back to "saved"
                                                    // and ends the loop. It ends as "unknown" only when
                                                    // at least one contact was compared and none
                                                    // matched. An empty contact list, a null cursor, or
                                                    // contacts all nine characters or shorter leave
                                                    // "saved", and then no reply is sent.
                                                    String contactstatus = "saved";

                                                    // Look the caller up in the contacts by the last 10 digits
                                                    Cursor cursor1 = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, null, null, "display_name ASC");

                                                    if (cursor1 != null) {

                                                        // The set remembers contact numbers already
                                                        // compared, after spaces are removed, so a number
                                                        // shared by several contacts is compared only once.
                                                        Set<String> phoneNumbersSet = new HashSet<>();
                                                        try {
                                                            int nameColumnIndex = cursor1.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);
                                                            int phoneNumberIndex = cursor1.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);

                                                            while (cursor1.moveToNext()) {
                                                                // Only plain spaces are removed here, and numbers of
                                                                // nine characters or fewer are skipped, which also
                                                                // keeps the later substring within range. The
                                                                // replaceAll further down also drops tabs and other
                                                                // whitespace before the last ten characters are
                                                                // taken.
                                                                String contactno = cursor1.getString(phoneNumberIndex).replace(" ", "");
                                                                if (contactno.length() > 9) {
                                                                    if (!phoneNumbersSet.contains(contactno)) {

                                                                        String number_searched = number.replaceAll("\\s", "");
                                                                        // Both sides are reduced to their last ten
                                                                        // characters. Example: a caller "+447700900123" and
                                                                        // a contact "07700900123" both become "7700900123"
                                                                        // and match, so a country prefix or a trunk zero
                                                                        // does not stop the match.
                                                                        String number_searched2 = number_searched.substring(number_searched.length() - 10);

                                                                        String contactno2 = contactno.replaceAll("\\s", "");
                                                                        String contactno3 = contactno2.substring(contactno2.length() - 10);

                                                                        if (number_searched2.equals(contactno3)) {
                                                                            contactstatus = "saved";
                                                                            break;
                                                                        }

                                                                        contactstatus = "unknown";
                                                                        phoneNumbersSet.add(contactno);
                                                                    }
                                                                }

                                                            }
                                                        } finally {
                                                            // The finally block closes the contacts cursor
                                                            // whether the loop ends normally, through the break
                                                            // on a match, or through an exception.
                                                            cursor1.close();
                                                        }
                                                    }


                                                    // With the filter on, only callers not found in the
                                                    // contacts pass this point. A saved contact gets
                                                    // nothing, not even a toast.
                                                    if (contactstatus.equals("unknown")) {

                                                        Cursor cursor = mydb.getWritableDatabase().rawQuery("select * from blocklist where mobile=?", new String[]{callingNumber9});
                                                        if (cursor.getCount() == 0) {

                                                            ArrayList<String> parts = sms.divideMessage(incomingSMS);

                                                            if (smsOneday) {
                                                                String today = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
                                                                if (mydb2.getWritableDatabase().rawQuery("select * from smslistthree where mobile=? and entrydate=? and type='incoming'", new String[]{callingNumber9, today}).getCount() == 0) {
                                                                    if (dualsim) {
                                                                        SmsManager.getSmsManagerForSubscriptionId(subscriptionInfo.getSubscriptionId()).sendMultipartTextMessage(callingNumber9, null, parts, null, null);
                                                                        mydb2.addSMS(callingNumber9, incomingSMS, "incoming", String.valueOf(subscriptionId));
                                                                        Toast.makeText(context, "Incoming SMS Send" + callingNumber9, Toast.LENGTH_LONG).show();
                                                                    } else {
                                                                        sms.sendMultipartTextMessage(callingNumber9, null, parts, null, null);
                                                                        mydb2.addSMS(callingNumber9, incomingSMS, "incoming", String.valueOf(subscriptionId));
                                                                        Toast.makeText(context, "Incoming SMS Sending" + callingNumber9, Toast.LENGTH_LONG).show();
                                                                    }
                                                                } else {
                                                                    Toast.makeText(context, "SMS Count 1+", Toast.LENGTH_LONG).show();
                                                                }
                                                            } else {
                                                                if (dualsim) {
                                                                    SmsManager.getSmsManagerForSubscriptionId(subscriptionInfo.getSubscriptionId()).sendMultipartTextMessage(callingNumber9, null, parts, null, null);
                                                                    mydb2.addSMS(callingNumber9, incomingSMS, "incoming", String.valueOf(subscriptionId));
                                                                    Toast.makeText(context, "Incoming SMS Send" + callingNumber9, Toast.LENGTH_LONG).show();
                                                                } else {
                                                                    sms.sendMultipartTextMessage(callingNumber9, null, parts, null, null);
                                                                    mydb2.addSMS(callingNumber9, incomingSMS, "incoming", String.valueOf(subscriptionId));
                                                                    Toast.makeText(context, "Incoming SMS Sending" + callingNumber9, Toast.LENGTH_LONG).show();
                                                                }
                                                            }
                                                        } else {
                                                            Toast.makeText(context, "Contact Blocked", Toast.LENGTH_LONG).show();
                                                        }
                                                    }
                                                } else {

                                                    // Filter off: the answered-call text is split and
                                                    // sent to the ten-character number. smsOneday
                                                    // applies the same "incoming" daily quota as in the
                                                    // branch above.
                                                    ArrayList<String> parts = sms.divideMessage(incomingSMS);

                                                    if (smsOneday) {
                                                        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
                                                        if (mydb2.getWritableDatabase().rawQuery("select * from smslistthree where mobile=? and entrydate=? and type='incoming'", new String[]{callingNumber9, today}).getCount() == 0) {
                                                            if (dualsim) {
                                                                SmsManager.getSmsManagerForSubscriptionId(subscriptionInfo.getSubscriptionId()).sendMultipartTextMessage(callingNumber9, null, parts, null, null);
                                                                mydb2.addSMS(callingNumber9, incomingSMS, "incoming", String.valueOf(subscriptionId));
                                                                Toast.makeText(context, "Incoming SMS Send" + callingNumber9, Toast.LENGTH_LONG).show();
                                                            } else {
                                                                sms.sendMultipartTextMessage(callingNumber9, null, parts, null, null);
                                                                mydb2.addSMS(callingNumber9, incomingSMS, "incoming", String.valueOf(subscriptionId));
                                                                Toast.makeText(context, "Incoming SMS Sending" + callingNumber9, Toast.LENGTH_LONG).show();
                                                            }
                                                        } else {
                                                            Toast.makeText(context, "SMS Count 1+", Toast.LENGTH_LONG).show();
                                                        }
                                                    } else {
                                                        if (dualsim) {
                                                            SmsManager.getSmsManagerForSubscriptionId(subscriptionInfo.getSubscriptionId()).sendMultipartTextMessage(callingNumber9, null, parts, null, null);
                                                            mydb2.addSMS(callingNumber9, incomingSMS, "incoming", String.valueOf(subscriptionId));
                                                            Toast.makeText(context, "Incoming SMS Send" + callingNumber9, Toast.LENGTH_LONG).show();
                                                        } else {
                                                            sms.sendMultipartTextMessage(callingNumber9, null, parts, null, null);
                                                            mydb2.addSMS(callingNumber9, incomingSMS, "incoming", String.valueOf(subscriptionId));
                                                            Toast.makeText(context, "Incoming SMS Sending" + callingNumber9, Toast.LENGTH_LONG).show();
                                                        }
                                                    }
                                                }

                                            }


                                        }
                                    }, 3000);


                                } else if (outgoingStatus || outgoingmissStatus) {
                                    // Outgoing call ended: lastState was OFFHOOK and isIncoming
                                    // was false. This runnable waits five seconds instead of
                                    // three. It then takes the number and the duration from the
                                    // call log, not from the number field, and the duration
                                    // chooses between the connected text and the unanswered text.
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {

                                            // On the first manufacturer the row at moveToFirst is
                                            // read, and on other devices the row at moveToLast.
                                            // The query passes no sort order, so the call each row
                                            // stands for follows the provider's default ordering.
                                            if ("samsung".equalsIgnoreCase(manufacturer)) {

                                                Cursor managedCursor = context.getContentResolver().query(android.provider.CallLog.Calls.CONTENT_URI, null, null, null, null);
                                                int numberIndex = managedCursor.getColumnIndex(CallLog.Calls.NUMBER);
                                                int durationIndex = managedCursor.getColumnIndex(CallLog.Calls.DURATION);


                                                managedCursor.moveToFirst();
                                                callingNumber = managedCursor.getString(numberIndex);
                                                callDuration = managedCursor.getInt(durationIndex);
                                            } else {

                                                Cursor managedCursor = context.getContentResolver().query(android.provider.CallLog.Calls.CONTENT_URI, null, null, null, null);
                                                int numberIndex = managedCursor.getColumnIndex(CallLog.Calls.NUMBER);
                                                int durationIndex = managedCursor.getColumnIndex(CallLog.Calls.DURATION);


                                                managedCursor.moveToLast();
                                                callingNumber = managedCursor.getString(numberIndex);
                                                callDuration = managedCursor.getInt(durationIndex);
                                            }

                                            // Same ten-character reduction as above. In this path
                                            // the block check comes before the contact filter, so
                                            // a blocked number is turned away before any contact
                                            // scan.
                                            String callingNumber1 = callingNumber.replaceAll("\\s", "");
                                            final String callingNumber9 = callingNumber1.substring(callingNumber1.length() - 10);

                                            Cursor cursor = mydb.getWritableDatabase().rawQuery("select * from blocklist where mobile=?", new String[]{callingNumber9});
                                            if (cursor.getCount() == 0) {


                                                boolean checkstatus = pref2.getBoolean("sendOnlyUnknown", false);

                                                if (checkstatus) {

                                                    String contactstatus = "saved";

                                                    Cursor cursor1 = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, null, null, "display_name ASC");

                                                    if (cursor1 != null) {

                                                        Set<String> phoneNumbersSet = new HashSet<>();
                                                        try {
                                                            int nameColumnIndex = cursor1.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);
                                                            int phoneNumberIndex = cursor1.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);

                                                            while (cursor1.moveToNext()) {
                                                                String contactno = cursor1.getString(phoneNumberIndex).replace(" ", "");
                                                                if (contactno.length() > 9) {
                                                                    if (!phoneNumbersSet.contains(contactno)) {

                                                                        // The contact comparison here uses callingNumber
                                                                        // from the call-log row, because this outgoing path
                                                                        // takes its number from the log.
                                                                        String number_searched = callingNumber.replaceAll("\\s", "");
                                                                        String number_searched2 = number_searched.substring(number_searched.length() - 10);

                                                                        String contactno2 = contactno.replaceAll("\\s", "");
                                                                        String contactno3 = contactno2.substring(contactno2.length() - 10);

                                                                        if (number_searched2.equals(contactno3)) {
                                                                            contactstatus = "saved";
                                                                            break;
                                                                        }

                                                                        contactstatus = "unknown";
                                                                        phoneNumbersSet.add(contactno);
                                                                    }
                                                                }
                                                            }
                                                        } finally {
                                                            cursor1.close();
                                                        }
                                                    }

                                                    if (contactstatus.equals("unknown")) {

                                                        // A connected call gets the outgoingSMS text when
                                                        // outgoingStatus is on. A zero-length call gets
                                                        // outgoingmissSMS when outgoingmissStatus is on.
                                                        if (callDuration > 0 && outgoingStatus) {
                                                            Toast.makeText(context, "OutgoingCall" + number, Toast.LENGTH_LONG).show();
                                                            // Outgoing replies in this path are recorded and
                                                            // counted with type "outSMS". That keeps them apart
                                                            // from the "incoming" quota, and from the "outgoing"
                                                            // type used by the API 28 and later branches.
                                                            if (smsOneday) {
                                                                String today = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
                                                                if (mydb2.getWritableDatabase().rawQuery("select * from smslistthree where mobile=? and entrydate=? and type='outSMS'", new String[]{callingNumber9, today}).getCount() == 0) {
                                                                    Toast.makeText(context, "SMS Sending", Toast.LENGTH_LONG).show();
                                                                    ArrayList<String> parts = sms.divideMessage(outgoingSMS);
                                                                    // The sent-intent list is created empty, with a
                                                                    // capacity of parts.size(), and no delivery list is
                                                                    // passed. This path sends through the default
                                                                    // manager for both outgoing cases, whatever dualsim
                                                                    // holds.
                                                                    ArrayList<PendingIntent> sentPendingIntents = new ArrayList<PendingIntent>(parts.size());
                                                                    sms.sendMultipartTextMessage(callingNumber9, null, parts, sentPendingIntents, null); // Send SMS
                                                                    mydb2.addSMS(callingNumber9, outgoingSMS, "outSMS", String.valueOf(subscriptionId));
                                                                } else {
                                                                    Toast.makeText(context, "SMS Count 1+", Toast.LENGTH_LONG).show();
                                                                }
                                                            } else {
                                                                Toast.makeText(context, "SMS Sending", Toast.LENGTH_LONG).show();
                                                                ArrayList<String> parts = sms.divideMessage(outgoingSMS);
                                                                ArrayList<PendingIntent> sentPendingIntents = new ArrayList<PendingIntent>(parts.size());
                                                                sms.sendMultipartTextMessage(callingNumber9, null, parts, sentPendingIntents, null); // Send SMS
                                                                mydb2.addSMS(callingNumber9, outgoingSMS, "outSMS", String.valueOf(subscriptionId));
                                                            }

                                                        } else if (callDuration <= 0 && outgoingmissStatus) {
                                                            Toast.makeText(context, "OutgoingMissedCall" + number, Toast.LENGTH_LONG).show();
                                                            if (smsOneday) {
                                                                String today = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
                                                                if (mydb2.getWritableDatabase().rawQuery("select * from smslistthree where mobile=? and entrydate=? and type='outSMS'", new String[]{callingNumber9, today}).getCount() == 0) {
                                                                    Toast.makeText(context, "SMS Sending", Toast.LENGTH_LONG).show();
                                                                    ArrayList<String> parts = sms.divideMessage(outgoingmissSMS);
                                                                    ArrayList<PendingIntent> sentPendingIntents = new ArrayList<PendingIntent>(parts.size());
                                                                    sms.sendMultipartTextMessage(callingNumber9, null, parts, sentPendingIntents, null); // Send SMS
                                                                    mydb2.addSMS(callingNumber9, outgoingmissSMS, "outSMS", String.valueOf(subscriptionId));
                                                                } else {
                                                                    Toast.makeText(context, "SMS Count 1+", Toast.LENGTH_LONG).show();
                                                                }
                                                            } else {
                                                                Toast.makeText(context, "SMS Sending", Toast.LENGTH_LONG).show();
                                                                ArrayList<String> parts = sms.divideMessage(outgoingmissSMS);
                                                                sms.sendMultipartTextMessage(callingNumber9, null, parts, null, null); // Send SMS
                                                                mydb2.addSMS(callingNumber9, outgoingmissSMS, "outSMS", String.valueOf(subscriptionId));
                                                            }
                                                        }
                                                    }

                                                } else {
                                                    // Filter off: the same split by duration is applied
                                                    // to every number that is not blocked, with the same
                                                    // "outSMS" daily quota when smsOneday is on.
                                                    if (callDuration > 0 && outgoingStatus) {
                                                        Toast.makeText(context, "OutgoingCall" + number, Toast.LENGTH_LONG).show();
                                                        if (smsOneday) {
                                                            String today = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
                                                            if (mydb2.getWritableDatabase().rawQuery("select * from smslistthree where mobile=? and entrydate=? and type='outSMS'", new String[]{callingNumber9, today}).getCount() == 0) {
                                                                Toast.makeText(context, "SMS Sending", Toast.LENGTH_LONG).show();
                                                                ArrayList<String> parts = sms.divideMessage(outgoingSMS);
                                                                ArrayList<PendingIntent> sentPendingIntents = new ArrayList<PendingIntent>(parts.size());
                                                                sms.sendMultipartTextMessage(callingNumber9, null, parts, sentPendingIntents, null); // Send SMS
                                                                mydb2.addSMS(callingNumber9, outgoingSMS, "outSMS", String.valueOf(subscriptionId));
                                                            } else {
                                                                Toast.makeText(context, "SMS Count 1+", Toast.LENGTH_LONG).show();
                                                            }
                                                        } else {
                                                            Toast.makeText(context, "SMS Sending", Toast.LENGTH_LONG).show();
                                                            ArrayList<String> parts = sms.divideMessage(outgoingSMS);
                                                            ArrayList<PendingIntent> sentPendingIntents = new ArrayList<PendingIntent>(parts.size());
                                                            sms.sendMultipartTextMessage(callingNumber9, null, parts, sentPendingIntents, null); // Send SMS
                                                            mydb2.addSMS(callingNumber9, outgoingSMS, "outSMS", String.valueOf(subscriptionId));
                                                        }
                                                    } else if (callDuration <= 0 && outgoingmissStatus) {
                                                        Toast.makeText(context, "OutgoingMissedCall" + number, Toast.LENGTH_LONG).show();
                                                        if (smsOneday) {
                                                            String today = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
                                                            if (mydb2.getWritableDatabase().rawQuery("select * from smslistthree where mobile=? and entrydate=? and type='outSMS'", new String[]{callingNumber9, today}).getCount() == 0) {
                                                                Toast.makeText(context, "SMS Sending", Toast.LENGTH_LONG).show();
                                                                ArrayList<String> parts = sms.divideMessage(outgoingmissSMS);
                                                                ArrayList<PendingIntent> sentPendingIntents = new ArrayList<PendingIntent>(parts.size());
                                                                sms.sendMultipartTextMessage(callingNumber9, null, parts, sentPendingIntents, null); // Send SMS
                                                                mydb2.addSMS(callingNumber9, outgoingmissSMS, "outSMS", String.valueOf(subscriptionId));
                                                            } else {
                                                                Toast.makeText(context, "SMS Count 1+", Toast.LENGTH_LONG).show();
                                                            }
                                                        } else {
                                                            Toast.makeText(context, "SMS Sending", Toast.LENGTH_LONG).show();
                                                            ArrayList<String> parts = sms.divideMessage(outgoingmissSMS);
                                                            sms.sendMultipartTextMessage(callingNumber9, null, parts, null, null); // Send SMS
                                                            mydb2.addSMS(callingNumber9, outgoingmissSMS, "outSMS", String.valueOf(subscriptionId));
                                                        }
                                                    }

                                                }

                                            } else {
                                                // This blocked toast covers both outgoing cases,
                                                // because the block check sits above the duration
                                                // split and the contact filter.
                                                Toast.makeText(context, "Contact Blocked", Toast.LENGTH_LONG).show();
                                            }

                                        }
                                    }, 5000);

                                }

                                break;

                            // OFFHOOK records the direction. Reached from RINGING, it is an
                            // answered incoming call. Reached from IDLE, it is an outgoing call.
                            // The IDLE case reads this flag when the call ends.
                            case TelephonyManager.CALL_STATE_OFFHOOK:
                                //Call Answered
                                if (lastState != TelephonyManager.CALL_STATE_RINGING) {
                                    isIncoming = false;
                                } else {
                                    isIncoming = true;
                                }


                                break;

                            // RINGING sets isIncoming at once, so an incoming call that is never
                            // answered still leaves it true. At IDLE the missed case is chosen by
                            // lastState before isIncoming is looked at.
                            case TelephonyManager.CALL_STATE_RINGING:
                                //Call Received
                                isIncoming = true;
                                break;
                        }
                        // Assigned after the switch, once any runnable has been posted, so each
                        // case above compares the new state with the state before this broadcast.
                        lastState = stateNew;

                    } else {

                        // API 28 and later, first manufacturer branch. Transitions are tracked
                        // from the extras in lastStatenew and isIncomingnew. Every reply takes its
                        // number from the call log inside a delayed runnable instead of from the
                        // extras.
                        if ("samsung".equalsIgnoreCase(manufacturer)) {

                            // incomingNumber from the extras is only logged and kept in
                            // savedNumber here. The contact scan and the sends in this branch use
                            // the number read from the call log.
                            String state = intent.getExtras().getString("state");
                            String incomingNumber = intent.getExtras().getString("incoming_number");

                            int stateNew = TelephonyManager.CALL_STATE_IDLE;
                            if (!state.equals(TelephonyManager.EXTRA_STATE_IDLE)) {
                                if (state.equals(TelephonyManager.EXTRA_STATE_OFFHOOK)) {
                                    stateNew = TelephonyManager.CALL_STATE_OFFHOOK;
                                } else if (state.equals(TelephonyManager.EXTRA_STATE_RINGING)) {
                                    stateNew = TelephonyManager.CALL_STATE_RINGING;
                                }
                            }
                            if (lastStatenew == stateNew) {
                                //No change, debounce extras
                                return;
                            }
                            switch (stateNew) {
                                case TelephonyManager.CALL_STATE_IDLE:
                                    //Call Ended
                                    if (lastStatenew == TelephonyManager.CALL_STATE_RINGING) {


                                        if (incomingmissStatus) {
                                            new Handler().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {


                                                    // Reads the first row of the call log in the
                                                    // provider's default ordering and takes only its
                                                    // NUMBER. Type and duration are not checked, so that
                                                    // row is the one this branch treats as the missed
                                                    // call.
                                                    Cursor managedCursor2 = context.getContentResolver().query(android.provider.CallLog.Calls.CONTENT_URI, null, null, null, null);
                                                    int numberIndex2 = managedCursor2.getColumnIndex(CallLog.Calls.NUMBER);

                                                    managedCursor2.moveToFirst();
                                                    String incomingNumber2 = managedCursor2.getString(numberIndex2);

                                                    // A null or empty number ends the runnable with no
                                                    // reply and no toast.
                                                    if (incomingNumber2 != null && incomingNumber2.length() > 0) {


                                                        // The filter is read when the runnable runs. When it
                                                        // is on, the contacts are scanned with the call-log
                                                        // number, and the blocklist is checked only for
                                                        // callers found to be unknown.
                                                        boolean checkstatus = pref2.getBoolean("sendOnlyUnknown", false);

                                                        if (checkstatus) {

                                                            String contactstatus = "saved";

                                                            Cursor cursor1 = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, null, null, "display_name ASC");

                                                            if (cursor1 != null) {

                                                                Set<String> phoneNumbersSet = new HashSet<>();
                                                                try {
                                                                    int nameColumnIndex = cursor1.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);
                                                                    int phoneNumberIndex = cursor1.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);

                                                                    while (cursor1.moveToNext()) {
                                                                        String contactno = cursor1.getString(phoneNumberIndex).replace(" ", "");
                                                                        if (contactno.length() > 9) {
                                                                            if (!phoneNumbersSet.contains(contactno)) {

                                                                                String number_searched = incomingNumber2.replaceAll("\\s", "");
                                                                                String number_searched2 = number_searched.substring(number_searched.length() - 10);

                                                                                String contactno2 = contactno.replaceAll("\\s", "");
                                                                                String contactno3 = contactno2.substring(contactno2.length() - 10);

                                                                                if (number_searched2.equals(contactno3)) {
                                                                                    contactstatus = "saved";
                                                                                    break;
                                                                                }

                                                                                contactstatus = "unknown";
                                                                                phoneNumbersSet.add(contactno);
                                                                            }
                                                                        }

                                                                    }
                                                                } finally {
                                                                    cursor1.close();
                                                                }
                                                            }

                                                            // The ten-character key is built only inside the
                                                            // "unknown" arm, so a saved contact skips even the
                                                            // blocklist query.
                                                            if (contactstatus.equals("unknown")) {

                                                                String callingNumber = incomingNumber2.replaceAll("\\s", "");
                                                                final String callingNumber9 = callingNumber.substring(callingNumber.length() - 10);


                                                                Cursor cursor = mydb.getWritableDatabase().rawQuery("select * from blocklist where mobile=?", new String[]{callingNumber9});
                                                                if (cursor.getCount() == 0) {

                                                                    // Missed-call text, counted against the shared
                                                                    // "incoming" daily quota when smsOneday is on. With
                                                                    // a chosen SIM the subscription's manager sends it,
                                                                    // and otherwise the default one.
                                                                    ArrayList<String> parts = sms.divideMessage(incomingmissSMS);

                                                                    if (smsOneday) {
                                                                        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
                                                                        if (mydb2.getWritableDatabase().rawQuery("select * from smslistthree where mobile=? and entrydate=? and type='incoming'", new String[]{callingNumber9, today}).getCount() == 0) {
                                                                            if (dualsim) {
                                                                                SmsManager.getSmsManagerForSubscriptionId(subscriptionInfo.getSubscriptionId()).sendMultipartTextMessage(callingNumber9, null, parts, null, null);
                                                                                mydb2.addSMS(callingNumber9, incomingmissSMS, "incoming", String.valueOf(subscriptionId));
                                                                                Toast.makeText(context, "Incoming MissCall Send" + callingNumber9, Toast.LENGTH_LONG).show();
                                                                            } else {
                                                                                sms.sendMultipartTextMessage(callingNumber9, null, parts, null, null);
                                                                                mydb2.addSMS(callingNumber9, incomingmissSMS, "incoming", String.valueOf(subscriptionId));
                                                                                Toast.makeText(context, "Incoming MissCall Sending" + callingNumber9, Toast.LENGTH_LONG).show();
                                                                            }
                                                                        } else {
                                                                            Toast.makeText(context, "SMS Count 1+", Toast.LENGTH_LONG).show();
                                                                        }
                                                                    } else {
                                                                        if (dualsim) {
                                                                            SmsManager.getSmsManagerForSubscriptionId(subscriptionInfo.getSubscriptionId()).sendMultipartTextMessage(callingNumber9, null, parts, null, null);
                                                                            mydb2.addSMS(callingNumber9, incomingmissSMS, "incoming", String.valueOf(subscriptionId));
                                                                            Toast.makeText(context, "Incoming MissCall Send" + callingNumber9, Toast.LENGTH_LONG).show();
                                                                        } else {
                                                                            sms.sendMultipartTextMessage(callingNumber9, null, parts, null, null);
                                                                            mydb2.addSMS(callingNumber9, incomingmissSMS, "incoming", String.valueOf(subscriptionId));
                                                                            Toast.makeText(context, "Incoming MissCall Sending" + callingNumber9, Toast.LENGTH_LONG).show();
                                                                        }
                                                                    }
                                                                } else {
                                                                    Toast.makeText(context, "Contact Blocked", Toast.LENGTH_LONG).show();
                                                                }

                                                            }


                                                        } else {
                                                            // Filter off: the number is reduced to ten
                                                            // characters, and the blocklist and the day rule are
                                                            // the only checks before the missed-call reply.
                                                            String callingNumber = incomingNumber2.replaceAll("\\s", "");
                                                            final String callingNumber9 = callingNumber.substring(callingNumber.length() - 10);


                                                            Cursor cursor = mydb.getWritableDatabase().rawQuery("select * from blocklist where mobile=?", new String[]{callingNumber9});
                                                            if (cursor.getCount() == 0) {

                                                                ArrayList<String> parts = sms.divideMessage(incomingmissSMS);

                                                                if (smsOneday) {
                                                                    String today = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
                                                                    if (mydb2.getWritableDatabase().rawQuery("select * from smslistthree where mobile=? and entrydate=? and type='incoming'", new String[]{callingNumber9, today}).getCount() == 0) {
                                                                        if (dualsim) {
                                                                            SmsManager.getSmsManagerForSubscriptionId(subscriptionInfo.getSubscriptionId()).sendMultipartTextMessage(callingNumber9, null, parts, null, null);
                                                                            mydb2.addSMS(callingNumber9, incomingmissSMS, "incoming", String.valueOf(subscriptionId));
                                                                            Toast.makeText(context, "Incoming MissCall Send" + callingNumber9, Toast.LENGTH_LONG).show();
                                                                        } else {
                                                                            sms.sendMultipartTextMessage(callingNumber9, null, parts, null, null);
                                                                            mydb2.addSMS(callingNumber9, incomingmissSMS, "incoming", String.valueOf(subscriptionId));
                                                                            Toast.makeText(context, "Incoming MissCall Sending" + callingNumber9, Toast.LENGTH_LONG).show();
                                                                        }
                                                                    } else {
                                                                        Toast.makeText(context, "SMS Count 1+", Toast.LENGTH_LONG).show();
                                                                    }
                                                                } else {
                                                                    if (dualsim) {
                                                                        SmsManager.getSmsManagerForSubscriptionId(subscriptionInfo.getSubscriptionId()).sendMultipartTextMessage(callingNumber9, null, parts, null, null);
                                                                        mydb2.addSMS(callingNumber9, incomingmissSMS, "incoming", String.valueOf(subscriptionId));
                                                                        Toast.makeText(context, "Incoming MissCall Send" + callingNumber9, Toast.LENGTH_LONG).show();
                                                                    } else {
                                                                        sms.sendMultipartTextMessage(callingNumber9, null, parts, null, null);
                                                                        mydb2.addSMS(callingNumber9, incomingmissSMS, "incoming", String.valueOf(subscriptionId));
                                                                        Toast.makeText(context, "Incoming MissCall Sending" + callingNumber9, Toast.LENGTH_LONG).show();
                                                                    }
                                                                }
                                                            } else {
                                                                Toast.makeText(context, "Contact Blocked", Toast.LENGTH_LONG).show();
                                                            }
                                                        }


                                                    }
                                                }
                                            }, 3000);


                                        }

                                    } else if (isIncomingnew) {

                                        // Answered incoming call: lastStatenew was OFFHOOK reached
                                        // from RINGING. As with the missed branch, the switch is
                                        // checked before anything is posted.
                                        if (incomingStatus) {
                                            new Handler().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {


                                                    // Again the first call-log row gives the number.
                                                    // That row is the one this branch treats as the
                                                    // answered call; its type and duration are not read.
                                                    Cursor managedCursor2 = context.getContentResolver().query(android.provider.CallLog.Calls.CONTENT_URI, null, null, null, null);
                                                    int numberIndex2 = managedCursor2.getColumnIndex(CallLog.Calls.NUMBER);

                                                    managedCursor2.moveToFirst();
                                                    String incomingNumber2 = managedCursor2.getString(numberIndex2);

                                                    if (incomingNumber2 != null) {
                                                        // With the filter on, the contacts are scanned with
                                                        // the call-log number, and only an unknown caller
                                                        // goes on to the block check and the send.
                                                        boolean checkstatus = pref2.getBoolean("sendOnlyUnknown", false);

                                                        if (checkstatus) {

                                                            String contactstatus = "saved";

                                                            Cursor cursor1 = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, null, null, "display_name ASC");

                                                            if (cursor1 != null) {

                                                                Set<String> phoneNumbersSet = new HashSet<>();
                                                                try {
                                                                    int nameColumnIndex = cursor1.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);
                                                                    int phoneNumberIndex = cursor1.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);

                                                                    while (cursor1.moveToNext()) {
                                                                        String contactno = cursor1.getString(phoneNumberIndex).replace(" ", "");
                                                                        if (contactno.length() > 9) {
                                                                            if (!phoneNumbersSet.contains(contactno)) {

                                                                                String number_searched = incomingNumber2.replaceAll("\\s", "");
                                                                                String number_searched2 = number_searched.substring(number_searched.length() - 10);

                                                                                String contactno2 = contactno.replaceAll("\\s", "");
                                                                                String contactno3 = contactno2.substring(contactno2.length() - 10);

                                                                                if (number_searched2.equals(contactno3)) {
                                                                                    contactstatus = "saved";
                                                                                    break;
                                                                                }

                                                                                contactstatus = "unknown";
                                                                                phoneNumbersSet.add(contactno);
                                                                            }
                                                                        }

                                                                    }
                                                                } finally {
                                                                    cursor1.close();
                                                                }
                                                            }


                                                            if (contactstatus.equals("unknown")) {

                                                                String callingNumber = incomingNumber2.replaceAll("\\s", "");
                                                                final String callingNumber9 = callingNumber.substring(callingNumber.length() - 10);


                                                                Cursor cursor = mydb.getWritableDatabase().rawQuery("select * from blocklist where mobile=?", new String[]{callingNumber9});
                                                                if (cursor.getCount() == 0) {

                                                                    ArrayList<String> parts = sms.divideMessage(incomingSMS);

                                                                    if (smsOneday) {
                                                                        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
                                                                        // Answered-call replies use the "incoming" type, the
                                                                        // same as missed-call replies, so a reply of either
                                                                        // kind uses up the one allowed per number per day
                                                                        // when smsOneday is on.
                                                                        if (mydb2.getWritableDatabase().rawQuery("select * from smslistthree where mobile=? and entrydate=? and type='incoming'", new String[]{callingNumber9, today}).getCount() == 0) {
                                                                            if (dualsim) {
                                                                                SmsManager.getSmsManagerForSubscriptionId(subscriptionInfo.getSubscriptionId()).sendMultipartTextMessage(callingNumber9, null, parts, null, null);
                                                                                mydb2.addSMS(callingNumber9, incomingSMS, "incoming", String.valueOf(subscriptionId));
                                                                            } else {
                                                                                sms.sendMultipartTextMessage(callingNumber9, null, parts, null, null);
                                                                                mydb2.addSMS(callingNumber9, incomingSMS, "incoming", String.valueOf(subscriptionId));
                                                                            }
                                                                            // This toast comes after both send arms, so it shows
                                                                            // whichever manager sent the message.
                                                                            Toast.makeText(context, "SMS Send" + callingNumber9, Toast.LENGTH_LONG).show();
                                                                        } else {
                                                                            Toast.makeText(context, "SMS Count 1+", Toast.LENGTH_LONG).show();
                                                                        }
                                                                    } else {
                                                                        if (dualsim) {
                                                                            SmsManager.getSmsManagerForSubscriptionId(subscriptionInfo.getSubscriptionId()).sendMultipartTextMessage(callingNumber9, null, parts, null, null);
                                                                            mydb2.addSMS(callingNumber9, incomingSMS, "incoming", String.valueOf(subscriptionId));
                                                                        } else {
                                                                            sms.sendMultipartTextMessage(callingNumber9, null, parts, null, null);
                                                                            // When the default manager sends without the day
                                                                            // limit, the row records "0" as its slot instead of
                                                                            // the stored subscriptionId.
                                                                            mydb2.addSMS(callingNumber9, incomingSMS, "incoming", "0");
                                                                        }
                                                                        Toast.makeText(context, "SMS Send" + callingNumber9, Toast.LENGTH_LONG).show();
                                                                    }
                                                                } else {
                                                                    Toast.makeText(context, "Contact Blocked", Toast.LENGTH_LONG).show();
                                                                }
                                                            }
                                                        } else {
                                                            // Filter off: block check, then the answered-call
                                                            // text, with the same choice of manager and the same
                                                            // recording.
                                                            String callingNumber = incomingNumber2.replaceAll("\\s", "");
                                                            final String callingNumber9 = callingNumber.substring(callingNumber.length() - 10);


                                                            Cursor cursor = mydb.getWritableDatabase().rawQuery("select * from blocklist where mobile=?", new String[]{callingNumber9});
                                                            if (cursor.getCount() == 0) {

                                                                ArrayList<String> parts = sms.divideMessage(incomingSMS);

                                                                if (smsOneday) {
                                                                    String today = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
                                                                    if (mydb2.getWritableDatabase().rawQuery("select * from smslistthree where mobile=? and entrydate=? and type='incoming'", new String[]{callingNumber9, today}).getCount() == 0) {
                                                                        if (dualsim) {
                                                                            SmsManager.getSmsManagerForSubscriptionId(subscriptionInfo.getSubscriptionId()).sendMultipartTextMessage(callingNumber9, null, parts, null, null);
                                                                            mydb2.addSMS(callingNumber9, incomingSMS, "incoming", String.valueOf(subscriptionId));
                                                                        } else {
                                                                            sms.sendMultipartTextMessage(callingNumber9, null, parts, null, null);
                                                                            mydb2.addSMS(callingNumber9, incomingSMS, "incoming", String.valueOf(subscriptionId));
                                                                        }
                                                                        Toast.makeText(context, "SMS Send" + callingNumber9, Toast.LENGTH_LONG).show();
                                                                    } else {
                                                                        Toast.makeText(context, "SMS Count 1+", Toast.LENGTH_LONG).show();
                                                                    }
                                                                } else {
                                                                    if (dualsim) {
                                                                        SmsManager.getSmsManagerForSubscriptionId(subscriptionInfo.getSubscriptionId()).sendMultipartTextMessage(callingNumber9, null, parts, null, null);
                                                                        mydb2.addSMS(callingNumber9, incomingSMS, "incoming", String.valueOf(subscriptionId));
                                                                    } else {
                                                                        sms.sendMultipartTextMessage(callingNumber9, null, parts, null, null);
                                                                        mydb2.addSMS(callingNumber9, incomingSMS, "incoming", "0");
                                                                    }
                                                                    Toast.makeText(context, "SMS Send" + callingNumber9, Toast.LENGTH_LONG).show();
                                                                }
                                                            } else {
                                                                Toast.makeText(context, "Contact Blocked", Toast.LENGTH_LONG).show();
                                                            }
                                                        }
                                                    }

                                                }
                                            }, 3000);

                                        }

                                    } else {

                                        // Neither a missed call nor an answered incoming call, so
                                        // this call went out: OFFHOOK was not preceded by RINGING.
                                        // The runnable reads the first call-log row and acts only
                                        // when that row's TYPE is OUTGOING.
                                        Handler callEndTask;

                                        callEndTask = new Handler();
                                        Runnable callEndTask_runnable;
                                        callEndTask_runnable = new Runnable() {
                                            @Override
                                            public void run() {


                                                // Stamps the end time. The choice between the
                                                // connected and unanswered texts uses DURATION from
                                                // the call log, not this stamp.
                                                callEndTime = new Date();

                                                Cursor managedCursor = context.getContentResolver().query(android.provider.CallLog.Calls.CONTENT_URI, null, null, null, null);
                                                int numberIndex = managedCursor.getColumnIndex(CallLog.Calls.NUMBER);
                                                int durationIndex = managedCursor.getColumnIndex(CallLog.Calls.DURATION);
                                                int typeIndex = managedCursor.getColumnIndex(CallLog.Calls.TYPE);


                                                // The first row in the default ordering supplies
                                                // NUMBER, DURATION and TYPE. These are written to
                                                // instance fields that the rest of this runnable
                                                // reads.
                                                managedCursor.moveToFirst();
                                                callingNumber = managedCursor.getString(numberIndex);
                                                callDuration = managedCursor.getInt(durationIndex);
                                                callType = managedCursor.getInt(typeIndex);

                                                String dir = null;
                                                // Only three call types get a label. The code below
                                                // acts only on OUTGOING, so an INCOMING or MISSED
                                                // row read here sends nothing and shows no toast.
                                                switch (callType) {
                                                    case CallLog.Calls.OUTGOING_TYPE:
                                                        dir = "OUTGOING";
                                                        break;

                                                    case CallLog.Calls.INCOMING_TYPE:
                                                        dir = "INCOMING";
                                                        break;

                                                    case CallLog.Calls.MISSED_TYPE:
                                                        dir = "MISSED";
                                                        break;
                                                }


                                                if (dir.equals("OUTGOING")) {
                                                    // With the filter on, the contacts are scanned with
                                                    // the call-log number before the block check, and
                                                    // only an unknown number continues.
                                                    boolean checkstatus = pref2.getBoolean("sendOnlyUnknown", false);

                                                    if (checkstatus) {

                                                        String contactstatus = "saved";


                                                        Cursor cursor = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, null, null, "display_name ASC");

                                                        if (cursor != null) {

                                                            Set<String> phoneNumbersSet = new HashSet<>();
                                                            try {
                                                                int nameColumnIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);
                                                                int phoneNumberIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);

                                                                while (cursor.moveToNext()) {
                                                                    String contactno = cursor.getString(phoneNumberIndex).replace(" ", "");
                                                                    if (contactno.length() > 9) {
                                                                        if (!phoneNumbersSet.contains(contactno)) {

                                                                            String number_searched = callingNumber.replaceAll("\\s", "");
                                                                            String number_searched2 = number_searched.substring(number_searched.length() - 10);

                                                                            String contactno2 = contactno.replaceAll("\\s", "");
                                                                            String contactno3 = contactno2.substring(contactno2.length() - 10);

                                                                            if (number_searched2.equals(contactno3)) {
                                                                                contactstatus = "saved";
                                                                                break;
                                                                            }

                                                                            contactstatus = "unknown";
                                                                            phoneNumbersSet.add(contactno);
                                                                        }
                                                                    }
                                                                }
                                                            } finally {
                                                                cursor.close();
                                                            }
                                                        }

                                                        if (contactstatus.equals("unknown")) {

                                                            // Here callingNumber9 is the full number without
                                                            // whitespace, and callingNumber8 is its last ten
                                                            // characters. callingNumber8 is the key for the
                                                            // blocklist, the day check, the send and the record.
                                                            final String callingNumber9 = callingNumber.replaceAll("\\s", "");
                                                            final String callingNumber8 = callingNumber9.substring(callingNumber9.length() - 10);

                                                            Cursor cursor1 = mydb.getWritableDatabase().rawQuery("select * from blocklist where mobile=?", new String[]{callingNumber8});
                                                            if (cursor1.getCount() == 0) {
                                                                // A duration above zero means the outgoing call
                                                                // connected, so outgoingSMS applies. Otherwise
                                                                // outgoingmissSMS applies. Each case shows a
                                                                // "Disabled" toast when its switch is off, so the
                                                                // user sees why nothing was sent.
                                                                if (callDuration > 0) {
                                                                    if (outgoingStatus) {
                                                                        ArrayList<String> parts = sms.divideMessage(outgoingSMS);

                                                                        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
                                                                        // The count is taken before smsOneday is tested and
                                                                        // is logged either way, but it gates the send only
                                                                        // when smsOneday is on. The type here is "outgoing",
                                                                        // so this quota is separate from the incoming
                                                                        // replies.
                                                                        int count = mydb2.getWritableDatabase().rawQuery("select * from smslistthree where mobile=? and entrydate=? and type='outgoing'", new String[]{callingNumber8, today}).getCount();

                                                                        Log.d("oneresponse", String.valueOf(count));

                                                                        if (smsOneday) {

                                                                            if (count == 0) {
                                                                                if (dualsim) {
                                                                                    SmsManager.getSmsManagerForSubscriptionId(subscriptionInfo.getSubscriptionId()).sendMultipartTextMessage(callingNumber8, null, parts, null, null);
                                                                                    // With a chosen SIM the row records the stored slot.
                                                                                    // When the default manager sends, the row records
                                                                                    // "0".
                                                                                    mydb2.addSMS(callingNumber8, outgoingSMS, "outgoing", String.valueOf(subscriptionId));
                                                                                    Toast.makeText(context, "Outgoing SMS Send" + callingNumber8, Toast.LENGTH_LONG).show();
                                                                                } else {
                                                                                    sms.sendMultipartTextMessage(callingNumber8, null, parts, null, null);
                                                                                    mydb2.addSMS(callingNumber8, outgoingSMS, "outgoing", "0");
                                                                                    Toast.makeText(context, "Outgoing SMS Sending" + callingNumber8, Toast.LENGTH_LONG).show();
                                                                                }
                                                                            } else {
                                                                                Toast.makeText(context, "SMS Count 1+", Toast.LENGTH_LONG).show();
                                                                            }
                                                                        } else {
                                                                            if (dualsim) {
                                                                                SmsManager.getSmsManagerForSubscriptionId(subscriptionInfo.getSubscriptionId()).sendMultipartTextMessage(callingNumber8, null, parts, null, null);
                                                                                mydb2.addSMS(callingNumber8, outgoingSMS, "outgoing", String.valueOf(subscriptionId));
                                                                                Toast.makeText(context, "Outgoing SMS Send" + callingNumber8, Toast.LENGTH_LONG).show();
                                                                            } else {
                                                                                sms.sendMultipartTextMessage(callingNumber8, null, parts, null, null);
                                                                                mydb2.addSMS(callingNumber8, outgoingSMS, "outgoing", "0");
                                                                                Toast.makeText(context, "Outgoing SMS Sending" + callingNumber8, Toast.LENGTH_LONG).show();
                                                                            }
                                                                        }
                                                                    } else {
                                                                        Toast.makeText(context, "Outgoing Call Disabled", Toast.LENGTH_LONG).show();
                                                                    }

                                                                } else {
                                                                    if (outgoingmissStatus) {

                                                                        // Unanswered outgoing call: outgoingmissSMS, under
                                                                        // the same "outgoing" daily quota as the
                                                                        // connected-call text, so one reply of either
                                                                        // outgoing kind per number per day.
                                                                        ArrayList<String> parts = sms.divideMessage(outgoingmissSMS);

                                                                        if (smsOneday) {
                                                                            String today = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
                                                                            if (mydb2.getWritableDatabase().rawQuery("select * from smslistthree where mobile=? and entrydate=? and type='outgoing'", new String[]{callingNumber8, today}).getCount() == 0) {
                                                                                if (dualsim) {
                                                                                    SmsManager.getSmsManagerForSubscriptionId(subscriptionInfo.getSubscriptionId()).sendMultipartTextMessage(callingNumber8, null, parts, null, null);
                                                                                    mydb2.addSMS(callingNumber8, outgoingmissSMS, "outgoing", String.valueOf(subscriptionId));
                                                                                    Toast.makeText(context, "Outgoing MissCall SMS Send" + callingNumber8, Toast.LENGTH_LONG).show();
                                                                                } else {
                                                                                    sms.sendMultipartTextMessage(callingNumber8, null, parts, null, null);
                                                                                    mydb2.addSMS(callingNumber8, outgoingmissSMS, "outgoing", "0");
                                                                                    Toast.makeText(context, "Outgoing MissCall SMS Sending" + callingNumber8, Toast.LENGTH_LONG).show();
                                                                                }
                                                                            } else {
                                                                                Toast.makeText(context, "SMS Count 1+", Toast.LENGTH_LONG).show();
                                                                            }
                                                                        } else {
                                                                            if (dualsim) {
                                                                                SmsManager.getSmsManagerForSubscriptionId(subscriptionInfo.getSubscriptionId()).sendMultipartTextMessage(callingNumber8, null, parts, null, null);
                                                                                mydb2.addSMS(callingNumber8, outgoingmissSMS, "outgoing", String.valueOf(subscriptionId));
                                                                                Toast.makeText(context, "Otgoing MissCall SMS Send" + callingNumber8, Toast.LENGTH_LONG).show();
                                                                            } else {
                                                                                sms.sendMultipartTextMessage(callingNumber8, null, parts, null, null);
                                                                                mydb2.addSMS(callingNumber8, outgoingmissSMS, "outgoing", "0");
                                                                                Toast.makeText(context, "Otgoing MissCall SMS Sending" + callingNumber8, Toast.LENGTH_LONG).show();
                                                                            }
                                                                        }
                                                                    } else {
                                                                        Toast.makeText(context, "Outgoing MissCall Disabled", Toast.LENGTH_LONG).show();
                                                                    }

                                                                }
                                                            } else {
                                                                Toast.makeText(context, "Contact Blocked", Toast.LENGTH_LONG).show();
                                                            }

                                                        }

                                                    } else {

                                                        // Filter off: the same sequence as the "unknown" arm
                                                        // above, with the block check first and the split by
                                                        // duration after it.
                                                        final String callingNumber9 = callingNumber.replaceAll("\\s", "");
                                                        final String callingNumber8 = callingNumber9.substring(callingNumber9.length() - 10);

                                                        Cursor cursor1 = mydb.getWritableDatabase().rawQuery("select * from blocklist where mobile=?", new String[]{callingNumber8});
                                                        if (cursor1.getCount() == 0) {
                                                            if (callDuration > 0) {
                                                                if (outgoingStatus) {
                                                                    ArrayList<String> parts = sms.divideMessage(outgoingSMS);

                                                                    String today = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
                                                                    int count = mydb2.getWritableDatabase().rawQuery("select * from smslistthree where mobile=? and entrydate=? and type='outgoing'", new String[]{callingNumber8, today}).getCount();

                                                                    // These log tags trace the same-day count and
                                                                    // whether the day limit is on. They do not change
                                                                    // the flow.
                                                                    Log.d("onereposne", String.valueOf(count));

                                                                    if (smsOneday) {

                                                                        Log.d("smscount", "Enable");
                                                                        if (count == 0) {
                                                                            if (dualsim) {
                                                                                SmsManager.getSmsManagerForSubscriptionId(subscriptionInfo.getSubscriptionId()).sendMultipartTextMessage(callingNumber8, null, parts, null, null);
                                                                                mydb2.addSMS(callingNumber8, outgoingSMS, "outgoing", String.valueOf(subscriptionId));
                                                                                Toast.makeText(context, "Outgoing SMS Send" + callingNumber8, Toast.LENGTH_LONG).show();
                                                                            } else {
                                                                                sms.sendMultipartTextMessage(callingNumber8, null, parts, null, null);
                                                                                mydb2.addSMS(callingNumber8, outgoingSMS, "outgoing", "0");
                                                                                Toast.makeText(context, "Outgoing SMS Sending" + callingNumber8, Toast.LENGTH_LONG).show();
                                                                            }
                                                                        } else {
                                                                            Toast.makeText(context, "SMS Count 1+", Toast.LENGTH_LONG).show();
                                                                        }

                                                                    } else {

                                                                        Log.d("smscount", "disable");
                                                                        if (dualsim) {
                                                                            SmsManager.getSmsManagerForSubscriptionId(subscriptionInfo.getSubscriptionId()).sendMultipartTextMessage(callingNumber8, null, parts, null, null);
                                                                            mydb2.addSMS(callingNumber8, outgoingSMS, "outgoing", String.valueOf(subscriptionId));
                                                                            Toast.makeText(context, "Outgoing SMS Send" + callingNumber8, Toast.LENGTH_LONG).show();
                                                                        } else {
                                                                            sms.sendMultipartTextMessage(callingNumber8, null, parts, null, null);
                                                                            mydb2.addSMS(callingNumber8, outgoingSMS, "outgoing", "0");
                                                                            Toast.makeText(context, "Outgoing SMS Sending" + callingNumber8, Toast.LENGTH_LONG).show();
                                                                        }

                                                                    }
                                                                } else {
                                                                    Toast.makeText(context, "Outgoing Call Disabled", Toast.LENGTH_LONG).show();
                                                                }
                                                            } else {
                                                                if (outgoingmissStatus) {

                                                                    ArrayList<String> parts = sms.divideMessage(outgoingmissSMS);

                                                                    if (smsOneday) {
                                                                        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
                                                                        if (mydb2.getWritableDatabase().rawQuery("select * from smslistthree where mobile=? and entrydate=? and type='outgoing'", new String[]{callingNumber8, today}).getCount() == 0) {
                                                                            if (dualsim) {
                                                                                SmsManager.getSmsManagerForSubscriptionId(subscriptionInfo.getSubscriptionId()).sendMultipartTextMessage(callingNumber8, null, parts, null, null);
                                                                                mydb2.addSMS(callingNumber8, outgoingmissSMS, "outgoing", String.valueOf(subscriptionId));
                                                                                Toast.makeText(context, "Outgoing MissCall SMS Send" + callingNumber8, Toast.LENGTH_LONG).show();
                                                                            } else {
                                                                                sms.sendMultipartTextMessage(callingNumber8, null, parts, null, null);
                                                                                mydb2.addSMS(callingNumber8, outgoingmissSMS, "outgoing", "0");
                                                                                Toast.makeText(context, "Outgoing MissCall SMS Sending" + callingNumber8, Toast.LENGTH_LONG).show();
                                                                            }
                                                                        } else {
                                                                            Toast.makeText(context, "SMS Count 1+", Toast.LENGTH_LONG).show();
                                                                        }
                                                                    } else {
                                                                        if (dualsim) {
                                                                            SmsManager.getSmsManagerForSubscriptionId(subscriptionInfo.getSubscriptionId()).sendMultipartTextMessage(callingNumber8, null, parts, null, null);
                                                                            mydb2.addSMS(callingNumber8, outgoingmissSMS, "outgoing", String.valueOf(subscriptionId));
                                                                            Toast.makeText(context, "Otgoing MissCall SMS Send" + callingNumber8, Toast.LENGTH_LONG).show();
                                                                        } else {
                                                                            sms.sendMultipartTextMessage(callingNumber8, null, parts, null, null);
                                                                            mydb2.addSMS(callingNumber8, outgoingmissSMS, "outgoing", "0");
                                                                            Toast.makeText(context, "Otgoing MissCall SMS Sending" + callingNumber8, Toast.LENGTH_LONG).show();
                                                                        }
                                                                    }
                                                                } else {
                                                                    Toast.makeText(context, "Outgoing MissCall Disabled", Toast.LENGTH_LONG).show();
                                                                }

                                                            }
                                                        } else {
                                                            Toast.makeText(context, "Contact Blocked", Toast.LENGTH_LONG).show();
                                                        }
                                                    }
                                                }


                                            }
                                        };
                                        callEndTask.postDelayed(callEndTask_runnable, 3000);

                                    }

                                    break;

                                // OFFHOOK after anything other than RINGING starts an outgoing
                                // call and stamps callStartTime. OFFHOOK after RINGING marks the
                                // call as answered, which the IDLE case later reads through
                                // isIncomingnew.
                                case TelephonyManager.CALL_STATE_OFFHOOK:
                                    //Call Answered
                                    if (lastStatenew != TelephonyManager.CALL_STATE_RINGING) {
                                        isIncomingnew = false;
                                        callStartTime = new Date();
                                        Log.d("message", "outgoining started");
                                    } else {
                                        isIncomingnew = true;
                                        Log.d("message", "incoming answered" + incomingNumber);
                                    }


                                    break;

                                // RINGING sets the direction flag and keeps the extras number in
                                // savedNumber. The replies in this branch do not depend on that
                                // number.
                                case TelephonyManager.CALL_STATE_RINGING:
                                    //Call Received
                                    isIncomingnew = true;
                                    savedNumber = incomingNumber;
                                    Log.d("message", "icoming received" + incomingNumber);
                                    break;
                            }
                            // Assigned after the switch. It is shared with the other two
                            // manufacturer branches, and the next broadcast's debounce and
                            // missed-call test use it.
                            lastStatenew = stateNew;

                        } else if ("vivo".equalsIgnoreCase(manufacturer)) {


                            String state = intent.getExtras().getString("state");
                            String incomingNumber = intent.getExtras().getString("incoming_number");


                            int stateNew = TelephonyManager.CALL_STATE_IDLE;
                            if (!state.equals(TelephonyManager.EXTRA_STATE_IDLE)) {
                                if (state.equals(TelephonyManager.EXTRA_STATE_OFFHOOK)) {
                                    stateNew = TelephonyManager.CALL_STATE_OFFHOOK;
                                } else if (state.equals(TelephonyManager.EXTRA_STATE_RINGING)) {
                                    stateNew = TelephonyManager.CALL_STATE_RINGING;
                                }
                            }
                            if (lastStatenew == stateNew) {
                                //No change, debounce extras
                                return;
                            }
                            switch (stateNew) {
                                // Any IDLE that passed the debounce counts as the end of a call. A
                                // repeated IDLE returns above, so each finished call posts one
                                // runnable.
                                case TelephonyManager.CALL_STATE_IDLE:
                                    //Call Ended


                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {

                                            Cursor managedCursor = context.getContentResolver().query(android.provider.CallLog.Calls.CONTENT_URI, null, null, null, null);
                                            int numberIndex = managedCursor.getColumnIndex(CallLog.Calls.NUMBER);
                                            int durationIndex = managedCursor.getColumnIndex(CallLog.Calls.DURATION);
                                            int typeIndex = managedCursor.getColumnIndex(CallLog.Calls.TYPE);
                                            // Number, duration and type all come from the row at
                                            // moveToLast of the default-ordered call log and are
                                            // stored in the instance fields.
                                            managedCursor.moveToLast();
                                            callingNumber = managedCursor.getString(numberIndex);
                                            callDuration = managedCursor.getInt(durationIndex);
                                            callType = managedCursor.getInt(typeIndex);


                                            String dir = null;
                                            switch (callType) {
                                                case CallLog.Calls.OUTGOING_TYPE:
                                                    dir = "OUTGOING";
                                                    break;

                                                case CallLog.Calls.INCOMING_TYPE:
                                                    dir = "INCOMING";
                                                    break;

                                                case CallLog.Calls.MISSED_TYPE:
                                                    dir = "MISSED";
                                                    break;
                                            }


                                            // The filter is read when the runnable runs. When it
                                            // is set, the contacts are scanned with the call-log
                                            // number, and only an unknown result reaches the
                                            // dispatch by direction.
                                            boolean checkstatus = pref2.getBoolean("sendOnlyUnknown", false);

                                            if (checkstatus) {

                                                String contactstatus = "saved";


                                                Cursor cursor = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, null, null, "display_name ASC");

                                                if (cursor != null) {

                                                    Set<String> phoneNumbersSet = new HashSet<>();
                                                    try {
                                                        int nameColumnIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);
                                                        int phoneNumberIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);

                                                        while (cursor.moveToNext()) {
                                                            String contactno = cursor.getString(phoneNumberIndex).replace(" ", "");
                                                            if (contactno.length() > 9) {
                                                                if (!phoneNumbersSet.contains(contactno)) {

                                                                    String number_searched = callingNumber.replaceAll("\\s", "");
                                                                    String number_searched2 = number_searched.substring(number_searched.length() - 10);

                                                                    String contactno2 = contactno.replaceAll("\\s", "");
                                                                    String contactno3 = contactno2.substring(contactno2.length() - 10);

                                                                    if (number_searched2.equals(contactno3)) {
                                                                        contactstatus = "saved";
                                                                        break;
                                                                    }

                                                                    contactstatus = "unknown";
                                                                    phoneNumbersSet.add(contactno);
                                                                }
                                                            }
                                                        }
                                                    } finally {
                                                        cursor.close();
                                                    }
                                                }

                                                if (contactstatus.equals("unknown")) {
                                                    // Missed call, judged by the call log's MISSED type:
                                                    // it needs the missed-call switch and a non-empty
                                                    // number.
                                                    if (dir.equals("MISSED")) {
                                                        if (incomingmissStatus && callingNumber != null && callingNumber.length() > 0) {


                                                            String callingNumber2 = callingNumber.replaceAll("\\s", "");
                                                            final String callingNumber9 = callingNumber2.substring(callingNumber2.length() - 10);


                                                            Cursor cursor1 = mydb.getWritableDatabase().rawQuery("select * from blocklist where mobile=?", new String[]{callingNumber9});
                                                            if (cursor1.getCount() == 0) {

                                                                ArrayList<String> parts = sms.divideMessage(incomingmissSMS);

                                                                if (smsOneday) {
                                                                    String today = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
                                                                    // The day check uses the "incoming" type, shared by
                                                                    // missed-call and answered-call replies, so one
                                                                    // reply per number per day covers both.
                                                                    if (mydb2.getWritableDatabase().rawQuery("select * from smslistthree where mobile=? and entrydate=? and type='incoming'", new String[]{callingNumber9, today}).getCount() == 0) {
                                                                        if (dualsim) {
                                                                            SmsManager.getSmsManagerForSubscriptionId(subscriptionInfo.getSubscriptionId()).sendMultipartTextMessage(callingNumber9, null, parts, null, null);
                                                                            mydb2.addSMS(callingNumber9, incomingmissSMS, "incoming", String.valueOf(subscriptionId));
                                                                            Toast.makeText(context, "Incoming MissCall Send" + callingNumber9, Toast.LENGTH_LONG).show();
                                                                        } else {
                                                                            sms.sendMultipartTextMessage(callingNumber9, null, parts, null, null);
                                                                            mydb2.addSMS(callingNumber9, incomingmissSMS, "incoming", String.valueOf(subscriptionId));
                                                                            Toast.makeText(context, "Incoming MissCall Sending" + callingNumber9, Toast.LENGTH_LONG).show();
                                                                        }
                                                                    } else {
                                                                        Toast.makeText(context, "SMS Count 1+", Toast.LENGTH_LONG).show();
                                                                    }
                                                                } else {
                                                                    if (dualsim) {
                                                                        SmsManager.getSmsManagerForSubscriptionId(subscriptionInfo.getSubscriptionId()).sendMultipartTextMessage(callingNumber9, null, parts, null, null);
                                                                        mydb2.addSMS(callingNumber9, incomingmissSMS, "incoming", String.valueOf(subscriptionId));
                                                                        Toast.makeText(context, "Incoming MissCall Send" + callingNumber9, Toast.LENGTH_LONG).show();
                                                                    } else {
                                                                        sms.sendMultipartTextMessage(callingNumber9, null, parts, null, null);
                                                                        mydb2.addSMS(callingNumber9, incomingmissSMS, "incoming", String.valueOf(subscriptionId));
                                                                        Toast.makeText(context, "Incoming MissCall Sending" + callingNumber9, Toast.LENGTH_LONG).show();
                                                                    }
                                                                }
                                                            } else {
                                                                Toast.makeText(context, "Contact Blocked", Toast.LENGTH_LONG).show();
                                                            }
                                                        }
                                                    } else if (dir.equals("INCOMING")) {


                                                        // Answered incoming call, judged by the INCOMING
                                                        // type: it needs the answered-call switch and a
                                                        // non-null number.
                                                        if (incomingStatus && callingNumber != null) {

                                                            String callingNumber2 = callingNumber.replaceAll("\\s", "");
                                                            final String callingNumber9 = callingNumber2.substring(callingNumber2.length() - 10);


                                                            Cursor cursor1 = mydb.getWritableDatabase().rawQuery("select * from blocklist where mobile=?", new String[]{callingNumber9});
                                                            if (cursor1.getCount() == 0) {

                                                                ArrayList<String> parts = sms.divideMessage(incomingSMS);

                                                                if (smsOneday) {
                                                                    String today = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
                                                                    if (mydb2.getWritableDatabase().rawQuery("select * from smslistthree where mobile=? and entrydate=? and type='incoming'", new String[]{callingNumber9, today}).getCount() == 0) {
                                                                        if (dualsim) {
                                                                            SmsManager.getSmsManagerForSubscriptionId(subscriptionInfo.getSubscriptionId()).sendMultipartTextMessage(callingNumber9, null, parts, null, null);
                                                                            mydb2.addSMS(callingNumber9, incomingSMS, "incoming", String.valueOf(subscriptionId));
                                                                            Toast.makeText(context, "SMS Send" + callingNumber9, Toast.LENGTH_LONG).show();
                                                                        } else {
                                                                            sms.sendMultipartTextMessage(callingNumber9, null, parts, null, null);
                                                                            mydb2.addSMS(callingNumber9, incomingSMS, "incoming", String.valueOf(subscriptionId));
                                                                            Toast.makeText(context, "SMS Sending" + callingNumber9, Toast.LENGTH_LONG).show();
                                                                        }
                                                                    } else {
                                                                        Toast.makeText(context, "SMS Count 1+", Toast.LENGTH_LONG).show();
                                                                    }
                                                                } else {
                                                                    if (dualsim) {
                                                                        SmsManager.getSmsManagerForSubscriptionId(subscriptionInfo.getSubscriptionId()).sendMultipartTextMessage(callingNumber9, null, parts, null, null);
                                                                        Toast.makeText(context, "SMS Send" + callingNumber9, Toast.LENGTH_LONG).show();
                                                                        mydb2.addSMS(callingNumber9, incomingSMS, "incoming", String.valueOf(subscriptionId));
                                                                    } else {
                                                                        sms.sendMultipartTextMessage(callingNumber9, null, parts, null, null);
                                                                        Toast.makeText(context, "SMS Sending" + callingNumber9, Toast.LENGTH_LONG).show();
                                                                        // When the default manager sends without the day
                                                                        // limit, this row records "0" as its slot.
                                                                        mydb2.addSMS(callingNumber9, incomingSMS, "incoming", String.valueOf("0"));
                                                                    }
                                                                }
                                                            } else {
                                                                Toast.makeText(context, "Contact Blocked", Toast.LENGTH_LONG).show();
                                                            }
                                                        }
                                                    } else if (dir.equals("OUTGOING")) {
                                                        // Outgoing call: the block check runs before the
                                                        // switches, and the duration from the same row
                                                        // chooses the text.
                                                        final String callingNumber2 = callingNumber.replaceAll("\\s", "");
                                                        final String callingNumber9 = callingNumber2.substring(callingNumber2.length() - 10);

                                                        Cursor cursor1 = mydb.getWritableDatabase().rawQuery("select * from blocklist where mobile=?", new String[]{callingNumber9});
                                                        if (cursor1.getCount() == 0) {
                                                            // A duration above zero sends outgoingSMS, and zero
                                                            // or less sends outgoingmissSMS. A switch that is
                                                            // off shows its own "Disabled" toast.
                                                            if (callDuration > 0) {
                                                                if (outgoingStatus) {
                                                                    ArrayList<String> parts = sms.divideMessage(outgoingSMS);

                                                                    if (smsOneday) {
                                                                        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
                                                                        // The outgoing texts share the "outgoing" daily
                                                                        // quota. Example: after a connected-call reply to a
                                                                        // number, a later unanswered call to it the same day
                                                                        // gets "SMS Count 1+".
                                                                        if (mydb2.getWritableDatabase().rawQuery("select * from smslistthree where mobile=? and entrydate=? and type='outgoing'", new String[]{callingNumber9, today}).getCount() == 0) {
                                                                            if (dualsim) {
                                                                                SmsManager.getSmsManagerForSubscriptionId(subscriptionInfo.getSubscriptionId()).sendMultipartTextMessage(callingNumber9, null, parts, null, null);
                                                                                mydb2.addSMS(callingNumber9, outgoingSMS, "outgoing", String.valueOf(subscriptionId));
                                                                                Toast.makeText(context, "Outgoing SMS Send" + callingNumber9, Toast.LENGTH_LONG).show();
                                                                            } else {
                                                                                sms.sendMultipartTextMessage(callingNumber9, null, parts, null, null);
                                                                                mydb2.addSMS(callingNumber9, outgoingSMS, "outgoing", "0");
                                                                                Toast.makeText(context, "Outgoing SMS Sending" + callingNumber9, Toast.LENGTH_LONG).show();
                                                                            }

                                                                        } else {
                                                                            Toast.makeText(context, "SMS Count 1+", Toast.LENGTH_LONG).show();
                                                                        }
                                                                    } else {
                                                                        if (dualsim) {
                                                                            SmsManager.getSmsManagerForSubscriptionId(subscriptionInfo.getSubscriptionId()).sendMultipartTextMessage(callingNumber9, null, parts, null, null);
                                                                            mydb2.addSMS(callingNumber9, outgoingSMS, "outgoing", String.valueOf(subscriptionId));
                                                                            Toast.makeText(context, "Outgoing SMS Send" + callingNumber9, Toast.LENGTH_LONG).show();
                                                                        } else {
                                                                            sms.sendMultipartTextMessage(callingNumber9, null, parts, null, null);
                                                                            mydb2.addSMS(callingNumber9, outgoingSMS, "outgoing", "0");
                                                                            Toast.makeText(context, "Outgoing SMS Sending" + callingNumber9, Toast.LENGTH_LONG).show();
                                                                        }
                                                                    }

                                                                } else {
                                                                    Toast.makeText(context, "Outgoing Disabled", Toast.LENGTH_LONG).show();
                                                                }

                                                            } else {
                                                                if (outgoingmissStatus) {

                                                                    ArrayList<String> parts = sms.divideMessage(outgoingmissSMS);
                                                                    if (smsOneday) {
                                                                        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
                                                                        if (mydb2.getWritableDatabase().rawQuery("select * from smslistthree where mobile=? and entrydate=? and type='outgoing'", new String[]{callingNumber9, today}).getCount() == 0) {
                                                                            if (dualsim) {
                                                                                SmsManager.getSmsManagerForSubscriptionId(subscriptionInfo.getSubscriptionId()).sendMultipartTextMessage(callingNumber9, null, parts, null, null);
                                                                                mydb2.addSMS(callingNumber9, outgoingmissSMS, "outgoing", String.valueOf(subscriptionId));
                                                                                Toast.makeText(context, "Outgoing MissCall SMS Send" + callingNumber9, Toast.LENGTH_LONG).show();
                                                                            } else {
                                                                                sms.sendMultipartTextMessage(callingNumber9, null, parts, null, null);
                                                                                mydb2.addSMS(callingNumber9, outgoingmissSMS, "outgoing", "0");
                                                                                Toast.makeText(context, "Outgoing MissCall SMS Sending" + callingNumber9, Toast.LENGTH_LONG).show();
                                                                            }

                                                                        } else {
                                                                            Toast.makeText(context, "SMS Count 1+", Toast.LENGTH_LONG).show();
                                                                        }
                                                                    } else {
                                                                        if (dualsim) {
                                                                            SmsManager.getSmsManagerForSubscriptionId(subscriptionInfo.getSubscriptionId()).sendMultipartTextMessage(callingNumber9, null, parts, null, null);
                                                                            mydb2.addSMS(callingNumber9, outgoingmissSMS, "outgoing", String.valueOf(subscriptionId));
                                                                            Toast.makeText(context, "Otgoing MissCall SMS Send" + callingNumber9, Toast.LENGTH_LONG).show();
                                                                        } else {
                                                                            sms.sendMultipartTextMessage(callingNumber9, null, parts, null, null);
                                                                            mydb2.addSMS(callingNumber9, outgoingmissSMS, "outgoing", "0");
                                                                            Toast.makeText(context, "Otgoing MissCall SMS Sending" + callingNumber9, Toast.LENGTH_LONG).show();
                                                                        }
                                                                    }
                                                                } else {
                                                                    Toast.makeText(context, "Outgoing Miss Disabled", Toast.LENGTH_LONG).show();
                                                                }

                                                            }
                                                        } else {
                                                            Toast.makeText(context, "Contact Blocked", Toast.LENGTH_LONG).show();
                                                        }
                                                    }

                                                }
                                            } else {

                                                // Filter off: the same three-way dispatch on the
                                                // call-log type, without the contact scan.
                                                if (dir.equals("MISSED")) {

                                                    if (incomingmissStatus && callingNumber != null && callingNumber.length() > 0) {


                                                        String callingNumber2 = callingNumber.replaceAll("\\s", "");
                                                        final String callingNumber9 = callingNumber2.substring(callingNumber2.length() - 10);


                                                        Cursor cursor1 = mydb.getWritableDatabase().rawQuery("select * from blocklist where mobile=?", new String[]{callingNumber9});
                                                        if (cursor1.getCount() == 0) {

                                                            ArrayList<String> parts = sms.divideMessage(incomingmissSMS);

                                                            if (smsOneday) {
                                                                String today = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
                                                                if (mydb2.getWritableDatabase().rawQuery("select * from smslistthree where mobile=? and entrydate=? and type='incoming'", new String[]{callingNumber9, today}).getCount() == 0) {
                                                                    if (dualsim) {
                                                                        SmsManager.getSmsManagerForSubscriptionId(subscriptionInfo.getSubscriptionId()).sendMultipartTextMessage(callingNumber9, null, parts, null, null);
                                                                        mydb2.addSMS(callingNumber9, incomingmissSMS, "incoming", String.valueOf(subscriptionId));
                                                                        Toast.makeText(context, "Incoming MissCall Send" + callingNumber9, Toast.LENGTH_LONG).show();
                                                                    } else {
                                                                        sms.sendMultipartTextMessage(callingNumber9, null, parts, null, null);
                                                                        mydb2.addSMS(callingNumber9, incomingmissSMS, "incoming", String.valueOf(subscriptionId));
                                                                        Toast.makeText(context, "Incoming MissCall Sending" + callingNumber9, Toast.LENGTH_LONG).show();
                                                                    }
                                                                } else {
                                                                    Toast.makeText(context, "SMS Count 1+", Toast.LENGTH_LONG).show();
                                                                }
                                                            } else {
                                                                if (dualsim) {
                                                                    SmsManager.getSmsManagerForSubscriptionId(subscriptionInfo.getSubscriptionId()).sendMultipartTextMessage(callingNumber9, null, parts, null, null);
                                                                    mydb2.addSMS(callingNumber9, incomingmissSMS, "incoming", String.valueOf(subscriptionId));
                                                                    Toast.makeText(context, "Incoming MissCall Send" + callingNumber9, Toast.LENGTH_LONG).show();
                                                                } else {
                                                                    sms.sendMultipartTextMessage(callingNumber9, null, parts, null, null);
                                                                    mydb2.addSMS(callingNumber9, incomingmissSMS, "incoming", String.valueOf(subscriptionId));
                                                                    Toast.makeText(context, "Incoming MissCall Sending" + callingNumber9, Toast.LENGTH_LONG).show();
                                                                }
                                                            }
                                                        } else {
                                                            Toast.makeText(context, "Contact Blocked", Toast.LENGTH_LONG).show();
                                                        }
                                                    }
                                                } else if (dir.equals("INCOMING")) {


                                                    // The answered-call case without the filter: the
                                                    // switch and a non-null number, then the block check
                                                    // and the day rule.
                                                    if (incomingStatus && callingNumber != null) {

                                                        String callingNumber2 = callingNumber.replaceAll("\\s", "");
                                                        final String callingNumber9 = callingNumber2.substring(callingNumber2.length() - 10);


                                                        Cursor cursor1 = mydb.getWritableDatabase().rawQuery("select * from blocklist where mobile=?", new String[]{callingNumber9});
                                                        if (cursor1.getCount() == 0) {

                                                            ArrayList<String> parts = sms.divideMessage(incomingSMS);

                                                            if (smsOneday) {
                                                                String today = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
                                                                if (mydb2.getWritableDatabase().rawQuery("select * from smslistthree where mobile=? and entrydate=? and type='incoming'", new String[]{callingNumber9, today}).getCount() == 0) {
                                                                    if (dualsim) {
                                                                        SmsManager.getSmsManagerForSubscriptionId(subscriptionInfo.getSubscriptionId()).sendMultipartTextMessage(callingNumber9, null, parts, null, null);
                                                                        mydb2.addSMS(callingNumber9, incomingSMS, "incoming", String.valueOf(subscriptionId));
                                                                        Toast.makeText(context, "SMS Send" + callingNumber9, Toast.LENGTH_LONG).show();
                                                                    } else {
                                                                        sms.sendMultipartTextMessage(callingNumber9, null, parts, null, null);
                                                                        mydb2.addSMS(callingNumber9, incomingSMS, "incoming", String.valueOf(subscriptionId));
                                                                        Toast.makeText(context, "SMS Sending" + callingNumber9, Toast.LENGTH_LONG).show();
                                                                    }
                                                                } else {
                                                                    Toast.makeText(context, "SMS Count 1+", Toast.LENGTH_LONG).show();
                                                                }
                                                            } else {
                                                                if (dualsim) {
                                                                    SmsManager.getSmsManagerForSubscriptionId(subscriptionInfo.getSubscriptionId()).sendMultipartTextMessage(callingNumber9, null, parts, null, null);
                                                                    Toast.makeText(context, "SMS Send" + callingNumber9, Toast.LENGTH_LONG).show();
                                                                    mydb2.addSMS(callingNumber9, incomingSMS, "incoming", String.valueOf(subscriptionId));
                                                                } else {
                                                                    sms.sendMultipartTextMessage(callingNumber9, null, parts, null, null);
                                                                    Toast.makeText(context, "SMS Sending" + callingNumber9, Toast.LENGTH_LONG).show();
                                                                    mydb2.addSMS(callingNumber9, incomingSMS, "incoming", String.valueOf("0"));
                                                                }
                                                            }
                                                        } else {
                                                            Toast.makeText(context, "Contact Blocked", Toast.LENGTH_LONG).show();
                                                        }
                                                    }
                                                } else if (dir.equals("OUTGOING")) {
                                                    // The outgoing case without the filter: the
                                                    // ten-character key, then the blocklist, then the
                                                    // duration decides the text.
                                                    final String callingNumber2 = callingNumber.replaceAll("\\s", "");
                                                    final String callingNumber9 = callingNumber2.substring(callingNumber2.length() - 10);

                                                    Cursor cursor1 = mydb.getWritableDatabase().rawQuery("select * from blocklist where mobile=?", new String[]{callingNumber9});
                                                    if (cursor1.getCount() == 0) {
                                                        if (callDuration > 0) {
                                                            if (outgoingStatus) {
                                                                ArrayList<String> parts = sms.divideMessage(outgoingSMS);

                                                                if (smsOneday) {
                                                                    String today = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
                                                                    if (mydb2.getWritableDatabase().rawQuery("select * from smslistthree where mobile=? and entrydate=? and type='outgoing'", new String[]{callingNumber9, today}).getCount() == 0) {
                                                                        if (dualsim) {
                                                                            SmsManager.getSmsManagerForSubscriptionId(subscriptionInfo.getSubscriptionId()).sendMultipartTextMessage(callingNumber9, null, parts, null, null);
                                                                            mydb2.addSMS(callingNumber9, outgoingSMS, "outgoing", String.valueOf(subscriptionId));
                                                                            Toast.makeText(context, "Outgoing SMS Send" + callingNumber9, Toast.LENGTH_LONG).show();
                                                                        } else {
                                                                            sms.sendMultipartTextMessage(callingNumber9, null, parts, null, null);
                                                                            mydb2.addSMS(callingNumber9, outgoingSMS, "outgoing", "0");
                                                                            Toast.makeText(context, "Outgoing SMS Sending" + callingNumber9, Toast.LENGTH_LONG).show();
                                                                        }

                                                                    } else {
                                                                        Toast.makeText(context, "SMS Count 1+", Toast.LENGTH_LONG).show();
                                                                    }
                                                                } else {
                                                                    if (dualsim) {
                                                                        SmsManager.getSmsManagerForSubscriptionId(subscriptionInfo.getSubscriptionId()).sendMultipartTextMessage(callingNumber9, null, parts, null, null);
                                                                        mydb2.addSMS(callingNumber9, outgoingSMS, "outgoing", String.valueOf(subscriptionId));
                                                                        Toast.makeText(context, "Outgoing SMS Send" + callingNumber9, Toast.LENGTH_LONG).show();
                                                                    } else {
                                                                        sms.sendMultipartTextMessage(callingNumber9, null, parts, null, null);
                                                                        mydb2.addSMS(callingNumber9, outgoingSMS, "outgoing", "0");
                                                                        Toast.makeText(context, "Outgoing SMS Sending" + callingNumber9, Toast.LENGTH_LONG).show();
                                                                    }
                                                                }

                                                            } else {
                                                                Toast.makeText(context, "Outgoing Disabled", Toast.LENGTH_LONG).show();
                                                            }

                                                        } else {
                                                            if (outgoingmissStatus) {

                                                                ArrayList<String> parts = sms.divideMessage(outgoingmissSMS);
                                                                if (smsOneday) {
                                                                    String today = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
                                                                    if (mydb2.getWritableDatabase().rawQuery("select * from smslistthree where mobile=? and entrydate=? and type='outgoing'", new String[]{callingNumber9, today}).getCount() == 0) {
                                                                        if (dualsim) {
                                                                            SmsManager.getSmsManagerForSubscriptionId(subscriptionInfo.getSubscriptionId()).sendMultipartTextMessage(callingNumber9, null, parts, null, null);
                                                                            mydb2.addSMS(callingNumber9, outgoingmissSMS, "outgoing", String.valueOf(subscriptionId));
                                                                            Toast.makeText(context, "Outgoing MissCall SMS Send" + callingNumber9, Toast.LENGTH_LONG).show();
                                                                        } else {
                                                                            sms.sendMultipartTextMessage(callingNumber9, null, parts, null, null);
                                                                            mydb2.addSMS(callingNumber9, outgoingmissSMS, "outgoing", "0");
                                                                            Toast.makeText(context, "Outgoing MissCall SMS Sending" + callingNumber9, Toast.LENGTH_LONG).show();
                                                                        }
                                                                    } else {
                                                                        Toast.makeText(context, "SMS Count 1+", Toast.LENGTH_LONG).show();
                                                                    }
                                                                } else {
                                                                    if (dualsim) {
                                                                        SmsManager.getSmsManagerForSubscriptionId(subscriptionInfo.getSubscriptionId()).sendMultipartTextMessage(callingNumber9, null, parts, null, null);
                                                                        mydb2.addSMS(callingNumber9, outgoingmissSMS, "outgoing", String.valueOf(subscriptionId));
                                                                        Toast.makeText(context, "Otgoing MissCall SMS Send" + callingNumber9, Toast.LENGTH_LONG).show();
                                                                    } else {
                                                                        sms.sendMultipartTextMessage(callingNumber9, null, parts, null, null);
                                                                        mydb2.addSMS(callingNumber9, outgoingmissSMS, "outgoing", "0");
                                                                        Toast.makeText(context, "Otgoing MissCall SMS Sending" + callingNumber9, Toast.LENGTH_LONG).show();
                                                                    }
                                                                }
                                                            } else {
                                                                Toast.makeText(context, "Outgoing Miss Disabled", Toast.LENGTH_LONG).show();
                                                            }

                                                        }
                                                    } else {
                                                        Toast.makeText(context, "Contact Blocked", Toast.LENGTH_LONG).show();
                                                    }
                                                }

                                            }


                                        }
                                    }, 3000);


                                    break;

                                // OFFHOOK and RINGING only update lastStatenew below. That is
                                // enough for this branch's debounce, because the direction comes
                                // from the call log.
                                case TelephonyManager.CALL_STATE_OFFHOOK:
                                    //Call Answered

                                    break;

                                case TelephonyManager.CALL_STATE_RINGING:
                                    //Call Received

                                    break;
                            }
                            lastStatenew = stateNew;


                        } else if ("asus".equalsIgnoreCase(manufacturer)) {

                            String state = intent.getExtras().getString("state");
                            String incomingNumber = intent.getExtras().getString("incoming_number");

                            int stateNew = TelephonyManager.CALL_STATE_IDLE;
                            if (!state.equals(TelephonyManager.EXTRA_STATE_IDLE)) {
                                if (state.equals(TelephonyManager.EXTRA_STATE_OFFHOOK)) {
                                    stateNew = TelephonyManager.CALL_STATE_OFFHOOK;
                                } else if (state.equals(TelephonyManager.EXTRA_STATE_RINGING)) {
                                    stateNew = TelephonyManager.CALL_STATE_RINGING;
                                }
                            }
                            if (lastStatenew == stateNew) {
                                //No change, debounce extras
                                return;
                            }
                            switch (stateNew) {
                                case TelephonyManager.CALL_STATE_IDLE:
                                    //Call Ended


                                    boolean checkstatus = pref2.getBoolean("sendOnlyUnknown", false);

                                    // The filter is read at broadcast time here. The scan uses
                                    // incomingNumber from the extras of the IDLE broadcast, so its
                                    // result depends on that broadcast carrying the number.
                                    if (checkstatus) {

                                        String contactstatus = "saved";
                                        Cursor cursor = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, null, null, "display_name ASC");

                                        if (cursor != null) {

                                            Set<String> phoneNumbersSet = new HashSet<>();
                                            try {
                                                int nameColumnIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);
                                                int phoneNumberIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);

                                                while (cursor.moveToNext()) {
                                                    String contactno = cursor.getString(phoneNumberIndex).replace(" ", "");
                                                    if (contactno.length() > 9) {
                                                        if (!phoneNumbersSet.contains(contactno)) {

                                                            // The contact match is made against the extras
                                                            // number. The reply that follows goes to the number
                                                            // read from the call log.
                                                            String number_searched = incomingNumber.replaceAll("\\s", "");
                                                            String number_searched2 = number_searched.substring(number_searched.length() - 10);

                                                            String contactno2 = contactno.replaceAll("\\s", "");
                                                            String contactno3 = contactno2.substring(contactno2.length() - 10);

                                                            if (number_searched2.equals(contactno3)) {
                                                                contactstatus = "saved";
                                                                break;
                                                            }

                                                            contactstatus = "unknown";
                                                            phoneNumbersSet.add(contactno);
                                                        }
                                                    }
                                                }
                                            } finally {
                                                cursor.close();
                                            }
                                        }
                                        // Only an "unknown" result posts the runnable. A saved
                                        // contact gets nothing, and no call-log read happens.
                                        if (contactstatus.equals("unknown")) {
                                            Handler callEndTask;

                                            callEndTask = new Handler();
                                            Runnable callEndTask_runnable;
                                            callEndTask_runnable = new Runnable() {
                                                @Override
                                                public void run() {

                                                    Cursor managedCursor = context.getContentResolver().query(android.provider.CallLog.Calls.CONTENT_URI, null, null, null, null);
                                                    int numberIndex = managedCursor.getColumnIndex(CallLog.Calls.NUMBER);
                                                    int durationIndex = managedCursor.getColumnIndex(CallLog.Calls.DURATION);
                                                    int typeIndex = managedCursor.getColumnIndex(CallLog.Calls.TYPE);
                                                    // Number, duration and type come from the moveToLast
                                                    // row. The blocklist, the day check and the send all
                                                    // use this call-log number.
                                                    managedCursor.moveToLast();
                                                    callingNumber = managedCursor.getString(numberIndex);
                                                    callDuration = managedCursor.getInt(durationIndex);
                                                    callType = managedCursor.getInt(typeIndex);


                                                    String dir = null;
                                                    switch (callType) {
                                                        case CallLog.Calls.OUTGOING_TYPE:
                                                            dir = "OUTGOING";
                                                            break;

                                                        case CallLog.Calls.INCOMING_TYPE:
                                                            dir = "INCOMING";
                                                            break;

                                                        case CallLog.Calls.MISSED_TYPE:
                                                            dir = "MISSED";
                                                            break;
                                                    }


                                                    // The direction comes from the call-log TYPE, as in
                                                    // the second manufacturer branch, with the same
                                                    // switches and the same quota types.
                                                    if (dir.equals("MISSED")) {

                                                        if (incomingmissStatus && callingNumber != null && callingNumber.length() > 0) {


                                                            String callingNumber2 = callingNumber.replaceAll("\\s", "");
                                                            final String callingNumber9 = callingNumber2.substring(callingNumber2.length() - 10);


                                                            Cursor cursor1 = mydb.getWritableDatabase().rawQuery("select * from blocklist where mobile=?", new String[]{callingNumber9});
                                                            if (cursor1.getCount() == 0) {

                                                                ArrayList<String> parts = sms.divideMessage(incomingmissSMS);

                                                                if (smsOneday) {
                                                                    String today = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
                                                                    if (mydb2.getWritableDatabase().rawQuery("select * from smslistthree where mobile=? and entrydate=? and type='incoming'", new String[]{callingNumber9, today}).getCount() == 0) {
                                                                        if (dualsim) {
                                                                            SmsManager.getSmsManagerForSubscriptionId(subscriptionInfo.getSubscriptionId()).sendMultipartTextMessage(callingNumber9, null, parts, null, null);
                                                                            mydb2.addSMS(callingNumber9, incomingmissSMS, "incoming", String.valueOf(subscriptionId));
                                                                            Toast.makeText(context, "Incoming MissCall Send" + callingNumber9, Toast.LENGTH_LONG).show();
                                                                        } else {
                                                                            sms.sendMultipartTextMessage(callingNumber9, null, parts, null, null);
                                                                            mydb2.addSMS(callingNumber9, incomingmissSMS, "incoming", String.valueOf(subscriptionId));
                                                                            Toast.makeText(context, "Incoming MissCall Sending" + callingNumber9, Toast.LENGTH_LONG).show();
                                                                        }
                                                                    } else {
                                                                        Toast.makeText(context, "SMS Count 1+", Toast.LENGTH_LONG).show();
                                                                    }
                                                                } else {
                                                                    if (dualsim) {
                                                                        SmsManager.getSmsManagerForSubscriptionId(subscriptionInfo.getSubscriptionId()).sendMultipartTextMessage(callingNumber9, null, parts, null, null);
                                                                        mydb2.addSMS(callingNumber9, incomingmissSMS, "incoming", String.valueOf(subscriptionId));
                                                                        Toast.makeText(context, "Incoming MissCall Send" + callingNumber9, Toast.LENGTH_LONG).show();
                                                                    } else {
                                                                        sms.sendMultipartTextMessage(callingNumber9, null, parts, null, null);
                                                                        mydb2.addSMS(callingNumber9, incomingmissSMS, "incoming", String.valueOf(subscriptionId));
                                                                        Toast.makeText(context, "Incoming MissCall Sending" + callingNumber9, Toast.LENGTH_LONG).show();
                                                                    }
                                                                }
                                                            } else {
                                                                Toast.makeText(context, "Contact Blocked", Toast.LENGTH_LONG).show();
                                                            }
                                                        }
                                                    } else if (dir.equals("INCOMING")) {


                                                        if (incomingStatus && callingNumber != null) {

                                                            String callingNumber2 = callingNumber.replaceAll("\\s", "");
                                                            final String callingNumber9 = callingNumber2.substring(callingNumber2.length() - 10);


                                                            Cursor cursor1 = mydb.getWritableDatabase().rawQuery("select * from blocklist where mobile=?", new String[]{callingNumber9});
                                                            if (cursor1.getCount() == 0) {

                                                                ArrayList<String> parts = sms.divideMessage(incomingSMS);

                                                                if (smsOneday) {
                                                                    String today = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
                                                                    if (mydb2.getWritableDatabase().rawQuery("select * from smslistthree where mobile=? and entrydate=? and type='incoming'", new String[]{callingNumber9, today}).getCount() == 0) {
                                                                        if (dualsim) {
                                                                            SmsManager.getSmsManagerForSubscriptionId(subscriptionInfo.getSubscriptionId()).sendMultipartTextMessage(callingNumber9, null, parts, null, null);
                                                                            mydb2.addSMS(callingNumber9, incomingSMS, "incoming", String.valueOf(subscriptionId));
                                                                            Toast.makeText(context, "SMS Send" + callingNumber9, Toast.LENGTH_LONG).show();
                                                                        } else {
                                                                            sms.sendMultipartTextMessage(callingNumber9, null, parts, null, null);
                                                                            mydb2.addSMS(callingNumber9, incomingSMS, "incoming", String.valueOf(subscriptionId));
                                                                            Toast.makeText(context, "SMS Sending" + callingNumber9, Toast.LENGTH_LONG).show();
                                                                        }
                                                                    } else {
                                                                        Toast.makeText(context, "SMS Count 1+", Toast.LENGTH_LONG).show();
                                                                    }
                                                                } else {
                                                                    if (dualsim) {
                                                                        SmsManager.getSmsManagerForSubscriptionId(subscriptionInfo.getSubscriptionId()).sendMultipartTextMessage(callingNumber9, null, parts, null, null);
                                                                        Toast.makeText(context, "SMS Send" + callingNumber9, Toast.LENGTH_LONG).show();
                                                                        mydb2.addSMS(callingNumber9, incomingSMS, "incoming", String.valueOf(subscriptionId));
                                                                    } else {
                                                                        sms.sendMultipartTextMessage(callingNumber9, null, parts, null, null);
                                                                        Toast.makeText(context, "SMS Sending" + callingNumber9, Toast.LENGTH_LONG).show();
                                                                        mydb2.addSMS(callingNumber9, incomingSMS, "incoming", String.valueOf("0"));
                                                                    }
                                                                }
                                                            } else {
                                                                Toast.makeText(context, "Contact Blocked", Toast.LENGTH_LONG).show();
                                                            }
                                                        }
                                                    } else if (dir.equals("OUTGOING")) {
                                                        final String callingNumber2 = callingNumber.replaceAll("\\s", "");
                                                        final String callingNumber9 = callingNumber2.substring(callingNumber2.length() - 10);

                                                        Cursor cursor1 = mydb.getWritableDatabase().rawQuery("select * from blocklist where mobile=?", new String[]{callingNumber9});
                                                        if (cursor1.getCount() == 0) {
                                                            if (callDuration > 0) {
                                                                if (outgoingStatus) {
                                                                    ArrayList<String> parts = sms.divideMessage(outgoingSMS);

                                                                    if (smsOneday) {
                                                                        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
                                                                        if (mydb2.getWritableDatabase().rawQuery("select * from smslistthree where mobile=? and entrydate=? and type='outgoing'", new String[]{callingNumber9, today}).getCount() == 0) {
                                                                            if (dualsim) {
                                                                                SmsManager.getSmsManagerForSubscriptionId(subscriptionInfo.getSubscriptionId()).sendMultipartTextMessage(callingNumber9, null, parts, null, null);
                                                                                mydb2.addSMS(callingNumber9, outgoingSMS, "outgoing", String.valueOf(subscriptionId));
                                                                                Toast.makeText(context, "Outgoing SMS Send" + callingNumber9, Toast.LENGTH_LONG).show();
                                                                            } else {
                                                                                sms.sendMultipartTextMessage(callingNumber9, null, parts, null, null);
                                                                                mydb2.addSMS(callingNumber9, outgoingSMS, "outgoing", "0");
                                                                                Toast.makeText(context, "Outgoing SMS Sending" + callingNumber9, Toast.LENGTH_LONG).show();
                                                                            }

                                                                        } else {
                                                                            Toast.makeText(context, "SMS Count 1+", Toast.LENGTH_LONG).show();
                                                                        }
                                                                    } else {
                                                                        if (dualsim) {
                                                                            SmsManager.getSmsManagerForSubscriptionId(subscriptionInfo.getSubscriptionId()).sendMultipartTextMessage(callingNumber9, null, parts, null, null);
                                                                            mydb2.addSMS(callingNumber9, outgoingSMS, "outgoing", String.valueOf(subscriptionId));
                                                                            Toast.makeText(context, "Outgoing SMS Send" + callingNumber9, Toast.LENGTH_LONG).show();
                                                                        } else {
                                                                            sms.sendMultipartTextMessage(callingNumber9, null, parts, null, null);
                                                                            mydb2.addSMS(callingNumber9, outgoingSMS, "outgoing", "0");
                                                                            Toast.makeText(context, "Outgoing SMS Sending" + callingNumber9, Toast.LENGTH_LONG).show();
                                                                        }
                                                                    }

                                                                } else {
                                                                    Toast.makeText(context, "Outgoing Disabled", Toast.LENGTH_LONG).show();
                                                                }

                                                            } else {
                                                                if (outgoingmissStatus) {

                                                                    ArrayList<String> parts = sms.divideMessage(outgoingmissSMS);
                                                                    if (smsOneday) {
                                                                        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
                                                                        if (mydb2.getWritableDatabase().rawQuery("select * from smslistthree where mobile=? and entrydate=? and type='outgoing'", new String[]{callingNumber9, today}).getCount() == 0) {
                                                                            if (dualsim) {
                                                                                SmsManager.getSmsManagerForSubscriptionId(subscriptionInfo.getSubscriptionId()).sendMultipartTextMessage(callingNumber9, null, parts, null, null);
                                                                                mydb2.addSMS(callingNumber9, outgoingmissSMS, "outgoing", String.valueOf(subscriptionId));
                                                                                Toast.makeText(context, "Outgoing MissCall SMS Send" + callingNumber9, Toast.LENGTH_LONG).show();
                                                                            } else {
                                                                                sms.sendMultipartTextMessage(callingNumber9, null, parts, null, null);
                                                                                mydb2.addSMS(callingNumber9, outgoingmissSMS, "outgoing", "0");
                                                                                Toast.makeText(context, "Outgoing MissCall SMS Sending" + callingNumber9, Toast.LENGTH_LONG).show();
                                                                            }

                                                                        } else {
                                                                            Toast.makeText(context, "SMS Count 1+", Toast.LENGTH_LONG).show();
                                                                        }
                                                                    } else {
                                                                        if (dualsim) {
                                                                            SmsManager.getSmsManagerForSubscriptionId(subscriptionInfo.getSubscriptionId()).sendMultipartTextMessage(callingNumber9, null, parts, null, null);
                                                                            mydb2.addSMS(callingNumber9, outgoingmissSMS, "outgoing", String.valueOf(subscriptionId));
                                                                            Toast.makeText(context, "Otgoing MissCall SMS Send" + callingNumber9, Toast.LENGTH_LONG).show();
                                                                        } else {
                                                                            sms.sendMultipartTextMessage(callingNumber9, null, parts, null, null);
                                                                            mydb2.addSMS(callingNumber9, outgoingmissSMS, "outgoing", "0");
                                                                            Toast.makeText(context, "Otgoing MissCall SMS Sending" + callingNumber9, Toast.LENGTH_LONG).show();
                                                                        }
                                                                    }
                                                                } else {
                                                                    Toast.makeText(context, "Outgoing Miss Disabled", Toast.LENGTH_LONG).show();
                                                                }

                                                            }
                                                        } else {
                                                            Toast.makeText(context, "Contact Blocked", Toast.LENGTH_LONG).show();
                                                        }
                                                    }

                                                }
                                            };
                                            callEndTask.postDelayed(callEndTask_runnable, 3000);


                                        }
                                    } else {

                                        // Filter off: the same runnable body without the contact
                                        // check, posted with the same three-second delay.
                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {

                                                Cursor managedCursor = context.getContentResolver().query(android.provider.CallLog.Calls.CONTENT_URI, null, null, null, null);
                                                int numberIndex = managedCursor.getColumnIndex(CallLog.Calls.NUMBER);
                                                int durationIndex = managedCursor.getColumnIndex(CallLog.Calls.DURATION);
                                                int typeIndex = managedCursor.getColumnIndex(CallLog.Calls.TYPE);
                                                managedCursor.moveToLast();
                                                callingNumber = managedCursor.getString(numberIndex);
                                                callDuration = managedCursor.getInt(durationIndex);
                                                callType = managedCursor.getInt(typeIndex);


                                                String dir = null;
                                                switch (callType) {
                                                    case CallLog.Calls.OUTGOING_TYPE:
                                                        dir = "OUTGOING";
                                                        break;

                                                    case CallLog.Calls.INCOMING_TYPE:
                                                        dir = "INCOMING";
                                                        break;

                                                    case CallLog.Calls.MISSED_TYPE:
                                                        dir = "MISSED";
                                                        break;
                                                }


                                                if (dir.equals("MISSED")) {

                                                    if (incomingmissStatus && callingNumber != null && callingNumber.length() > 0) {


                                                        String callingNumber2 = callingNumber.replaceAll("\\s", "");
                                                        final String callingNumber9 = callingNumber2.substring(callingNumber2.length() - 10);


                                                        Cursor cursor1 = mydb.getWritableDatabase().rawQuery("select * from blocklist where mobile=?", new String[]{callingNumber9});
                                                        if (cursor1.getCount() == 0) {

                                                            ArrayList<String> parts = sms.divideMessage(incomingmissSMS);

                                                            if (smsOneday) {
                                                                String today = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
                                                                if (mydb2.getWritableDatabase().rawQuery("select * from smslistthree where mobile=? and entrydate=? and type='incoming'", new String[]{callingNumber9, today}).getCount() == 0) {
                                                                    if (dualsim) {
                                                                        SmsManager.getSmsManagerForSubscriptionId(subscriptionInfo.getSubscriptionId()).sendMultipartTextMessage(callingNumber9, null, parts, null, null);
                                                                        mydb2.addSMS(callingNumber9, incomingmissSMS, "incoming", String.valueOf(subscriptionId));
                                                                        Toast.makeText(context, "Incoming MissCall Send" + callingNumber9, Toast.LENGTH_LONG).show();
                                                                    } else {
                                                                        sms.sendMultipartTextMessage(callingNumber9, null, parts, null, null);
                                                                        mydb2.addSMS(callingNumber9, incomingmissSMS, "incoming", String.valueOf(subscriptionId));
                                                                        Toast.makeText(context, "Incoming MissCall Sending" + callingNumber9, Toast.LENGTH_LONG).show();
                                                                    }
                                                                } else {
                                                                    Toast.makeText(context, "SMS Count 1+", Toast.LENGTH_LONG).show();
                                                                }
                                                            } else {
                                                                if (dualsim) {
                                                                    SmsManager.getSmsManagerForSubscriptionId(subscriptionInfo.getSubscriptionId()).sendMultipartTextMessage(callingNumber9, null, parts, null, null);
                                                                    mydb2.addSMS(callingNumber9, incomingmissSMS, "incoming", String.valueOf(subscriptionId));
                                                                    Toast.makeText(context, "Incoming MissCall Send" + callingNumber9, Toast.LENGTH_LONG).show();
                                                                } else {
                                                                    sms.sendMultipartTextMessage(callingNumber9, null, parts, null, null);
                                                                    mydb2.addSMS(callingNumber9, incomingmissSMS, "incoming", String.valueOf(subscriptionId));
                                                                    Toast.makeText(context, "Incoming MissCall Sending" + callingNumber9, Toast.LENGTH_LONG).show();
                                                                }
                                                            }
                                                        } else {
                                                            Toast.makeText(context, "Contact Blocked", Toast.LENGTH_LONG).show();
                                                        }
                                                    }
                                                } else if (dir.equals("INCOMING")) {


                                                    if (incomingStatus && callingNumber != null) {

                                                        String callingNumber2 = callingNumber.replaceAll("\\s", "");
                                                        final String callingNumber9 = callingNumber2.substring(callingNumber2.length() - 10);


                                                        Cursor cursor1 = mydb.getWritableDatabase().rawQuery("select * from blocklist where mobile=?", new String[]{callingNumber9});
                                                        if (cursor1.getCount() == 0) {

                                                            ArrayList<String> parts = sms.divideMessage(incomingSMS);

                                                            if (smsOneday) {
                                                                String today = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
                                                                if (mydb2.getWritableDatabase().rawQuery("select * from smslistthree where mobile=? and entrydate=? and type='incoming'", new String[]{callingNumber9, today}).getCount() == 0) {
                                                                    if (dualsim) {
                                                                        SmsManager.getSmsManagerForSubscriptionId(subscriptionInfo.getSubscriptionId()).sendMultipartTextMessage(callingNumber9, null, parts, null, null);
                                                                        mydb2.addSMS(callingNumber9, incomingSMS, "incoming", String.valueOf(subscriptionId));
                                                                        Toast.makeText(context, "SMS Send" + callingNumber9, Toast.LENGTH_LONG).show();
                                                                    } else {
                                                                        sms.sendMultipartTextMessage(callingNumber9, null, parts, null, null);
                                                                        mydb2.addSMS(callingNumber9, incomingSMS, "incoming", String.valueOf(subscriptionId));
                                                                        Toast.makeText(context, "SMS Sending" + callingNumber9, Toast.LENGTH_LONG).show();
                                                                    }
                                                                } else {
                                                                    Toast.makeText(context, "SMS Count 1+", Toast.LENGTH_LONG).show();
                                                                }
                                                            } else {
                                                                if (dualsim) {
                                                                    SmsManager.getSmsManagerForSubscriptionId(subscriptionInfo.getSubscriptionId()).sendMultipartTextMessage(callingNumber9, null, parts, null, null);
                                                                    Toast.makeText(context, "SMS Send" + callingNumber9, Toast.LENGTH_LONG).show();
                                                                    mydb2.addSMS(callingNumber9, incomingSMS, "incoming", String.valueOf(subscriptionId));
                                                                } else {
                                                                    sms.sendMultipartTextMessage(callingNumber9, null, parts, null, null);
                                                                    Toast.makeText(context, "SMS Sending" + callingNumber9, Toast.LENGTH_LONG).show();
                                                                    mydb2.addSMS(callingNumber9, incomingSMS, "incoming", String.valueOf("0"));
                                                                }
                                                            }
                                                        } else {
                                                            Toast.makeText(context, "Contact Blocked", Toast.LENGTH_LONG).show();
                                                        }
                                                    }
                                                } else if (dir.equals("OUTGOING")) {
                                                    final String callingNumber2 = callingNumber.replaceAll("\\s", "");
                                                    final String callingNumber9 = callingNumber2.substring(callingNumber2.length() - 10);

                                                    Cursor cursor1 = mydb.getWritableDatabase().rawQuery("select * from blocklist where mobile=?", new String[]{callingNumber9});
                                                    if (cursor1.getCount() == 0) {
                                                        if (callDuration > 0) {
                                                            if (outgoingStatus) {
                                                                ArrayList<String> parts = sms.divideMessage(outgoingSMS);

                                                                if (smsOneday) {
                                                                    String today = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
                                                                    if (mydb2.getWritableDatabase().rawQuery("select * from smslistthree where mobile=? and entrydate=? and type='outgoing'", new String[]{callingNumber9, today}).getCount() == 0) {
                                                                        if (dualsim) {
                                                                            SmsManager.getSmsManagerForSubscriptionId(subscriptionInfo.getSubscriptionId()).sendMultipartTextMessage(callingNumber9, null, parts, null, null);
                                                                            mydb2.addSMS(callingNumber9, outgoingSMS, "outgoing", String.valueOf(subscriptionId));
                                                                            Toast.makeText(context, "Outgoing SMS Send" + callingNumber9, Toast.LENGTH_LONG).show();
                                                                        } else {
                                                                            sms.sendMultipartTextMessage(callingNumber9, null, parts, null, null);
                                                                            mydb2.addSMS(callingNumber9, outgoingSMS, "outgoing", "0");
                                                                            Toast.makeText(context, "Outgoing SMS Sending" + callingNumber9, Toast.LENGTH_LONG).show();
                                                                        }

                                                                    } else {
                                                                        Toast.makeText(context, "SMS Count 1+", Toast.LENGTH_LONG).show();
                                                                    }
                                                                } else {
                                                                    if (dualsim) {
                                                                        SmsManager.getSmsManagerForSubscriptionId(subscriptionInfo.getSubscriptionId()).sendMultipartTextMessage(callingNumber9, null, parts, null, null);
                                                                        mydb2.addSMS(callingNumber9, outgoingSMS, "outgoing", String.valueOf(subscriptionId));
                                                                        Toast.makeText(context, "Outgoing SMS Send" + callingNumber9, Toast.LENGTH_LONG).show();
                                                                    } else {
                                                                        sms.sendMultipartTextMessage(callingNumber9, null, parts, null, null);
                                                                        mydb2.addSMS(callingNumber9, outgoingSMS, "outgoing", "0");
                                                                        Toast.makeText(context, "Outgoing SMS Sending" + callingNumber9, Toast.LENGTH_LONG).show();
                                                                    }
                                                                }

                                                            } else {
                                                                Toast.makeText(context, "Outgoing Disabled", Toast.LENGTH_LONG).show();
                                                            }

                                                        } else {
                                                            if (outgoingmissStatus) {

                                                                ArrayList<String> parts = sms.divideMessage(outgoingmissSMS);
                                                                if (smsOneday) {
                                                                    String today = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
                                                                    if (mydb2.getWritableDatabase().rawQuery("select * from smslistthree where mobile=? and entrydate=? and type='outgoing'", new String[]{callingNumber9, today}).getCount() == 0) {
                                                                        if (dualsim) {
                                                                            SmsManager.getSmsManagerForSubscriptionId(subscriptionInfo.getSubscriptionId()).sendMultipartTextMessage(callingNumber9, null, parts, null, null);
                                                                            mydb2.addSMS(callingNumber9, outgoingmissSMS, "outgoing", String.valueOf(subscriptionId));
                                                                            Toast.makeText(context, "Outgoing MissCall SMS Send" + callingNumber9, Toast.LENGTH_LONG).show();
                                                                        } else {
                                                                            sms.sendMultipartTextMessage(callingNumber9, null, parts, null, null);
                                                                            mydb2.addSMS(callingNumber9, outgoingmissSMS, "outgoing", "0");
                                                                            Toast.makeText(context, "Outgoing MissCall SMS Sending" + callingNumber9, Toast.LENGTH_LONG).show();
                                                                        }

                                                                    } else {
                                                                        Toast.makeText(context, "SMS Count 1+", Toast.LENGTH_LONG).show();
                                                                    }
                                                                } else {
                                                                    if (dualsim) {
                                                                        SmsManager.getSmsManagerForSubscriptionId(subscriptionInfo.getSubscriptionId()).sendMultipartTextMessage(callingNumber9, null, parts, null, null);
                                                                        mydb2.addSMS(callingNumber9, outgoingmissSMS, "outgoing", String.valueOf(subscriptionId));
                                                                        Toast.makeText(context, "Otgoing MissCall SMS Send" + callingNumber9, Toast.LENGTH_LONG).show();
                                                                    } else {
                                                                        sms.sendMultipartTextMessage(callingNumber9, null, parts, null, null);
                                                                        mydb2.addSMS(callingNumber9, outgoingmissSMS, "outgoing", "0");
                                                                        Toast.makeText(context, "Otgoing MissCall SMS Sending" + callingNumber9, Toast.LENGTH_LONG).show();
                                                                    }
                                                                }
                                                            } else {
                                                                Toast.makeText(context, "Outgoing Miss Disabled", Toast.LENGTH_LONG).show();
                                                            }

                                                        }
                                                    } else {
                                                        Toast.makeText(context, "Contact Blocked", Toast.LENGTH_LONG).show();
                                                    }
                                                }

                                            }
                                        }, 3000);
                                    }
                                    break;


                                // As in the second manufacturer branch, OFFHOOK and RINGING only
                                // update lastStatenew.
                                case TelephonyManager.CALL_STATE_OFFHOOK:
                                    //Call Answered

                                    break;

                                case TelephonyManager.CALL_STATE_RINGING:
                                    //Call Received

                                    break;
                            }
                            lastStatenew = stateNew;
                        } else {

                            // Other manufacturers on API 28 and later. This broadcast's extras are
                            // not read. Instead a PhoneStateListener is registered, and it handles
                            // each later call-state change itself, tracking lastState, isIncoming
                            // and callStartTime as the older path does.
                            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                            PhoneStateListener callStateListener = new PhoneStateListener() {
                                @Override
                                public void onCallStateChanged(int state, String incomingNumber) {

                                    // Stored in the receiver's field, so the handling below for
                                    // this callback reads the number passed with it.
                                    number = incomingNumber;

                                    if (lastState == state) {
                                        //No change, debounce extras
                                        return;
                                    }
                                    switch (state) {
                                        // IDLE ends a call, and lastState still holds the state
                                        // from before it. With the filter on, the scan below runs
                                        // first.
                                        case TelephonyManager.CALL_STATE_IDLE:
                                            //Call Ended

                                            boolean checkstatus = pref2.getBoolean("sendOnlyUnknown", false);

                                            // Here the contact filter runs first, on the
                                            // listener's number, before the call is classified as
                                            // missed, answered or outgoing. A number under ten
                                            // digits, such as the empty one of an outgoing call,
                                            // matches no contact and leaves the status "saved".
                                            if (checkstatus) {

                                                String contactstatus = "saved";

                                                Cursor cursor = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, null, null, "display_name ASC");

                                                if (cursor != null) {

                                                    Set<String> phoneNumbersSet = new HashSet<>();
                                                    try {
                                                        int nameColumnIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);
                                                        int phoneNumberIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);

                                                        while (cursor.moveToNext()) {
                                                            String contactno = cursor.getString(phoneNumberIndex).replace(" ", "");
                                                            if (contactno.length() > 9 && number.replaceAll("\\s", "").length() > 9) {
                                                                if (!phoneNumbersSet.contains(contactno)) {


                                                                    String number_searched = number.replaceAll("\\s", "");
                                                                    String number_searched2 = number_searched.substring(number_searched.length() - 10);

                                                                    String contactno2 = contactno.replaceAll("\\s", "");
                                                                    String contactno3 = contactno2.substring(contactno2.length() - 10);

                                                                    if (number_searched2.equals(contactno3)) {
                                                                        contactstatus = "saved";
                                                                        break;
                                                                    }

                                                                    contactstatus = "unknown";
                                                                    phoneNumbersSet.add(contactno);
                                                                }
                                                            }
                                                        }
                                                    } finally {
                                                        cursor.close();
                                                    }
                                                }

                                                if (contactstatus.equals("unknown")) {
                                                    // Missed call: IDLE directly after RINGING. It is
                                                    // handled inline in the callback, with no delay,
                                                    // using the listener's number.
                                                    if (lastState == TelephonyManager.CALL_STATE_RINGING) {

                                                        // Needs the missed-call switch and a non-empty
                                                        // number.
                                                        if (incomingmissStatus && number != null && number.length() > 0) {


                                                            String callingNumber2 = number.replaceAll("\\s", "");
                                                            final String callingNumber9 = callingNumber2.substring(callingNumber2.length() - 10);


                                                            Cursor cursor1 = mydb.getWritableDatabase().rawQuery("select * from blocklist where mobile=?", new String[]{callingNumber9});
                                                            if (cursor1.getCount() == 0) {

                                                                ArrayList<String> parts = sms.divideMessage(incomingmissSMS);

                                                                if (smsOneday) {
                                                                    String today = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
                                                                    if (mydb2.getWritableDatabase().rawQuery("select * from smslistthree where mobile=? and entrydate=? and type='incoming'", new String[]{callingNumber9, today}).getCount() == 0) {
                                                                        if (dualsim) {
                                                                            SmsManager.getSmsManagerForSubscriptionId(subscriptionInfo.getSubscriptionId()).sendMultipartTextMessage(callingNumber9, null, parts, null, null);
                                                                            mydb2.addSMS(callingNumber9, incomingmissSMS, "incoming", String.valueOf(subscriptionId));
                                                                            Toast.makeText(context, "Incoming MissCall Send" + callingNumber9, Toast.LENGTH_LONG).show();
                                                                        } else {
                                                                            sms.sendMultipartTextMessage(callingNumber9, null, parts, null, null);
                                                                            mydb2.addSMS(callingNumber9, incomingmissSMS, "incoming", String.valueOf(subscriptionId));
                                                                            Toast.makeText(context, "Incoming MissCall Sending" + callingNumber9, Toast.LENGTH_LONG).show();
                                                                        }
                                                                    } else {
                                                                        Toast.makeText(context, "SMS Count 1+", Toast.LENGTH_LONG).show();
                                                                    }
                                                                } else {
                                                                    if (dualsim) {
                                                                        SmsManager.getSmsManagerForSubscriptionId(subscriptionInfo.getSubscriptionId()).sendMultipartTextMessage(callingNumber9, null, parts, null, null);
                                                                        mydb2.addSMS(callingNumber9, incomingmissSMS, "incoming", String.valueOf(subscriptionId));
                                                                        Toast.makeText(context, "Incoming MissCall Send" + callingNumber9, Toast.LENGTH_LONG).show();
                                                                    } else {
                                                                        sms.sendMultipartTextMessage(callingNumber9, null, parts, null, null);
                                                                        mydb2.addSMS(callingNumber9, incomingmissSMS, "incoming", String.valueOf(subscriptionId));
                                                                        Toast.makeText(context, "Incoming MissCall Sending" + callingNumber9, Toast.LENGTH_LONG).show();
                                                                    }
                                                                }
                                                            } else {
                                                                Toast.makeText(context, "Contact Blocked", Toast.LENGTH_LONG).show();
                                                            }
                                                        }
                                                    } else if (isIncoming) {
                                                        // Answered incoming call: IDLE after an OFFHOOK that
                                                        // followed RINGING. The toast shows before the
                                                        // switch is checked, so it appears even when the
                                                        // reply is off.
                                                        Toast.makeText(context, "IncomingCall" + number, Toast.LENGTH_LONG).show();
                                                        if (incomingStatus && number != null) {


                                                            String callingNumber2 = number.replaceAll("\\s", "");
                                                            final String callingNumber9 = callingNumber2.substring(callingNumber2.length() - 10);


                                                            Cursor cursor1 = mydb.getWritableDatabase().rawQuery("select * from blocklist where mobile=?", new String[]{callingNumber9});
                                                            if (cursor1.getCount() == 0) {

                                                                ArrayList<String> parts = sms.divideMessage(incomingSMS);

                                                                if (smsOneday) {
                                                                    String today = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
                                                                    if (mydb2.getWritableDatabase().rawQuery("select * from smslistthree where mobile=? and entrydate=? and type='incoming'", new String[]{callingNumber9, today}).getCount() == 0) {
                                                                        if (dualsim) {
                                                                            SmsManager.getSmsManagerForSubscriptionId(subscriptionInfo.getSubscriptionId()).sendMultipartTextMessage(callingNumber9, null, parts, null, null);
                                                                            mydb2.addSMS(callingNumber9, incomingSMS, "incoming", String.valueOf(subscriptionId));
                                                                            Toast.makeText(context, "SMS Send" + callingNumber9, Toast.LENGTH_LONG).show();
                                                                        } else {
                                                                            sms.sendMultipartTextMessage(callingNumber9, null, parts, null, null);
                                                                            mydb2.addSMS(callingNumber9, incomingSMS, "incoming", String.valueOf(subscriptionId));
                                                                            Toast.makeText(context, "SMS Sending" + callingNumber9, Toast.LENGTH_LONG).show();
                                                                        }
                                                                    } else {
                                                                        Toast.makeText(context, "SMS Count 1+", Toast.LENGTH_LONG).show();
                                                                    }
                                                                } else {
                                                                    if (dualsim) {
                                                                        SmsManager.getSmsManagerForSubscriptionId(subscriptionInfo.getSubscriptionId()).sendMultipartTextMessage(callingNumber9, null, parts, null, null);
                                                                        Toast.makeText(context, "SMS Send" + callingNumber9, Toast.LENGTH_LONG).show();
                                                                        mydb2.addSMS(callingNumber9, incomingSMS, "incoming", String.valueOf(subscriptionId));
                                                                    } else {
                                                                        sms.sendMultipartTextMessage(callingNumber9, null, parts, null, null);
                                                                        Toast.makeText(context, "SMS Sending" + callingNumber9, Toast.LENGTH_LONG).show();
                                                                        mydb2.addSMS(callingNumber9, incomingSMS, "incoming", String.valueOf("0"));
                                                                    }
                                                                }
                                                            } else {
                                                                Toast.makeText(context, "Contact Blocked", Toast.LENGTH_LONG).show();
                                                            }
                                                        }

                                                    } else {

                                                        // Outgoing call: callStartTime was stamped at the
                                                        // OFFHOOK that began it. The wall-clock time between
                                                        // the two stamps decides whether a reply is
                                                        // considered at all.
                                                        callEndTime = new Date();


                                                        final long diff = callEndTime.getTime() - callStartTime.getTime();


                                                        long totalSecondsLong = TimeUnit.MILLISECONDS.toSeconds(diff);

                                                        // TimeUnit.MILLISECONDS.toSeconds truncates.
                                                        // Example: 2500 ms gives 2, which is not above 2, so
                                                        // nothing is sent. 3000 ms gives 3, and the runnable
                                                        // is posted.
                                                        if (totalSecondsLong > 2) {

                                                            // The call-log read waits three seconds, and the
                                                            // number comes from the row at moveToLast.
                                                            new Handler().postDelayed(new Runnable() {
                                                                @Override
                                                                public void run() {

                                                                    Cursor managedCursor = context.getContentResolver().query(android.provider.CallLog.Calls.CONTENT_URI, null, null, null, null);
                                                                    int numberIndex = managedCursor.getColumnIndex(CallLog.Calls.NUMBER);
                                                                    int durationIndex = managedCursor.getColumnIndex(CallLog.Calls.DURATION);


                                                                    managedCursor.moveToLast();
                                                                    callingNumber = managedCursor.getString(numberIndex);
                                                                    callDuration = managedCursor.getInt(durationIndex);


                                                                    String callingNumber1 = callingNumber.replaceAll("\\s", "");
                                                                    final String callingNumber9 = callingNumber1.substring(callingNumber1.length() - 10);

                                                                    Cursor cursor = mydb.getWritableDatabase().rawQuery("select * from blocklist where mobile=?", new String[]{callingNumber9});
                                                                    if (cursor.getCount() == 0) {
                                                                        // The duration from the call log chooses the text
                                                                        // even after the elapsed-time test has passed. A row
                                                                        // with duration zero gets outgoingmissSMS, even when
                                                                        // the time between OFFHOOK and IDLE was above two
                                                                        // seconds.
                                                                        if (callDuration > 0) {
                                                                            if (outgoingStatus) {
                                                                                ArrayList<String> parts = sms.divideMessage(outgoingSMS);

                                                                                if (smsOneday) {
                                                                                    String today = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
                                                                                    if (mydb2.getWritableDatabase().rawQuery("select * from smslistthree where mobile=? and entrydate=? and type='outgoing'", new String[]{callingNumber9, today}).getCount() == 0) {
                                                                                        if (dualsim) {
                                                                                            // getSmsManagerForSubscriptionId is a static method.
                                                                                            // Called through sms, it gives the same
                                                                                            // per-subscription manager as the class-qualified
                                                                                            // calls in the other branches.
                                                                                            sms.getSmsManagerForSubscriptionId(subscriptionInfo.getSubscriptionId()).sendMultipartTextMessage(callingNumber9, null, parts, null, null);
                                                                                            mydb2.addSMS(callingNumber9, outgoingSMS, "outgoing", String.valueOf(subscriptionId));
                                                                                            Toast.makeText(context, "Outgoing SMS Send" + callingNumber9, Toast.LENGTH_LONG).show();
                                                                                        } else {
                                                                                            sms.sendMultipartTextMessage(callingNumber9, null, parts, null, null);
                                                                                            mydb2.addSMS(callingNumber9, outgoingSMS, "outgoing", "0");
                                                                                            Toast.makeText(context, "Outgoing SMS Sending" + callingNumber9, Toast.LENGTH_LONG).show();
                                                                                        }
                                                                                    } else {
                                                                                        Toast.makeText(context, "SMS Count 1+", Toast.LENGTH_LONG).show();
                                                                                    }
                                                                                } else {
                                                                                    if (dualsim) {
                                                                                        sms.getSmsManagerForSubscriptionId(subscriptionInfo.getSubscriptionId()).sendMultipartTextMessage(callingNumber9, null, parts, null, null);
                                                                                        mydb2.addSMS(callingNumber9, outgoingSMS, "outgoing", String.valueOf(subscriptionId));
                                                                                        Toast.makeText(context, "Outgoing SMS Send" + callingNumber9, Toast.LENGTH_LONG).show();
                                                                                    } else {
                                                                                        sms.sendMultipartTextMessage(callingNumber9, null, parts, null, null);
                                                                                        mydb2.addSMS(callingNumber9, outgoingSMS, "outgoing", "0");
                                                                                        Toast.makeText(context, "Outgoing SMS Sending" + callingNumber9, Toast.LENGTH_LONG).show();
                                                                                    }
                                                                                }

                                                                            } else {
                                                                                Toast.makeText(context, "Outgoing Disabled", Toast.LENGTH_LONG).show();
                                                                            }

                                                                        } else {
                                                                            if (outgoingmissStatus) {
                                                                                // The text is read again from smsPanel when the
                                                                                // runnable runs, so an edit made during the delay is
                                                                                // used. Its default is the one read at the top of
                                                                                // onReceive.
                                                                                String outSMSNew = pref2.getString("outgoingmissSMS", outgoingmissSMS);

                                                                                // The text read again from smsPanel is both split
                                                                                // for sending and stored by addSMS, so the recorded
                                                                                // row matches what was sent.
                                                                                ArrayList<String> parts = sms.divideMessage(outSMSNew);
                                                                                if (smsOneday) {
                                                                                    String today = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
                                                                                    if (mydb2.getWritableDatabase().rawQuery("select * from smslistthree where mobile=? and entrydate=? and type='outgoing'", new String[]{callingNumber9, today}).getCount() == 0) {
                                                                                        if (dualsim) {
                                                                                            sms.getSmsManagerForSubscriptionId(subscriptionInfo.getSubscriptionId()).sendMultipartTextMessage(callingNumber9, null, parts, null, null);
                                                                                            mydb2.addSMS(callingNumber9, outSMSNew, "outgoing", String.valueOf(subscriptionId));
                                                                                            Toast.makeText(context, "Outgoing MissCall SMS Send" + callingNumber9, Toast.LENGTH_LONG).show();
                                                                                        } else {
                                                                                            sms.sendMultipartTextMessage(callingNumber9, null, parts, null, null);
                                                                                            mydb2.addSMS(callingNumber9, outSMSNew, "outgoing", "0");
                                                                                            Toast.makeText(context, "Outgoing MissCall SMS Sending" + callingNumber9, Toast.LENGTH_LONG).show();
                                                                                        }
                                                                                    } else {
                                                                                        Toast.makeText(context, "SMS Count 1+", Toast.LENGTH_LONG).show();
                                                                                    }
                                                                                } else {
                                                                                    if (dualsim) {
                                                                                        sms.getSmsManagerForSubscriptionId(subscriptionInfo.getSubscriptionId()).sendMultipartTextMessage(callingNumber9, null, parts, null, null);
                                                                                        mydb2.addSMS(callingNumber9, outSMSNew, "outgoing", String.valueOf(subscriptionId));
                                                                                        Toast.makeText(context, "Outgoing MissCall SMS Send" + callingNumber9, Toast.LENGTH_LONG).show();
                                                                                    } else {
                                                                                        sms.sendMultipartTextMessage(callingNumber9, null, parts, null, null);
                                                                                        mydb2.addSMS(callingNumber9, outSMSNew, "outgoing", "0");
                                                                                        Toast.makeText(context, "Outgoing MissCall SMS Sending" + callingNumber9, Toast.LENGTH_LONG).show();
                                                                                    }
                                                                                }
                                                                            } else {
                                                                                Toast.makeText(context, "Outgoing Miss Disabled", Toast.LENGTH_LONG).show();
                                                                            }

                                                                        }
                                                                    } else {
                                                                        Toast.makeText(context, "Contact Blocked", Toast.LENGTH_LONG).show();
                                                                    }


                                                                }
                                                            }, 3000);

                                                        }


                                                    }
                                                }

                                            } else {
                                                // Filter off: the same three cases without the
                                                // contact scan. The missed-call and answered-call
                                                // replies run inline in the callback, and only the
                                                // outgoing one is delayed.
                                                if (lastState == TelephonyManager.CALL_STATE_RINGING) {

                                                    if (incomingmissStatus && number != null && number.length() > 0) {


                                                        String callingNumber2 = number.replaceAll("\\s", "");
                                                        final String callingNumber9 = callingNumber2.substring(callingNumber2.length() - 10);


                                                        Cursor cursor1 = mydb.getWritableDatabase().rawQuery("select * from blocklist where mobile=?", new String[]{callingNumber9});
                                                        if (cursor1.getCount() == 0) {

                                                            ArrayList<String> parts = sms.divideMessage(incomingmissSMS);

                                                            if (smsOneday) {
                                                                String today = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
                                                                if (mydb2.getWritableDatabase().rawQuery("select * from smslistthree where mobile=? and entrydate=? and type='incoming'", new String[]{callingNumber9, today}).getCount() == 0) {
                                                                    if (dualsim) {
                                                                        SmsManager.getSmsManagerForSubscriptionId(subscriptionInfo.getSubscriptionId()).sendMultipartTextMessage(callingNumber9, null, parts, null, null);
                                                                        mydb2.addSMS(callingNumber9, incomingmissSMS, "incoming", String.valueOf(subscriptionId));
                                                                        Toast.makeText(context, "Incoming MissCall Send" + callingNumber9, Toast.LENGTH_LONG).show();
                                                                    } else {
                                                                        sms.sendMultipartTextMessage(callingNumber9, null, parts, null, null);
                                                                        mydb2.addSMS(callingNumber9, incomingmissSMS, "incoming", String.valueOf(subscriptionId));
                                                                        Toast.makeText(context, "Incoming MissCall Sending" + callingNumber9, Toast.LENGTH_LONG).show();
                                                                    }
                                                                } else {
                                                                    Toast.makeText(context, "SMS Count 1+", Toast.LENGTH_LONG).show();
                                                                }
                                                            } else {
                                                                if (dualsim) {
                                                                    SmsManager.getSmsManagerForSubscriptionId(subscriptionInfo.getSubscriptionId()).sendMultipartTextMessage(callingNumber9, null, parts, null, null);
                                                                    mydb2.addSMS(callingNumber9, incomingmissSMS, "incoming", String.valueOf(subscriptionId));
                                                                    Toast.makeText(context, "Incoming MissCall Send" + callingNumber9, Toast.LENGTH_LONG).show();
                                                                } else {
                                                                    sms.sendMultipartTextMessage(callingNumber9, null, parts, null, null);
                                                                    mydb2.addSMS(callingNumber9, incomingmissSMS, "incoming", String.valueOf(subscriptionId));
                                                                    Toast.makeText(context, "Incoming MissCall Sending" + callingNumber9, Toast.LENGTH_LONG).show();
                                                                }
                                                            }
                                                        } else {
                                                            Toast.makeText(context, "Contact Blocked", Toast.LENGTH_LONG).show();
                                                        }
                                                    }
                                                } else if (isIncoming) {
                                                    // The toast shows before the switch and the number
                                                    // are checked, as in the filtered arm.
                                                    Toast.makeText(context, "IncomingCall" + number, Toast.LENGTH_LONG).show();
                                                    if (incomingStatus && number != null) {


                                                        String callingNumber2 = number.replaceAll("\\s", "");
                                                        final String callingNumber9 = callingNumber2.substring(callingNumber2.length() - 10);


                                                        Cursor cursor1 = mydb.getWritableDatabase().rawQuery("select * from blocklist where mobile=?", new String[]{callingNumber9});
                                                        if (cursor1.getCount() == 0) {

                                                            ArrayList<String> parts = sms.divideMessage(incomingSMS);

                                                            if (smsOneday) {
                                                                String today = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
                                                                if (mydb2.getWritableDatabase().rawQuery("select * from smslistthree where mobile=? and entrydate=? and type='incoming'", new String[]{callingNumber9, today}).getCount() == 0) {
                                                                    if (dualsim) {
                                                                        SmsManager.getSmsManagerForSubscriptionId(subscriptionInfo.getSubscriptionId()).sendMultipartTextMessage(callingNumber9, null, parts, null, null);
                                                                        mydb2.addSMS(callingNumber9, incomingSMS, "incoming", String.valueOf(subscriptionId));
                                                                        Toast.makeText(context, "SMS Send" + callingNumber9, Toast.LENGTH_LONG).show();
                                                                    } else {
                                                                        sms.sendMultipartTextMessage(callingNumber9, null, parts, null, null);
                                                                        mydb2.addSMS(callingNumber9, incomingSMS, "incoming", String.valueOf(subscriptionId));
                                                                        Toast.makeText(context, "SMS Sending" + callingNumber9, Toast.LENGTH_LONG).show();
                                                                    }
                                                                } else {
                                                                    Toast.makeText(context, "SMS Count 1+", Toast.LENGTH_LONG).show();
                                                                }
                                                            } else {
                                                                if (dualsim) {
                                                                    SmsManager.getSmsManagerForSubscriptionId(subscriptionInfo.getSubscriptionId()).sendMultipartTextMessage(callingNumber9, null, parts, null, null);
                                                                    Toast.makeText(context, "SMS Send" + callingNumber9, Toast.LENGTH_LONG).show();
                                                                    mydb2.addSMS(callingNumber9, incomingSMS, "incoming", String.valueOf(subscriptionId));
                                                                } else {
                                                                    sms.sendMultipartTextMessage(callingNumber9, null, parts, null, null);
                                                                    Toast.makeText(context, "SMS Sending" + callingNumber9, Toast.LENGTH_LONG).show();
                                                                    mydb2.addSMS(callingNumber9, incomingSMS, "incoming", String.valueOf("0"));
                                                                }
                                                            }
                                                        } else {
                                                            Toast.makeText(context, "Contact Blocked", Toast.LENGTH_LONG).show();
                                                        }
                                                    }

                                                } else {

                                                    callEndTime = new Date();


                                                    // Same elapsed-time rule as in the filtered arm:
                                                    // more than two whole seconds since callStartTime.
                                                    final long diff = callEndTime.getTime() - callStartTime.getTime();


                                                    long totalSecondsLong = TimeUnit.MILLISECONDS.toSeconds(diff);

                                                    if (totalSecondsLong > 2) {

                                                        new Handler().postDelayed(new Runnable() {
                                                            @Override
                                                            public void run() {

                                                                Cursor managedCursor = context.getContentResolver().query(android.provider.CallLog.Calls.CONTENT_URI, null, null, null, null);
                                                                int numberIndex = managedCursor.getColumnIndex(CallLog.Calls.NUMBER);
                                                                int durationIndex = managedCursor.getColumnIndex(CallLog.Calls.DURATION);


                                                                managedCursor.moveToLast();
                                                                callingNumber = managedCursor.getString(numberIndex);
                                                                callDuration = managedCursor.getInt(durationIndex);


                                                                String callingNumber1 = callingNumber.replaceAll("\\s", "");
                                                                final String callingNumber9 = callingNumber1.substring(callingNumber1.length() - 10);

                                                                Cursor cursor = mydb.getWritableDatabase().rawQuery("select * from blocklist where mobile=?", new String[]{callingNumber9});
                                                                if (cursor.getCount() == 0) {
                                                                    if (callDuration > 0) {
                                                                        if (outgoingStatus) {
                                                                            ArrayList<String> parts = sms.divideMessage(outgoingSMS);

                                                                            if (smsOneday) {
                                                                                String today = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
                                                                                if (mydb2.getWritableDatabase().rawQuery("select * from smslistthree where mobile=? and entrydate=? and type='outgoing'", new String[]{callingNumber9, today}).getCount() == 0) {
                                                                                    if (dualsim) {
                                                                                        sms.getSmsManagerForSubscriptionId(subscriptionInfo.getSubscriptionId()).sendMultipartTextMessage(callingNumber9, null, parts, null, null);
                                                                                        mydb2.addSMS(callingNumber9, outgoingSMS, "outgoing", String.valueOf(subscriptionId));
                                                                                        Toast.makeText(context, "Outgoing SMS Send" + callingNumber9, Toast.LENGTH_LONG).show();
                                                                                    } else {
                                                                                        sms.sendMultipartTextMessage(callingNumber9, null, parts, null, null);
                                                                                        mydb2.addSMS(callingNumber9, outgoingSMS, "outgoing", "0");
                                                                                        Toast.makeText(context, "Outgoing SMS Sending" + callingNumber9, Toast.LENGTH_LONG).show();
                                                                                    }
                                                                                } else {
                                                                                    Toast.makeText(context, "SMS Count 1+", Toast.LENGTH_LONG).show();
                                                                                }
                                                                            } else {
                                                                                if (dualsim) {
                                                                                    sms.getSmsManagerForSubscriptionId(subscriptionInfo.getSubscriptionId()).sendMultipartTextMessage(callingNumber9, null, parts, null, null);
                                                                                    mydb2.addSMS(callingNumber9, outgoingSMS, "outgoing", String.valueOf(subscriptionId));
                                                                                    Toast.makeText(context, "Outgoing SMS Send" + callingNumber9, Toast.LENGTH_LONG).show();
                                                                                } else {
                                                                                    sms.sendMultipartTextMessage(callingNumber9, null, parts, null, null);
                                                                                    mydb2.addSMS(callingNumber9, outgoingSMS, "outgoing", "0");
                                                                                    Toast.makeText(context, "Outgoing SMS Sending" + callingNumber9, Toast.LENGTH_LONG).show();
                                                                                }
                                                                            }
                                                                        } else {
                                                                            Toast.makeText(context, "Outgoing Disabled", Toast.LENGTH_LONG).show();
                                                                        }

                                                                    } else {
                                                                        if (outgoingmissStatus) {

                                                                            // Here the unanswered-outgoing text is the value
                                                                            // captured at broadcast time, unlike the filtered
                                                                            // arm, which reads smsPanel again when it runs.
                                                                            ArrayList<String> parts = sms.divideMessage(outgoingmissSMS);

                                                                            if (smsOneday) {
                                                                                String today = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
                                                                                if (mydb2.getWritableDatabase().rawQuery("select * from smslistthree where mobile=? and entrydate=? and type='outgoing'", new String[]{callingNumber9, today}).getCount() == 0) {
                                                                                    if (dualsim) {
                                                                                        sms.getSmsManagerForSubscriptionId(subscriptionInfo.getSubscriptionId()).sendMultipartTextMessage(callingNumber9, null, parts, null, null);
                                                                                        mydb2.addSMS(callingNumber9, outgoingmissSMS, "outgoing", String.valueOf(subscriptionId));
                                                                                        Toast.makeText(context, "Outgoing MissCall SMS Send" + callingNumber9, Toast.LENGTH_LONG).show();
                                                                                    } else {
                                                                                        sms.sendMultipartTextMessage(callingNumber9, null, parts, null, null);
                                                                                        mydb2.addSMS(callingNumber9, outgoingmissSMS, "outgoing", "0");
                                                                                        Toast.makeText(context, "Outgoing MissCall SMS Sending" + callingNumber9, Toast.LENGTH_LONG).show();
                                                                                    }
                                                                                } else {
                                                                                    Toast.makeText(context, "SMS Count 1+", Toast.LENGTH_LONG).show();
                                                                                }
                                                                            } else {
                                                                                if (dualsim) {
                                                                                    sms.getSmsManagerForSubscriptionId(subscriptionInfo.getSubscriptionId()).sendMultipartTextMessage(callingNumber9, null, parts, null, null);
                                                                                    mydb2.addSMS(callingNumber9, outgoingmissSMS, "outgoing", String.valueOf(subscriptionId));
                                                                                    Toast.makeText(context, "Otgoing MissCall SMS Send" + callingNumber9, Toast.LENGTH_LONG).show();
                                                                                } else {
                                                                                    sms.sendMultipartTextMessage(callingNumber9, null, parts, null, null);
                                                                                    mydb2.addSMS(callingNumber9, outgoingmissSMS, "outgoing", "0");
                                                                                    Toast.makeText(context, "Otgoing MissCall SMS Sending" + callingNumber9, Toast.LENGTH_LONG).show();
                                                                                }
                                                                            }
                                                                        } else {
                                                                            Toast.makeText(context, "Outgoing Miss Disabled", Toast.LENGTH_LONG).show();
                                                                        }

                                                                    }
                                                                } else {
                                                                    Toast.makeText(context, "Contact Blocked", Toast.LENGTH_LONG).show();
                                                                }


                                                            }
                                                        }, 3000);

                                                    }


                                                }
                                            }


                                            break;

                                        // OFFHOOK reached from IDLE stamps callStartTime for the
                                        // two-second rule. OFFHOOK reached from RINGING marks an
                                        // answered incoming call.
                                        case TelephonyManager.CALL_STATE_OFFHOOK:
                                            //Call Answered
                                            if (lastState != TelephonyManager.CALL_STATE_RINGING) {
                                                isIncoming = false;
                                                callStartTime = new Date();
                                            } else {
                                                isIncoming = true;
                                            }

                                            break;

                                        // RINGING sets isIncoming, but at IDLE the missed case is
                                        // chosen first, from lastState.
                                        case TelephonyManager.CALL_STATE_RINGING:
                                            //Call Received
                                            isIncoming = true;
                                            break;
                                    }
                                    // Assigned at the end of every callback that passes the
                                    // debounce, including IDLE, so the next call is compared
                                    // against IDLE.
                                    lastState = state;
                                }
                            };
                            // The listener is registered inside onReceive, so each broadcast that
                            // reaches this branch replaces the one registered before it.
                            if (phoneStateListener != null) {
                                // LISTEN_NONE detaches the listener held in the static field
                                // before the new one takes its place. Without it, each broadcast
                                // would add another listener, and a single state change would send
                                // one reply per listener.
                                telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
                            }
                            phoneStateListener = callStateListener;
                            // The listener holds this receiver's fields and the final settings
                            // captured at this broadcast. Texts, switches and the SIM choice stay
                            // as they were read here until a later broadcast registers a
                            // replacement.
                            telephonyManager.listen(callStateListener, PhoneStateListener.LISTEN_CALL_STATE);

                        }
                    }

                } else {
                    // Master switch off: only this toast shows, and none of the call-state fields
                    // are updated.
                    Toast.makeText(context, "Enable Application to Send SMS", Toast.LENGTH_LONG).show();
                }
            }
        }
    }
}
