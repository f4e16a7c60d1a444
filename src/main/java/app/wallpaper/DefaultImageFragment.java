/*
 * Lists twelve bundled wallpaper drawables in a 2-column grid and shows a preview dialog when one
 * is tapped. Pressing "Set" stores an android.resource URI for that drawable under "imageUri" in
 * the "digitalClock" preferences. It then shows a toast and finishes
 * ClockBackgroundActivity.instance if one is present. A non-null "imageUri" is what makes
 * BackgroundColorFragment decline to confirm a color change.
 */
package app.wallpaper;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.DefaultImageAdapter;
import app.clock.ItemTouchHandler;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.enhance.digitalclock.widget.R;
import com.example.smartclock4.Activity.ClockBackgroundActivity;

import java.util.ArrayList;

public class DefaultImageFragment extends Fragment {

    public RecyclerView grid;
    public DefaultImageAdapter adapter;
    public SharedPreferences.Editor editor;

    /**
     * The list order defines the grid order: position pos shows Arr.get(pos) in the adapter, the
     * preview and the saved URI.
     */
    public ArrayList<Integer> Arr;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        final View v = inflater.inflate(R.layout.fragment_default_image, container, false);

        final FragmentActivity activity = getActivity();
        // Writes to the same "digitalClock" file that BackgroundColorFragment reads "imageUri"
        // from.
        this.editor = activity.getSharedPreferences("digitalClock", Context.MODE_PRIVATE).edit();
        Arr = new ArrayList();

        this.grid = (RecyclerView) v.findViewById(R.id.mRv_defaultImage);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 2);

        this.grid.setLayoutManager(gridLayoutManager);
        this.Arr.add(R.drawable.wall_01);
        this.Arr.add(R.drawable.wall_02);
        this.Arr.add(R.drawable.wall_03);
        this.Arr.add(R.drawable.wall_04);
        this.Arr.add(R.drawable.wall_05);
        this.Arr.add(R.drawable.wall_06);
        this.Arr.add(R.drawable.wall_07);
        this.Arr.add(R.drawable.wall_08);
        this.Arr.add(R.drawable.wall_09);
        this.Arr.add(R.drawable.wall_10);
        this.Arr.add(R.drawable.wall_11);
        this.Arr.add(R.drawable.wall_12);
        this.adapter = new DefaultImageAdapter(this.Arr, activity);
        this.grid.setAdapter(this.adapter);


        this.grid.addOnItemTouchListener(new ItemTouchHandler(activity, this.grid, new ItemTouchHandler.ItemClickListener() {
            @Override
            public void onItemClick(View view, final int pos) {

                // The fragment's inflater serves the preview and the title.
                LayoutInflater li = DefaultImageFragment.this.getLayoutInflater();

                // Inflated without a parent because the dialog takes it through setView.
                final View row = li.inflate(R.layout.row_default_image, null);


                ImageView dialogImg = (ImageView) row.findViewById(R.id.mIv_defaultImages);
                dialogImg.setImageResource(Arr.get(pos));

                AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.AlertDialogCustom);

                builder.setPositiveButton("Set", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The resource id is looked up again when "Set" is pressed, using the pos
                        // captured when the item was tapped.
                        int imageId = Arr.get(pos);
                        final String path = "android.resource://" + activity.getPackageName() + "/" + imageId;

                        // Only "imageUri" is replaced; "backgroundColor" and
                        // "ClockBackgroundPosition" are left as they were.
                        editor.putString("imageUri", path);
                        editor.apply();
                        Toast.makeText(activity, "Image Set Successfully", Toast.LENGTH_LONG).show();
                        if (ClockBackgroundActivity.instance != null) {
                            ClockBackgroundActivity.instance.finish();
                        }
                    }
                }).setNegativeButton("cancel", null);

                View title = li.inflate(R.layout.row_custom_title, null);

                ((TextView) title.findViewById(R.id.mTxt_DialogTitle)).setText("Set Background");

                AlertDialog alertDialog = builder.create();

                alertDialog.setView(row);
                alertDialog.setCustomTitle(title);
                // Requested before show(), while the dialog's content view has not been set yet.
                alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                alertDialog.show();
                Button positive = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
                Button negative = alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE);

            }

            // Long presses do nothing here.
            @Override
            public void onItemLongClick(View view, int position) {

            }

        }));


        return v;
    }


}
