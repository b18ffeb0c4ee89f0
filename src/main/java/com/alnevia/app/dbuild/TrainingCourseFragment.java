/*
 * Drives a course home screen. onCreate reads the logged-in user once into a field, and
 * onCreateView binds the views, sets up the slider and starts two requests. One request fills the
 * slider with banner items and the other fills a two-column grid with recommended lessons, and
 * clicks on either open a web page through openWebPage when a user is present. Five buttons, wired
 * by the binder, open pages gated by the user or by UserRoleApi.isZbManager, an about dialog whose
 * container the item listeners swap between panels, and a dialog that checks a class key with the
 * server before opening the selection page.
 */
package com.alnevia.app.dbuild;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.target.Target;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.alnevia.app.MainActivity;
import com.alnevia.app.R;
import com.alnevia.app.dbuild.bean.YKTClassBean;
import com.alnevia.app.dbuild.bean.YKTClassDTO;
import com.alnevia.app.dbuild.bean.YKTSwiperBean;
import com.alnevia.app.ehome.btxbook.HttpBaseDTO;
import com.alnevia.app.html.TBSWebViewShowActivity;
import com.alnevia.app.html.bridge.WebJsBridge;
import com.alnevia.app.news.BaseRecyclerAdapter;
import com.alnevia.app.user.UserRoleApi;
import com.alnevia.app.user.UserVo;
import com.alnevia.app.utils.DialogUtilTools;
import com.alnevia.app.utils.NetUtil;
import com.alnevia.app.widght.CustomSliderView;
import com.alnevia.app.widght.transformations.MyRoundCornersTransformation;
import com.alnevia.base.http.HttpCallback;
import com.alnevia.common.util.ActivityUtils;
import com.alnevia.common.util.ToastUtils;
import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.Picasso;

import java.util.List;

public class TrainingCourseFragment extends Fragment implements WebJsBridge.ScanListener, WebJsBridge.ScrollListener, BaseSliderView.OnSliderClickListener {


    /**
     * Filled by ButterKnife.bind in onCreateView and set back to null by unbind, so it is usable
     * only between those two calls.
     */
    @Bind(R.id.slider)
    SliderLayout sliderLayout;

    @Bind(R.id.rv_recommend)
    RecyclerView rvRecommend;

    /**
     * Null for a visitor. It is set only in onCreate, so a login that happens later is not seen by
     * this instance.
     */
    private UserVo user;

