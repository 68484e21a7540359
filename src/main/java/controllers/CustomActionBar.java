/*
 * Inflates a shared action-bar layout with a title and home and back buttons, and keeps its views
 * in static fields so other code can change the title through the static notify methods. The title
 * is picked from G.currentClassName when the bar is built, and the buttons act on
 * G.currentActivity, so that field must refer to the activity showing the bar.
 */
package controllers;

import activities.ActivityMain;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import application.G;

import ir.studiopanda.app.bushasproom.R;

@SuppressLint("NewApi")
public class CustomActionBar extends LinearLayout{

    /**
     * Static, so each newly built bar overwrites these references and the static methods act on
     * the most recently inflated one; a bar must be built before they are called.
     */
    private static TextView titleView;
    private static Button backButton;
    private static Button homeButton;

    public CustomActionBar(Context context) {
        super(context);
        initView(context);
    }

    public CustomActionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context){
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rootView = layoutInflater.inflate(R.layout.custom_actionbar, this, true);

        titleView = (TextView) rootView.findViewById(R.id.txtActionbarTitle);
        homeButton = (Button) rootView.findViewById(R.id.btnHome);
        backButton = (Button) rootView.findViewById(R.id.btnBack);

        G.overrideFonts(G.context , rootView , "iran_sans_b");

        // Runs after the views are looked up, since it writes into titleView.
        notifyActionBar();

        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()){
                    case R.id.btnHome:
                        Intent goToHome = new Intent(G.currentActivity , ActivityMain.class);
                        // FLAG_ACTIVITY_CLEAR_TOP returns to an existing ActivityMain and finishes
                        // the activities above it, rather than stacking a new copy.
                        goToHome.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        G.currentActivity.startActivity(goToHome);
                        break;

                    case R.id.btnBack:
                        // Back only finishes the current activity, revealing whatever lies beneath
                        // it on the stack.
                        G.currentActivity.finish();
                        break;
                }
            }
        };

        homeButton.setOnClickListener(onClickListener);
        backButton.setOnClickListener(onClickListener);
    }

    public static void notifyTitle(int title){
        titleView.setText(title);
    }

    public static void notifyActionBar(){

        // Only these names set a title, and ActivityFactors and ActivityFactorDetails share one;
        // for any other name the text stays as inflated or as last set.
        if (G.currentClassName.equals("ActivityAbout"))
            titleView.setText(R.string.activity_main_about);
        else if (G.currentClassName.equals("ActivityTicket"))
            titleView.setText(R.string.activity_main_ticket);
        else if (G.currentClassName.equals("ActivityGallery"))
            titleView.setText(R.string.activity_main_gallery);

        else if (G.currentClassName.equals("ActivityFactors") || G.currentClassName.equals("ActivityFactorDetails"))
            titleView.setText(R.string.activity_main_introduction);
    }
}
