/*
 * Shows a seven-page diagnosis guide for an appliance error code in a WebView, paged by next and
 * previous buttons with an "n/7" label. initViews reads the error code and language from the
 * launching intent, finds the views and shows page 0 before attaching the click listeners.
 * loadPage picks a server base from the language and builds the image URL for the page index. It
 * then loads that image when mobile data or Wi-Fi is connected, or a bundled offline icon
 * otherwise.
 */
package com.lge.buzzer.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lge.android.rac.buzzer.R;
import com.lge.buzzer.common.DebugLog;
import com.lge.buzzer.common.TypefaceActivity;

import java.util.Locale;

public class FullPopupError extends TypefaceActivity {
	/**
	 * Fetched again on every loadPage call, so it reflects the connection state at the moment a
	 * page is shown.
	 */
	ConnectivityManager connectivityManager;
	
	private RelativeLayout errorLayout;
	private RelativeLayout tempLayout;
	private ImageButton nextButton;
	private ImageButton prevButton;
	private TextView naviText;
	private WebView webView;
	private int errorCode;
	private String language;
	/**
	 * Starts at 0, so the first page shown is the error-code image, not an appendix page.
	 */
	int pageIndex = 0;

	private void initViews() {
		Intent intent = getIntent();
		// A missing extra gives 0, which makes page 0 show the "nonerror" image instead of an
		// error-code image.
		errorCode = intent.getIntExtra("Error", 0);
        language = intent.getStringExtra("language");
		DebugLog.d("LGAC_LOG", "errorCode = " + errorCode);
		DebugLog.d("LGAC_LOG", "lang = " + language);

        errorLayout = (RelativeLayout) findViewById(R.id.err_subactivity);

		Button closeButton;
		TextView mainView = (TextView) findViewById(R.id.err_submain_title);
		mainView.setText(getString(R.string.error_diagnosis));
		
		webView = (WebView) findViewById(R.id.FullPopup_error_info_pdf);
		tempLayout = (RelativeLayout) findViewById(R.id.temprlayout);

		nextButton = (ImageButton) findViewById(R.id.err_btn_next);
		prevButton = (ImageButton) findViewById(R.id.err_btn_prev);
		naviText = (TextView) findViewById(R.id.err_txt_navi);
		
		// Needs naviText and webView, so it must run after the lookups above.
		loadPage(pageIndex);
		
		closeButton = (Button) findViewById(R.id.btn_fullpopup_ok);
		closeButton.setOnClickListener(new FullPopupErrorCloseListener(this));
		nextButton.setOnClickListener(new ErrorNextPageListener(this));
		prevButton.setOnClickListener(new ErrorPrevPageListener(this));

		resetClick(errorLayout);
	}

