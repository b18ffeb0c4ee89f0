/*
 * Renders one node of a tree list of BookCatalogue entries and opens web pages from it. Each bind
 * indents the title by the node's level, sets its alignment and shows or hides a view icon.
 * Tapping that icon, or tapping a node with no children, climbs getParentItem() to the root so the
 * root's title can head the page launched through RouterTBSWebViewShowActivity. initChild builds
 * child nodes from getChildren() and starts them collapsed.
 */
package com.alnevia.app.ehome.btxbook.item;

import android.graphics.Rect;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baozi.treerecyclerview.item.a_2;
import com.baozi.treerecyclerview.item.b_2;
import com.alnevia.app.R;
import com.alnevia.app.ehome.btxbook.BookCatalogue;
import com.alnevia.app.html.RouterTBSWebViewShowActivity;

import java.util.List;

public class OneItem extends b_2<BookCatalogue> {

    @Override
    public int getLayoutId() {
        return R.layout.group_item;
    }

    @Override
    public boolean isCanExpand() {
        return true;
    }

    @Override
    public void getItemOffsets(Rect outRect, RecyclerView.LayoutParams lp, int position) {
        super.getItemOffsets(outRect, lp, position);
        // Set after super, so the bottom gap is always 1 whatever the base chose; the other sides
        // keep the base values.
        outRect.bottom = 1;
    }

    @Override
    public void onBindViewHolder(com.baozi.treerecyclerview.b.b_2 viewHolder) {
        TextView textView = (TextView) viewHolder.a.findViewById(R.id.laptop);
        // Level is compared as a string, so a null or unlisted level such as "6" matches no
        // branch, and the text view keeps whatever left padding it already had, which may come
        // from an earlier bind of a reused view.
        if ("1".equals(data.getLevel())) {
            textView.setPadding(20 , 0,0,0);
        } else if ("2".equals(data.getLevel())) {
            textView.setPadding(50 , 0,0,0);
        } else if ("3".equals(data.getLevel())) {
            textView.setPadding(80 , 0,0,0);
        } else if ("4".equals(data.getLevel())) {
            textView.setPadding(110 , 0,0,0);
        } else if ("5".equals(data.getLevel())) {
            textView.setPadding(150 , 0,0,0);
        }
        textView.setText(data.getName());
        if ("1".equals(data.getRemark())) {
            textView.setGravity(Gravity.CENTER);
        } else {
            textView.setGravity(Gravity.LEFT);
        }
        // The icon is shown only when remark1 is "1", but the listener below is set on every bind
        // either way.
        if ("1".equals(data.getRemark1())) {
            viewHolder.a.findViewById(R.id.iv_item_look).setVisibility(View.VISIBLE);
        } else {
            viewHolder.a.findViewById(R.id.iv_item_look).setVisibility(View.GONE);
        }
        viewHolder.a.findViewById(R.id.iv_item_look).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                b_2 parentItem2 = getParentItem();
                b_2 parentItem = OneItem.this.getParentItem();
                // climb to the top-level group, whose title is used for the page
                while (parentItem2 != null) {
                    parentItem = parentItem2;
                    parentItem2 = parentItem2.getParentItem();
                }
                // For a node whose parent P sits under root R, the loop leaves parentItem at R; a
                // node with no parent leaves it null, so the node's own title is used.
                RouterTBSWebViewShowActivity.launch(parentItem == null ? getTitle() : parentItem.getTitle(),
                        String.format("https://www.service.example/btx/book/view/%s.html", data.getId()),
                        null,
                        "btx");
                Log.e("xxxxxxxxxxxxxxx", data.getName());
            }
        });
    }

    @Override
    public void onClick(com.baozi.treerecyclerview.b.b_2 holder) {
        super.onClick(holder);
        // Only leaf nodes open a page; a node with children does nothing here beyond
        // super.onClick.
        if (data.getChildren() == null || data.getChildren().size() == 0) {
            b_2 parentItem2 = getParentItem();
            b_2 parentItem = OneItem.this.getParentItem();
            // climb to the top-level group, whose title is used for the page
            while (parentItem2 != null) {
                parentItem = parentItem2;
                parentItem2 = parentItem2.getParentItem();
            }

            // A non-empty detailed value is used as the address as it stands; a null or empty one
            // falls back to the page built from the id, as the icon tap does.
            RouterTBSWebViewShowActivity.launch(parentItem == null ? getTitle() : parentItem.getTitle(),
                    (data.getDetailed() == null || "".equals(data.getDetailed())) ? String.format("https://www.service.example/btx/book/view/%s.html", data.getId()) : data.getDetailed(),
                    data.getRemark2(),
                    null,
                    "btx", true);
        }
    }

    @Override
    public List<a_2> initChild(BookCatalogue data) {
        List<a_2> list = com.baozi.treerecyclerview.c.b_2.c(data.getChildren(), this);
        // Each child is cast to b_2, so every item the conversion returns must be one;
        // setExpand(false) makes freshly built children start closed.
        for (int i = 0; i < list.size(); i++) {
            ((b_2) list.get(i)).setExpand(false);
        }
        return list;
    }
}
