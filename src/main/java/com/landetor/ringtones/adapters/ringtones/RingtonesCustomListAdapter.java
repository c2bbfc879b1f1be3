/*
 * Feeds a RecyclerView with one mixed list of ringtone rows, ad placeholder rows and at most one
 * trailing category row. SetAdapterArrayList takes the list, detaches the first category entry,
 * sorts the ringtones by their final position, can give them color indexes, puts the category back
 * at the end, can pull ringtones of a special category from the database to the top, and last
 * inserts ad placeholders at fixed indexes. Binding dispatches on view type. Ad rows show a
 * free-ringtones view, an AdMob native ad, a house ad or nothing. The category row shows premium
 * and download state through UpdateViewHolderProgress. Ringtone rows show the shared player state
 * and favorites through Lottie animations. The host must hand over RingtoneCustomAdapterInterface
 * before binding or progress updates, since nearly every path calls through it.
 */
package com.landetor.ringtones.adapters.ringtones;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieResult;
import com.landetor.ringtones.adapters.categories.CategoriesRecyclerAdapater;
import com.landetor.ringtones.models.CategoryModel;
import com.landetor.ringtones.models.NativeAdsModelForList;
import com.landetor.ringtones.models.RecyclerAbstractItemModel;
import com.landetor.ringtones.models.RingtoneItem;
import com.landetor.template.AppClass;
import com.landetor.template.MainActivity;
import com.landetor.template.R;
import com.entry.EntryData;
import com.helper.nativeads.HouseAds.FreeRingtonesManager;
import com.helper.nativeads.HouseAds.HouseAdItem;
import com.helper.nativeads.HouseAds.HouseAdsManager;
import com.helper.nativeads.NativeAdInitializer;
import com.helper.nativeads.NativeAdsManager;
import com.helper.nativeads.NativeAdsModel;
import com.helper.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class RingtonesCustomListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * When true, SetAdapterArrayList gives each sorted ringtone its index as color index.
     * setColorSetterAdapter only ever turns it on, so it must be called before the list is set to
     * have an effect.
     */
    boolean colorSetterAdapter = false;
    /**
     * Holds the ID of the ringtone whose play/stop icon was last tapped, with 0 meaning none. The
     * next bind of the matching row plays the transition animation and resets this to 0, so later
     * rebinds jump straight to the end state. SetAdapterArrayList also clears it.
     */
    int RongtoneIDRestrictionOnUpdate = 0;
    /**
     * Host callbacks, null until setRingtoneCustomAdapterInterface is called. Ad binding, progress
     * updates and every click handler dereference it.
     */
    RingtoneCustomAdapterInterface ringtoneCustomAdapterInterface;
    /**
     * Split point of the favorites animation, 50/64 = 0.78125. The add part plays from 0 to here
     * and the remove part from here to 1. A favorite row rests at this point.
     */
    float breakPointFavsAnim = 50f / 64f;
    Context context;
    /**
     * Backing list of the adapter. SetAdapterArrayList assigns the caller's list object itself, so
     * the caller's list is sorted and grown in place.
     */
    ArrayList<RecyclerAbstractItemModel> recyclerArrayList;
    /**
     * The three compositions are parsed once in the constructor and shared by every view holder
     * through getValue().
     */
    LottieResult<LottieComposition> adToFavsComposition = null;
    LottieResult<LottieComposition> playStopComposition = null;
    LottieResult<LottieComposition> downloadCompositionBtn = null;

    /**
     * Loads the three raw Lottie animations synchronously on the calling thread. View holders can
     * then set them without waiting for an asynchronous load.
     */
    public RingtonesCustomListAdapter(Context context){
        this.context = (Context) context;
        recyclerArrayList = new ArrayList<>();
        adToFavsComposition = LottieCompositionFactory.fromRawResSync(context, R.raw.anim_add_to_favorites_icon_animation);
        downloadCompositionBtn = LottieCompositionFactory.fromRawResSync(context, R.raw.anim_download_sequence);
        playStopComposition = LottieCompositionFactory.fromRawResSync(context, R.raw.anim_play_stop_icon);
    }

    /**
     * One-way switch. There is no way to turn it off again in this class.
     */
    public void setColorSetterAdapter(){
        colorSetterAdapter = true;
    }
    /**
     * Acts only when the URL resolves to the default category. It assumes that category is the
     * last list entry. SetAdapterArrayList keeps it last because every later insertion there uses
     * an index below the list size.
     */
    public void UpdateElementWithUrl(final String url, final double currentProgress, final CategoriesRecyclerAdapater.UPDATE_TYPE update_type) {

        CategoryModel pseudoCatModel = Utils.ReturnCategoryModelFromUrl(context,url);
        // Progress for any non-default category is ignored here.
        if(!pseudoCatModel.isDefaultCategory()){
            //update from Main Categories
            return;
        }

        //update from default category
        int defaultCategoryIndexInList = recyclerArrayList.size() - 1;
        // If the last entry is not a category row, for example when no category was in the list,
        // the progress is dropped.
        RecyclerAbstractItemModel defaultCatModel = recyclerArrayList.get(defaultCategoryIndexInList);
        if(defaultCatModel.getRecycler_view_type() == RecyclerAbstractItemModel.RECYCLER_VIEW_TYPE.CATEGORY_ITEM_TYPE){
            ((CategoryModel)recyclerArrayList.get(defaultCategoryIndexInList)).setCurrentDownloadProgres(currentProgress);
            // The progress goes onto the model first, so a later onBindViewHolder shows the same
            // state even if no view is updated now.
            RecyclerView recyclerView = (RecyclerView) ringtoneCustomAdapterInterface.ReturnRecyclerView();
            // findViewByPosition gives null for an off-screen row. UpdateViewHolderProgress then
            // fails inside its own try and leaves the view alone, so only the model changes.
            View currentVisibleViewHolder = recyclerView.getLayoutManager().findViewByPosition(defaultCategoryIndexInList);
            UpdateViewHolderProgress(currentVisibleViewHolder, ((CategoryModel)recyclerArrayList.get(defaultCategoryIndexInList)), update_type);
        }
    }

    public void setRingtoneCustomAdapterInterface(RingtoneCustomAdapterInterface ringtoneCustomAdapterInterface) {
        this.ringtoneCustomAdapterInterface = ringtoneCustomAdapterInterface;
    }

    /**
     * Order matters here. The sort must run while only ringtones are in the list. Ads go in last,
     * so their configured indexes are positions in the final list. notifyDataSetChanged then
     * redraws everything, because the whole content is replaced.
     */
    public void SetAdapterArrayList(ArrayList<RecyclerAbstractItemModel> tempAdapterArrayList, int showSpecialCategoryID) {

        // A new list starts with no pending play/stop transition, so no row animates on its first
        // bind.
        RongtoneIDRestrictionOnUpdate = 0;
        // From here on, every change to tempAdapterArrayList also changes recyclerArrayList,
        // because both names refer to the same list.
        recyclerArrayList = tempAdapterArrayList;

        //Detach Default Category to be at the end of the brandNewRingtoneList
        int indexOfCategory = -1;
        RecyclerAbstractItemModel defaultCategoryItemModel = null;
        // Only the first category entry is found and detached. Any later category entries stay in
        // the list.
        for(int i = 0; i < tempAdapterArrayList.size(); i ++){
            RecyclerAbstractItemModel returnedElement = tempAdapterArrayList.get(i);
            if(returnedElement.getRecycler_view_type() == RecyclerAbstractItemModel.RECYCLER_VIEW_TYPE.CATEGORY_ITEM_TYPE){
                indexOfCategory = i;
                break;
            }
        }
        if (indexOfCategory != -1) {
            defaultCategoryItemModel = tempAdapterArrayList.get(indexOfCategory);
            tempAdapterArrayList.remove(indexOfCategory);
        }

        // The comparator casts both elements to RingtoneItem, so at this point the list must hold
        // only ringtones. It sorts ascending by returnRingtoneFinalPositionInList; positions 3, 1,
        // 2 come out as 1, 2, 3. Collections.sort is stable, so equal positions keep their
        // incoming order.
        Collections.sort(tempAdapterArrayList, new Comparator<RecyclerAbstractItemModel>() {
            @Override
            public int compare(RecyclerAbstractItemModel element1, RecyclerAbstractItemModel element2) {

                RingtoneItem ringtoneItem1 = (RingtoneItem) element1;
                RingtoneItem ringtoneItem2 = (RingtoneItem) element2;

                int firstElementOrder = ringtoneItem1.returnRingtoneFinalPositionInList();

                int secondElementOrder = ringtoneItem2.returnRingtoneFinalPositionInList();

                // Returns -1, 0 or 1 by direct comparison, which cannot overflow the way
                // subtracting the two ints could.
                return firstElementOrder < secondElementOrder ? -1 : firstElementOrder == secondElementOrder ? 0 : 1;
            }
        });

        // Color indexes equal the sorted positions 0 to n-1 of the base ringtones. They are set
        // before the category, the special ringtones and the ads are added, so those get no new
        // index here.
        if(colorSetterAdapter){
            for(int i = 0; i < tempAdapterArrayList.size(); i ++) {
                RingtoneItem currentElement = (RingtoneItem) tempAdapterArrayList.get(i);
                currentElement.SetRingtoneColorIndex(i);
            }
        }

        //Inject default Category at the end of the brandNewRingtoneList
        if(defaultCategoryItemModel != null)
            tempAdapterArrayList.add(defaultCategoryItemModel);


        // An ID of 0 or below skips this step. Otherwise all ringtones of the default category are
        // loaded from the database, sorted the same way, and those whose special category ID
        // matches are put at the top.
        if(showSpecialCategoryID > 0 ){
            // put the ringtones of the requested special category at the top of the list

            CategoryModel defaultCatModel = Utils.ReturnDefaultCategory(context);
            if(defaultCatModel != null){
                ArrayList<RecyclerAbstractItemModel> tempSpecialCategoryList = AppClass.getRigtonesDatabase().ReturnRingtonesFromCategory(defaultCatModel.getCategoryID(), null);

                Collections.sort(tempSpecialCategoryList, new Comparator<RecyclerAbstractItemModel>() {
                    @Override
                    public int compare(RecyclerAbstractItemModel element1, RecyclerAbstractItemModel element2) {

                        RingtoneItem ringtoneItem1 = (RingtoneItem) element1;
                        RingtoneItem ringtoneItem2 = (RingtoneItem) element2;

                        int firstElementOrder = ringtoneItem1.returnRingtoneFinalPositionInList();

                        int secondElementOrder = ringtoneItem2.returnRingtoneFinalPositionInList();

                        return firstElementOrder < secondElementOrder ? -1 : firstElementOrder == secondElementOrder ? 0 : 1;
                    }
                });

                // This is the next index for insertion, so matches keep their sorted order at the
                // top. Matches with positions 2 and 5 land at index 0 and index 1.
                int iterator = 0;
                for(RecyclerAbstractItemModel iterator_model : tempSpecialCategoryList){
                    // Entries that are not ringtones, and ringtones of another special category,
                    // are skipped without moving the insertion index.
                    if(iterator_model.getRecycler_view_type() == RecyclerAbstractItemModel.RECYCLER_VIEW_TYPE.RINGTONE_ITEM_TYPE){
                        RingtoneItem newRingtoneItem = (RingtoneItem) iterator_model;
                        if(newRingtoneItem.getSpecialCategoryID() == showSpecialCategoryID){
                            tempAdapterArrayList.add(iterator, iterator_model);
                            iterator = iterator + 1;
                        }
                    }
                }

            }

        }

        // Placeholders are inserted after all reordering and after the special ringtones, so the
        // configured indexes count the final rows.
        InsertNativeadsInAppropriatePositions();

        notifyDataSetChanged();
    }

    /**
     * Inserts one NativeAdsModelForList per configured AdMob slot, in config order, and then one
     * for the free-ringtones house ad at positionsForFreeRingtonesForAndroidHouseAds[1]. Inserting
     * at a higher index never shifts an earlier placeholder. With slots 3 and 8 on a list of 10,
     * they end up at exactly 3 and 8. A lower index inserted later shifts the earlier placeholders
     * down by one.
     */
    protected void InsertNativeadsInAppropriatePositions(){

        //ADMOB native ads for RINGTONE LIST
        for(int i = 0 ;i < EntryData.ADMOB_NATIVE_RINGTONE_LIST_ADS.size(); i ++){
            NativeAdInitializer currentModel = EntryData.ADMOB_NATIVE_RINGTONE_LIST_ADS.get(i);
            // The strict size check means a slot equal to the size is never appended. A list of 3
            // gets no ad for slot 3.
            if(recyclerArrayList != null && recyclerArrayList.size() > currentModel.getPositionInList())
                recyclerArrayList.add(currentModel.getPositionInList(), new NativeAdsModelForList());
        }

        //HOUSE Free ringtones for android
        int positionInListForFreeRingtonesAndroidHouseAD = FreeRingtonesManager.positionsForFreeRingtonesForAndroidHouseAds[1];
        // Same rule for the house ad. A list too short for its index gets no placeholder.
        if(recyclerArrayList != null && recyclerArrayList.size() > positionInListForFreeRingtonesAndroidHouseAD)
            recyclerArrayList.add(positionInListForFreeRingtonesAndroidHouseAD, new NativeAdsModelForList());

    }

    @Override
    public int getItemViewType(int position) {
        // The enum's int value is the view type that onCreateViewHolder and onBindViewHolder
        // compare against.
        return recyclerArrayList.get(position).getRecycler_view_type().getValue();
    }

    @Override
    public int getItemCount() {
        return recyclerArrayList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // An unknown view type leads to null. The category row reuses the layout and holder of
        // CategoriesRecyclerAdapater. Its download button receives the shared composition once, at
        // creation, rather than on each bind.
        if (RecyclerAbstractItemModel.RECYCLER_VIEW_TYPE.NATIVE_AD_ITEM_TYPE.getValue() == viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.native_ad_wrapper, parent, false);
            return new NativeAdViewHolder(v);
        } else if (RecyclerAbstractItemModel.RECYCLER_VIEW_TYPE.RINGTONE_ITEM_TYPE.getValue() == viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_ringtone, parent, false);
            return new RingtoneViewHolder(v);
        } else if (RecyclerAbstractItemModel.RECYCLER_VIEW_TYPE.CATEGORY_ITEM_TYPE.getValue() == viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.category_recycler_item, parent, false);
            LottieAnimationView lottieImageView = v.findViewById(R.id.downloadButton);
            lottieImageView.setComposition(downloadCompositionBtn.getValue());
            return new CategoriesRecyclerAdapater.CategoryViewHolder(v);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        int viewType = getItemViewType(position);

        // An ad slot is resolved in this order: the free-ringtones view for this position, then
        // hidden if the position is an extra free-ringtones slot, then a loaded AdMob native ad,
        // then a house ad, and otherwise hidden. Every branch sets the visibility, because a
        // recycled holder may still show an earlier state.
        if (RecyclerAbstractItemModel.RECYCLER_VIEW_TYPE.NATIVE_AD_ITEM_TYPE.getValue() == viewType) {

            //Native Ad Atach to screen if available
            NativeAdViewHolder adViewHolder = ((NativeAdViewHolder) holder);

            //check if Free ringtones for Android as house ad is for this position
            View freeRingtonesForAndroidHouseAd = ringtoneCustomAdapterInterface.ReturnFreeRingtonesManager().ReturnFreeRingtonesForAndroidView(position);
            if(freeRingtonesForAndroidHouseAd != null) {

                //Free ringtones custom ad Wrapper view
                InsertFreeRingtonesForAndroid(freeRingtonesForAndroidHouseAd, adViewHolder.nativeAdWrapper);
                adViewHolder.nativeAdWrapper.setVisibility(View.VISIBLE);

            }
            else {

                // Positions for which isExtraPositionForFra is true stay hidden and never fall
                // back to an AdMob or house ad.
                if ( FreeRingtonesManager.isExtraPositionForFra(position)) {
                    adViewHolder.nativeAdWrapper.setVisibility(View.GONE);
                }
                else
                    //check if there is admob Native ad for the position
                    if (ringtoneCustomAdapterInterface.ReturnNativeAdsManager().isNativeAdForPositionLoaded(NativeAdsModel.NativeAdSreenType.RINGTONE_LIST_NATIVE, position)) {

                        //admob custom ad Wrapper view
                        InsertNativeAdInParrentView(NativeAdsModel.NativeAdSreenType.RINGTONE_LIST_NATIVE, position, adViewHolder.nativeAdWrapper);
                        adViewHolder.nativeAdWrapper.setVisibility(View.VISIBLE);

                    } else {

                        HouseAdItem currentHouseAdItem = (HouseAdItem) ringtoneCustomAdapterInterface.ReturnHouseAdmanager().ReturnHouseAdItemForPosition(position);

                        //check if there is house ad for the position
                        if (currentHouseAdItem != null) {

                            //house custom ad Wrapper view
                            InsertHouseAd(currentHouseAdItem, adViewHolder.nativeAdWrapper);
                            adViewHolder.nativeAdWrapper.setVisibility(View.VISIBLE);

                        } else {
                            adViewHolder.nativeAdWrapper.setVisibility(View.GONE);
                        }
                }
            }

        }
        else if(RecyclerAbstractItemModel.RECYCLER_VIEW_TYPE.CATEGORY_ITEM_TYPE.getValue() == viewType) {

			((CategoriesRecyclerAdapater.CategoryViewHolder) holder).categoryName.setText(((CategoryModel)recyclerArrayList.get(position)).getCategoryName(MainActivity.currentLocale_two_letter));
            ((CategoriesRecyclerAdapater.CategoryViewHolder) holder).categoryName.setText(((CategoryModel)recyclerArrayList.get(position)).getCategoryName(MainActivity.currentLocale_two_letter));
            // The model is captured as final for the listeners below. The listeners are replaced
            // on every bind, so a recycled holder never acts on a category it showed earlier.
            final CategoryModel additionalCategory = (CategoryModel) recyclerArrayList.get(position);
            ((CategoriesRecyclerAdapater.CategoryViewHolder) holder).downloadStateWrap.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ringtoneCustomAdapterInterface.DownloadStateWrapperClicked(additionalCategory);
                }
            });
            ((CategoriesRecyclerAdapater.CategoryViewHolder) holder).premiumCategoriesActionsWrapper.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ringtoneCustomAdapterInterface.PremiumCategoryClicked(additionalCategory);
                }
            });
            ((CategoriesRecyclerAdapater.CategoryViewHolder) holder).wholeViewWrap.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap on the whole row does something only for a premium category that is
                    // still locked. Other taps are ignored.
                    if(additionalCategory.isCategoryPremium(AppClass.getAppContext()))
                        if(!additionalCategory.isPremiumCategoryUnlocked()){
                            ringtoneCustomAdapterInterface.PremiumCategoryClicked(additionalCategory);
                        }
                }
            });

            ((CategoriesRecyclerAdapater.CategoryViewHolder) holder).premiumCategoriesActionsWrapper.setVisibility(View.INVISIBLE);
            // The actions wrapper was reset to INVISIBLE just above and is shown only for a locked
            // premium category. This keeps recycled holders from carrying over that visibility.
            if(additionalCategory.isCategoryPremium(AppClass.getAppContext())){
                if(!additionalCategory.isPremiumCategoryUnlocked()){
                    //locked premium category: show its actions
                    ((CategoriesRecyclerAdapater.CategoryViewHolder) holder).premiumCategoriesActionsWrapper.setVisibility(View.VISIBLE);
                }
            }
            ((CategoriesRecyclerAdapater.CategoryViewHolder) holder).category_num_of_ringtones.setText(Utils.ReturnLocalizedTextForNumOfRingtonesInCategory(AppClass.getAppContext(), additionalCategory.getNumOfRingtones()));
            ((CategoriesRecyclerAdapater.CategoryViewHolder) holder).category_icon_bg.getDrawable().mutate().setColorFilter(additionalCategory.getCategoryColor(), PorterDuff.Mode.MULTIPLY);

            // The icon is loaded into a square whose side is the size Utils returns, with a
            // placeholder until it arrives.
            AppClass.getPicassoInstance()
                    .load(additionalCategory.getCategoryIconUrl()).placeholder(R.drawable.category_icon_place_holder)
                    .resize(Utils.ReturnIconSizeOfcategoryImagePx(AppClass.getAppContext()), Utils.ReturnIconSizeOfcategoryImagePx(AppClass.getAppContext()))
                    .centerInside().into(((CategoriesRecyclerAdapater.CategoryViewHolder) holder).category_icon);;

            // wholeViewWrap serves as the root in which the download views are looked up by ID.
            // ADAPTER_BIND makes UpdateViewHolderProgress drop listeners left from an earlier
            // binding.
            UpdateViewHolderProgress(((CategoriesRecyclerAdapater.CategoryViewHolder) holder).wholeViewWrap ,additionalCategory, CategoriesRecyclerAdapater.UPDATE_TYPE.ADAPTER_BIND);

        }
        else {

            // Every view type that is neither ad nor category is treated as a ringtone and cast
            // without a check.
            final RingtoneItem currentRingtone = (RingtoneItem) recyclerArrayList.get(position);

            RingtoneViewHolder currentRingtoneViewHolder = ((RingtoneViewHolder) holder);
            // The stored color index is turned into a color value through Utils.
            int currentRingtoneColorIndex = Utils.ReturnRingtoneColorFromPosition(context, currentRingtone.ReturnRingtoneColorIndex());
            AppClass.getPicassoInstance()
                    .load(currentRingtone.getImageURL()).placeholder(R.drawable.category_icon_place_holder)
                    .resize(Utils.ReturnIconSizeOfcategoryImagePx(AppClass.getAppContext()), Utils.ReturnIconSizeOfcategoryImagePx(AppClass.getAppContext()))
                    .centerInside().into(currentRingtoneViewHolder.ringtoneIconBackground);

            // The delete background is hidden on every bind, so a recycled row never shows it.
            currentRingtoneViewHolder.deleteBackgroundForFavs.setVisibility(View.INVISIBLE);

            UpdateViewHolder(currentRingtoneViewHolder, null, currentRingtone, currentRingtoneColorIndex);
        }
    }

    /**
     * Ad views come from the manager and may still be attached to another wrapper from an earlier
     * bind. Android refuses to add a view that already has a parent, so the ad is first detached.
     * Without a model for this position the wrapper is left untouched.
     */
    private void InsertNativeAdInParrentView(NativeAdsModel.NativeAdSreenType screenType, int positionInList, ViewGroup parrentView) {

        //first check if an ad is available for this position
        NativeAdsModel currentNativeAdsModel = ringtoneCustomAdapterInterface.ReturnNativeAdsManager().returnNativeAdModelForPositionInList(screenType, positionInList);
        if(currentNativeAdsModel == null) return;

        //get view and remove from parrent if necessary
        View currentNativeAd = currentNativeAdsModel.returnViewForInflatingInAdapter();
        // If the ad has no parent yet, getParent() is null and the exception is swallowed, which
        // simply means nothing needed detaching.
        try{
            ((ViewGroup)currentNativeAd.getParent()).removeView(currentNativeAd);
        }
        catch (Exception e){}

        //remove any possible other ads from the parrentView
        try {
            // Clears whatever ad this recycled wrapper showed before, so exactly one ad view sits
            // in it.
            parrentView.removeAllViews();
        }
        catch (Exception e1){}

        parrentView.addView(currentNativeAd);

    }


    /**
     * Same detach, clear and attach sequence as for native ads, applied to the free-ringtones view
     * the manager handed out.
     */
    private void InsertFreeRingtonesForAndroid(View houseAd, ViewGroup parrentView) {

        //get view and remove from parrent if necessary
        try{
            ((ViewGroup)houseAd.getParent()).removeView(houseAd);
        }
        catch (Exception e){}

        //remove any possible other ads from the parrentView
        try {
            parrentView.removeAllViews();
        }
        catch (Exception e1){}

        parrentView.addView(houseAd);

    }

    private void InsertHouseAd(HouseAdItem houseAdItem, ViewGroup parrentView) {

        //get view and remove from parrent if necessary
        View houseAd = houseAdItem.getHouseAdCustomView();
        // The house ad's custom view is filled in once, if not already, before it is attached.
        houseAdItem.IfNotPopulatedPopulateCustomView();

        try{
            ((ViewGroup)houseAd.getParent()).removeView(houseAd);
        }
        catch (Exception e){}

        //remove any possible other ads from the parrentView
        try {
            parrentView.removeAllViews();
        }
        catch (Exception e1){}

        parrentView.addView(houseAd);

    }

    /**
     * Brings a ringtone row in line with the global player state, wires its buttons and fills its
     * texts. The tapped row, marked by RongtoneIDRestrictionOnUpdate, animates its play/stop icon.
     * All other rows jump to the end state.
     */
    private void UpdateViewHolder(final RingtoneViewHolder ringtoneViewHolderStored, View wholeContentView, final RingtoneItem currentRingtone, int currentRingtoneColorIndex) {

        if(ringtoneViewHolderStored == null)
            if(wholeContentView == null)
                return;

        RingtoneViewHolder ringtoneViewHolder = ringtoneViewHolderStored;
        if(ringtoneViewHolder == null){

            ringtoneViewHolder.wholeContentWrap = wholeContentView.findViewById(R.id.whole_content_wrap);
            ringtoneViewHolder.ringtoneNameTV = (TextView) wholeContentView.findViewById(R.id.ringtone_name);
            ringtoneViewHolder.ringtoneCompositorName = (TextView) wholeContentView.findViewById(R.id.compositor_name);
            ringtoneViewHolder.durattionOfRingtone = (TextView) wholeContentView.findViewById(R.id.ringtone_durration);
            ringtoneViewHolder.removeFromFavoritesBtn = wholeContentView.findViewById(R.id.remove_from_favs_btn);
            ringtoneViewHolder.addToFavoritesBtn = wholeContentView.findViewById(R.id.add_to_favs_btn);
            ringtoneViewHolder.ringtoneIconBackground = wholeContentView.findViewById(R.id.ringtone_icon_bg);
            ringtoneViewHolder.ringtoneIconBackgroundShadow = wholeContentView.findViewById(R.id.ringtone_icon_bg_shadow);
            ringtoneViewHolder.ringtoneIconBackgroundMask = wholeContentView.findViewById(R.id.ringtone_icon_bg_mask);
            ringtoneViewHolder.ringtonePlayStopIcon = wholeContentView.findViewById(R.id.play_stop_icon);

        }


        // There are three states. The playing row gets the active color, a visible shadow and the
        // icon at 1. Any other row, whether or not the player is active, gets the normal color, a
        // hidden shadow and the icon at 0.
        if(MainActivity.mediaPlayerState.isPlayerActive()){
            if(MainActivity.mediaPlayerState.getActivesoundRingtone_ID() == currentRingtone.getRingtoneID()){

                //player is active and this is the currentRingtone
                ringtoneViewHolder.wholeContentWrap.setBackgroundColor(ContextCompat.getColor(AppClass.getAppContext(), R.color.listItemActiveColor));
                ringtoneViewHolder.ringtoneIconBackgroundMask.getDrawable().mutate().setColorFilter(ContextCompat.getColor(AppClass.getAppContext(), R.color.listItemActiveColor), PorterDuff.Mode.MULTIPLY);
                ringtoneViewHolder.ringtoneIconBackgroundShadow.setVisibility(View.VISIBLE);

                // The tapped row animates from wherever the icon is now up to 1 at double speed.
                // The holder is made non-recyclable so it is not reused mid-animation. Clearing
                // the ID keeps later rebinds from replaying the animation.
                if(RongtoneIDRestrictionOnUpdate == currentRingtone.getRingtoneID()){
                    float toProgress = 1f;
                    float fromProgress = ringtoneViewHolder.ringtonePlayStopIcon.getProgress();
                    float speed = 2f;
                    ringtoneViewHolder.ringtonePlayStopIcon.setProgress(fromProgress);
                    ringtoneViewHolder.ringtonePlayStopIcon.setSpeed(speed);
                    ringtoneViewHolder.setIsRecyclable(false);
                    ringtoneViewHolder.ringtonePlayStopIcon.setMinAndMaxProgress(fromProgress, toProgress);
                    ringtoneViewHolder.ringtonePlayStopIcon.playAnimation();
                    RongtoneIDRestrictionOnUpdate = 0;
                }
                else {
                    // Restores recycling that an earlier animation turned off; RecyclerView counts
                    // these calls, so each false needs a matching true. The icon is then set to
                    // its end state without animating.
                    ringtoneViewHolder.setIsRecyclable(true);
                    ringtoneViewHolder.ringtonePlayStopIcon.setMaxProgress(1f);
                    ringtoneViewHolder.ringtonePlayStopIcon.setProgress(1.2f);
                }

            }
            else{

                //player is active and this is not the currentRingtone
                ringtoneViewHolder.wholeContentWrap.setBackgroundColor(ContextCompat.getColor(AppClass.getAppContext(), R.color.listItemColor));
                ringtoneViewHolder.ringtoneIconBackgroundMask.getDrawable().mutate().setColorFilter(ContextCompat.getColor(AppClass.getAppContext(), R.color.listItemColor), PorterDuff.Mode.MULTIPLY);
                ringtoneViewHolder.ringtoneIconBackgroundShadow.setVisibility(View.INVISIBLE);
                // The tapped row is no longer the playing one, so its icon plays in reverse from 1
                // to 0 at speed -2.
                if(RongtoneIDRestrictionOnUpdate == currentRingtone.getRingtoneID()){
                    float toProgress = 0f;
                    float fromProgress = 1f;
                    float speed = -2f;
                    ringtoneViewHolder.ringtonePlayStopIcon.setSpeed(speed);
                    ringtoneViewHolder.setIsRecyclable(false);
                    ringtoneViewHolder.ringtonePlayStopIcon.setMinAndMaxProgress(toProgress, fromProgress);
                    ringtoneViewHolder.ringtonePlayStopIcon.playAnimation();
                    RongtoneIDRestrictionOnUpdate = 0;
                }
                else {
                    ringtoneViewHolder.setIsRecyclable(true);
                    ringtoneViewHolder.ringtonePlayStopIcon.setProgress(0f);
                }
            }
        }
        else {
            // With the player inactive, every row gets the non-playing look. The row whose stop
            // was just tapped reverses its icon once.
            ringtoneViewHolder.wholeContentWrap.setBackgroundColor(ContextCompat.getColor(AppClass.getAppContext(), R.color.listItemColor));
            ringtoneViewHolder.ringtoneIconBackgroundMask.getDrawable().mutate().setColorFilter(ContextCompat.getColor(AppClass.getAppContext(), R.color.listItemColor), PorterDuff.Mode.MULTIPLY);
            ringtoneViewHolder.ringtoneIconBackgroundShadow.setVisibility(View.INVISIBLE);
            if(RongtoneIDRestrictionOnUpdate == currentRingtone.getRingtoneID()){
                float toProgress = 0f;
                float fromProgress = 1f;
                float speed = -2f;
                ringtoneViewHolder.ringtonePlayStopIcon.setSpeed(speed);
                ringtoneViewHolder.setIsRecyclable(false);
                ringtoneViewHolder.ringtonePlayStopIcon.setMinAndMaxProgress(toProgress, fromProgress);
                ringtoneViewHolder.ringtonePlayStopIcon.playAnimation();
                RongtoneIDRestrictionOnUpdate = 0;
            }
            else {
                ringtoneViewHolder.setIsRecyclable(true);
                ringtoneViewHolder.ringtonePlayStopIcon.setProgress(0f);
            }
        }


        ringtoneViewHolder.ringtonePlayStopIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The ID is recorded before the player is asked to change. Whichever bind of this
                // row comes next then plays the transition.
                RongtoneIDRestrictionOnUpdate = currentRingtone.getRingtoneID();

                // Tapping the playing row stops the player. Any other tap starts this ringtone,
                // which replaces a different one that was playing.
                if(MainActivity.mediaPlayerState.isPlayerActive()){
                    if(MainActivity.mediaPlayerState.getActivesoundRingtone_ID() == currentRingtone.getRingtoneID()){

                        ringtoneCustomAdapterInterface.returnMainActivity().stopMediaPlayer();

                    }
                    else{

                        ringtoneCustomAdapterInterface.returnMainActivity().startMediaPlayer(currentRingtone);

                    }
                }
                else {

                    ringtoneCustomAdapterInterface.returnMainActivity().startMediaPlayer(currentRingtone);

                }
            }
        });


        // A tap on the row, a long press and the more button all lead to the same host callback.
        ringtoneViewHolder.wholeContentWrap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                ringtoneCustomAdapterInterface.RingtonesAdapterElementClicked(currentRingtone);

            }
        });

        ringtoneViewHolder.wholeContentWrap.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {

                // Returning true consumes the long press, so no ordinary click fires after it.
                ringtoneCustomAdapterInterface.RingtonesAdapterElementClicked(currentRingtone);

                return true;
            }
        });

        ringtoneViewHolder.moreBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ringtoneCustomAdapterInterface.RingtonesAdapterElementClicked(currentRingtone);

            }
        });

        ringtoneViewHolder.ringtoneNameTV.setText(currentRingtone.getRingtoneName(MainActivity.currentLocale_two_letter));
        // An empty composer name hides the field with GONE, so it takes no space.
        // getCompositorName must not return null here.
        if(!currentRingtone.getCompositorName().isEmpty()) {
            ringtoneViewHolder.ringtoneCompositorName.setText(currentRingtone.getCompositorName());
            ringtoneViewHolder.ringtoneCompositorName.setVisibility(View.VISIBLE);
        } else {
            ringtoneViewHolder.ringtoneCompositorName.setVisibility(View.GONE);
        }

        ringtoneViewHolder.durattionOfRingtone.setText(currentRingtone.getRingtoneDurration());
        // The duration text is also kept as the view's tag.
        ringtoneViewHolder.durattionOfRingtone.setTag(currentRingtone.getRingtoneDurration());

        SetupFavoritePart(ringtoneViewHolder, currentRingtone);
    }

    protected void SetupFavoritePart(final RingtoneViewHolder ringtoneViewHolder, final RingtoneItem currentRingtone) {

        // Favorites rest at the breakpoint and others at 0, which are the start points of the
        // remove and add animations. The full range comes back first, as a remove narrows it.
        ringtoneViewHolder.addToFavoritesBtn.setMinAndMaxProgress(0f, 1f);
        if(currentRingtone.isFavorite()){
            ringtoneViewHolder.addToFavoritesBtn.setProgress(breakPointFavsAnim);
        }
        else {
            ringtoneViewHolder.addToFavoritesBtn.setProgress(0f);
        }
        ringtoneViewHolder.addToFavoritesBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The state is read at tap time, not at bind time, so repeated taps on one row
                // alternate between add and remove.
                boolean isFavorite = currentRingtone.isFavorite();

                if(!isFavorite){

                    MainActivity.mainActivityInstance.LogAddToFavs(currentRingtone);
                    ringtoneViewHolder.setIsRecyclable(false);
                    // The progress is reset to 0 before the range is narrowed to 0..0.78125, so
                    // the add part always plays from its start.
                    ringtoneViewHolder.addToFavoritesBtn.setProgress(0f);
                    ringtoneViewHolder.addToFavoritesBtn.setMinAndMaxProgress(0f, breakPointFavsAnim);
                    ringtoneViewHolder.addToFavoritesBtn.playAnimation();
                }
                else {

                    Utils.RemoveFromFavoritesCountAndLogToFirebase(context);
                    ringtoneViewHolder.setIsRecyclable(false);
                    // The remove part plays from 0.78125 to 1, starting from where a favorite
                    // rests.
                    ringtoneViewHolder.addToFavoritesBtn.setMinAndMaxProgress(breakPointFavsAnim, 1f);
                    ringtoneViewHolder.addToFavoritesBtn.playAnimation();

                }
                //save into database
                AppClass.getRigtonesDatabase().setFavorite(currentRingtone.getRingtoneID(), !isFavorite);
                // The model flips after the database write, so the next bind of this row starts
                // from the new state.
                currentRingtone.setFavorite(!isFavorite);
            }
        });
    }

    /**
     * Derives the category row's download UI from the model and the reason for the update.
     * Downloaded and unzipping holds the button at 0.774 behind the click blocker. Downloaded with
     * UNZIPING_FINISHED plays frames 120 to 155 and then refreshes the list. Otherwise a
     * downloaded category resets the button, hides the state and refreshes at once. A category not
     * downloaded resets to 0, resets and disables on start, jumps to 1 when finished, or animates
     * toward its mapped progress. Any exception, such as a null view, is swallowed and leaves the
     * UI as it was.
     */
    private void UpdateViewHolderProgress(View currentRecyclerViewHolderView, final CategoryModel currentCat, CategoriesRecyclerAdapater.UPDATE_TYPE update_type) {

        try{

            final LottieAnimationView downloadButton = currentRecyclerViewHolderView.findViewById(R.id.downloadButton);

            final View listItemActionsWrapper = currentRecyclerViewHolderView.findViewById(R.id.listItemActionsWrapper);
            final View downloadStateWrap = currentRecyclerViewHolderView.findViewById(R.id.download_state_wrap);
            final View viewBlocker = currentRecyclerViewHolderView.findViewById(R.id.click_blocker);

            // The defaults are set before branching, because the view may be recycled from a row
            // in another state.
            View notActiveAlpha = currentRecyclerViewHolderView.findViewById(R.id.not_active_alpha_mask);
            notActiveAlpha.setVisibility(View.VISIBLE);
            listItemActionsWrapper.setVisibility(View.INVISIBLE);

            listItemActionsWrapper.clearAnimation();

            // The blocker consumes every touch, but it only blocks while VISIBLE, that is, during
            // unzipping or its finishing animation.
            viewBlocker.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {

                    return true;
                }
            });

            downloadStateWrap.setVisibility(View.VISIBLE);

            downloadButton.setVisibility(View.VISIBLE);
            viewBlocker.setVisibility(View.INVISIBLE);

            // On a fresh bind, listeners from a previous binding are dropped, so an animation that
            // ends later cannot trigger a refresh for the wrong row.
            if(update_type == CategoriesRecyclerAdapater.UPDATE_TYPE.ADAPTER_BIND)
                downloadButton.removeAllAnimatorListeners();

            // Each bind of a downloaded category that is not unzipping ends in
            // RefreshListForPopularRingtones, either at once or after the finishing animation.
            if(currentCat.isDownloaded()){

                if(currentCat.isCategoryUnziping()){

                    viewBlocker.setVisibility(View.VISIBLE);

                    downloadStateWrap.setVisibility(View.VISIBLE);

                    downloadButton.setMaxProgress(0.774f);
                    downloadButton.setProgress(0.774f);

                }
                else {

                    downloadButton.clearAnimation();
                    downloadButton.setMinProgress(0);
                    downloadButton.setProgress(0);

                    if(update_type == CategoriesRecyclerAdapater.UPDATE_TYPE.UNZIPING_FINISHED){

                        viewBlocker.setVisibility(View.VISIBLE);

                        downloadStateWrap.setVisibility(View.VISIBLE);

                        downloadButton.removeAllAnimatorListeners();
                        downloadButton.addAnimatorListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);

                                //refresh back to main category animation
                                RefreshListForPopularRingtones();
                            }
                        });
                        // Plays the fixed frame range 120 to 155 once. The listener above
                        // refreshes the list when it ends.
                        int min = 120;
                        int max = 155;
                        downloadButton.setMinAndMaxFrame(min, max);
                        downloadButton.playAnimation();

                    }
                    else {

                        downloadButton.removeAllAnimatorListeners();

                        downloadButton.cancelAnimation();
                        downloadButton.clearAnimation();
                        downloadButton.setMinProgress(0f);
                        downloadButton.setProgress(0f);

                        downloadStateWrap.setVisibility(View.INVISIBLE);

                        RefreshListForPopularRingtones();
                    }

                }

            }
            else {

                double currentProgress = currentCat.getCurrentDownloadProgres();
                // A negative progress or a negative assigned DM ID counts as no download in
                // progress, so the button rests at 0.
                if(currentProgress < 0.0 || currentCat.getAssignedDMID() < 0){

                    downloadStateWrap.setVisibility(View.INVISIBLE);
                    downloadButton.cancelAnimation();

                    downloadStateWrap.setVisibility(View.VISIBLE);


                    downloadButton.setMinProgress(0f);
                    downloadButton.setProgress(0f);

                }
                else{

                    // The raw progress is mapped into the download part of the animation; see
                    // CalculateAnimProgressFromTotalProgress.
                    float maxProgressFromAnim = CalculateAnimProgressFromTotalProgress(currentProgress);
                    if(update_type == CategoriesRecyclerAdapater.UPDATE_TYPE.DOWNLOAD_STARTING){
                        downloadButton.removeAllAnimatorListeners();
                        downloadButton.cancelAnimation();
                        downloadButton.setMinProgress(0f);
                        downloadButton.setProgress(0f);
                        // The button is disabled while a download starts.
                        downloadButton.setEnabled(false);
                    }
                    else if(update_type == CategoriesRecyclerAdapater.UPDATE_TYPE.DOWNLOAD_FINISHED){

                        downloadButton.setMaxProgress(1f);
                        downloadButton.setProgress(1f);

                    }
                    else {

                        downloadStateWrap.setVisibility(View.VISIBLE);


                        // Each update plays from the icon's current progress to the new target, so
                        // successive updates continue where the last one stopped. From 0.3 with
                        // progress 0.5, the target is about 0.413, and 0.3 to 0.413 plays forward.
                        float minProgressFromAnim = downloadButton.getProgress();

                        float animSpeed = 1f;
                        if(minProgressFromAnim <= maxProgressFromAnim){
                            //normal download
                            downloadButton.setMinAndMaxProgress(minProgressFromAnim, maxProgressFromAnim);
                        }
                        else {
                            //current progress is ahead of the target: play the animation backwards
                            float temp = minProgressFromAnim;
                            minProgressFromAnim = maxProgressFromAnim;
                            maxProgressFromAnim = temp;
                            downloadButton.setMinAndMaxProgress(minProgressFromAnim, maxProgressFromAnim);

                            animSpeed = -1f;
                        }
                        downloadButton.setSpeed(animSpeed);
                        downloadButton.playAnimation();
                    }
                }

            }

        }
        catch (Exception e) {}
    }

    /**
     * Asks the host's MainActivity to reset its current list once a category has finished
     * unpacking.
     */
    void RefreshListForPopularRingtones(){
        ringtoneCustomAdapterInterface.returnMainActivity().ResetAppropriateModeList();

    }

    /**
     * A linear map from download fraction to animation progress. 0 gives about 0.116, 0.5 about
     * 0.413 and 1 about 0.710. Inputs above 1 go past 0.710.
     */
    float CalculateAnimProgressFromTotalProgress(double realProgress){
        // maps the download progress onto the download part of the animation
        return (float) (realProgress * 0.5935483574867249 + 0.11612903326749802);
    }

    /**
     * Item IDs are just positions, so they change whenever ads or special ringtones shift rows.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Counts every entry, including ads and the category, so the result is an adapter position
     * ready for notifyItemChanged. It returns the first match, or -1 if the ID is not in the list.
     */
    public int ReturnPositionForUpdate(int tempRingtoneID) {
        int position = 0;
        for(RecyclerAbstractItemModel tempRongtoneIterator : recyclerArrayList){
            if(tempRongtoneIterator.getRecycler_view_type() == RecyclerAbstractItemModel.RECYCLER_VIEW_TYPE.RINGTONE_ITEM_TYPE) {
                RingtoneItem castedRingtone = (RingtoneItem) tempRongtoneIterator;
                if(tempRingtoneID == castedRingtone.getRingtoneID()){
                    return position;
                }
            }
            position = position + 1;
        }
        return -1;
    }

    public class RingtoneViewHolder extends RecyclerView.ViewHolder {

        public View wholeContentWrap;
        public TextView ringtoneNameTV;
        public TextView ringtoneCompositorName;
        public TextView durattionOfRingtone;
        public LottieAnimationView removeFromFavoritesBtn;
        public LottieAnimationView addToFavoritesBtn;
        public ImageView ringtoneIconBackground;
        public ImageView ringtoneIconBackgroundShadow;
        public ImageView ringtoneIconBackgroundMask;
        public LottieAnimationView ringtonePlayStopIcon;
        public View deleteBackgroundForFavs;

        private View moreBtn;
        private View copyRightBtn;

        public RingtoneViewHolder(View itemView) {
            super(itemView);

            wholeContentWrap = itemView.findViewById(R.id.whole_content_wrap);
            ringtoneNameTV = (TextView) itemView.findViewById(R.id.ringtone_name);
            ringtoneCompositorName = (TextView) itemView.findViewById(R.id.compositor_name);
            durattionOfRingtone = (TextView) itemView.findViewById(R.id.ringtone_durration);
            removeFromFavoritesBtn = itemView.findViewById(R.id.remove_from_favs_btn);
            addToFavoritesBtn = itemView.findViewById(R.id.add_to_favs_btn);
            ringtoneIconBackground = itemView.findViewById(R.id.ringtone_icon_bg);
            ringtoneIconBackgroundShadow = itemView.findViewById(R.id.ringtone_icon_bg_shadow);
            ringtoneIconBackgroundMask = itemView.findViewById(R.id.ringtone_icon_bg_mask);
            ringtonePlayStopIcon = itemView.findViewById(R.id.play_stop_icon);

            deleteBackgroundForFavs = itemView.findViewById(R.id.deleteBg);

            moreBtn = itemView.findViewById(R.id.listItemMoreButton);
            copyRightBtn = itemView.findViewById(R.id.copyright_button);

            moreBtn.setVisibility(View.VISIBLE);
            copyRightBtn.setVisibility(View.INVISIBLE);

            ringtonePlayStopIcon.setComposition(playStopComposition.getValue());
            addToFavoritesBtn.setComposition(adToFavsComposition.getValue());

        }
    }

    /**
     * Holds the wrapper into which the bind inserts at most one ad view at a time.
     */
    public class NativeAdViewHolder extends RecyclerView.ViewHolder {

        public RelativeLayout nativeAdWrapper;

        public NativeAdViewHolder(View itemView) {
            super(itemView);
            nativeAdWrapper = itemView.findViewById(R.id.native_ad_wrapper);
        }

    }

    /**
     * Services the host must provide: the views, the managers that supply ads for each position,
     * MainActivity for player control and list refresh, and click callbacks for ringtone and
     * category rows.
     */
    public interface RingtoneCustomAdapterInterface {
        View ReturnParrentView();
        RecyclerView ReturnRecyclerView();
        void RingtonesAdapterElementClicked(RingtoneItem currentRingtoneItem);
        MainActivity returnMainActivity();
        void DownloadStateWrapperClicked(CategoryModel selectedCatModel);
        HouseAdsManager ReturnHouseAdmanager();
        NativeAdsManager ReturnNativeAdsManager();
        void PremiumCategoryClicked(CategoryModel selectedCatModel);
        FreeRingtonesManager ReturnFreeRingtonesManager();
    }
}
