package org.talleto.roboapp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.talleto.roboapp.fragment.DesignFragment;
import org.talleto.roboapp.fragment.SettingsFragment;
import org.talleto.roboapp.fragment.SmsReportFragment;
import org.talleto.roboapp.fragment.SmsSendFragment;

/** The launcher starts on the design home, asks for the permissions and reaches each screen. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startsOnDesignsAndReachesEachScreen() throws Exception {
        Backend.start();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(DesignFragment.class, shown(activity).getClass());
        // todaysview exists only in the design home's layout, so this confirms that the fragment's
        // view was inflated and attached.
        assertNotNull(activity.findViewById(R.id.todaysview));
        // The array is compared in order, so reordering the permissions in MainActivity fails this
        // test even if the same set is still requested.
        assertArrayEquals(new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CALL_LOG,
                        Manifest.permission.SEND_SMS, Manifest.permission.READ_CONTACTS, Manifest.permission.POST_NOTIFICATIONS},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);

        BottomNavigationView nav = activity.findViewById(R.id.bottom_nav);
        // The order ends on the design home, so the last click also checks that returning to the
        // start screen works.
        int[] items = {R.id.smsSendFragment, R.id.smsReportFragment, R.id.settingsFragment, R.id.designFragment};
        Class<?>[] screens = {SmsSendFragment.class, SmsReportFragment.class, SettingsFragment.class, DesignFragment.class};
        for (int i = 0; i < items.length; i++) {
            nav.findViewById(items[i]).performClick();
            // Navigation commits the fragment change through the main looper, so it must be
            // drained before the shown fragment is checked.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(screens[i], shown(activity).getClass());
            assertEquals(View.VISIBLE, shown(activity).getView().getVisibility());
        }
    }

    private static Fragment shown(MainActivity activity) {
        // The primary navigation fragment is the destination that NavController made current.
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }
}
