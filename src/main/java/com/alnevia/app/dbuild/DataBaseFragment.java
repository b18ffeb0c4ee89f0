/*
 * Builds a vertical list of entry rows whose content depends on the tabFlag argument. With
 * "resource", the list holds eight fixed entries, each with a flag, a title and a local icon.
 * Otherwise the rows are fetched from the network and shown once a successful, non-empty response
 * arrives. setupAdapter binds each row's title, optional subtitle and icon, and routes clicks
 * either to a web page (for "teacher") or, by flag, to one of several activities. onCreate must
 * read the arguments before onCreateView triggers loading.
 */
package com.alnevia.app.dbuild;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alnevia.app.R;
import com.alnevia.app.dbuild.bean.ViewData;
import com.alnevia.app.ehome.btxbook.HttpBaseDTO;
import com.alnevia.app.html.TBSWebViewShowActivity;
import com.alnevia.app.news.BangYangMainActivity;
import com.alnevia.app.news.BaseRecyclerAdapter;
import com.alnevia.app.news.DGDZNewsListActivity;
import com.alnevia.app.utils.NetUtil;
import com.alnevia.base.http.HttpCallback;
import com.alnevia.common.util.ActivityUtils;
import com.alnevia.common.util.ToastUtils;
import com.bumptech.glide.request.target.Target;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class DataBaseFragment extends Fragment {
    @Bind(R.id.rv_buttons)
    RecyclerView rvButtons;
    /**
     * Set from the arguments in onCreate. The value "resource" selects the static items, and
     * "teacher" makes row clicks open web pages.
     */
    String tabFlag;

    /**
     * Rows appear in the order the entries are added. Each flag must match a branch in the click
     * handler; otherwise tapping the row does nothing.
     */
    private void addStaticItems(List<ViewData> items) {
        ViewData data = new ViewData();
        data.setFlag("xsx");
        data.setTitle("新思想");
        data.setResouce(R.mipmap.icon_new_ideas);
        items.add(data);
        data = new ViewData();
        data.setFlag("dgdz");
        data.setTitle("党规党章");
        data.setResouce(R.mipmap.icon_dgdz);
        items.add(data);
        data = new ViewData();
        data.setFlag("ds");
        data.setTitle("党史");
        data.setResouce(R.mipmap.icon_party_histroy);
        items.add(data);
        data = new ViewData();
        data.setFlag("dk");
        data.setTitle("党课");
        data.setResouce(R.mipmap.icon_party_lecture);
        items.add(data);
        data = new ViewData();
        data.setFlag("by");
        data.setTitle("榜样");
        data.setResouce(R.mipmap.example);
        items.add(data);
        data = new ViewData();
        data.setFlag("dwzs");
        data.setTitle("党务知识");
        data.setResouce(R.mipmap.icon_party_knowledge);
        items.add(data);
        data = new ViewData();
        data.setFlag("kp");
        data.setTitle("科普");
        data.setResouce(R.mipmap.icon_kp);
        items.add(data);
        data = new ViewData();
        data.setFlag("sp");
        data.setTitle("视频");
        data.setResouce(R.mipmap.icon_video);
        items.add(data);
    }

    /**
     * Static items are shown at once on the calling thread. The network path returns immediately
     * and fills the list later from the callback.
     */
    private void loadItems() {
        final List<ViewData> items = new ArrayList<>();
        if ("resource".equals(tabFlag)) {
            addStaticItems(items);
            setupAdapter(items);
        } else {
            NetUtil.doGetPublicRequest(getContext(), "https://www.learning-portal.example/btx/cms/teacher/type/list", new HttpCallback<HttpBaseDTO<List<ViewData>>>() {
                @Override
                public void call(final HttpBaseDTO<List<ViewData>> result, final boolean isSuccess) {
                    // Applies the result on the UI thread, because setupAdapter and the toast
                    // touch views; a response that arrives after the fragment is detached is dropped.
                    FragmentActivity activity = getActivity();
                    if (activity == null) {
                        return;
                    }
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (isSuccess) {
                                // A successful call with a null body, a code other than 200, or an
                                // empty list leaves the list empty with no message. Only a failed
                                // call shows a toast.
                                if (result != null && result.getCode() == 200 && result.getData() != null && result.getData().size() > 0) {
                                    setupAdapter(result.getData());
                                }
                            } else {
                                ToastUtils.show(getContext(), "服务器异常");
                            }
                        }
                    });
                }
            }, new TypeToken<HttpBaseDTO<List<ViewData>>>() {
            }.getType());
        }
    }

    /**
     * The adapter and the click handlers both read from this same items list, so the position
     * passed to covert indexes into it.
     */
    private void setupAdapter(final List<ViewData> items){
        BaseRecyclerAdapter<ViewData> baseRecyclerAdapter = new BaseRecyclerAdapter<ViewData>(getContext(), items) {
            @Override
            public int layoutId() {
                return R.layout.view_adpter_item_layout;
            }

            @Override
            public void covert(View holder, final int position) {
                // Captured as final so the click listener uses this row's entry when it fires
                // later.
                final ViewData viewData = items.get(position);
                ImageView leftIcon = (ImageView) holder.findViewById(R.id.iv_left_icon);
                TextView textView = (TextView) holder.findViewById(R.id.tv_title);
                TextView secondTitle = (TextView) holder.findViewById(R.id.tv_second_title);
                holder.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if ("teacher".equals(tabFlag)) {
                            // The page address is the item's url with its id appended as text. For
                            // example, a url ending in "id=" and an id of 7 give an address ending
                            // in "id=7".
                            openWebPage(viewData.getTitle(), viewData.getUrl() + viewData.getId());
                        } else {
                            // Every branch below passes the title. The flag chooses the target
                            // activity and any extra keys, and a flag with no branch starts
                            // nothing.
                            Bundle bd = new Bundle();
                            bd.putString("title", viewData.getTitle());
                            if ("xsx".equals(viewData.getFlag())) {
                                startActivityWithBundle(bd,NewsStudyActivity.class);
                            } else if ("dgdz".equals(viewData.getFlag())) {
                                bd.putString("key_channel_id", "1401");
                                startActivityWithBundle(bd,DGDZNewsListActivity.class);
                            } else if ("ds".equals(viewData.getFlag())) {
                                startActivityWithBundle(bd,DSMainActivity.class);
                            } else if ("dk".equals(viewData.getFlag())) {
                                bd.putString("key_channel_id", "215");
                                bd.putString("key_channel_name", "党课");
                                bd.putBoolean("rightMenu",false);
                                ActivityUtils.startActivity(getContext(), RouterChannelNewsListActivity.class, bd);
                            } else if ("by".equals(viewData.getFlag())) {
                                startActivityWithBundle(bd,BangYangMainActivity.class);
                            } else if ("dwzs".equals(viewData.getFlag())) {
                                bd.putString("key_channel_id", "224");
                                bd.putString("key_channel_name", "党务知识");
                                bd.putBoolean("rightMenu",false);
                                ActivityUtils.startActivity(getContext(), RouterChannelNewsListActivity.class, bd);
                            } else if ("kp".equals(viewData.getFlag())) {
                                startActivityWithBundle(bd,KPListActivity.class);
                            } else if ("sp".equals(viewData.getFlag())) {
                                bd.putString("flag","video");
                                startActivityWithBundle(bd,FragmentToActivity.class);
                            }

                        }
                    }
                });
                textView.setText(viewData.getTitle());
                // TextUtils.isEmpty treats null and "" alike, so a missing subtitle is set to GONE
                // and takes no space.
                if (TextUtils.isEmpty(viewData.getSecondTitle())) {
                    secondTitle.setVisibility(View.GONE);
                } else {
                    secondTitle.setVisibility(View.VISIBLE);
                    secondTitle.setText(viewData.getSecondTitle());
                }
                // A resource of 0 means the entry has no local icon, so the image is loaded from
                // the entry's icon value and img_load_fail is passed to the request. Any nonzero
                // resource is set directly on the image view.
                if (viewData.getResouce() == 0) {
                    com.bumptech.glide.DrawableRequestBuilder requestBuilder = com.bumptech.glide.Glide.with(getContext()).load(viewData.getIcon());
                    requestBuilder.override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
                    requestBuilder.centerCrop();
                    requestBuilder.placeholder(R.drawable.img_load_fail);
                    requestBuilder.error(R.drawable.img_load_fail);
                    requestBuilder.into(leftIcon);
                } else {
                    leftIcon.setImageResource(viewData.getResouce());
                }
            }
        };

        // Installs a new adapter on each call, replacing any earlier list.
        rvButtons.setAdapter(baseRecyclerAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvButtons.setLayoutManager(layoutManager);
    }

    /**
     * Puts the whole bundle into the intent as a single extra named "bundle" instead of spreading
     * its keys across the intent.
     */
    private void startActivityWithBundle(Bundle bd,Class cls){
        Intent intent = new Intent(getContext(),cls);
        intent.putExtra("bundle",bd);
        startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments must be non-null here. A missing tabFlag yields null, which takes the
        // network path in loadItems.
        tabFlag = getArguments().getString("tabFlag");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent, so the XML root's layout parameters are not resolved against a
        // container. Binding must come before loadItems, because setupAdapter uses rvButtons.
        View rootView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_database_layout, null, false);
        ButterKnife.bind(this, rootView);
        loadItems();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Passes title and url under the keys "title" and "url" to the web view activity.
     */
    public void openWebPage(String title, String url) {
        Bundle bd = new Bundle();
        bd.putString("url", url);
        bd.putString("title", title);
        ActivityUtils.startActivity(getContext(), TBSWebViewShowActivity.class, bd);
    }
}
