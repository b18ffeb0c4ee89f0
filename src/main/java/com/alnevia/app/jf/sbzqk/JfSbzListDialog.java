/*
 * A transparent-themed dialog with five level buttons; tapping one sends a fixed number from 1 to
 * 5 to the OnLevelSelectedListener. The dialog neither dismisses itself nor stores anything. The
 * caller must construct it, call setListener and then show it, because the click handlers call the
 * listener without a null check.
 */
package com.alnevia.app.jf.sbzqk;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alnevia.app.R;

public class JfSbzListDialog extends Dialog {

    /**
     * Receives the chosen level; SbzqkCreateActivity maps 1 to 5 onto a type and a score.
     */
    public interface OnLevelSelectedListener {
        void onLevelSelected(int level);
    }
    private OnLevelSelectedListener listener;
    public JfSbzListDialog(Context context) {
        this(context, -1);
    }

    public void setListener(OnLevelSelectedListener listener) {
        this.listener = listener;
    }

    public JfSbzListDialog(Context context, int theme) {
        super(context, R.style.Theme_Transparent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_sbz_view_list);
        ButterKnife.bind(this);
        // Touching outside won't close it, so the user leaves only by picking a level or by
        // pressing back.
        setCanceledOnTouchOutside(false);
    }

    @OnClick(R.id.honor_zy)
    public void onHonorZySelected() {
        listener.onLevelSelected(1);
    }

    @OnClick(R.id.honor_shengj)
    public void onHonorShengjSelected() {
        listener.onLevelSelected(2);
    }

    @OnClick(R.id.honor_shij)
    public void onHonorShijSelected() {
        listener.onLevelSelected(3);
    }

    @OnClick(R.id.honor_xianji)
    public void onHonorXianjiSelected() {
        listener.onLevelSelected(4);
    }

    @OnClick(R.id.honor_xiangzhen)
    public void onHonorXiangZhenSelected() {
        listener.onLevelSelected(5);
    }
}
