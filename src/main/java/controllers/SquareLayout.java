/*
 * A RelativeLayout whose height is measured from its width spec, so it lays out as a square; the
 * constructors only pass their arguments on to RelativeLayout.
 */
package controllers;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

    public class SquareLayout extends RelativeLayout {

        public SquareLayout(Context context) {
            super(context);
        }

        public SquareLayout(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public SquareLayout(Context context, AttributeSet attrs, int defStyle) {
            super(context, attrs, defStyle);
        }

        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        public SquareLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
            super(context, attrs, defStyleAttr, defStyleRes);
        }

        // Height follows the width so the layout stays square
        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // Passing the width spec twice means a width measured at 300 px also yields a height
            // of 300 px.
            super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        }
    }
