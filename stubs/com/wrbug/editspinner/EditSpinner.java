/*
 * Stand-in for the EditSpinner widget (com.wrbug.editspinner.EditSpinner): a text field with a small
 * arrow that opens a drop-down of the given items; picking one puts it in the field.
 */
package com.wrbug.editspinner;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListPopupWindow;

import java.util.List;

public class EditSpinner extends LinearLayout {
    private final EditText editText;
    private final ArrayAdapter<String> adapter;
    private final ListPopupWindow popupWindow;

    public EditSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        editText = new EditText(context);
        editText.setBackgroundColor(Color.TRANSPARENT);
        addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        ImageView arrow = new ImageView(context);
        arrow.setImageResource(android.R.drawable.arrow_down_float);
        addView(arrow, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1);
        popupWindow = new ListPopupWindow(context);
        popupWindow.setAdapter(adapter);
        popupWindow.setAnchorView(this);
        popupWindow.setModal(true);
        popupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                editText.setText(adapter.getItem(position));
                editText.setSelection(editText.getText().length());
                popupWindow.dismiss();
            }
        });
        arrow.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!adapter.isEmpty()) {
                    popupWindow.show();
                }
            }
        });
    }

    public EditText getEditText() {
        return editText;
    }

    public String getText() {
        return editText.getText().toString();
    }

    public void setHint(String hint) {
        editText.setHint(hint);
    }

    /** 下拉列表的内容 */
    public void setItemData(List<String> data) {
        adapter.clear();
        adapter.addAll(data);
    }

    /** 输入框最多显示的行数 */
    public void setMaxLine(int maxLine) {
        editText.setMaxLines(maxLine);
    }
}
