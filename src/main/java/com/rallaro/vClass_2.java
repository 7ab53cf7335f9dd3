/*
 * Shows a second-level grid whose feed address arrives in the launching intent's textid extra, and
 * routes a tapped entry to a player, TV, movie, class or video screen chosen by its id text.
 * onCreate sets up the banner and interstitial ads, reads rssFeed, prepares the logo animation and
 * grid, then either starts MyTask or calls offline. MyTask parses rssFeed in the background and,
 * on the UI thread, stores the result in arrayOfList and builds the adapter that onItemClick
 * indexes into. onBackPressed also cancels the notification with id NOTIFY_ME_ID, and onDestroy
 * releases both ad objects.
 */
package com.rallaro;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import java.util.List;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class vClass_2 extends Activity implements
		AdapterView.OnItemClickListener, Animation.AnimationListener {

	/**
	 * Created in onCreate and destroyed in onDestroy without null checks, so onDestroy assumes
	 * onCreate reached the ad setup.
	 */
	private AdView adView;
	private InterstitialAd interstitialAd;
	private static final PendingIntent pendingIntent = null;
	/**
	 * Id passed to NotificationManager.cancel in onBackPressed; it removes a notification only if
	 * one was posted under this same id.
	 */
	private static final int NOTIFY_ME_ID = 0;
	/**
	 * Read once from the textid extra in onCreate and reused unchanged by every refresh.
	 */
	String rssFeed;
	TextView tvtitle;
	GridView listView;
	Dialog dialog;
	/**
	 * Null until the first MyTask finishes, then replaced as a whole by each later fetch.
	 */
	List<Item> arrayOfList;
	ImageView imgLogo;
	ImageView about;
	Animation animTogether;
	TextView txts, txtnb;
	TextView txtload;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.main2song);
		
		// Instantiate an AdView view
		  adView = new AdView(this, getString(R.string.banner_id_Facebook), AdSize.BANNER_HEIGHT_50);

	      // Find the Ad Container
	      LinearLayout adContainer = findViewById(R.id.banner_container);

	      // Add the ad view to your activity layout
	      adContainer.addView(adView);

	      // Request an ad
	      adView.loadAd();
			
			interstitialAd = new InterstitialAd(vClass_2.this, getString(R.string.Interstitial_id_Facebook));
			interstitialAd.setAdListener(new InterstitialAdListener() {

			    @Override
			    public void onInterstitialDisplayed(Ad ad) {
			        // Interstitial displayed callback
			        Log.e("ContentValues", "Interstitial ad displayed.");
			    }

			    @Override
			    public void onInterstitialDismissed(Ad ad) {
			        // Interstitial dismissed callback
			        Log.e("ContentValues", "Interstitial ad dismissed.");
			    }

			    @Override
			    public void onError(Ad ad, AdError adError) {
			        // Ad error callback
			        Log.e("ContentValues", "Interstitial ad failed to load: " + adError.getErrorMessage());
			    }

			    @Override
			    public void onAdLoaded(Ad ad) {
			        // Interstitial ad is loaded and ready to be displayed
			        Log.d("ContentValues", "Interstitial ad is loaded and ready to be displayed!");
			        // The interstitial is shown as soon as it loads, so it can cover the grid at
			        // any point from onCreate until onDestroy destroys it.
			        interstitialAd.show();
			    }

			    @Override
			    public void onAdClicked(Ad ad) {
			        // Ad clicked callback
			        Log.d("ContentValues", "Interstitial ad clicked!");
			    }

			    @Override
			    public void onLoggingImpression(Ad ad) {
			        // Ad impression logged callback
			        Log.d("ContentValues", "Interstitial ad impression logged!");
			    }
			});

			interstitialAd.loadAd();

		Intent intent = getIntent();
		// getExtras() is dereferenced directly, so this screen must be started with an intent that
		// carries extras, such as the textid vClass_1 fills from an item's pubdate. If textid is
		// absent, getString returns null and that null is what MyTask receives.
		rssFeed = intent.getExtras().getString("textid");

		imgLogo = findViewById(R.id.imgLogo1);

		animTogether = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.ltogether);
		animTogether.setAnimationListener(this);

		txts = findViewById(R.id.txts111);
		txtload = findViewById(R.id.txtload);
		Typeface tf = Typeface.createFromAsset(this.getApplicationContext()
				.getAssets(), "fonts/vv.ttf");

		txts.setTypeface(tf);

		txts.setSelected(true);

		// Finding our List Root View
		listView = findViewById(R.id.listview);
		listView.setOnItemClickListener(this);

		// When Utils reports no network, offline runs its own isOnline check and shows a dialog
		// only if that also fails. No fetch starts, and the grid stays empty until ref is called.
		if (Utils.isNetworkAvailable(this)) {
			MyTask task = new MyTask();
			task.execute(rssFeed);
		} else {
			offline();
		}

	}

	/**
	 * One fetch per instance, because an AsyncTask can execute only once; onCreate and refresh
	 * each create a new task. The loading animation runs from onPreExecute until onPostExecute
	 * hides the logo and loading text.
	 */
	class MyTask extends AsyncTask<String, Void, Void> {

		ProgressDialog pDialog;
		List<Item> items;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			imgLogo.startAnimation(animTogether);

		}

		@Override
		protected Void doInBackground(String... params) {

			NamesParser3 namesParser = new NamesParser3();
			// Kept in the task until onPostExecute, so that arrayOfList changes on the UI thread
			// together with the grid's adapter.
			items = namesParser.getData(params[0]);
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			imgLogo.clearAnimation();
			imgLogo.setVisibility(View.INVISIBLE);
			txtload.setVisibility(View.INVISIBLE);
			// Assigned before setAdapterToListview because that method reads arrayOfList.
			arrayOfList = items;
			setAdapterToListview();

		}

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		// position indexes arrayOfList, which matches the grid because the adapter was built from
		// this same list.
		Item player = arrayOfList.get(position);
		// The id is shown in txts and then read back for every check below, so the displayed text
		// decides the target screen.
		txts.setText(player.getId());
		char x = txts.getText().charAt(0);
		
		// Each check compares the whole id text, and the texts differ, so one tap starts at most
		// one screen. Khmer TV, Video and Ut play pass only textid; the other branches pass url,
		// title, desc and textid.
		if (txts.getText().toString().equals("Khmer TV")) {

			Intent i = new Intent(this, cViewTV.class);
			i.putExtra("textid", player.getPubdate());
			startActivity(i);
		}
		
		if (txts.getText().toString().equals("Video")) {

			Intent i = new Intent(this, cViewTV.class);
			i.putExtra("textid", player.getPubdate());
			startActivity(i);
		}
	
		// Mp3, 5, Khmer Radio and Khmer Song all open Songlplayer with the same four extras, so
		// they differ only in the id text they match.
		if (txts.getText().toString().equals("Mp3")) {

			Intent i = new Intent(this, Songlplayer.class);
			i.putExtra("url", player.getLink());
			i.putExtra("title", player.getTitle());
			i.putExtra("desc", player.getDesc());
			i.putExtra("textid", player.getPubdate());
			startActivity(i);
		}
		
		if (txts.getText().toString().equals("5")) {

			Intent i = new Intent(this, Songlplayer.class);
			i.putExtra("url", player.getLink());
			i.putExtra("title", player.getTitle());
			i.putExtra("desc", player.getDesc());
			i.putExtra("textid", player.getPubdate());
			startActivity(i);
		}
		if (txts.getText().toString().equals("Khmer Radio")) {

			Intent i = new Intent(this, Songlplayer.class);
			i.putExtra("url", player.getLink());
			i.putExtra("title", player.getTitle());
			i.putExtra("desc", player.getDesc());
			i.putExtra("textid", player.getPubdate());
			startActivity(i);
		}
		
		if (txts.getText().toString().equals("Khmer Song")) {

			Intent i = new Intent(this, Songlplayer.class);
			i.putExtra("url", player.getLink());
			i.putExtra("title", player.getTitle());
			i.putExtra("desc", player.getDesc());
			i.putExtra("textid", player.getPubdate());
			startActivity(i);
		}
		
		// An id of 74 opens Movie, and Class opens Next_Class, both with all four extras.
		if (txts.getText().toString().equals("74")) {

			Intent i = new Intent(this, Movie.class);
			i.putExtra("url", player.getLink());
			i.putExtra("title", player.getTitle());
			i.putExtra("desc", player.getDesc());
			i.putExtra("textid", player.getPubdate());
			startActivity(i);
		}

		if (txts.getText().toString().equals("Class")) {

			Intent i = new Intent(this, Next_Class.class);
			i.putExtra("url", player.getLink());
			i.putExtra("title", player.getTitle());
			i.putExtra("desc", player.getDesc());
			i.putExtra("textid", player.getPubdate());
			startActivity(i);
		}

		if (txts.getText().toString().equals("Ut play")) {

			Intent i = new Intent(this, yt_class.class);
			i.putExtra("textid", player.getPubdate());
			startActivity(i);
		}

		((GridView) parent).setItemChecked(position, true);

	}

	/**
	 * Builds a new NewsRowAdapter3 with the vol2row row layout on each call, replacing the grid's
	 * previous adapter.
	 */
	public void setAdapterToListview() {
		NewsRowAdapter3 plAdapter = new NewsRowAdapter3(this, R.layout.vol2row,
				arrayOfList);
		listView.setAdapter(plAdapter);
	}

	/**
	 * Shows a non-cancelable alert only when isOnline also reports no connection. OK has an empty
	 * handler, so it only dismisses the dialog.
	 */
	public void offline() {

		// connectivity manager to check for connections
		if (!isOnline()) {

			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage("You have not Internet Connection !")
					.setCancelable(false)
					.setNegativeButton("OK",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int id) {

								}
							});

			AlertDialog alert = builder.create();
			alert.show();

		}

	}

	/**
	 * Returns true only for an active network that is connected or connecting; no active network
	 * gives a null NetworkInfo and so false.
	 */
	public boolean isOnline() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		if (netInfo != null && netInfo.isConnectedOrConnecting()) {
			return true;
		}
		return false;
	}

	/**
	 * Fetches rssFeed again, the address taken from the intent in onCreate; each call that finds a
	 * network starts its own MyTask.
	 */
	public void refresh() {

		if (Utils.isNetworkAvailable(this)) {
			MyTask task = new MyTask();
			task.execute(rssFeed);
		} else {
			offline();
		}
	}

	/**
	 * Takes a View so it fits a view click callback; the argument is ignored.
	 */
	public void ref(View v) {

		refresh();
	}

	@Override
	public void onStart() {

		super.onStart();
	}

	@Override
	public void onAnimationEnd(Animation arg0) {

	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	@Override
	public void onAnimationStart(Animation animation) {

	}

	@Override
	public void onResume() {

		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onDestroy() {
		// Ads are released before super.onDestroy, while the activity is still being torn down.
		adView.destroy();
		interstitialAd.destroy();
		super.onDestroy();
	}

	public void backto(View v) {

		// Calls Activity's back handling directly instead of this class's override, so the
		// notification cancel in onBackPressed does not run on this path.
		super.onBackPressed();
	}

	@Override
	public void onBackPressed() {

		// Finishes the screen through the default back handling first, then cancels the
		// notification with id NOTIFY_ME_ID.
		super.onBackPressed();
		((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE))
				.cancel(NOTIFY_ME_ID);
	}

	public void showToast(String msg) {

	}
}
