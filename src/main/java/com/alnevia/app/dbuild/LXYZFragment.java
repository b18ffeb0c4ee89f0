/*
 * Three image buttons that open other screens. Two of them open ChannelNewsListActivity, each with
 * a fixed channel id and a name taken from string resources. The third opens ExamNewListActivity
 * with an empty Bundle. Views are bound in onCreateView and unbound in onDestroyView.
 */
package com.alnevia.app.dbuild;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alnevia.app.R;
import com.alnevia.app.exam.ExamNewListActivity;
import com.alnevia.common.util.ActivityUtils;

public class LXYZFragment extends Fragment {

    @Bind(R.id.lxyz_xxlm)
    ImageView mLxyzXxlm;
    @Bind(R.id.lxyz_bdsm)
    ImageView mLxyzBdsm;
    @Bind(R.id.lxyz_dtcs)
    ImageView mLxyzDtcs;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragmentView = inflater.inflate(R.layout.fragment_lxyz, container, false);
        ButterKnife.bind(this, fragmentView);
        return fragmentView;
    }

    @OnClick(R.id.lxyz_xxlm)
    public void gotoXxlm() {
        Bundle data = new Bundle();
        // The channel id and display name are passed as String extras under these two keys. Only
        // the id and the label resource differ between this handler and gotoBdsm.
        data.putString("key_channel_id", "196");
        data.putString("key_channel_name", this.getString(R.string.label_dyjy_lxyz));
        ActivityUtils.startActivity(this.getActivity(), ChannelNewsListActivity.class, data);
    }

    @OnClick(R.id.lxyz_bdsm)
    public void gotoBdsm() {
        Bundle data = new Bundle();
        data.putString("key_channel_id", "880");
        data.putString("key_channel_name", this.getString(R.string.label_dyjy_bdsm));
        ActivityUtils.startActivity(this.getActivity(), ChannelNewsListActivity.class, data);
    }

    @OnClick(R.id.lxyz_dtcs)
    public void gotoDtcs() {
        Bundle data = new Bundle();
        // Unlike the other two handlers, this one passes no extras, just an empty Bundle.
        ActivityUtils.startActivity(this.getActivity(), ExamNewListActivity.class, data);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound ImageViews once the view is torn down.
        ButterKnife.unbind(this);
    }
}
