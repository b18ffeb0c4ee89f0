/*
 * Builds the scrolling home list for one branch: a news banner, a task-list panel, a
 * menu-and-points panel, and then one row per news item. The host passes in flags, counts, org
 * ids, lists and role data through setters. getView inflates or reuses a row by view type, and
 * bindRow fills it from those fields. Row clicks either open web pages built from orgId or start
 * activities with orgId in a Bundle. The menu grids read baseMenuItems and integralMenuItems,
 * which loadMenus fills. Counts and flags are read each time a row is bound, so they take effect
 * on the next refresh.
 */
package com.alnevia.app.Ebranch;

import android.content.Context;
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

import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.alnevia.app.DevActivity;
import com.alnevia.app.R;
import com.alnevia.app.ehome.btxbook.RecycleViewActivity;
import com.alnevia.app.ehome.new_csx.CxsBean;
import com.alnevia.app.ehome.new_csx.CxsHomeActivity;
import com.alnevia.app.ehome.xxwh.shyk.ShykHomeActivity;
import com.alnevia.app.exam.ExamWebViewShowActivity;
import com.alnevia.app.html.RouterTBSWebViewShowActivity;
import com.alnevia.app.jf_new.BranchMemberJfListActivity;
import com.alnevia.app.jf_new.JfBranchHistoryYearScoreListActivity;
import com.alnevia.app.news.NewsBean;
import com.alnevia.app.news.marquee.MarqueeView;
import com.alnevia.app.user.CheckRoleBean;
import com.alnevia.app.user.UserPermissionUtils;
import com.alnevia.app.user.UserVo;
import com.alnevia.app.utils.JsonHelper;
import com.alnevia.app.widght.CustomSliderView;
import com.alnevia.common.util.ToastUtils;
import com.alnevia.common.widget.WeightGridLayout;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the ListView adapter and also as the banner's click listener. bindSliderBanner registers
 * this object on each banner page that has an image, and onSliderClick handles the tap.
 */
public class EbranchHomeNewsAdapter extends BaseAdapter implements BaseSliderView.OnSliderClickListener {

    private final LayoutInflater inflater;
    /**
     * Collects the count badges and the title icon from every task panel this adapter inflates, so
     * resetCountViews can reach them without a ViewHolder. This class only ever adds to the list.
     * Each new inflation of the task row adds seven more views.
     */
    List<View> countViews = new ArrayList<>();
    private Context context;
    private List<EbranchListBean> branchMenuList = new ArrayList<>();
    private List<EbListBean> newsList = new ArrayList<>();
    private CheckRoleBean roleBean;
    private EhomeDataBean ehomeData;
    /**
     * The counts are kept as strings and shown as badge text. bindRow treats null or empty as "0",
     * and "0" hides the badge. showMenuFlag and pilotFlag are compared against "1", iconLevel
     * against "2" and "3", and orgId is appended to every outgoing URL and Bundle.
     */
    private String studyCount, taskCount, activityCount, relationCount,
            featureCount, onlineCount, iconLevel, showMenuFlag, pilotFlag, orgId, orgType;
    /**
     * Filled by loadMenus. Until then both lists are empty and the two grids in the points panel
     * report a count of zero.
     */
    private List<MenuItemData> baseMenuItems = new ArrayList<>();
    private List<MenuItemData> integralMenuItems = new ArrayList<>();
    private UserVo userInfo;
    /**
     * Shared by every base-menu grid. pos indexes baseMenuItems directly, so the grid's item order
     * must match that list. An item without a callback falls back to the generic DevActivity
     * screen.
     */
    private WeightGridLayout.OnItemClickListener baseMenuClickListener = new WeightGridLayout.OnItemClickListener() {
        @Override
        public void onItemClick(View v, int pos) {
            MenuActionCallback listener = baseMenuItems.get(pos).getListener();
            if (listener != null) {
                listener.onAction();
            } else {
                JsonHelper.startActivity(context, DevActivity.class);
            }
        }
    };
    /**
     * Items without their own callback open a generic image page. The drawable id goes under "url"
     * and the item title under "title". Each item with a callback runs that callback instead.
     */
    private WeightGridLayout.OnItemClickListener integralMenuClickListener = new WeightGridLayout.OnItemClickListener() {
        @Override
        public void onItemClick(View v, int pos) {
            MenuActionCallback listener = integralMenuItems.get(pos).getListener();
            if (listener != null) {
                listener.onAction();
            } else {
                Bundle bundle = new Bundle();
                bundle.putInt("url",
                        R.drawable.icon_jf_tips);
                bundle.putString("title",
                        integralMenuItems.get(pos).getTitle());
                JsonHelper.startActivity(context,
                        DevActivity.SpecialImageWithTitleActivity.class, bundle);
            }
        }
    };

    /**
     * The logged-in user is read once here. A later change of login is not seen by this adapter.
     * bindRow and the visitor-message click compare this user's org id with orgId.
     */
    public EbranchHomeNewsAdapter(Context context) {
        this.context = context;
        userInfo = UserVo.getLoginUserInfo(context);
        inflater = LayoutInflater.from(context);
    }

    public void setShowMenuFlag(String showMenuFlag) {
        this.showMenuFlag = showMenuFlag;
    }

    public void setPilotFlag(String pilotFlag) {
        this.pilotFlag = pilotFlag;
    }

    /**
     * The count setters only store the value and do not refresh the list. The new count appears
     * once the host calls notifyDataSetChanged, directly or through setRoleBean or setEhomeData.
     */
    public void setStudyCount(String studyCount) {
        this.studyCount = studyCount;
    }

    public void setActivityCount(String activityCount) {
        this.activityCount = activityCount;
    }

    public void setTaskCount(String taskCount) {
        this.taskCount = taskCount;
    }

    public void setRelationCount(String relationCount) {
        this.relationCount = relationCount;
    }

    public void setFeatureCount(String featureCount) {
        this.featureCount = featureCount;
    }

    public void setOnlineCount(String onlineCount) {
        this.onlineCount = onlineCount;
    }

