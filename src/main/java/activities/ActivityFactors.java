/*
 * Shows the string array R.array.factors as a list inside the activity_factors layout, then sets
 * the iran_sans typeface under the holder layout. The super call runs ActivityEnhanced's onCreate
 * first, so G already points at this screen.
 */
package activities;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import application.G;

import ir.studiopanda.app.bushasproom.R;

/**
 * Introduction screen with the list of the cast and crew under the custom action bar.
 */
public class ActivityFactors extends ActivityEnhanced {

    private LinearLayout layoutHolder;
    private ListView factorsList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_factors);

        layoutHolder = (LinearLayout) findViewById(R.id.layHolder);
        factorsList = (ListView) findViewById(R.id.lstFactors);

        // simple_list_item_1 is a single TextView, so ArrayAdapter fills each row with one array
        // string, in array order.
        factorsList.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1,
                getResources().getStringArray(R.array.factors)));

        // applyTypeface walks only the views that exist at this call, so rows the ListView
        // inflates later are not visited.
        G.overrideFonts(G.context, layoutHolder, "iran_sans");
    }
}
