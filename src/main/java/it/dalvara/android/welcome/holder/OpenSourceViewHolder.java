/*
 * Binds one OpenSource entry to a card row by filling its description, license, developer and
 * title text views. A tap anywhere on the card is forwarded to a listener along with the entry
 * that was last populated.
 */
package it.dalvara.android.welcome.holder;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import it.dalvara.android.welcome.R;
import it.dalvara.android.welcome.model.OpenSource;

public class OpenSourceViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

  public interface OpenSourceViewHolderListener {
    void onClick(final OpenSource framework);
  }

  private TextView mTxtDescription = null;
  private TextView mTxtApacheLicense = null;
  private TextView mTxtName = null;
  private TextView mTxtDeveloper = null;
  private LinearLayout mLayoutFramework = null;

  private OpenSource mFramework;

  private OpenSourceViewHolderListener mListener;

  /**
   * findViewById returns null when the layout lacks an id, so every use is guarded. The card click
   * listener is attached once here rather than on each bind.
   */
  public OpenSourceViewHolder(View itemView) {
    super(itemView);
    mTxtDescription = itemView.findViewById(R.id.txt_description_open_source);
    mTxtApacheLicense = itemView.findViewById(R.id.txt_apache_version);
    mTxtName = itemView.findViewById(R.id.txt_name_framework);
    mTxtDeveloper = itemView.findViewById(R.id.txt_developer_framework);
    mLayoutFramework = itemView.findViewById(R.id.ll_card_framework);
    if (mLayoutFramework != null) {
      mLayoutFramework.setOnClickListener(this);
    }
  }

  /**
   * Only the card id is handled. The listener receives the OpenSource from the latest populate
   * call, or null if populate has not run yet.
   */
  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.ll_card_framework:
        if (mListener != null) {
          mListener.onClick(mFramework);
        }
        break;
    }
  }

  public void setOpenSourceViewHolderListener(OpenSourceViewHolderListener listener) {
    mListener = listener;
  }

  public void populate(Context context, OpenSource framework) {
    mFramework = framework;
    if (mTxtDescription != null) {
      mTxtDescription.setText(framework.getDescription());
    }
    if (mTxtApacheLicense != null) {
      mTxtApacheLicense.setText(framework.getApache());
    }
    if (mTxtDeveloper != null) {
      mTxtDeveloper.setText(framework.getDeveloper());
    }
    if (mTxtName != null) {
      mTxtName.setText(framework.getTitle());
    }
  }
}
