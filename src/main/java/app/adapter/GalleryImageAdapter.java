/*
 * Shows the images of one gallery folder in a grid and lets the user set one as the clock
 * background. The adapter is built over all folders, but counts and binds only the items of
 * folders[folderIndex]. Every position has its own view type, so a view is only recycled for its
 * own position. Tapping an image opens a preview dialog. Its Set button stores the raw path as
 * "imageUri" and a share URI as "imageUri1" in the "digitalClock" preferences, then closes
 * ClockBackgroundActivity if it is open. BackgroundColorAdapter reads that "imageUri" key.
 */
package app.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.enhance.digitalclock.widget.R;
import com.example.smartclock4.Activity.ClockBackgroundActivity;

import java.io.File;
import java.util.ArrayList;

import app.clock.ShareFileProvider;
import app.model.TextList;
import app.util.TextHelper;

public class GalleryImageAdapter extends ArrayAdapter<TextList>
{
    public Context context;
    public ArrayList<TextList> folders = new ArrayList();
    /**
     * This selects which folder's items are shown; every count and lookup goes through it.
     */
    public int folderIndex;
    /**
     * This single holder field is overwritten on each getView call; the click handler below does
     * not use it.
     */
    public ViewHolder holder;
    /**
     * This is replaced on every getView call, so the Set button writes through the editor from the
     * latest call, not the one made for its own row.
     */
    public SharedPreferences.Editor prefsEditor;

    public static class ViewHolder {
        public ImageView imageView;
        public TextView folderItemView;
        public TextView folderNameView;

        public ViewHolder()
        {
        }
    }

    @Override
    public int getCount()
    {
        // This counts the items of the chosen folder, not the folders passed to the superclass.
        return this.folders.get(this.folderIndex).items.size();
    }

    @Override
    public long getItemId(int position) {
        return (long) position;
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position makes each row its own view type; together with getViewTypeCount
        // this stops cross-position recycling.
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        this.prefsEditor = this.context.getSharedPreferences("digitalClock", Context.MODE_PRIVATE).edit();
        if (view == null) {
            this.holder = new ViewHolder();
            view = LayoutInflater.from(getContext()).inflate(R.layout.row_gallery_layout, parent, false);
            this.holder.folderNameView = (TextView) view.findViewById(R.id.tv_folderName);
            this.holder.folderItemView = (TextView) view.findViewById(R.id.tv_folderItem);
            this.holder.imageView = (ImageView) view.findViewById(R.id.iv_image);
            view.setTag(this.holder);
        } else {
            this.holder = (ViewHolder) view.getTag();
        }
        // The folder name and count labels are always hidden in this image grid.
        this.holder.folderNameView.setVisibility(View.GONE);
        this.holder.folderItemView.setVisibility(View.GONE);
        Glide.with(this.context)
                .load(TextHelper.newBuilder("file://").append(this.folders.get(this.folderIndex).items.get(position)).toString())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .skipMemoryCache(true).into(this.holder.imageView);
        this.holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The path is looked up again when the tap happens, using the position this view
                // was created for.
                final String imagePath = GalleryImageAdapter.this.folders.get(GalleryImageAdapter.this.folderIndex).items.get(position);
                final LayoutInflater inflater = LayoutInflater.from(GalleryImageAdapter.this.context);
                View view2 = inflater.inflate(R.layout.row_default_image, (ViewGroup) null);
                ImageView imageView = (ImageView) view2.findViewById(R.id.mIv_defaultImages);
                Glide.with(GalleryImageAdapter.this.context).load(imagePath).into(imageView);
                AlertDialog.Builder builder = new AlertDialog.Builder(GalleryImageAdapter.this.context, R.style.AlertDialogCustom);
                builder.setPositiveButton("Set", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The raw path and the provider URI built from the same file are stored
                        // together, so readers can use either key.
                        File imageFile = new File(imagePath);
                        Uri uri = ShareFileProvider.buildShareUri(GalleryImageAdapter.this.context, imageFile);
                        GalleryImageAdapter.this.prefsEditor.putString("imageUri", imagePath);
                        GalleryImageAdapter.this.prefsEditor.putString("imageUri1", String.valueOf(uri));
                        GalleryImageAdapter.this.prefsEditor.apply();
                        Toast.makeText(GalleryImageAdapter.this.context, "Image Set Successfully", Toast.LENGTH_LONG).show();
                        // The static instance is null-checked because the background screen may
                        // already be closed.
                        Activity instance = ClockBackgroundActivity.instance;
                        if (instance != null) {
                            instance.finish();
                        }
                    }
                }).setNegativeButton("cancel", (DialogInterface.OnClickListener) null);
                View titleView = inflater.inflate(R.layout.row_custom_title, (ViewGroup) null);
                ((TextView) titleView.findViewById(R.id.mTxt_DialogTitle)).setText("Set Background");
                AlertDialog alert = builder.create();
                alert.setView(view2);
                alert.setCustomTitle(titleView);
                // It must be requested before show adds the content.
                alert.requestWindowFeature(Window.FEATURE_NO_TITLE);
                alert.show();
                alert.getButton(DialogInterface.BUTTON_POSITIVE);
                alert.getButton(DialogInterface.BUTTON_NEGATIVE);
            }
        });
        return view;
    }

    @Override
    public int getViewTypeCount() {
        // ListView requires at least one view type, so an empty folder still reports 1.
        if (this.folders.get(this.folderIndex).items.size() > 0) {
            return this.folders.get(this.folderIndex).items.size();
        }
        return 1;
    }

    public GalleryImageAdapter(Context context, ArrayList<TextList> folders, int folderIndex) {
        // The superclass gets the folder list, but getCount and getView are overridden, so only
        // the chosen folder's items are used.
        super(context, R.layout.row_gallery_layout, folders);
        this.folders = folders;
        this.context = context;
        this.folderIndex = folderIndex;
    }
}
