package com.landetor.ringtones.custom.views.helper;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieResult;
import com.landetor.ringtones.models.RingtoneItem;
import com.landetor.template.AppClass;
import com.landetor.template.MainActivity;
import com.landetor.template.R;
import com.helper.utils.Utils;

public class ListItemRingtoneView extends RelativeLayout {

    /**
     * Every update and click reads the ringtone through returnRingtoneItem, so the row always
     * reflects whichever item the callback returns at that moment.
     */
    public interface SingleRingtoneViewInterface {
        RingtoneItem returnRingtoneItem();
        MainActivity returnMainActivity();
        void CopyrightBtnClicked(RingtoneItem ringtoneItem);
    }

    /**
     * Splits the favorites animation: progress 0 to this value is the add segment ending in the
     * favorite frame, and this value to 1 is the remove segment.
     */
    float breakPointFavsAnim = 0.78125f;
    private LottieAnimationView addToFavoritesBtn;
    private LottieAnimationView removeFromFavoritesBtn;
    LottieResult<LottieComposition> adToFavsComposition = null;
    LottieResult<LottieComposition> playStopComposition = null;
    private ImageView ringtoneIconBackground;
    private ImageView ringtoneIconBackgroundShadow;
    private ImageView ringtoneIconBackgroundMask;
    private LottieAnimationView ringtonePlayStopIcon;

    private TextView ringtoneNameTV;
    private TextView ringtoneCompositor;
    private TextView durattionOfRingtone;
    private View wholeContentWrap;

    Context context;

    private View moreBtn;
    private View copyRightBtn;
    SingleRingtoneViewInterface singleRingtoneViewInterface;

