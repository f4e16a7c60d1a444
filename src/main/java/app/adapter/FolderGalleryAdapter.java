/*
 * Fills a list of folder rows, each showing the folder's label, its item count and a thumbnail
 * loaded from the folder's first file path. getView inflates a row and caches its views in a
 * ViewHolder stored as the row's tag, reusing that holder when a view is recycled. The single
 * holder field only points at the row currently being bound.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.enhance.digitalclock.widget.R;

import java.util.ArrayList;

import app.model.TextList;

public class FolderGalleryAdapter extends ArrayAdapter<TextList> {
    public Context context;
    public ArrayList<TextList> folders;
    public ViewHolder holder;

    public static class ViewHolder {
        public TextView folderName;
        public TextView itemCount;
        public ImageView thumbnail;

        private ViewHolder() {
        }
    }

    public FolderGalleryAdapter(Context context, ArrayList<TextList> folders) {
        super(context, R.layout.row_gallery_layout, folders);
        this.folders = folders;
        this.context = context;
    }

    @Override
    public int getCount() {
        return this.folders.size();
    }

    @Override
    public long getItemId(int position) {
        return (long) position;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * Each position is its own view type, so a recycled view only comes back for the same
     * position; with 4 folders there are 4 types. An empty list still reports 1, since at least
     * one type is required.
     */
    @Override
    public int getViewTypeCount() {
        if (this.folders.size() > 0) {
            return this.folders.size();
        }
        return 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            this.holder = new ViewHolder();
            convertView = LayoutInflater.from(this.getContext()).inflate(R.layout.row_gallery_layout, parent, false);
            this.holder.folderName = convertView.findViewById(R.id.tv_folderName);
            this.holder.itemCount = convertView.findViewById(R.id.tv_folderItem);
            this.holder.thumbnail = convertView.findViewById(R.id.iv_image);
            convertView.setTag(this.holder);
        } else {
            this.holder = (ViewHolder) convertView.getTag();
        }
        this.holder.folderName.setText(this.folders.get(position).label);
        // Shows the count in parentheses, e.g. a folder of 3 items gives "(3 item)".
        this.holder.itemCount.setText(new StringBuilder("(").append(this.folders.get(position).items.size()).append(" item)").toString());
        Glide.with(this.context).load(new StringBuilder("file://").append(this.folders.get(position).items.get(0)).toString()).diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(true).into(this.holder.thumbnail);
        return convertView;
    }

    
}
