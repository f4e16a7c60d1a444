/*
 * Shows a palette of background colours for BackgroundColorFragment. Cell 0 is a colour-wheel
 * image and each later cell is a filled oval. The colour strings are parsed once in the
 * constructor, so the item count is one more than the number of colours. The selected cell comes
 * from the static BackgroundColorFragment.selectedPosition. It is highlighted only while the
 * "digitalClock" preferences hold no "imageUri", so once an image background is stored, no colour
 * appears selected.
 */
package app.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.enhance.digitalclock.widget.R;

import java.util.ArrayList;
import java.util.List;

import app.wallpaper.BackgroundColorFragment;

public class BackgroundColorAdapter extends RecyclerView.Adapter {
    public String[] colorStrings;
    public Context context;
    /**
     * Index i holds the colour for adapter position i + 1, because position 0 is the wheel.
     */
    public List<Integer> colorValues = new ArrayList();
    public String imageUri;
    public SharedPreferences prefs;

    public class BackgroundColorViewHolder extends RecyclerView.ViewHolder {
        public ImageView checkIcon;
        public ImageView colorView;

        public BackgroundColorViewHolder(View view) {
            super(view);
            this.colorView = (ImageView) view.findViewById(R.id.mTv_Color_picker_view);
            this.checkIcon = (ImageView) view.findViewById(R.id.mIv_Right);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BackgroundColorViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_color_square, (ViewGroup) null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        BackgroundColorViewHolder holder = (BackgroundColorViewHolder) viewHolder;
        // The preferences are read again on every bind, so a newly stored imageUri takes effect as
        // soon as rows rebind.
        this.prefs = this.context.getSharedPreferences("digitalClock", Context.MODE_PRIVATE);
        this.imageUri = this.prefs.getString("imageUri", null);
        if (position == 0) {
            holder.colorView.setBackgroundResource(R.drawable.ic_color_wheel);
        } else {
            // Cell 1 shows colorValues[0]; every unselected cell is redrawn with the thin white
            // 5px stroke, which resets recycled rows.
            int color = this.colorValues.get(position - 1).intValue();
            GradientDrawable colorDrawable = new GradientDrawable();
            colorDrawable.setColor(color);
            colorDrawable.setShape(GradientDrawable.OVAL);
            colorDrawable.setStroke(5, Color.WHITE);
            colorDrawable.setCornerRadius(15.0f);
            holder.colorView.setBackground(colorDrawable);
        }
        // Only the selected position is restyled. Position 0 shows the check icon, hidden on every
        // other bind; the others get a thicker 15px stroke.
        holder.checkIcon.setVisibility(View.INVISIBLE);
        // An image background or a different selected position leaves the cell as drawn above.
        if (this.imageUri == null && BackgroundColorFragment.selectedPosition == position) {
            if (position == 0) {
                holder.checkIcon.setVisibility(View.VISIBLE);
                return;
            } else if (position == 10) {
                int color2 = this.colorValues.get(position - 1).intValue();
                GradientDrawable colorDrawable2 = new GradientDrawable();
                colorDrawable2.setColor(color2);
                colorDrawable2.setShape(GradientDrawable.OVAL);
                colorDrawable2.setStroke(15, Color.BLACK);
                colorDrawable2.setCornerRadius(20.0f);
                holder.colorView.setBackground(colorDrawable2);
                return;
            } else {
                int color3 = this.colorValues.get(position - 1).intValue();
                GradientDrawable colorDrawable3 = new GradientDrawable();
                colorDrawable3.setColor(color3);
                colorDrawable3.setShape(GradientDrawable.OVAL);
                colorDrawable3.setStroke(15, Color.parseColor("#79E64D"));
                colorDrawable3.setCornerRadius(20.0f);
                holder.colorView.setBackground(colorDrawable3);
                return;
            }
        }
    }

    @Override
    public int getItemCount() {
        return this.colorValues.size() + 1;
    }

    public BackgroundColorAdapter(Context context2, String[] colorStrings2) {
        this.colorStrings = colorStrings2;
        // Color.parseColor throws IllegalArgumentException on an unparseable string, so one bad
        // entry fails the whole constructor.
        for (String strColor : colorStrings2) {
            this.colorValues.add(Integer.valueOf(Color.parseColor(strColor)));
        }
        this.context = context2;
    }
}
