/*
 * Binds a list of OpenSource entries to card views in a RecyclerView and passes a tap on any card
 * up to one optional listener. The list passed in is held by reference and read directly for the
 * item count and for binding. Each bind hands the holder this adapter as its listener, which then
 * forwards the tapped entry to mListener if one has been set.
 */
package it.dalvara.android.welcome.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import it.dalvara.android.welcome.R;
import it.dalvara.android.welcome.holder.OpenSourceViewHolder;
import it.dalvara.android.welcome.model.OpenSource;

import java.util.List;

public class RecyclerViewOpenSourceAdapter extends RecyclerView.Adapter<OpenSourceViewHolder> implements OpenSourceViewHolder.OpenSourceViewHolderListener {

    public interface RecyclerViewOpenSourceAdapterListener{
        void onClick(OpenSource framework);
    }

    private List<OpenSource> mFrameworks;
    private Context mContext;

    private RecyclerViewOpenSourceAdapterListener mListener;

    public void setRecyclerViewOpenSourceAdapterListener(RecyclerViewOpenSourceAdapterListener listener){
        mListener = listener;
    }

    public RecyclerViewOpenSourceAdapter(Context context, List<OpenSource> frameworks) {
        mFrameworks = frameworks;
        mContext = context;
    }

    @Override
    public OpenSourceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false since the RecyclerView adds the view to the parent itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.card_view_open_source, parent, false);
        return new OpenSourceViewHolder(view);
    }

    @Override
    public void onBindViewHolder(OpenSourceViewHolder holder, int position) {

        holder.populate(mContext, mFrameworks.get(position));
        holder.setOpenSourceViewHolderListener(this);

    }

    @Override
    public int getItemCount() {
        return mFrameworks.size();
    }

    /**
     * Forwards only when a listener is set; taps before setRecyclerViewOpenSourceAdapterListener
     * is called are ignored.
     */
    @Override
    public void onClick(OpenSource framework){
        if (mListener != null){
            mListener.onClick(framework);
        }
    }

}
