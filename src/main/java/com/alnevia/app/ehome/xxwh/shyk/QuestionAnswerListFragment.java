/*
 * Shows a pull-to-refresh list of question-and-answer entries for the type and org id passed in
 * the fragment arguments. The overrides supply the inherited list with its request URL, its query
 * parameters, the Gson type for the reply and the binding for each row. Each row starts collapsed:
 * tapping the question toggles the answer panel and its arrow icon, and tapping the answer opens
 * that entry's page in a web view. The fragment registers with the event bus in onCreate and
 * unregisters in onDestroy, so the two calls stay paired over its lifetime.
 */
package com.alnevia.app.ehome.xxwh.shyk;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.alnevia.app.R;
import com.alnevia.app.ehome.xxwh.dto.QuestionAnswerDTO;
import com.alnevia.app.html.RouterTBSWebViewShowActivity;
import com.alnevia.base.BaseListFragment;
import com.alnevia.common.util.EventBusHelper;
import com.alnevia.common.widget.pulltorefresh.IPullToRefresh;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import okhttp3.HttpUrl;

/**
 * 类描述：问答
 */
public class QuestionAnswerListFragment extends BaseListFragment<QuestionAnswerDTO> {


    /**
     * Read from the "type" argument and sent unchanged as the "type" query parameter.
     */
    private String type;


    /**
     * Read from the "org_id" argument but sent under the query name "orgid", so the two keys
     * differ.
     */
    private String orgId;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getArguments() must be non-null here, because getString on a null bundle throws; the
        // fragment has to be created with an arguments bundle.
        Bundle bundle = getArguments();
        this.type = bundle.getString("type");
        this.orgId = bundle.getString("org_id");
        // Paired with the unregister call in onDestroy so the instance is not kept by the bus
        // after the fragment is gone.
        EventBusHelper.getInstance().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container,savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.getInstance().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only pulling from the top is enabled, so the list can be refreshed but has no pull-up to
        // load more.
        listView.setMode(IPullToRefresh.Mode.PULL_FROM_START);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.common_listview_wrapper;
    }

    @Override
    protected int getAdapterItemId() {
        return R.layout.adpter_gg_question_answer_item_layout;
    }

    @Override
    protected String getRequestUrl() {
        StringBuilder sb = new StringBuilder();
        sb.append("https://www.service-host.example");
        sb.append("/btx/book/notice/");
        sb.append("/");
        sb.append("2");
        return sb.toString();
    }

    @Override
    protected void customRequestParams(HttpUrl.Builder builder) {
        // Empty arguments still add both parameters; OkHttp writes a null value as the bare name
        // with no "=".
        builder.addQueryParameter("type", type);
        builder.addQueryParameter("orgid", orgId);
    }

    @Override
    protected TypeToken getTypeToken() {
        // The anonymous subclass keeps the full generic type List<QuestionAnswerDTO>, which a
        // plain class literal would lose.
        return new TypeToken<List<QuestionAnswerDTO>>() {
        };
    }


    /**
     * Failures are swallowed here, and this class shows no message for them.
     */
    @Override
    protected void httpError(Throwable t) {

    }

    @Override
    protected void doConvert(final com.joanzapata.android.BaseAdapterHelper holder, final QuestionAnswerDTO dto) {
        // A null item leaves the recycled row exactly as it was last bound.
        if (dto != null) {

            // An empty question or answer is cleared, so a recycled row does not keep the previous
            // text.
            if (!TextUtils.isEmpty(dto.getQuestions())) {
                holder.setText(R.id.tv_title, dto.getQuestions());
            } else {
                holder.setText(R.id.tv_title, "");
            }

            if (!TextUtils.isEmpty(dto.getAnswers())) {
                holder.setText(R.id.tv_answer, dto.getAnswers());
            } else {
                holder.setText(R.id.tv_answer, "");
            }

            // Every bound row starts collapsed, so a recycled row does not keep the
            // expanded or collapsed state of the item it last showed.
            final View answerView = holder.getView(R.id.ll_answer);
            answerView.setVisibility(View.GONE);
            holder.setImageResource(R.id.iv_right, R.drawable.icon_left);

            View questionView = holder.getView(R.id.ll_question);
            // A new listener is set on each bind and captures this row's answer view, so a
            // recycled row toggles its own panel. The open state lives only in the view's
            // visibility and not in the item, so a row that scrolls away and is bound again shows
            // as collapsed.
            questionView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (answerView.getVisibility() == View.GONE) {
                        answerView.setVisibility(View.VISIBLE);
                        holder.setImageResource(R.id.iv_right, R.drawable.icon_up);
                    } else {
                        answerView.setVisibility(View.GONE);
                        holder.setImageResource(R.id.iv_right, R.drawable.icon_left);
                    }
                }
            });

            answerView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The page path is built from the item id: an id of 15 gives
                    // ".../getAnnouncement/2/15.html".
                    RouterTBSWebViewShowActivity.launch("问答", "https://www.service-host.example/btx/book/getAnnouncement/2/" + dto.getId() + ".html", null, "btx");
                }
            });
        }


    }
}
