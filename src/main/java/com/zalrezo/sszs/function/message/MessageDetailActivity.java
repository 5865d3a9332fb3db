/*
 * An activity that only runs the base class onCreate; it sets no layout and adds no behaviour.
 */
package com.zalrezo.sszs.function.message;

import android.os.Bundle;

import com.zalrezo.sszs.base.activity.BaseActivity;

public class MessageDetailActivity extends BaseActivity
{

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }
}
