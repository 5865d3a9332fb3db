/*
 * Inflates the no-data layout into itself; it has no behaviour beyond showing that layout, and
 * only the XML constructor exists.
 */
package com.zalrezo.sszs.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.zalrezo.sszs.R;

/**
 * 暂无数据提示面板
 */
public class NodataView extends RelativeLayout {

    public NodataView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_nodata, this, true);
    }
}
