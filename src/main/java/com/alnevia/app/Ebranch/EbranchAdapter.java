/*
 * Builds the rows of a list-based home screen for one organisation identified by orgId: a news
 * slider first, a dashboard of count badges and web shortcuts second, an area with two menu grids,
 * a channel title and a visitor-message marquee third, and then one row per news item. Callers
 * push state through the setters (org id, channel code, flags, count strings, role, home data,
 * menu and news lists) and call loadMenuItems to build the two grid menus. Only setRoleBean and
 * setEhomeData refresh the list themselves; every other setter waits for the caller's
 * notifyDataSetChanged. getView picks or inflates a layout by view type and hands its holder to
 * bindView, which reads that shared state to set text, visibility and click targets. Taps leave
 * the list by starting activities, mostly web pages keyed by orgId, or by calling back through
 * NoticeListener.
 */
package com.alnevia.app.Ebranch;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daimajia.slider.library.Animations.DescriptionAnimation;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.alnevia.app.DevActivity;
import com.alnevia.app.Ebranch.entity.EbranchMenuItem;
import com.alnevia.app.R;
import com.alnevia.app.ehome.new_csx.CxsBean;
import com.alnevia.app.ehome.new_csx.CxsHomeActivity;
import com.alnevia.app.exam.ExamWebViewShowActivity;
import com.alnevia.app.html.TBSWebViewShowActivity;
import com.alnevia.app.jf_new.BranchMemberJfListActivity;
import com.alnevia.app.jf_new.JfBranchHistoryYearScoreListActivity;
import com.alnevia.app.news.NewsBean;
import com.alnevia.app.news.marquee.MarqueeView;
import com.alnevia.app.user.CheckRoleBean;
import com.alnevia.app.user.UserRoleApi;
import com.alnevia.app.user.UserVo;
import com.alnevia.app.utils.CommonUtils;
import com.alnevia.app.widght.CustomSliderView;
import com.alnevia.common.util.ActivityUtils;
import com.alnevia.common.util.ToastUtils;
import com.alnevia.common.widget.WeightGridLayout;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * The adapter is also the slider's click listener, so every banner slide given an image routes its
 * taps to onSliderClick.
 */
public class EbranchAdapter extends BaseAdapter implements BaseSliderView.OnSliderClickListener {
    private final LayoutInflater inflater;
    /**
     * Optional hook; when it is null, the dashboard entries that call showNoticeDialog do nothing
     * on tap.
     */
    NoticeListener noticeListener;
    private Activity activity;
    /**
     * Source for the three-column menu rows made by buildMenuGrid and for the extra top-menu
     * entries picked in setMenuBeans. Row click listeners read this field at tap time, so
     * replacing the list changes what already-built rows open.
     */
    private List<EbranchListBean> menuBeans = new ArrayList<>();
    /**
     * Feeds both the banner, which uses the first four items at most, and the news rows from
     * position 3 on. Its size sets getCount, and when it is zero bindView skips all binding.
     */
    private List<EbListBean> newsBeans = new ArrayList<>();
    private CheckRoleBean roleBean;
    /**
     * orgId goes into nearly every outgoing URL and activity argument. channelCode picks the
     * channel title in bindView and is passed to the top-menu builder. layoutFlag, together with
     * pilotFlag, toggles the dashboard's header rows.
     */
    private String orgId, channelCode, layoutFlag;
    /**
     * The values "2" and "3" select the yellow and red title icon in bindView; any other value,
     * null included, selects green.
     */
    private String healthStatus;
    private EhomeDataBean ehomeData;
    /**
     * Each count is kept as a string. Null, empty or "0" hides the matching badge; any other text
     * is shown exactly as given.
     */
    private String activityCount;
    private String studyCount;
    private String taskCount;
    private String relationCount;
    private String featureCount;
    private String onlineCount;
    private String pilotFlag;

    /**
     * Collects the badge TextViews and the title ImageView of every dashboard row that gets
     * inflated, so resetCountViews can clear them without a holder. Entries are added on each
     * inflate of that row type and are never removed here.
     */
    List<View> countViews = new ArrayList<>();
    /**
     * Read once in the constructor and compared against orgId to decide whether the branch area is
     * shown; a later change of login is not seen by this adapter.
     */
    private UserVo loginUser;
    /**
     * Tap handler for the top (base) grid, attached in bindView for the position-2 row.
     */
    private WeightGridLayout.OnItemClickListener topMenuClickListener = new WeightGridLayout.OnItemClickListener() {
        @Override
        public void onItemClick(View gridView, int position) {
            // Looks the item up by grid position in whatever topMenuItems holds at tap time, so
            // the list must still match the grid being shown.
            ActionCallback callback = topMenuItems.get(position).getCallback();
            if (callback != null) {
                callback.call();
            } else {
                // Items without a callback fall back to a generic placeholder screen instead of
                // doing nothing.
                ActivityUtils.startActivity(activity, DevActivity.class);
            }
        }
    };
    /**
     * Tap handler for the bottom (integral) grid; it follows the same callback-or-fallback rule as
     * the top grid.
     */
    private WeightGridLayout.OnItemClickListener bottomMenuClickListener = new WeightGridLayout.OnItemClickListener() {
        @Override
        public void onItemClick(View gridView, int position) {
            ActionCallback action = bottomMenuItems.get(position).getCallback();
            if (action != null) {
                action.call();
            } else {
                Bundle args = new Bundle();
                // Here "url" carries a drawable resource id as an int, not a web address; the
                // title comes from the tapped item.
                args.putInt("url", R.drawable.icon_jf_tips);
                args.putString("title", bottomMenuItems.get(position).getTitle());
                ActivityUtils.startActivity(activity, DevActivity.SpecialImageWithTitleActivity.class, args);
            }
        }
    };
    /**
     * Both menu lists are replaced wholesale by loadMenuItems, and topMenuItems is also extended
     * in place by setMenuBeans. The grid adapters read these fields on every count and view
     * request, so a grid refresh shows the current contents.
     */
    private List<EbranchMenuItem> topMenuItems = new ArrayList<>();
    private List<EbranchMenuItem> bottomMenuItems = new ArrayList<>();
    /**
     * Points at the base grid of the most recently inflated position-2 row, so setMenuBeans can
     * refresh it. It stays null until that row has been inflated once.
     */
    public WeightGridLayout branchBaseGrid;

