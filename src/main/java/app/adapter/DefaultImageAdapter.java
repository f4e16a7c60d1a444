/*
 * Lists the app's built-in background images by drawable resource id. Glide loads each id into the
 * row's ImageView on bind, so images load off the main thread and the row reuses Glide's cache.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import com.enhance.digitalclock.widget.R;

import java.util.ArrayList;

public class DefaultImageAdapter extends RecyclerView.Adapter
{
    /**
     * Each entry is a drawable resource id, and the list order is the display order.
     */
    public ArrayList<Integer> imageIds;
    public Context context;

    public class DefaultImageViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        public DefaultImageViewHolder(View view) {
            super(view);
            this.imageView = (ImageView) view.findViewById(R.id.mIv_defaultImages);
        }
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position)
    {
        DefaultImageViewHolder holder = (DefaultImageViewHolder) viewHolder;
        // The Glide request is bound to this context's lifecycle, so loads stop when that context
        // is destroyed.
        RequestManager requestManager = Glide.with(this.context);
        Integer imageId = this.imageIds.get(position);
        // loading a resource id keys the request by a signature of the context's resources
        requestManager.load(imageId).into(holder.imageView);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DefaultImageViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_default_image, parent, false));
    }

    @Override
    public int getItemCount() {
        return this.imageIds.size();
    }

    /**
     * The image ids come before the context in this constructor's parameters, the reverse of the
     * other adapters here.
     */
    public DefaultImageAdapter(ArrayList<Integer> imageIds2, Context context2) {
        this.imageIds = imageIds2;
        this.context = context2;
    }
}
