/*
 * Shows a 4-column grid of color swatches parsed from a string-array resource and stores the
 * chosen one as the clock background in the "digitalClock" preferences. Tapping position 0 opens a
 * color-wheel picker. Tapping any other position p previews colorCodList[p - 1] in an alert
 * dialog. Both dialogs' positive buttons write "backgroundColor" and "ClockBackgroundPosition"
 * through the shared editor, then check the "imageUri" value read at the last tap. If it is unset,
 * they confirm and finish ClockBackgroundActivity.instance; otherwise they ask the user to remove
 * the image first, though the color has already been written.
 */
package app.wallpaper;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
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

import app.adapter.BackgroundColorAdapter;
import app.clock.ItemTouchHandler;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorSelectedListener;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.flask.colorpicker.builder.ColorWheelRendererBuilder;
import com.flask.colorpicker.builder.PositiveButtonClickListener;
import com.flask.colorpicker.renderer.ColorWheelRenderer;

import com.enhance.digitalclock.widget.R;
import com.example.smartclock4.Activity.ClockBackgroundActivity;

import java.util.ArrayList;
import java.util.List;

public class BackgroundColorFragment extends Fragment {

    public RecyclerView grid;
    /**
     * Static, so every instance shares it; loaded from "ClockBackgroundPosition" (default 1) and
     * overwritten on each tap before the grid is redrawn.
     */
    public static int selectedPosition;
    public BackgroundColorAdapter adapter;
    /**
     * Starts as the saved "backgroundColor" (black if unset) and seeds the picker. A preset tap
     * overwrites it with that swatch, and SetColorClickListener reads it only when "Set" is
     * pressed.
     */
    public int color;
    /**
     * Holds the parsed ints in resource order, so entry i belongs to grid position i + 1; position
     * 0 is the picker.
     */
    public List<Integer> colorCodList = new ArrayList();


    /**
     * Comes from its own getSharedPreferences call, but uses the same "digitalClock" file that
     * preferences reads.
     */
    public SharedPreferences.Editor editor;
    public SharedPreferences preferences;

    public String[] rowtext;


