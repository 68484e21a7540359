package activities;

import android.os.Bundle;
import android.widget.LinearLayout;

import application.G;

import ir.studiopanda.app.bushasproom.R;

/**
 * About screen with a text about the show under the custom action bar.
 */
public class ActivityAbout extends ActivityEnhanced {

    private LinearLayout layoutHolder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_about);

        layoutHolder = (LinearLayout) findViewById(R.id.layHolder);

        G.overrideFonts(G.context, layoutHolder, "iran_sans");
    }
}