    /**
     * Keeps the activity for inflation, resources and navigation, and reads the logged-in user a
     * single time.
     */
    public EbranchAdapter(Activity activity) {
        this.activity = activity;
        loginUser = UserVo.getLoginUserInfo(activity);
        inflater = LayoutInflater.from(activity);
    }

    /**
     * Like the other count setters, this only stores the value; the badge changes on the next
     * bind, so the caller must trigger notifyDataSetChanged.
     */
    public void setStudyCount(String studyCount) {
        this.studyCount = studyCount;
    }

    /**
     * Registers the receiver for the dashboard entries that open a notice dialog instead of a
     * page.
     */
    public void setNoticeListener(NoticeListener noticeListener) {
        this.noticeListener = noticeListener;
    }

    public void setTaskCount(String taskCount) {
        this.taskCount = taskCount;
    }

    /**
     * Rebuilds both grid menus from the current orgId and channelCode, so those setters must run
     * first. Running it after setMenuBeans discards the entries that call prepended, because
     * topMenuItems is reassigned here.
     */
    public void loadMenuItems() {
        topMenuItems = BranchMenus.buildBranchMenu(activity, orgId, channelCode, new ActionCallback() {
            @Override
            public void call() {
                // ehomeData is read when the entry is tapped, not when the menu is built, so the
                // latest setEhomeData value is the one used.
                CxsBean cxs = ehomeData.getCxs_data();


                // With data present, the bean is serialised into the arguments for the target
                // screen; otherwise a toast is shown and nothing opens.
                if (cxs != null) {
                    Bundle args = new Bundle();
                    args.putSerializable("csx_bean", cxs);
                    ActivityUtils.startActivity(activity, CxsHomeActivity.class, args);
                } else {
                    ToastUtils.showToast(activity, "本支部暂无传习所");
                }
            }
        });

        // The bottom menu depends only on orgId, not on channelCode.
        bottomMenuItems = BranchMenus.buildScoreMenu(activity, orgId);
    }

    @Override
    public int getCount() {
        // Three fixed rows come before the news rows; for example, 5 news items give 8 rows, and
        // positions 3 to 7 show news items 0 to 4.
        return newsBeans.size() + 3;
    }

    @Override
    public Object getItem(int position) {
        // Position 0 returns the first news item when one exists, which is the same object shown
        // again at position 3. Positions 1 and 2 have no backing item.
        if (position == 0) {
            if (newsBeans.size() > 0) {
                return newsBeans.get(position);
            } else {
                return null;
            }
        } else if (position == 1) {
            return null;
        } else if (position == 2) {
            return null;
        } else {
            return newsBeans.get(position - 3);
        }
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they are not stable when newsBeans changes.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Maps positions to types: 0 is the banner (type 0), 1 is the dashboard (type 3), 2 is the
        // branch area (type 1), and every later position is a news row (type 2).
        if (position == 0) {
            return 0;
        } else if (position == 1) {
            return 3;
        } else if (position == 2) {
            return 1;
        } else {
            return 2;
        }
    }

    @Override
    public int getViewTypeCount() {
        // Four types in all. The numbers do not follow position order, which is why the switch in
        // getView is keyed on type and not on position.
        return 4;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Either reuses the holder stored in the recycled view's tag or inflates the layout for
        // this type and fills a fresh holder; bindView then applies the current state either way.
        int type = getItemViewType(position);
        ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(activity);

        // The banner row with news present is always inflated fresh, so its slider is rebuilt on
        // every getView call for position 0.
        if (newsBeans.size() > 0 && position == 0) {
            // A recycled banner view would keep cycling after being dropped, so its slider is
            // stopped before a new one replaces it.
            if (convertView != null && convertView.getTag() instanceof ViewHolder
                    && ((ViewHolder) convertView.getTag()).sliderLayout != null) {
                ((ViewHolder) convertView.getTag()).sliderLayout.stopAutoCycle();
            }
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.fragment_news_bar_title_item, parent, false);
            viewHolder.sliderLayout = convertView.findViewById(R.id.slider);
            viewHolder.sliderText = (TextView) convertView.findViewById(R.id.slider_tv);
            viewHolder.rankText = (TextView) convertView.findViewById(R.id.rdphb_tv);
            // Rank and caption text are hidden on this path; the recycled type-0 path below leaves
            // them in the layout's default state.
            viewHolder.rankText.setVisibility(View.GONE);

            viewHolder.sliderText.setVisibility(View.GONE);
            viewHolder.sliderLayout.setPresetTransformer(SliderLayout.Transformer.Default);
            viewHolder.sliderLayout.setCustomAnimation(new DescriptionAnimation());
            // The slider advances every 3000 ms once auto-cycling starts.
            viewHolder.sliderLayout.setDuration(3000);
            viewHolder.sliderLayout.startAutoCycle();
            convertView.setTag(viewHolder);
            // Fills the slides from newsBeans and restarts cycling, so this row never goes through
            // bindView.
            setupBanner(viewHolder);

            return convertView;
        }

        // A new holder is made up front but is replaced by the tag's holder when convertView is
        // reused.
        viewHolder = new ViewHolder();

