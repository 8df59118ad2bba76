/*
 * Inflates every generated view binding once with the same themed inflater and checks that each
 * one returns a root view. A generated inflate method looks up each bound view by id and throws if
 * a required one is missing from the layout. A layout edit that drops or renames a bound id
 * therefore fails here, without any screen having to be opened.
 */
package org.talleto.roboapp.databinding;

import static org.junit.Assert.assertNotNull;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.talleto.roboapp.R;

/** Every view binding inflates its layout and finds each view it binds. */
@RunWith(RobolectricTestRunner.class)
public class BindingsTest {

    @Test
    public void everyBindingInflatesItsLayout() {
        // Wrapping the application in AppTheme makes the theme attributes that the layouts
        // reference resolve against the app's own theme during inflation.
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        assertNotNull(ActivityBusinessBinding.inflate(inflater).getRoot());
        assertNotNull(ActivityCheckSumBinding.inflate(inflater).getRoot());
        assertNotNull(ActivityDesignGeneralBinding.inflate(inflater).getRoot());
        assertNotNull(ActivityDesignMotivationalBinding.inflate(inflater).getRoot());
        assertNotNull(ActivityDesignTodaysBinding.inflate(inflater).getRoot());
        assertNotNull(ActivityDesignUpcomingBinding.inflate(inflater).getRoot());
        assertNotNull(FragmentDashboardBinding.inflate(inflater).getRoot());
        assertNotNull(FragmentDesignBinding.inflate(inflater).getRoot());
        assertNotNull(FragmentPaintBinding.inflate(inflater).getRoot());
        assertNotNull(FragmentPlanBinding.inflate(inflater).getRoot());
        assertNotNull(FragmentProfileBinding.inflate(inflater).getRoot());
        assertNotNull(FragmentReferBinding.inflate(inflater).getRoot());
        assertNotNull(FragmentScheduleNewBinding.inflate(inflater).getRoot());
        assertNotNull(FragmentScheduleReportBinding.inflate(inflater).getRoot());
        assertNotNull(FragmentScheduleSmsBinding.inflate(inflater).getRoot());
        assertNotNull(FragmentSettingsBinding.inflate(inflater).getRoot());
        assertNotNull(FragmentSmsReportBinding.inflate(inflater).getRoot());
        assertNotNull(FragmentSmsSendBinding.inflate(inflater).getRoot());
        assertNotNull(GeneralitemListBinding.inflate(inflater).getRoot());
        assertNotNull(ItemFrameBinding.inflate(inflater).getRoot());
        assertNotNull(ItemListBinding.inflate(inflater).getRoot());
        assertNotNull(LayoutScreenBinding.inflate(inflater).getRoot());
        assertNotNull(ListBlockBinding.inflate(inflater).getRoot());
    }
}
