/*
 * Shows documents grouped by file type in an expandable list and tracks which ones the user ticks.
 * setData fills the group list and the per-group child lists, and getChildView reads them by group
 * and child index. Checkbox clicks add or remove the bound Document in selectedList, then rebuild
 * the activity's options menu and report the new count through notifySelectCountChanged. When
 * flags is 0, at most one document can be ticked by clicking. setSelectedAll switches between
 * selecting every child and clearing the selection, and it expands all groups when it selects.
 */
package com.lab.testing.adapter;

import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.common.collect.Lists;
import com.lab.testing.R;
import com.lab.testing.ui.OfficeFilePickerActivity;
import com.lab.testing.utils.FilePreviewUtils;
import com.lab.testing.utils.JToastUtils;

import droidninja.filepicker.models.Document;
import droidninja.filepicker.models.FileType;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class FileExpandedAdapter extends BaseExpandableListAdapter {
    private OfficeFilePickerActivity activity;
    /**
     * groupList and chileList are parallel: chileList.get(i) holds the documents shown under
     * groupList.get(i).
     */
    private List<FileType> groupList= Lists.newArrayList();
    private List<List<Document>> chileList=Lists.newArrayList();
    /**
     * Membership is tested with contains and remove, so selection depends on Document equality,
     * not on list position.
     */
    private List<Document> selectedList=Lists.newArrayList();
    /**
     * 0 means single selection from the checkboxes; any other value allows several ticked
     * documents.
     */
    private int flags;
    public FileExpandedAdapter(OfficeFilePickerActivity activity, int flags) {
        this.activity=activity;
        this.flags=flags;

    }
    public List<Document> getSelectedList() {
        return selectedList;
    }

    @Override
    public int getGroupCount() {
        return groupList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {

        // Returns 0 until both lists hold data, so nothing shows before setData. After that it
        // assumes chileList has an entry for every group index.
        if (groupList.size()>0 && chileList.size()>0){
            return chileList.get(groupPosition).size();
        }
        return 0;
    }

    @Override
    public FileType getGroup(int groupPosition) {
        return groupList.get(groupPosition);
    }

    @Override
    public Document getChild(int groupPosition, int childPosition) {
        return chileList.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHolder h= null;
        // Recycled group views keep their holder in the tag, so the title view is looked up only
        // once per inflated view.
        if (convertView==null){
            h=new GroupHolder();
            convertView=LayoutInflater.from(activity).inflate(R.layout.item_expandlist_group, null);
            h.title=(TextView)convertView.findViewById(R.id.title);
            convertView.setTag(h);
        }else{
            h=(GroupHolder)convertView.getTag();
        }
        h.title.setText(getGroup(groupPosition).title);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        final Document c=getChild(groupPosition, childPosition);
        final ChildeHolder h;
        if (convertView==null){
            h=new ChildeHolder();
            convertView= LayoutInflater.from(activity).inflate(R.layout.item_expandlist_child,parent,false);
            h.title=(TextView)convertView.findViewById(R.id.title);
            h.icon=(ImageView)convertView.findViewById(R.id.icon);
            h.data=(TextView)convertView.findViewById(R.id.data);
            h.size=(TextView)convertView.findViewById(R.id.size);
            h.line=convertView.findViewById(R.id.line);
            h.content=(RelativeLayout)convertView.findViewById(R.id.content_layout);
            h.checkbox=(CheckBox) convertView.findViewById(R.id.checkbox);
            convertView.setTag(h);
        }else{
            h=(ChildeHolder)convertView.getTag();
        }
        // Hides the divider under the last child of a group. With 3 children, position 2 gets GONE
        // and positions 0 and 1 get VISIBLE.
        if (childPosition==getChildrenCount(groupPosition)-1){
            h.line.setVisibility(View.GONE);
        }else {
            h.line.setVisibility(View.VISIBLE);
        }


        // The checked state is reset on every bind because a recycled row still shows the state of
        // the document it held before.
        if (selectedList.contains(c)){
            h.checkbox.setChecked(true);
        }else{
            h.checkbox.setChecked(false);
        }
     h.icon.setImageResource(FilePreviewUtils.defaultFileIcon(c.getPath()));
        h.title.setText(c.getTitle());
        SimpleDateFormat formatter = new SimpleDateFormat("MM-dd HH:mm");

        // The modification date and size strings are parsed as epoch milliseconds and bytes. A
        // non-numeric or null value throws while binding.
        h.data.setText(formatter.format( new Date( Long.parseLong( c.getModificationDate())) ));
        h.size.setText(Formatter.formatFileSize(activity,Long.parseLong(c.getSize())));
        // The listener is replaced on each bind, so a click acts on the document currently bound
        // to this row.
        h.checkbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // By the time onClick runs, the CheckBox has already toggled, so isChecked is the
                // new state.
                if (h.checkbox.isChecked()){
                    // In single mode with one document already chosen, the new tick is undone, so
                    // clicks never grow selectedList past one.
                    if (flags==0&&selectedList.size()>0){
                        JToastUtils.show("只能添加一个");
                        h.checkbox.setChecked(false);
                    }else{
                        selectedList.add(c);
                    }
                }else{
                    selectedList.remove(c);
                }
                activity.invalidateOptionsMenu();
                 notifyCheckedChanged();
            }
        });
        return convertView;
    }



    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }
    public void  setData(List<FileType> groups, List<List<Document>> children){
        // A null or empty argument leaves the earlier data in place, so setData cannot be used to
        // empty the list.
        if (groups!=null&&groups.size()>0){
            groupList.clear();
            groupList.addAll(groups);
        }
        if (children!=null&&children.size()>0){
            chileList.clear();
            chileList.addAll(children);
        }
        notifyDataSetChanged();
    }
    /**
     * Compares the total child count with the selected count. For groups of 2 and 3 children the
     * total is 5, so the result is true only when 5 are selected. It is always false when there
     * are no children.
     */
    public boolean isSeletedAll(){
        int size=0;
        boolean r=false;
        for (List<Document> l:chileList){
            size+=l.size();
        }
        if (size!=0&&size==selectedList.size()){
            r=true;
        }
        return  r;
    }
    /**
     * If everything is already selected, this clears the selection. Otherwise it adds each child
     * not yet present, so documents are not duplicated.
     */
    public void setSelectedAll(){
        if (isSeletedAll()){
            selectedList.clear();
        }else {
            for (List<Document> l : chileList) {
                for (Document d : l)
                    if (!selectedList.contains(d)) {
                        selectedList.add(d);
                    }
            }
            activity.expandAllGroup();

        }

            // Redraws every row so the checkboxes match selectedList, then reports the new count.
            notifyDataSetChanged();
            notifyCheckedChanged();
        }
    private void notifyCheckedChanged() {
        activity.notifySelectCountChanged(selectedList.size());
    }

    private class GroupHolder{
        TextView title;
    }
    private  class ChildeHolder{
        RelativeLayout content;
        TextView title,data,size;
        View line;
        android.widget.CheckBox checkbox;
        ImageView icon;
    }
}
