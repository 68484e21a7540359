/*
 * A fluent builder that collects a target view, message and action-title string resource ids, a
 * duration and a click listener, then builds and restyles a Material Snackbar in show(). Each
 * setter returns this so calls can chain, and show() reads every field, so the text and action
 * title must be set to real resource ids first.
 */
package controllers;

import android.os.Build;
import android.support.design.widget.Snackbar;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import application.G;

import ir.studiopanda.app.bushasproom.R;

public class CustomSnackbar{

    private ViewGroup view;
    private int textResId;
    private int duration;
    private int actionTitleResId;
    private View.OnClickListener action;

    public CustomSnackbar setView(ViewGroup view) {
        this.view = view;
        return this;
    }

    public CustomSnackbar setText(int resId) {
        textResId = resId;
        return this;
    }

    public CustomSnackbar setActionTitle(int resId){
        actionTitleResId = resId;
        return this;
    }

    public CustomSnackbar setDuration(int duration) {
        this.duration = duration;
        return this;
    }

    public CustomSnackbar setAction(View.OnClickListener listener) {
        action = listener;
        return this;
    }

    public void show(){

        Snackbar snackbar = Snackbar
                .make(view, G.context.getResources().getString(textResId), duration)
                .setAction(G.context.getResources().getString(actionTitleResId), action);

        Snackbar.SnackbarLayout snackBarView = (Snackbar.SnackbarLayout) snackbar.getView();
        G.overrideFonts(G.context , snackBarView , "iran_sans_b");

        TextView textView = (TextView) snackBarView.findViewById(R.id.snackbar_text);
        Button button = (Button) snackBarView.findViewById(R.id.snackbar_action);

        // Removing both children and adding them back places the action button before the text in
        // the layout's child order.
        snackBarView.removeAllViews();
        snackBarView.addView(button);
        snackBarView.addView(textView);

        textView.setTextColor(G.context.getResources().getColor(R.color.colorSnackbarText));
        textView.setShadowLayer(1 , 2 , 2 , G.context.getResources().getColor(R.color.colorTextShadow));
        // setTextAlignment exists from API 17 (JELLY_BEAN_MR1); older versions fall back to right
        // gravity.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
            textView.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
        else
            textView.setGravity(Gravity.RIGHT);

        button.setShadowLayer(1 , 2 , 2 , G.context.getResources().getColor(R.color.colorTextShadow));

        snackbar.setActionTextColor(G.context.getResources().getColor(R.color.colorSnackbarActionText));
        // Set on the layout itself, this replaces the Snackbar's default background.
        snackBarView.setBackgroundColor(G.context.getResources().getColor(R.color.colorSnackbarBackground));

        snackbar.show();
    }
}
