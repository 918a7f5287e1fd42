/*
 * Shows the saved .jpg shots as a three-column grid of square thumbnails and opens the tapped shot
 * in ImageViewActivity. Each time the view is made it first rescans the creations folder into the
 * shared SavedImages.images list. The grid's adapter is backed by that same list, so a grid
 * position is also an index into the list that the viewer pages through.
 */
package com.ixranex.onetapglitch.imageglitcher.creation;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.ixranex.onetapglitch.imageglitcher.uiActivity.ImageViewActivity;

import java.io.File;

/**
 * A grid of the saved shots; a tap opens the shot in ImageViewActivity.
 */
public class ImagesFragment extends android.support.v4.app.g {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Constructing the loader is done only for its side effect: it refills SavedImages.images
        // before the adapter below wraps that list.
        new SavedImagesLoader();
        // Each thumbnail is a square one third of the screen width wide; on a 1080 px wide screen
        // that is 360 by 360 px.
        final int size = getResources().getDisplayMetrics().widthPixels / 3;
        GridView grid = new GridView(getActivity());
        grid.setNumColumns(3);
        // The resource id is 0 because getView is overridden and builds its own ImageView, so no
        // layout is ever inflated.
        grid.setAdapter(new ArrayAdapter<File>(getActivity(), 0, SavedImages.images) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ImageView thumbnail = new ImageView(getContext());
                thumbnail.setLayoutParams(new AbsListView.LayoutParams(size, size));
                thumbnail.setScaleType(ImageView.ScaleType.CENTER_CROP);
                thumbnail.setImageBitmap(BitmapFactory.decodeFile(getItem(position).getPath()));
                return thumbnail;
            }
        });
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent i = new Intent(getActivity(), ImageViewActivity.class);
                // The position is passed as is, because the viewer indexes the same newest-first
                // list.
                i.putExtra("Position", position);
                startActivity(i);
            }
        });
        return grid;
    }
}
