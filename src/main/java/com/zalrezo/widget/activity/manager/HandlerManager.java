/*
 * Keeps every Handler added to it in a list, in insertion order, with duplicates kept.
 */
package com.zalrezo.widget.activity.manager;

import android.os.Handler;

import java.util.ArrayList;
import java.util.List;

/**
 * 持有界面使用的Handler
 */
public class HandlerManager {

    private List<Handler> handlers = new ArrayList<>();

    public void addHandler(Handler handler) {
        handlers.add(handler);
    }
}
