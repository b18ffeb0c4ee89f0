/*
 * Feeds a ListView with a window onto a tree of GroupTreeNode objects. addNode walks a tree
 * depth-first into allNodes, which holds every node with a parent, and into visibleNodes, which
 * holds the rows shown; toggleItem and showLevel later replace visibleNodes. getView picks each
 * row's icon, check box and background from the node's type, level, expanded flag and device or
 * channel status. setListeners must run before any click, because the listeners are called without
 * a null check.
 */
package com.dh.groupTree;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dh.Demo.R;
import com.dh.groupTree.bean.GroupTreeNode;

import java.util.ArrayList;
import java.util.List;

public class GroupListAdapter extends BaseAdapter {

	/**
	 * Both listeners only receive the requested checked state; the adapter never changes a node's
	 * checked flag itself.
	 */
	private OnCheckBoxClickListener	checkBoxListener;
	private OnItemClickListener		itemClickListener;

	/** 加载所有的节点的list */
	private final List<GroupTreeNode> allNodes = new ArrayList<GroupTreeNode>();

	/** 实际显示的节点的list */
	private final List<GroupTreeNode> visibleNodes = new ArrayList<GroupTreeNode>();

	private final LayoutInflater inflater;
	private final Context context;

	/** 默认情况不显示 checkBox */
	private boolean showCheckBoxes = false;

