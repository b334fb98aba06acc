/*
 * List adapter for radio stations that keeps the full list and a filtered list shown in the grid;
 * filter rebuilds the shown list by a case-insensitive name match and notifies the view, and
 * getView fills a recycled row with the station name and, when one is present, a logo loaded
 * through Picasso.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralnenor.armenia.R;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Locale;

public class StationAdapter extends BaseAdapter {
    public Context context;
    public LayoutInflater inflater;
    public ArrayList<RadioStation> displayedItems;
    public ArrayList<RadioStation> allItems;

    public static String urlPart = "://storage.googleapis.com/";

    public StationAdapter(Context context, int resourceId,
                     ArrayList<RadioStation> listItems) {
        this.displayedItems = new ArrayList<>();
        this.allItems = new ArrayList<>();

        this.context = context;
        inflater = LayoutInflater.from(context);
        this.displayedItems.clear();
        // Each list gets its own copy of the caller's items, so filter can clear displayedItems
        // without losing the entries held in allItems.
        this.displayedItems.addAll(listItems);
        this.allItems.clear();
        this.allItems.addAll(listItems);
    }

    public void filter(String text) {
        // The query is lower-cased with the default locale and trimmed, and station names get the
        // same treatment, so the query "  Rock " matches a station named "Classic ROCK".
        text = text.toLowerCase(Locale.getDefault()).trim();
        displayedItems.clear();
        // An empty or whitespace-only query restores every station.
        if (text.isEmpty()) {
            displayedItems.addAll(allItems);
        } else {
            for (RadioStation wp : allItems) {
                // A station with a null name never matches a non-empty query.
                if (wp.name != null && wp.name.trim().toLowerCase(Locale.getDefault()).contains(text)) {
                    displayedItems.add(wp);
                }
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return displayedItems.size();
    }

    @Override
    public Object getItem(int position) {
        return displayedItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions in the filtered list, so after filter runs the same id can point to a
        // different station.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        final ViewHolder holder;
        // A null view means there is no row to recycle, so one is inflated and its two child views
        // are stored in a ViewHolder tag to spare later calls the findViewById lookups.
        if (view == null) {
            view = inflater.inflate(R.layout.item_gridview, null);
            holder = new ViewHolder();
            TextView txtTitle = (TextView) view.findViewById(R.id.textviewRadios);
            ImageView imageView = (ImageView) view.findViewById(R.id.imageviewRadios);
            holder.titleView = txtTitle;
            holder.imageView = imageView;
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        RadioStation rowItem = displayedItems.get(position);
        holder.titleView.setText(rowItem.name);
        // A null or empty logo, or the literal string "null", hides the image; visibility is set
        // in both branches because a recycled row may still carry the previous station's state.
        if (rowItem.logo != null && !rowItem.logo.isEmpty() && !rowItem.logo.equals("null")) {
            holder.imageView.setVisibility(View.VISIBLE);
            Picasso.with(context).load(rowItem.logo).into(holder.imageView);
        } else {
            holder.imageView.setVisibility(View.GONE);
        }

        return view;
    }

    public class ViewHolder {
        public TextView titleView;
        public ImageView imageView;
    }
}