    public void setIconLevel(String iconLevel) {
        this.iconLevel = iconLevel;
    }

    public void setOrgType(String orgType) {
        this.orgType = orgType;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    /**
     * The list reference is kept as-is, not copied. addMenuRows builds menu rows from it only when
     * the panel's root layout is still empty, so a later list reaches only a freshly inflated
     * panel.
     */
    public void setBranchMenuList(List<EbranchListBean> branchMenuList) {
        this.branchMenuList = branchMenuList;
    }

    public void setNewsList(List<EbListBean> newsList) {
        this.newsList = newsList;
    }

    /**
     * Stores the role and refreshes the list, so the visitor and points area is shown or hidden
     * again under the new power value.
     */
    public void setRoleBean(CheckRoleBean roleBean) {
        this.roleBean = roleBean;
        notifyDataSetChanged();
    }

    /**
     * Refreshing here rebinds the visitor marquee from the new data. The base menu's callback also
     * reads this object when tapped.
     */
    public void setEhomeData(EhomeDataBean ehomeData) {
        this.ehomeData = ehomeData;
        notifyDataSetChanged();
    }

    /**
     * Only the menu-and-points row, view type 1 at position 2, is reported as disabled, so the
     * ListView ignores taps on the row as a whole. The buttons inside it keep their own click
     * listeners.
     */
    @Override
    public boolean isEnabled(int position) {
        int itemViewType = getItemViewType(position);
        if (itemViewType == 1) {
            return false;
        }
        return super.isEnabled(position);
    }

    /**
     * Builds both menu lists for the current orgId and orgType, so setOrgId and setOrgType should
     * run before this. The callback handed to the base menu reads ehomeData at tap time. It opens
     * the study-hall screen with the serialized bean, or shows a toast when the branch has none.
     */
    public void loadMenus() {

        baseMenuItems = BranchMenuBuilder.buildBaseMenus(context, orgId, orgType, new MenuActionCallback() {
            @Override
            public void onAction() {
                CxsBean cxsBean = ehomeData.getCxs_data();
                if (cxsBean != null) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("csx_bean", cxsBean);
                    JsonHelper.startActivity(context, CxsHomeActivity.class, bundle);
                } else {
                    ToastUtils.showToast(context, "本支部暂无传习所");
                }
            }
        });

        integralMenuItems = BranchMenuBuilder.buildIntegralMenus(context, orgId);

    }


    /**
     * Three fixed rows come first: the banner, the task panel and the menu panel. After them comes
     * one row per news item. With 5 news items the count is 8, and positions 3 to 7 map to
     * newsList indexes 0 to 4.
     */
    @Override
    public int getCount() {
        return newsList.size() + 3;
    }