	public GroupListAdapter(Context context) {
		this.context = context;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * Lists a window around parent. When expanded: a "..." placeholder if parent is at level 3 or
	 * deeper, parent's parent if above level 0, parent, then its children. When collapsed: the
	 * grandparent if above level 0 (after a placeholder when it is deeper than level 1), the
	 * parent, then parent's siblings including itself. Expanding a level-3 node under a level-2
	 * node gives: placeholder, level-2 node, node, children.
	 */
	@SuppressWarnings("unchecked")
	private void rebuildVisibleItems(GroupTreeNode parent) {
		visibleNodes.clear();
		if (parent.isExpanded()) { // 已展开
			//更多
			if(parent.getLevel() >= 3){
				GroupTreeNode more = new GroupTreeNode("", "...");
				// Type 1 and expanded make getView draw the placeholder with no check box or arrow
				// and with the group background.
				more.setType(1);
				more.setExpanded(true);
				visibleNodes.add(more);
			}
			//上级节点
			if (parent.getParent() != null && parent.getParent().getLevel() > 0){
				visibleNodes.add(parent.getParent());
			}
			//当前节点
			visibleNodes.add(parent);
			//子节点
			List<GroupTreeNode> lst = parent.getChildren();
			for (GroupTreeNode node : lst) {
				// Children are listed collapsed, so the next tap on one of them expands it.
				node.setExpanded(false);
			}
			visibleNodes.addAll(lst);
		}else {			//已关闭
			if (!parent.isExpanded()) {
				if (parent.getParent() != null 
						&& parent.getParent().getParent() != null	
						&& parent.getParent().getParent().getLevel() > 0){
					if(parent.getParent().getParent().getLevel() > 1){
					GroupTreeNode more = new GroupTreeNode("", "...");
					more.setType(1);
					more.setExpanded(true);
					visibleNodes.add(more);
					}
					visibleNodes.add(parent.getParent().getParent());
				}
				if (parent.getParent() != null && parent.getParent().getLevel() > 0){
					visibleNodes.add(parent.getParent());
				}
				visibleNodes.addAll(parent.getParent().getChildren());
			}
		}
	}

	/**
	 * && binds tighter than ||, so a node is disabled in three cases: type 2 with device status
	 * not 1, type 3 whose parent has device info with status not 1, or type 3 with channel state
	 * not 1.
	 */
	private boolean isNodeDisabled(GroupTreeNode data) {
		if (data.getType() == 2 && data.getDeviceInfo().getStatus() != 1 || data.getType() == 3
				&& data.getParent().getDeviceInfo() != null && data.getParent().getDeviceInfo().getStatus() != 1
				|| data.getType() == 3 && data.getChannelInfo().getState() != 1) {
			return true;
		}
		return false;
	}

	// 添加或删除某节点下的节点
	@SuppressWarnings("unchecked")
	public boolean toggleItem(int position) {
		// Positions past the end return false and leave the list untouched.
		if (position >= visibleNodes.size())
			return false;
		GroupTreeNode data = visibleNodes.get(position);
		if (data != null) {
			// The flag is flipped before the rebuild because rebuildVisibleItems picks its layout
			// from it.
			if (!data.isLeaf()) { 				//树形结构展开
				data.setExpanded(!data.isExpanded());
				rebuildVisibleItems(data);
			} else {
				// A "..." row collapses every stored node and goes back to the siblings of the
				// first node added, which are the top-level rows when addNode was given the root.
				if (data.getId().equals("...")) {
					visibleNodes.clear();
					for (int i = 0; i < allNodes.size(); i++) {
						allNodes.get(i).setExpanded(false);
					}
					visibleNodes.addAll(allNodes.get(0).getParent().getChildren());
				} else if (data.isLeaf()) {
					// Any other leaf leaves the list unchanged and returns false without a
					// refresh.
					return false;
				}
			}
			notifyDataSetChanged();
		}
		return true;
	}

	// 将数据添加到树形结构
	public void addNode(GroupTreeNode node) {
		if (node == null) {
			return;
		}
		// Nodes without a parent are not stored, so a root passed in is skipped while its
		// descendants are added, each starting visible.
		if (node.getParent() != null) {
			visibleNodes.add(node);
			allNodes.add(node);
		}

		if (node.isLeaf()) {
			return;
		}
		// Children follow their parent, giving pre-order in both lists; adding the same tree twice
		// stores each node twice.
		for (int i = 0; i < node.getChildren().size(); i++) {
			addNode(node.getChildren().get(i));
		}
	}

	public void clearNodes() {
		visibleNodes.clear();
		allNodes.clear();
	}
	
	/**
	 * Checked type 3 nodes from the whole tree, in allNodes order, including rows not shown now.
	 */
	public List<GroupTreeNode> getCheckedNodes() {
		List<GroupTreeNode> lst = new ArrayList<GroupTreeNode>();
		for (int i = 0; i < allNodes.size(); i++) {
			GroupTreeNode node = allNodes.get(i);
			if (node.isChecked() && node.getType() == 3 ) {
				lst.add(node);
			}
		}
		return lst;
	}

	@Override
	public int getCount() {
		return visibleNodes.size();
	}

	@Override
	public Object getItem(int i) {
		return visibleNodes.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	/**
	 * Cached on the row's tag, so recycled rows skip the findViewById lookups.
	 */
	public class ViewHolder {
		RelativeLayout	itemLayout;
		ImageView		iconView;
		TextView		textView;
		ImageView		expandIcon;
		CheckBox		checkBox;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;

		if (convertView == null) {
			convertView = inflater.inflate(R.layout.group_list_item, null);

			holder = new ViewHolder();
			holder.itemLayout = (RelativeLayout) convertView.findViewById(R.id.group_item_rlt);
			holder.iconView = (ImageView) convertView.findViewById(R.id.ivIcon);
			holder.textView = (TextView) convertView.findViewById(R.id.tvText);
			holder.expandIcon = (ImageView) convertView.findViewById(R.id.ivExEc);
			holder.checkBox = (CheckBox) convertView.findViewById(R.id.chbSelect);

			convertView.setTag(holder);
		}

		else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Listeners are replaced on every bind so the captured position matches the row now in a
		// recycled view; the node is read back from the tag set below.
		holder.itemLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				GroupTreeNode data = (GroupTreeNode) v.getTag();
				// Type 3 taps are ignored in the same cases isNodeDisabled reports for type 3.
				if(data.getType() == 3 
						&&data.getParent().getDeviceInfo()!=null
						&& data.getParent().getDeviceInfo().getStatus() != 1){
					return ;
				}
				if(data.getType() == 3 
				&&data.getChannelInfo().getState() != 1){
					return ;
				}
				// The listener gets the opposite of the current checked flag.
				itemClickListener.onItemClick(data, !data.isChecked(), position);
			}
		});

