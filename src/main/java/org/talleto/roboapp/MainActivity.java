/*
 * Sets up the launcher screen, whose bottom navigation switches the screens inside the nav_host
 * fragment and whose action bar title follows the current screen. It then asks for the phone, call
 * log, SMS, contacts and notification permissions each time the activity is created.
 */
package org.talleto.roboapp;

import android.Manifest;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * Launcher: hosts the design home, SMS texts, SMS report and settings screens behind a bottom
 * navigation, and asks for the permissions that the call texts, reports and notifications use.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // The cast requires the nav_host view in activity_main to be a NavHostFragment, and the
        // fragment must exist once setContentView has run; otherwise this line throws.
        NavHostFragment navHost = (NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.nav_host);
        NavController navController = navHost.getNavController();
        BottomNavigationView bottomNav = findViewById(R.id.bottom_nav);
        NavigationUI.setupWithNavController(bottomNav, navController);
        // Building the configuration from the bottom menu makes every menu item a top-level
        // destination, so the action bar never shows an Up arrow when switching tabs.
        NavigationUI.setupActionBarWithNavController(this, navController,
                new AppBarConfiguration.Builder(bottomNav.getMenu()).build());

        // Request code 1 tags this request. Android prompts only for the permissions that are not
        // yet granted.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_CALL_LOG, Manifest.permission.SEND_SMS,
                Manifest.permission.READ_CONTACTS, Manifest.permission.POST_NOTIFICATIONS}, 1);
    }
}
