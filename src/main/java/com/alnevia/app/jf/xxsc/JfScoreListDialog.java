/*
 * A four-choice rating dialog where each label in the layout is wired through ButterKnife @OnClick
 * to report a fixed score to the listener set by setListener. The choices map from best to worst
 * as 1 perfect, 2 good, 3 normal and 4 bad, so a lower number is a better rating. The dialog does
 * not dismiss itself when a choice is made.
 */
package com.alnevia.app.jf.xxsc;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alnevia.app.R;

public class JfScoreListDialog extends Dialog
{
    @Bind(R.id.status_perfect)
    TextView mStatusPerfect;
    @Bind(R.id.status_good)
    TextView mStatusGood;
    @Bind(R.id.status_normal)
    TextView mStatusNormal;
    @Bind(R.id.status_bad)
    TextView mStatusBad;

    public interface ScoreSelectListener
    {
        void select(int score);
    }

    private ScoreSelectListener listener;

    public JfScoreListDialog(Context context)
    {
        this(context, -1);
    }

    public JfScoreListDialog(Context context, int theme)
    {
        super(context, R.style.Theme_Transparent);
    }

    public void setListener(ScoreSelectListener listener)
    {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_view_list);
        ButterKnife.bind(this);
        // Outside touches cannot close it, so the dialog stays open until a listener or the back
        // key dismisses it.
        setCanceledOnTouchOutside(false);
    }

    @OnClick(R.id.status_perfect)
    public void onPerfectSelected()
    {
        // setListener must be called before any tap, since the listener is called without a check.
        listener.select(1);
    }

    @OnClick(R.id.status_good)
    public void onGoodSelected()
    {
        listener.select(2);
    }

    @OnClick(R.id.status_normal)
    public void onNormalSelected()
    {
        listener.select(3);
    }

    @OnClick(R.id.status_bad)
    public void onBadSelected()
    {
        listener.select(4);
    }
}