    public ListItemRingtoneView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public ListItemRingtoneView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public ListItemRingtoneView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        init();
    }

    public TextView getDurattionOfRingtone() {
        return durattionOfRingtone;
    }

    public void setSingleRingtoneViewInterface(SingleRingtoneViewInterface singleRingtoneViewInterfaceARG) {
        singleRingtoneViewInterface = singleRingtoneViewInterfaceARG;
    }




    private void init(){
        // Both compositions are parsed synchronously from raw resources on every construction, on
        // the calling thread; setComposition below uses their values.
        adToFavsComposition = LottieCompositionFactory.fromRawResSync(context, R.raw.anim_add_to_favorites_icon_animation);
        playStopComposition = LottieCompositionFactory.fromRawResSync(context, R.raw.anim_play_stop_icon);
        // Inflating with this as the root returns this view itself, so root.findViewById and
        // findViewById search the same children.
        View root = View.inflate(context, R.layout.list_item_ringtone, this);
        wholeContentWrap = root.findViewById(R.id.whole_content_wrap);
        ringtoneNameTV = (TextView) root.findViewById(R.id.ringtone_name);
        ringtoneCompositor = (TextView) root.findViewById(R.id.compositor_name);
        durattionOfRingtone = (TextView) root.findViewById(R.id.ringtone_durration);
        removeFromFavoritesBtn = (LottieAnimationView) root.findViewById(R.id.remove_from_favs_btn);
        addToFavoritesBtn = (LottieAnimationView) root.findViewById(R.id.add_to_favs_btn);

        ringtoneIconBackground = (ImageView) root.findViewById(R.id.ringtone_icon_bg);
        ringtoneIconBackgroundShadow = (ImageView) root.findViewById(R.id.ringtone_icon_bg_shadow);
        ringtoneIconBackgroundMask = (ImageView) root.findViewById(R.id.ringtone_icon_bg_mask);
        ringtonePlayStopIcon = (LottieAnimationView) root.findViewById(R.id.play_stop_icon);

        moreBtn = findViewById(R.id.listItemMoreButton);
        copyRightBtn = findViewById(R.id.copyright_button);
        moreBtn.setVisibility(View.INVISIBLE);

        copyRightBtn.setVisibility(View.VISIBLE);
        copyRightBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                singleRingtoneViewInterface.CopyrightBtnClicked(singleRingtoneViewInterface.returnRingtoneItem());
            }
        });



        ringtonePlayStopIcon.setComposition(playStopComposition.getValue());

        addToFavoritesBtn.setComposition(adToFavsComposition.getValue());

        // Touch events that no child consumes reach this listener, and returning true keeps them
        // here instead of letting them pass up to the parent.
        root.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });


    }


    /**
     * Set by a row tap just before playback is started or stopped, so only the next
     * UpdateSingleRingtoneData animates the play/stop icon; that call resets it to false.
     */
    boolean withAnim = false;
    /**
     * Each call rebinds every view from the current item and replaces both click listeners, so
     * calling it again after the item or player state changes refreshes the row.
     */
    public void UpdateSingleRingtoneData() {
        // The icon is resized to a square of the category icon size in pixels and fitted with
        // centerInside, which keeps its aspect ratio within that square.
        AppClass.getPicassoInstance().load(singleRingtoneViewInterface.returnRingtoneItem().getImageURL()).placeholder(R.drawable.category_icon_place_holder).resize(Utils.ReturnIconSizeOfcategoryImagePx(AppClass.getAppContext()),Utils.ReturnIconSizeOfcategoryImagePx(AppClass.getAppContext())).centerInside().into(ringtoneIconBackground);

        ringtoneNameTV.setText(singleRingtoneViewInterface.returnRingtoneItem().getRingtoneName(MainActivity.currentLocale_two_letter));

        if (!singleRingtoneViewInterface.returnRingtoneItem().getCompositorName().isEmpty()) {
            ringtoneCompositor.setText(singleRingtoneViewInterface.returnRingtoneItem().getCompositorName());
            ringtoneCompositor.setVisibility(VISIBLE);
        } else {
            ringtoneCompositor.setVisibility(GONE);
        }

        durattionOfRingtone.setText(singleRingtoneViewInterface.returnRingtoneItem().getRingtoneDurration());
        durattionOfRingtone.setTag(singleRingtoneViewInterface.returnRingtoneItem().getRingtoneDurration());

        // A static frame shows the stored favorite state: the break point for a favorite, 0
        // otherwise. The full range comes back first, as a remove narrows it.
        addToFavoritesBtn.setMinAndMaxProgress(0f, 1f);
        if (singleRingtoneViewInterface.returnRingtoneItem().isFavorite()){
            addToFavoritesBtn.setProgress(breakPointFavsAnim);
        } else {
            addToFavoritesBtn.setProgress(0f);
        }

        addToFavoritesBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The state is read before the flip, so it picks the segment to play, and its
                // negation is what both the database and the in-memory item receive. Example: a
                // non-favorite plays 0 to 0.78125 and is then saved as a favorite.
                boolean itemIsFavorite = singleRingtoneViewInterface.returnRingtoneItem().isFavorite();

                if (itemIsFavorite == false) {
                    //This item is not favorite so we run add to favorites animation;
                    MainActivity.mainActivityInstance.LogAddToFavs(singleRingtoneViewInterface.returnRingtoneItem());
                    addToFavoritesBtn.setMinAndMaxProgress(0.0f, breakPointFavsAnim);
                    addToFavoritesBtn.playAnimation();

                } else {
                    //This item is already added to favorites so we run remove from favorites
                    addToFavoritesBtn.setMinAndMaxProgress(breakPointFavsAnim, 1f);
                    addToFavoritesBtn.playAnimation();

                    //Remove from favorites count logic;
                    Utils.RemoveFromFavoritesCountAndLogToFirebase(context);
                }

                //Here I update this item in database and in our listmodels;
                AppClass.getRigtonesDatabase().setFavorite(singleRingtoneViewInterface.returnRingtoneItem().getRingtoneID(),!itemIsFavorite);
                // The database and the model get the same negated value, so the next update shows
                // the frame that matches what was stored.
                singleRingtoneViewInterface.returnRingtoneItem().setFavorite(!itemIsFavorite);
            }
        });


        // A row counts as playing only while the player is active and its active ringtone ID
        // equals this item's ID; every other row takes the else branch.
        if (MainActivity.mediaPlayerState.isPlayerActive() && MainActivity.mediaPlayerState.getActivesoundRingtone_ID() == singleRingtoneViewInterface.returnRingtoneItem().getRingtoneID()) {
            wholeContentWrap.setBackgroundColor(ContextCompat.getColor(AppClass.getAppContext(),R.color.listItemActiveColor));
            // mutate() gives this row's mask drawable its own state, so the MULTIPLY tint does not
            // alter other views built from the same drawable.
            ringtoneIconBackgroundMask.getDrawable().mutate().setColorFilter(ContextCompat.getColor(AppClass.getAppContext(),R.color.listItemActiveColor), PorterDuff.Mode.MULTIPLY);
            ringtoneIconBackgroundShadow.setVisibility(View.VISIBLE);
            if (withAnim) {
                // Starting from the current progress rather than 0 lets an icon that is already
                // partway run on to 1 at double speed.
                float progresStart = ringtonePlayStopIcon.getProgress();
                ringtonePlayStopIcon.setMinAndMaxProgress(progresStart, 1f);
                ringtonePlayStopIcon.setSpeed(2f);
                ringtonePlayStopIcon.playAnimation();
            } else {
                //jump straight to the stop state without animating
                ringtonePlayStopIcon.setMaxProgress(1f);
                ringtonePlayStopIcon.setProgress(1.2f);
            }
        } else {
            wholeContentWrap.setBackgroundColor(ContextCompat.getColor(AppClass.getAppContext(),R.color.listItemColor));
            ringtoneIconBackgroundMask.getDrawable().mutate().setColorFilter(ContextCompat.getColor(AppClass.getAppContext(),R.color.listItemColor), PorterDuff.Mode.MULTIPLY);
            ringtoneIconBackgroundShadow.setVisibility(View.INVISIBLE);
            if (withAnim) {
                // A negative speed plays the 0 to 1 range backwards, so the icon runs from its
                // stop state back to 0 at double speed.
                ringtonePlayStopIcon.setSpeed(-2f);
                ringtonePlayStopIcon.setMinAndMaxProgress(0.0f, 1f);
                ringtonePlayStopIcon.playAnimation();
            } else {
                ringtonePlayStopIcon.setProgress(0f);
            }

        }

        withAnim = false;

        wholeContentWrap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The same playing test decides whether a tap stops the player or starts it with
                // this item.
                if (MainActivity.mediaPlayerState.isPlayerActive() && MainActivity.mediaPlayerState.getActivesoundRingtone_ID() == singleRingtoneViewInterface.returnRingtoneItem().getRingtoneID()) {
                    withAnim = true;
                    singleRingtoneViewInterface.returnMainActivity().stopMediaPlayer();
                } else {
                    withAnim = true;
                    singleRingtoneViewInterface.returnMainActivity().startMediaPlayer(singleRingtoneViewInterface.returnRingtoneItem());
                }

            }
        });




    }
}
