/*
 * Lists unsolved papers with per-row download, offline-read and delete controls and runs each
 * action against the host UnsolvedPaperActivity. Binding checks whether a row's PDF already exists
 * in the app's external files directory: if it does, the button reads as offline reading and the
 * delete icon shows; otherwise the button reads as download and the icon is hidden. Tapping the
 * card or button opens an existing file in PdfActivity; when there is no file, it checks
 * connectivity and hands the target path, the row holder and the paper's URL to DownloadTask.
 * Tapping delete asks for confirmation, and the yes button passes the path and position to
 * DeletePaperClickListener.
 */
package app.papers.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BlendMode;
import android.graphics.BlendModeColorFilter;
import android.graphics.PorterDuff;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.activities.listeners.DeletePaperClickListener;
import app.activities.listeners.UnsolvedDialogDismissListener;
import app.model.LabelTriple;
import app.billing.DownloadTask;

import com.safedk.android.utils.Logger;
import com.tornerel.aiimspapers.R;
import com.tornerel.aiimspapers.activities.PdfActivity;
import com.tornerel.aiimspapers.activities.UnsolvedPaperActivity;

import java.io.File;
import java.util.ArrayList;

public class UnsolvedAdapter extends RecyclerView.Adapter {

    public Context context;
    /**
     * Used as given, not copied; position i binds items.get(i), and onClick expects
     * activity.papers in the same order.
     */
    public ArrayList<LabelTriple> items;
    public UnsolvedListener listener;
    /**
     * When true, rows 0 to 2 get the file check and controls like every other row.
     */
    public boolean plainTopThree;
    /**
     * Tint for the delete icon, download button background and progress drawable of each row.
     */
    public int color;

