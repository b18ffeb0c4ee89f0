/*
 * Stateless fragment whose only work is inflating one fixed layout.
 */
package com.alnevia.app.dbuild;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.alnevia.app.R;

/**
 * 专题教育页：ZtjyMainActivity 的内容页（只显示空页）
 */
public class ZTJYNewFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // false because the fragment manager adds the returned view to container itself.
        return inflater.inflate(R.layout.fragment_ztjy_new, container, false);
    }
}
