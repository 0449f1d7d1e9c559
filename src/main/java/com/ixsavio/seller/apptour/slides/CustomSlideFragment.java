/*
 * Shows a fixed tour slide: the fragment only inflates the fragment_custom_slide layout, without
 * attaching it to the container, and adds no behaviour of its own.
 */
package com.ixsavio.seller.apptour.slides;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.ixsavio.seller.R;

public class CustomSlideFragment extends Fragment {


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_custom_slide, container, false);

        return view;
    }


}
