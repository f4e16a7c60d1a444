/*
 * Opens one gallery folder: it hides the folder grid, shows the image grid and gives it a new
 * GalleryImageAdapter built from the shared folders list and the tapped position. It also marks
 * GalleryFragment's static viewMode as 1.
 */
package app.wallpaper;

import android.view.View;
import android.widget.AdapterView;

import app.adapter.GalleryImageAdapter;

public class FolderItemClickListener implements AdapterView.OnItemClickListener {


    public final GalleryFragment galleryFragment;

    public FolderItemClickListener(GalleryFragment fragment) {
        this.galleryFragment = fragment;
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, final long id) {
        galleryFragment.folderGrid.setVisibility(View.GONE);
        galleryFragment.imageGrid.setVisibility(View.VISIBLE);
        // The adapter receives the whole folders list plus the tapped index.
        this.galleryFragment.imageAdapter = new GalleryImageAdapter(this.galleryFragment.host, this.galleryFragment.folders, position);
        this.galleryFragment.imageGrid.setAdapter(this.galleryFragment.imageAdapter);
        // viewMode is static, so the 1 is seen through every GalleryFragment. LoadImagesTask hides
        // imageGrid again but does not reset this value.
        this.galleryFragment.viewMode = 1;

    }
}