        // Only views that must be inflated get their holder fields looked up; reused views keep
        // the holder stored in their tag.
        if (convertView == null) {
            Log.e("dev", "position ========== " + position);
            switch (type) {
                case 0:
                    // Type 0 reaches this switch only when newsBeans is empty, since a non-empty
                    // list took the early path above; bindView then returns at once and the slider
                    // stays empty.
                    convertView = inflater.inflate(R.layout.fragment_news_bar_title_item, parent, false);
                    viewHolder.sliderLayout = (SliderLayout) convertView.findViewById(R.id.slider);
                    viewHolder.sliderText = (TextView) convertView.findViewById(R.id.slider_tv);
                    viewHolder.rankText = (TextView) convertView.findViewById(R.id.rdphb_tv);
                    convertView.setTag(viewHolder);
                    break;
                // Dashboard row. Each badge and the title image are also recorded in countViews so
                // resetCountViews can reach them later.
                case 3:
                    convertView = inflater.inflate(R.layout.ebranch_list_layout, parent, false);
                    viewHolder.qdHeaderLayout = convertView.findViewById(R.id.rl_qd_header);
                    viewHolder.jsHeaderLayout = convertView.findViewById(R.id.rl_js_header);
                    viewHolder.rowOne = convertView.findViewById(R.id.ll_row_one);
                    viewHolder.rowTwo = convertView.findViewById(R.id.ll_row_two);
                    viewHolder.rowThree = convertView.findViewById(R.id.ll_row_three);
                    viewHolder.rowFour = convertView.findViewById(R.id.ll_row_four);
                    viewHolder.learnListText = convertView.findViewById(R.id.tv_learn_list);
                    viewHolder.noPilotOrgText = convertView.findViewById(R.id.tv_no_pilotOrg);
                    viewHolder.relationListText = convertView.findViewById(R.id.tv_relation_list);
                    viewHolder.healthReportText = convertView.findViewById(R.id.tv_health_report_list);
                    viewHolder.assignmentListText = convertView.findViewById(R.id.tv_assignment_list);
                    viewHolder.featureActivityText = convertView.findViewById(R.id.tv_feature_activity_list);
                    viewHolder.activityListText = convertView.findViewById(R.id.tv_activity_list);
                    viewHolder.upCreateText = convertView.findViewById(R.id.tv_up_create);
                    viewHolder.ebranchCreateText = convertView.findViewById(R.id.tv_ebrach_create_list);
                    viewHolder.workRecordText = convertView.findViewById(R.id.tv_work_recode);
                    viewHolder.workEvaluationText = convertView.findViewById(R.id.tv_work_evaluation);
                    viewHolder.workContentText = convertView.findViewById(R.id.tv_work_content);
                    viewHolder.documentaryBaseText = convertView.findViewById(R.id.tv_documentary_base);
                    viewHolder.remindMarquee = (MarqueeView) convertView.findViewById(R.id.mv_remind);
                    viewHolder.studyCountView = (TextView) convertView.findViewById(R.id.tv_studycount);
                    // countViews grows by seven views each time this layout is inflated.
                    countViews.add(viewHolder.studyCountView);
                    viewHolder.activityCountView = (TextView) convertView.findViewById(R.id.tv_activityCount);
                    countViews.add(viewHolder.activityCountView);
                    viewHolder.taskCountView = (TextView) convertView.findViewById(R.id.tv_taskCount);
                    countViews.add(viewHolder.taskCountView);
                    viewHolder.relationCountView = (TextView) convertView.findViewById(R.id.tv_relationCount);
                    countViews.add(viewHolder.relationCountView);
                    viewHolder.featureCountView = (TextView) convertView.findViewById(R.id.tv_featureCount);
                    countViews.add(viewHolder.featureCountView);
                    viewHolder.onlineCountView = (TextView) convertView.findViewById(R.id.tv_onlineCount);
                    countViews.add(viewHolder.onlineCountView);
                    viewHolder.titleImage = (ImageView) convertView.findViewById(R.id.iv_tit);
                    countViews.add(viewHolder.titleImage);
                    break;
                case 1:
                    // Branch-area row. Its grid adapters are set once here and read the menu
                    // fields lazily.
                    convertView = inflater.inflate(R.layout.activity_root_linealayout, null);
                    viewHolder.jfRulesImage = (ImageView) convertView.findViewById(R.id.jf_rules_detail);
                    viewHolder.rootLayout = (LinearLayout) convertView.findViewById(R.id.root_ly);
                    viewHolder.listHeaderText = (TextView) convertView.findViewById(R.id.list_header_title);
                    viewHolder.dividerLine = convertView.findViewById(R.id.line);
                    // The menu container, its header and its divider start hidden; buildMenuGrid
                    // later fills the container but does not change its visibility.
                    viewHolder.rootLayout.setVisibility(View.GONE);
                    viewHolder.listHeaderText.setVisibility(View.GONE);
                    viewHolder.dividerLine.setVisibility(View.GONE);
                    viewHolder.memberDetailImage = (ImageView) convertView.findViewById(R.id.im_jf_branch_member_detail);
                    viewHolder.branchArea = (LinearLayout) convertView.findViewById(R.id.branch_area);
                    viewHolder.marqueeView = (MarqueeView) convertView.findViewById(R.id.marquee);

                    viewHolder.integralMenuGrid = (WeightGridLayout) convertView.findViewById(R.id.branch_gxjf);
                    // Each call to the bottom grid's adapter makes a new item view from
                    // bottomMenuItems; the icon is drawn to the right of the title.
                    viewHolder.integralMenuGrid.setGridAdapter(new WeightGridLayout.GridAdapter() {
                        @Override
                        public int getCount() {
                            return bottomMenuItems.size();
                        }

                        @Override
                        public View getView(int index) {
                            EbranchMenuItem item = bottomMenuItems.get(index);
                            BranchIntegralMenuItem menuItem = new BranchIntegralMenuItem(activity);
                            menuItem.getBranchMenuText().setText(item.getTitle());
                            Drawable iconDrawable = activity.getResources().getDrawable(item.getIconRes());
                            // setCompoundDrawables needs explicit bounds, so the icon is given its
                            // own minimum size.
                            iconDrawable.setBounds(0, 0, iconDrawable.getMinimumWidth(), iconDrawable.getMinimumHeight());
                            menuItem.getBranchMenuText().setCompoundDrawables(null, null, iconDrawable, null);
                            return menuItem;
                        }
                    });

                    viewHolder.baseMenuGrid = (WeightGridLayout) convertView.findViewById(R.id.branch_base);
                    // The same grid is kept in a field so setMenuBeans can refresh it after adding
                    // entries.
                    branchBaseGrid = (WeightGridLayout) convertView.findViewById(R.id.branch_base);
                    viewHolder.baseMenuGrid.setGridAdapter(new WeightGridLayout.GridAdapter() {
                        @Override
                        public int getCount() {
                            return topMenuItems.size();
                        }

                        @Override
                        public View getView(int index) {
                            EbranchMenuItem item = topMenuItems.get(index);
                            BranchMenuItem menuItem = new BranchMenuItem(activity);
                            menuItem.getBranchMenuText().setText(item.getTitle());
                            // A non-zero resource id wins. Zero means the icon is loaded by Glide
                            // from the item's getIconCls value, with a loading placeholder shown
                            // until it arrives.
                            if (item.getIconRes() != 0) {
                                menuItem.getBranchMenuIcon().setImageResource(item.getIconRes());
                            } else {
                                com.bumptech.glide.DrawableRequestBuilder loader = com.bumptech.glide.Glide.with(activity).load(item.getIconCls());
                                loader.placeholder(R.drawable.e_home_loading);
                                loader.into(menuItem.getBranchMenuIcon());
                            }
                            return menuItem;
                        }
                    });


                    viewHolder.studyPlanFrame = (FrameLayout) convertView.findViewById(R.id.branch_xjpd);
                    viewHolder.visitorListImage = (ImageView) convertView.findViewById(R.id.vistor_list);
                    viewHolder.visitorMsgImage = (ImageView) convertView.findViewById(R.id.vistor_msg);
                    viewHolder.visitorMsgLayout = (LinearLayout) convertView.findViewById(R.id.visitor_msg_list);
                    viewHolder.channelNameText = (TextView) convertView.findViewById(R.id.channel_name);
                    break;
                case 2:
                    // A plain news row; the fields are filled from newsBeans in bindView.
                    convertView = inflater.inflate(R.layout.fragment_common_news_item, null);
                    viewHolder.newsTitleText = (TextView) convertView.findViewById(R.id.news_title);
                    viewHolder.newsTimeText = (TextView) convertView.findViewById(R.id.news_time);
                    viewHolder.newsImage = (ImageView) convertView.findViewById(R.id.news_image);
                    viewHolder.newsOriginText = (TextView) convertView.findViewById(R.id.news_origin);
                    break;
            }

            // Stores the holder so a later getView with this view as convertView can skip the
            // lookups.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Binding runs for fresh and reused views alike, so every state-driven setting must be
        // applied there and not only at inflate time.
        bindView(position, viewHolder);
        return convertView;
    }

