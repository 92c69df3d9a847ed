/*
 * Feeds an ExpandableListView. Each group is a Pair of icon resource and title, and its child rows
 * are looked up in the children map by that title. Group positions index the headers list, so its
 * order fixes the menu order. Every title must be a key in children, or the count and child
 * lookups fail. Groups are drawn as icon plus title, and children as plain text rows.
 */
package com.lannolin.horsewallpaperfreedownload.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lannolin.horsewallpaperfreedownload.R;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.Pair;

/**
 * Menu groups (icon, title) and their text rows, which are keyed by the group title.
 */
public final class MenuListAdapter extends BaseExpandableListAdapter {
    private final Context context;
    private final ArrayList<Pair<Integer, String>> headers;
    private final HashMap<String, ArrayList<String>> children;

    public MenuListAdapter(Context context, ArrayList<Pair<Integer, String>> headers, HashMap<String, ArrayList<String>> children) {
        this.context = context;
        this.headers = headers;
        this.children = children;
    }

    @Override
    public int getGroupCount() {
        return headers.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Looks up by title, so two groups with the same title share one child list. A title
        // missing from the map gives null and a NullPointerException here.
        return children.get(headers.get(groupPosition).getSecond()).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return headers.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return children.get(headers.get(groupPosition).getSecond()).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions and change whenever the lists change, which is why hasStableIds
        // returns false.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids restart at 0 in every group, so they are unique only together with the group
        // position.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated only when no recycled view is offered; a recycled row is refilled below, so
            // icon and title must both be set on every call.
            convertView = LayoutInflater.from(context).inflate(R.layout.menu_list_group, parent, false);
        }
        Pair<Integer, String> header = headers.get(groupPosition);
        ((ImageView) convertView.findViewById(R.id.groupIcon)).setImageResource(header.getFirst());
        ((TextView) convertView.findViewById(R.id.groupTitle)).setText(header.getSecond());
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.menu_list_item, parent, false);
        }
        ((TextView) convertView).setText((String) getChild(groupPosition, childPosition));
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Text rows report as not selectable, and the list treats such rows as disabled items.
        return false;
    }
}
