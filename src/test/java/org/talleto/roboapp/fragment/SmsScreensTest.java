/*
 * Runs the SMS texts, settings and report screens inside one MainActivity per test. The open
 * helper builds the activity on first use, clicks the given navigation id and idles the main
 * looper. Every test starts Backend and signs in client 3 with 30 days left. The assertions read
 * the smsPanel preferences directly, where the screens keep their texts and switches. The texts
 * test goes on to install SmsService and simulate a missed call. The report tests fill DbSms, with
 * one row added through a raw insert so that it can carry yesterday's date.
 */
package org.talleto.roboapp.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.SmsManager;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.time.LocalDate;
import java.time.Duration;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSubscriptionManager.SubscriptionInfoBuilder;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.talleto.roboapp.Backend;
import org.talleto.roboapp.MainActivity;
import org.talleto.roboapp.Plan;
import org.talleto.roboapp.R;
import org.talleto.roboapp.SmsService;
import org.talleto.roboapp.database.DbSms;

/** The SMS texts, settings and report screens, reached from the launcher. */
@RunWith(RobolectricTestRunner.class)
public class SmsScreensTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private SharedPreferences panel;
    /**
     * Reused across open calls, so one test can move between screens within the same activity.
     */
    private MainActivity activity;

    @Before
    public void signedIn() throws Exception {
        Backend.start();
        Plan.signIn(3, 30);
        panel = app.getSharedPreferences("smsPanel", Context.MODE_PRIVATE);
    }

    private void open(int screen) {
        if (activity == null) {
            activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        }
        activity.findViewById(screen).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void textsAreKeptPostedAndSentAfterTheNextCall() {
        open(R.id.smsSendFragment);
        ((EditText) activity.findViewById(R.id.incomingSMS)).setText("Thanks for calling Talleto");
        ((EditText) activity.findViewById(R.id.incomingmissSMS)).setText("Sorry, busy at the counter");
        ((EditText) activity.findViewById(R.id.outgoingSMS)).setText("Thanks for your time");
        ((EditText) activity.findViewById(R.id.outgoingmissSMS)).setText("Please call back");
        // TemplateThree turns on the missed-incoming text, and its flag is stored at once, before
        // the save button is pressed.
        activity.findViewById(R.id.TemplateThree).performClick();
        assertTrue(panel.getBoolean("incomingmissStatus", false));
        activity.findViewById(R.id.SMSeditSave).performClick();

        assertEquals("Sorry, busy at the counter", panel.getString("incomingmissSMS", ""));
        assertEquals("Thanks for calling Talleto", panel.getString("incomingSMS", ""));
        // Saving also posts the four texts for client 3, keyed incoming, outgoing, incmiss and
        // outmiss.
        Backend.await(() -> Backend.stub.smsTexts.containsKey("3"));
        assertEquals(Map.of("incoming", "Thanks for calling Talleto", "outgoing", "Thanks for your time",
                "incmiss", "Sorry, busy at the counter", "outmiss", "Please call back"), Backend.stub.smsTexts.get("3"));

        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        SmsService.install();
        int sdk = Build.VERSION.SDK_INT;
        // SDK_INT is forced to 27 while the call broadcasts are handled and restored in finally,
        // so later tests see the real value even if a broadcast throws.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 27);
        try {
            // Ringing followed by idle, with no offhook in between, is a call that was never
            // answered, so the missed-incoming text is the one expected.
            for (String state : new String[]{TelephonyManager.EXTRA_STATE_RINGING, TelephonyManager.EXTRA_STATE_IDLE}) {
                app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                        .putExtra(TelephonyManager.EXTRA_STATE, state)
                        .putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, "9876543210"));
                shadowOf(Looper.getMainLooper()).idle();
            }
            // Advances the main looper's clock by four seconds so that a send scheduled after the
            // call runs before the check.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        // The first part of the last multipart send is the missed-call text, not the plain
        // incoming text.
        assertEquals("Sorry, busy at the counter",
                shadowOf(SmsManager.getDefault()).getLastSentMultipartTextMessageParams().getParts().get(0));
    }

    @Test
    public void settingsChooseTheSimAndKeepTheSwitches() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // Two SIMs, with subscription ids 11 and 12 in slots 0 and 1.
        shadowOf(app.getSystemService(SubscriptionManager.class)).setActiveSubscriptionInfos(
                SubscriptionInfoBuilder.newBuilder().setId(11).setSimSlotIndex(0).setDisplayName("Jio").buildSubscriptionInfo(),
                SubscriptionInfoBuilder.newBuilder().setId(12).setSimSlotIndex(1).setDisplayName("Airtel").buildSubscriptionInfo());
        open(R.id.settingsFragment);
        assertEquals("Jio", ((TextView) activity.findViewById(R.id.radioButton1)).getText().toString());
        assertEquals("Airtel", ((TextView) activity.findViewById(R.id.radioButton2)).getText().toString());
        // With nothing saved, the first SIM is checked.
        assertTrue(((CompoundButton) activity.findViewById(R.id.radioButton1)).isChecked());

        activity.findViewById(R.id.radioButton2).performClick();
        activity.findViewById(R.id.appstatus).performClick();
        activity.findViewById(R.id.smsoneday).performClick();
        activity.findViewById(R.id.sendonlyunknown).performClick();
        // Choosing the second SIM stores 1, not its subscription id 12.
        assertEquals(1, panel.getInt("subScriptionId", 0));
        // appStatus defaults to on, so one click turns it off; the other two switches default to
        // off, so one click turns them on.
        assertFalse(panel.getBoolean("appStatus", true));
        assertTrue(panel.getBoolean("smsOneday", false));
        assertTrue(panel.getBoolean("sendOnlyUnknown", false));

        activity.findViewById(R.id.BatterySwitch).performClick();
        // The battery switch starts the system request to ignore battery optimisations, addressed
        // to this package.
        Intent exemption = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, exemption.getAction());
        assertEquals(Uri.parse("package:org.talleto.roboapp"), exemption.getData());

        // Leaving for the design tab and coming back rebuilds settings, so the checked states
        // below come from the saved preferences.
        open(R.id.designFragment);
        open(R.id.settingsFragment);
        assertTrue(((CompoundButton) activity.findViewById(R.id.radioButton2)).isChecked());
        assertFalse(((CompoundButton) activity.findViewById(R.id.appstatus)).isChecked());
        assertTrue(((CompoundButton) activity.findViewById(R.id.smsoneday)).isChecked());
        assertTrue(((CompoundButton) activity.findViewById(R.id.sendonlyunknown)).isChecked());
    }

    @Test
    public void settingsWithoutPhoneStateStillShowTheSavedSwitches() {
        // No READ_PHONE_STATE grant here: the switches must still load, and opening the screen
        // must leave appStatus as saved.
        panel.edit().putBoolean("appStatus", false).putBoolean("smsOneday", true).putBoolean("sendOnlyUnknown", true).commit();
        open(R.id.settingsFragment);
        assertFalse(((CompoundButton) activity.findViewById(R.id.appstatus)).isChecked());
        assertTrue(((CompoundButton) activity.findViewById(R.id.smsoneday)).isChecked());
        assertTrue(((CompoundButton) activity.findViewById(R.id.sendonlyunknown)).isChecked());
        assertFalse(panel.getBoolean("appStatus", true));
    }

    @Test
    public void settingsWithOneSimShowTheOperatorOnly() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // With no active subscriptions set, the screen shows the network operator name and hides
        // the second choice.
        shadowOf(app.getSystemService(TelephonyManager.class)).setNetworkOperatorName("Vodafone");
        open(R.id.settingsFragment);
        assertEquals("Vodafone", ((TextView) activity.findViewById(R.id.radioButton1)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.radioButton2).getVisibility());
    }

    @Test
    public void reportListsAndCountsTodaysTexts() {
        DbSms log = new DbSms(app);
        log.addSMS("9876543210", "Sorry I missed your call", "incoming", "0");
        log.addSMS("9123456789", "Thanks for calling", "incoming", "0");
        log.addSMS("9000000001", "Call me back", "outgoing", "0");
        // getData counts the rows for a number: one for a logged number and zero for an unknown
        // one.
        assertEquals(1, log.getData("9000000001"));
        assertEquals(0, log.getData("9999999999"));
        ContentValues yesterday = new ContentValues();
        yesterday.put("mobile", "9000000002");
        yesterday.put("message", "Old text");
        yesterday.put("type", "incoming");
        yesterday.put("time", "0");
        // LocalDate.toString gives the ISO yyyy-MM-dd form; the raw insert bypasses addSMS so that
        // the row can be dated yesterday.
        yesterday.put("entrydate", LocalDate.now().minusDays(1).toString());
        log.getWritableDatabase().insert("smslistthree", null, yesterday);

        open(R.id.smsReportFragment);
        // Today has two incoming texts and one outgoing; yesterday's incoming row is left out of
        // the count and out of the list.
        assertEquals("2", ((TextView) activity.findViewById(R.id.smscount)).getText().toString());
        assertEquals("1", ((TextView) activity.findViewById(R.id.smsoutsended)).getText().toString());
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        assertEquals(3, list.getAdapter().getItemCount());
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        // Rows are in insertion order; text1 begins with the mobile number and text2 joins the
        // type and the message.
        assertTrue(((TextView) first.findViewById(android.R.id.text1)).getText().toString().startsWith("9876543210"));
        assertEquals("incoming: Sorry I missed your call", ((TextView) first.findViewById(android.R.id.text2)).getText().toString());
    }

    @Test
    public void reportWithNoTextsSaysSo() {
        open(R.id.smsReportFragment);
        // An empty log hides the list, shows this toast and leaves the count at 0.
        assertEquals(View.GONE, activity.findViewById(R.id.recyclerView).getVisibility());
        assertEquals("There is no contact in the database. Start adding now", ShadowToast.getTextOfLatestToast());
        assertEquals("0", ((TextView) activity.findViewById(R.id.smscount)).getText().toString());
    }
}
