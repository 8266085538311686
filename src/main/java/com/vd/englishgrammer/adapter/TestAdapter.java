/*
 * List adapter whose rows show a LinkObj's top info above its name, reusing recycled rows when
 * given one. A null list reports zero rows, and row ids come from hashCode. The list can be read
 * or swapped through the getter and setter.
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

import java.util.List;

public class TestAdapter extends ArrayAdapter<LinkObj> {

	private Context context;
	private List<LinkObj> itemList;

	public TestAdapter(List<LinkObj> tstList, Context ctx) {
		super(ctx, R.layout.activity_tests, tstList);
		this.itemList = tstList;
		this.context = ctx;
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
		// Ids follow LinkObj.hashCode, so equal hashes give equal ids.
		if (null != itemList)
			return itemList.get(position).hashCode();
		else
			return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View rowView = convertView;
		// Inflates only without a recycled row, so both TextViews are looked up again on every
		// call.
		if (rowView == null) {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// Get the layout from test_item.xml
			rowView = inflater.inflate(R.layout.test_item, null);
		}
		// No null check; a null list makes getCount 0, so this is not reached.
		final LinkObj itemData = itemList.get(position);
		// Get reference to TextView - to set Test name
		TextView itemName = (TextView) rowView.findViewById(R.id.lblTstItem);
		TextView tstCount = (TextView) rowView.findViewById(R.id.topHeading);
		// The heading shows getLinkTopInfo, and the main label shows getLinkName.
		tstCount.setText(itemData.getLinkTopInfo());
		itemName.setText(itemData.getLinkName());
		
		return rowView;
	}

	public List<LinkObj> getItemList() {
		return itemList;
	}

	public void setItemList(List<LinkObj> itemList) {
		// Swaps only this field, which getCount, getItem and getView read; the list handed to the
		// superclass stays the old one, and nothing here calls notifyDataSetChanged.
		this.itemList = itemList;
	}
}
