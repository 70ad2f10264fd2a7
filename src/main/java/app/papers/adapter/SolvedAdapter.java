/*
 * Shows solved papers as numbered rows and opens a tapped paper's PDF in PdfActivity. Each row
 * binds a StringTriple's number and title, and unless plainTopThree is set the first three rows
 * are styled as centered headings. A click goes through the holder's listener, which must be a
 * SolvedPaperActivity.PaperClickListener. The handler then reads the title and pdf extras from
 * that listener's activity and its adapter at the clicked position.
 */
package app.papers.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.safedk.android.utils.Logger;
import com.tornerel.aiimspapers.R;
import com.tornerel.aiimspapers.activities.PdfActivity;
import com.tornerel.aiimspapers.activities.SolvedPaperActivity;

import app.model.StringTriple;

import java.util.ArrayList;

public class SolvedAdapter extends RecyclerView.Adapter {

    /**
     * Used as given, not copied, so changes by the caller show after a notify call; position i
     * binds items.get(i).
     */
    public ArrayList<StringTriple> items;
    public Context context;
    public SolvedListener listener;
    /**
     * When true, rows 0 to 2 keep the plain layout like every other row.
     */
    public boolean plainTopThree;

    public SolvedAdapter(ArrayList<StringTriple> arrayList, boolean plainTopThree, Context context) {
        items = arrayList;
        this.context = context;
        this.plainTopThree = plainTopThree;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_solved_layout , parent, false);
        // Each holder captures the listener's value at creation; rows made while it is null ignore
        // clicks.
        return new SolvedHolder(itemView, listener);
    }

    @Override
    public int getItemViewType(int position) {
        // A distinct view type per position keeps a holder styled for rows 0 to 2 from being
        // reused for a later row, as onBindViewHolder never resets that styling.
        return position;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SolvedHolder solvedHolder = (SolvedHolder) holder;
        StringTriple item = items.get(position);
        // When plainTopThree is false, rows at positions 0 to 2 get a centered, 17.5sp semibold
        // title; all other rows keep the layout defaults.
        if (solvedHolder.getLayoutPosition() < 3 && !plainTopThree) {
            solvedHolder.titleText.setGravity(Gravity.CENTER);
            solvedHolder.titleText.setTextSize(TypedValue. COMPLEX_UNIT_SP , 17.5f);
            solvedHolder.titleText.setTypeface(ResourcesCompat.getFont(context, R.font.josefin_sans_semi_bold));
        }
        solvedHolder.numberText.setText(item.number);
        solvedHolder.titleText.setText(item.title);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class SolvedHolder extends RecyclerView.ViewHolder {

        public TextView numberText, titleText;

        public SolvedHolder(@NonNull View itemView, SolvedListener listener) {
            super(itemView);
            numberText = itemView.findViewById(R.id.text_number);
            titleText = itemView.findViewById(R.id.text_title);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        int position = getBindingAdapterPosition();
                        // NO_POSITION is reported when the holder is not bound to an adapter
                        // position, for example while its row is being removed; the click is
                        // dropped then.
                        if (position != RecyclerView.NO_POSITION) {
                            // The cast throws for any other SolvedListener; the activity it
                            // carries supplies both extras.
                            SolvedPaperActivity.PaperClickListener clickListener = (SolvedPaperActivity.PaperClickListener) listener;
                            SolvedPaperActivity activity = clickListener.activity;
                            Intent intent = new Intent(activity, PdfActivity.class);
                            // Indexes activity.adapter.items, so that adapter's list must match
                            // the clicked row's order.
                            intent.putExtra("title", activity.adapter.items.get(position).title);
                            intent.putExtra("pdf", activity.adapter.items.get(position).pdf);
                            startActivityLogged(activity, intent);
                        }
                    }
                }
            });
        }

        // Logs the call through SafeDK, then starts the activity if an intent is given.
        public static void startActivityLogged(Activity activity, Intent intent) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
            if (intent == null) {
                return;
            }
            activity.startActivity(intent);
        }
    }

    public interface SolvedListener {
    }

}
