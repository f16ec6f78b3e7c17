/*
 * Inflates the about layout, finishes when the back view is tapped, and fills in the version text.
 */
package ahd.com.qlz.ui.about;

import ahd.com.qlz.R;
import ahd.com.qlz.utils.Utils;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows the app name and version.
 */
public class AboutActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        findViewById(R.id.about_back).setOnClickListener(v -> finish());
        // If the package lookup throws NameNotFoundException, the stack trace is printed and the
        // version view keeps its layout text.
        try {
            TextView version = findViewById(R.id.about_version);
            version.setText("版本 " + Utils.getVersionName(this));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }
}
