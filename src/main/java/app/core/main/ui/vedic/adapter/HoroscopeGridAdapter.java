/*
 * A BaseAdapter over a fixed list of GridViewItem. The count and the items come straight from the
 * list, and each cell is inflated from horoscope_grid_item and filled with the item's icon
 * resource and title.
 */
package app.core.main.ui.vedic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvorio.dailyhoroscope.view.vedic.Model.GridViewItem;
import com.alvorio.horoscope.marathi.R;

import java.util.List;

/**
 * The Vedic horoscope's section grid: an icon and a title per section.
 */
public class HoroscopeGridAdapter extends BaseAdapter {
    private final Context context;
    private final List<GridViewItem> items;

    public HoroscopeGridAdapter(Context context, List<GridViewItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids stay stable only while the list is not reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled convertView is reused instead of inflating a new one. Its icon and title are
        // always set again, so no values are left over from another position.
        View view = convertView != null ? convertView : LayoutInflater.from(context).inflate(R.layout.horoscope_grid_item, parent, false);
        GridViewItem item = items.get(position);
        ((ImageView) view.findViewById(R.id.grid_icon)).setImageResource(item.getIcons());
        ((TextView) view.findViewById(R.id.grid_title)).setText(item.getTitle());
        return view;
    }
}
