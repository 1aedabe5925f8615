package com.fenberen.oa.workspace.help_create;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of a create form in their order, found by title (or tag), index or request code.
 */
public class HelpQueue {
    private final List<HelpCreate> rows = new ArrayList<>();

    public HelpCreate add(HelpCreate row) {
        rows.add(row);
        return row;
    }

    /**
     * The first row with this title or tag, null if none.
     */
    public HelpCreate get(String title) {
        for (HelpCreate row : rows) {
            if (title.equals(row.getItemTitle()) || title.equals(row.getTAG())) {
                return row;
            }
        }
        return null;
    }

    public HelpCreate get(int index) {
        return rows.get(index);
    }

    public HelpCreate getByRequest(int requestCode) {
        for (HelpCreate row : rows) {
            if (row.getRequestCode() == requestCode) {
                return row;
            }
        }
        return null;
    }

    public int getSize() {
        return rows.size();
    }

    public void remove(int index) {
        rows.remove(index);
    }

    /**
     * Checks the shown required rows in order; stops at the first that fails.
     */
    public boolean verification() {
        for (HelpCreate row : rows) {
            if (row.isRequired() && !row.verification()) {
                return false;
            }
        }
        return true;
    }
}
