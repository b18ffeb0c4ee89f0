/*
 * Shows the fragment_ykwzb_layout screen with no logic of its own; the layout is inflated without
 * a parent, so container layout params are not applied.
 */
package com.alnevia.app.ehome;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.alnevia.app.R;

public class YkwzbFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return LayoutInflater.from(getActivity()).inflate(R.layout.fragment_ykwzb_layout,null,false);
    }
}
