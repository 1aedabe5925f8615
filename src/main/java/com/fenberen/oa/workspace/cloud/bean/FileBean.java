/*
 * Holds one cloud disk entry as read from the server's JSON, with fields named as in that JSON.
 * The folder and area flags are kept raw, and isFolder reads the folder flag. A file carries its
 * stored copy in FilePath. Serializable lets instances be put into Intents and bundles, and
 * toString gives the JSON form.
 */
package com.fenberen.oa.workspace.cloud.bean;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;

/**
 * A folder (is_folder 1) or a file of the cloud disk, in the shared area (is_share "1") or the
 * user's own area ("2"). A file's stored copy is file_path.
 */
public class FileBean implements Serializable {
    private String id;
    /**
     * Id of the parent folder.
     */
    private String pid;
    private String title;
    private String ext;
    /**
     * 1 marks a folder; any other value, 0 included, makes the entry a file.
     */
    private int is_folder;
    /**
     * Kept as a string here, while the service queries take the area as an int.
     */
    private String is_share;
    /**
     * Shown as is in list rows and never parsed here.
     */
    private String create_time;
    private FilePath file_path;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getPid() { return pid; }
    public void setPid(String pid) { this.pid = pid; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getExt() { return ext; }
    public void setExt(String ext) { this.ext = ext; }
    public int getIs_folder() { return is_folder; }
    public void setIs_folder(int is_folder) { this.is_folder = is_folder; }
    public String getIs_share() { return is_share; }
    public void setIs_share(String is_share) { this.is_share = is_share; }
    public String getCreate_time() { return create_time; }
    public void setCreate_time(String create_time) { this.create_time = create_time; }
    public FilePath getFile_path() { return file_path; }
    public void setFile_path(FilePath file_path) { this.file_path = file_path; }

    public boolean isFolder() {
        // Only 1 counts, so is_folder 2 reads as a file.
        return is_folder == 1;
    }

    @Override
    public String toString() {
        // fastjson builds the text from the getters, nested FilePath included.
        return JSON.toJSONString(this);
    }

    /**
     * The stored file: its id, its name and its name on the file server.
     */
    public static class FilePath implements Serializable {
        private String id;
        private String name;
        /**
         * Name on the file server, as opposed to name, the name shown.
         */
        private String savename;

        public String getId() { return id; }
        public void setId(String id) { this.id = id; }
        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public String getSavename() { return savename; }
        public void setSavename(String savename) { this.savename = savename; }
    }
}
