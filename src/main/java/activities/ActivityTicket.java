/*
 * Shows a ticket page with a collapsing app bar, a header image, and a buy button that opens an
 * external ticket site through PandaStudioUsefulMethods.urlIntent. The activity registers itself
 * as the app bar's offset listener, and the callback turns each offset into a collapse fraction.
 * startAlphaAnimation is a static helper that fades any view in or out.
 */
package activities;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import application.G;

import ir.studiopanda.app.bushasproom.R;

import libraries.PandaStudioUsefulMethods;

public class ActivityTicket extends ActivityEnhanced implements AppBarLayout.OnOffsetChangedListener {

    public ActivityTicket() {

    }

    private CoordinatorLayout layoutHolder;
    private ImageView headerImage;
    private Toolbar toolbar;
    private AppBarLayout appBar;
    private TextView titleView;
    private Button buyButton;

    private boolean isCollapsed = false;
    private boolean isExpanded = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_ticket);

        layoutHolder = (CoordinatorLayout) findViewById(R.id.layHolder);

        headerImage = (ImageView) findViewById(R.id.imgHeader);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        appBar = (AppBarLayout) findViewById(R.id.appBarLayout);

        buyButton = (Button) findViewById(R.id.btnBuyTicket);

        titleView = (TextView) findViewById(R.id.txtTitle);


        appBar.addOnOffsetChangedListener(this);


        G.overrideFonts(G.context, layoutHolder, "iran_sans");
        G.overrideFonts(G.context, titleView, "iran_sans_b");

        // The header height is the screen width divided by the golden ratio: 1080 / 1.618 is about
        // 667.5, which is cast down to 667 px.
        headerImage.getLayoutParams().height = (int) (G.screenWidth / 1.618);


        View.OnClickListener onButtonClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {

                    case R.id.btnBuyTicket:
                        PandaStudioUsefulMethods.urlIntent("https://www.tiwall.com/");
                        break;

                }
            }
        };
        buyButton.setOnClickListener(onButtonClickListener);

    }


    /**
     * The offset is 0 when fully expanded and grows negative as the bar collapses.
     */
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
        int maxScroll = appBarLayout.getTotalScrollRange();
        // Gives 0 when expanded and 1 when fully collapsed; for example, offset -300 with a range
        // of 600 gives 0.5.
        float percentage = (float) Math.abs(offset) / maxScroll;
    }

    /**
     * Fades from 0 to 1 when visibility is VISIBLE, and from 1 to 0 otherwise. setFillAfter keeps
     * the final alpha once the animation ends, but the view's visibility property itself is left
     * unchanged.
     */
    public static void startAlphaAnimation(View v, long duration, int visibility) {
        AlphaAnimation alphaAnimation = (visibility == View.VISIBLE)
                ? new AlphaAnimation(0f, 1f)
                : new AlphaAnimation(1f, 0f);

        alphaAnimation.setDuration(duration);
        alphaAnimation.setFillAfter(true);
        v.startAnimation(alphaAnimation);
    }

}
