package com.ixranix.medizinblutwerte;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

/**
 * About screen with a toolbar whose up arrow is enabled. Tapping the headline toggles the stored
 * "adsdisabled" preference.
 */
public class ImpressumActivity extends AppCompatActivity {

    TextView anleitungheadline;
    SharedPreferences preferences;
    int adsdisabled;
    int clickCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_impressum);
        preferences = getSharedPreferences("blutwertePrefs", Context.MODE_PRIVATE);


        anleitungheadline = findViewById(R.id.anleitungheadline);
        // Tapping the headline five times toggles the ads setting
        anleitungheadline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickCount++;
                int delay = 500;
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Each tap schedules its own check 500 ms later, so the toggle fires once
                        // the count has reached five when a delayed check runs, not at the exact
                        // fifth tap. The count starts again, so the checks still pending do nothing.
                        if (clickCount >= 5) {
                            clickCount = 0;
                            // The branch goes by the stored adsdisabled value read here; the value
                            // written below is its opposite.
                            adsdisabled = preferences.getInt("adsdisabled", 0);
                            if (adsdisabled == 1) {
                                Toast.makeText(ImpressumActivity.this, "Werbung hinzugefügt!", Toast.LENGTH_SHORT).show();
                                SharedPreferences.Editor editor = preferences.edit();
                                editor.putInt("adsdisabled", 0);
                                editor.apply();
                                // StartActivity is opened after the preference is saved, so the
                                // new adsdisabled value is already applied when it starts.
                                Intent intent = new Intent(ImpressumActivity.this, StartActivity.class);
                                startActivity(intent);
                            } else {
                                Toast.makeText(ImpressumActivity.this, "Werbung entfernt!", Toast.LENGTH_SHORT).show();
                                SharedPreferences.Editor editor = preferences.edit();
                                editor.putInt("adsdisabled", 1);
                                editor.apply();
                                Intent intent = new Intent(ImpressumActivity.this, StartActivity.class);
                                startActivity(intent);
                            }
                        }
                    }
                }, delay);

            }
        });

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getString(R.string.about_us));
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

}
