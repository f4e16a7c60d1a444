/*
 * Shows the clock's font colour choices. Cell 0 is a colour-picker square and each later cell is a
 * rounded rectangle filled with a colour parsed in the constructor. The check mark follows the
 * static AppSettingsActivity.fontColorPosition, so the selection lives outside the adapter and the
 * activity must call a notify method after changing it.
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
import com.example.smartclock4.Activity.AppSettingsActivity;

import java.util.ArrayList;
import java.util.List;

public class FontColorAdapter extends RecyclerView.Adapter
{
    public String[] colorStrings;
    public Context context;
    /**
     * Position p shows colorValues[p - 1]; position 0 has no entry here.
     */
    public List<Integer> colorValues = new ArrayList();
    public SharedPreferences prefs;
    public RecyclerView recyclerView;

    public static class FontColorViewHolder extends RecyclerView.ViewHolder {
        public ImageView checkIcon;
        public ImageView colorView;

        public FontColorViewHolder(View view)
        {
            super(view);
            this.colorView = (ImageView) view.findViewById(R.id.mTv_Color_picker_view);
            this.checkIcon = (ImageView) view.findViewById(R.id.mIv_Right);
        }
    }

    public FontColorAdapter(Context context2, String[] colorStrings2) {
        this.colorStrings = colorStrings2;
        // Color.parseColor throws IllegalArgumentException on a malformed string, which aborts
        // construction.
        for (String strColor : colorStrings2) {
            this.colorValues.add(Integer.valueOf(Color.parseColor(strColor)));
        }
        this.context = context2;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        return new FontColorViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_pick_color, (ViewGroup) null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position)
    {
        FontColorViewHolder holder = (FontColorViewHolder) viewHolder;
        this.prefs = this.context.getSharedPreferences("digitalClock", Context.MODE_PRIVATE);
        SharedPreferences.Editor prefsEditor = this.context.getSharedPreferences("digitalClock", Context.MODE_PRIVATE).edit();
        int fontColor = this.prefs.getInt("fontColor", -1);
        // Position 0 uses a drawable resource instead of a generated shape.
        if (position == 0) {
            holder.colorView.setBackgroundResource(R.drawable.ic_colorpic_square);
        } else {
            int color = this.colorValues.get(position - 1).intValue();
            GradientDrawable colorDrawable = new GradientDrawable();
            colorDrawable.setColor(color);
            colorDrawable.setStroke(2, Color.WHITE);
            // A rectangle with a 2px white stroke and 4px corners.
            colorDrawable.setShape(GradientDrawable.RECTANGLE);
            colorDrawable.setCornerRadius(4.0f);
            holder.colorView.setBackground(colorDrawable);
        }
        // Selection comes from the static AppSettingsActivity.fontColorPosition. Both visibilities
        // are set, so recycled rows reset.
        if (AppSettingsActivity.fontColorPosition == position) {
            holder.checkIcon.setVisibility(View.VISIBLE);
        } else {
            holder.checkIcon.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // The extra one is the picker cell at position 0.
        return this.colorValues.size() + 1;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // This keeps a reference to the attached list.
        this.recyclerView = recyclerView;
    }

}
