/*
 * Shows bookmarked page numbers as cards; a tap moves the host PdfActivity's PDF view to that page
 * and closes its bookmark sheet if one is open.
 */
package app.papers.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import com.tornerel.aiimspapers.R;
import com.tornerel.aiimspapers.activities.PdfActivity;

import java.util.ArrayList;
import java.util.TreeSet;

public class BookmarkAdapter extends RecyclerView.Adapter {

    public Context context;
    /**
     * Ascending copy of the bookmarked pages, read by position in onBindViewHolder.
     */
    public ArrayList<Integer> pageNumbers = new ArrayList<>();
    public BookmarkListener listener;

    public BookmarkAdapter(Context context, TreeSet<Integer> pages, BookmarkListener listener) {
        super();
        this.context = context;
        // addAll walks the TreeSet in ascending order, so {12, 3, 7} becomes [3, 7, 12]; later
        // changes to the set are not seen here.
        pageNumbers.addAll(pages);
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View bookmarkItem = inflater.inflate(R.layout.item_bookmark_layout, parent, false);
        return new BookmarkHolder(bookmarkItem, listener);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        BookmarkHolder bookmarkHolder = (BookmarkHolder) holder;
        int pageNumber = pageNumbers.get(position);

        // onClick parses this same text back, so it must stay a plain integer.
        bookmarkHolder.pageNumberText.setText(String.valueOf(pageNumber));

    }

    @Override
    public int getItemCount() {
        return pageNumbers.size();
    }

    public class BookmarkHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public BookmarkListener listener;
        public TextView pageNumberText;
        public CardView card;

        public BookmarkHolder(View bookmarkItem, BookmarkListener listener) {
            super(bookmarkItem);
            card = bookmarkItem.findViewById(R.id.card_view);
            pageNumberText = bookmarkItem.findViewById(R.id.text_page_number);
            this.listener = listener;
            card.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            getBindingAdapterPosition();
            // Shown numbers are one above the index jumpTo takes: a card showing 5 jumps to index
            // 4.
            int page = Integer.parseInt(pageNumberText.getText().toString()) - 1;
            // The listener must be the PdfActivity itself, since the cast throws for any other
            // BookmarkListener; onBookmarkClickListener is not called on this path.
            PdfActivity activity = (PdfActivity) listener;
            activity.pdfView.jumpTo(page, true);
            BottomSheetDialog bookmarkDialog = activity.bottomSheetDialog;
            // The sheet is cancelled only when the activity holds one, so the jump still happens
            // without it.
            if (bookmarkDialog != null) {
                bookmarkDialog.cancel();
            }
        }
    }

    public interface BookmarkListener {
        void onBookmarkClickListener(int position);
    }

}
