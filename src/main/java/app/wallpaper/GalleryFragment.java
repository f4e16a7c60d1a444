/*
 * Lists the device's images by folder. LoadImagesTask queries MediaStore on a background thread
 * for each image's file path and bucket name, newest first. It then groups the paths into TextList
 * entries in the static folders list. Back on the main thread, it hides the image grid, shows
 * folders through a FolderGalleryAdapter and hides the progress bar. FolderItemClickListener then
 * opens a folder by reading the static folderGrid, imageGrid, folders and viewMode fields, which
 * the most recent onCreateView sets.
 */
package app.wallpaper;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ProgressBar;

import app.adapter.FolderGalleryAdapter;
import app.adapter.GalleryImageAdapter;
import app.model.TextList;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.enhance.digitalclock.widget.R;

import java.util.ArrayList;

public class GalleryFragment extends Fragment{

    /**
     * Static and shared by all instances and by FolderItemClickListener; each load clears it and
     * then refills it.
     */
    public static ArrayList<TextList> folders = new ArrayList<>();
    public FolderGalleryAdapter folderAdapter;
    public GalleryImageAdapter imageAdapter;
    public static GridView folderGrid;
    public boolean bucketFound;
    public static int viewMode = 0;
    public ProgressBar progressBar;
    public static GridView imageGrid;


    public FragmentActivity host;
    public View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.fragment_gallery_wallpaper, container, false);
         host=getActivity();
        folderGrid = rootView.findViewById(R.id.gv_folder);

        imageGrid = rootView.findViewById(R.id.gv_item);


        this.progressBar = rootView.findViewById(R.id.progress_barGallery);


        LoadImagesTask loadImagesTask = new LoadImagesTask(host);
        // doInBackground ignores its arguments, so an empty array is passed.
        loadImagesTask.execute(new String[0]);

        folderGrid.setOnItemClickListener(new FolderItemClickListener(this));


        return this.rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    /**
     * Fills folders in doInBackground and touches the views only in onPreExecute and
     * onPostExecute, which run on the main thread.
     */
    public class LoadImagesTask extends AsyncTask {

        public Context context;

        public LoadImagesTask(Context context) {
            this.context = context;
        }

        @Override
        public void onPreExecute() {
            progressBar.setVisibility(View.VISIBLE);
            super.onPreExecute();
        }

        @Override
        protected Object doInBackground(Object[] params) {

            Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            // DATA supplies the image's file path, and BUCKET_DISPLAY_NAME supplies the folder it
            // is grouped under.
            String[] fileArray = new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME};

            // Sorting by datetaken descending orders each folder's paths newest first. It also
            // orders folders by their newest image, because a folder is appended when its first
            // row appears.
            Cursor cursor = host.getContentResolver().query(uri, fileArray, null, null, "datetaken DESC");
            // folders is static: a reload starts from an empty listing, else every image is added again.
            folders.clear();
            int folderIndex = 0;
            while (cursor.moveToNext()) {
                String absolutePathOfImage = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                String folderName = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME));


                // Images without a bucket name are collected under the label "0".
                if (folderName == null || folderName.isEmpty()) {
                    folderName = "0";
                }
                // Find the folder with this bucket name, then append the image to it or start a new folder
                int index = 0;
                // Inside a do-while, continue jumps to the while(true) test and starts the next
                // comparison; break ends the search after one add or append.
                do {
                    if (index < folders.size()) {
                        // Entries with a null label are stepped over and never matched.
                        if (folders.get(index).label == null) {
                            index++;
                            continue;
                        } else if (folders.get(index).label.equals(folderName)) {
                            bucketFound = true;
                            folderIndex = index;
                        } else {
                            bucketFound = false;
                            index++;
                            continue;
                        }
                    }

                    if (!bucketFound) {
                        // No match was found, so a new folder is added holding just this path.
                        ArrayList imagePathList = new ArrayList();
                        imagePathList.add(absolutePathOfImage);
                        TextList imageFolder = new TextList();
                        imageFolder.label = folderName;
                        imageFolder.items = imagePathList;
                        folders.add(imageFolder);
                    } else {
                        // Copies the folder's list and appends to the copy, then swaps it in. For
                        // example, [a, b] becomes a new list [a, b, c].
                        ArrayList imagePathList2 = new ArrayList();
                        imagePathList2.addAll(folders.get(folderIndex).items);
                        imagePathList2.add(absolutePathOfImage);
                        folders.get(folderIndex).items = imagePathList2;
                    }
                    break;
                } while (true);
            }
            cursor.close();
            return null;
        }

        @Override
        public void onPostExecute(Object paramVoid) {

            // Every reload returns to the folder view, hiding any folder that was open, and
            // installs a new adapter over the refilled list.
            imageGrid.setVisibility(View.GONE);
            folderAdapter = new FolderGalleryAdapter(this.context, folders);
            folderGrid.setAdapter(folderAdapter);
            progressBar.setVisibility(View.GONE);

        }

    }

}
