/*
 * Loads ad settings from remote JSON endpoints into the app's default SharedPreferences and offers
 * static readers over the stored values. Each fetcher is an AsyncTask that takes its URL from a
 * string resource, downloads it on a background thread through fetchUrlContent and
 * readStreamToString, and copies fields of the response into preference keys. The priority getters
 * and isSmallBannerAdsEnabled read those same keys back and return fixed defaults until a fetch
 * has written them, so callers that need server values must run the matching fetcher first. A
 * separate helper scans installed launchable packages for one exact package name.
 */
package whats.app.stickotext;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import stickers.chatting.messenger.R;

/**
 * Holds only static members and static nested task classes, so no instance of it is needed.
 */
public class AdsConfigLoader {

	/**
	 * Preference key names shared with other code; InterstitialAdsFetcher writes the allows key
	 * and the server counter key, while the local counter key is only declared in this class. They
	 * are not final, so reassigning one changes the key that every later read and write uses.
	 */
	public static String interstialAllowsKey="interstial_allows";
	public static String interstialServerCounterKey="interstial_counter_server";
	public static String interstialLocalCounterKey="interstial_counter_local";
	
	/**
	 * Process-wide flag held in a static field, so it returns to false whenever the process
	 * restarts; no method in this class reads or sets it.
	 */
	public static boolean interstialDisplayed = false;
	
	// Returns the response body, or null if the request failed
	static public String fetchUrlContent(String serviceUrl)
			 {
		String jsonResponse = null;
		// Every exception is caught and logged, leaving jsonResponse null, and each fetcher tests
		// for that null before parsing. An HTTP error status also ends here, because
		// getInputStream throws an IOException for it.
		try {
			URL url = new URL(serviceUrl);
			HttpURLConnection urlConnection = (HttpURLConnection) url
					.openConnection();
			urlConnection.setRequestMethod("GET");
			InputStream in = new BufferedInputStream(
					urlConnection.getInputStream());
			// readStreamToString also closes the stream once it has read it.
			jsonResponse = readStreamToString(in);
		} catch (MalformedURLException e) {
			Log.e("json", "MalformedURLException: " + e.getMessage());
		} catch (ProtocolException e) {
			Log.e("json", "ProtocolException: " + e.getMessage());
		} catch (IOException e) {
			Log.e("json", "IOException: " + e.getMessage());
		} catch (Exception e) {
			Log.e("json", "Exception: " + e.getMessage());
		}
		return jsonResponse;
	}

	
	/**
	 * Reads the stream line by line and adds a newline after each line, so "a\r\nb" becomes
	 * "a\nb\n" and an empty stream gives "". If a read fails partway, the lines read so far are
	 * returned rather than null, and the finally block closes the stream on every path.
	 */
	public static String readStreamToString(InputStream in) {
        BufferedReader br = new BufferedReader(new InputStreamReader(in));
        StringBuilder sb = new StringBuilder();
        String line = null;
        try {
            while ((line = br.readLine()) != null) {
                sb.append(line).append('\n');
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                in.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return sb.toString();
    }
	
	
/**
 * Returns true until SmallBannerAdsFetcher has stored the server's status under this same key, and
 * after that whatever value the server last sent.
 */
public static boolean isSmallBannerAdsEnabled(Context context) {
        
 		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);

 		return preferences.getBoolean("small_banner_ads_Status_from_server", true);
 		

    }
 /**
  * Each priority getter reads the string a fetcher stored for one slot and ad type, and falls back
  * to the same literal default while that key has never been written. Small banner slots 1 to 4
  * come from SmallBannerAdsFetcher, and interstitial slots 1 to 4 come from
  * InterstitialAdsFetcher.
  */
 public static String getSmallBannerPriority1(Context context) {
     
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);

		return preferences.getString("ads_priority_1_small_banner", "fan");
}
 
 public static String getInterstialPriority1(Context context) {
     
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);

