package com.alnevia.chat.utils;

import com.alnevia.base.StoragePaths;

import java.io.File;

/**
 * Folders on the external storage where chat files, voice, video and pictures are kept. Each
 * getter creates its folder when missing.
 */
public class ChatFileManager {
    private static final ChatFileManager INSTANCE = new ChatFileManager();

    private ChatFileManager() {
    }

    public static ChatFileManager getInstance() {
        return INSTANCE;
    }

    public File getStorageDir() {
        return dir(new File(StoragePaths.getRootPath() + ".cbsxf", "chat"));
    }

    public File getFileDir() {
        return dir(new File(getStorageDir(), "file"));
    }

    public File getVoiceDir() {
        return dir(new File(getStorageDir(), "voice"));
    }

    public File getVideoDir() {
        return dir(new File(getStorageDir(), "video"));
    }

    public File getImageDirectory() {
        return dir(new File(getStorageDir(), "image"));
    }

    private static File dir(File dir) {
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}
