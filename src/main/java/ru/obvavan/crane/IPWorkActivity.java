/*
 * Opens a screen that only shows the activity_ipwork layout, with no data or logic of its own.
 */
package ru.obvavan.crane;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class IPWorkActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ipwork);
    }
}
