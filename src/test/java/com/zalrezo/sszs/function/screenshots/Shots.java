/*
 * Gives the screenshot tests their Android-facing helpers: opening a tab's detail screen for a new
 * user, choosing a shot kind, and reading or seeding the screenshot folder at
 * Constants.SCREEN_SHOT_PHOTO_PATH, the same path the app writes to.
 */
package com.zalrezo.sszs.function.screenshots;

import com.zalrezo.sszs.Jobs;
import com.zalrezo.sszs.function.tool.ToolDetailActivity;
import com.zalrezo.sszs.tools.constants.Constants;
import com.zalrezo.sszs.tools.util.IntentUtil;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Helpers of the screenshot job tests that take or give Android types. */
final class Shots {
    private Shots() {
    }

    /** A new user's detail page of the PC's tab, opened the way the main list opens it. */
    static ToolDetailActivity openTab(int tabId, boolean isNeedSreenshot) {
        // Each call logs in a new user first, so every detail screen belongs to a fresh account.
        IntentUtil.toToolDetailActivity(Jobs.loginNewUser(), tabId, false, isNeedSreenshot);
        // The screen is built from the intent that was actually started, so its extras are the
        // ones IntentUtil set.
        return Robolectric.buildActivity(ToolDetailActivity.class, Jobs.nextStarted(ToolDetailActivity.class)).setup().get();
    }

    /** Presses the photo button and picks a kind (a view id of dialog_screen_shot). */
    static void pick(ToolDetailActivity detail, int kind) {
        detail.findViewById(com.zalrezo.sszs.R.id.photo).performClick();
        // The latest dialog is the one just opened by the photo click, so the id is looked up
        // there.
        ShadowDialog.getLatestDialog().findViewById(kind).performClick();
    }

    /** The files in the screenshot folder (none when it is missing). */
    static File[] folder() {
        File[] files = new File(Constants.SCREEN_SHOT_PHOTO_PATH).listFiles();
        // listFiles returns null when the folder does not exist, which is turned into an empty
        // array.
        return files == null ? new File[0] : files;
    }

    /** Puts a file in the screenshot folder, as a download made it, modified at that time. */
    static File put(String name, long modified) throws IOException {
        File dir = new File(Constants.SCREEN_SHOT_PHOTO_PATH);
        // mkdirs creates the folder, which the @Before step may have removed.
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Three bytes are enough for the list and its deletes. The content is not a real
            // image.
            out.write(new byte[]{1, 2, 3});
        }
        // The modification time is what orders files newest first in the viewer and the list.
        file.setLastModified(modified);
        return file;
    }
}
