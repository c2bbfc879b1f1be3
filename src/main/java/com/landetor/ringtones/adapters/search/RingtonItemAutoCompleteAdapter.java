/*
 * Feeds a search field's drop-down with ringtones whose names contain the typed term. Filtering
 * asks the ringtone database for matches and records the term, and publishing swaps in the new
 * list and sets the main activity's keyboard click blocker to a mode for found, not found or no
 * term. Each row highlights the term inside the ringtone name and inside the composer name, and it
 * masks ringtones that are not from the downloaded category.
 */
package com.landetor.ringtones.adapters.search;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.landetor.ringtones.custom.views.keyboardclickblocker.KeyBoardClickBlocker;
import com.landetor.ringtones.custom.views.searchheader.SearchHeaderView;
import com.landetor.ringtones.models.SearchedRingtoneItem;
import com.landetor.template.AppClass;
import com.landetor.template.MainActivity;
import com.landetor.template.R;
import com.helper.utils.Utils;

import java.util.ArrayList;
import java.util.Locale;

public class RingtonItemAutoCompleteAdapter extends BaseAdapter  implements Filterable {

    /**
     *
     *ViewHolder partition
     */
    static class ViewHolder {
        TextView ringtoneName;
        TextView ringtoneDurration;
        TextView ringtoneCategory;
        View wholeContentWrap;
        View notDownloadedMask;
    }

    /**
     *
     * Declaration partition
     */
    private ArrayList<SearchedRingtoneItem> resultList = new ArrayList<>();
    private Context context;
    /**
     * Set by findRingtones during each filter run, so getView highlights whatever term was
     * filtered most recently.
     */
    String lastSerachTerm;
    /**
     * Constructor partition
     */
    public RingtonItemAutoCompleteAdapter(Context context) {
        this.context = context;
    }

    /**
     *
     *Adapter functionality
     */
    @Override
    public int getCount() {
        return resultList.size();
    }

    @Override
    public SearchedRingtoneItem getItem(int position) {
        return resultList.get(position);
    }
    @Override
    public long getItemId(int pos) {
        // The id is simply the row position.
        return pos;
    }

    @Override
    public View getView(int position, View convertView, final ViewGroup parent) {

        ViewHolder holder = null;
        View view = convertView;

        final SearchedRingtoneItem thisRingtoneItem;

        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.search_list_item, parent, false);

            holder = new ViewHolder();
            holder.ringtoneName = view.findViewById(R.id.ringtone_name);
            holder.ringtoneCategory = view.findViewById(R.id.ringtone_category);
            holder.ringtoneDurration = view.findViewById(R.id.ringtone_durration);
            holder.wholeContentWrap = view.findViewById(R.id.whole_content_wrap);
            holder.notDownloadedMask = view.findViewById(R.id.not_downloaded_mask);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        //highlight text code
        thisRingtoneItem=resultList.get(position);
        String name=thisRingtoneItem.getRingtoneName(MainActivity.currentLocale_two_letter);
        String lowerCaseName = name.toLowerCase(Locale.ENGLISH);
        String lowerLastSerachTerm=lastSerachTerm.toLowerCase(Locale.ENGLISH);
        // For the name "Morning Bell" and the term "BELL", both are lowered to "morning bell" and
        // "bell", indexOf gives 8, and the span covers characters 8 to 12 of the original text.
        int startPostion = lowerCaseName.indexOf(lowerLastSerachTerm);

