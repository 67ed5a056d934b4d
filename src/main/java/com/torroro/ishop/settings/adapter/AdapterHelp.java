/*
 * Feeds an expandable list from ClassHelp items. Each item is a group showing its question in the
 * theme colour, and each string in its answer list becomes a child row under it. Counts and
 * lookups read the items list directly on every call. Row views are inflated only when no recycled
 * view is passed in.
 */
package com.torroro.ishop.settings.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.torroro.ishop.R;
import com.torroro.ishop.settings.classes.ClassHelp;

import java.util.ArrayList;

import pelveto.system.SystemController;

/**
 * The legacy help list: each question is a group, its answers are the group's children.
 */
public class AdapterHelp extends BaseExpandableListAdapter {

    /**
     * Read live on every call, so a change to this list shows only once the list is told to
     * refresh.
     */
    private final ArrayList<ClassHelp> items;
    private final Activity activity;

    public AdapterHelp(ArrayList<ClassHelp> items, Activity activity) {
        this.items = items;
        this.activity = activity;
    }

    @Override
    public int getGroupCount() {
        return items.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null answer list counts as zero children, so getChild is never asked for a child of
        // that group and never reaches the null list.
        ArrayList<String> answers = items.get(groupPosition).getArrAnswer();
        return answers == null ? 0 : answers.size();
    }

    @Override
    public ClassHelp getGroup(int groupPosition) {
        return items.get(groupPosition);
    }

    @Override
    public String getChild(int groupPosition, int childPosition) {
        return items.get(groupPosition).getArrAnswer().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // The id comes from the item's own id. Because hasStableIds returns false, the list does
        // not rely on these ids staying the same across changes.
        return items.get(groupPosition).getId();
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Answers carry no id of their own, so the child's position serves as its id.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.row_help_question, parent, false);
        }
        TextView tvQuestion = convertView.findViewById(R.id.tvQuestion);
        tvQuestion.setText(getGroup(groupPosition).getQuestion());
        // The theme colour is read each time a group row is bound, so a recycled row always gets
        // the current colour.
        tvQuestion.setTextColor(SystemController.getInstance(activity).COLOR_THEME);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.row_help_answer, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tvAnswer)).setText(getChild(groupPosition, childPosition));
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Answer rows are not selectable, so tapping one triggers no selection through the list.
        return false;
    }
}