    /**
     * Position 0 returns the first news item, or null when there is no news. Positions 1 and 2
     * have no data object. Position p of 3 or more returns newsList[p - 3], so the first news item
     * is returned for both 0 and 3.
     */
    @Override
    public Object getItem(int position) {
        if (position == 0) {
            if (newsList.size() > 0) {
                return newsList.get(position);
            } else {
                return null;
            }
        } else if (position == 1) {
            return null;
        } else if (position == 2) {
            return null;
        } else {
            return newsList.get(position - 3);
        }
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    /**
     * Two paths. While news exists, position 0 is always inflated from scratch, ignoring
     * convertView, so the banner is rebuilt on each call. Every other row follows the usual holder
     * pattern: inflate and tag when convertView is null, otherwise reuse the tagged ViewHolder.
     * Both paths then bind through bindRow or bindSliderBanner.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int itemViewType = getItemViewType(position);
        LayoutInflater inflater = LayoutInflater.from(context);
        // This branch returns early, so the case 0 inflation in the switch below is reached only
        // when the news list is empty. In that case bindRow binds nothing.
        if (newsList.size() > 0) {
            if (position == 0) {
                ViewHolder viewHolder = new ViewHolder();
                convertView = inflater.inflate(R.layout.fragment_news_bar_title_item, parent, false);
                viewHolder.sliderLayout = (SliderLayout) convertView.findViewById(R.id.slider);
                viewHolder.sliderTextView = (TextView) convertView.findViewById(R.id.slider_tv);
                viewHolder.rdphbView = (TextView) convertView.findViewById(R.id.rdphb_tv);
                viewHolder.rdphbView.setVisibility(View.GONE);
                viewHolder.sliderTextView.setVisibility(View.GONE);
                viewHolder.sliderLayout.setPresetTransformer(SliderLayout.Transformer.Default);
                viewHolder.sliderLayout.setCustomAnimation(new com.daimajia.slider.library.a.b());
                viewHolder.sliderLayout.setDuration(3000);
                viewHolder.sliderLayout.b();
                convertView.setTag(viewHolder);
                bindSliderBanner(viewHolder);
                return convertView;
            }
        }
        // A fresh holder is created on every call, but on the reuse path it is replaced at once by
        // the one stored in the view's tag.
        ViewHolder viewHolder = new ViewHolder();
        // Each view type fills only its own ViewHolder fields. The rest stay null, which is why
        // bindRow checks many of them before use.
        if (convertView == null) {
            Log.e("wjl", "position ========== " + position);
            switch (itemViewType) {
                case 0:
                    convertView = inflater.inflate(R.layout.fragment_news_bar_title_item, parent, false);
                    viewHolder.sliderLayout = (SliderLayout) convertView.findViewById(R.id.slider);
                    viewHolder.sliderTextView = (TextView) convertView.findViewById(R.id.slider_tv);
                    viewHolder.rdphbView = (TextView) convertView.findViewById(R.id.rdphb_tv);
                    convertView.setTag(viewHolder);
                    break;
                case 1:
                    convertView = inflater.inflate(R.layout.activity_root_linealayout, null);
                    viewHolder.rulesIcon = (ImageView) convertView.findViewById(R.id.jf_rules_detail);
                    viewHolder.rootLayout = (LinearLayout) convertView.findViewById(R.id.root_ly);
                    viewHolder.listHeaderTitle = (TextView) convertView.findViewById(R.id.list_header_title);
                    viewHolder.listHeaderView = convertView.findViewById(R.id.list_header_title);
                    // The visibility of the header and root layout is chosen once at inflation
                    // from orgType. A recycled view keeps the choice made when it was first
                    // inflated.
                    if ("500100007".equals(orgType)) {
                        viewHolder.rootLayout.setVisibility(View.GONE);
                        viewHolder.listHeaderTitle.setVisibility(View.GONE);
                        viewHolder.listHeaderView.setVisibility(View.GONE);
                    } else {
                        viewHolder.rootLayout.setVisibility(View.VISIBLE);
                        viewHolder.listHeaderTitle.setVisibility(View.VISIBLE);
                        viewHolder.listHeaderView.setVisibility(View.VISIBLE);
                    }
                    viewHolder.memberDetailIcon = (ImageView) convertView.findViewById(R.id.im_jf_branch_member_detail);
                    viewHolder.branchAreaLayout = (LinearLayout) convertView.findViewById(R.id.branch_area);
                    viewHolder.noticeMarquee = (MarqueeView) convertView.findViewById(R.id.marquee);
                    viewHolder.integralMenuGrid = (WeightGridLayout) convertView.findViewById(R.id.branch_gxjf);
                    // The grid adapter reads integralMenuItems at call time, not at setup.
                    // Whatever loadMenus assigned last is what the grid shows. Each item's icon is
                    // set as a right-hand drawable with bounds equal to its minimum size, because
                    // setCompoundDrawables draws nothing without bounds.
                    viewHolder.integralMenuGrid.setGridAdapter(new WeightGridLayout.GridAdapter() {
                        @Override
                        public View getView(int position) {
                            MenuItemData itemData = integralMenuItems.get(position);
                            BranchIntegralMenuItem menuItem = new BranchIntegralMenuItem(context);
                            menuItem.getBranchMenuText().setText(itemData.getTitle());
                            Drawable jfRulesDrawable = context.getResources().getDrawable(itemData.getIconRes());
                            jfRulesDrawable.setBounds(0, 0, jfRulesDrawable.getMinimumWidth(), jfRulesDrawable.getMinimumHeight());
                            menuItem.getBranchMenuText().setCompoundDrawables(null, null, jfRulesDrawable, null);
                            return menuItem;
                        }

                        @Override
                        public int getCount() {
                            return integralMenuItems.size();
                        }
                    });
                    viewHolder.baseMenuGrid = (WeightGridLayout) convertView.findViewById(R.id.branch_base);
                    // Reads baseMenuItems at call time. The order here must match
                    // baseMenuClickListener, which looks up the tapped item by the same index.
                    viewHolder.baseMenuGrid.setGridAdapter(new WeightGridLayout.GridAdapter() {
                        @Override
                        public View getView(int position) {
                            MenuItemData menuItemData = baseMenuItems.get(position);
                            BranchMenuItem menuItem = new BranchMenuItem(context);
                            menuItem.getBranchMenuText().setText(menuItemData.getTitle());
                            menuItem.getBranchMenuIcon().setImageResource(menuItemData.getIconRes());
                            return menuItem;
                        }

                        @Override
                        public int getCount() {
                            return baseMenuItems.size();
                        }
                    });
                    viewHolder.xjpdFrame = (FrameLayout) convertView.findViewById(R.id.branch_xjpd);
                    viewHolder.visitorListIcon = (ImageView) convertView.findViewById(R.id.vistor_list);
                    viewHolder.visitorMsgIcon = (ImageView) convertView.findViewById(R.id.vistor_msg);
                    viewHolder.visitorMsgLayout = (LinearLayout) convertView.findViewById(R.id.visitor_msg_list);
                    viewHolder.channelName = (TextView) convertView.findViewById(R.id.channel_name);
                    break;
                case 2:
                    convertView = inflater.inflate(R.layout.fragment_common_news_item, null);
                    viewHolder.newsTitle = (TextView) convertView.findViewById(R.id.news_title);
                    viewHolder.newsTime = (TextView) convertView.findViewById(R.id.news_time);
                    viewHolder.newsImage = (ImageView) convertView.findViewById(R.id.news_image);
                    viewHolder.newsOrigin = (TextView) convertView.findViewById(R.id.news_origin);
                    break;
                case 3:
                    convertView = inflater.inflate(R.layout.ebranch_list_layout, parent, false);
                    viewHolder.qdHeaderLayout = (RelativeLayout) convertView.findViewById(R.id.rl_qd_header);
                    viewHolder.jsHeaderLayout = (RelativeLayout) convertView.findViewById(R.id.rl_js_header);
                    viewHolder.rowOneLayout = (LinearLayout) convertView.findViewById(R.id.ll_row_one);
                    viewHolder.rowTwoLayout = (LinearLayout) convertView.findViewById(R.id.ll_row_two);
                    viewHolder.rowThreeLayout = (LinearLayout) convertView.findViewById(R.id.ll_row_three);
                    viewHolder.rowFourLayout = (LinearLayout) convertView.findViewById(R.id.ll_row_four);
                    viewHolder.learnListView = (TextView) convertView.findViewById(R.id.tv_learn_list);
                    viewHolder.pilotOrgView = (TextView) convertView.findViewById(R.id.tv_no_pilotOrg);
                    viewHolder.relationListView = (TextView) convertView.findViewById(R.id.tv_relation_list);
                    viewHolder.healthReportView = (TextView) convertView.findViewById(R.id.tv_health_report_list);
                    viewHolder.assignmentView = (TextView) convertView.findViewById(R.id.tv_assignment_list);
                    viewHolder.featureActivityView = (TextView) convertView.findViewById(R.id.tv_feature_activity_list);
                    viewHolder.activityListView = (TextView) convertView.findViewById(R.id.tv_activity_list);
                    viewHolder.upCreateView = (TextView) convertView.findViewById(R.id.tv_up_create);
                    viewHolder.ebranchCreateView = (TextView) convertView.findViewById(R.id.tv_ebrach_create_list);
                    viewHolder.workRecordView = (TextView) convertView.findViewById(R.id.tv_work_recode);
                    viewHolder.workEvaluationView = (TextView) convertView.findViewById(R.id.tv_work_evaluation);
                    viewHolder.workContentView = (TextView) convertView.findViewById(R.id.tv_work_content);
                    viewHolder.documentaryBaseView = (TextView) convertView.findViewById(R.id.tv_documentary_base);
                    viewHolder.remindMarquee = (MarqueeView) convertView.findViewById(R.id.mv_remind);
                    viewHolder.studyCountView = (TextView) convertView.findViewById(R.id.tv_studycount);
                    // Each badge and the title icon are also registered in countViews, so
                    // resetCountViews can later hide or reset them outside a bind.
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
                    viewHolder.titleIcon = (ImageView) convertView.findViewById(R.id.iv_tit);
                    countViews.add(viewHolder.titleIcon);
                    break;
                default:
                    break;
            }
            // Sets the tag after the switch for every type, including the default case. The reuse
            // branch below depends on this tag.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Binding happens on both paths, so a recycled row is refilled with the current fields and
        // listeners.
        bindRow(position, viewHolder);
        return convertView;
    }

    /**
     * Shows two fixed reminder lines and restarts flipping on every bind of the task panel. No
     * data from the host feeds this marquee.
     */
    private void bindNoticeMarquee(final ViewHolder viewHolder) {
        List<NewsBean> marquees = new ArrayList<>();
        //暂时自定义
        NewsBean newsBean = new NewsBean();
        newsBean.setTitle("多学多做多看多想多思考");
        marquees.add(newsBean);
        NewsBean newsBean1 = new NewsBean();
        newsBean1.setTitle("学习清单中有5项未完成，请注意不要超时");
        marquees.add(newsBean1);
        viewHolder.remindMarquee.setMarquees(marquees);
        viewHolder.remindMarquee.startFlipping();
    }


    /**
     * Does nothing until ehomeData is set, and leaves the marquee untouched when the visitor list
     * is null or empty. Each message becomes one line, the user name and the content joined by a
     * full-width colon. Flipping starts only if it is not already running, so a rebind does not
     * restart it.
     */
    private void bindVisitorMarquee(final ViewHolder viewHolder) {
        if (ehomeData == null) {
            return;
        }
        List<VisitorMsgBean> visitorMsgList = ehomeData.getVisitor_msg_list();
        if (visitorMsgList != null && visitorMsgList.size() > 0) {
            List<NewsBean> marquees = new ArrayList<>();
            for (int i = 0; i < visitorMsgList.size(); i++) {
                NewsBean newsBean = new NewsBean();
                newsBean.setTitle(visitorMsgList.get(i).getUserName() + "：" + visitorMsgList.get(i).getContent());
                marquees.add(newsBean);
            }
            viewHolder.noticeMarquee.setMarquees(marquees);
            if (!viewHolder.noticeMarquee.isFlipping()) {
                viewHolder.noticeMarquee.startFlipping();
            }
        }
    }

    /**
     * 重置各计数控件
     */
    public void resetCountViews() {
        // Hides every collected count badge and sets every collected icon to the empty icon. This
        // covers views from all task panels ever inflated, not only the one on screen. A later
        // bindRow shows and colors them again from the stored counts.
        if (countViews != null && countViews.size() > 0) {
            for (View view : countViews) {
                if (view instanceof TextView) {
                    view.setVisibility(View.GONE);
                }
                if (view instanceof ImageView) {
                    ((ImageView) view).setImageDrawable(context.getResources().getDrawable(R.drawable.icon_sj_null));
                }
            }
        }
    }


    /**
     * 加载数据
     *
     * @param position
     * @param viewHolder
     */
    private void bindRow(final int position, final ViewHolder viewHolder) {
        // With no news, every row is left unbound, including the task and menu panels at positions
        // 1 and 2.
        if (newsList.size() == 0) {
            return;
        }
        // The later checks follow the type map in getItemViewType. 0 is the banner, 3 the task
        // panel at position 1, 1 the menu-and-points panel at position 2, and 2 a news row.
        if (getItemViewType(position) == 0) {
            bindSliderBanner(viewHolder);
            return;
        }
        if (getItemViewType(position) == 3) {
            bindNoticeMarquee(viewHolder);
            // The header and the four rows of task entries are shown only when both showMenuFlag
            // and pilotFlag are "1". Any other value, null included, hides all six.
            if ("1".equals(showMenuFlag) && "1".equals(pilotFlag)) {
                if (viewHolder.qdHeaderLayout != null) {
                    viewHolder.qdHeaderLayout.setVisibility(View.VISIBLE);
                }
                if (viewHolder.jsHeaderLayout != null) {
                    viewHolder.jsHeaderLayout.setVisibility(View.VISIBLE);
                }
                if (viewHolder.rowOneLayout != null) {
                    viewHolder.rowOneLayout.setVisibility(View.VISIBLE);
                }
                if (viewHolder.rowTwoLayout != null) {
                    viewHolder.rowTwoLayout.setVisibility(View.VISIBLE);
                }
                if (viewHolder.rowThreeLayout != null) {
                    viewHolder.rowThreeLayout.setVisibility(View.VISIBLE);
                }
                if (viewHolder.rowFourLayout != null) {
                    viewHolder.rowFourLayout.setVisibility(View.VISIBLE);
                }
            } else {
                if (viewHolder.qdHeaderLayout != null) {
                    viewHolder.qdHeaderLayout.setVisibility(View.GONE);
                }
                if (viewHolder.jsHeaderLayout != null) {
                    viewHolder.jsHeaderLayout.setVisibility(View.GONE);
                }
                if (viewHolder.rowOneLayout != null) {
                    viewHolder.rowOneLayout.setVisibility(View.GONE);
                }
                if (viewHolder.rowTwoLayout != null) {
                    viewHolder.rowTwoLayout.setVisibility(View.GONE);
                }
                if (viewHolder.rowThreeLayout != null) {
                    viewHolder.rowThreeLayout.setVisibility(View.GONE);
                }
                if (viewHolder.rowFourLayout != null) {
                    viewHolder.rowFourLayout.setVisibility(View.GONE);
                }
            }
            // The not-a-pilot notice appears whenever pilotFlag is not "1", independently of
            // showMenuFlag.
            if ("1".equals(pilotFlag)) {
                viewHolder.pilotOrgView.setVisibility(View.GONE);
            } else {
                viewHolder.pilotOrgView.setVisibility(View.VISIBLE);
            }
            if (viewHolder.studyCountView != null) {
                // The same rule applies to all six badges. For example, a null studyCount becomes
                // "0" and hides the badge, while "12" shows the badge with text 12.
                String tempCount = TextUtils.isEmpty(studyCount) ? "0" : studyCount;
                if ("0".equals(tempCount)) {
                    viewHolder.studyCountView.setVisibility(View.GONE);
                } else {
                    viewHolder.studyCountView.setVisibility(View.VISIBLE);
                    viewHolder.studyCountView.setText(tempCount);
                }
            }
            if (viewHolder.activityCountView != null) {
                String tempCount = TextUtils.isEmpty(activityCount) ? "0" : activityCount;
                if ("0".equals(tempCount)) {
                    viewHolder.activityCountView.setVisibility(View.GONE);
                } else {
                    viewHolder.activityCountView.setVisibility(View.VISIBLE);
                    viewHolder.activityCountView.setText(tempCount);
                }
            }
            if (viewHolder.taskCountView != null) {
                String tempCount = TextUtils.isEmpty(taskCount) ? "0" : taskCount;
                if ("0".equals(tempCount)) {
                    viewHolder.taskCountView.setVisibility(View.GONE);
                } else {
                    viewHolder.taskCountView.setVisibility(View.VISIBLE);
                    viewHolder.taskCountView.setText(tempCount);
                }
            }
            if (viewHolder.relationCountView != null) {
                String tempCount = TextUtils.isEmpty(relationCount) ? "0" : relationCount;
                if ("0".equals(tempCount)) {
                    viewHolder.relationCountView.setVisibility(View.GONE);
                } else {
                    viewHolder.relationCountView.setVisibility(View.VISIBLE);
                    viewHolder.relationCountView.setText(tempCount);
                }
            }
            if (viewHolder.featureCountView != null) {
                String tempCount = TextUtils.isEmpty(featureCount) ? "0" : featureCount;
                if ("0".equals(tempCount)) {
                    viewHolder.featureCountView.setVisibility(View.GONE);
                } else {
                    viewHolder.featureCountView.setVisibility(View.VISIBLE);
                    viewHolder.featureCountView.setText(tempCount);
                }
            }
            if (viewHolder.onlineCountView != null) {
                String tempCount = TextUtils.isEmpty(onlineCount) ? "0" : onlineCount;
                if ("0".equals(tempCount)) {
                    viewHolder.onlineCountView.setVisibility(View.GONE);
                } else {
                    viewHolder.onlineCountView.setVisibility(View.VISIBLE);
                    viewHolder.onlineCountView.setText(tempCount);
                }
            }
            // iconLevel "2" gives the yellow icon and "3" the red one. Null and any other value
            // give green. A tap opens the health-report page, the same page as healthReportView.
            if (viewHolder.titleIcon != null) {
                if ("2".equals(iconLevel)) {
                    viewHolder.titleIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_sj_yellow));
                } else if ("3".equals(iconLevel)) {
                    viewHolder.titleIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_sj_red));
                } else {
                    viewHolder.titleIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_sj_green));
                }
                viewHolder.titleIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RouterTBSWebViewShowActivity.launch("体检报告", "https://portal.example/app/tasklist/healthReport?clickOrgid=" + orgId, null, "btx");
                    }
                });
            }

            // Each web entry builds its URL when tapped. The orgId current at that moment is used,
            // not the one at bind time.
            if (viewHolder.learnListView != null) {
                viewHolder.learnListView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RouterTBSWebViewShowActivity.launch("学习清单", "https://portal.example/app/tasklist/studylist?clickOrgid=" + orgId, null, "btx");
                    }
                });
            }
            if (viewHolder.relationListView != null) {
                viewHolder.relationListView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RouterTBSWebViewShowActivity.launch("联系点清单", "https://portal.example/app/tasklist/relation?clickOrgid=" + orgId, null, "btx");
                    }
                });
            }
            if (viewHolder.healthReportView != null) {
                viewHolder.healthReportView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RouterTBSWebViewShowActivity.launch("体检报告", "https://portal.example/app/tasklist/healthReport?clickOrgid=" + orgId, null, "btx");
                    }
                });
            }
            if (viewHolder.assignmentView != null) {
                viewHolder.assignmentView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RouterTBSWebViewShowActivity.launch("任务清单", "https://portal.example/app/tasklist/assignment?clickOrgid=" + orgId, null, "btx");
                    }
                });
            }
            if (viewHolder.featureActivityView != null) {
                viewHolder.featureActivityView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RouterTBSWebViewShowActivity.launch("特色载体活动清单", "https://portal.example/app/tasklist/featureActivity?clickOrgid=" + orgId, null, "btx");
                    }
                });
            }
            // The activity list opens a native screen rather than a web page, passing orgId under
            // the screen's own key.
            if (viewHolder.activityListView != null) {
                viewHolder.activityListView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString(ShykHomeActivity.ORG_ID, orgId);
                        JsonHelper.startActivity(context, ShykHomeActivity.class, bundle);
                    }
                });
            }
            // The four document entries below open the same list screen. They differ only in the
            // fixed id string. The screen title is the tapped label's own text.
            if (viewHolder.upCreateView != null) {
                viewHolder.upCreateView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString(RecycleViewActivity.ACTIVITY_TITLE, ((TextView) v).getText().toString());
                        bundle.putString(RecycleViewActivity.ID, "doczxcj");
                        bundle.putString(RecycleViewActivity.ORG_ID, orgId);
                        JsonHelper.startActivity(context, RecycleViewActivity.class, bundle);
                    }
                });
            }
            if (viewHolder.workRecordView != null) {
                viewHolder.workRecordView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString(RecycleViewActivity.ACTIVITY_TITLE, ((TextView) v).getText().toString());
                        bundle.putString(RecycleViewActivity.ID, "docgzjl");
                        bundle.putString(RecycleViewActivity.ORG_ID, orgId);
                        JsonHelper.startActivity(context, RecycleViewActivity.class, bundle);
                    }
                });
            }
            if (viewHolder.workEvaluationView != null) {
                viewHolder.workEvaluationView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString(RecycleViewActivity.ACTIVITY_TITLE, ((TextView) v).getText().toString());
                        bundle.putString(RecycleViewActivity.ID, "docjhzj");
                        bundle.putString(RecycleViewActivity.ORG_ID, orgId);
                        JsonHelper.startActivity(context, RecycleViewActivity.class, bundle);
                    }
                });
            }
            if (viewHolder.workContentView != null) {
                viewHolder.workContentView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString(RecycleViewActivity.ACTIVITY_TITLE, ((TextView) v).getText().toString());
                        bundle.putString(RecycleViewActivity.ID, "docgztz");
                        bundle.putString(RecycleViewActivity.ORG_ID, orgId);
                        JsonHelper.startActivity(context, RecycleViewActivity.class, bundle);
                    }
                });
            }
            if (viewHolder.documentaryBaseView != null) {
                viewHolder.documentaryBaseView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        // Reads the label from the holder instead of the click argument. Both
                        // refer to the same view, because this listener is set only on
                        // documentaryBaseView.
                        bundle.putString(RecycleViewActivity.ACTIVITY_TITLE, viewHolder.documentaryBaseView.getText().toString());
                        bundle.putString(RecycleViewActivity.ID, "docjbqk");
                        bundle.putString(RecycleViewActivity.ORG_ID, orgId);
                        JsonHelper.startActivity(context, RecycleViewActivity.class, bundle);
                    }
                });
            }
            if (viewHolder.ebranchCreateView != null) {
                viewHolder.ebranchCreateView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RouterTBSWebViewShowActivity.launch("网上支部建设清单", "https://portal.example/app/tasklist/online?clickOrgid=" + orgId, null, "btx");
                    }
                });
            }
            // Ends the task-panel binding so that none of the later type checks run for this row.
            return;
        }
        if (getItemViewType(position) == 1) {
            // Sets the channel title from orgType. Three codes map to their own titles and every
            // other code, including unlisted ones, uses the shared title_gzyw.
            switch (orgType) {
                case "500100001":
                    viewHolder.channelName.setText(context.getString(R.string.title_xcyw));
                    break;
                case "500100002":
                    viewHolder.channelName.setText(context.getString(R.string.title_sqyw));
                    break;
                case "500100003":
                case "500100010":
                    viewHolder.channelName.setText(context.getString(R.string.title_xyyw));
                    break;
                case "500100004":
                case "500100008":
                    viewHolder.channelName.setText(context.getString(R.string.title_gzyw));
                    break;
                case "500100006":
                case "500100012":
                case "500100014":
                    viewHolder.channelName.setText(context.getString(R.string.title_gzyw));
                    break;
                case "500100007":
                case "500100009":
                    viewHolder.channelName.setText(context.getString(R.string.title_gzyw));
                    break;
                case "500100005":
                case "500100013":
                    viewHolder.channelName.setText(context.getString(R.string.title_gzyw));
                    break;
                default:
                    viewHolder.channelName.setText(context.getString(R.string.title_gzyw));
                    break;
            }
            // Menu rows are added only while the root layout has no children. Rebinding a recycled
            // panel therefore does not stack duplicate rows.
            if (viewHolder.rootLayout.getChildCount() == 0) {
                addMenuRows(viewHolder);
            }
            //访客留言与积分区域只对有权限的账号或本支部登录账号显示
            if (roleBean != null && roleBean.getPower() == 1) {
                // Even with access, an account still on its default password gets a toast instead
                // of the area. The area's visibility is left as it was.
                if (UserPermissionUtils.isDefaultPassword(context)) {
                    ToastUtils.showToast(context, context.getString(R.string.toast_default_password_alert), true);
                } else {
                    viewHolder.branchAreaLayout.setVisibility(View.VISIBLE);
                    bindVisitorMarquee(viewHolder);
                }
            } else {
                // Without power 1, access falls back to the user's own branch. The logged-in org
                // id must equal orgId, and other users have the area hidden.
                if (userInfo != null && userInfo.getOrgid().equals(orgId)) {
                    if (UserPermissionUtils.isDefaultPassword(context)) {
                        ToastUtils.showToast(context, context.getString(R.string.toast_default_password_alert), true);
                    } else {
                        viewHolder.branchAreaLayout.setVisibility(View.VISIBLE);
                        bindVisitorMarquee(viewHolder);
                    }
                } else {
                    viewHolder.branchAreaLayout.setVisibility(View.GONE);
                }
            }
            // Tapping the rules icon opens the points-rules page.
            viewHolder.rulesIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("title", context.getString(R.string.label_jf_rules));
                    bundle.putString("url", "https://portal.example/web//jf_rule/new_jfgz.html");
                    JsonHelper.startActivity(context, ExamWebViewShowActivity.class, bundle);
                }
            });
            viewHolder.xjpdFrame.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    JfBranchHistoryYearScoreListActivity.launch(orgId);
                }
            });
            viewHolder.visitorListIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("org_id", orgId);
                    JsonHelper.startActivity(context, VisitorListActivity.class, bundle);
                }
            });
            viewHolder.visitorMsgIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Leaving a message needs power 1 and a branch other than the user's own. The
                    // own branch gets a toast, and without power the tap does nothing.
                    if (roleBean != null && roleBean.getPower() == 1) {
                        if (UserPermissionUtils.isCurrentBranch(userInfo, orgId)) {//当前用户支部
                            ToastUtils.showToast(context, context.getString(R.string.toast_current_branch_can_not_leave_message));
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putString("org_id", orgId);
                            JsonHelper.startActivity(context, VisitorMsgActivity.class, bundle);
                        }
                    }
                }
            });
            viewHolder.visitorMsgLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("org_id", orgId);
                    JsonHelper.startActivity(context, VisitorMsgListActivity.class, bundle);
                }
            });
            viewHolder.noticeMarquee.setOnItemClickListener(new MarqueeView.OnItemClickListener() {
                @Override
                public void onItemClick(int position, View textView) {
                    Bundle bundle = new Bundle();
                    bundle.putString("org_id", orgId);
                    JsonHelper.startActivity(context, VisitorMsgListActivity.class, bundle);
                }
            });
            viewHolder.baseMenuGrid.setOnItemClickListener(baseMenuClickListener);
            viewHolder.integralMenuGrid.setOnItemClickListener(integralMenuClickListener);
            // The background is set before the cast below. That cast assumes icon_jf_detail is an
            // animation drawable. The animation is started only if it is not already running, so
            // rebinding does not restart it.
            viewHolder.memberDetailIcon.setBackgroundResource(R.drawable.icon_jf_detail);
            viewHolder.memberDetailIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("org_id", orgId);
                    JsonHelper.startActivity(context, BranchMemberJfListActivity.class, bundle);
                }
            });
            AnimationDrawable rulesIcon = (AnimationDrawable) viewHolder.memberDetailIcon.getBackground();
            if (!rulesIcon.isRunning()) {
                rulesIcon.start();
            }
        }
        if (getItemViewType(position) == 2) {
            // News rows start at position 3, so position p shows newsList[p - 3]. The origin label
            // is always hidden.
            final EbListBean item = newsList.get(position - 3);
            viewHolder.newsTitle.setText(item.getTitle());
            viewHolder.newsOrigin.setVisibility(View.GONE);
            viewHolder.newsTime.setText(item.getRelease_date());
            // The image request is built from title_img with pic_loading as the placeholder
            // resource.
            com.bumptech.glide.i.c(context).a(item.getTitle_img()).a(R.drawable.pic_loading).d().a(viewHolder.newsImage);
        }
    }

    /**
     * Lays out branchMenuList three per row and adds each row to the panel's root layout.
     */
    private void addMenuRows(final ViewHolder holder) {
        int rows = 0;
        // Row count is the ceiling of size / 3. For example, 7 entries give 3 rows and 6 entries
        // give 2.
        if (branchMenuList.size() % 3 == 0) {
            rows = branchMenuList.size() / 3;
        } else {
            rows = (branchMenuList.size() / 3) + 1;
        }
        // With 7 entries this is 1, so the last row shows only its left item and the other two are
        // made INVISIBLE. They keep their width, and the visible item stays in the left column.
        int remainingRowCount = branchMenuList.size() % 3;
        for (int i = 0; i < rows; i++) {
            View view = inflater.inflate(R.layout.activity_three_item_new_main, null);
            BranchMenuItem leftMenuItem = (BranchMenuItem) view.findViewById(R.id.menu_left);
            BranchMenuItem middleMenuItem = (BranchMenuItem) view.findViewById(R.id.menu_middle);
            BranchMenuItem rightMenuItem = (BranchMenuItem) view.findViewById(R.id.menu_right);
            // The three indexes are final so each click listener keeps its own entry. Row 2 maps
            // to entries 6, 7 and 8.
            final int leftItPosition = i * 3;
            final int centerItPosition = i * 3 + 1;
            final int rightItPosition = i * 3 + 2;

            // Only the last row can be partial. Every earlier row always has three entries and
            // binds all three.
            if (i == rows - 1 && remainingRowCount > 0) {
                if (remainingRowCount == 1) {
                    leftMenuItem.setVisibility(View.VISIBLE);
                    middleMenuItem.setVisibility(View.INVISIBLE);
                    rightMenuItem.setVisibility(View.INVISIBLE);
                    leftMenuItem.setEbranchListBean(branchMenuList.get(leftItPosition));
                } else if (remainingRowCount == 2) {
                    leftMenuItem.setVisibility(View.VISIBLE);
                    middleMenuItem.setVisibility(View.VISIBLE);
                    rightMenuItem.setVisibility(View.INVISIBLE);
                    leftMenuItem.setEbranchListBean(branchMenuList.get(leftItPosition));
                    middleMenuItem.setEbranchListBean(branchMenuList.get(centerItPosition));
                } else if (remainingRowCount == 3) {
                    leftMenuItem.setVisibility(View.VISIBLE);
                    middleMenuItem.setVisibility(View.VISIBLE);
                    rightMenuItem.setVisibility(View.VISIBLE);
                    leftMenuItem.setEbranchListBean(branchMenuList.get(leftItPosition));
                    middleMenuItem.setEbranchListBean(branchMenuList.get(centerItPosition));
                    rightMenuItem.setEbranchListBean(branchMenuList.get(rightItPosition));
                } else {
                    leftMenuItem.setVisibility(View.INVISIBLE);
                    middleMenuItem.setVisibility(View.INVISIBLE);
                    rightMenuItem.setVisibility(View.INVISIBLE);
                }
            } else {
                leftMenuItem.setVisibility(View.VISIBLE);
                middleMenuItem.setVisibility(View.VISIBLE);
                rightMenuItem.setVisibility(View.VISIBLE);
                leftMenuItem.setEbranchListBean(branchMenuList.get(leftItPosition));
                middleMenuItem.setEbranchListBean(branchMenuList.get(centerItPosition));
                rightMenuItem.setEbranchListBean(branchMenuList.get(rightItPosition));
            }
            // Listeners are attached even to INVISIBLE items. The framework does not send clicks
            // to invisible views, so the out-of-range index is never used.
            leftMenuItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The URL is the entry's http_request plus orgid and a random parameter set to
                    // the current time in milliseconds. Two taps therefore never build the same
                    // URL, and the title shown is the entry's text.
                    StringBuilder url = new StringBuilder(branchMenuList.get(leftItPosition).getHttp_request() + "&orgid=" + orgId).append("&random=").append(System.currentTimeMillis());
                    JsonHelper.openWebPage(context, url.toString(), branchMenuList.get(leftItPosition).getText());
                }
            });
            middleMenuItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    StringBuilder url = new StringBuilder(branchMenuList.get(centerItPosition).getHttp_request() + "&orgid=" + orgId).append("&random=").append(System.currentTimeMillis());
                    JsonHelper.openWebPage(context, url.toString(), branchMenuList.get(centerItPosition).getText());
                }
            });
            rightMenuItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    StringBuilder url = new StringBuilder(branchMenuList.get(rightItPosition).getHttp_request() + "&orgid=" + orgId).append("&random=").append(System.currentTimeMillis());
                    JsonHelper.openWebPage(context, url.toString(), branchMenuList.get(rightItPosition).getText());
                }
            });
            // The inflated row is added with no layout parameters from a parent, because it was
            // inflated with a null root.
            holder.rootLayout.addView(view);
        }
    }

    /**
     * Fills the banner from the first news items. Later news items are not added to the banner.
     */
    private void bindSliderBanner(final ViewHolder viewHolder) {
        if (newsList.size() == 0) {
            return;
        }
        viewHolder.sliderLayout.c();
        int num = newsList.size();
        // The banner takes at most 4 pages. With 2 news items it gets 2, and with 9 it still gets
        // 4.
        if (num >= 4) {
            num = 4;
        }
        for (int i = 0; i < num; i++) {
            final EbListBean item = newsList.get(i);
            CustomSliderView textSliderView = new CustomSliderView(context);
            textSliderView.a(Picasso.b());
            Bundle bundle = new Bundle();
            textSliderView.a(bundle);
            // A null or empty title_img becomes "". The page is then added without the image,
            // title or click setup in the block below.
            String urlLink = TextUtils.isEmpty(item.getTitle_img()) ? "" : item.getTitle_img();
            if (!TextUtils.isEmpty(urlLink)) {
                textSliderView.b(urlLink).a(item.getTitle())
                        .a(R.drawable.pic_loading)
                        .b(R.drawable.pic_loading)
                        .a(BaseSliderView.ScaleType.CenterCrop).a(this);
            }
            //add your extra information
            textSliderView.i().putSerializable("extra", item);
            viewHolder.sliderLayout.a(textSliderView);
        }
        viewHolder.sliderLayout.setPresetIndicator(SliderLayout.PresetIndicators.Right_Bottom);
        viewHolder.sliderLayout.b();
    }

    @Override
    public void onSliderClick(BaseSliderView slider) {
        // The item comes back from the page's bundle under "extra", the key bindSliderBanner used.
        final EbListBean mSliderBean = (EbListBean) slider.i().getSerializable("extra");
        // A non-empty link is opened as-is. Otherwise the URL is built from the channel path and
        // content id, ending in ".jhtml". The news title is used as the page title.
        String url = !TextUtils.isEmpty(mSliderBean.getLink()) ? mSliderBean.getLink() :
                "http://news.example:8080" + "/news/" + mSliderBean.getChannel_path()
                        + "/" + mSliderBean.getContent_id() + ".jhtml";
        JsonHelper.openWebPage(context, url, mSliderBean.getTitle());


    }

    /**
     * Fixed positions map to non-sequential types. 0 is the banner (type 0), 1 the task panel
     * (type 3), 2 the menu panel (type 1), and every later position a news row (type 2).
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 0;
        }
        if (position == 1) {
            return 3;
        }
        if (position == 2) {
            return 1;
        }
        return 2;
    }

    @Override
    public int getViewTypeCount() {
        // Must cover every value from getItemViewType. The ListView requires types from 0 to count
        // minus 1, and the four types are 0 to 3.
        return 4;
    }

    /**
     * One menu entry: a title, an icon resource and an optional action. A null action means the
     * owning grid listener uses its fallback screen.
     */
    public static class MenuItemData {
        private String title;
        private int iconRes;
        private MenuActionCallback listener;

        public MenuActionCallback getListener() {
            return listener;
        }

        public void setListener(MenuActionCallback listener) {
            this.listener = listener;
        }

        public MenuItemData(String title, int iconRes) {
            this.title = title;
            this.iconRes = iconRes;
        }

        public MenuItemData(String title, int iconRes, MenuActionCallback listener) {
            this.title = title;
            this.iconRes = iconRes;
            this.listener = listener;
        }

        public String getTitle() {
            return title;
        }

        public int getIconRes() {
            return iconRes;
        }
    }

    /**
     * One holder class serves all four row types. Only the fields for the row's own type are
     * assigned, and the rest stay null.
     */
    class ViewHolder {
        SliderLayout sliderLayout;
        RelativeLayout qdHeaderLayout, jsHeaderLayout;
        LinearLayout rowOneLayout, rowTwoLayout, rowThreeLayout, rowFourLayout;
        TextView sliderTextView, learnListView, relationListView, healthReportView, pilotOrgView,
                assignmentView, featureActivityView, activityListView, upCreateView,
                workRecordView, workEvaluationView, workContentView, documentaryBaseView,
                ebranchCreateView;
        TextView rdphbView, studyCountView, activityCountView,
                taskCountView, relationCountView, featureCountView, onlineCountView;
        MarqueeView remindMarquee;
        ImageView titleIcon;
        TextView newsTitle;
        TextView newsTime;
        ImageView newsImage;
        TextView newsOrigin;
        TextView channelName;
        LinearLayout rootLayout;
        LinearLayout visitorMsgLayout;
        LinearLayout branchAreaLayout;
        View listHeaderView;
        TextView listHeaderTitle;
        ImageView memberDetailIcon, visitorListIcon, visitorMsgIcon, rulesIcon;
        WeightGridLayout baseMenuGrid;
        WeightGridLayout integralMenuGrid;
        MarqueeView noticeMarquee;
        FrameLayout xjpdFrame;

    }

}
