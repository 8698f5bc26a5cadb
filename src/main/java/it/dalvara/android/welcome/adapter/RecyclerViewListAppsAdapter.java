/*
 * Shows a list of App rows in a RecyclerView, one inflated card per item, and relays the two row
 * clicks from each holder to one optional outer listener. The adapter keeps a reference to the
 * caller's list rather than a copy, so updateData and getItemCount both work on that shared list.
 * Clicks pass from a holder to this adapter and then to mListener; with no listener set they are
 * dropped.
 */
package it.dalvara.android.welcome.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import it.dalvara.android.welcome.R;
import it.dalvara.android.welcome.holder.ListAppsViewHolder;
import it.dalvara.android.welcome.model.App;

import java.util.ArrayList;
import java.util.List;

public class RecyclerViewListAppsAdapter extends RecyclerView.Adapter<ListAppsViewHolder> implements ListAppsViewHolder.ListAppsViewHolderListener {

    /**
     * Callbacks are forwarded unchanged from the row holders, with the item and its adapter
     * position.
     */
    public interface RecyclerViewListAppsAdapterListener{
        void onOpenClick(App app, int position);
        void onActionClick(App app, int position, boolean select);
    }

    private List<App> mApps;
    private Context mContext;

    private RecyclerViewListAppsAdapterListener mListener;

    public RecyclerViewListAppsAdapterListener getListener() {
        return mListener;
    }

    public void setListener(RecyclerViewListAppsAdapterListener listener) {
        this.mListener = listener;
    }

    public RecyclerViewListAppsAdapter(Context context, List<App> apps) {
        mApps = apps;
        mContext = context;
    }

    @Override
    public ListAppsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflates with the parent's context and attachToRoot false, because the RecyclerView
        // attaches the view itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.card_view_app_new, parent, false);
        return new ListAppsViewHolder(view);

    }

    @Override
    public void onBindViewHolder(ListAppsViewHolder holder, int position) {

        holder.populate(mContext, mApps.get(position));
        // Set on every bind because holders are recycled; the adapter is the holder's listener so
        // it can route the click onward.
        holder.setListAppsViewHolderListener(this);

    }

    @Override
    public int getItemCount() {
        return mApps.size();
    }


    /**
     * Clears and refills the list given to the constructor in place, so the caller's list changes
     * too. The new rows are copied first, so passing that same list keeps them.
     */
    public void updateData(List<App> apps) {

        List<App> items = new ArrayList<>(apps);
        mApps.clear();
        mApps.addAll(items);

        notifyDataSetChanged();

    }

    @Override
    public void onOpenClick(App app, int position){
        if (mListener != null){
            mListener.onOpenClick(app, position);
        }
    }

    @Override
    public void onActionClick(App app, int position, boolean select){
        if (mListener != null){
            mListener.onActionClick(app, position, select);
        }
    }

}
