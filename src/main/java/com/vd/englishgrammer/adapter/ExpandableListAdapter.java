/*
 * Adapter that shows each LinkObj's name in one TextView per row, reusing recycled rows when the
 * list view supplies one. A null list reports zero rows, and row ids come from the element's
 * hashCode.
 */
package com.vd.englishgrammer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.vd.englishgrammer.R;
import com.vd.englishgrammer.dto.LinkObj;

import java.util.ArrayList;
import java.util.List;

public class ExpandableListAdapter extends ArrayAdapter<LinkObj> {

	private Context context;
	private List<LinkObj> itemList;

	public ExpandableListAdapter(ArrayList<LinkObj> dataList, Context context) {
		super(context, R.layout.activity_other_dictionaries, dataList);
		this.itemList = dataList;
		this.context = context;
	}

	@Override
	public int getCount() {
		if (null != itemList)
			return itemList.size();
		else
			return 0;
	}

	@Override
	public LinkObj getItem(int position) {

		if (null != itemList)
			return itemList.get(position);
		else
			return null;
	}

	@Override
	public long getItemId(int position) {
		// Ids follow LinkObj.hashCode, so two equal-hash items share an id.
		if (null != itemList)
			return itemList.get(position).hashCode();
		else
			return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View rowView = convertView;

		// Inflates only when there is no recycled row; passing a null parent means the layout's
		// root parameters are not applied.
		if (rowView == null) {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// Get the layout from main_item.xml
			rowView = inflater.inflate(R.layout.main_item, null);
		}

		// No null check here; with a null list getCount returns 0, so rows are never requested.
		final LinkObj itemData = itemList.get(position);

		TextView itemName = (TextView) rowView.findViewById(R.id.lblTstItem);

		itemName.setText(itemData.getLinkName());

		return rowView;
	}

}
