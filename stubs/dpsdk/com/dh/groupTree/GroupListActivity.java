// Stand-in for the Dahua DPSDK demo's device-tree screen: shows the stand-in SDK's group tree with the app's GroupListAdapter.
package com.dh.groupTree;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;

import com.dh.DpsdkCore.IDpsdkCore;
import com.dh.groupTree.bean.GroupTreeNode;

public class GroupListActivity extends Activity {
    private GroupListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView listView = new ListView(this);
        listView.setId(android.R.id.list);
        setContentView(listView);
        adapter = new GroupListAdapter(this);
        adapter.setListeners(new GroupListAdapter.OnCheckBoxClickListener() {
            @Override
            public void onCheckBoxClick(GroupTreeNode data, boolean isChecked, int position) {
                data.setChecked(isChecked);
                adapter.notifyDataSetChanged();
            }
        }, new GroupListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(GroupTreeNode data, boolean isChecked, int position) {
                adapter.toggleItem(position);
            }
        });
        adapter.addNode(IDpsdkCore.loadGroupTree());
        listView.setAdapter(adapter);
    }

    public GroupListAdapter getAdapter() {
        return adapter;
    }
}
