/*
 * Turns a list of Expressions rows into RecyclerView rows of nine text columns and filters them by
 * search text. The constructor takes the full list. The Filter builds a matching subset on a
 * worker thread, and publishResults swaps it into filteredExpressionsList on the main thread, then
 * asks for a rebind. getItemCount, onBindViewHolder and the holder's click listeners all index
 * filteredExpressionsList, so they always agree on which row a position means. Text sizes come
 * from the "selectedtextsize" preference, which is read again on every bind.
 */
package com.ixranix.medizinblutwerte;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for a nine-column table of Expressions rows with text search. expressionsList holds
 * every row. filteredExpressionsList holds the rows shown and starts as the same list instance.
 */
public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.ExpressionViewHolder> implements Filterable {
    Context context;
    private ExpressionAdapterListener listener;
    List<Expressions> expressionsList;
    List<Expressions> filteredExpressionsList;
    /**
     * Both fields are overwritten on each onBindViewHolder call, so they only ever hold the value
     * read for the most recent bind.
     */
    SharedPreferences preferences;
    int selectedtextsize;


    public RecyclerViewAdapter(Context context, List<Expressions> expressionsList, ExpressionAdapterListener listener) {
        this.context = context;
        this.listener = listener;
        this.expressionsList = expressionsList;
        this.filteredExpressionsList = expressionsList;

    }


    @Override
    public ExpressionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(context).inflate(R.layout.recycler_item, null);
        return new ExpressionViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ExpressionViewHolder holder, int position) {
        // Reading the preference per bind means a changed size shows on every row bound afterwards
        // without recreating the adapter; a missing key counts as 1.
        preferences = context.getSharedPreferences("blutwertePrefs", Context.MODE_PRIVATE);
        selectedtextsize = preferences.getInt("selectedtextsize", 1);
        // Each step adds 2 sp: level 0 gives 14/12, level 1 gives 16/14 and level 2 gives 18/16,
        // with columns 2, 3 and 9 on the larger size and columns 4 to 8 on the smaller. Column 1
        // is never resized. Any other stored value sets nothing, so a recycled holder keeps the
        // sizes of its previous bind.
        if (selectedtextsize == 0) {

            holder.fColumn2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            holder.fColumn3.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);

            holder.fColumn4.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            holder.fColumn5.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            holder.fColumn6.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            holder.fColumn7.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            holder.fColumn8.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            holder.fColumn9.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);

        }
        if (selectedtextsize == 1) {

            holder.fColumn2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            holder.fColumn3.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

            holder.fColumn4.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            holder.fColumn5.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            holder.fColumn6.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            holder.fColumn7.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            holder.fColumn8.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            holder.fColumn9.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

        }
        if (selectedtextsize == 2) {
            holder.fColumn2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            holder.fColumn3.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);

            holder.fColumn4.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            holder.fColumn5.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            holder.fColumn6.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            holder.fColumn7.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            holder.fColumn8.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

            holder.fColumn9.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);

        }
        // The position is an index into the filtered list, the same list whose size getItemCount
        // reports.
        final Expressions expressions = filteredExpressionsList.get(position);
        holder.fColumn1.setText(expressions.getColumn1());
        holder.fColumn2.setText(expressions.getColumn2());
        // Columns 3 and 7 get a leading space; the other columns are shown exactly as stored.
        holder.fColumn3.setText(" " + expressions.getColumn3());
        holder.fColumn4.setText(expressions.getColumn4());
        holder.fColumn5.setText(expressions.getColumn5());
        holder.fColumn6.setText(expressions.getColumn6());
        holder.fColumn7.setText(" " + expressions.getColumn7());
        holder.fColumn8.setText(expressions.getColumn8());
        holder.fColumn9.setText(expressions.getColumn9());
        // Stripes follow the position in the filtered list, so they are recomputed after every
        // filter. For example, position 3 gets #f9fcff and position 4 gets #ffffff.
        if (position % 2 == 1) {
            holder.rlholder.setBackgroundColor(Color.parseColor("#f9fcff"));
        } else {
            holder.rlholder.setBackgroundColor(Color.parseColor("#ffffff"));
        }

    }

    @Override
    public int getItemCount() {
        return filteredExpressionsList.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                List<Expressions> shownList;
                // An empty query hands back the full list instance itself, which restores every
                // row rather than a copy of them.
                if (charString.isEmpty()) {
                    shownList = expressionsList;
                } else {
                    // Each column and the query are both lowercased with the default locale, so a
                    // search for "hb" keeps a row whose column reads "HbA1c". A row is added at
                    // most once, even if several of its columns match.
                    List<Expressions> filteredList = new ArrayList<>();
                    for (final Expressions row : expressionsList) {
                        // keep rows where any column contains the search text
                        if (row.getColumn1().toLowerCase().contains(charString.toLowerCase()) || row.getColumn2().toLowerCase().contains(charString.toLowerCase())  || row.getColumn3().toLowerCase().contains(charString.toLowerCase()) || row.getColumn4().toLowerCase().contains(charString.toLowerCase()) || row.getColumn5().toLowerCase().contains(charString.toLowerCase())
                                || row.getColumn6().toLowerCase().contains(charString.toLowerCase())  || row.getColumn7().toLowerCase().contains(charString.toLowerCase())|| row.getColumn8().toLowerCase().contains(charString.toLowerCase())|| row.getColumn9().toLowerCase().contains(charString.toLowerCase())) {
                            filteredList.add(row);
                        }
                    }
                    // The field is left alone on the filter's worker thread; publishResults sets
                    // it on the main thread.
                    shownList = filteredList;
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = shownList;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // The cast holds for the ArrayList built above, and for the empty query only while
                // expressionsList is itself an ArrayList.
                filteredExpressionsList = (ArrayList<Expressions>) results.values;

                // A full rebind is needed because the row count and every position may have
                // changed, and the stripe colours depend on positions.
                notifyDataSetChanged();
            }
        };
    }

    /**
     * A tap on a row calls onExpressionClicked and a long press calls onExpressionLongClicked, each
     * with the row from the filtered list.
     */
    public interface ExpressionAdapterListener {
        void onExpressionLongClicked(Expressions expressions);

        void onExpressionClicked(Expressions expressions);
    }

    /**
     * The views are looked up once per holder and reused whenever the holder is recycled for
     * another row.
     */
    public class ExpressionViewHolder extends RecyclerView.ViewHolder {
        TextView fColumn1, fColumn2, fColumn3, fColumn4, fColumn5, fColumn6, fColumn7, fColumn8, fColumn9;
        RelativeLayout rlholder;

        public ExpressionViewHolder(View itemView) {
            super(itemView);
            rlholder = itemView.findViewById(R.id.rlholder);
            fColumn1 = itemView.findViewById(R.id.fcolumn1);
            fColumn2 = itemView.findViewById(R.id.fcolumn2);
            fColumn3 = itemView.findViewById(R.id.fcolumn3);
            fColumn4 = itemView.findViewById(R.id.fcolumn4);
            fColumn5 = itemView.findViewById(R.id.fcolumn5);
            fColumn6 = itemView.findViewById(R.id.fcolumn6);
            fColumn7 = itemView.findViewById(R.id.fcolumn7);
            fColumn8 = itemView.findViewById(R.id.fcolumn8);
            fColumn9 = itemView.findViewById(R.id.fcolumn9);
            // The listeners are attached once, but they read the position when the tap happens, so
            // a recycled holder reports the row it currently shows.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition gives the row's current index in the filtered list. It
                    // is NO_POSITION while the list is being changed, and the tap is then ignored.
                    if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                        listener.onExpressionClicked(filteredExpressionsList.get(getAdapterPosition()));
                    }
                }
            });
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {

                    if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                        listener.onExpressionLongClicked(filteredExpressionsList.get(getAdapterPosition()));
                    }
                    // Returning true consumes the long press, so the plain click listener does not
                    // also fire for the same touch.
                    return true;
                }
            });
        }
    }


}
