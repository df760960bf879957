package com.sydetor.wallpaperhd;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

/**
 * Confirmation screen opened after a set or a save. It shows the message that confirmSet or
 * confirmSave stored under "christine" just before opening it.
 */
public class braves extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.thunder);
        ((TextView) findViewById(R.id.lightning)).setText(
                getSharedPreferences("amitrasudan", Context.MODE_PRIVATE).getString("christine", ""));
    }
}
