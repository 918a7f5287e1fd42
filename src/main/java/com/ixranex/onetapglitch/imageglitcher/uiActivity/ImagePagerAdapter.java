/*
 * Supplies one page per entry of SavedImages.images, each an ImageView decoded from that shot's
 * file. The page count and each page are read live from the shared list, so a rescan changes what
 * the pager reports.
 */
package com.ixranex.onetapglitch.imageglitcher.uiActivity;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.support.v4.view.p;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ixranex.onetapglitch.imageglitcher.creation.SavedImages;

/**
 * One page for each of SavedImages.images, showing that shot.
 */
public class ImagePagerAdapter extends p {
    private Context context;

    public ImagePagerAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int a() {
        // The count is read from the shared list on every call, never cached.
        return SavedImages.images.size();
    }

    @Override
    public View a(ViewGroup container, int position) {
        ImageView page = new ImageView(context);
        // The position indexes the same newest-first list that the grid uses.
        page.setImageBitmap(BitmapFactory.decodeFile(SavedImages.images.get(position).getPath()));
        return page;
    }
}