    /**
     * Re-read from preferences on every tap; a non-null value makes both listeners refuse to
     * report success.
     */
    public String imageUri;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_background_color, container, false);

        FragmentActivity activity = getActivity();


        grid = (RecyclerView) v.findViewById(R.id.mRv_ClockBack);
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 4);
        grid.setLayoutManager(gridLayoutManager);

        rowtext = getResources().getStringArray(R.array.suareColor);

        for (int iCount = 0; iCount < rowtext.length; iCount++) {

            // Color.parseColor throws IllegalArgumentException on an entry it cannot parse, which
            // would abort onCreateView.
            this.colorCodList.add( Color.parseColor(rowtext[iCount]));
        }

        adapter = new BackgroundColorAdapter(activity, rowtext);
        grid.setAdapter(adapter);


        preferences = activity.getSharedPreferences("digitalClock", Context.MODE_PRIVATE);
        editor = activity.getSharedPreferences("digitalClock", Context.MODE_PRIVATE).edit();


        color = preferences.getInt("backgroundColor", Color.BLACK);
        selectedPosition = preferences.getInt("ClockBackgroundPosition", 1);

        grid.addOnItemTouchListener(new ItemTouchHandler(activity, grid, new ItemTouchHandler.ItemClickListener() {
            @Override
            public void onItemClick(View view, final int pos) {
                // The position is stored before notifyDataSetChanged so that every cell is rebound
                // with the new selection.
                selectedPosition = pos;
                adapter.notifyDataSetChanged();
                imageUri = preferences.getString("imageUri", null);
                View row;

                LayoutInflater inflater = getLayoutInflater();
                AlertDialog.Builder builder = null;
                AlertDialog alertDialog = null;


                if (pos == 0) {

                    ColorPickerDialogBuilder colorDialog = new ColorPickerDialogBuilder(activity);

                    colorDialog.builder.setTitle("Choose color");


                    // Opening the wheel on the stored color lets the user adjust the current
                    // background instead of starting from a default.
                    colorDialog.initialColor[0] = color;
                    ColorWheelRenderer advancedRenderer = ColorWheelRendererBuilder.getRenderer(ColorPickerView.WHEEL_TYPE.CIRCLE);
                    colorDialog.colorPickerView.setRenderer(advancedRenderer);

                    // Sets how finely the wheel is divided into selectable color cells.
                    colorDialog.colorPickerView.setDensity(12);
                    final OnColorSelectedListener emptySelectionListener = new OnColorSelectedListener() {
                        @Override
                        public void onColorSelected(int selectedColor) {
                        }
                    };
                    colorDialog.colorPickerView.listeners.add(emptySelectionListener);


                    // "ok" button: wraps the color listener and is set through the dialog builder
                    ColorSelectedListener colorSelectedListener = new ColorSelectedListener(activity, pos);
                    androidx.appcompat.app.AlertDialog.Builder dialogBuilder = colorDialog.builder;
                    PositiveButtonClickListener okClickListener = new PositiveButtonClickListener(colorDialog, colorSelectedListener);
                    dialogBuilder.setPositiveButton("ok", okClickListener);

                    DialogInterface.OnClickListener cancelClickListener = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {}

                    };
                    colorDialog.builder.setNegativeButton("cancel", cancelClickListener);


                    // build() assembles the dialog from the builder configured above; nothing is
                    // saved until "ok" is pressed.
                    colorDialog.build().show();
                }
                else {
                    // Skips the picker cell. For example, tapping position 3 uses
                    // colorCodList.get(2), which is the third resource entry.
                    color = (int) colorCodList.get(pos - 1);

                    // Inflated without a parent because the dialog attaches the view through
                    // setView.
                    row = inflater.inflate(R.layout.row_default_image, null);

                    ImageView dialogImg = (ImageView) row.findViewById(R.id.mIv_defaultImages);
                    dialogImg.setBackgroundColor(color);

                    builder = new AlertDialog.Builder(activity, R.style.AlertDialogCustom);

                    // Only pos is captured here; the color saved is whatever the color field holds
                    // when "Set" is pressed.
                    builder.setPositiveButton("Set", new SetColorClickListener(activity, pos)).setNegativeButton("cancel", null);


                    View title = inflater.inflate(R.layout.row_custom_title, null);


                    ((TextView) title.findViewById(R.id.mTxt_DialogTitle)).setText("Set Background");

                    alertDialog = builder.create();

                    alertDialog.setView(row);
                    alertDialog.setCustomTitle(title);


                    // Must run before show(), because a dialog sets its content view when it is
                    // first shown and window features cannot be requested after that.
                    alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

                    alertDialog.show();

                    // getButton returns the buttons only after show() has created the dialog's
                    // views.
                    Button positive = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
                    Button negative = alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE);


                }

            }

            // Long presses are ignored; only a single tap opens a dialog.
            @Override
            public void onItemLongClick(View view, int position) {

            }
        }));


        return v;
    }

    /**
     * Handles the picker's "ok" button: it saves the wheel's selectedColor together with pos,
     * which is always 0 here.
     */
    public class ColorSelectedListener  implements ColorPickerClickListener {
        public final int pos;
        public final FragmentActivity activity;
        public ColorSelectedListener(FragmentActivity activity, int pos) {
            this.activity=activity;
            this.pos=pos;
        }

        @Override
        public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {

            editor.putInt("backgroundColor", selectedColor);
            editor.putInt("ClockBackgroundPosition", this.pos);
            editor.apply();

            // imageUri is the value read at the tap that opened the picker, not at the moment "ok"
            // is pressed.
            if (imageUri == null) {
                Toast.makeText(activity, "BackgroundColor Set Successfully", Toast.LENGTH_LONG).show();
                if (ClockBackgroundActivity.instance != null) {
                    ClockBackgroundActivity.instance.finish();
                }
            } else {
                Toast.makeText(activity, "First Remove Image", Toast.LENGTH_LONG).show();
            }
        }
    }


    /**
     * Handles "Set" for a preset swatch, pairing the color field with the tapped position.
     */
    public class SetColorClickListener  implements DialogInterface.OnClickListener {
        public final int pos;
        public final FragmentActivity activity;
        public SetColorClickListener(FragmentActivity activity, int pos) {
            this.activity=activity;
            this.pos=pos;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {

            editor.putInt("backgroundColor", color);
            editor.putInt("ClockBackgroundPosition", this.pos);
            editor.apply();
            if (imageUri == null) {
                Toast.makeText(activity, "BackgroundColor Set Successfully", Toast.LENGTH_LONG).show();
                if (ClockBackgroundActivity.instance != null) {
                    ClockBackgroundActivity.instance.finish();
                }
            } else {
                Toast.makeText(activity, "First Remove Image", Toast.LENGTH_LONG).show();
            }
        }
    }
}
