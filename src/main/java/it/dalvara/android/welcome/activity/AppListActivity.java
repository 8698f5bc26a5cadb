/*
 * Shows the apps offered for the current SIM as a selectable list and sends the chosen ones to the
 * Play Store. onCreate shows a splash layout and checks READ_PHONE_STATE; init then reads the SIM
 * and setImsiType picks the SIM type. setup runs either at once or after an asynchronous
 * MSISDN-then-proposition chain that finishes in onResponse or onFailure. setup then swaps in the
 * list layout. List rows always come from mApps filtered by the key operator plus mImsiType, and
 * the shared Management.AppsInstance holds the app set that setup, refresh and install read and
 * write. Each Play Store visit returns through onActivityResult, which rebuilds the selection from
 * what is now installed.
 */
package it.dalvara.android.welcome.activity;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.firebase.analytics.FirebaseAnalytics;

import it.dalvara.android.welcome.R;
import it.dalvara.android.welcome.adapter.RecyclerViewListAppsAdapter;
import it.dalvara.android.welcome.analytics.WelcomeFirebaseAnalytics;
import it.dalvara.android.welcome.api.WelcomeAppClientListener;
import it.dalvara.android.welcome.api.WelcomeAppHttpClient;
import it.dalvara.android.welcome.api.WelcomeAppRestClient;
import it.dalvara.android.welcome.model.App;
import it.dalvara.android.welcome.model.Apps;
import it.dalvara.android.welcome.model.StyleModel;
import it.dalvara.android.welcome.model.sim.ImsiLimit;
import it.dalvara.android.welcome.model.sim.ImsiLimits;
import it.dalvara.android.welcome.model.sim.SimManager;
import it.dalvara.android.welcome.utils.AlertDialogManager;
import it.dalvara.android.welcome.utils.AppUtils;
import it.dalvara.android.welcome.utils.Management;
import it.dalvara.android.welcome.utils.NetworkUtils;
import it.dalvara.android.welcome.utils.UserPreferences;

import java.util.List;

/**
 * The activity is its own listener for clicks, swipe refresh, adapter rows, REST replies and
 * dialog buttons, so every callback lands on this instance and shares its fields.
 */
