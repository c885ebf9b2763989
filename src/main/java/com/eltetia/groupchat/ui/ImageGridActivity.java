/*
 * Lists the device's videos from MediaStore in a grid, each cell showing a micro thumbnail and a
 * length in seconds. Tapping a cell returns RESULT_OK with the file path as "path" and the
 * duration as "dur", then closes. The list is filled once in onCreate, and the adapter and click
 * handler both read it by position.
 */
package com.eltetia.groupchat.ui;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltetia.groupchat.domain.VideoEntity;
import com.eltetia.kim.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择本地视频, 返回 path 和 dur(秒)
 */
public class ImageGridActivity extends Activity {
    /**
     * Filled once before the adapter is set and never changed afterwards, so positions stay stable
     * for the adapter and click handler.
     */
    private final List<VideoEntity> mList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.em_image_grid_fragment);
        // The column order here fixes the cursor indexes used below: 0 id, 1 title, 2 path, 3
        // duration, 4 size.
        Cursor cursor = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Video.Media._ID, MediaStore.Video.Media.TITLE, MediaStore.Video.Media.DATA,
                        MediaStore.Video.Media.DURATION, MediaStore.Video.Media.SIZE},
                null, null, MediaStore.Video.Media.DEFAULT_SORT_ORDER);
        // A null cursor leaves the list empty, and the grid shows nothing.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                VideoEntity entity = new VideoEntity();
                entity.ID = cursor.getInt(0);
                entity.title = cursor.getString(1);
                entity.filePath = cursor.getString(2);
                // MediaStore durations are in milliseconds; conversion to seconds happens only at
                // display and at return.
                entity.duration = cursor.getInt(3);
                entity.size = cursor.getInt(4);
                mList.add(entity);
            }
            cursor.close();
        }
        GridView gridView = (GridView) findViewById(R.id.gridview);
        gridView.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return mList.size();
            }

            @Override
            public Object getItem(int position) {
                return mList.get(position);
            }

            @Override
            public long getItemId(int position) {
                // Uses the MediaStore row id so each item id matches its thumbnail lookup.
                return mList.get(position).ID;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Reuses recycled cells and inflates only when there is nothing to recycle.
                if (convertView == null) {
                    convertView = LayoutInflater.from(ImageGridActivity.this).inflate(R.layout.em_choose_griditem, parent, false);
                }
                VideoEntity entity = mList.get(position);
                ((ImageView) convertView.findViewById(R.id.icon)).setImageBitmap(MediaStore.Video.Thumbnails.getThumbnail(
                        getContentResolver(), entity.ID, MediaStore.Video.Thumbnails.MICRO_KIND, null));
                ((TextView) convertView.findViewById(R.id.tv_title)).setText(entity.duration / 1000 + "秒");
                return convertView;
            }
        });
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                VideoEntity entity = mList.get(position);
                // dur uses the same truncation, so the 65432 ms clip returns 65.
                setResult(RESULT_OK, new Intent().putExtra("path", entity.filePath).putExtra("dur", entity.duration / 1000));
                finish();
            }
        });
    }
}
