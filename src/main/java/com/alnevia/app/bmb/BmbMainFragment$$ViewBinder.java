/*
 * Wires the views of the fragment's layout into BmbMainFragment. bind looks up each id inside
 * source, stores the view in the matching field where the fragment has one, and attaches a click
 * listener that forwards to one of the fragment's handlers. unbind later clears those fields
 * again. The quoted description passed with each lookup only feeds the error message raised when a
 * required view cannot be found. bind must run before any of these fields are read, and every
 * listener calls straight into target, so handler names and parameter lists here must match the
 * fragment's methods exactly.
 */
package com.alnevia.app.bmb;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alnevia.app.R;

/**
 * ButterKnife finds this class from the target class name plus the $$ViewBinder suffix, so
 * renaming or moving either class breaks binding at run time. T is bounded by BmbMainFragment so
 * every field and handler is reachable without a cast.
 */
public class BmbMainFragment$$ViewBinder<T extends BmbMainFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * source is the root view that onCreateView passes to ButterKnife.bind, and finder searches
     * inside it. findRequiredView throws IllegalStateException naming the quoted field or method
     * when an id is absent, so a layout that lacks any of these ids fails here, not later with a
     * null field.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup. The listeners use their own v parameter and
        // target, not this variable, so overwriting it between blocks is harmless.
        View view;
        // imYzw gets a field but no listener here; the fragment attaches its own plain listener in
        // onCreateView.
        view = finder.findRequiredView(source, R.id.im_yzw, "field 'imYzw'");
        target.imYzw = finder.castView(view, R.id.im_yzw, "field 'imYzw'");

        // Both tvSzfbmwz and tvSzzfwz route to yiZhangWang, which tells them apart by the id of
        // the clicked view v.
        view = finder.findRequiredView(source, R.id.tv_szfbmwz, "field 'tvSzfbmwz' and method 'yiZhangWang'");
        target.tvSzfbmwz = finder.castView(view, R.id.tv_szfbmwz, "field 'tvSzfbmwz'");
        // DebouncingOnClickListener keeps one enabled flag shared by all such listeners. It drops
        // any click that arrives before its posted re-enable runs, so a double tap, or taps on two
        // of these buttons at once, reach the handler only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.yiZhangWang(v);
            }
        });

        view = finder.findRequiredView(source, R.id.tv_szzfwz, "field 'tvSzzfwz' and method 'yiZhangWang'");
        target.tvSzzfwz = finder.castView(view, R.id.tv_szzfwz, "field 'tvSzzfwz'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.yiZhangWang(v);
            }
        });

        // From here on, each view passes v to the fragment's shared onClick(View), which switches
        // on v.getId(). Each id routed this way needs a matching case there, because the switch
        // has no default and an unmatched id simply returns.
        view = finder.findRequiredView(source, R.id.tv_jghq, "field 'tvJghq' and method 'onClick'");
        target.tvJghq = finder.castView(view, R.id.tv_jghq, "field 'tvJghq'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = finder.findRequiredView(source, R.id.tv_zjzx, "field 'tvZjzx' and method 'onClick'");
        target.tvZjzx = finder.castView(view, R.id.tv_zjzx, "field 'tvZjzx'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = finder.findRequiredView(source, R.id.tv_nyqx, "field 'tvNyqx' and method 'onClick'");
        target.tvNyqx = finder.castView(view, R.id.tv_nyqx, "field 'tvNyqx'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = finder.findRequiredView(source, R.id.tv_nsns, "field 'tvNsns' and method 'onClick'");
        target.tvNsns = finder.castView(view, R.id.tv_nsns, "field 'tvNsns'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = finder.findRequiredView(source, R.id.tv_jswz, "field 'tvJswz' and method 'onClick'");
        target.tvJswz = finder.castView(view, R.id.tv_jswz, "field 'tvJswz'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = finder.findRequiredView(source, R.id.tv_rx, "field 'tvRx' and method 'onClick'");
        target.tvRx = finder.castView(view, R.id.tv_rx, "field 'tvRx'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = finder.findRequiredView(source, R.id.tv_tqyb, "field 'tvTqyb' and method 'onClick'");
        target.tvTqyb = finder.castView(view, R.id.tv_tqyb, "field 'tvTqyb'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = finder.findRequiredView(source, R.id.tv_hfcz, "field 'tvHfcz' and method 'onClick'");
        target.tvHfcz = finder.castView(view, R.id.tv_hfcz, "field 'tvHfcz'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = finder.findRequiredView(source, R.id.tv_shjf, "field 'tvShjf' and method 'onClick'");
        target.tvShjf = finder.castView(view, R.id.tv_shjf, "field 'tvShjf'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = finder.findRequiredView(source, R.id.tv_cpyd, "field 'tvCpyd' and method 'onClick'");
        target.tvCpyd = finder.castView(view, R.id.tv_cpyd, "field 'tvCpyd'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = finder.findRequiredView(source, R.id.tv_wzcx, "field 'tvWzcx' and method 'onClick'");
        target.tvWzcx = finder.castView(view, R.id.tv_wzcx, "field 'tvWzcx'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = finder.findRequiredView(source, R.id.tv_slfw, "field 'tvSlfw' and method 'onClick'");
        target.tvSlfw = finder.castView(view, R.id.tv_slfw, "field 'tvSlfw'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = finder.findRequiredView(source, R.id.tv_jcjy, "field 'tvJcjy' and method 'onClick'");
        target.tvJcjy = finder.castView(view, R.id.tv_jcjy, "field 'tvJcjy'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = finder.findRequiredView(source, R.id.tv_ysyl, "field 'tvYsyl' and method 'onClick'");
        target.tvYsyl = finder.castView(view, R.id.tv_ysyl, "field 'tvYsyl'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = finder.findRequiredView(source, R.id.tv_ylgh, "field 'tvYlgh' and method 'onClick'");
        target.tvYlgh = finder.castView(view, R.id.tv_ylgh, "field 'tvYlgh'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        // tvKp calls the no-argument onClick() overload, not onClick(View). Java picks the
        // overload from the empty argument list, so this id needs no case in the fragment's
        // switch.
        view = finder.findRequiredView(source, R.id.tv_kp, "field 'tvKp' and method 'onClick'");
        target.tvKp = finder.castView(view, R.id.tv_kp, "field 'tvKp'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });

        // The remaining views have only a handler and no field in the fragment. They are looked up
        // and given a listener but never stored, so unbind has nothing to clear for them.
        view = finder.findRequiredView(source, R.id.going_jilin_e_business, "method 'gotoBusinessActivity'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.gotoBusinessActivity();
            }
        });

        view = finder.findRequiredView(source, R.id.tv_hbdt, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = finder.findRequiredView(source, R.id.tv_wo_tv, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = finder.findRequiredView(source, R.id.tv_wo_discount, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        // query_114_number takes no parameter, so the clicked view is not passed on.
        view = finder.findRequiredView(source, R.id.tv_oneonefour_search, "method 'query_114_number'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.query_114_number();
            }
        });
    }

    /**
     * Reached through ButterKnife.unbind in the fragment's onDestroyView. It nulls each of the 19
     * fields that bind assigned, so the fragment stops referencing the destroyed view hierarchy;
     * after this, reading any of them gives null.
     */
    @Override
    public void unbind(T target) {
        target.imYzw = null;
        target.tvSzfbmwz = null;
        target.tvSzzfwz = null;
        target.tvJghq = null;
        target.tvZjzx = null;
        target.tvNyqx = null;
        target.tvNsns = null;
        target.tvJswz = null;
        target.tvRx = null;
        target.tvTqyb = null;
        target.tvHfcz = null;
        target.tvShjf = null;
        target.tvCpyd = null;
        target.tvWzcx = null;
        target.tvSlfw = null;
        target.tvJcjy = null;
        target.tvYsyl = null;
        target.tvYlgh = null;
        target.tvKp = null;
    }
}
