/*
 * Shows a long snackbar on anchorView whose look comes from R.layout.snackbar_layout. Its built-in
 * text is empty and its default background is made transparent. The inflated view, carrying the
 * message and with its open button hidden, is inserted into the snackbar's own layout.
 */
package app.billing;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.material.snackbar.Snackbar;
import com.tornerel.aiimspapers.R;

public class SnackbarHelper {

    public final Context context; // Activity context used to inflate the custom view
    public final  View anchorView;



    // Constructor that initializes the SnackbarHelper with context & anchor view
    public SnackbarHelper(Context context,View anchorView) {
        this.context = context;
        this.anchorView = anchorView;

    }


    // Method to show a snackbar with a message
    @SuppressLint("inflateParams")
    public void showMessage(String message) {

        final Snackbar snackbar = Snackbar.make(anchorView, "", Snackbar.LENGTH_LONG);

        // The context must be an Activity, or this cast throws ClassCastException. The view is
        // inflated with no parent because addView attaches it below.
        View customisedSnackView = ((Activity) context).getLayoutInflater().inflate(R.layout.snackbar_layout, null);
        snackbar.getView().setBackgroundColor(Color.TRANSPARENT);
        // This cast relies on the view returned by Snackbar.getView() being a SnackbarLayout.
        Snackbar.SnackbarLayout snackbarLayout = (Snackbar.SnackbarLayout) snackbar.getView();
        TextView txt = customisedSnackView.findViewById(R.id.tv_snack);
        txt.setText(message);
        Button   btnOpen = customisedSnackView.findViewById(R.id.btn_open);
        btnOpen.setVisibility(View.GONE);
        // Index 0 places the custom view before the layout's existing children.
        snackbarLayout.addView(customisedSnackView, 0);
        snackbar.show();
    }
}
