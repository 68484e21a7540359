package activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import application.G;

/**
 * Base of every screen: makes it the current activity of G while it is created and when it comes
 * back to the front.
 */
public class ActivityEnhanced extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        makeCurrent();
    }

    @Override
    protected void onResume() {
        super.onResume();
        makeCurrent();
    }

    private void makeCurrent() {
        G.currentActivity = this;
        G.currentClassName = getClass().getSimpleName();
    }
}
