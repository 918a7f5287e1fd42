/*
 * Lists the saved .mp4 recordings of the creations folder by file name, newest first, and hands a
 * tapped one to any app that can play video. It lists the folder directly each time its view is
 * made, rather than reading the shared image list.
 */
package com.ixranex.onetapglitch.imageglitcher.creation;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;

/**
 * A list of the saved videos; a tap plays the video.
 */
public class VideosFragment extends android.support.v4.app.g {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The list is final so the click listener can map a row position straight back to its
        // file.
        final ArrayList<File> videos = SavedImagesLoader.list(".mp4");
        ArrayList<String> names = new ArrayList<>();
        for (File video : videos) {
            names.add(video.getName());
        }
        ListView list = new ListView(getActivity());
        // The names are in the same order as the files, and simple_list_item_1 shows each name as
        // a single row of text.
        list.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent i = new Intent(Intent.ACTION_VIEW);
                // A file URI with the generic video type lets any installed player take the
                // intent.
                i.setDataAndType(Uri.fromFile(videos.get(position)), "video/*");
                startActivity(i);
            }
        });
        return list;
    }
}
