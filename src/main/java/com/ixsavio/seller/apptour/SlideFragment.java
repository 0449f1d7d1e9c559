/*
 * One tour slide that shows an image, a title and body text. newInstance packs its five values
 * into the arguments bundle under fixed keys, onCreate copies them into fields, and onCreateView
 * puts them on the inflated views. The keys must therefore stay identical in both places.
 */
package com.ixsavio.seller.apptour;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ixsavio.seller.R;

public class SlideFragment extends Fragment {
	
	int drawableRes;
	String title;
	String content;
	int titleColor;
	int contentColor;
	
	
	ImageView slideImage;
	TextView titleView;
	TextView contentView;
	
	public static SlideFragment newInstance(int imageRes, String title, String content, int titleColor, int contentColor) {
		SlideFragment instance = new SlideFragment();
		Bundle args = new Bundle();
		args.putInt("drawable", imageRes);
		args.putString("title", title);
		args.putString("content", content);
		args.putInt("titleTextColor", titleColor);
		args.putInt("contentTextColor", contentColor);
		instance.setArguments(args);
		return instance;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// set attributes if any
		if (getArguments() != null && getArguments().size() != 0) {
			drawableRes= getArguments().getInt("drawable");
			title = getArguments().getString("title");
			content = getArguments().getString("content");
			titleColor = getArguments().getInt("titleTextColor");
			contentColor = getArguments().getInt("contentTextColor");
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_material_slide, container, false);
		RelativeLayout relativeCenterLayout = (RelativeLayout) v.findViewById(R.id.slideRelativeLayout);
		slideImage = (ImageView) v.findViewById(R.id.slideImageView);
		titleView = (TextView) v.findViewById(R.id.slideTitleTextView);
		contentView = (TextView) v.findViewById(R.id.slideContentTextView);
		
		slideImage.setImageResource(drawableRes);
		titleView.setText(title);
		contentView.setText(content);
		
		// A color of 0 means not set, so the layout's own text color stays; fully transparent
		// black, which is also 0, therefore cannot be applied.
		if (titleColor != 0) {
			titleView.setTextColor(titleColor);
		}
		
		if (contentColor != 0) {
			contentView.setTextColor(contentColor);
		}
		
		return v;
	}
	

}