    @Override
    public boolean isEnabled(int position) {
        // The branch-area row is not selectable as a list item; taps are handled only by the child
        // views it wires up.
        if (getItemViewType(position) == 1) {
            return false;
        }
        return super.isEnabled(position);
    }

    /**
     * Hides every recorded badge and sets every recorded title image to the null-status icon,
     * across all dashboard rows inflated so far. The next bind sets them again from the stored
     * counts and status.
     */
    public void resetCountViews() {
        if (countViews != null && countViews.size() > 0) {
            for (View item : countViews) {
                if (item instanceof TextView) {
                    item.setVisibility(View.GONE);
                }
                if (item instanceof ImageView) {
                    ((ImageView) item).setImageDrawable(activity.getResources().getDrawable(R.drawable.icon_sj_null));
                }
            }
        }
    }

    /**
     * Fills a holder from the adapter's shared state according to the row's type. Types 0 and 3
     * return early; types 1 and 2 fall through to separate if blocks that cannot both match.
     */
    private void bindView(int position, ViewHolder viewHolder) {
        // With no news, nothing is bound on any row, so the dashboard and branch area keep only
        // the defaults of their layouts.
        if (newsBeans.size() == 0) {
            return;
        }
        if (getItemViewType(position) == 0) {
            setupBanner(viewHolder);
            return;
        }

        // Dashboard row. The header rows, badges, health icon and page links are all set again on
        // each bind.
        if (getItemViewType(position) == 3) {
            // The reminder marquee is re-filled on every bind of this row.
            setupRemindMarquee(viewHolder);

            // The four rows and both headers are shown only when layoutFlag and pilotFlag are both
            // "1"; any other combination, null included, hides them. Null checks cover holders
            // that lack these views.
            if ("1".equals(layoutFlag) && "1".equals(pilotFlag)) {
                if (viewHolder.qdHeaderLayout != null) {
                    viewHolder.qdHeaderLayout.setVisibility(View.VISIBLE);
                }
                if (viewHolder.jsHeaderLayout != null) {
                    viewHolder.jsHeaderLayout.setVisibility(View.VISIBLE);
                }
                if (viewHolder.rowOne != null) {
                    viewHolder.rowOne.setVisibility(View.VISIBLE);
                }
                if (viewHolder.rowTwo != null) {
                    viewHolder.rowTwo.setVisibility(View.VISIBLE);
                }
                if (viewHolder.rowThree != null) {
                    viewHolder.rowThree.setVisibility(View.VISIBLE);
                }
                if (viewHolder.rowFour != null) {
                    viewHolder.rowFour.setVisibility(View.VISIBLE);
                }

            } else {
                if (viewHolder.qdHeaderLayout != null) {
                    viewHolder.qdHeaderLayout.setVisibility(View.GONE);
                }
                if (viewHolder.jsHeaderLayout != null) {
                    viewHolder.jsHeaderLayout.setVisibility(View.GONE);
                }
                if (viewHolder.rowOne != null) {
                    viewHolder.rowOne.setVisibility(View.GONE);
                }
                if (viewHolder.rowTwo != null) {
                    viewHolder.rowTwo.setVisibility(View.GONE);
                }
                if (viewHolder.rowThree != null) {
                    viewHolder.rowThree.setVisibility(View.GONE);
                }
                if (viewHolder.rowFour != null) {
                    viewHolder.rowFour.setVisibility(View.GONE);
                }
            }

            // The notice text is shown whenever pilotFlag is not exactly "1".
            if ("1".equals(pilotFlag)) {
                viewHolder.noPilotOrgText.setVisibility(View.GONE);
            } else {
                viewHolder.noPilotOrgText.setVisibility(View.VISIBLE);
            }
            // Each badge follows the same rule. For example, a null or empty count becomes "0" and
            // hides the badge, while "12" shows the badge with "12"; a value such as "00" is not
            // equal to "0" and is shown.
            if (viewHolder.studyCountView != null) {
                String count = TextUtils.isEmpty(studyCount) ? "0" : studyCount;
                if ("0".equals(count)) {
                    viewHolder.studyCountView.setVisibility(View.GONE);
                } else {
                    viewHolder.studyCountView.setVisibility(View.VISIBLE);
                    viewHolder.studyCountView.setText(count);
                }
            }

            if (viewHolder.activityCountView != null) {
                String activityCounts = TextUtils.isEmpty(activityCount) ? "0" : activityCount;
                if ("0".equals(activityCounts)) {
                    viewHolder.activityCountView.setVisibility(View.GONE);
                } else {
                    viewHolder.activityCountView.setVisibility(View.VISIBLE);
                    viewHolder.activityCountView.setText(activityCounts);
                }
            }
            if (viewHolder.taskCountView != null) {
                String count = TextUtils.isEmpty(taskCount) ? "0" : taskCount;
                if ("0".equals(count)) {
                    viewHolder.taskCountView.setVisibility(View.GONE);
                } else {
                    viewHolder.taskCountView.setVisibility(View.VISIBLE);
                    viewHolder.taskCountView.setText(count);
                }
            }
            if (viewHolder.relationCountView != null) {
                String count = TextUtils.isEmpty(relationCount) ? "0" : relationCount;
                if ("0".equals(count)) {
                    viewHolder.relationCountView.setVisibility(View.GONE);
                } else {
                    viewHolder.relationCountView.setVisibility(View.VISIBLE);
                    viewHolder.relationCountView.setText(count);
                }
            }
            if (viewHolder.featureCountView != null) {
                String count = TextUtils.isEmpty(featureCount) ? "0" : featureCount;
                if ("0".equals(count)) {
                    viewHolder.featureCountView.setVisibility(View.GONE);
                } else {
                    viewHolder.featureCountView.setVisibility(View.VISIBLE);
                    viewHolder.featureCountView.setText(count);
                }
            }

            if (viewHolder.onlineCountView != null) {
                String count = TextUtils.isEmpty(onlineCount) ? "0" : onlineCount;
                if ("0".equals(count)) {
                    viewHolder.onlineCountView.setVisibility(View.GONE);
                } else {
                    viewHolder.onlineCountView.setVisibility(View.VISIBLE);
                    viewHolder.onlineCountView.setText(count);
                }
            }

            // The icon reflects healthStatus on every bind, undoing any reset made by
            // resetCountViews.
            if (viewHolder.titleImage != null) {
                if ("2".equals(healthStatus)) {
                    viewHolder.titleImage.setImageDrawable(activity.getResources().getDrawable(R.drawable.icon_sj_yellow));
                } else if ("3".equals(healthStatus)) {
                    viewHolder.titleImage.setImageDrawable(activity.getResources().getDrawable(R.drawable.icon_sj_red));
                } else {
                    viewHolder.titleImage.setImageDrawable(activity.getResources().getDrawable(R.drawable.icon_sj_green));
                }
                // Opens a web page whose address ends with the current orgId; the orgId is read
                // when tapped.
                viewHolder.titleImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openWebPage("体检报告", "https://www.portal.example/cbsxf-app/#/health?orgid=" + orgId);
                    }
                });
            }
            if (viewHolder.learnListText != null) {
                viewHolder.learnListText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openWebPage("学习清单", "https://www.portal.example/cbsxf-app/#/study?orgid=" + orgId);
                    }
                });
            }
            // Several entries share this behaviour: each asks the notice listener for a dialog and
            // opens no page.
            if (viewHolder.relationListText != null) {
                viewHolder.relationListText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (noticeListener != null) {
                            noticeListener.showNoticeDialog();
                        }
                    }
                });
            }
            if (viewHolder.healthReportText != null) {
                viewHolder.healthReportText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (noticeListener != null) {
                            noticeListener.showNoticeDialog();
                        }
                    }
                });
            }
            if (viewHolder.assignmentListText != null) {
                viewHolder.assignmentListText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (noticeListener != null) {
                            noticeListener.showNoticeDialog();
                        }
                    }
                });
            }
            if (viewHolder.featureActivityText != null) {
                viewHolder.featureActivityText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (noticeListener != null) {
                            noticeListener.showNoticeDialog();
                        }
                    }
                });
            }
            if (viewHolder.activityListText != null) {
                viewHolder.activityListText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (noticeListener != null) {
                            noticeListener.showNoticeDialog();
                        }
                    }
                });
            }
            // The remaining page links follow the title-plus-URL pattern through openWebPage, each
            // with orgId appended at tap time.
            if (viewHolder.upCreateText != null) {
                viewHolder.upCreateText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openWebPage("争先创建", "https://www.portal.example/cbsxf-app/#/feature?orgid=" + orgId);
                    }
                });
            }
            if (viewHolder.workRecordText != null) {
                viewHolder.workRecordText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openWebPage("工作记录", "https://www.portal.example/cbsxf-app/#/workrecord?orgid=" + orgId);
                    }
                });
            }
            if (viewHolder.workEvaluationText != null) {
                viewHolder.workEvaluationText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openWebPage("计划总结", "https://www.portal.example/cbsxf-app/#/plansumm?orgid=" + orgId);
                    }
                });
            }
            if (viewHolder.workContentText != null) {
                viewHolder.workContentText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openWebPage("工作台账", "https://www.portal.example/cbsxf-app/#/workledger?orgid=" + orgId);
                    }
                });
            }
            if (viewHolder.documentaryBaseText != null) {
                viewHolder.documentaryBaseText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openWebPage("基本情况", "https://www.portal.example/cbsxf-app/#/baseinfo?orgid=" + orgId);
                    }
                });
            }
            if (viewHolder.ebranchCreateText != null) {
                viewHolder.ebranchCreateText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (noticeListener != null) {
                            noticeListener.showNoticeDialog();
                        }
                    }
                });
            }
            // Stops here so the dashboard row is not run through the blocks for other types.
            return;
        }

        if (getItemViewType(position) == 1) {
            // 设置当前频道
            if (channelCode.equals("500100001")) {
                // Only the first three code groups choose distinct titles; every other code,
                // listed below or not, gets the same default title. channelCode must be set before
                // this row binds, since equals is called on it directly.
                viewHolder.channelNameText.setText(activity.getString(R.string.title_xcyw));
            } else if (channelCode.equals("500100002")) {
                viewHolder.channelNameText.setText(activity.getString(R.string.title_sqyw));
            } else if (channelCode.equals("500100003") || channelCode.equals("500100010")) {
                viewHolder.channelNameText.setText(activity.getString(R.string.title_xyyw));
            } else if (channelCode.equals("500100004") || channelCode.equals("500100008")) {
                viewHolder.channelNameText.setText(activity.getString(R.string.title_gzyw));
            } else if (channelCode.equals("500100006") || channelCode.equals("500100012") || channelCode.equals("500100014")) {
                viewHolder.channelNameText.setText(activity.getString(R.string.title_gzyw));
            } else if (channelCode.equals("500100007") || channelCode.equals("500100009")) {
                viewHolder.channelNameText.setText(activity.getString(R.string.title_gzyw));
            } else if (channelCode.equals("500100005") || channelCode.equals("500100013")) {
                viewHolder.channelNameText.setText(activity.getString(R.string.title_gzyw));
            } else {
                viewHolder.channelNameText.setText(activity.getString(R.string.title_gzyw));
            }

            // The three-column menu is built only into an empty container, so later changes to
            // menuBeans are not applied to a row that already has children.
            if (viewHolder.rootLayout.getChildCount() == 0) {
                buildMenuGrid(viewHolder);
            }

            // The branch area is shown to users with power 1, or to users whose own orgId matches
            // this one, unless a password reset is due. In that case a toast is shown on every
            // bind and the area's visibility is left as it was.
            if (roleBean != null && roleBean.getPower() == 1) {
                if (UserRoleApi.needsPasswordReset(activity)) {
                    ToastUtils.show(activity, activity.getString(R.string.toast_default_password_alert), true);
                } else {
                    viewHolder.branchArea.setVisibility(View.VISIBLE);
                    setupVisitorMarquee(viewHolder);
                }
            } else {
                // A null loginUser, or one from another organisation, hides the area.
                if (loginUser != null && loginUser.getOrgId().equals(orgId)) {
                    if (UserRoleApi.needsPasswordReset(activity)) {
                        ToastUtils.show(activity, activity.getString(R.string.toast_default_password_alert), true);
                    } else {
                        viewHolder.branchArea.setVisibility(View.VISIBLE);
                        setupVisitorMarquee(viewHolder);
                    }
                } else {
                    viewHolder.branchArea.setVisibility(View.GONE);
                }
            }

            // Opens the points-rules page in the exam web view; the title comes from a string
            // resource.
            viewHolder.jfRulesImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle args = new Bundle();
                    args.putString("title", activity.getString(R.string.label_jf_rules));
                    args.putString("url", "https://www.portal.example/cbsxf_v2//jf_rule/new_jfgz.html");
                    ActivityUtils.startActivity(activity, ExamWebViewShowActivity.class, args);
                }
            });

            viewHolder.studyPlanFrame.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The launch call receives only the orgId, not the activity.
                    JfBranchHistoryYearScoreListActivity.launch(orgId);
                }
            });
            // The visitor list image, the visitor message strip and each marquee item all open the
            // same message list for orgId.
            viewHolder.visitorListImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle args = new Bundle();
                    args.putString("org_id", orgId);
                    ActivityUtils.startActivity(activity, VisitorMsgListActivity.class, args);
                }
            });
            viewHolder.visitorMsgImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Writing a message is offered only to users with power 1 who are not in this
                    // organisation; members get a toast and everyone else gets no response.
                    if (roleBean != null && roleBean.getPower() == 1) {
                        if (!UserRoleApi.isInOrg(loginUser, orgId)) {
                            Bundle args = new Bundle();
                            args.putString("org_id", orgId);
                            ActivityUtils.startActivity(activity, VisitorMsgActivity.class, args);
                        } else {
                            ToastUtils.showToast(activity, activity.getString(R.string.toast_current_branch_can_not_leave_message));
                        }
                    }
                }
            });
            viewHolder.visitorMsgLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle args = new Bundle();
                    args.putString("org_id", orgId);
                    ActivityUtils.startActivity(activity, VisitorMsgListActivity.class, args);
                }
            });
            viewHolder.marqueeView.setOnItemClickListener(new MarqueeView.OnItemClickListener() {
                @Override
                public void onItemClick(int position, View view) {
                    Bundle args = new Bundle();
                    args.putString("org_id", orgId);
                    ActivityUtils.startActivity(activity, VisitorMsgListActivity.class, args);
                }
            });

            // Both grids share the adapter's single listener instances, which resolve the tapped
            // item from the current menu lists.
            viewHolder.baseMenuGrid.setOnItemClickListener(topMenuClickListener);
            viewHolder.integralMenuGrid.setOnItemClickListener(bottomMenuClickListener);
            // The background must be an animation drawable, because it is cast to
            // AnimationDrawable below.
            viewHolder.memberDetailImage.setBackgroundResource(R.drawable.icon_jf_detail);
            viewHolder.memberDetailImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle args = new Bundle();
                    args.putString("org_id", orgId);
                    ActivityUtils.startActivity(activity, BranchMemberJfListActivity.class, args);
                }
            });

            // Starting only when not running avoids restarting the animation on each rebind.
            AnimationDrawable bgDrawable = (AnimationDrawable) viewHolder.memberDetailImage.getBackground();
            if (!bgDrawable.isRunning()) {
                bgDrawable.start();
            }
        }

        // Maps the row back to its news item by subtracting the three fixed rows; for example,
        // position 4 shows newsBeans[1].
        if (getItemViewType(position) == 2) {
            final EbListBean newsBean = newsBeans.get(position - 3);
            viewHolder.newsTitleText.setText(newsBean.getTitle());
            // The origin text is always hidden in these rows.
            viewHolder.newsOriginText.setVisibility(View.GONE);
            viewHolder.newsTimeText.setText(newsBean.getRelease_date());
            // The news image is loaded without a fade, with a loading placeholder until the
            // picture arrives.
            com.bumptech.glide.DrawableRequestBuilder loader = com.bumptech.glide.Glide.with(activity).load(newsBean.getTitle_img());
            loader.placeholder(R.drawable.pic_loading);
            loader.dontAnimate();
            loader.into(viewHolder.newsImage);
        }
    }

    /**
     * Lays menuBeans out in rows of three, adding each row to the holder's root layout. Each
     * cell's click builds its URL from the bean at that cell's fixed index.
     */
    private void buildMenuGrid(ViewHolder viewHolder) {
        // This is ceiling division. For example, 7 beans give rowCount 3 and lastRowSize 1, so the
        // last row shows only the left cell with bean 6; 6 beans give 2 full rows and lastRowSize
        // 0.
        int rowCount = menuBeans.size() % 3 == 0 ? menuBeans.size() / 3 : (menuBeans.size() / 3 + 1);
        int lastRowSize = menuBeans.size() % 3;
        for (int i = 0; i < rowCount; ++i) {
            final int firstIndex = i * 3;
            final int secondIndex = i * 3 + 1;
            final int thirdIndex = i * 3 + 2;
            View row = inflater.inflate(R.layout.activity_three_item_new_main, null);
            BranchMenuItem menuLeft = (BranchMenuItem) row.findViewById(R.id.menu_left);
            BranchMenuItem menuMiddle = (BranchMenuItem) row.findViewById(R.id.menu_middle);
            BranchMenuItem menuRight = (BranchMenuItem) row.findViewById(R.id.menu_right);

            // Only the final row can be partial. Unused cells are made INVISIBLE rather than GONE,
            // so the filled cells keep their column widths.
            if (i == rowCount - 1 && lastRowSize > 0) {
                if (lastRowSize == 1) {
                    menuLeft.setVisibility(View.VISIBLE);
                    menuMiddle.setVisibility(View.INVISIBLE);
                    menuRight.setVisibility(View.INVISIBLE);
                    menuLeft.setEbranchListBean(menuBeans.get(firstIndex));

                } else if (lastRowSize == 2) {
                    menuLeft.setVisibility(View.VISIBLE);
                    menuMiddle.setVisibility(View.VISIBLE);
                    menuRight.setVisibility(View.INVISIBLE);
                    menuLeft.setEbranchListBean(menuBeans.get(firstIndex));
                    menuMiddle.setEbranchListBean(menuBeans.get(secondIndex));

                } else if (lastRowSize == 3) {
                    menuLeft.setVisibility(View.VISIBLE);
                    menuMiddle.setVisibility(View.VISIBLE);
                    menuRight.setVisibility(View.VISIBLE);
                    menuLeft.setEbranchListBean(menuBeans.get(firstIndex));
                    menuMiddle.setEbranchListBean(menuBeans.get(secondIndex));
                    menuRight.setEbranchListBean(menuBeans.get(thirdIndex));

                } else {
                    menuLeft.setVisibility(View.INVISIBLE);
                    menuMiddle.setVisibility(View.INVISIBLE);
                    menuRight.setVisibility(View.INVISIBLE);
                }
            } else {
                // Full rows bind all three cells; the index arithmetic stays within the list
                // because only the last row can be short.
                menuLeft.setVisibility(View.VISIBLE);
                menuMiddle.setVisibility(View.VISIBLE);
                menuRight.setVisibility(View.VISIBLE);
                menuLeft.setEbranchListBean(menuBeans.get(firstIndex));
                menuMiddle.setEbranchListBean(menuBeans.get(secondIndex));
                menuRight.setEbranchListBean(menuBeans.get(thirdIndex));
            }

            // Listeners are attached to every cell, including invisible ones; invisible views
            // receive no taps.
            menuLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // getHttp_request is expected to already contain a query string, because
                    // "&orgid=" is appended directly. A current-time "random" parameter is added
                    // as well, so each tap produces a distinct URL; for example, base "x?a=1" with
                    // orgId "42" becomes "x?a=1&orgid=42&random=<millis>".
                    StringBuilder urlBuilder = new StringBuilder(menuBeans.get(firstIndex).getHttp_request() + "&orgid=" + orgId);
                    urlBuilder.append("&random=").append(System.currentTimeMillis());

                    CommonUtils.openEhomeNewsDetail(activity, urlBuilder.toString(), menuBeans.get(firstIndex).getText());
                }
            });
            menuMiddle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    StringBuilder urlBuilder = new StringBuilder(menuBeans.get(secondIndex).getHttp_request() + "&orgid=" + orgId);
                    urlBuilder.append("&random=").append(System.currentTimeMillis());

                    CommonUtils.openEhomeNewsDetail(activity, urlBuilder.toString(), menuBeans.get(secondIndex).getText());
                }
            });
            menuRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    StringBuilder urlBuilder = new StringBuilder(menuBeans.get(thirdIndex).getHttp_request() + "&orgid=" + orgId);
                    urlBuilder.append("&random=").append(System.currentTimeMillis());

                    CommonUtils.openEhomeNewsDetail(activity, urlBuilder.toString(), menuBeans.get(thirdIndex).getText());
                }
            });

            // Rows are appended in order, so calling this on a container that already has children
            // would duplicate the menu; the caller guards against that.
            viewHolder.rootLayout.addView(row);
        }
    }

    /**
     * Turns the visitor messages from ehomeData into marquee entries. With no data or an empty
     * list, the marquee keeps whatever it showed before.
     */
    private void setupVisitorMarquee(ViewHolder viewHolder) {
        if (ehomeData != null) {
            List<VisitorMsgBean> msgBeans = ehomeData.getVisitor_msg_list();
            if (msgBeans != null && msgBeans.size() > 0) {
                List<NewsBean> datas = new ArrayList<>();
                for (int i = 0; i < msgBeans.size(); ++i) {
                    NewsBean newsBean = new NewsBean();
                    // Each entry is the user name, a full-width colon, and the message content.
                    String msgContent = msgBeans.get(i).getUserName() + "：" + msgBeans.get(i).getContent();
                    newsBean.setTitle(msgContent);
                    datas.add(newsBean);
                }
                viewHolder.marqueeView.setMarquees(datas);
                // populate runs only when the marquee is idle, so rebinding does not restart an
                // animation already in progress.
                if (!viewHolder.marqueeView.isFlipping()) {
                    viewHolder.marqueeView.populate();
                }
            }
        }
    }

    /**
     * Fills the reminder marquee with two fixed entries and restarts it on each call, unlike the
     * visitor marquee, which checks whether it is already flipping.
     */
    private void setupRemindMarquee(ViewHolder viewHolder) {
        List<NewsBean> datas = new ArrayList<>();
        NewsBean remindBean = new NewsBean();
        remindBean.setTitle("多学多做多看多想多思考");
        datas.add(remindBean);
        NewsBean remindBean2 = new NewsBean();
        remindBean2.setTitle("学习清单中有5项未完成，请注意不要超时");
        datas.add(remindBean2);
        viewHolder.remindMarquee.setMarquees(datas);
        viewHolder.remindMarquee.populate();
    }

    /**
     * Rebuilds the slider from the first four news items at most, replacing any existing slides.
     * It returns early without touching the slider when there is no news.
     */
    private void setupBanner(ViewHolder viewHolder) {
        if (newsBeans.size() == 0) {
            return;
        }
        viewHolder.sliderLayout.removeAllSliders();
        // Caps the slide count at four; for example, 6 news items give 4 slides and 2 news items
        // give 2.
        int length = newsBeans.size() >= 4 ? 4 : newsBeans.size();
        for (int i = 0; i < length; i++) {
            EbListBean newsBean = newsBeans.get(i);
            CustomSliderView textSliderView = new CustomSliderView(activity);
            textSliderView.setPicasso(Picasso.get());
            textSliderView.bundle(new Bundle());
            String imgUrl = newsBean.getTitle_img();
            // A slide without an image gets no picture, caption or click listener, yet it is still
            // added and still carries its bean.
            if (!TextUtils.isEmpty(imgUrl)) {
                textSliderView.image(imgUrl);
                textSliderView.description(newsBean.getTitle());
                textSliderView.empty(R.drawable.pic_loading);
                textSliderView.error(R.drawable.pic_loading);
                textSliderView.setScaleType(BaseSliderView.ScaleType.CenterCrop);
                textSliderView.setOnSliderClickListener(this);
            }
            // The bean is stored under "extra" so onSliderClick can recover it from the slide's
            // bundle.
            textSliderView.getBundle().putSerializable("extra", newsBean);
            viewHolder.sliderLayout.addSlider(textSliderView);
        }
        // Cycling is started again after each rebuild, since removeAllSliders and the added slides
        // change the slider's content.
        viewHolder.sliderLayout.setPresetIndicator(SliderLayout.PresetIndicators.Right_Bottom);
        viewHolder.sliderLayout.startAutoCycle();
    }

    @Override
    public void onSliderClick(BaseSliderView slider) {
        // Opens the tapped news item. Its own link is preferred; when that is empty, a CMS page
        // address is built from the item's channel path and content id.
        EbListBean item = (EbListBean) slider.getBundle().getSerializable("extra");
        String url = "";
        // Only slides with an image get this listener, so the bundle always holds an EbListBean
        // when this method runs.
        if (!TextUtils.isEmpty(item.getLink())) {
            url = item.getLink();
        } else {
            String channelPath = item.getChannel_path();
            String contentId = item.getContent_id();
            url = "https://cms.portal.example/news/" + channelPath + "/" + contentId + ".jhtml";
        }
        CommonUtils.openEhomeNewsDetail(activity, url, item.getTitle());
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    /**
     * Role changes affect visibility in the branch area, so the list is refreshed at once.
     */
    public void setRoleBean(CheckRoleBean roleBean) {
        this.roleBean = roleBean;
        notifyDataSetChanged();
    }

    /**
     * The visitor marquee reads this data during binding, hence the immediate refresh; the
     * top-menu callback reads it when tapped.
     */
    public void setEhomeData(EhomeDataBean ehomeData) {
        this.ehomeData = ehomeData;
        notifyDataSetChanged();
    }

    public void setFeatureCount(String featureCount) {
        this.featureCount = featureCount;
    }

    public void setPilotFlag(String pilotFlag) {
        this.pilotFlag = pilotFlag;
    }

    /**
     * Stores the menu beans, then copies the items with the three titles named here into the top
     * grid through BranchMenus.prependBranchItems. Call it after loadMenuItems, or the prepended
     * items are lost when that method replaces the list.
     */
    public void setMenuBeans(List<EbranchListBean> menuBeans) {
        this.menuBeans = menuBeans;
        if (topMenuItems != null && menuBeans != null && menuBeans.size() > 0) {
            List<EbranchListBean> others = new ArrayList<>();
            for (EbranchListBean item : menuBeans) {
                // Matching is on exact title text, so beans whose titles differ in any way are not
                // copied.
                if ("单位概况".equals(item.getText()) || "图说支部".equals(item.getText()) || "便民服务".equals(item.getText())) {
                    others.add(item);
                }
            }
            // Items are added into the existing topMenuItems list in place, and calling this twice
            // adds them twice.
            BranchMenus.prependBranchItems(activity, orgId, topMenuItems, others);
        }
        // Refreshes only the base grid the adapter remembers; the list itself is not notified.
        if (branchBaseGrid != null) {
            branchBaseGrid.notifyDataSetChanged();
        }
    }

    /**
     * Replaces the list reference without notifying, so the caller must call notifyDataSetChanged
     * to change the row count.
     */
    public void setNewsBeans(List<EbListBean> newsBeans) {
        this.newsBeans = newsBeans;
    }

    public void setOnlineCount(String onlineCount) {
        this.onlineCount = onlineCount;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public void setRelationCount(String relationCount) {
        this.relationCount = relationCount;
    }

    /**
     * Health status is stored as a raw string and is compared against "2" and "3" in bindView.
     */
    public void setHealthStatus(String health_status) {
        this.healthStatus = health_status;
    }

    /**
     * Starts the in-app web view with the given address and title, used for the dashboard and
     * health links.
     */
    public void openWebPage(String title, String url) {
        Bundle args = new Bundle();
        args.putString("url", url);
        args.putString("title", title);
        ActivityUtils.startActivity(activity, TBSWebViewShowActivity.class, args);
    }

    public void setActivityCount(String activityCount) {
        this.activityCount = activityCount;
    }

    /**
     * Has an effect only together with pilotFlag equal to "1"; see the header-row check in
     * bindView.
     */
    public void setLayoutFlag(String layoutFlag) {
        this.layoutFlag = layoutFlag;
    }

    /**
     * One holder type serves all four row types; each type fills only its own fields and leaves
     * the rest null, which is why bindView checks many dashboard fields for null.
     */
    class ViewHolder {
        // for slide image
        SliderLayout sliderLayout;
        TextView sliderText;
        TextView rankText;
        WeightGridLayout baseMenuGrid;
        ImageView memberDetailImage;
        WeightGridLayout integralMenuGrid;
        ImageView visitorListImage;
        ImageView visitorMsgImage;
        LinearLayout visitorMsgLayout;
        LinearLayout rootLayout;
        LinearLayout branchArea;
        FrameLayout studyPlanFrame;
        TextView listHeaderText;
        View dividerLine;
        MarqueeView marqueeView;
        ImageView jfRulesImage;
        // for news image
        ImageView newsImage;
        TextView newsTitleText;
        TextView newsTimeText;
        TextView newsOriginText;
        TextView channelNameText;
        RelativeLayout qdHeaderLayout;
        RelativeLayout jsHeaderLayout;
        LinearLayout rowOne;
        LinearLayout rowTwo;
        LinearLayout rowThree;
        LinearLayout rowFour;
        TextView learnListText;
        MarqueeView remindMarquee;
        TextView studyCountView;
        TextView activityCountView;
        TextView taskCountView;
        TextView relationCountView;
        TextView featureCountView;
        TextView onlineCountView;
        TextView relationListText;
        TextView healthReportText;
        TextView assignmentListText;
        TextView featureActivityText;
        TextView activityListText;
        TextView noPilotOrgText;
        TextView upCreateText;
        TextView ebranchCreateText;
        TextView workRecordText;
        TextView workEvaluationText;
        TextView workContentText;
        TextView documentaryBaseText;
        ImageView titleImage;
    }

    /**
     * Implemented by the host to show a notice when a dashboard entry without its own page is
     * tapped.
     */
    public interface NoticeListener {
        void showNoticeDialog();
    }
}
