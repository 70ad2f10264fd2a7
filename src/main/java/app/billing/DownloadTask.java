package app.billing;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.BlendMode;
import android.graphics.BlendModeColorFilter;
import android.graphics.PorterDuff;
import android.os.AsyncTask;
import android.os.Build;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.tornerel.aiimspapers.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * doInBackground returns null on success or cancellation, otherwise an error description for
 * onPostExecute.
 */
@SuppressLint("StaticFieldLeak") // Suppressing the lint error for static field leak
public class DownloadTask extends AsyncTask<String, Integer, String> {
    // Declare the necessary fields
    public String filePath;
    public Context context;
    public ProgressBar progressBar;
    public TextView percentText;
    public RelativeLayout progressLayout;
    public ImageView deleteIcon;
    public Button downloadButton;
    public int tintColor;

    // Constructor that initializes the fields with given values
    public DownloadTask(String filePath, RecyclerView.ViewHolder holder, Context context, int tintColor) {
        // Views are looked up once from the holder's item view, which must contain all five ids.
        this.filePath = filePath;
        this.context = context;
        this.tintColor = tintColor;
        percentText = holder.itemView.findViewById(R.id.txt_download_percentage);
        downloadButton = holder.itemView.findViewById(R.id.btn_download);
        progressLayout = holder.itemView.findViewById(R.id.relative_layout_progress);
        progressBar = holder.itemView.findViewById(R.id.progress_bar);
        deleteIcon = holder.itemView.findViewById(R.id.img_dlt);
    }

    // Method that runs on a separate thread to download the files
    @Override
    public String doInBackground(String... sUrl) {
        // Declare the necessary objects to download the files
        InputStream input = null;
        FileOutputStream output = null;
        HttpURLConnection connection = null;

        try {
            // Connect to the given URL and download the files
            URL url = new URL(sUrl[0]);
            // sUrl must hold at least one element; otherwise the indexing exception is caught and
            // returned as text.
            connection = (HttpURLConnection) url.openConnection();
            connection.connect();

            // Check if the server has responded with an OK status code
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK)
                return "Server returned HTTP " + connection.getResponseCode()
                        + " " + connection.getResponseMessage();

            // Get the file length and start downloading the files
            int fileLength = connection.getContentLength();
            // getContentLength is -1 when the server sends no length, and then no progress is
            // published.
            input = connection.getInputStream();
            // Creates or truncates the file at filePath before any byte is read.
            output = new FileOutputStream(filePath);

            // Reads up to 4096 bytes per pass.
            byte[] data = new byte[4096];
            long total = 0;
            int count;
            while ((count = input.read(data)) != -1) {
                // Check if the download task has been cancelled
                if (isCancelled()) {
                    // The finally block still runs after this return and closes both streams and
                    // the connection.
                    input.close();
                    // A cancelled AsyncTask gets onCancelled instead of onPostExecute, so the
                    // views are not reset.
                    return null;
                }
                // total is a long, so total * 100 cannot overflow. For example, 2048 of 8192 bytes
                // gives 25%.
                total += count;

                // Publish the progress to the main thread
                if (fileLength > 0) // Only if the file length is known
                    publishProgress((int) (total * 100 / fileLength));
                output.write(data, 0, count);
            }
        } catch (Exception e) {
            // Return the exception message if any error occurs
            return e.toString();
        } finally {
            // Close all the streams and disconnect the connection
            try {
                // Close failures are ignored so they cannot replace the method's return value.
                if (output != null)
                    output.close();
                if (input != null)
                    input.close();
            } catch (IOException ignored) {
            }

            // Runs on every exit path, including the early HTTP error return.
            if (connection != null)
                connection.disconnect();
        }
        return null;
    }

    // Method that runs on the main thread before the download starts
    @SuppressLint("SetTextI18n")
    @Override
    public void onPreExecute() {
        super.onPreExecute();

        // Show the progress and hide the download button
        downloadButton.setVisibility(View.GONE);
        // Runs on the main thread before doInBackground starts, so the progress views are visible
        // before any update arrives.
        progressLayout.setVisibility(View.VISIBLE);

        // BlendModeColorFilter exists only from API 29. Older versions use the PorterDuff overload
        // with the same SRC_ATOP mode.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            BlendModeColorFilter blendModeColorFilter = new BlendModeColorFilter(tintColor, BlendMode.SRC_ATOP);
            progressBar.getProgressDrawable()
                    .setColorFilter(blendModeColorFilter);
        } else {
            progressBar.getProgressDrawable()
                    .setColorFilter(tintColor,
                            PorterDuff.Mode.SRC_ATOP);
        }

        percentText.setText("0% downloaded");
    }

    // Method that runs on the main thread to update the progress
    @SuppressLint("SetTextI18n")
    @Override
    public void onProgressUpdate(Integer... progress) {
        super.onProgressUpdate(progress);

        // Set the progress
        progressBar.setIndeterminate(false);
        // A max of 100 matches the percentages published from doInBackground.
        progressBar.setMax(100);
        progressBar.setProgress(progress[0]);
        percentText.setText(progress[0] + "% downloaded");
    }

    // Method that runs on the main thread after the download finishes
    @Override
    public void onPostExecute(String result) {
        // Hide the progress and show the download button, and the delete icon after a success
        progressLayout.setVisibility(View.GONE);
        // Called with any result, including error text.
        downloadButton.setVisibility(View.VISIBLE);
        // On an error the partial file is deleted, the text is shown and the row offers the
        // download again.
        if (result != null) {
            new File(filePath).delete();
            downloadButton.setText(context.getString(R.string.menu_download));
            Toast.makeText(context, result, Toast.LENGTH_SHORT).show();
            return;
        }
        downloadButton.setText(context.getString(R.string.read_offline));
        deleteIcon.setVisibility(View.VISIBLE);
    }
}
