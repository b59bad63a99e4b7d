/*
 * Flattens a letter-keyed disease dictionary into one list, stamps each entry with its letter and
 * records the index where each letter's section begins. getView uses those starts to show a letter
 * header on the first row of each section only. A sidebar letter callback scrolls the attached
 * ListView to that section's start. setSidebar must be called before rows are drawn, because
 * getView touches the sidebar on section-start rows without a null check. setItems can replace the
 * rows and toggle headers, while sectionPositions keeps the layout built from the original
 * dictionary.
 */
package com.ixtavo.ixtavo.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.ixtavo.ixtavo.R;
import com.ixtavo.ixtavo.entity.diseasedict.ScmyRspDiseaseAlphaDict;
import com.ixtavo.ixtavo.entity.diseasedict.ScmyRspDiseaseData;
import com.ixtavo.ixtavo.util.ScmyCoreUtils;
import com.ixtavo.ixtavo.view.ScmyAlphaListSidebar;

import java.util.ArrayList;
import java.util.Set;

public class DiseaseDictAdapter extends BaseAdapter implements SectionIndexer, ScmyAlphaListSidebar.OnLetterCheckChangedListener {
	
	private LayoutInflater inflater;
	private ScmyRspDiseaseAlphaDict dict;
	private ArrayList<ScmyRspDiseaseData> items;
	private boolean showLabel;
	/**
	 * sectionPositions[i] is the items index of the first entry under the i-th key, in the key
	 * set's iteration order.
	 */
	private int[] sectionPositions;
	private ListView listView;
    private ScmyAlphaListSidebar sidebar;

    public ArrayList<ScmyRspDiseaseData> getItems() {
        return items;
    }

	public void setItems(ArrayList<ScmyRspDiseaseData> items, boolean showLabel) {
		this.items = items;
        this.showLabel = showLabel;
        notifyDataSetChanged();
	}

    public void setListView(ListView listView) {
        this.listView = listView;
    }

    public void setSidebar(ScmyAlphaListSidebar sidebar) {
        this.sidebar = sidebar;
    }

    public DiseaseDictAdapter(ScmyRspDiseaseAlphaDict dict) {
        this.dict = dict;
		inflater = LayoutInflater.from(ScmyCoreUtils.getAppContext());
        showLabel = true;
		initSections();
	}
	
	private void initSections() {
		items = new ArrayList<>();
		Set<String> keys = dict.data.keySet();
		sectionPositions = new int[keys.size()];
		// Slot 0 stays 0, and each pass writes where the next section starts, so index begins at
		// 1. For keys A (3 entries), B (2) and C (4) the array becomes [0, 3, 5]; the last
		// section's size is never needed, hence the bound check.
		int index = 1;
		for (String letter : keys) {
			ArrayList<ScmyRspDiseaseData> letterItems = dict.data.get(letter);
			if (index < keys.size()) {
				sectionPositions[index] = sectionPositions[index - 1] + letterItems.size();
			}
			for (int j = 0; j < letterItems.size(); j++) {
				letterItems.get(j).letter = letter;
			}
			items.addAll(letterItems);
			index++;
		}
		// The dictionary is dropped once flattened; nothing later reads it.
		dict = null;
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
		return items.get(position).id;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.scmy_item_disease, parent, false);
			TextView labelView = (TextView) convertView.findViewById(R.id.tv_disease_label);
			TextView nameView = (TextView) convertView.findViewById(R.id.tv_disease_name);
			holder.labelView = labelView;
			holder.nameView = nameView;
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		holder.labelView.setText(items.get(position).letter);
		holder.nameView.setText(items.get(position).name);

		// A row is a section start when mapping it to its section and back gives the same
		// position; with starts [0, 3, 5], rows 0, 3 and 5 qualify.
		if (position == getPositionForSection(getSectionForPosition(position))) {
            if (showLabel) {
                holder.labelView.setVisibility(View.VISIBLE);
                // The sidebar's visibility follows showLabel each time a section-start row is
                // bound.
                sidebar.setVisibility(View.VISIBLE);
            } else {
                holder.labelView.setVisibility(View.GONE);
                sidebar.setVisibility(View.GONE);
            }
		} else {
			holder.labelView.setVisibility(View.GONE);
		}
		return convertView;
	}
	
	private class ViewHolder {
		TextView labelView;
		TextView nameView;
	}

	@Override
	public Object[] getSections() {
		// No section objects are supplied; only the position mappings are used.
		return null;
	}

	@Override
	public int getPositionForSection(int section) {
		// A section outside the array maps to position 0 instead of throwing.
		return (section >= 0 && section < sectionPositions.length) ? sectionPositions[section] : 0;
	}

	@Override
	public int getSectionForPosition(int position) {
		// Each earlier section is tested as a half-open range; the last section catches every
		// position not matched before it. With starts [0, 3, 5], position 4 gives section 1 and
		// position 7 gives 2. Positions outside items, or an empty array, give 0.
		int section = 0;
		if (position >= 0 && position < items.size()) {
			for (int i = 0; i < sectionPositions.length; i++) {
                if (i == sectionPositions.length - 1) {
                    section = i;
                } else if (position >= sectionPositions[i] && position < sectionPositions[i + 1]) {
					section = i;
                    break;
				}
			}
		}
        return section;
	}

	@Override
	public void onLetterChecked(int section) {
		if (listView != null) {
			// Does nothing until setListView has been called.
			listView.setSelection(getPositionForSection(section));
		}
	}
}
