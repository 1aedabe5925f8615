/*
 * A plain holder of one attachment's fields, with a getter and setter for each. Every field is a
 * String, size included, and all start as null. The class is Serializable, so single beans or
 * serializable lists of them can travel in Intent extras.
 */
package com.fenberen.oa.workspace.help_create;

import java.io.Serializable;

/**
 * An attachment of a record, as the server lists it (and as an upload answers it).
 */
public class FileBean implements Serializable {
    private String id;
    private String name;
    private String ext;
    /**
     * Kept as text, so parse it before comparing or adding sizes.
     */
    private String size;
    private String savename;
    private String savepath;

    /**
     * The id is what identifies the file when a form refers to it.
     */
    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getExt() { return ext; }
    public void setExt(String ext) { this.ext = ext; }
    public String getSize() { return size; }
    public void setSize(String size) { this.size = size; }
    public String getSavename() { return savename; }
    public void setSavename(String savename) { this.savename = savename; }
    public String getSavepath() { return savepath; }
    public void setSavepath(String savepath) { this.savepath = savepath; }
}
