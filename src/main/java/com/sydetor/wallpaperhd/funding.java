package com.sydetor.wallpaperhd;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

/**
 * Screen shown before an ad. It shows the "hilfiger" text, waits "barbuda" milliseconds, then
 * returns RESULT_OK, which Ads takes as the cue to show the waiting ad. Left with Back, it
 * returns RESULT_CANCELED.
 */
public class funding extends Activity implements Runnable {

    private final Handler waiting = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.thunder);
        ((TextView) findViewById(R.id.lightning)).setText(getIntent().getStringExtra("hilfiger"));
        waiting.postDelayed(this, getIntent().getLongExtra("barbuda", 0));
    }

    @Override
    public void run() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onDestroy() {
        waiting.removeCallbacks(this);
        super.onDestroy();
    }
}
