/*
 * Lists the ringtones by name with a radio button per row. The checked row is the one whose
 * position equals the static RingtoneActivity.selectedRingtonePosition, so the adapter keeps no
 * selection state and the activity must notify it after that value changes.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.enhance.digitalclock.widget.R;
import com.example.smartclock4.Activity.RingtoneActivity;

import java.util.ArrayList;

import app.model.NamedText;

public class RingtoneAdapter extends RecyclerView.Adapter {
    /**
     * The list order is the display order; each row shows the key of its entry.
     */
    public ArrayList<NamedText> ringtones;

    public class RingtoneViewHolder extends RecyclerView.ViewHolder {
         public RadioButton radioButton;
         public TextView titleView;

        public RingtoneViewHolder(View view) {
            super(view);
            this.radioButton = (RadioButton) view.findViewById(R.id.mRb_Ringtone);
            this.titleView = (TextView) view.findViewById(R.id.mTxt_RingtoneTitle);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RingtoneViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_ringtone, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        RingtoneViewHolder holder = (RingtoneViewHolder) viewHolder;
        NamedText soundPair = this.ringtones.get(position);
        holder.titleView.setText(soundPair.key);
        // The checked state is set on both branches, so a recycled row never keeps the check from
        // the ringtone it showed before.
        holder.radioButton.setChecked(RingtoneActivity.selectedRingtonePosition == position);
    }

    @Override
    public int getItemCount() {
        return this.ringtones.size();
    }

    /**
     * Only the list is kept; the context argument is not stored.
     */
    public RingtoneAdapter(Context context, ArrayList<NamedText> ringtones2) {
        this.ringtones = ringtones2;
    }
}
