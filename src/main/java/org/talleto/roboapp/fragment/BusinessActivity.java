/*
 * Loads the four business fields from "DesignPREF" into the form when the screen opens. The update
 * button writes them back and closes the screen.
 */
package org.talleto.roboapp.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import org.talleto.roboapp.databinding.ActivityBusinessBinding;

/**
 * Edits the business details that the editors stamp on a frame, kept in "DesignPREF".
 */
public class BusinessActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityBusinessBinding binding = ActivityBusinessBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The same preference file and keys that the editors and other screens read, so a change
        // saved here shows up there.
        SharedPreferences pref4 = getSharedPreferences("DesignPREF", Context.MODE_PRIVATE);
        // An empty string is the default, so a business that has never been saved shows a blank
        // form rather than "null".
        binding.businessName.setText(pref4.getString("business_name", ""));
        binding.businessNumber.setText(pref4.getString("business_mobile", ""));
        binding.businessEmail.setText(pref4.getString("business_email", ""));
        binding.businessAddress.setText(pref4.getString("business_address", ""));

        binding.btnUpdate.setOnClickListener(view -> {
            // String.valueOf turns each field's Editable into plain text. A null getText would be
            // stored as the text "null".
            pref4.edit()
                    .putString("business_name", String.valueOf(binding.businessName.getText()))
                    .putString("business_mobile", String.valueOf(binding.businessNumber.getText()))
                    .putString("business_email", String.valueOf(binding.businessEmail.getText()))
                    .putString("business_address", String.valueOf(binding.businessAddress.getText()))
                    .apply();
            Toast.makeText(this, "Update Successfully", Toast.LENGTH_LONG).show();
            // Closing the screen right after apply() is enough, because the in-memory values are
            // already updated for the next reader.
            finish();
        });
    }
}
