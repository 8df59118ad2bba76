/*
 * Sends phone-state broadcasts to callReceiver and, on the newer path, calls the listener it
 * registers. Each test then checks the last multipart text recorded by the SmsManager shadow and
 * the rows DbSms logged. Before each test the app is signed in with a 30-day plan and all four
 * texts are enabled, the phone permissions are granted, the SMS service stub is installed and one
 * unrelated contact is saved. Each test picks its path through the SDK level, manufacturer, call
 * log row, contacts and panel flags. afterTheCall advances the looper clock so delayed work runs,
 * and restoreSdk puts the real SDK level back.
 */
package org.talleto.roboapp.background;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Looper;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.telephony.PhoneStateListener;
import android.telephony.SmsManager;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.StreamSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowSubscriptionManager.SubscriptionInfoBuilder;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.talleto.roboapp.Plan;
import org.talleto.roboapp.SmsService;
import org.talleto.roboapp.TableProvider;
import org.talleto.roboapp.classes.SmsList;
import org.talleto.roboapp.database.DbBlock;
import org.talleto.roboapp.database.DbSms;

/**
 * The text after each kind of call, through callReceiver as Android delivers the phone-state
 * broadcast (and, on API 28+ phones of other makers, the call-state listener), on each of its
 * paths, and the gates that stop it.
 */
@RunWith(RobolectricTestRunner.class)
public class CallReceiverTest {
    /**
     * The number carries a country code and spaces, and the tests expect the text to go to its
     * last ten digits, 9876543210.
     */
    private static final String CALLER = "+91 98765 43210";
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * SDK_INT is a static field that some tests lower to 27, so the real value is captured here
     * and restored after each test to keep later tests unaffected.
     */
    private final int sdk = Build.VERSION.SDK_INT;

