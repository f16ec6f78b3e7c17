/*
 * Inflates the privacy layout and finishes the activity when its back view is tapped, while the
 * text itself comes from the layout.
 */
package ahd.com.qlz.ui.about;

import ahd.com.qlz.R;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows the privacy policy text.
 */
public class PrivacyActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy);
        findViewById(R.id.privacy_back).setOnClickListener(v -> finish());
    }
}