public class AppListActivity extends AppCompatActivity implements View.OnClickListener,
																  SwipeRefreshLayout.OnRefreshListener,
																  RecyclerViewListAppsAdapter.RecyclerViewListAppsAdapterListener,
																  WelcomeAppClientListener,
                                                                  AlertDialogManager.AlertDialogManagerListener
{
	private SimManager mSimManager = null;
	private RecyclerView mRvApps = null;
	/**
	 * Reset to false on create, stop and resume, and written to the saved state under "clicked".
	 */
	private boolean mIsClick = false;
    private LinearLayout mLayoutSelectedApps;
    private LinearLayout mLayoutBottomBar;
    private TextView mTxtSelectedApps;
    /**
     * Apps the user has ticked; whenever its size is zero the selected-apps bar is hidden and the
     * install-all button shown, otherwise the reverse.
     */
    private Apps mAppsSelected;
    private Button mBtnInstallaTutto;
    private Button mBtnInstalla;
    /**
     * Full app set; rows shown are only those returned for the key operator + mImsiType.
     */
    private Apps mApps = null;
    private WelcomeAppRestClient mRestClient = null;
    private SwipeRefreshLayout mSwipeLayout;
    private CoordinatorLayout mCoordinatorLayout = null;
    private StyleModel mStyleModel;
    private ImsiLimits mImsiLimits = null;
    /**
     * SIM type suffix of the list key: "cons" by default, "bus" after a non-consumer proposition
     * reply, or a limit's own type; with operator "op" the key becomes "opcons".
     */
    private String mImsiType = "cons";

    private FirebaseAnalytics mFirebaseAnalytics;

    /**
     * In this class used only for the MSISDN read; app lists and SIM type lookups go through
     * mRestClient.
     */
    private WelcomeAppHttpClient mHttpClient = null;

    private AlertDialogManager mAlertDialogManager = null;
    private LayoutInflater mInflater = null;
    /**
     * Holds the last network dialog shown before an install.
     */
    private AlertDialog mAlertDialog = null;
    private TextView mTxtDescOperator;

    private SharedPreferences mPreferences = null;

    @Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

        // The style model gets default values before setTheme, so the theme and later style reads
        // have something to use before the SIM is known.
        mStyleModel = StyleModel.getInstance();
        initStyleModel();
        setTheme(R.style.WindThemeWhite);

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        mIsClick = false;

		// A fresh start begins with empty sets; a recreated activity restores them from the keys
		// written in onSaveInstanceState.
		if(savedInstanceState == null)
		{
			mAppsSelected = new Apps();
			mApps = new Apps();
		}
		else
		{
			mAppsSelected = savedInstanceState.getParcelable("appsselected");
			mApps = savedInstanceState.getParcelable("apps");
			mImsiType = savedInstanceState.getString("imsitype");
		}


        mRestClient = new WelcomeAppRestClient();
        mRestClient.setWelcomeAppRestClientListener(this);
        mHttpClient = new WelcomeAppHttpClient();
        mHttpClient.setWelcomeAppRestClientListener(this);

        // Limits come from shared state before the SIM is read, because setImsiType matches the
        // IMSI against them.
        mImsiLimits = Management.AppsInstance.getImsiLimits();

        mAlertDialogManager = new AlertDialogManager(this);
        mAlertDialogManager.setListener(this);

        mInflater = getLayoutInflater();
        mPreferences = PreferenceManager.getDefaultSharedPreferences(this);


        // The splash layout stays until setup calls setContentView; if setup finds no apps it
        // returns early and the splash remains.
        setContentView(R.layout.activity_splashscreen);
        ProgressBar progressBar = findViewById(R.id.prbar_startup_sync);
        if(progressBar != null)
		{
			progressBar.setVisibility(ProgressBar.VISIBLE);
		}

        // Either runs init now or defers it to the permission result callback.
        checkPermissionsAndReadSim();
	}


	@Override
	protected void onStop()
	{
		mIsClick = false;
		
		super.onStop();
	}

	@Override
	protected void onStart()
	{
		super.onStart();
	}

	@Override
	protected void onResume()
	{
		mIsClick = false;

		super.onResume();
	}

	private void checkPermissionsAndReadSim()
	{
		// Request code 1 must match the check in onRequestPermissionsResult.
		if(ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED)
		{
			// After the permission dialog closes, onRequestPermissionsResult calls init whether or
			// not the permission was granted.
			ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE}, 1);
		}
		else
		{
			init();
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState)
	{
		// These keys must match the ones read in onCreate; "clicked" is written here but not read
		// back there.
		outState.putBoolean("clicked", mIsClick);
		outState.putParcelable("appsselected", mAppsSelected);
		outState.putParcelable("apps", mApps);
		outState.putString("imsitype", mImsiType);

		super.onSaveInstanceState(outState);
	}
	
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState)
	{
		super.onRestoreInstanceState(savedInstanceState);
	}



	private void initStyleModel()
    {
        // Default style set used while the splash is up; setup replaces it with the second set
        // once the SIM type is known.
        mStyleModel.setup(R.style.ProspectTheme,
                          R.color.colorProspect,
                          R.drawable.back_arrow_prospect,
                          R.style.ToolbarStyleProspect,
                          R.drawable.generico,
                          getString(R.string.title_toolbar_generico));

        // Cleared so that later reads see no SIM until init stores what SimManager returns.
        mStyleModel.setSimInfo(null);

    }


    private void initLayout()
    {
        mRvApps = findViewById(R.id.rview_apps);
        if(mRvApps != null)
        {
            // The adapter receives only the rows for the current key; setting this activity as
            // listener routes row taps to onActionClick and onOpenClick.
            RecyclerViewListAppsAdapter adapter = new RecyclerViewListAppsAdapter(this,
                                                                                  mApps.getItems(mStyleModel.getOperator() + mImsiType));
            adapter.setListener(this);

            mRvApps.setHasFixedSize(true);
            mRvApps.setAdapter(adapter);
        }


        mLayoutSelectedApps = findViewById(R.id.ll_bar_selected_apps);

        mBtnInstallaTutto = findViewById(R.id.btn_installa_tutto);
        if(mBtnInstallaTutto != null)
        {
            mBtnInstallaTutto.setOnClickListener(this);
        }

        mBtnInstalla = findViewById(R.id.btn_installa);
        if(mBtnInstalla != null)
        {
            mBtnInstalla.setOnClickListener(this);
        }

        mTxtSelectedApps = findViewById(R.id.txt_apps_selected);

        mSwipeLayout = findViewById(R.id.swl_list_apps);
        if(mSwipeLayout != null)
        {
            mSwipeLayout.setOnRefreshListener(this);
        }

        mLayoutBottomBar = findViewById(R.id.ll_bar_bottom);
        if(mLayoutBottomBar != null)
        {
            // Counts the list from the three-argument getItems call, the same list the install-all
            // button passes to startInstall; a count of zero hides the bottom bar.
            int numApplications = mApps.getItems(mStyleModel.getOperator() + mImsiType, false, this).size();
            if(numApplications == 0)
            {
                mLayoutBottomBar.setVisibility(View.GONE);
            }
            else
            {
                mLayoutBottomBar.setVisibility(View.VISIBLE);
            }
        }

        mCoordinatorLayout = findViewById(R.id.cl_applist);
    }

    // Returns false when the SIM type has to be resolved by reading the MSISDN
    private boolean setImsiType()
    {
        // Reset first so each call starts from "cons" and only the matched-limit case below
        // changes it.
        mImsiType = "cons";
        // Without limits, style model, SIM info or IMSI, the type stays "cons" and true is
        // returned, so setup runs at once.
        if(mImsiLimits != null && mStyleModel != null && mStyleModel.getSimInfo() != null && mStyleModel.getSimInfo().getImsi() != null)
        {
            ImsiLimit limit = mImsiLimits.getImsiLimitFromImsi(mStyleModel.getSimInfo().getImsi());

            // For MNC "88" the type comes from the matching limit, or stays "cons" when none
            // matches, and setup always proceeds.
            if(mStyleModel.getSimInfo().getImsi().getMnc().equalsIgnoreCase("88"))
            {
                if(limit != null)
                {
                    mImsiType = limit.getType();
                }
                return true;
            }
            else
            {
                // MNC "99" returns false so init starts the MSISDN lookup; any other MNC keeps
                // "cons" and returns true.
                return !mStyleModel.getSimInfo().getImsi().getMnc().equalsIgnoreCase("99");
            }
        }
        else
        {
            mImsiType = "cons";
            return true;
        }
    }


    private void setup()
    {
        UserPreferences.BootPreferences.setIsBootStartup(this, false);
        // Switches the style model to the second style set; setTheme below must run before
        // setContentView for the theme to reach the inflated layout.
        mStyleModel.setup(R.style.WindTheme,
                R.color.colorWind,
                R.drawable.back_arrow_prospect,
                R.style.ToolbarStyleWind,
                R.drawable.w3_new,
                getString(R.string.w3_new));

        setTheme(mStyleModel.getGeneralStyle());

        // Publishes the resolved type to shared state before the app set is read.
        Management.ImsiInstance.setImsiType(mImsiType);
        // A null shared app set shows a toast and returns before the list layout is set, leaving
        // the splash on screen.
        mApps = Management.AppsInstance.getApps();
        if(mApps == null)
        {
            Toast.makeText(this, "Bouquet app vuoto", Toast.LENGTH_LONG).show();
            return;
        }

        // The order matters: the layout must be set before the toolbar and initLayout look up
        // views, and initSelection needs the views initLayout found.
        setContentView(R.layout.activity_app_list_new);

        initializeToolbar(mStyleModel.getDescOperator(), mStyleModel.getIconOperator(), mStyleModel.getToolbarStyle());
        initLayout();

        initSelection();
    }

    private void initSelection()
    {
        // An empty selection hides the selected bar and shows install-all; a selection restored
        // with 2 apps shows the bar labelled with 2.
        if(mAppsSelected != null && mAppsSelected.size() == 0)
        {
            if(mLayoutSelectedApps != null)
            {
                mLayoutSelectedApps.setVisibility(View.GONE);
            }
            if(mBtnInstallaTutto != null)
            {
                mBtnInstallaTutto.setVisibility(View.VISIBLE);
            }
        }
        else
        {
            if(mLayoutSelectedApps != null)
            {
                mLayoutSelectedApps.setVisibility(View.VISIBLE);
            }
            if(mBtnInstallaTutto != null)
            {
                mBtnInstallaTutto.setVisibility(View.GONE);
            }

            if(mTxtSelectedApps != null)
            {
                mTxtSelectedApps.setText(getString(R.string.apps_selected_label, mAppsSelected.size()));
            }
        }
    }


    private void init()
    {
        try
        {
            // Without the phone-state permission SimManager can throw SecurityException; SIM info
            // then stays null, which makes setImsiType keep "cons".
            mSimManager = new SimManager(this);
            mStyleModel.setSimInfo(mSimManager.getSimInfo());
        }
        catch(SecurityException e)
        {
            mStyleModel.setSimInfo(null);
        }

        mStyleModel.setOperator(AppUtils.getOperator(this, mStyleModel.getSimInfo()));
        // true leads straight to setup; false starts the chain readMSISDN, then readTypeSIM in
        // onResponse, and setup after the proposition reply or any failure.
        if(setImsiType())
        {
            setup();
        }
        else
        {
            //controllo MSISDN
            mHttpClient.readMSISDN();
        }
    }


    private void setupBottomBar()
    {
        // Same visibility rule as in initLayout, reapplied after a refresh replaces mApps.
        if(mLayoutBottomBar != null)
        {
            int numApplications = mApps.getItems(mStyleModel.getOperator() + mImsiType, false, this).size();
            if(numApplications == 0)
            {
                mLayoutBottomBar.setVisibility(View.GONE);
            }
            else
            {
                mLayoutBottomBar.setVisibility(View.VISIBLE);
            }
        }
    }


    private void initializeToolbar(String desc, int logo, int toolbarTheme)
    {
        Toolbar toolbar = findViewById(R.id.apps_toolbar);
        if(toolbar != null)
        {
            setSupportActionBar(toolbar);
            if(getSupportActionBar() != null)
            {
                // The title is hidden because the operator text and icon views below take its
                // place.
                getSupportActionBar().setDisplayShowTitleEnabled(false);
            }

            mTxtDescOperator = findViewById(R.id.txt_desc_operator);
            if(mTxtDescOperator != null)
            {
                mTxtDescOperator.setText(desc);
            }

            ImageView img = findViewById(R.id.img_icon_operator);
            if(img != null)
            {
                img.setImageResource(logo);
            }

            // The toolbar style is applied to the toolbar's context after its texts and icon are
            // set.
            toolbar.getContext().setTheme(toolbarTheme);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        // Request code 1 matches checkPermissionsAndReadSim; the grant results are not inspected.
        if(requestCode == 1)
        {
            init();
        }
    }
	

    @Override
    public void onActionClick(App app, int pos, boolean checked)
    {
        // The same App instance is added or removed, so the selection follows row taps one to one.
        if(checked)
        {
            mAppsSelected.addItem(app);
        }
        else
        {
            mAppsSelected.removeItem(app);
        }

        if(mAppsSelected.size() == 0)
        {
            if(mLayoutSelectedApps != null)
            {
                mLayoutSelectedApps.setVisibility(View.GONE);
            }
            if(mBtnInstallaTutto != null)
            {
                mBtnInstallaTutto.setVisibility(View.VISIBLE);
            }
        }
        else
        {
            if(mLayoutSelectedApps != null)
            {
                mLayoutSelectedApps.setVisibility(View.VISIBLE);
            }
            if(mBtnInstallaTutto != null)
            {
                mBtnInstallaTutto.setVisibility(View.GONE);
            }
            if(mTxtSelectedApps != null)
            {
                mTxtSelectedApps.setText(getString(R.string.apps_selected_label, mAppsSelected.size()));
            }
        }

        // Mirrors the checked flag on the matching item in mApps, looked up by id and group, so
        // the rebuilt adapter below shows the new state.
        mApps.getItem(app.getId(), app.getGroup()).setSelected(checked);
        RecyclerViewListAppsAdapter adapter = (RecyclerViewListAppsAdapter)mRvApps.getAdapter();
        adapter.updateData(mApps.getItems(mStyleModel.getOperator() + mImsiType));
    }
    


    @Override
    public void onOpenClick(App app, int pos)
    {
        PackageManager manager = getPackageManager();
        // The launch intent is null when the package is missing or has no launcher entry; nothing
        // happens then.
        Intent i = manager.getLaunchIntentForPackage(app.getId());

        if(i != null)
        {
            startActivity(i);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Runs for any request code, including 101 from startInstall.
        super.onActivityResult(requestCode, resultCode, data);

		// Without a shared app set the list and selection are left unchanged.
		Apps appsUpdated =	Management.AppsInstance.getApps();
		if(appsUpdated == null)
		{
            return;
        }

        onBackFromPlaystore(appsUpdated);
    }

    /**
     * Rebuilds the list for the current key from the shared copy. The selection is rebuilt from the
     * selected apps that are still not installed; installed apps are deselected.
     */
    private void onBackFromPlaystore(Apps appsUpdated)
    {
        // Example: with A and B selected, A now installed and B not, A is deselected and logged
        // "installed", while B stays selected and logged "not_installed", leaving a count of 1.
        Apps apps = new Apps();
        mAppsSelected.clear();
        for (App app : mApps.getItems(mStyleModel.getOperator() + mImsiType))
        {
            try
            {
                // An app with no match in the updated set keeps its current selected flag; an app
                // whose lookup throws is left out of the rebuilt list.
                App appUpdated = appsUpdated.getItem(app.getId(), app.getGroup());
                if(appUpdated != null)
                {
                    app.setSelected(appUpdated.isSelected());

                    if(appUpdated.isSelected() && !appUpdated.isInstalled(this))
                    {
                        mAppsSelected.addItem(app);

                        WelcomeFirebaseAnalytics.logEventApp("not_installed", appUpdated);
                    }
                    else if(appUpdated.isInstalled(this))
                    {
                        app.setSelected(false);
                        WelcomeFirebaseAnalytics.logEventApp("installed", appUpdated);
                    }
                }

                apps.addItem(app);
            }
            catch(Exception e)
            {
            }
        }

        // A new adapter is built over the rebuilt list rather than updating the old one.
        RecyclerViewListAppsAdapter adapter = new RecyclerViewListAppsAdapter(this, apps.getItems());
        adapter.setListener(this);

        if(mRvApps != null)
        {
            mRvApps.setHasFixedSize(true);
            mRvApps.setAdapter(adapter);
        }


        // Same visibility rule as onActionClick, based on the rebuilt selection.
        if(mAppsSelected.size() == 0)
        {
            if(mLayoutSelectedApps != null)
            {
                mLayoutSelectedApps.setVisibility(View.GONE);
            }
            if(mBtnInstallaTutto != null)
            {
                mBtnInstallaTutto.setVisibility(View.VISIBLE);
            }
        }
        else
        {
            if(mLayoutSelectedApps != null)
            {
                mLayoutSelectedApps.setVisibility(View.VISIBLE);
            }
            if(mBtnInstallaTutto != null)
            {
                mBtnInstallaTutto.setVisibility(View.GONE);
            }
            if(mTxtSelectedApps != null)
            {
                mTxtSelectedApps.setText(getString(R.string.apps_selected_label, mAppsSelected.size()));
            }
        }


    }


    @Override
	protected void onDestroy()
	{
		super.onDestroy();
	}


    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_applist, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch(item.getItemId())
        {
            case R.id.menu_applist_credits:
                // Each menu entry passes the same four style values under the same extra keys.
                Intent i = new Intent(this, CreditsPreferenceActivity.class);

                i.putExtra("toolbarstyle", mStyleModel.getToolbarStyle());
                i.putExtra("style", mStyleModel.getGeneralStyle());
                i.putExtra("color", mStyleModel.getColor());
                i.putExtra("arrowback", mStyleModel.getBackArrow());

                startActivity(i);

                break;

            case R.id.menu_applist_info:
                Intent infoIntent = new Intent(this, InfoPrivacyPreferenceActivity.class);

                infoIntent.putExtra("toolbarstyle", mStyleModel.getToolbarStyle());
                infoIntent.putExtra("style", mStyleModel.getGeneralStyle());
                infoIntent.putExtra("color", mStyleModel.getColor());
                infoIntent.putExtra("arrowback", mStyleModel.getBackArrow());

                startActivity(infoIntent);

                break;

            case R.id.menu_applist_open_source:
                Intent openSourceIntent = new Intent(this, OpenSourcePreferenceActivity.class);

                openSourceIntent.putExtra("toolbarstyle", mStyleModel.getToolbarStyle());
                openSourceIntent.putExtra("style", mStyleModel.getGeneralStyle());
                openSourceIntent.putExtra("color", mStyleModel.getColor());
                openSourceIntent.putExtra("arrowback", mStyleModel.getBackArrow());

                startActivity(openSourceIntent);

                break;

            default:
                break;
        }

        // super runs for every item, handled ones included.
        return super.onOptionsItemSelected(item);
    }





    @Override
    public void onClick(View view)
    {
        switch(view.getId())
        {
            case R.id.btn_installa_tutto:
                // Offline presses show a network dialog instead; its button later retries through
                // onClickButton.
                if(NetworkUtils.isConnected(this))
                {
                    // The key list is stored in shared state as the selection before the Play
                    // Store opens.
                    Management.AppsInstance.setAppsSelected(new Apps(mApps.getItems(mStyleModel.getOperator() + mImsiType, false, this)));
                    startInstall(mApps.getItems(mStyleModel.getOperator() + mImsiType, false, this));

                    WelcomeFirebaseAnalytics.logEventApps("start_install", mApps.getItems(mStyleModel.getOperator() + mImsiType, false, this));
                }
                else
                {
                    showAlertBeforeInstall();
                }

                break;

            case R.id.btn_installa:
                if(NetworkUtils.isConnected(this))
                {
                    // The selection object itself is stored in shared state, not a new Apps built
                    // from it.
                    Management.AppsInstance.setAppsSelected(mAppsSelected);
                    startInstall(mAppsSelected.getItems());

                    WelcomeFirebaseAnalytics.logEventApps("start_install", mAppsSelected.getItems());
                }
                else
                {
                    showAlertBeforeInstall();
                }

                break;
        }
    }

    private void showAlertBeforeInstall()
    {
        // Airplane mode is checked first, so its dialog wins over the Wi-Fi one; dialog links come
        // back through onClickLink.
        if(NetworkUtils.isAirplaneModeOn(this))
        {
            View checkBoxView = mInflater.inflate(R.layout.dialog_airplane_mode, null);
            mAlertDialog = mAlertDialogManager.showAirplaneMode(checkBoxView, false);
        }
        else
        {
            View checkBoxView = mInflater.inflate(R.layout.dialog_wifi_mode, null);
            mAlertDialog = mAlertDialogManager.showWifiMode(checkBoxView, false);
        }
    }


    private void startInstall(List<App> apps)
    {
        // A null or empty list shows a toast and opens nothing.
        if(apps == null || apps.size() == 0)
        {
            Toast.makeText(this, "Non sono state selezionate app da installare", Toast.LENGTH_LONG).show();
            return;
        }

        // Only the first app is opened in the Play Store
        for(App app : apps)
        {
            // A null first element opens nothing and shows no toast, since the loop breaks after
            // one pass either way.
            if(app != null)
            {
                try
                {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    // FLAG_ACTIVITY_NO_HISTORY keeps the Play Store page out of the history stack;
                    // the result for request 101 arrives in onActivityResult.
                    intent.setFlags(intent.getFlags() | Intent.FLAG_ACTIVITY_NO_HISTORY);
                    intent.setData(Uri.parse(getString(R.string.url_playstore, app.getId())));
                    startActivityForResult(intent, 101);
                }
                catch(Exception e)
                {
                    // Any failure to start the view intent, such as no activity able to open the
                    // URL, ends in this toast.
                    Toast.makeText(this, "Google Playstore non installato nel device", Toast.LENGTH_LONG).show();
                }
            }

            break;
        }
    }




    @Override
    public void onRefresh()
    {
        // Asks for the app list; the reply returns through onResponse or onFailure tagged with
        // "apps".
        if(mSwipeLayout != null)
        {
            mRestClient.readApps();
        }
    }

    @Override
    public void onResponse(boolean done, Object data, String call)
    {
        // The call argument names the request and must be non-null. Replies are routed by
        // substring, and unknown tags only stop the refresh spinner.
        if(!call.contains("apps") && !call.contains("getMsisdn") && !call.contains("proposition"))
        {
            if(mSwipeLayout != null && mSwipeLayout.isRefreshing())
            {
                mSwipeLayout.setRefreshing(false);
            }

            return;
        }

        if(call.contains("getMsisdn"))
        {
            // The data is cast to String and trimmed, and the type is reset to "cons" while the
            // SIM type lookup runs.
            String msisdn = ((String)data).trim();

            mImsiType = "cons";
            mRestClient.readTypeSIM(msisdn);
        }
        if(call.contains("proposition"))
        {
            String proposition = ((String)data);
            // Only "profile_ItaConsumer", compared ignoring case, gives "cons"; any other
            // proposition gives "bus". Both then run setup.
            if(proposition.equalsIgnoreCase("profile_ItaConsumer"))
            {
                mImsiType = "cons";
            }
            else
            {
                mImsiType = "bus";
            }

            setup();
        }
        if(call.contains("apps"))
        {
            Apps apps = null;

            if(data != null)
            {
                // A reply that is not an Apps instance is treated like an empty one.
                if(data instanceof Apps)
                {
                    apps = (Apps) data;
                }
            }

            if(apps == null || apps.size() == 0)
            {
                // Null or empty data falls back to the list from AppUtils.readApps.
                Management.AppsInstance.setApps(AppUtils.readApps(this));
            }
            else
            {
                // Replies with items are ordered before being stored in shared state.
                apps.orderApps();
                Management.AppsInstance.setApps(apps);

                Log.d("APPS","OK " + apps.size());
            }

            // Reread from shared state so mApps matches what the bottom bar and adapter use.
            mApps = Management.AppsInstance.getApps();

            setupBottomBar();


            if(mSwipeLayout.isRefreshing())
            {
                mSwipeLayout.setRefreshing(false);
            }

            // An empty result stops before the adapter is replaced, so the old rows stay visible.
            if(mApps == null || mApps.getItems().size() == 0)
            {
                return;
            }

            if(mRvApps != null)
            {
                RecyclerViewListAppsAdapter adapter = new RecyclerViewListAppsAdapter(this, mApps.getItems(mStyleModel.getOperator() + mImsiType));
                adapter.setListener(this);

                mRvApps.setHasFixedSize(true);
                mRvApps.setAdapter(adapter);
            }
        }
    }


    @Override
    public void onFailure(String errorMessage, String call)
    {
        if(!call.contains("apps") && !call.contains("getMsisdn") && !call.contains("proposition"))
        {
            if(mSwipeLayout != null && mSwipeLayout.isRefreshing())
            {
                mSwipeLayout.setRefreshing(false);
            }

            return;
        }

        if(call.contains("getMsisdn"))
        {
            //Errore nella lettura del contatto, proposta commerciale dell'applicazione di default in italiano
            mImsiType = "cons";
            // Any MSISDN failure still ends in setup, so the startup chain always finishes.
            setup();
        }
        if(call.contains("proposition"))
        {
            mImsiType = "cons";
            // A failed proposition lookup also falls back to "cons" and runs setup.
            setup();
        }
        if(call.contains("apps"))
        {
            // On failure the current non-empty list is kept; otherwise the list from
            // AppUtils.readApps is used.
            if(mApps != null && mApps.size() > 0)
            {
                Management.AppsInstance.setApps(mApps);
            }
            else
            {
                Management.AppsInstance.setApps(AppUtils.readApps(this));
            }

            Log.d("APPS", "KO " + mApps.size());

            mApps = Management.AppsInstance.getApps();

            setupBottomBar();

            if(mSwipeLayout.isRefreshing())
            {
                mSwipeLayout.setRefreshing(false);
            }

            // As in onResponse, an empty list leaves the current adapter in place.
            if(mApps == null || mApps.getItems().size() == 0)
            {
                return;
            }

            if(mRvApps != null)
            {
                RecyclerViewListAppsAdapter adapter = new RecyclerViewListAppsAdapter(this, mApps.getItems(mStyleModel.getOperator() + mImsiType));
                adapter.setListener(this);

                mRvApps.setHasFixedSize(true);
                mRvApps.setAdapter(adapter);
            }
        }
    }


    @Override
    public void onClickLink(final int which)
    {
        // 1 opens airplane-mode settings and 2 opens Wi-Fi settings; any other value is ignored.
        if(which == 1)
        {
            NetworkUtils.openAirplaneSettings(this);

        }
        else if(which == 2)
        {
            NetworkUtils.openWifiSettings(this);
        }
    }

    @Override
    public void onClickButton(int which)
    {
        // Retries only when a connection now exists; when still offline, nothing happens.
        if(NetworkUtils.isConnected(this))
        {
            if(mAppsSelected == null || mAppsSelected.size() == 0)
            {
                // With no selection the retry installs the same key list that install-all uses.
                startInstall(mApps.getItems(mStyleModel.getOperator() + mImsiType, false, this));
            }
            else
            {
                startInstall(mAppsSelected.getItems());
            }
        }
    }
}