        try {
            // Category and duration are set before the span, so they keep their values even when
            // highlighting fails.
            holder.ringtoneCategory.setText(Utils.ReturnLocalizedCategoryName(thisRingtoneItem.getCategoryID(), context));
            holder.ringtoneDurration.setText(thisRingtoneItem.getRingtoneDurration());
            Spannable highlightedText = new SpannableString(name);
            // When the term is not in the name, startPostion is -1 and setSpan throws. The catch
            // then shows the plain, unhighlighted name.
            highlightedText.setSpan(new ForegroundColorSpan(ContextCompat.getColor(AppClass.getAppContext(), R.color.search_term_highlight_color)), startPostion, startPostion+lowerLastSerachTerm.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.ringtoneName.setText(highlightedText);
        }catch (Exception e){
            holder.ringtoneName.setText(name);
        }

        // When the composer contains the term, the highlighted composer replaces the category text
        // in the same TextView. If no match is found, setSpan throws and the category text set
        // above stays.
        try{
            String compositor = thisRingtoneItem.getCompositorName();
            lowerCaseName = compositor.toLowerCase(Locale.ENGLISH);
            lowerLastSerachTerm=lastSerachTerm.toLowerCase(Locale.ENGLISH);
            startPostion = lowerCaseName.indexOf(lowerLastSerachTerm);
            Spannable highlightedCompString = new SpannableString(compositor);
            highlightedCompString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(AppClass.getAppContext(), R.color.search_term_highlight_color)), startPostion, startPostion+lowerLastSerachTerm.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.ringtoneCategory.setText(highlightedCompString);
        }catch (Exception e){
        }

        // The mask is shown only for ringtones that are not from the downloaded category.
        if (thisRingtoneItem.isFromDownloadedCategory()) {
            holder.notDownloadedMask.setVisibility(View.INVISIBLE);
        } else {
            holder.notDownloadedMask.setVisibility(View.VISIBLE);
        }

        return view;
    }

    @Override
    public Filter getFilter() {
        return searchFilter;
    }

    /**
     * Under the Filter contract, performFiltering runs on a worker thread and publishResults runs
     * on the UI thread.
     */
    Filter searchFilter=new Filter() {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults filterResults = new FilterResults();
            // A null constraint leaves count at 0, so publishing goes to the empty branch.
            if (constraint != null) {
                ArrayList<SearchedRingtoneItem> newList = findRingtones(context, constraint.toString());
                filterResults.values = newList;
                filterResults.count = newList.size();
            }
            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            if (results != null && results.count > 0) {
                resultList = (ArrayList<SearchedRingtoneItem>) results.values;

                // A non-empty result switches the keyboard blocker to its results-found mode
                // before the list refreshes.
                MainActivity.mainActivityInstance.SetAppropriateModeForKeyboardKeyBlocker(KeyBoardClickBlocker.KEYBOARD_CLICK_BLOCKER_MODE_ENUM.RESULTS_FOUND);

                notifyDataSetChanged();
            } else {
                resultList = new ArrayList<>();

                // The static flag suppresses the blocker mode change for one empty publish only,
                // because the flag is cleared just below whatever its value was.
                if (!SearchHeaderView.blockShowingImageScreensForExplanation) {
                    if (constraint == null || constraint.equals("")) {//no search made
                        MainActivity.mainActivityInstance.SetAppropriateModeForKeyboardKeyBlocker(KeyBoardClickBlocker.KEYBOARD_CLICK_BLOCKER_MODE_ENUM.NO_SEARCH_TERM_ENTERED);
                    } else {//serach made but no result was found
                        MainActivity.mainActivityInstance.SetAppropriateModeForKeyboardKeyBlocker(KeyBoardClickBlocker.KEYBOARD_CLICK_BLOCKER_MODE_ENUM.NO_RESULTS_FOUND);
                    }
                }

                SearchHeaderView.blockShowingImageScreensForExplanation = false;

                notifyDataSetChanged();
            }
        }
    };

    public void ResetListOfResults() {
    }

    private ArrayList<SearchedRingtoneItem> findRingtones(Context context, String serachTerm) {
        lastSerachTerm=serachTerm;

        // The actual matching happens in the database query. This adapter only passes the term
        // through and returns the list.
        ArrayList<SearchedRingtoneItem> foundRingtones = AppClass.getRigtonesDatabase().ReturnAllRingtonesContainimgSerachTermInName(context, serachTerm);

        return foundRingtones;
    }


}