    @Before
    public void signedInWithAllTextsOn() {
        // Only READ_PHONE_STATE is later taken away, in the test that checks the gates.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CALL_LOG,
                Manifest.permission.SEND_SMS, Manifest.permission.READ_CONTACTS);
        Plan.signIn(3, 30);
        app.getSharedPreferences("smsPanel", Context.MODE_PRIVATE).edit()
                .putString("incomingSMS", "Thanks for calling")
                .putString("incomingmissSMS", "Sorry I missed your call")
                .putString("outgoingSMS", "Thanks for your time")
                .putString("outgoingmissSMS", "Call me back")
                .putBoolean("incomingStatus", true)
                .putBoolean("incomingmissStatus", true)
                .putBoolean("outgoingStatus", true)
                .putBoolean("outgoingmissStatus", true)
                .commit();
        SmsService.install();
        shadowOf(SmsManager.getDefault()).clearLastSentMultipartTextMessageParams();
        // This contact is not the caller, so the sendOnlyUnknown check treats the caller as
        // unknown unless a test saves it.
        contacts("+91 90000 00001");
    }

    @After
    public void restoreSdk() {
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
    }

    @Test
    public void missedIncomingCallBelowApi28() {
        // Lowering the level to 27 keeps the receiver on the broadcast-only path, with no
        // call-state listener.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 27);
        // Ringing followed straight by idle, with no off-hook, is the missed incoming case, so the
        // missed-call text is expected.
        broadcast(TelephonyManager.EXTRA_STATE_RINGING);
        broadcast(TelephonyManager.EXTRA_STATE_IDLE);
        afterTheCall();
        assertEquals("9876543210: Sorry I missed your call", sent());
        assertEquals(List.of("9876543210 incoming Sorry I missed your call"), logged());
    }

    @Test
    public void answeredIncomingCallOnOtherMakersThroughTheListener() {
        // The ringing broadcast comes first so that the receiver has already registered the
        // listener that getListener reads.
        broadcast(TelephonyManager.EXTRA_STATE_RINGING);
        // Android hands the listener the call's number with every state; Robolectric's
        // setCallState keeps it for RINGING only, so the states are delivered as Android does.
        PhoneStateListener listener = shadowOf(app.getSystemService(TelephonyManager.class)).getListener();
        listener.onCallStateChanged(TelephonyManager.CALL_STATE_RINGING, CALLER);
        listener.onCallStateChanged(TelephonyManager.CALL_STATE_OFFHOOK, CALLER);
        listener.onCallStateChanged(TelephonyManager.CALL_STATE_IDLE, CALLER);
        afterTheCall();
        assertEquals("9876543210: Thanks for calling", sent());
        assertEquals(List.of("9876543210 incoming Thanks for calling"), logged());
    }

    @Test
    public void aHiddenCallerBelowApi28GetsNothing() {
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 27);
        // A null incoming number stands for a hidden caller.
        broadcast(TelephonyManager.EXTRA_STATE_RINGING, null);
        broadcast(TelephonyManager.EXTRA_STATE_IDLE, null);
        afterTheCall();
        assertNull(sent());
    }

    @Test
    public void unansweredOutgoingCallOnOtherMakersThroughOneListener() throws Exception {
        // With outgoingmissSMS removed, the expected text is the receiver's own wording rather
        // than the panel's. sendOnlyUnknown does not block this call, because the caller is not a
        // saved contact.
        panel().remove("outgoingmissSMS").putBoolean("sendOnlyUnknown", true).commit();
        // A zero-second duration in the log marks the outgoing call as unanswered.
        callLog(CallLog.Calls.OUTGOING_TYPE, 0);
        broadcast(TelephonyManager.EXTRA_STATE_OFFHOOK);
        broadcast(TelephonyManager.EXTRA_STATE_IDLE);
        TelephonyManager phone = app.getSystemService(TelephonyManager.class);
        // The shadow's getListenersForFlags is called by reflection to count the listeners on
        // LISTEN_CALL_STATE. The count must be exactly one even though two broadcasts arrived.
        Iterable<?> listeners = ReflectionHelpers.callInstanceMethod(shadowOf(phone), "getListenersForFlags",
                ReflectionHelpers.ClassParameter.from(int.class, PhoneStateListener.LISTEN_CALL_STATE));
        assertEquals(1, StreamSupport.stream(listeners.spliterator(), false).count());

        PhoneStateListener listener = shadowOf(phone).getListener();
        listener.onCallStateChanged(TelephonyManager.CALL_STATE_OFFHOOK, CALLER);
        // The listener texts only after calls of three seconds or more.
        Thread.sleep(3000);
        listener.onCallStateChanged(TelephonyManager.CALL_STATE_IDLE, CALLER);
        afterTheCall();
        assertEquals("9876543210: Call me back when you free", sent());

        // Where Android withholds the number, the empty one matches no contact and gets nothing.
        shadowOf(SmsManager.getDefault()).clearLastSentMultipartTextMessageParams();
        // An empty number takes the same listener path but is expected to send nothing.
        listener.onCallStateChanged(TelephonyManager.CALL_STATE_OFFHOOK, "");
        listener.onCallStateChanged(TelephonyManager.CALL_STATE_IDLE, "");
        afterTheCall();
        assertNull(sent());
    }

    @Test
    public void unansweredOutgoingCallBelowApi28WithOnlyItsTextOn() {
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 27);
        // Only the connected-outgoing text is switched off, so the unanswered-outgoing text still
        // goes out at zero seconds.
        panel().putBoolean("outgoingStatus", false).commit();
        callLog(CallLog.Calls.OUTGOING_TYPE, 0);
        outgoingCall();
        assertEquals("9876543210: Call me back", sent());

        shadowOf(SmsManager.getDefault()).clearLastSentMultipartTextMessageParams();
        // At 42 seconds the call counts as connected, and that text is off, so nothing is sent.
        callLog(CallLog.Calls.OUTGOING_TYPE, 42);
        outgoingCall();
        assertNull(sent());
    }

    @Test
    public void connectedOutgoingCallOnSamsung() {
        // Setting this manufacturer sends the receiver down the path that reads the call log. The
        // 42-second outgoing row makes this a connected call, so the connected-outgoing text is
        // expected.
        ShadowBuild.setManufacturer("samsung");
        callLog(CallLog.Calls.OUTGOING_TYPE, 42);
        outgoingCall();
        assertEquals("9876543210: Thanks for your time", sent());
        assertEquals(List.of("9876543210 outgoing Thanks for your time"), logged());
    }

    @Test
    public void unansweredOutgoingCallOnVivo() {
        ShadowBuild.setManufacturer("vivo");
        callLog(CallLog.Calls.OUTGOING_TYPE, 0);
        outgoingCall();
        assertEquals("9876543210: Call me back", sent());
        assertEquals(List.of("9876543210 outgoing Call me back"), logged());
    }

    @Test
    public void blockedNumberGetsNothingOnAsus() {
        ShadowBuild.setManufacturer("asus");
        // The number is stored with a leading 0, yet the test expects it to match the caller.
        // Deleting by the bare ten digits is expected to lift the block.
        new DbBlock(app).addBlock("Spam", "0" + "9876543210");
        callLog(CallLog.Calls.MISSED_TYPE, 0);
        broadcast(TelephonyManager.EXTRA_STATE_RINGING);
        broadcast(TelephonyManager.EXTRA_STATE_IDLE);
        afterTheCall();
        assertNull(sent());
        // A block is reported with a toast and no text is sent.
        assertEquals("Contact Blocked", ShadowToast.getTextOfLatestToast());

        new DbBlock(app).deleteContact("9876543210");
        broadcast(TelephonyManager.EXTRA_STATE_RINGING);
        broadcast(TelephonyManager.EXTRA_STATE_IDLE);
        afterTheCall();
        assertEquals("9876543210: Sorry I missed your call", sent());
    }

    @Test
    public void oneTextANumberADayOnSamsungForUnknownNumbers() {
        ShadowBuild.setManufacturer("samsung");
        // With smsOneday on, a number gets one text a day. The second call is refused with the
        // "SMS Count 1+" toast, and DbSms still holds one row.
        panel().putBoolean("smsOneday", true).putBoolean("sendOnlyUnknown", true).commit();
        callLog(CallLog.Calls.OUTGOING_TYPE, 42);
        outgoingCall();
        assertEquals("9876543210: Thanks for your time", sent());

        shadowOf(SmsManager.getDefault()).clearLastSentMultipartTextMessageParams();
        outgoingCall();
        assertNull(sent());
        assertEquals("SMS Count 1+", ShadowToast.getTextOfLatestToast());
        assertEquals(1, logged().size());
    }

    @Test
    public void onlyUnknownNumbersSkipsSavedContacts() {
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 27);
        panel().putBoolean("sendOnlyUnknown", true).commit();
        // The saved form "098765 43210" is expected to match the caller despite the leading 0 and
        // the space, so the answered call gets no text.
        contacts("+91 90000 00001", "098765 43210");
        answeredCall();
        assertNull(sent());

        contacts("+91 90000 00001");
        answeredCall();
        assertEquals("9876543210: Thanks for calling", sent());
    }

    @Test
    public void signedOutExpiredAppOffOrNoPermissionSendsNothing() {
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 27);
        // Turning off isLogin alone is enough to stop the text, even though the plan is still
        // valid.
        app.getSharedPreferences("ActivityPREF", Context.MODE_PRIVATE).edit().putBoolean("isLogin", false).commit();
        missedCall();
        assertNull(sent());

        // A plan that ended yesterday shows the expiry toast instead of sending.
        Plan.signIn(3, -1);
        missedCall();
        assertEquals("Validity Expire Upgrade Plan", ShadowToast.getTextOfLatestToast());
        assertNull(sent());

        // A plan ending today still counts as valid, since the run reaches the next gate,
        // appStatus.
        Plan.signIn(3, 0);
        panel().putBoolean("appStatus", false).commit();
        missedCall();
        assertEquals("Enable Application to Send SMS", ShadowToast.getTextOfLatestToast());
        assertNull(sent());

        panel().putBoolean("appStatus", true).commit();
        // Without READ_PHONE_STATE, nothing is sent and nothing is logged.
        shadowOf(app).denyPermissions(Manifest.permission.READ_PHONE_STATE);
        missedCall();
        assertNull(sent());
        assertEquals(List.of(), logged());

        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        missedCall();
        assertEquals("9876543210: Sorry I missed your call", sent());
    }

    @Test
    public void dualSimSendsThroughTheChosenSim() {
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 27);
        // Two SIMs are set up, subscription 11 in slot 0 and subscription 12 in slot 1.
        shadowOf(app.getSystemService(SubscriptionManager.class)).setActiveSubscriptionInfos(
                SubscriptionInfoBuilder.newBuilder().setId(11).setSimSlotIndex(0).buildSubscriptionInfo(),
                SubscriptionInfoBuilder.newBuilder().setId(12).setSimSlotIndex(1).buildSubscriptionInfo());
        // The stored value 1 is expected to pick the SIM in slot 1, so the text must go through
        // subscription 12's manager and none through the default one.
        panel().putInt("subScriptionId", 1).commit();
        missedCall();
        ShadowSmsManager second = shadowOf(SmsManager.getSmsManagerForSubscriptionId(12));
        assertEquals("9876543210", second.getLastSentMultipartTextMessageParams().getDestinationAddress());
        assertNull(sent());
        assertEquals(List.of("9876543210 incoming Sorry I missed your call"), logged());
    }

    private android.content.SharedPreferences.Editor panel() {
        return app.getSharedPreferences("smsPanel", Context.MODE_PRIVATE).edit();
    }

    private void broadcast(String state) {
        broadcast(state, CALLER);
    }

    private void broadcast(String state, String number) {
        app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_STATE, state)
                .putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, number));
        // Draining the looper lets each state be handled before the next broadcast, which keeps
        // the order of states intact.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void missedCall() {
        broadcast(TelephonyManager.EXTRA_STATE_RINGING);
        broadcast(TelephonyManager.EXTRA_STATE_IDLE);
        afterTheCall();
    }

    private void answeredCall() {
        broadcast(TelephonyManager.EXTRA_STATE_RINGING);
        broadcast(TelephonyManager.EXTRA_STATE_OFFHOOK);
        broadcast(TelephonyManager.EXTRA_STATE_IDLE);
        afterTheCall();
    }

    private void outgoingCall() {
        broadcast(TelephonyManager.EXTRA_STATE_OFFHOOK);
        broadcast(TelephonyManager.EXTRA_STATE_IDLE);
        afterTheCall();
    }

    private static void afterTheCall() {
        // The clock moves six seconds so that any delayed sending posted to the main looper runs
        // before the assertions.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
    }

    private static void callLog(int type, int seconds) {
        // The provider returns this one row for every query, whatever the selection, so any call
        // log lookup sees this call with the given type and duration.
        TableProvider.serve(CallLog.AUTHORITY, new String[]{CallLog.Calls.NUMBER, CallLog.Calls.DURATION, CallLog.Calls.TYPE},
                new Object[]{CALLER, seconds, type});
    }

    private static void contacts(String... numbers) {
        Object[][] rows = new Object[numbers.length][];
        for (int i = 0; i < numbers.length; i++) {
            // The display names are only placeholders; the tests depend on the numbers alone.
            rows[i] = new Object[]{"Contact " + i, numbers[i]};
        }
        TableProvider.serve(ContactsContract.AUTHORITY,
                new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER}, rows);
    }

    /** The last text the default SIM sent, as "number: text", or null. */
    private static String sent() {
        ShadowSmsManager.TextMultipartParams params = shadowOf(SmsManager.getDefault()).getLastSentMultipartTextMessageParams();
        // The parts are joined with no separator, so a text split into several parts compares as
        // one string.
        return params == null ? null : params.getDestinationAddress() + ": " + String.join("", params.getParts());
    }

    private List<String> logged() {
        List<String> rows = new ArrayList<>();
        // Each logged row becomes "mobile type message" and keeps the order that listContacts
        // returns.
        for (SmsList sms : new DbSms(app).listContacts()) {
            rows.add(sms.getMobile() + " " + sms.getType() + " " + sms.getMessage());
        }
        return rows;
    }
}
