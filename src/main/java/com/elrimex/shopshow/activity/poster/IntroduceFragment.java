/*
 * Shows the title and description of the template passed to setTemplete, which must be called
 * before the view is built because onCreateView reads it without a null check.
 */
package com.elrimex.shopshow.activity.poster;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elrimex.shopshow.R;
import com.elrimex.shopshow.entity.Templete;

public class IntroduceFragment extends Fragment{

	private Templete templete;

	public void setTemplete(Templete templete) {
		this.templete = templete;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_introduce, null);
		
		TextView title = (TextView)view.findViewById(R.txt.title);
		TextView describe = (TextView)view.findViewById(R.txt.describe);
		
		title.setText(templete.getTitle());
		describe.setText(templete.getDescribe());
		
		return view;
	}
	
}