    public UnsolvedAdapter(Context context, int color, ArrayList<LabelTriple> arrayList, UnsolvedListener listener, boolean plainTopThree) {
        this.context = context;
        this.color = color;
        this.listener = listener;
        items = arrayList;
        this.plainTopThree = plainTopThree;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_unsolved_layout, parent, false);
        // Each holder captures the listener; onClick casts it to UnsolvedPaperActivity, so it must
        // be that activity.
        return new UnsolvedHolder(itemView, listener);
    }

    @Override
    public int getItemViewType(int position) {
        // One view type per position means each holder is only rebound to its own row. States set
        // below but never reset, such as hidden progress, stay with that row.
        return position;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        UnsolvedHolder unsolvedHolder = (UnsolvedHolder) holder;
        LabelTriple item = items.get(position);
        unsolvedHolder.numberText.setText(item.number);
        // The icon is tinted on every bind, header rows included, even while it stays hidden.
        unsolvedHolder.deleteButton.setColorFilter(color);
        // When plainTopThree is false, rows 0 to 2 are header-styled and have no download or
        // progress views; other rows get the file check.
        if (unsolvedHolder.getLayoutPosition() < 3 && !plainTopThree) {
            unsolvedHolder.titleText.setGravity(Gravity.CENTER);
            unsolvedHolder.titleText.setTextSize(TypedValue. COMPLEX_UNIT_SP , 17.5f);
            unsolvedHolder.titleText.setTypeface(ResourcesCompat.getFont(context, R.font.josefin_sans_semi_bold));
            // Header rows lose the progress area and download button; with per-position view types
            // these views stay gone for that row.
            unsolvedHolder.progressLayout.setVisibility(View.GONE);
            unsolvedHolder.downloadButton.setVisibility(View.GONE);
        } else {
            // File name: title lowercased with all whitespace removed, e.g. "Set B Paper" becomes
            // "setbpaper", stored as setbpaper.pdf in the "TorneRel" external files directory. The
            // click handler uses the same rule, and both must stay equal.
            String fileName = items.get(position).title.toLowerCase().replaceAll("\\s" , "");
            unsolvedHolder.downloadButton.setBackgroundColor(color);
            // BlendModeColorFilter needs API 29 (Q), so older versions use the PorterDuff
            // overload; both apply SRC_ATOP, which colors only where the drawable already has
            // pixels.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                unsolvedHolder.progressBar.getProgressDrawable().setColorFilter(new BlendModeColorFilter(color, BlendMode.SRC_ATOP));
            } else {
                unsolvedHolder.progressBar.getProgressDrawable().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
            }
            // The check runs on every bind, so a finished download or a deletion appears once the
            // row is rebound.
            if (new File(context.getExternalFilesDir("TorneRel").getAbsolutePath() + "/" + fileName + ".pdf").exists()) {
                unsolvedHolder.downloadButton.setText(context.getString(R.string.read_offline));
                unsolvedHolder.deleteButton.setVisibility(View.VISIBLE);
                unsolvedHolder.deleteButton.setColorFilter(color);
            } else {
                unsolvedHolder.downloadButton.setText(context.getString(R.string.menu_download));
                unsolvedHolder.deleteButton.setVisibility(View.GONE);
            }
        }
        unsolvedHolder.titleText.setText(item.title);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class UnsolvedHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        public CardView card;
        public TextView numberText, titleText;
        public UnsolvedListener listener;
        public Button downloadButton;
        /**
         * Holds the progress bar; hidden for header rows.
         */
        public RelativeLayout progressLayout;
        public ProgressBar progressBar;
        /**
         * Delete icon, visible only for rows whose PDF exists.
         */
        public ImageView deleteButton;

        public UnsolvedHolder(@NonNull View itemView, UnsolvedListener listener) {
            super(itemView);

            numberText = itemView.findViewById(R.id.text_number);
            titleText = itemView.findViewById(R.id.text_title);
            downloadButton = itemView.findViewById(R.id.btn_download);
            progressLayout = itemView.findViewById(R.id.relative_layout_progress);
            progressBar = itemView.findViewById(R.id.progress_bar);
            card = itemView.findViewById(R.id.card_view);
            deleteButton = itemView.findViewById(R.id.img_dlt);
            this.listener = listener;

            // All three views share this holder as click listener; onClick tells them apart by
            // view id, and any view that is not the delete icon means open or download.
            downloadButton.setOnClickListener(this);
            card.setOnClickListener(this);
            deleteButton.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Position indexes activity.papers, so that list must hold the same items in the
            // same order as this adapter.
            int position = getLayoutPosition();
            int id = v.getId();
            // The cast throws for any other UnsolvedListener.
            UnsolvedPaperActivity activity = (UnsolvedPaperActivity) listener;
            if (id == R.id.img_dlt) {
                // Same file-name rule as onBindViewHolder, so the dialog targets the file that row
                // shows as present.
                String fileName = activity.papers.get(position).title.toLowerCase().replaceAll("\\s", "");
                File file = new File(activity.getExternalFilesDir("TorneRel").getAbsolutePath() + "/" + fileName + ".pdf");
                String title = activity.papers.get(position).title;
                int buttonColor = activity.settings.getCircleColor();
                String path = file.getPath();
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                // With setCancelable(false), back presses and outside touches do not dismiss the
                // dialog; only yes or cancel close it, and cancel goes to
                // UnsolvedDialogDismissListener.
                builder.setTitle(title)
                        .setPositiveButton(activity.getString(R.string.yes), new DeletePaperClickListener(activity, path, position))
                        .setNegativeButton(activity.getString(R.string.cancel), new UnsolvedDialogDismissListener(activity))
                        .setMessage(activity.getString(R.string.delete_msg)).setCancelable(false);
                AlertDialog dialog = builder.create();
                dialog.show();
                // AlertDialog creates its buttons during show(), so the colors are applied only
                // afterwards.
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(buttonColor);
                dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(buttonColor);
            } else {
                // DownloadTask gets this holder to update the row; it is null when the row has no
                // laid-out view, and then bar stays null and no download starts.
                RecyclerView.ViewHolder holder = activity.recyclerView.findViewHolderForAdapterPosition(position);
                ProgressBar bar = null;
                if (holder != null) {
                    bar = holder.itemView.findViewById(R.id.progress_bar);
                }
                String fileName = activity.papers.get(position).title.toLowerCase().replaceAll("\\s", "");
                File file = new File(activity.getExternalFilesDir("TorneRel").getAbsolutePath() + "/" + fileName + ".pdf");
                if (file.exists()) {
                    Intent intent = new Intent(activity, PdfActivity.class);
                    intent.putExtra("title", activity.papers.get(position).title);
                    intent.putExtra("filePath", file.getPath());
                    startActivityLogged(activity, intent);
                } else {
                    // The connectivity service comes from activity.appHelper.context, not from the
                    // holder's view.
                    ConnectivityManager connectivityManager = (ConnectivityManager) activity.appHelper.context.getSystemService(Context.CONNECTIVITY_SERVICE);
                    boolean connected = false;
                    if (connectivityManager != null) {
                        // From API 28 (P) the active network counts only if it reports internet,
                        // validated and not-suspended capabilities; a Wi-Fi network behind a
                        // sign-in page lacks validation and counts as offline. Older versions rely
                        // on NetworkInfo.isConnected.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                            Network activeNetwork = connectivityManager.getActiveNetwork();
                            if (activeNetwork != null) {
                                NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(activeNetwork);
                                if (capabilities != null) {
                                    connected = capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                                            && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
                                            && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_SUSPENDED);
                                }
                            }
                        } else {
                            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                            connected = activeNetworkInfo != null && activeNetworkInfo.isConnected();
                        }
                    }
                    if (connected && bar != null) {
                        // Set indeterminate before the task starts; the task gets the target path,
                        // holder, activity and circle color, and is executed with the paper's url.
                        bar.setIndeterminate(true);
                        new DownloadTask(file.getPath(), holder, activity, activity.settings.getCircleColor())
                                .execute(activity.papers.get(position).url);
                    } else {
                        // Shown when no connection is found, and also when the row had no holder
                        // to show progress.
                        Toast.makeText(activity, activity.getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
                    }
                }
            }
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

    public interface UnsolvedListener {
    }

}
