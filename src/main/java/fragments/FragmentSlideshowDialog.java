/*
 * A full-screen dialog that pages through a list of images in a ViewPager and shows a count, name
 * and timestamp for the current one. The caller puts a Serializable "images" ArrayList and an int
 * "position" into the arguments bundle. onCreateView reads them, attaches the inner adapter and
 * the page listener, then jumps to the start page. The adapter loads each page's large image with
 * Glide, and the listener refreshes the labels when a page is selected.
 */
package fragments;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import ir.studiopanda.app.bushasproom.R;

import java.util.ArrayList;

import models.Image;

public class FragmentSlideshowDialog extends DialogFragment {

    private TextView countLabel, titleLabel, dateLabel;
    private ViewPager viewPager;
    private MyViewPagerAdapter adapter;
    private ArrayList<Image> images;

    private int position = 0;

    public static FragmentSlideshowDialog newInstance() {
        return new FragmentSlideshowDialog();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_image_slider, container, false);

        viewPager = (ViewPager) v.findViewById(R.id.viewpager);
        countLabel = (TextView) v.findViewById(R.id.lbl_count);
        titleLabel = (TextView) v.findViewById(R.id.title);
        dateLabel = (TextView) v.findViewById(R.id.date);

        // Both keys must be in the arguments bundle, because the adapter and the labels read
        // images directly.
        images = (ArrayList<Image>) getArguments().getSerializable("images");
        position = getArguments().getInt("position");

        Log.e("Log Tag", "position: " + position);
        Log.e("Log Tag", "images size: " + images.size());

        adapter = new MyViewPagerAdapter();
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(pageChangeListener);

        showPage(position);

        return v;
    }

    private void showPage(int position){
        viewPager.setCurrentItem(position, false);
        updateLabels(this.position);
    }

    ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            updateLabels(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    private void updateLabels(int position){
        // Positions are zero-based, so the first of 5 images shows "1 of 5".
        countLabel.setText((position + 1) + " of " + images.size());

        Image image = images.get(position);
        titleLabel.setText(image.getName());
        dateLabel.setText(image.getTimestamp());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run in onCreate, before the dialog is created, for the full-screen theme
        // with no title bar to take effect.
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    }

    /**
     * Creates one page view per image on demand and removes it when the pager drops it; the view
     * doubles as the page's key object, which is why isViewFromObject compares by identity.
     */
    public class MyViewPagerAdapter extends PagerAdapter {

        private LayoutInflater inflater;

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            inflater = (LayoutInflater) getActivity().getSystemService(Activity.LAYOUT_INFLATER_SERVICE);

            View view = inflater.inflate(R.layout.image_fullscreen_preview, container, false);

            ImageView imageView = (ImageView) view.findViewById(R.id.image_preview);

            Image image = images.get(position);

            // thumbnail(0.5f) shows a half-resolution version first, and DiskCacheStrategy.ALL
            // caches both the source and the resized result on disk.
            Glide.with(getActivity())
                    .load("http://media.example/images/gallery/" + image.getLarge())
                    .thumbnail(0.5f)
                    .crossFade()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(imageView);

            // The adapter must add the page view to the container itself; the pager does not do
            // it.
            container.addView(view);

            return view;
        }

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Undoes the addView done in instantiateItem.
            container.removeView((View) object);
        }

    }

}
