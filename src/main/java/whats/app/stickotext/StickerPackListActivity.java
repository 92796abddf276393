/*
 * Shows the sticker packs passed in the launching intent as a vertical list and hands a tapped
 * pack to an external app through the enable-sticker-pack intent action. Each resume starts a
 * background task that loads every pack's tray image and then redraws the list, and each pause
 * cancels it. A banner slot at the bottom shows one of three provider layouts, picked from
 * priority strings; a failed Facebook load falls through to the next priority. onCreate must find
 * the list and ad views and read stickerPacks before onResume, showAds or showAdByType use them,
 * since all of them touch these fields.
 */
package whats.app.stickotext;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.DividerItemDecoration;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.startapp.android.publish.ads.banner.Banner;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import stickers.chatting.messenger.R;

public class StickerPackListActivity extends BaseBackActivity {

    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    /**
     * Set in onCreate to the most recently created instance so code holding no reference can reach
     * the activity.
     */
    public static StickerPackListActivity instance;
    SharedPreferences preferences;
    SharedPreferences.Editor preferencesEditor;
    private StickerPackAdapter adapter;

    ImageView rateUsButton, moreAppsButton;
    public static String fbAdsStatusKey = "fb_ads_status";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sticker_pack_list);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Assigned before anything else can call back into the activity through the static field.
        instance = this;
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        preferencesEditor = preferences.edit();
        Log.e("interinter", "------------|    StickerPackListActivity    |-----------------------");
        recyclerView = findViewById(R.id.sticker_pack_list);
        // Read before populatePackList and before onResume, which both use this list; the same
        // list object is later given to each PackImageLoader.
        stickerPacks = getIntent().getParcelableArrayListExtra("sticker_pack_list");
        populatePackList(stickerPacks);
        rateUsButton = findViewById(R.id.rateus);
        moreAppsButton = findViewById(R.id.moreapp);
        parentAdsContainer = findViewById(R.id.parentAdsContainer);
        googleAdsLayout = findViewById(R.id.googleAdsLayout);
        facebookAdsLayout = findViewById(R.id.facebookAdsLayout);
        startAppAdLayout = findViewById(R.id.startAppAdLayout);
        rateUsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens this app's own store page through a market URI; any failure to start it,
                // such as no app handling the URI, is ignored.
                try {
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse("market://details?id=" + getPackageName()));
                    startActivity(i);
                } catch (Exception e) {
                }
            }
        });

        moreAppsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Apps+Developer"));
                    startActivity(i);
                } catch (Exception e) {
                }
            }
        });
        // Ad config fetchers start only when a network is available; offline, the whole ad
        // container is hidden and no provider is tried.
        if (NetworkUtils.isNetworkAvailable(StickerPackListActivity.this) ) {
            try {
                new AdsConfigLoader.AdIdsFetcher(this).execute();
                new AdsConfigLoader.SmallBannerAdsFetcher(this,"pin").execute();
                new AdsConfigLoader.RewardAdsFetcher(this).execute();
                new AdsConfigLoader.BigBannerAdsFetcher(this).execute();
                new AdsConfigLoader.InterstitialAdsFetcher(this).execute();
            } catch (Exception e) {
            }
        }else {
            parentAdsContainer.setVisibility(View.GONE);
        }

    }


    /**
     * Adapter rows report taps here, so each tap goes to openStickerPack.
     */
    private StickerPackAdapter.OnPackClickListener onPackClickListener = pack -> openStickerPack(pack);


    @Override
    protected void onResume() {
        super.onResume();
        // A new task is created on every resume, because an AsyncTask can be executed only once.
        imageLoader = new PackImageLoader(this);
        imageLoader.execute(stickerPacks);

    }

    @Override
    protected void onPause() {
        super.onPause();
        // cancel(true) may interrupt the background loop, and a cancelled task never reaches
        // onPostExecute, so a paused activity gets no adapter refresh.
        if (imageLoader != null && !imageLoader.isCancelled()) {
            imageLoader.cancel(true);
        }
    }

    private void populatePackList(List<StickerPack> stickerPackList) {
        adapter = new StickerPackAdapter(stickerPackList, onPackClickListener);
        recyclerView.setAdapter(adapter);

        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        DividerItemDecoration decoration = new DividerItemDecoration(recyclerView.getContext(), layoutManager.getOrientation());
        recyclerView.addItemDecoration(decoration);
        recyclerView.setLayoutManager(layoutManager);
        // Item widths are known only after measurement, so the column count is recomputed after
        // each layout pass rather than once here.
        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(() -> updateColumnCount());
    }

    private void openStickerPack(StickerPack pack) {
        Log.e("interinter", "------------    111111      |   OPEN  " + "StickerPackDetailsActivity" + "    |-----------------------");
        Intent intent = new Intent();
        // The target app receives the pack identifier, the content provider authority to read it
        // from, and its display name; request code 200 is matched in onActivityResult.
        intent.setAction("com.whatsapp.intent.action.ENABLE_STICKER_PACK");
        intent.putExtra("sticker_pack_id", pack.identifier);
        intent.putExtra("sticker_pack_authority", "stickers.chatting.messenger.stickercontentprovider");
        intent.putExtra("sticker_pack_name", pack.name);
        try {
            startActivityForResult(intent, 200);
        } catch (ActivityNotFoundException e) {
            // Reached when no installed app handles the action; the user sees an error toast
            // instead of a crash.
            Toast.makeText(this, R.string.error_adding_sticker_pack, Toast.LENGTH_LONG).show();
        }

    }


    /**
     * Fits as many preview images as the first visible row's preview area can hold, with at least
     * 1 and at most 5.
     */
    private void updateColumnCount() {
        int columnWidth = getResources().getDimensionPixelSize(R.dimen.sticker_pack_list_item_preview_image_size);
        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
        // If the first visible position has no bound holder yet, for example while the list is
        // still empty, the count is left unchanged.
        StickerPackViewHolder viewHolder = (StickerPackViewHolder) recyclerView.findViewHolderForAdapterPosition(firstVisibleItemPosition);
        if (viewHolder != null) {
            int width = viewHolder.previewLayout.getMeasuredWidth();
            int max = Math.max(width / columnWidth, 1);

            int count = Math.min(5, max);
            adapter.setColumnCount(count);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result of the request started in openStickerPack is handled, and only a
        // cancelled result carrying a validation error is logged.
        if (requestCode == 200) {
            if (resultCode == RESULT_CANCELED && data != null) {
                final String validationError = data.getStringExtra("validation_error");

                if (validationError != null) {
                    Log.e("StickerPackList", "Validation failed:" + validationError);
                }
            }
        }
    }


    /**
     * Static and holding only a weak reference, so the background task does not keep a destroyed
     * activity alive.
     */
    static class PackImageLoader extends AsyncTask<List<StickerPack>, Void, List<StickerPack>> {
        private final WeakReference<StickerPackListActivity> activityRef;


        PackImageLoader(StickerPackListActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @SafeVarargs
        @Override
        protected final List<StickerPack> doInBackground(List<StickerPack>... lists) {
            List<StickerPack> packList = lists[0];
            StickerPackListActivity activity = activityRef.get();
            // If the activity is gone there is no context for loading images, so the list is
            // returned untouched.
            if (activity == null) {
                return packList;
            }
            // Mutates the pack objects in place; the adapter is not given a new list and sees the
            // images only after notifyDataSetChanged.
            for (StickerPack stickerPack : packList) {
                stickerPack.setTrayImageFile(StickerImageLoader.loadTrayImage(activity, stickerPack.identifier));
            }

            return packList;
        }

        @Override
        protected void onPostExecute(List<StickerPack> stickerPacks) {
            notifyAdapterChanged(stickerPacks);
        }

        protected void notifyAdapterChanged(List<StickerPack> result) {
            StickerPackListActivity activity = activityRef.get();
            // Skips the refresh when the activity has been collected while the task ran.
            if (activity != null) {
                activity.adapter.notifyDataSetChanged();
            }
        }
    }

    ArrayList<StickerPack> stickerPacks;
    PackImageLoader imageLoader;
    boolean rateUsVisible = true;
    boolean moreAppsVisible = true;

    /**
     * Outer container for all banners; the three layouts below are provider slots, and each show
     * method makes one visible and hides the other two.
     */
    RelativeLayout parentAdsContainer;

    RelativeLayout googleAdsLayout;
    RelativeLayout facebookAdsLayout;
    RelativeLayout startAppAdLayout;


    /**
     * Makes the container visible, then tries priority 1, 2 and 3 in order and passes the first
     * value not equal to "disable" to showAdByType. If all three are "disable", the container
     * stays visible but empty.
     */
    public void showAds() {
        parentAdsContainer.setVisibility(View.VISIBLE);

        String AdPriorityString = AdsConfigLoader.getSmallBannerPriority1(this);
        Log.e("typeAd", "AdPriorityString------------- " + AdPriorityString);
        if (!AdPriorityString.equals("disable")) {
            showAdByType(AdPriorityString);
        } else {

            String AdPriority2String = AdsConfigLoader.getSmallBannerPriority2(this);

            if (!AdPriority2String.equals("disable")) {
                showAdByType(AdPriority2String);
            } else {

                String AdPriority3String = AdsConfigLoader.getSmallBannerPriority3(this);
                if (!AdPriority3String.equals("disable")) {
                    showAdByType(AdPriority3String);
                }
            }
        }

    }

    /**
     * Fills the inflated native banner layout from the ad's metadata and registers it for clicks.
     */
    private void bindNativeAd(NativeBannerAd ad, View adView, Context c) {
        // Create native UI using the ad metadata.
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        AdIconView nativeAdIcon = adView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);
        nativeAdCallToAction.setText(ad.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space, so the row layout does not shift
        // when there is no call to action.
        nativeAdCallToAction.setVisibility(
                ad.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);

        nativeAdTitle.setText(ad.getAdvertiserName());
        nativeAdSocialContext.setText(ad.getAdSocialContext());
        sponsoredLabel.setText(ad.getSponsoredTranslation());

        // Only the call-to-action button is registered as clickable; the icon view is passed
        // separately as the ad icon.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdCallToAction);

        ad.registerViewForInteraction(adView, nativeAdIcon, clickableViews);


    }


    /**
     * Facebook banner state shared between showFacebookBanner and its listener callbacks across
     * repeated calls.
     */
    private NativeBannerAd facebookBannerAd;
    private RelativeLayout nativeBannerContainer;
    private AdChoicesView adChoicesView;
    private RelativeLayout adChoicesContainer;
    /**
     * Ensures that a banner view is added to the container at most once, however many ads load.
     */
    private boolean facebookAdAdded = false;
    private LinearLayout nativeBannerView;

    public void showFacebookBanner() {

        googleAdsLayout.setVisibility(View.GONE);
        facebookAdsLayout.setVisibility(View.VISIBLE);
        startAppAdLayout.setVisibility(View.GONE);

        // The previous ad is destroyed before a new one is created, so an older request's
        // callbacks cannot refer to the live ad.
        if (facebookBannerAd != null) {
            facebookBannerAd.destroy();
        }
        nativeBannerContainer = findViewById(R.id.native_banner_ad_container);
        nativeBannerView = (LinearLayout) getLayoutInflater().inflate(R.layout.native_banner_ad_unit_primary_background, nativeBannerContainer, false);

        adChoicesContainer = nativeBannerView.findViewById(R.id.ad_choices_container);


        // The placement ID comes from the "facebook_small_banner_id" preference and falls back to
        // the bundled string resource when the key is absent.
        facebookBannerAd = new NativeBannerAd(this, preferences.getString("facebook_small_banner_id", getString(R.string.fb_small_banner_ad)));

        facebookBannerAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ads) {
                Log.e("typeAd", "========facebook onMediaDownloaded---------------- " + ads);

            }

            @Override
            public void onError(Ad ads, AdError adError) {

                try {

                    Log.e("onlyFBTestup", "LockActivity Banner Ads Error                  " + adError.getErrorMessage());
                    Log.e("onlyFBTestup", "LockActivity Banner Ads Error                  " + adError.getErrorCode());

                    if (adError.getErrorCode() == 2001) {

                        Log.e("onlyFBTestup", "                       adError.getErrorCode() == 2001                      ");

                    }

                    Log.e("typeAd", "========facebook onError---------------- " + adError.getErrorMessage());
                    // On failure the fallback order is priority 2, then 3, then 1, and the first
                    // value not equal to "disable" is shown.
                    String AdPriorityString = AdsConfigLoader.getSmallBannerPriority2(StickerPackListActivity.this);
                    Log.e("typeAd", "AdPriorityString------------- " + AdPriorityString);
                    if (!AdPriorityString.equals("disable")) {

                        showAdByType(AdPriorityString);
                    } else {

                        String AdPriorityString3 = AdsConfigLoader.getSmallBannerPriority3(StickerPackListActivity.this);

                        if (!AdPriorityString3.equals("disable")) {

                            showAdByType(AdPriorityString3);
                        } else {

                            String AdPriorityString1 = AdsConfigLoader.getSmallBannerPriority1(StickerPackListActivity.this);

                            if (!AdPriorityString1.equals("disable")) {

                                showAdByType(AdPriorityString1);

                            }
                        }
                    }

                } catch (Exception e) {

                }
            }

            @Override
            public void onAdLoaded(Ad ads) {

                try {

                    Log.e("typeAd", "========facebook onAdLoaded---------------- ");

                    // Ignores callbacks from an ad that is no longer the current one, such as an
                    // ad replaced by a later call.
                    if (facebookBannerAd == null || facebookBannerAd != ads) {
                        return;
                    }
                    if (!facebookAdAdded) {

                        facebookAdAdded = true;

                        nativeBannerContainer.addView(nativeBannerView);

                    }


                    // Any earlier registration is removed before bindNativeAd registers the view
                    // again for this ad.
                    facebookBannerAd.unregisterView();
                    // The AdChoices view is created once and placed first in its container; later
                    // loads reuse it.
                    if (adChoicesView == null) {
                        adChoicesView = new AdChoicesView(StickerPackListActivity.this, facebookBannerAd, true);
                        adChoicesContainer.addView(adChoicesView, 0);
                    }
                    bindNativeAd(facebookBannerAd, nativeBannerView, StickerPackListActivity.this);
                    facebookBannerAd.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                                v.getId();
                            }
                            return false;

                        }
                    });


                } catch (Exception e) {

                }
            }

            @Override
            public void onAdClicked(Ad ads) {

            }

            @Override
            public void onLoggingImpression(Ad ads) {

            }
        });

        facebookBannerAd.loadAd(NativeAdBase.MediaCacheFlag.ALL);

    }



    /**
     * Shows only the StartApp slot and adds a new banner there, centred horizontally at its own
     * wrap-content size.
     */
    public void showStartAppBanner() {
        Log.e("cloudDataStartAppBanner","---------------0------------------");
        googleAdsLayout.setVisibility(View.GONE);
        facebookAdsLayout.setVisibility(View.GONE);
        startAppAdLayout.setVisibility(View.VISIBLE);
        //Create a Banner object:

        Log.e("cloudDataStartAppBanner","---------------1------------------");
        Banner startAppBanner = new Banner(this);
        RelativeLayout.LayoutParams bannerParameters =
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
        bannerParameters.addRule(RelativeLayout.CENTER_HORIZONTAL);

        startAppAdLayout.addView(startAppBanner, bannerParameters);
        Log.e("cloudDataStartAppBanner","---------------2------------------");

    }


    /**
     * Does nothing when small banners are disabled in the ad config or the device is offline.
     */
    public void showAdByType(String type) {
        if (!AdsConfigLoader.isSmallBannerAdsEnabled(StickerPackListActivity.this)) {

        } else {

            if (NetworkUtils.isNetworkAvailable(StickerPackListActivity.this)) {

                // "fan" selects the Facebook native banner and "startapp" selects StartApp; any
                // other value is only logged and shows nothing.
                if (type.equals("fan")) {
                    Log.e("typeAd", "========typeAd   FACEBOOK-------------- " + type);
                    try {

                        // Exceptions from building the Facebook banner are logged, while those
                        // from the StartApp branch are ignored.
                        showFacebookBanner();
                    } catch (Exception e) {
                        Log.e("typeAd", "========facebook Ads Exceptions------------- " + e.getMessage());
                    }
                } else if (type.equals("startapp")) {

                    try {
                        showStartAppBanner();
                        Log.e("typeAd", "========typeAd   STARTapp BANNER ---------------- " + type);

                    } catch (Exception e) {

                    }
                } else {

                    Log.e("typeAd", "========typeAd   MOPUB---------------- " + type);

                }
            }
        }
    }
}
