/*
 * Runs an editable photo grid: one cell for each path or web address in data, plus one trailing
 * add cell. Tapping the add cell calls the OnSelectListener so the host can pick a photo. Tapping
 * a photo's delete icon removes that entry from data, and from the list given through setFiles at
 * the same index, then redraws. The data list is the caller's own reference, so removals here
 * change it too, and the listener must be set before the add cell is tapped.
 */
package com.zenrofen.engineershome.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zenrofen.engineershome.R;

import java.io.File;
import java.util.List;

/**
 * 照片墙
 */

public class PhotoEditGridAdapter extends BaseAdapter {

    private Context context;
    private List<String> data;
    /**
     * Receives taps on the add cell; set through setOnSelectListener.
     */
    private OnSelectListener mListener;
    /** The files to upload, kept in step with data by index; null when there are none. */
    private List<?> files;

    public PhotoEditGridAdapter(Context context, List<String> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        // The extra cell is the add cell at index data.size(); with three photos the grid has four
        // cells and index 3 is the add cell.
        return data.size() + 1;
    }

    @Override
    public Object getItem(int i) {
        return data.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Holds the photo view and its delete icon, stored as the cell's tag.
     */
    class MyView {

        ImageView imageView;
        ImageView deleteIv;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        MyView myView;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_grid_photo_edit, null);
            myView = new MyView();
            myView.imageView = view.findViewById(R.id.image);
            myView.deleteIv = view.findViewById(R.id.iv_delete);
            view.setTag(myView);
        } else {
            myView = (MyView) view.getTag();
        }
        // The add cell hides the delete icon and shows the add-photo drawable; a recycled photo
        // cell that lands here must hide it again, which is why both branches set visibility.
        if (position == data.size()) {
            myView.deleteIv.setVisibility(View.GONE);
            Glide.with(context).load(R.drawable.ic_add_photo).into(myView.imageView);
        } else {
            myView.deleteIv.setVisibility(View.VISIBLE);
            // Entries starting with "http" are loaded as addresses; any other string is treated as
            // a local file path.
            if (data.get(position).startsWith("http")) {
                Glide.with(context).load(data.get(position)).into(myView.imageView);
            } else {
                Glide.with(context).load(new File(data.get(position))).into(myView.imageView);
            }

        }

        // Listeners are set again on every bind, so the captured position matches the cell's
        // current index even on a recycled view.
        myView.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the add cell reacts to an image tap; photo cells ignore it.
                if (position == data.size()) {
                    mListener.select();
                }
            }
        });
        myView.deleteIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //删除
                data.remove(position);
                // A file still downloading (an entry being edited) has no place in files yet.
                if (files != null && position < files.size()) {
                    files.remove(position);
                }
                // The redraw shifts later cells down one index and rebinds their listeners with
                // the new positions, keeping data and files aligned; removing index 1 of three
                // photos turns the old index 2 into index 1.
                notifyDataSetChanged();
            }
        });
        return view;
    }

    /** A removed photo also leaves this list, the files that the form uploads. */
    public void setFiles(List<?> files) {
        this.files = files;
    }

    public void setOnSelectListener(OnSelectListener listener) {
        mListener = listener;
    }

    /**
     * Implemented by the host to open a picker when the add cell is tapped.
     */
    public interface OnSelectListener {
        void select();
    }
}
