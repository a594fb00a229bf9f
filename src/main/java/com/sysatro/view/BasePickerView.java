/*
 * Inflates a full-screen overlay whose content_container holds a subclass's picker layout; show
 * adds it on top of the activity's android.R.id.content frame and dismiss removes it. The context
 * must be an Activity, because show casts it. Taps on the overlay close it only after
 * setCancelable(true).
 */
package com.sysatro.view;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.sysatro.R;

/**
 * 底部弹出的选择器：加在activity内容区的最上层，带半透明遮罩
 */
public class BasePickerView {

	private Context context;
	// 子类把自己的布局加到这里
	protected ViewGroup contentContainer;
	// 遮罩（整个选择器的根布局）
	private ViewGroup rootView;

	// 点击遮罩关闭
	private final View.OnClickListener cancelListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			dismiss();
		}
	};

	public BasePickerView(Context context) {
		this.context = context;
		rootView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.layout_basepickerview, null);
		contentContainer = (ViewGroup) rootView.findViewById(R.id.content_container);
	}

	/**
	 * 显示
	 */
	public void show() {
		// A view can have only one parent, so a second show while attached returns instead of
		// throwing.
		if (rootView.getParent() != null) {
			return;
		}
		ViewGroup decorView = (ViewGroup) ((Activity) context).findViewById(android.R.id.content);
		decorView.addView(rootView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
	}

	/**
	 * 关闭
	 */
	public void dismiss() {
		if (rootView.getParent() != null) {
			((ViewGroup) rootView.getParent()).removeView(rootView);
		}
	}

	/**
	 * 点击遮罩是否关闭
	 */
	public BasePickerView setCancelable(boolean isCancelable) {
		// false clears the listener, so overlay taps no longer dismiss.
		rootView.setOnClickListener(isCancelable ? cancelListener : null);
		return this;
	}

	public View findViewById(int id) {
		return contentContainer.findViewById(id);
	}
}