		return preferences.getString("ads_priority_1_interstial", "fan");
}
 
 public static String getSmallBannerPriority2(Context context) {
	    
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);

		return preferences.getString("ads_priority_2_small_banner", "fan");
}
  public static String getInterstialPriority2(Context context) {
	    
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);

		return preferences.getString("ads_priority_2_interstial", "fan");
}
  
  public static String getSmallBannerPriority3(Context context) {
	    
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);

		return preferences.getString("ads_priority_3_small_banner", "fan");
}
   public static String getInterstialPriority3(Context context) {
	    
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);

		return preferences.getString("ads_priority_3_interstial", "fan");
}
    public static String getInterstialPriority4(Context context) {
 	    
 		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);

 		return preferences.getString("ads_priority_4_interstial", "fan");
 }
    public static String getSmallBannerPriority4(Context context) {
 	    
 		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);

 		return preferences.getString("ads_priority_4_small_banner", "fan");
 }
    
/**
 * Downloads the small banner config and stores its status and four priority strings. The count
 * field is parsed and logged but not stored. The source string decides whether the list screen is
 * asked to show ads when the task finishes.
 */
public static class SmallBannerAdsFetcher extends AsyncTask<String, Void, String> {
        
SharedPreferences preferences;

/**
 * Created once in the constructor and reused for every put and commit in doInBackground.
 */
SharedPreferences.Editor editor;

public Activity activity;

/**
 * Compared against "pin" in onPostExecute; if it is null, equals throws there and the surrounding
 * catch swallows the exception.
 */
String source;

      @Override
        protected void onPreExecute() {
        	super.onPreExecute();
        }

     /**
      * Runs on a background thread and ignores its varargs, because the URL always comes from a
      * string resource. It returns "done" on every path, including network and parse failures, so
      * onPostExecute cannot tell success from failure.
      */
     @Override
        protected String doInBackground(String... urls) {
      
        
    	  Log.e("adsStatus", "=======fromWhere===========|  "+source);
    	  
       String jsonStr = fetchUrlContent(activity.getString(R.string.service_smallbanner_ads_url));

  Log.e("adsStatus", "=======jsonStr===========|  "+jsonStr);
  // A null body means fetchUrlContent caught an error; nothing is written, and the values stored
  // earlier stay in place.
  if (jsonStr != null) {
   try {
    // Expects an object whose "ads" member holds status, count and priority1 to priority4. Any
    // missing or mistyped field throws JSONException and stops the remaining steps.
    JSONObject jsonObj = new JSONObject(jsonStr);
    JSONObject jsonObjAdsValue = jsonObj.getJSONObject("ads");
   
Boolean checkAdsStataus = jsonObjAdsValue.getBoolean("status");
Log.e("adsStatus", "=======adsStatus   "+checkAdsStataus);


// Each value is committed right after it is put, so a failure partway leaves the earlier keys
// updated. For example, if "priority3" is absent, the status, priority1 and priority2 are saved,
// while slots 3 and 4 keep their older values.
editor.putBoolean("small_banner_ads_Status_from_server", checkAdsStataus);

editor.commit();


// The count must be present, because getInt throws when it is absent, but its value is only
// logged, not saved.
int adsCount = jsonObjAdsValue.getInt("count");
Log.e("adsStatus", "=========count   "+adsCount);


String priority1 = jsonObjAdsValue.getString("priority1");
Log.e("adsStatus", "=======priority1   "+priority1);

editor.putString("ads_priority_1_small_banner", priority1);

editor.commit();

String priority2 = jsonObjAdsValue.getString("priority2");
Log.e("adsStatus", "=======priority2   "+priority2);

editor.putString("ads_priority_2_small_banner", priority2);

editor.commit();


String priority3 = jsonObjAdsValue.getString("priority3");
Log.e("adsStatus", "=======priority3   "+priority3);

editor.putString("ads_priority_3_small_banner", priority3);

editor.commit();

String priority4 = jsonObjAdsValue.getString("priority4");
Log.e("adsStatus", "=======priority4   "+priority4);

editor.putString("ads_priority_4_small_banner", priority4);

editor.commit();
  } catch (JSONException e) {
            Log.e("json", "Json parsing error: " + e.getMessage());
        } 
 
 
       
  }
  else {
            Log.e("json", "Couldn't get json from server.");
        }

return "done";
        }

