/*
 * Binds one App to a list row and routes its two button clicks back to a listener. populate loads
 * the icon from a URL built from AppUtils.getWapp8() plus the app's icon name and ".png", and
 * fills in the name and description. It then shows either the open button or the action FAB,
 * depending on whether the app is installed. populate must run before clicks arrive so the clicked
 * App is known.
 */
package it.dalvara.android.welcome.holder;

import android.content.Context;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import it.dalvara.android.welcome.R;
import it.dalvara.android.welcome.model.App;
import it.dalvara.android.welcome.utils.AppUtils;

public class ListAppsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

  public FloatingActionButton getFabActionApp() {
    return mFabActionApp;
  }

  public void setFabActionApp(FloatingActionButton fabActionApp) {
    this.mFabActionApp = fabActionApp;
  }

  public interface ListAppsViewHolderListener {
    void onActionClick(final App app, final int position, boolean select);

    void onOpenClick(final App app, final int position);
  }


  private ImageView mImgIconApp;
  private TextView mTxtNameApp;
  private TextView mTxtDescApp;
  private TextView mTxtActionApp;

  private FloatingActionButton mFabActionApp;
  private Button mBtnApriApp;

  private App mApp;
  private ListAppsViewHolderListener mListener;

  public ListAppsViewHolder(View itemView) {
    super(itemView);

    mImgIconApp = itemView.findViewById(R.id.app_icon);
    mTxtNameApp = itemView.findViewById(R.id.app_name);
    mTxtDescApp = itemView.findViewById(R.id.app_description);
    mTxtActionApp = itemView.findViewById(R.id.app_action);
    mFabActionApp = itemView.findViewById(R.id.fab_action_app);
    mBtnApriApp = itemView.findViewById(R.id.btn_apri_app);
  }

  public void setListAppsViewHolderListener(ListAppsViewHolderListener listener) {
    mListener = listener;
  }

  /**
   * Dispatches on the clicked view's id. The FAB reports the opposite of the current selection as
   * the requested new state, while the open button reports only the app and its adapter position.
   */
  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.fab_action_app:
        if (mListener != null) {
          mListener.onActionClick(mApp, getAdapterPosition(), !mApp.isSelected());
        }
        break;
      case R.id.btn_apri_app:
        if (mListener != null) {
          mListener.onOpenClick(mApp, getAdapterPosition());
        }
        break;
    }
  }

  public void populate(Context context, App app) {
    mApp = app;

    // Any exception thrown while building the Glide request falls back to the bundled wind
    // drawable.
    if (mImgIconApp != null) {
      try {
        Glide.with(context).load(AppUtils.getWapp8() + app.getIcon() + ".png")
            .fitCenter()
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(mImgIconApp);
      } catch (Exception ex) {
        mImgIconApp.setImageResource(R.drawable.wind);
      }
    }
    if (mTxtNameApp != null) {
      mTxtNameApp.setText(app.getName());
    }

    if (mTxtDescApp != null) {
      mTxtDescApp.setText(app.getDescription());
    }

    // Resolves the accent colour from the current theme. From API 21 the platform attribute is
    // used; below that, the attribute is looked up by name in the app's own package. value.data
    // then holds the resolved colour.
    if (mTxtActionApp != null) {
      mTxtActionApp.setOnClickListener(this);
      int colorIdentifier;
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        colorIdentifier = android.R.attr.colorAccent;
      } else {
        colorIdentifier = context.getResources().getIdentifier("colorAccent", "attr", context.getPackageName());
      }
      final TypedValue value = new TypedValue();
      context.getTheme().resolveAttribute(colorIdentifier, value, true);
      mTxtActionApp.setTextColor(value.data);
    }

    // Exactly one of the open button and the action FAB is made visible, chosen by
    // app.isInstalled(context).
    if (app.isInstalled(context)) {
      if (mBtnApriApp != null) {
        mBtnApriApp.setVisibility(View.VISIBLE);
      }
      if (mFabActionApp != null) {
        mFabActionApp.setVisibility(View.GONE);
      }
    } else {
      if (mBtnApriApp != null) {
        mBtnApriApp.setVisibility(View.GONE);
      }
      if (mFabActionApp != null) {
        mFabActionApp.setVisibility(View.VISIBLE);
      }
    }
    if (mBtnApriApp != null) {
      mBtnApriApp.setOnClickListener(this);
      mBtnApriApp.setTextColor(context.getResources().getColor(R.color.colorWind));
      mBtnApriApp.setBackground(context.getResources().getDrawable(R.drawable.button_bg_wind));
    }
    if (mFabActionApp != null) {
      mFabActionApp.setOnClickListener(this);
      // An unselected app shows the add icon with the fab_button_wind tint. A selected app shows
      // the green selected drawable, centred in the button.
      if (!mApp.isSelected()) {
        mFabActionApp.setImageResource(R.drawable.ic_add_white);
        mFabActionApp.setBackgroundTintList(context.getResources().getColorStateList(R.color.fab_button_wind));
      } else {
        mFabActionApp.setImageResource(R.drawable.fab_selected_green);
        mFabActionApp.setScaleType(ImageView.ScaleType.CENTER);
      }
    }
  }
}
