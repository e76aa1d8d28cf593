package com.fentebex.tools;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import java.util.List;

/** 滚动选择器，由 NumberPicker 绘制 */
public class PickerView extends NumberPicker {
	private List<String> mDataList;
	private onSelectListener mSelectListener;

	public PickerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnValueChangedListener(new OnValueChangeListener() {
			@Override
			public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
				performSelect();
			}
		});
	}

	public interface onSelectListener {
		void onSelect(String text);
	}

	public void setOnSelectListener(onSelectListener listener) {
		mSelectListener = listener;
	}

	public void setData(List<String> datas) {
		mDataList = datas;
		setMinValue(0);
		setMaxValue(datas.size() - 1);
		setDisplayedValues(datas.toArray(new String[0]));
	}

	public void setSelected(int selected) {
		setValue(selected);
		performSelect();
	}

	private void performSelect() {
		if (mSelectListener != null) {
			mSelectListener.onSelect(mDataList.get(getValue()));
		}
	}
}
