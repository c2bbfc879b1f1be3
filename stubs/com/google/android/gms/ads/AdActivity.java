// Stand-in for Google AdMob's full-screen ad screen (play-services-ads 19.x): shows a plain,
// labelled house ad for the host app with a button that closes it.
package com.google.android.gms.ads;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class AdActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setBackgroundColor(Color.LTGRAY);
        TextView label = new TextView(this);
        label.setText("Ad: " + getApplicationInfo().loadLabel(getPackageManager()));
        label.setTextColor(Color.BLACK);
        layout.addView(label);
        Button close = new Button(this);
        close.setText(android.R.string.ok);
        close.setOnClickListener(v -> finish());
        layout.addView(close);
        setContentView(layout);
    }
}