        /**
         * Runs on the main thread after doInBackground. Only a task created with source "pin"
         * calls showAds, and only while StickerPackListActivity.instance is set; any exception
         * from that path is swallowed.
         */
        @Override
        protected void onPostExecute(String result) {
        
        	super.onPostExecute(result);
        	
        	if(result.equals("done"))
        	{
        		try
        		{
        		if(source.equals("pin"))
        		{
        	        	if(StickerPackListActivity.instance!=null)
        		{ 
        			StickerPackListActivity.instance.showAds();
        		}
        	
        		}
        		
        		}
        		catch(Exception e)
        		{
        		}
        	
 }
        }
        /**
         * The activity supplies the preferences here and the URL resource in doInBackground, so it
         * must be non-null.
         */
        public SmallBannerAdsFetcher(Activity activity, String source) {
			
		 this.activity = activity;
				
		 this.preferences = PreferenceManager.getDefaultSharedPreferences(this.activity);
			
		 this.editor = preferences.edit();
		
		 this.source=source;

		
        }
    }
    
  // Checks whether the Facebook app is installed and launchable
  public static boolean isFacebookInstalled(Context context) {

	    boolean fbInstalled = false;
	    List<PackageInfo> packs = null;
	    try {
	        // Lists every installed package and asks for a launch intent for each one, so the cost
	        // grows with the number of installed apps.
	        packs = context.getPackageManager().getInstalledPackages(0);
	        Log.e("fbPackageDetect", "--------packs.size()---------- " + packs.size());
	        for(int i=0;i<packs.size();i++) {
	            PackageInfo p = packs.get(i);
	            // A package without a launch intent is skipped, so the target package counts only
	            // if it can be launched.
	            if(context.getPackageManager()
	                    .getLaunchIntentForPackage(p.packageName)!=null) {
	                Log.e("fbPackageDetect", "--------p.packageName---------- " + p.packageName);

	                if(p.packageName.equals("com.facebook.katana"))
	                    return true;
	            }
	        }
	        // Reached when no launchable package matched; fbInstalled is not changed anywhere, so
	        // this returns false.
	        return fbInstalled;
	    } catch (Exception e) {
	        // Any exception from the package manager also yields false.
	        return false;
	    }
	}
    
/**
 * Downloads the push-ad settings and the unit ids for four providers and saves them. Sections are
 * read in a fixed order, pushad first and then the provider sections, and the values of each
 * section are committed together once that section is fully read.
 */
public static class AdIdsFetcher extends AsyncTask<String, Void, String> {
    
SharedPreferences preferences;

SharedPreferences.Editor editor;

public Activity activity;

      @Override
        protected void onPreExecute() {
        	super.onPreExecute();
        }

