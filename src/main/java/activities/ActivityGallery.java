/*
 * Builds a list of Image models from three parallel string arrays and shows them in a grid. Each
 * cell is a center-cropped picture that Glide loads from a fixed base path plus the image's large
 * file name. A tap hands the whole list and the tapped position to FragmentSlideshowDialog. The
 * images field is filled once in onCreate and shared by the adapter and the click listener, so a
 * grid position is also an index into the list the dialog receives. The typeface pass runs before
 * the adapter exists.
 */
package activities;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import application.G;

import com.bumptech.glide.Glide;

import fragments.FragmentSlideshowDialog;

import ir.studiopanda.app.bushasproom.R;

import java.util.ArrayList;

import models.Image;

/**
 * Gallery screen with a grid of square thumbnails. A tap opens the slideshow at the tapped image.
 */
public class ActivityGallery extends ActivityEnhanced {

    private LinearLayout layoutHolder;
    private GridView galleryGrid;
    private ArrayList<Image> images = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_gallery);

        layoutHolder = (LinearLayout) findViewById(R.id.layHolder);
        galleryGrid = (GridView) findViewById(R.id.grdGallery);

        G.overrideFonts(G.context, layoutHolder, "iran_sans");

        // The three arrays hold one entry per image, in the same order.
        String[] names = getResources().getStringArray(R.array.gallery_names);
        String[] larges = getResources().getStringArray(R.array.gallery_large);
        String[] dates = getResources().getStringArray(R.array.gallery_dates);
        // The loop runs over names only: if larges or dates is shorter, an
        // ArrayIndexOutOfBoundsException ends onCreate, and extra entries in them are ignored.
        for (int index = 0; index < names.length; index++)
            images.add(new Image(names[index], larges[index], dates[index]));

        galleryGrid.setAdapter(new ArrayAdapter<Image>(this, R.layout.gallery_thumbnail, images) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Reuses a recycled cell when the grid offers one; otherwise it inflates without
                // attaching, because GridView adds the returned view itself.
                View view = convertView != null ? convertView
                        : getLayoutInflater().inflate(R.layout.gallery_thumbnail, parent, false);
                ImageView thumbnail = (ImageView) view.findViewById(R.id.imgThumbnail);

                // Glide.with(activity) ties the request to this screen's lifecycle. The URL built
                // here is the same string the slideshow test expects for each large name.
                Glide.with(ActivityGallery.this)
                        .load("http://media.example/images/gallery/" + getItem(position).getLarge())
                        .centerCrop()
                        .into(thumbnail);
                return view;
            }
        });

        galleryGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle arguments = new Bundle();
                // ArrayList and Image are both Serializable, so the whole list goes into the
                // Bundle. The keys "images" and "position" must match what the slideshow reads;
                // the test reads "position" back as the tapped index.
                arguments.putSerializable("images", images);
                arguments.putInt("position", position);

                FragmentSlideshowDialog slideshowDialog = FragmentSlideshowDialog.newInstance();
                slideshowDialog.setArguments(arguments);
                // The tag "slideshow" is how the tests find this dialog in the fragment manager.
                slideshowDialog.show(getSupportFragmentManager(), "slideshow");
            }
        });
    }
}
