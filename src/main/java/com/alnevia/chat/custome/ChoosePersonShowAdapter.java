/*
 * Supplies the cells of a weighted grid of group members. Each member cell is inflated fresh and
 * shows a circular avatar with the member's name, and the members can be followed by an add cell
 * and a delete cell. getCount asks the listener whether modification is supported, and getView
 * picks the cell kind by comparing the position with the member count. Every clickable cell
 * reports back to this object, which updates the shared delete-mode flag and forwards the action
 * to the listener.
 */
package com.alnevia.chat.custome;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import butterknife.Bind;

import com.bumptech.glide.BitmapTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.alnevia.app.R;
import com.alnevia.app.user.UserVo;
import com.alnevia.common.widget.WeightGridLayout;

import java.util.ArrayList;
import java.util.List;

public class ChoosePersonShowAdapter implements WeightGridLayout.GridAdapter, View.OnClickListener {
    private Context context;
    /**
     * The delete cell toggles this flag and the add cell clears it. It is read only when a member
     * cell is built, so it changes the badges only on cells built afterwards.
     */
    private boolean deleteMode;
    private List<GroupPeopleBean> people = new ArrayList<>();
    private PersonActionListener listener;

    public ChoosePersonShowAdapter(Context context, PersonActionListener listener){
        this.context = context;
        this.listener = listener;
    }

    static class ViewHolder {
        @Bind(com.dh.Demo.R.id.icon)
        ImageView mIcon;
        @Bind(com.dh.Demo.R.id.title)
        TextView mTitle;

        ViewHolder() {
        }
    }

    @Override
    public int getCount() {
        // With modification supported, 3 members give 5 cells: positions 0 to 2 are members, 3 is
        // the add cell and 4 the delete cell.
        if(listener.isSupportModify()){ // 支持增删时额外显示添加和删除按钮
            return people.size() + 2;
        }
        return people.size();
    }

    @Override
    public View getView(int position) {
        LayoutInflater inflater = LayoutInflater.from(this.context);
        View view;
        // Positions at or past the member count are requested only when getCount added the two
        // extra cells.
        if (position == people.size()) { // 添加按钮
            view = inflater.inflate(R.layout.add_picture_layout, null);
            view.findViewById(R.id.add_image_btn).setOnClickListener(this);
        } else if (position == people.size() + 1) { // 删除按钮
            view = inflater.inflate(R.layout.delete_picture_layout, null);
            view.findViewById(R.id.delete_image_btn).setOnClickListener(this);
        } else {
            final GroupPeopleBean member = people.get(position);
            view = inflater.inflate(R.layout.image_title_layout, null, false);
            ImageView deleteIamge = (ImageView)view.findViewById(R.id.delete_image);
            deleteIamge.setOnClickListener(this);
            // The member is kept as the badge's tag so onClick can tell which person the badge
            // belongs to.
            deleteIamge.setTag(member);
            if (deleteMode) {
                deleteIamge.setVisibility(View.VISIBLE);
            } else {
                deleteIamge.setVisibility(View.GONE);
            }
            final ImageView imageView = (ImageView) view.findViewById(com.dh.Demo.R.id.icon);
            ((TextView) view.findViewById(com.dh.Demo.R.id.title)).setText(member.getGroupUserName());
            BitmapTypeRequest<String> request = Glide.with(context).load(member.getGroupUserPicpath()).asBitmap();
            request.centerCrop();
            request.placeholder(R.drawable.icon_contact_thum);
            // A custom target replaces Glide's default so the loaded bitmap is shown as a circular
            // drawable; the placeholder stays until the load finishes.
            request.into(new BitmapImageViewTarget(imageView) {
                @Override
                protected void setResource(Bitmap bitmap) {
                    RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(context.getResources(), bitmap);
                    drawable.setCircular(true);
                    imageView.setImageDrawable(drawable);
                }
            });
        }
        return view;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.add_image_btn) { // 点击添加
            // Adding leaves delete mode, so cells built later hide the member badges.
            deleteMode = false;
            listener.onAddClick();
        } else if (view.getId() == R.id.delete_image_btn) { // 点击删除
            deleteMode = !deleteMode;
            listener.onRemoveClick();
        } else if (view.getId() == R.id.delete_image) { // 点击删除方块
            listener.onRemovePersonClick((UserVo) view.getTag());
        }
    }

    /**
     * 群成员操作回调
     */
    public interface PersonActionListener {
        /**
         * 是否支持增删操作
         */
        boolean isSupportModify();

        /**
         * 添加群成员
         */
        void onAddClick();

        /**
         * 点击删除按钮
         */
        void onRemoveClick();

        /**
         * 删除指定群成员
         */
        void onRemovePersonClick(UserVo user);
    }
}