     @Override
        protected String doInBackground(String... urls) {
      
        
    	
    	  
       String jsonStr = fetchUrlContent(activity.getString(R.string.service_ads_ids));

  Log.e("dddddddd", "=======jsonStr===========|  "+jsonStr);
  if (jsonStr != null) {
   try {
    JSONObject jsonObj = new JSONObject(jsonStr);
    JSONObject jsonObjPushAd = jsonObj.getJSONObject("pushad");
    
   Boolean checkAdsStataus = jsonObjPushAd.getBoolean("status");
   
   Log.e("dddddddd", "statusPUSH_AD------------------------ "+checkAdsStataus);
   
   // The status and duration are put first but saved only by the commit after duration, so if
   // "duration" is missing, neither value is saved.
   editor.putBoolean("interstial_ads_Status_from_server_surprise", checkAdsStataus);
   
   int duration = jsonObjPushAd.getInt("duration");
Log.e("dddddddd", "durationPUSH_AD------------------------ "+duration);


editor.putInt("interstial_ads_Status_from_server_surprise_time", duration);

editor.commit();

    // A missing key drops the uncommitted puts of the current section, while sections committed
    // earlier stay saved. For example, if this first provider section lacks "bigbanner", the
    // push-ad values remain saved but nothing from this section or any later one is saved.
    JSONObject jsonObjAdmob = jsonObj.getJSONObject("admob");

    Log.e("dddddddd", "ADMOB------------------------- "+jsonObjAdmob);
   
String smallBanner = jsonObjAdmob.getString("banner");
Log.e("dddddddd", "smallBanner ADMOB------------------------- "+smallBanner);

editor.putString("admob_small_banner_id", smallBanner);


String largeBanner = jsonObjAdmob.getString("bigbanner");
Log.e("dddddddd", "largeBanner ADMOB------------------------- "+largeBanner);

editor.putString("admob_large_banner_id", largeBanner);


String interstial = jsonObjAdmob.getString("interstitial");

Log.e("dddddddd", "interstial ADMOB-------------------------- "+interstial);

editor.putString("admob_interstial_id", interstial);


String reward = jsonObjAdmob.getString("rewarded");

Log.e("dddddddd", "reward ADMOB------------------------------ "+reward);

editor.putString("admob_raward_id", reward);

editor.commit();
    JSONObject jsonObjFan = jsonObj.getJSONObject("fan");

    Log.e("dddddddd", "FAN-------------------------- "+jsonObjFan);
   
     // The same local variables are reused for each provider; only the key prefix changes.
     smallBanner = jsonObjFan.getString("banner");
Log.e("dddddddd", "smallBanner FACEBOOK------------------------- "+smallBanner);

editor.putString("facebook_small_banner_id", smallBanner);


 largeBanner = jsonObjFan.getString("bigbanner");
Log.e("dddddddd", "largeBanner FACEBOOK------------------------- "+largeBanner);

editor.putString("facebook_large_banner_id", largeBanner);


 interstial = jsonObjFan.getString("interstitial");

Log.e("dddddddd", "interstial FACEBOOK-------------------------- "+interstial);

editor.putString("facebook_interstial_id", interstial);


 reward = jsonObjFan.getString("rewarded");

Log.e("dddddddd", "reward FACEBOOK------------------------------ "+reward);

editor.putString("facebook_raward_id", reward);

editor.commit();

    JSONObject jsonObjMopub = jsonObj.getJSONObject("mopub");

    Log.e("dddddddd", "MOPUB------------------------ "+jsonObjMopub);
   
     smallBanner = jsonObjMopub.getString("banner");
Log.e("dddddddd", "smallBanner MOPUB------------------------- "+smallBanner);

editor.putString("mopub_small_banner_id", smallBanner);


 largeBanner = jsonObjMopub.getString("bigbanner");
Log.e("dddddddd", "largeBanner MOPUB------------------------- "+largeBanner);

editor.putString("mopub_large_banner_id", largeBanner);


 interstial = jsonObjMopub.getString("interstitial");

Log.e("dddddddd", "interstial MOPUB-------------------------- "+interstial);

editor.putString("mopub_interstial_id", interstial);


 reward = jsonObjMopub.getString("rewarded");

Log.e("dddddddd", "reward MOPUB------------------------------ "+reward);

editor.putString("mopub_raward_id", reward);

editor.commit();

// This last section has only interstitial and rewarded ids, so no banner keys are written for it.
JSONObject jsonObjUnity3d = jsonObj.getJSONObject("unity3d");

Log.e("dddddddd", "UNITY3D------------------------ "+jsonObjUnity3d);


interstial = jsonObjUnity3d.getString("interstitial");

Log.e("dddddddd", "interstial UNITY-------------------------- "+interstial);

editor.putString("unity_3d_interstial_id", interstial);


reward = jsonObjUnity3d.getString("rewarded");

Log.e("dddddddd", "reward UNITY------------------------------ "+reward);

editor.putString("unity_3d_raward_id", reward);

editor.commit();
 
  } catch (JSONException e) {
            Log.e("dddddddd", "Json parsing error: " + e.getMessage());
        } 
 
 
       
  }
  else {
            Log.e("dddddddd", "Couldn't get json from server.");
        }

return "done";
        }

        @Override
        protected void onPostExecute(String result) {
        
        	super.onPostExecute(result);
        	
        	if(result.equals("done"))
        	{
        		try
        		{
        			
        		}
        		
        		
        		catch(Exception e)
        		{
        		}
        	
 }
        }
        /**
         * Uses the same setup as the other fetchers: the preferences come from the given activity,
         * and one editor serves every commit.
         */
        public AdIdsFetcher(Activity activity) {
			
		 this.activity = activity;
				
		 this.preferences = PreferenceManager.getDefaultSharedPreferences(this.activity);
			
		 this.editor = preferences.edit();
		
        }
    }


