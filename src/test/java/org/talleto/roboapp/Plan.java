package org.talleto.roboapp;

import android.content.Context;

import java.time.LocalDate;

import org.robolectric.RuntimeEnvironment;

/**
 * Test support: what the sign-in (not part of this code) leaves in "ActivityPREF" for a signed-in
 * client whose plan runs until the given number of days from today (negative: expired).
 */
public final class Plan {
    private Plan() {
    }

    public static void signIn(int clid, int daysLeft) {
        RuntimeEnvironment.getApplication().getSharedPreferences("ActivityPREF", Context.MODE_PRIVATE).edit()
                .putBoolean("isLogin", true)
                .putString("validity", LocalDate.now().plusDays(daysLeft).toString())
                .putInt("clid", clid)
                .commit();
    }
}