		holder.checkBox.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				GroupTreeNode data = (GroupTreeNode) v.getTag();
				checkBoxListener.onCheckBoxClick(data, !data.isChecked(), position);
			}
		});

		GroupTreeNode data = visibleNodes.get(position);
		// One more than the last visible row's level; if that row is at level 3, maxLevel is 4, so
		// an expanded level-2 row gets the channel background because 4 - 2 = 2.
		int maxLevel = visibleNodes.get(visibleNodes.size() -1).getLevel() + 1;
		if (data != null) {
			int id = R.drawable.grouptree_group_selector;

			switch (data.getType()) {
				case 1: {
					id = R.drawable.grouptree_group_selector;
					break;
				}
				case 2: {
					if (isNodeDisabled(data)) {
						id = R.drawable.list_body_device_d;
					} else {
						id = R.drawable.grouptree_device_selector;
					}
					break;
				}
				case 3: {
					if (isNodeDisabled(data)) {
						id = R.drawable.list_body_camera_d;
					} else {
						id = R.drawable.grouptree_camera_selector;
					}
					break;
				}
			}
			holder.iconView.setBackgroundResource(id);
			if (data.getId().equals("...")) {
				holder.iconView.setBackgroundResource(R.drawable.grouptree_more_selector);
			}
			holder.textView.setText(data.getName() + " ");

			holder.itemLayout.setTag(data);
			holder.checkBox.setTag(data);

			holder.checkBox.setChecked(data.isChecked());
			holder.expandIcon.setImageResource(R.drawable.open_content_selector);

			// Type 1 rows never show a check box and show the arrow only while collapsed and not a
			// leaf.
			if (data.getType() == 1) {
				holder.checkBox.setVisibility(View.GONE);
				if(data.isExpanded() || data.isLeaf()){
					holder.expandIcon.setVisibility(View.GONE);
				}else{
					holder.expandIcon.setVisibility(View.VISIBLE);
				}
			} else if (data.getType() == 2) {
				// Type 2 rows show a check box only when they have children and device status 1;
				// the arrow stays hidden.
				if (data.isLeaf()) {
					holder.expandIcon.setVisibility(View.GONE);
					holder.checkBox.setVisibility(View.GONE);
				}else{
					holder.expandIcon.setVisibility(View.GONE);
					holder.checkBox.setVisibility(View.VISIBLE);
				}
				if (data.getDeviceInfo().getStatus() != 1) {
					holder.checkBox.setVisibility(View.GONE);
				}
			} else {
				if (data.getParent().getDeviceInfo() != null && data.getParent().getDeviceInfo().getStatus() != 1) {
					holder.checkBox.setVisibility(View.GONE);
				} else {
					holder.checkBox.setVisibility(View.VISIBLE);
				}
				if (data.getChannelInfo().getState() != 1) {
					holder.checkBox.setVisibility(View.GONE);
				} else {
					holder.checkBox.setVisibility(View.VISIBLE);
				}
				holder.expandIcon.setVisibility(View.GONE);
			}

			// While showCheckBoxes is false, every check box is hidden after the per-type rules.
			if(!showCheckBoxes) {
				holder.checkBox.setVisibility(View.GONE);
			}
			
			// The first match wins: an expanded placeholder or level-1 row gets the group
			// background, and other expanded rows three or two levels above maxLevel get the
			// device or channel background.
			if((data.getId().equals("...") || data.getLevel() == 1) && data.isExpanded()){
				holder.itemLayout.setBackgroundResource(R.drawable.common_group_selector);
			}else if((maxLevel - data.getLevel() == 3) && data.isExpanded()){
				holder.itemLayout.setBackgroundResource(R.drawable.common_device_selector);
			}else if((maxLevel - data.getLevel() == 2) && data.isExpanded()){
				holder.itemLayout.setBackgroundResource(R.drawable.common_channel_selector);
			}
			else if ((data.getId().equals("...") || data.getLevel() != 1) && data.getType() == 3 && !data.isExpanded()){
				holder.itemLayout.setBackgroundResource(R.drawable.common_list_selector);
			}else if( (data.getId().equals("...") || data.getLevel() != 1) && data.getType() == 2 && !data.isExpanded() ){
				holder.itemLayout.setBackgroundResource(R.drawable.common_list_selector);
			}else{
				holder.itemLayout.setBackgroundResource(R.drawable.common_list_selector);
			}
		}

		return convertView;

	}

	/**
	 * Only clears the flags; visibleNodes is not rebuilt and the list is not notified, so the
	 * caller must refresh it.
	 */
	public void collapseAll() {
		for (int i = 0; i < visibleNodes.size(); i++) {
			if (visibleNodes.get(i).isExpanded()) {
				visibleNodes.get(i).setExpanded(false);
			}
		}
	}

	/**
	 * Collapses and lists each stored node whose level is at most the argument, in allNodes order;
	 * showLevel(2) keeps levels up to 2 and drops deeper ones.
	 */
	public void showLevel(int level) {
		visibleNodes.clear();
		for (int i = 0; i < allNodes.size(); i++) {
			GroupTreeNode data = allNodes.get(i);
			if (data.getLevel() <= level) {
				data.setExpanded(false);
				visibleNodes.add(data);
			}
		}
		notifyDataSetChanged();
	}

	public void setListeners(OnCheckBoxClickListener checkBoxListener, OnItemClickListener itemClickListener) {
		this.checkBoxListener = checkBoxListener;
		this.itemClickListener = itemClickListener;
	}

	public interface OnCheckBoxClickListener {
		void onCheckBoxClick(GroupTreeNode data, boolean isChecked, int position);
	}

	public interface OnItemClickListener {
		void onItemClick(GroupTreeNode data, boolean isChecked, int position);
	}
}