/**
 * Works like the small banner task but stores the status, the count and only three priority slots.
 * Its onPostExecute does nothing after the task finishes.
 */
public static class BigBannerAdsFetcher extends AsyncTask<String, Void, String> {
    
	SharedPreferences preferences;

	SharedPreferences.Editor editor;

	public Activity activity;

   
    @Override
        protected void onPreExecute() {
        	super.onPreExecute();
        }

     @Override
        protected String doInBackground(String... urls) {
      
    	 
       String jsonStr = fetchUrlContent(activity.getString(R.string.service_bigbanner_ads_url));

  Log.e("adsStatus", "=======jsonStr===========|  "+jsonStr);
  if (jsonStr != null) {
   try {
    JSONObject jsonObj = new JSONObject(jsonStr);
    JSONObject jsonObjAdsValue = jsonObj.getJSONObject("ads");
   
Boolean checkAdsStataus = jsonObjAdsValue.getBoolean("status");
Log.e("adsStatus", "=======adsStatus   "+checkAdsStataus);


editor.putBoolean("large_banner_ads_Status_from_server", checkAdsStataus);

editor.commit();

int adsCount = jsonObjAdsValue.getInt("count");
Log.e("adsStatus", "=========count   "+adsCount);


// Unlike the small banner task, this one stores the count, under a key without a type suffix.
editor.putInt("ads_count", adsCount);

editor.commit();

String priority1 = jsonObjAdsValue.getString("priority1");
Log.e("adsStatus", "=======priority1   "+priority1);

editor.putString("ads_priority_1_large_banner", priority1);

editor.commit();

String priority2 = jsonObjAdsValue.getString("priority2");
Log.e("adsStatus", "=======priority2   "+priority2);

editor.putString("ads_priority_2_large_banner", priority2);

editor.commit();


String priority3 = jsonObjAdsValue.getString("priority3");
Log.e("adsStatus", "=======priority3   "+priority3);

editor.putString("ads_priority_3_large_banner", priority3);

editor.commit();
  } catch (JSONException e) {
            Log.e("json", "Json parsing error: " + e.getMessage());
        } 
 
 
       
  }
  else {
            Log.e("json", "Couldn't get json from server.");
        }

return "done";
        }

        @Override
        protected void onPostExecute(String result) {
        
        	super.onPostExecute(result);
 }
        public BigBannerAdsFetcher(Activity activity)
        {
        	this.activity=activity;
        	
        	
preferences = PreferenceManager.getDefaultSharedPreferences(this.activity);
        	
        	editor = preferences.edit();
        	
        }
    }

/**
 * Stores four priority slots for rewarded ads; its response needs no status or count fields, and
 * no getter in this class reads these keys.
 */
public static class RewardAdsFetcher extends AsyncTask<String, Void, String> {
    
	SharedPreferences preferences;

	SharedPreferences.Editor editor;

	public Activity activity;

   
    @Override
        protected void onPreExecute() {
        	super.onPreExecute();
        }

     @Override
        protected String doInBackground(String... urls) {
      
    	 
       String jsonStr = fetchUrlContent(activity.getString(R.string.service_reward_video_ads_url));

  Log.e("adsStatus", "=======jsonStr===========|  "+jsonStr);
  if (jsonStr != null) {
   try {
    JSONObject jsonObj = new JSONObject(jsonStr);
    JSONObject jsonObjAdsValue = jsonObj.getJSONObject("ads");
   


// Each slot is committed before the next one is read, so a response missing priority2 still leaves
// the new priority1 saved.
String priority1 = jsonObjAdsValue.getString("priority1");
Log.e("adsStatus", "=======priority1   "+priority1);

editor.putString("ads_priority_1_reward", priority1);

editor.commit();

String priority2 = jsonObjAdsValue.getString("priority2");
Log.e("adsStatus", "=======priority2   "+priority2);

editor.putString("ads_priority_2_reward", priority2);

editor.commit();


String priority3 = jsonObjAdsValue.getString("priority3");
Log.e("adsStatus", "=======priority3   "+priority3);

editor.putString("ads_priority_3_reward", priority3);

editor.commit();


String priority4 = jsonObjAdsValue.getString("priority4");
Log.e("adsStatus", "=======priority4   "+priority4);

editor.putString("ads_priority_4_reward", priority4);

editor.commit();
  } catch (JSONException e) {
            Log.e("json", "Json parsing error: " + e.getMessage());
        } 
 
 
       
  }
  else {
            Log.e("json", "Couldn't get json from server.");
        }

return "done";
        }

