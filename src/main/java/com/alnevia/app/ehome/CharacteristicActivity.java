/*
 * Shows a grid of nine organisation categories and opens a branch list for the one tapped. The
 * title and a type extra come from the launching intent. buildMenuItems fills menuItems with a
 * label, icon and callback per category, and the grid reads that list by position both to build
 * cells and, through itemClickListener, to run the callback. Every callback puts a title and a
 * key_business_code into a bundle and picks the target screen from type alone.
 */
package com.alnevia.app.ehome;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alnevia.app.DevActivity;
import com.alnevia.app.Ebranch.ActionCallback;
import com.alnevia.app.Ebranch.BranchHomeMainItem;
import com.alnevia.app.Ebranch.EbranchAreaMainListNewActivity;
import com.alnevia.app.Ebranch.XJEbranchClassifyListViewActivity;
import com.alnevia.app.R;
import com.alnevia.base.BaseActionBarActivity;
import com.alnevia.common.util.ActivityUtils;
import com.alnevia.common.widget.WeightGridLayout;

import java.util.ArrayList;
import java.util.List;

public class CharacteristicActivity extends BaseActionBarActivity {
    @Bind(R.id.wg_area)
    WeightGridLayout mWgArea;
    private List<EHomeMainWeightGridFragment.MenuItem2> menuItems = new ArrayList<>();
    /**
     * Replaced in onCreate by the intent's type extra, which is null when absent.
     */
    String type = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_characteristic_layout);
        // Binding happens after setContentView so the wg_area view exists for the generated binder
        // to find.
        ButterKnife.bind(this);
        type = getIntent().getStringExtra("type");
        // The title extra is passed straight to setCustomTitle.
        setCustomTitle(getIntent().getStringExtra("title"));
        // initView depends on mWgArea, so it must run after ButterKnife.bind.
        initView();
    }

    private void initView() {
        // The list is filled before the adapter is attached, so getCount already reports all nine
        // items when the grid first asks.
        buildMenuItems();
        mWgArea.setGridAdapter(new WeightGridLayout.GridAdapter() {
            @Override
            public View getView(int position) {
                // Each cell is a new BranchHomeMainItem built from the item at the same position
                // as the grid slot.
                EHomeMainWeightGridFragment.MenuItem2 item = menuItems.get(position);
                BranchHomeMainItem mainItem = new BranchHomeMainItem(CharacteristicActivity.this);
                // Label text and icon come straight from the MenuItem2 built in buildMenuItems.
                mainItem.getBranchMenuText().setText(item.getTitle());
                mainItem.getBranchMenuIcon().setImageResource(item.getIconRes());
                LinearLayout weightItem = (LinearLayout) mainItem.findViewById(R.id.ly_weight_grid);
                // The same padding is applied on all four sides, read in pixels from
                // R.dimen.linear_layout_padding.
                int padding = getResources().getDimensionPixelSize(R.dimen.linear_layout_padding);
                weightItem.setBackgroundResource(R.drawable.ehome_item_above_bg);
                weightItem.setPadding(padding, padding, padding, padding);
                return mainItem;
            }

            @Override
            public int getCount() {
                // Count and cells both come from menuItems, so its size and order define the grid.
                return menuItems.size();
            }
        });
        mWgArea.setOnItemClickListener(itemClickListener);
    }

    /**
     * Created with the activity, but it only reads menuItems when a cell is tapped, after initView
     * has filled the list.
     */
    private WeightGridLayout.OnItemClickListener itemClickListener = new WeightGridLayout.OnItemClickListener() {
        @Override
        public void onItemClick(View childView, int position) {
            ActionCallback listener = menuItems.get(position).getListener();
            // An item without a callback opens DevActivity instead; every item built in
            // buildMenuItems has one.
            if (listener != null) {
                listener.call();
            } else {
                // DevActivity is opened with no extras.
                ActivityUtils.startActivity(CharacteristicActivity.this, DevActivity.class);
            }
        }
    };

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the field that bind set in onCreate.
        ButterKnife.unbind(this);
    }

    /**
     * Adds the items in display order; each cell's grid position equals its index here.
     */
    private void buildMenuItems() {
        // getString runs while the list is built, so labels resolve in the activity's current
        // locale.
        menuItems.add(new EHomeMainWeightGridFragment.MenuItem2(getString(R.string.title_icon_jgdw), R.drawable.icon_ehome_jgdw, new ActionCallback() {
            @Override
            public void call() {
                // A fresh bundle is built on each tap, so extras from one launch never carry into
                // the next.
                Bundle bundle = new Bundle();
                // This title is a literal string rather than the label's string resource, so the
                // opened screen's title can differ from the grid label.
                bundle.putString("title", "机关(事业)单位");
                // Each category passes its own fixed business code; the receiving screen gets it
                // under key_business_code.
                bundle.putString("key_business_code", "500100006");
                // The literal comes first so a null type falls to the else branch; any type other
                // than "1" opens XJEbranchClassifyListViewActivity.
                if ("1".equals(type)) {
                    ActivityUtils.startActivity(CharacteristicActivity.this, EbranchAreaMainListNewActivity.class, bundle);
                } else {
                    ActivityUtils.startActivity(CharacteristicActivity.this, XJEbranchClassifyListViewActivity.class, bundle);
                }

            }
        }));
        menuItems.add(new EHomeMainWeightGridFragment.MenuItem2(getString(R.string.title_icon_mlxc), R.drawable.icon_mlxc, new ActionCallback() {
            @Override
            public void call() {
                Bundle bundle = new Bundle();
                bundle.putString("title", getString(R.string.title_icon_mlxc));
                bundle.putString("key_business_code", "500100001");
                if ("1".equals(type)) {
                    ActivityUtils.startActivity(CharacteristicActivity.this, EbranchAreaMainListNewActivity.class, bundle);
                } else {
                    ActivityUtils.startActivity(CharacteristicActivity.this, XJEbranchClassifyListViewActivity.class, bundle);
                }
            }
        }));
        menuItems.add(new EHomeMainWeightGridFragment.MenuItem2(getString(R.string.title_icon_xfsq), R.drawable.icon_xfsq, new ActionCallback() {
            @Override
            public void call() {
                Bundle bundle = new Bundle();
                bundle.putString("title", getString(R.string.title_icon_xfsq));
                bundle.putString("key_business_code", "500100002");
                if ("1".equals(type)) {
                    ActivityUtils.startActivity(CharacteristicActivity.this, EbranchAreaMainListNewActivity.class, bundle);
                } else {
                    ActivityUtils.startActivity(CharacteristicActivity.this, XJEbranchClassifyListViewActivity.class, bundle);
                }
            }
        }));
        menuItems.add(new EHomeMainWeightGridFragment.MenuItem2(getString(R.string.title_icon_gyqy), R.drawable.icon_ehome_gyqy, new ActionCallback() {
            @Override
            public void call() {
                Bundle bundle = new Bundle();
                bundle.putString("title", getString(R.string.title_icon_gyqy));
                bundle.putString("key_business_code", "500100008");
                if ("1".equals(type)) {
                    ActivityUtils.startActivity(CharacteristicActivity.this, EbranchAreaMainListNewActivity.class, bundle);
                } else {
                    ActivityUtils.startActivity(CharacteristicActivity.this, XJEbranchClassifyListViewActivity.class, bundle);
                }
            }
        }));
        // The grid label comes from title_icon_fgyzqy_w, while the bundle title on the lines below
        // uses title_icon_fgyzqy.
        menuItems.add(new EHomeMainWeightGridFragment.MenuItem2(getString(R.string.title_icon_fgyzqy_w), R.drawable.icon_ehome_fgyzqy, new ActionCallback() {
            @Override
            public void call() {
                Bundle bundle = new Bundle();
                bundle.putString("title", getString(R.string.title_icon_fgyzqy));
                bundle.putString("key_business_code", "500100004");
                if ("1".equals(type)) {
                    ActivityUtils.startActivity(CharacteristicActivity.this, EbranchAreaMainListNewActivity.class, bundle);
                } else {
                    ActivityUtils.startActivity(CharacteristicActivity.this, XJEbranchClassifyListViewActivity.class, bundle);
                }
            }
        }));
        menuItems.add(new EHomeMainWeightGridFragment.MenuItem2(getString(R.string.title_icon_shzz), R.drawable.icon_ehome_shzz, new ActionCallback() {
            @Override
            public void call() {
                Bundle bundle = new Bundle();
                bundle.putString("title", getString(R.string.title_icon_shzz));
                bundle.putString("key_business_code", "500100009");
                if ("1".equals(type)) {
                    ActivityUtils.startActivity(CharacteristicActivity.this, EbranchAreaMainListNewActivity.class, bundle);
                } else {
                    ActivityUtils.startActivity(CharacteristicActivity.this, XJEbranchClassifyListViewActivity.class, bundle);
                }
            }
        }));
        // As with the first item, a literal title is sent instead of the grid label's string.
        menuItems.add(new EHomeMainWeightGridFragment.MenuItem2(getString(R.string.title_icon_gdyx), R.drawable.icon_ehome_gdyx, new ActionCallback() {
            @Override
            public void call() {
                Bundle bundle = new Bundle();
                bundle.putString("title", "高校");
                bundle.putString("key_business_code", "500100003");
                if ("1".equals(type)) {
                    ActivityUtils.startActivity(CharacteristicActivity.this, EbranchAreaMainListNewActivity.class, bundle);
                } else {
                    ActivityUtils.startActivity(CharacteristicActivity.this, XJEbranchClassifyListViewActivity.class, bundle);
                }
            }
        }));
        // This item differs from the others only in label, icon, title and code; the routing on
        // type is identical for all nine callbacks.
        menuItems.add(new EHomeMainWeightGridFragment.MenuItem2(getString(R.string.title_icon_zxxx), R.drawable.icon_ehome_zxxx, new ActionCallback() {
            @Override
            public void call() {
                Bundle bundle = new Bundle();
                bundle.putString("title", "中小学校");
                bundle.putString("key_business_code", "500100010");
                if ("1".equals(type)) {
                    ActivityUtils.startActivity(CharacteristicActivity.this, EbranchAreaMainListNewActivity.class, bundle);
                } else {
                    ActivityUtils.startActivity(CharacteristicActivity.this, XJEbranchClassifyListViewActivity.class, bundle);
                }
            }
        }));
        // Here the label and the bundle title share the same resource.
        menuItems.add(new EHomeMainWeightGridFragment.MenuItem2(getString(R.string.title_icon_ylwsjg_w), R.drawable.icon_ehome_ylwsjg, new ActionCallback() {
            @Override
            public void call() {
                Bundle bundle = new Bundle();
                bundle.putString("title", getString(R.string.title_icon_ylwsjg_w));
                bundle.putString("key_business_code", "500100013");
                if ("1".equals(type)) {
                    ActivityUtils.startActivity(CharacteristicActivity.this, EbranchAreaMainListNewActivity.class, bundle);
                } else {
                    ActivityUtils.startActivity(CharacteristicActivity.this, XJEbranchClassifyListViewActivity.class, bundle);
                }
            }
        }));
    }
}
