/*
 * Wraps an autocomplete search field whose suggestions come from either a ringtone adapter or a
 * wallpaper adapter, chosen by the view pager mode that the host reports through
 * SearchHeaderInterface. Both adapters are created in init, and SetSearchAdapter attaches the one
 * that matches the current mode. Picking a suggestion reads the item from that same adapter and
 * hands it to the activity. It then clears the field and hides the keyboard after a short delay,
 * while an Enter key hides it at once.
 */
package com.landetor.ringtones.custom.views.headerview.subheaders.search;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import com.landetor.ringtones.adapters.search.RingtonItemAutoCompleteAdapter;
import com.landetor.ringtones.custom.views.searchheader.SearchHeaderView;
import com.landetor.ringtones.models.SearchedRingtoneItem;
import com.landetor.template.MainActivity;
import com.landetor.template.R;
import com.landetor.wallpapers.adapters.search.WallpaperItemAutoCompleteAdapter;
import com.landetor.wallpapers.models.WallpaperRecyclerModel;

public class AutoCompleteWrap extends RelativeLayout {

    Context context;
    CustomAutoCompleteTextView autocompleteText;
    RingtonItemAutoCompleteAdapter ringtonItemAutoCompleteAdapter;
    WallpaperItemAutoCompleteAdapter wallpaperItemAutoCompleteAdapter;
    /**
     * Supplies the activity and the current mode; it must be set before any key press, item click
     * or SetSearchAdapter call, since each dereferences it without a null check.
     */
    SearchHeaderInterface searchHeaderInterface;

    public interface  SearchHeaderInterface {

        public MainActivity returnMainActivity();
        MainActivity.ACTIVE_MODE_IN_VIEW_PAGER returnActiveModeInViewpager();

    }


    public void setSearchHeaderInterface (SearchHeaderInterface searchHeaderInterfaceARG) { searchHeaderInterface = searchHeaderInterfaceARG; }

    public AutoCompleteWrap(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public AutoCompleteWrap(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public AutoCompleteWrap(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        init();
    }

    private void init() {
        // With this as the root, the inflated children attach to this RelativeLayout, so
        // findViewById below finds them.
        View.inflate(context, R.layout.auto_complete_wrap, this);

        autocompleteText = (CustomAutoCompleteTextView) findViewById(R.id.autoCompleteTextView1);

        autocompleteText.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only ACTION_DOWN of Enter or the keypad's Enter is consumed and hides the keyboard. Other
                // keys, and the matching ACTION_UP, return false and keep their default handling.
                if ((event.getAction() == KeyEvent.ACTION_DOWN) && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    Log.i("event", "enter captured");
                    searchHeaderInterface.returnMainActivity().HideKeyBoard();
                    return true;
                }
                if ((event.getAction() == KeyEvent.ACTION_DOWN) && (event.getKeyCode() == KeyEvent.KEYCODE_NUMPAD_ENTER)) {
                    Log.i("event", "done captured");
                    searchHeaderInterface.returnMainActivity().HideKeyBoard();
                    return true;
                }
                return false;
            }
        });






        // Both adapters are built once and kept for the view's lifetime; SetSearchAdapter only
        // swaps which one the text view uses.
        wallpaperItemAutoCompleteAdapter = new WallpaperItemAutoCompleteAdapter(context);
        wallpaperItemAutoCompleteAdapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
            }
        });

        ringtonItemAutoCompleteAdapter = new RingtonItemAutoCompleteAdapter(context);
        ringtonItemAutoCompleteAdapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
            }
        });



        autocompleteText.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The mode is read again at click time and decides which adapter position indexes,
                // so it has to match the adapter SetSearchAdapter attached. In any other mode no
                // item is used and only the clearing steps below run.
                if (searchHeaderInterface.returnActiveModeInViewpager() == MainActivity.ACTIVE_MODE_IN_VIEW_PAGER.RINGTONES_FRAGMENT) {
                    SearchedRingtoneItem searchedRingtoneItem = ringtonItemAutoCompleteAdapter.getItem(position);
                    searchHeaderInterface.returnMainActivity().setLastActiveModeBeforeSearchUseRingtone();
                    searchHeaderInterface.returnMainActivity().UseRingtone(searchedRingtoneItem,true);
                } else if (searchHeaderInterface.returnActiveModeInViewpager() == MainActivity.ACTIVE_MODE_IN_VIEW_PAGER.WALLPAPERS_FRAGMENT) {
                    WallpaperRecyclerModel wallpaperRecyclerModel = wallpaperItemAutoCompleteAdapter.getItem(position);
                    searchHeaderInterface.returnMainActivity().setLastActiveModeBeforeSearchUseWallpaper();
                    searchHeaderInterface.returnMainActivity().UseWallpaper(wallpaperRecyclerModel,true);
                }


                // The field is static, so the flag is shared by every SearchHeaderView; it is set
                // before the text is cleared.
                SearchHeaderView.blockShowingImageScreensForExplanation = true;
                autocompleteText.setText("");
                Handler handler = new Handler();
                // new Handler() binds to the looper of the thread handling the click, so the
                // keyboard is hidden on that thread 300 ms later, reading searchHeaderInterface at
                // that moment.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        searchHeaderInterface.returnMainActivity().HideKeyBoard();
                    }
                }, 300);

            }


        });
    }


    /**
     * In a mode other than these two, nothing changes and any previously attached adapter stays;
     * with threshold 1, filtering starts from the first typed character.
     */
    public void SetSearchAdapter() {
        if (searchHeaderInterface.returnActiveModeInViewpager() == MainActivity.ACTIVE_MODE_IN_VIEW_PAGER.RINGTONES_FRAGMENT){
            //Here I set ringtones adapter;
            autocompleteText.setAdapter(ringtonItemAutoCompleteAdapter);
            //For how much chars, if we get back results;
            autocompleteText.setThreshold(1);
        } else if (searchHeaderInterface.returnActiveModeInViewpager() == MainActivity.ACTIVE_MODE_IN_VIEW_PAGER.WALLPAPERS_FRAGMENT) {
            //Here I set wallpapers adapter;
            autocompleteText.setAdapter(wallpaperItemAutoCompleteAdapter);
            //For how much chars, if we get back results;
            autocompleteText.setThreshold(1);
        }

    }


    public CustomAutoCompleteTextView getAutocompleteText () {
        return autocompleteText;
    }
}