        @Override
        protected void onPostExecute(String result) {
        
        	super.onPostExecute(result);
 }
        public RewardAdsFetcher(Activity activity)
        {
        	this.activity=activity;
        	
        	
preferences = PreferenceManager.getDefaultSharedPreferences(this.activity);
        	
        	editor = preferences.edit();
        	
        }
    }
    


    
    /**
     * Stores the interstitial status, count and four priority slots, which getInterstialPriority1
     * to getInterstialPriority4 read back.
     */
    public static class InterstitialAdsFetcher extends AsyncTask<String, Void, String> {
        
SharedPreferences preferences;

SharedPreferences.Editor editor;

public Activity activity;

      @Override
        protected void onPreExecute() {
        	super.onPreExecute();
        }

     @Override
        protected String doInBackground(String... urls) {
      
        
    	  
       String jsonStr = fetchUrlContent(activity.getString(R.string.service_interstial_ads_url));

  Log.e("Interrrrrrr", "=======jsonStr===========|  "+jsonStr);
  if (jsonStr != null) {
   try {
    JSONObject jsonObj = new JSONObject(jsonStr);
    JSONObject jsonObjAdsValue = jsonObj.getJSONObject("ads");
   
Boolean checkAdsStataus = jsonObjAdsValue.getBoolean("status");
Log.e("Interrrrrrr", "Interstial=======adsStatus   "+checkAdsStataus);


// The server status is written under two keys, a fixed key and the shared interstialAllowsKey, and
// both are saved by the same commit.
editor.putBoolean("interstial_ads_Status_from_server", checkAdsStataus);

editor.putBoolean(AdsConfigLoader.interstialAllowsKey, checkAdsStataus);

editor.commit();

int adsCount = jsonObjAdsValue.getInt("count");
Log.e("Interrrrrrr", "Interstial=========count   "+adsCount);


// The server count goes under interstialServerCounterKey, and the local counter key is left
// untouched here.
editor.putInt(AdsConfigLoader.interstialServerCounterKey, adsCount);

editor.commit();

String priority1 = jsonObjAdsValue.getString("priority1");
Log.e("Interrrrrrr", "Interstial=======priority1   "+priority1);

editor.putString("ads_priority_1_interstial", priority1);

editor.commit();

String priority2 = jsonObjAdsValue.getString("priority2");
Log.e("Interrrrrrr", "Interstial=======priority2   "+priority2);

editor.putString("ads_priority_2_interstial", priority2);

editor.commit();


String priority3 = jsonObjAdsValue.getString("priority3");
Log.e("Interrrrrrr", "Interstial=======priority3   "+priority3);


editor.putString("ads_priority_3_interstial", priority3);

editor.commit();


String priority4 = jsonObjAdsValue.getString("priority4");
Log.e("adsStatus", "=======priority4   "+priority4);

editor.putString("ads_priority_4_interstial", priority4);

editor.commit();

  } catch (JSONException e) {
            Log.e("json", "Json parsing error: " + e.getMessage());
        } 
 
 
       
  }
  else {
            Log.e("json", "Couldn't get json from server.");
        }

return "done";
        }

        @Override
        protected void onPostExecute(String result) {
        
        	super.onPostExecute(result);
        	
        	if(result.equals("done"))
        	{
 }
        }
        /**
         * The activity must be non-null, because it supplies both the preferences and the URL
         * resource.
         */
        public InterstitialAdsFetcher(Activity activity) {
			
		 this.activity = activity;
				
		 this.preferences = PreferenceManager.getDefaultSharedPreferences(this.activity);
			
		 this.editor = preferences.edit();
		
        }
    }

    
}