    /**
     * dp转px
     *
     * @param context 上下文
     * @param dpVal   dp值
     * @return px值
     */
    public static int dpToPx(Context context, float dpVal) {
        // Adding 0.5 before the int cast rounds to the nearest pixel for positive values. For
        // example, 20 dp at density 2.625 gives 52.5 + 0.5 = 53.0, which is 53 px.
        return (int) (dpVal * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    private void loadHomeData() {
        // The two requests are independent: neither waits for the other, and each updates only its
        // own view.
        NetUtil.doGetRespsoneResult(getContext(), "https://www.course-portal.example/cps-app-api//swiper/getHomeSwiper", (HttpCallback<HttpBaseDTO>) (dto, success) -> {
            if (dto != null && dto.getCode() == 200) {
                // The response data is untyped, so it is written back to a JSON string and parsed
                // again as a list of YKTSwiperBean. An empty string skips the slider update.
                String dataJsonStr = JSON.toJSONString(dto.getData());
                if (!TextUtils.isEmpty(dataJsonStr)) {
                    List<YKTSwiperBean> data = JSON.parseArray(dataJsonStr, YKTSwiperBean.class);
                    showSliderItems(data);
                }
            } else if (dto != null && !TextUtils.isEmpty(dto.getMsg())) {
                ToastUtils.show(getContext(), dto.getMsg());
            } else {
                ToastUtils.show(getContext(), "未知异常，请联系系统运维人员");
            }
        });
        NetUtil.doGetPublicRequest(getContext(), "https://www.course-portal.example/cps-app-api//lesson/getHomeRecommendList?pageNum=1&pageSize=6",
                (HttpCallback<HttpBaseDTO<YKTClassDTO>>) (dto, success) -> {
                    // The fragment may be detached by the time the response arrives, which leaves
                    // getActivity null, and the UI work is then skipped.
                    FragmentActivity activity = getActivity();
                    if (activity == null) {
                        return;
                    }
                    // View updates are posted to the UI thread through the host activity.
                    activity.runOnUiThread(() -> {
                    if (success) {
                        YKTClassDTO data = dto.getData();
                        if (data != null) {
                            final List<YKTClassBean> recommendList = data.getRecommendList();
                            // A new adapter is built on each successful response, replacing
                            // whatever the grid showed before.
                            BaseRecyclerAdapter adapter = new BaseRecyclerAdapter<YKTClassBean>(getContext(), recommendList) {
                                @Override
                                public void covert(View itemView, int position) {
                                    ImageView image = itemView.findViewById(R.id.iv_header);
                                    TextView titleTxt = itemView.findViewById(R.id.tv_title);
                                    YKTClassBean item = recommendList.get(position);
                                    // Loads the lesson cover at its original size and crops it to
                                    // the view, using the same drawable as placeholder and error
                                    // image. Only the top corners are rounded, with a 20 dp radius
                                    // converted through dpToPx.
                                    com.bumptech.glide.DrawableRequestBuilder requestBuilder = com.bumptech.glide.Glide.with(getContext()).load(item.getLessonSurface());
                                    requestBuilder.override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
                                    requestBuilder.centerCrop();
                                    requestBuilder.placeholder(R.drawable.img_load_fail);
                                    requestBuilder.error(R.drawable.img_load_fail);
                                    requestBuilder.priority(Priority.HIGH);
                                    requestBuilder.bitmapTransform(new MyRoundCornersTransformation(getContext(), dpToPx(getContext(), 20), MyRoundCornersTransformation.CornerType.TOP));
                                    requestBuilder.into(image);
                                    titleTxt.setText(item.getLessonTitle());
                                    itemView.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // The user field is read at click time. A null user
                                            // gets a toast instead of the lesson page, whose
                                            // address carries the lesson id.
                                            if (user != null) {
                                                openWebPage(item.getLessonTitle(), "https://www.course-portal.example/trainee/#/lesson/videoDetail?lessonId=" + item.getLessonId());
                                            } else {
                                                ToastUtils.show(getContext(), "游客用户您无权使用此功能");
                                            }
                                        }
                                    });
                                }

                                @Override
                                public int layoutId() {
                                    return R.layout.rv_recommend_item_layout;
                                }
                            };
                            rvRecommend.setAdapter(adapter);
                            // Lays the recommended lessons out two per row; the onMeasure override
                            // only delegates to the superclass.
                            GridLayoutManager manager = new GridLayoutManager(getContext(), 2) {
                                @Override
                                public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
                                    super.onMeasure(recycler, state, widthSpec, heightSpec);
                                }
                            };
                            rvRecommend.setLayoutManager(manager);
                        }
                    } else {
                        ToastUtils.show(getContext(), "服务器异常");
                    }
                }); }, new TypeToken<HttpBaseDTO<YKTClassDTO>>() {
                }.getType());
    }

    /**
     * Renders the string resource as HTML into the text view. getString needs the fragment
     * attached to a context, and GlsybfItemListener calls this from its click handler.
     */
    final void setHtmlText(final TextView textView, int stringResId) {
        textView.setText(Html.fromHtml(getString(stringResId)));
    }

    /**
     * Inflates the index view and gives each of its three images a listener that shares this
     * container and this index view. Each listener can then swap its own panel in and later put
     * the index back.
     */
    private void buildAboutContent(final LinearLayout layout) {
        final View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_jlydx_about_index_layout, null, false);
        View jjIm = dialogView.findViewById(R.id.iv_jj);
        jjIm.setOnClickListener(new JjItemListener(this, layout, dialogView));
        View czznIm = dialogView.findViewById(R.id.iv_czzn);
        czznIm.setOnClickListener(new CzznItemListener(this, layout, dialogView));
        View glsybaIm = dialogView.findViewById(R.id.iv_glsybf);
        glsybaIm.setOnClickListener(new GlsybfItemListener(this, layout, dialogView));
        layout.addView(dialogView);
    }

    /**
     * The dialog builder is given getActivity cast to MainActivity, so this fragment must be
     * hosted by MainActivity.
     */
    @OnClick(R.id.tv_about_ydx)
    public void aboutYDX(){
        final Dialog layoutDialog = new DialogUtilTools<>().setActivity((MainActivity) getActivity()).createDialog(new DialogUtilTools.LayoutInf() {
            @Override
            public int initLayoutRes() {
                return R.layout.dialog_about_jlydx_layout;
            }

            @Override
            public void initView(View view, Dialog layoutDialog) {
                LinearLayout contentLayout = view.findViewById(R.id.ll_content);
                // buildAboutContent fills ll_content with the index view, and all panel swaps
                // happen inside it, while the button wired below dismisses the whole dialog.
                buildAboutContent(contentLayout);
                //关闭事件
                view.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null != layoutDialog) {
                            layoutDialog.dismiss();
                        }
                    }
                });
            }
        });
        // Shows the dialog only when the host activity is not finishing and this dialog is not
        // already showing.
        if (!getActivity().isFinishing() && !layoutDialog.isShowing()) {
            layoutDialog.show();
        }
    }

    @OnClick(R.id.tv_create_class)
    public void createClass() {
        // Only users that UserRoleApi.isZbManager accepts reach the create page; everyone else
        // gets a toast.
        if(UserRoleApi.isZbManager(user)) {
            openWebPage("创建班级", "https://www.course-portal.example/trainee/#/createCourse");
        } else{
            ToastUtils.show(getContext(),"您无权使用此功能");
        }
    }

    /**
     * An empty or null list leaves the current slides in place. Otherwise the slider is emptied and then filled with the new list.
     */
    public void showSliderItems(List<YKTSwiperBean> data) {
        if (data != null && data.size() > 0) {
            sliderLayout.removeAllSliders();
            for (int i = 0; i < data.size(); i++) {
                YKTSwiperBean item = data.get(i);
                // Every item gets a slide, even one with no image. Only slides with an image get a
                // description, placeholder images, center cropping and the click listener.
                CustomSliderView sliderView = new CustomSliderView(getContext());
                sliderView.setTextSize(14);
                sliderView.setPicasso(Picasso.get());
                // Each slide gets its own bundle, and the item is stored in it under extra below.
                // onSliderClick casts it back to YKTSwiperBean.
                Bundle bundle = new Bundle();
                sliderView.bundle(bundle);
                if (!TextUtils.isEmpty(item.getSwiperImg())) {
                    sliderView.image(item.getSwiperImg());
                    sliderView.description(item.getSwiperTitle());
                    sliderView.empty(R.drawable.pic_loading);
                    sliderView.error(R.drawable.pic_loading);
                    sliderView.setScaleType(BaseSliderView.ScaleType.CenterCrop);
                    sliderView.setOnSliderClickListener(this);
                }
                sliderView.getBundle().putSerializable("extra", item);
                sliderLayout.addSlider(sliderView);
            }
            // The indicator, animation and duration are applied after the new slides are in, with
            // the same 3000 ms duration used in onCreateView.
            sliderLayout.setPresetIndicator(SliderLayout.PresetIndicators.Right_Bottom);
            sliderLayout.setCustomAnimation(new com.daimajia.slider.library.Animations.DescriptionAnimation());
            sliderLayout.setDuration(3000);
        }
    }

    /**
     * Passes the address and title in a bundle under the keys url and title, and starts the web
     * view activity with that bundle.
     */
    public void openWebPage(String title, String url) {
        Bundle data = new Bundle();
        data.putString("url", url);
        data.putString("title", title);
        ActivityUtils.startActivity(getContext(), TBSWebViewShowActivity.class, data);
    }

    @OnClick(R.id.tv_manager_class)
    public void managerClass() {
        // Applies the same role check as createClass, leading to the manage page.
        if (UserRoleApi.isZbManager(user)) {
            openWebPage("管理班级", "https://www.course-portal.example/trainee/#/manageCourse");
        }else {
            ToastUtils.show(getContext(), "您无权使用此功能");
        }
    }

    @OnClick(R.id.tv_my_class)
    public void myClass() {
        // Any logged-in user may open this page; a visitor gets a toast.
        if (user != null) {
            openWebPage("我的班级", "https://www.course-portal.example/trainee/#/myCourse");
        } else {
            ToastUtils.show(getContext(), "游客用户您无权使用此功能");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read once here; the other handlers test this field rather than asking again.
        user = UserVo.getLoginUserInfo(getActivity());
        Bundle data = getArguments();
        // getArguments is dereferenced directly, so the fragment has to be created with an
        // arguments bundle.
        String requestUrl = data.getString("url");
    }

    @Override
    public void onScanFailed(String reason) {

    }

    @Override
    public void onScanStart() {

    }

    @Override
    public void onScanSuccess(String result) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_training_course, container, false);
        // Binding must come first, because the next lines and the request callbacks use
        // sliderLayout and rvRecommend, which stay null until bind runs.
        ButterKnife.bind(this, view);
        sliderLayout.setPresetTransformer(SliderLayout.Transformer.Default);
        sliderLayout.setCustomAnimation(new com.daimajia.slider.library.Animations.DescriptionAnimation());
        sliderLayout.setDuration(3000);
        // Runs on every view creation, so coming back after the view was destroyed fetches both
        // lists again.
        loadHomeData();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields through the binder's unbind once the view is gone.
        ButterKnife.unbind(this);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onSliderClick(BaseSliderView slider) {
        if (user != null) {
            // showSliderItems stored the item under extra, and only slides with an image carry
            // this listener. The page address carries the item's swiper id.
            YKTSwiperBean item = (YKTSwiperBean) slider.getBundle().getSerializable("extra");
            openWebPage("云党校", "https://www.course-portal.example/trainee/#/lesson/listys?swiperId=" + item.getSwiperId());
        } else {
            ToastUtils.show(getContext(), "游客用户您无权使用此功能");
        }
    }

    @Override
    public void onStartScroll() {

    }

    @OnClick(R.id.tv_select_class)
    public void selectClass() {
        // Visitors are turned away before any dialog is built.
        if (user != null) {
            Dialog layoutDialog = new DialogUtilTools<>().setActivity((MainActivity) getActivity()).createDialog(new DialogUtilTools.LayoutInf() {
                @Override
                public int initLayoutRes() {
                    return R.layout.dialog_selectclass_secretkey_layout;
                }

                @Override
                public void initView(View view, Dialog layoutDialog) {
                    EditText secretKeyEdit = view.findViewById(R.id.et_secretKey);
                    TextView numTxt = view.findViewById(R.id.tv_num);
                    secretKeyEdit.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                        }

                        @Override
                        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                        }

                        @Override
                        public void afterTextChanged(Editable editable) {
                            String content = editable.toString();
                            int len = content.length();
                            // Shows the character count against six after each edit, so four
                            // characters read 4/6.
                            numTxt.setText(len + "/6");
                        }
                    });
                    //关闭事件
                    view.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(final View v) {
                            layoutDialog.dismiss();
                        }
                    });

                    view.findViewById(R.id.btn_sure).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // An empty key gets a toast, and the dialog stays open for another
                            // try.
                            if (TextUtils.isEmpty(secretKeyEdit.getEditableText())) {
                                ToastUtils.show(getContext(), "请填写口令");
                                return;
                            }
                            // The dialog closes before the request is sent. The callback still
                            // reads the key from the same EditText to build the selection page
                            // address.
                            layoutDialog.dismiss();
                            // The key is appended to the request path as typed.
                            NetUtil.doGetPublicRequest(getContext(), "https://www.course-portal.example/cps-app-api//app/course/checkSecretKey/" + secretKeyEdit.getText().toString(),
                                    (HttpCallback<HttpBaseDTO<Object>>) (dto, success) -> {
                                    FragmentActivity activity = getActivity();
                                    if (activity == null) {
                                        return;
                                    }
                                    activity.runOnUiThread(() -> {
                                        // Code 200 means the key is accepted and opens the class
                                        // selection page; any other code shows the server message,
                                        // and a failed request the generic one.
                                        if(dto != null && dto.getCode()==200){
                                            openWebPage("选择班级", "https://www.course-portal.example/trainee/#/selectCourse?secretKey="+secretKeyEdit.getText().toString());
                                        }else{
                                            ToastUtils.show(getContext(), dto != null ? dto.getMsg() : "未知异常，请联系系统运维人员");
                                        }
                                    }); }, new TypeToken<HttpBaseDTO>() {
                                    }.getType());
                        }
                    });
                }
            });
            // Applies the same guard as aboutYDX against a finishing host or a dialog that is
            // already showing.
            if (!getActivity().isFinishing() && !layoutDialog.isShowing()) {
                layoutDialog.show();
            }
        } else {
            ToastUtils.show(getContext(), "游客用户您无权使用此功能");
        }
    }
}