	/**
	 * Builds the URL from the server base, the upper-cased language folder and a page image name,
	 * then loads it into webView; index 0 to 6 also sets the page label.
	 */
	void loadPage(int index) {
		DebugLog.d("LGAC_LOG", "index = " + index);
		String urlAddress;
		String kic = "https://kic.appliance-support.example:46030/api/webContents/troubleShootingResource?type=aeSmartDiagnosis&image=";
		String aic = "https://aic.appliance-support.example:46030/api/webContents/troubleShootingResource?type=aeSmartDiagnosis&image=";
		String eic = "https://eic.appliance-support.example:46030/api/webContents/troubleShootingResource?type=aeSmartDiagnosis&image=";
		
		// pick the regional server (and fallback language) for the language
		if (language.contains("ko") | language.contains("zh")) {
			urlAddress = kic;
		} else if (language.contains("en")) {
			urlAddress = aic;
		} else if (language.contains("ar")|language.contains("es")||language.contains("fr")||language.contains("it")||language.contains("pl")||language.contains("pt")||language.contains("ru")){
			urlAddress = eic;
		}else if (language.contains("bg")||language.contains("nl")||language.contains("de")||language.contains("el")||language.contains("sr")||language.contains("hr")||language.contains("hu")){
			// Languages in this group are served from the eic base but with English images, done
			// by overwriting the language field.
			language = "en" ;
			urlAddress = eic;
		}else{
			// Any language not matched above falls back to English images on the aic base.
			language = "en" ;
			urlAddress = aic;
		}
		
		String url;
		switch(index){
			case 0:
				naviText.setText("1/7");				
				// The code is zero-padded to two digits, e.g. errorCode 7 with language "en" gives
				// the base plus "EN/ch_07.png".
				if(errorCode!=0){
					url = urlAddress+language.toUpperCase()+"/ch_"+String.format(Locale.US,"%02d",errorCode)+".png";
				}else{
					url = urlAddress+language.toUpperCase()+"/nonerror"+".png";
				}
				
				break;
			case 1:
				naviText.setText("2/7");				
				url = urlAddress+language.toUpperCase()+"/appendix_a1"+".png";
				break;
			case 2:
				naviText.setText("3/7");				
				url = urlAddress+language.toUpperCase()+"/appendix_a2"+".png";
				break;
			case 3:
				naviText.setText("4/7");				
				url = urlAddress+language.toUpperCase()+"/appendix_b"+".png";
				break;
			case 4:
				naviText.setText("5/7");				
				url = urlAddress+language.toUpperCase()+"/appendix_c1"+".png";
				break;
			case 5:
				naviText.setText("6/7");				
				url = urlAddress+language.toUpperCase()+"/appendix_c2"+".png";
				break;
			case 6:
				naviText.setText("7/7");				
				url = urlAddress+language.toUpperCase()+"/appendix_c3"+".png";
				break;
			default:
				// An index outside 0 to 6 shows the same image as page 0 but leaves the label text
				// unchanged.
				if(errorCode!=0){
					url = urlAddress+language.toUpperCase()+"/ch_"+String.format("%02d",errorCode)+".png";
				}else
					url = urlAddress+language.toUpperCase()+"/nonerror"+".png";
				break;
		}
		Log.e("urlChecker",url);
		
		// The client and background are set again on every page load.
		webView.setWebViewClient(new ErrorWebViewClient(this));
		webView.setBackgroundColor(Color.parseColor("#cdcdd3"));
		connectivityManager = (ConnectivityManager)getSystemService(CONNECTIVITY_SERVICE);  
		NetworkInfo obj3G = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);  
		NetworkInfo objWifi = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI); 
		final WebSettings webSettings = webView.getSettings(); 
		webSettings.setJavaScriptEnabled(true);  

		
		// Counts as online if either mobile or Wi-Fi reports connected; null NetworkInfo counts as
		// not connected.
		if((obj3G != null && obj3G.isConnected()) || (objWifi != null && objWifi.isConnected())){  //네트워크가 On인 상태
			Log.i("LGAC_LOG","네트워크 On 상태");
			webSettings.setBuiltInZoomControls(true);
			// Wraps the image in an HTML img tag with width 100% so it scales to the WebView's
			// width, with built-in zoom controls enabled for the online case.
			String web = "<html><img src='"+url+"' width='100%'/></html>";
			webView.loadData(web, "text/html", "UTF-8");
		}else{	//네트워크가 Off인 상태
			Log.i("LGAC_LOG","네트워크 Off 상태");
			webSettings.setBuiltInZoomControls(false);
			// The base URL points at the app's drawable resources so the relative image name
			// resolves to a bundled file without any network access.
			webView.loadDataWithBaseURL("file:///android_res/drawable/",
        			"<img src='network_error_icon.png' style='margin: auto; position: absolute; top: 0; bottom: 0; left: 0; right: 0;' />", "text/html", "UTF-8", null);
		}
		
		
	}	
	
	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_buzzer_full_popup_err);
		initViews();
	}

    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// Finishes the activity but still passes the key to the superclass below.
			finish();
			break;
		default:
			break;
		}
		return super.onKeyDown(keyCode, event);
	}
}
